/*
 * Advances and places the graphics objects of a world view each frame, and builds the right-click
 * menu entries for an NPC under the cursor. tickEntities walks the world view's graphicsObjects
 * list. It drops entries that are on another plane or finished, animates those whose start cycle
 * has come, and adds unfinished ones to the scene; then it ticks the RuneLite object controllers
 * on the current plane. drawNpc reads shared client state (menu count, item and spell selection,
 * the attack option setting and follower priority) to decide which entries to add and with what
 * opcode. Each method rethrows runtime errors through ErrorReporter.wrap with a short tag and its
 * arguments.
 */
package com.solsalor;

import net.runelite.api.RuneLiteObjectController;

public class EntityRenderer {
    static int mode;
    static String cookieHost = "cookiehost";
    /**
     * Passed as the identifier of the opcode 45 entry that drawNpc adds.
     */
    static int menuOption;
    /**
     * Set to null by reset.
     */
    static String ignoreListFullMessage = "Your ignore list is full. Max of 200 users.";

    /**
     * When skip is true nothing is ticked. The list is walked with first()/next(), and every
     * branch calls next() itself, including after unlink(), so the loop always moves on.
     */
    static final void tickEntities(boolean skip, WorldView worldView) {
        try {
            if (!skip) {
                AnimatedGraphicsObject entity = (AnimatedGraphicsObject) worldView.graphicsObjects.first();
                while (null != entity) {
                    // ~a != ~b holds exactly when a != b, so objects on a plane other than the
                    // world view's are removed, as well as finished ones.
                    if (~entity.plane != ~worldView.plane || entity.finished) {
                        entity.unlink();
                        entity = (AnimatedGraphicsObject) worldView.graphicsObjects.next();
                    } else {
                        // Only entities whose start cycle has been reached are animated and drawn
                        if (~entity.startCycle >= ~GameShell.cycle) {
                            // Advancing may set finished, so the flag is checked again straight
                            // after.
                            entity.advanceAnimation(true, FrameTimer.elapsedCycles);
                            if (!entity.finished) {
                                boolean drawFrontTilesFirst = entity instanceof RoomModel && ((RoomModel) entity).isDrawFrontTilesFirst();
                                // A RoomModel supplies its own orientation and front-tiles flag;
                                // any other object uses orientation 0 and false.
                                SceneObjectBuilder.addToScene(entity.plane, entity.x, entity.y, entity.z, 60, entity, entity instanceof RoomModel ? ((RoomModel) entity).getOrientation() : 0, -1L, -1L, drawFrontTilesFirst, worldView);
                            } else if (!(entity instanceof RoomModel) || !((RoomModel) entity).visible) {
                                // A finished RoomModel that is still visible stays linked; any
                                // other finished object is removed.
                                entity.unlink();
                            }
                        }

                        entity = (AnimatedGraphicsObject) worldView.graphicsObjects.next();
                    }
                }

                // Controllers are ticked with the same elapsed cycles, but only when their level
                // equals the world view's plane.
                for (RuneLiteObjectController controller : Client.runeliteObjects) {
                    if (controller.getLevel() == worldView.plane)
                        controller.tick(FrameTimer.elapsedCycles);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "u.G(" + skip + ")");
        }
    }

    /**
     * Clears both static strings. mode is set to -60 only for a negative marker: reset((byte) -1)
     * sets it, while reset((byte) 0) leaves it unchanged.
     */
    public static void reset(byte marker) {
        try {
            ignoreListFullMessage = null;
            if(marker < 0) {
                mode = -60;
            }

            cookieHost = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "u.F(" + marker + ")");
        }
    }

    /**
     * Returns without adding entries, and without touching renderPriority, when NPC menus are
     * suppressed, the NPC is hidden, or the RuneLite draw callback returns false.
     */
    static final void drawNpc(NpcDefinition npcDef, int mouseX, int mouseY, int npcIndex, int menuArg, Npc npc, WorldView worldView) {
        if (Client.suppressNpcMenus && Client.suppressNpcMenusEnabled || Client.shouldHideNpcMobile(npc)) {
            return;
        }
        if (Client.runeliteEnabled && !Client.getInstance().getCallbacks().draw(npc, false)){
            return;
        }
        npc.renderPriority = GameShell.cycle;
        try {
            // Nothing is added once the menu already holds 400 entries.
            if (MenuManager.menuCount < 400) {
                if (null != npcDef.transformIds) {
                    // The transformed definition may be null, and the null check below then skips
                    // the NPC.
                    npcDef = npcDef.transform((byte) 66);
                }
                if (null != npcDef && npcDef.isInteractable) {
                    String name = npc.getDisplayName();
                    if (0 != npcDef.combatLevel) {
                        // A non-zero combat level appends a level suffix, coloured by comparing it
                        // with the local player's level.
                        name += (SceneItemLayer.formatLevelText(npcDef.combatLevel, (byte) -122, Client.localPlayer.combatLevel) + SceneItemLayer.openTag + ActionText.levelPrefix + npcDef.combatLevel + MenuLabels.levelLabel);
                    }
                    // -2 == ~x means x == 1. With an item selected, the only entry is opcode 26,
                    // carrying the selected slot.
                    if (-2 == ~SelectionState.itemSelected) {
                        MenuFilter.createEntry(26, ItemSelection.selectedSlot, npcIndex, Client.selectedItemName + AbstractSprite.arrowColored + name, mouseX, ViewTables.label, menuArg, worldView.id);
                    } else if (!AbstractRenderer.bufferDirty) {
                        String[] actions = npcDef.actions;
                        // These id ranges are never hidden when dead.
                        boolean specialNpc = npcDef.npcId >= 11753 && npcDef.npcId <= 11758 || npcDef.npcId >= 11700 && npcDef.npcId <= 11704;
                        // Options are hidden only when the dead-NPC setting is off and the index
                        // lies in 0..MAX_NPCS-1 with a loaded NPC that is dead.
                        boolean hideOptions = !Client.deadNpcOptionsEnabled && (WorldView.MAX_NPCS > npcIndex && npcIndex >= 0 && null != worldView.npcs.get(npcIndex) && ((Npc) worldView.npcs.get(npcIndex)).isDead() && !specialNpc);
                        if (null != actions && !hideOptions) {
                            // The first pass adds every action except Attack, from slot 4 down to
                            // 0. Followers and pet ids get options only when npcIndex equals
                            // Client.followerIndex.
                            for (int option = 4; option >= 0; --option) {
                                if (null != actions[option] && !actions[option].equalsIgnoreCase("Attack") && (!npcDef.follower && !PetType.petIds.contains(npcDef.npcId) || npcIndex == Client.followerIndex)) {
                                    // Slots map to opcodes 0→17, 1→16, 2→4, 3→19 and 4→2; the ~
                                    // tests are plain equalities, e.g. ~option == -3 is option ==
                                    // 2.
                                    short opcode = 0;
                                    if (option == 0) {
                                        opcode = 17;
                                    }

                                    if (-2 == ~option) {
                                        opcode = 16;
                                    }

                                    int identifier = -1;
                                    if (~option == -3) {
                                        opcode = 4;
                                    }

                                    if (option == 3) {
                                        opcode = 19;
                                    }

                                    // identifier stays -1 unless the slot equals deathAnimationId
                                    // or readyAnimationId. If both match, the second assignment
                                    // wins.
                                    if (npcDef.deathAnimationId == option) {
                                        identifier = npcDef.optionIndex;
                                    }

                                    if (~option == ~npcDef.readyAnimationId) {
                                        identifier = npcDef.walkAnimationId;
                                    }

                                    if (~option == -5) {
                                        opcode = 2;
                                    }

                                    // An action matching combatAction is skipped when attacks are
                                    // hidden, and raised by 2000 when they are alwaysRightClick.
                                    if (null != actions[option] && actions[option].equalsIgnoreCase(MenuActions.combatAction)) {
                                        if (Client.npcAttackOption == AttackOption.hidden) {
                                            continue;
                                        }

                                        if (Client.npcAttackOption == AttackOption.alwaysRightClick) {
                                            opcode += 2000;
                                        }
                                    }

                                    // This adds on top of the raise above, so slot 0 can reach 17
                                    // + 2000 + 2000 = 4017.
                                    if (npc.definition.isFollower && npc.definition.follower && Client.followerOpsPriority == 1) {
                                        opcode += 2000;
                                    }

                                    MenuFilter.createEntry(opcode, identifier, npcIndex, ColourUtils.yellowTag + name, mouseX, actions[option], menuArg, worldView.id);
                                }
                            }
                        }

                        if (null != actions && !hideOptions) {
                            for (int option = 4; option >= 0; --option) {
                                // Attack actions are added in a second pass, after all the other
                                // actions, and never when attacks are hidden.
                                if (null != actions[option] && actions[option].equalsIgnoreCase("Attack") && Client.npcAttackOption != AttackOption.hidden) {
                                    int priorityOffset = 0;
                                    // Example: under dependsOnLevel, a level 50 NPC against a
                                    // level 40 player in slot 1 gives opcode 16 + 2000 = 2016.
                                    if (Client.npcAttackOption == AttackOption.alwaysRightClick || Client.npcAttackOption == AttackOption.dependsOnLevel && npcDef.combatLevel > Client.localPlayer.combatLevel || Client.followerOpsPriority == 1 && npcDef.follower) {
                                        priorityOffset = 2000;
                                    }

                                    short opcode = 0;
                                    if (option == 0) {
                                        opcode = 17;
                                    }

                                    if (option == 1) {
                                        opcode = 16;
                                    }

                                    if (2 == option) {
                                        opcode = 4;
                                    }

                                    if (3 == option) {
                                        opcode = 19;
                                    }

                                    if (~option == -5) {
                                        opcode = 2;
                                    }

                                    if (0 != opcode) {
                                        opcode += priorityOffset;
                                    }

                                    // The identifier here is always spellAnimationId, unlike the
                                    // first pass.
                                    MenuFilter.createEntry(opcode, npcDef.spellAnimationId, npcIndex, ColourUtils.yellowTag + name, mouseX, actions[option], menuArg, worldView.id);
                                }
                            }
                        }

                        // Examine, opcode 1007, is left out only for a follower when follower
                        // priority is 1.
                        if (!npcDef.follower || Client.followerOpsPriority != 1) {
                            MenuFilter.createEntry(1007, ExamineIdentifiers.examineId, npcIndex, ColourUtils.yellowTag + name, mouseX, ExamineMenu.optionText, menuArg, worldView.id);
                        }
                    } else if (~(2 & SpellTargeting.targetFlags) != -1) {
                        // Reached when no item is selected, bufferDirty is true and (targetFlags &
                        // 2) != 0, which ~(2 & flags) != -1 expresses. Adds one opcode 45 entry.
                        MenuFilter.createEntry(45, menuOption, npcIndex, MenuText.selectedName + AbstractSprite.arrowColored + name, mouseX, SpellState.optionName, menuArg, worldView.id);
                    }
                }
            }

        } catch (RuntimeException e) {
            // The tag shows the definition only as {...} or null, and leaves out the Npc and the
            // world view.
            throw ErrorReporter.wrap(e, "u.A(" + (npcDef != null ? "{...}" : "null") + "," + mouseX + "," + mouseY + "," + npcIndex + "," + menuArg + ")");
        }
    }
}
