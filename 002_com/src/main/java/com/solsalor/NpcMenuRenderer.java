/*
 * Builds the right-click menu entries for an NPC and steps and draws the scene's animated
 * graphics, along with two small static setters and resetters. drawNpc returns early on the hiding
 * flags or a RuneLite draw callback. It then picks one of three modes: item use, normal actions,
 * or spell targeting. In normal mode, entries are added for the non-Attack actions, then the
 * Attack actions, then Examine. processGraphics walks the shared SceneGraphics.graphicsList each
 * time it is called. Every method rethrows a RuntimeException through ErrorReporter.wrap, with a
 * summary of its arguments.
 */
package com.solsalor;

public class NpcMenuRenderer {
   /**
    * Left at 0 until clearState is called with a negative flag, which sets it to -60.
    */
   static int pendingDelay = 0;
   static String cookieHost = "cookiehost";
   /**
    * Passed as the argument of the spell-on-NPC entry (opcode 45) in drawNpc.
    */
   static int selectedSlot;
   static String ignoreFullMessage = "Your ignore list is full. Max of 200 users.";

   /**
    * The listener is always stored, but loader2 is replaced only when flag <= -103; for example,
    * -110 sets it and -50 leaves it as it was.
    */
   static final void applyFields(byte flag, ModelLoader listener, ModelLoader loader) {
      try {
         LoaderRegistry.listener = listener;
         if(flag <= -103) {
            Client.loader2 = loader;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "u.D(" + flag + "," + (listener != null?"{...}":"null") + "," + (loader != null?"{...}":"null") + ")");
      }
   }

   /**
    * Nothing happens when skip is true. Graphics whose start cycle is still in the future are kept
    * but are not advanced or drawn.
    */
   static final void processGraphics(boolean skip) {
      try {
         if(!skip) {
            for(AnimatedGraphicsObject graphic = (AnimatedGraphicsObject)SceneGraphics.graphicsList.getFirst(); null != graphic; graphic = (AnimatedGraphicsObject)SceneGraphics.graphicsList.getNext()) {
               // Comparing ~a with ~b gives the same result as comparing a with b, so this drops
               // graphics on another plane or already finished.
               if(~graphic.plane != ~MapState.plane || graphic.finished) {
                  graphic.unlink();
               } else if(~graphic.startCycle >= ~ErrorReporter.cycle) {
                  graphic.advance(true, InterfaceState.rootWidget);
                  if(!graphic.finished) {
                     boolean frontTilesFirst = graphic instanceof RuneObject?((RuneObject)graphic).drawFrontTilesFirst():false;
                     // Graphics that are not a RuneObject draw with orientation 0 and
                     // frontTilesFirst false.
                     Canvas2.drawGraphic(graphic.plane, graphic.x, graphic.y, graphic.z, 60, graphic, graphic instanceof RuneObject? ((RuneObject)graphic).getOrientation():0, -1L, frontTilesFirst);
                  } else if(!(graphic instanceof RuneObject) || !((RuneObject)graphic).loop) {
                     graphic.unlink();
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "u.G(" + skip + ")");
      }
   }

   static final void drawNpc(NpcDefinition definition, int x, int extra, int npcIndex, int y, Npc npc) {
      if (Client.npcMenuHidingEnabled) {
         if (Client.npcMenuHidden) { return; }
      }
      if (Client.shouldHideNpcMobile(npc)) { return; }
      if (Client.runeliteEnabled && !Client.getInstance().getCallbacks().draw(npc, false)) {
         return;
      }

      try {
         // Once 400 entries exist, no entries at all are added for this NPC.
         if(Client.menuEntryCount < 400) {
            if(definition.transformIds != null) {
               // The transform can resolve to null, which the next check handles by adding
               // nothing.
               definition = definition.resolveTransform((byte)66);
            }

            if(null != definition && definition.isInteractable) {
               String npcName = npc.getNpcName();
               if(0 != definition.combatLevel) {
                  // A combat level of 0 leaves the bare name; otherwise the level is appended in a
                  // colour chosen against the local player's level.
                  npcName = npcName + CombatColor.levelColor(definition.combatLevel, (byte)-122, Client.localPlayer.combatLevel) + CombatColor.levelOpen + ColorMath.levelText + definition.combatLevel + TextTokens.close;
               }

               int exemptFromDeathCheck;
               int hideActions;
               // -2 == ~mode means mode == 1, the item-on-NPC state, which adds a single opcode 26
               // entry.
               if(-2 == ~SelectionState.itemSelectionMode) {
                  MenuHandler.addEntry((short)26, ItemUseState.menuOpcodeA, npcIndex, Client.selectedItemName + AbstractSprite.npcPrefix + npcName, x, UseMenuText.menuTextB, y);
               } else if(!TargetState.spellTargeting) {
                  String[] actions = definition.actions;
                  // these npc ids keep their options even while dead
                  exemptFromDeathCheck = (definition.npcId >= 11753 && definition.npcId <= 11758) || (definition.npcId >= 11700 && definition.npcId <= 11704) ? 1 : 0;
                  // When this is 1, the loops below add nothing and the NPC gets only the Examine
                  // entry; an npcIndex outside npcs never hides actions.
                  hideActions = (!Client.showDeadNpcOptions && NpcList.npcs.length > npcIndex && npcIndex >= 0 && NpcList.npcs[npcIndex] != null && NpcList.npcs[npcIndex].isDead()) && exemptFromDeathCheck == 0 ? 1 : 0;
                  int actionIndex;
                  int opcode;
                  int actionArg;
                  if(actions != null && hideActions == 0) {
                     // Slots are walked from 4 down to 0, so entries are added in reverse slot
                     // order.
                     for(actionIndex = 4; actionIndex >= 0; --actionIndex) {
                        // A pet's actions appear only when it is the player's own follower; Attack
                        // actions are left to the second loop.
                        if(actions[actionIndex] != null && !actions[actionIndex].equalsIgnoreCase("Attack") && (!PetNpc.npcIds.contains(definition.npcId) || npcIndex == Client.followerIndex)) {
                           // Slot-to-opcode mapping: 0 becomes 17, 1 becomes 16, 2 becomes 4, 3
                           // becomes 19 and 4 becomes 2.
                           opcode = 0;
                           if (actionIndex == 0) {
                              opcode = 17;
                           }
                           if(-2 == ~actionIndex) {
                              opcode = 16;
                           }
                           actionArg = -1;
                           if(~actionIndex == -3) {
                              opcode = 4;
                           }
                           if(actionIndex == 3) {
                              opcode = 19;
                           }
                           if(definition.runAnim == actionIndex) {
                              actionArg = definition.modelX;
                           }
                           // Checked after runAnim, so headModelY wins when both fields match the
                           // same slot.
                           if(~actionIndex == ~definition.turnLeft) {
                              actionArg = definition.headModelY;
                           }
                           if(~actionIndex == -5) {
                              opcode = 2;
                           }
                           MenuHandler.addEntry((short)opcode, actionArg, npcIndex, MenuColors.menuTextC + npcName, x, actions[actionIndex], y);
                        }
                     }
                  }
                  if(actions != null && hideActions == 0) {
                     for(actionIndex = 4; actionIndex >= 0; --actionIndex) {
                        if(actions[actionIndex] != null && actions[actionIndex].equalsIgnoreCase("Attack")) {
                           // In attackMode no Attack entries are added at all.
                           if(Client.npcAttackOption != AttackOptionMode.attackMode) {
                              boolean deprioritize = false;
                              // attackModeA always deprioritises; attackModeB does so only for
                              // stronger NPCs, for example level 50 against a local level of 40.
                              if(Client.npcAttackOption == AttackOptionMode.attackModeA) {
                                 deprioritize = true;
                              }
                              if(Client.npcAttackOption == AttackOptionMode.attackModeB && definition.combatLevel > Client.localPlayer.combatLevel) {
                                 deprioritize = true;
                              }
                              short attackOpcode = 0;
                              if(actionIndex == 0) {
                                 attackOpcode = 17;
                              }
                              if(actionIndex == 1) {
                                 attackOpcode = 16;
                              }
                              if(2 == actionIndex) {
                                 attackOpcode = 4;
                              }
                              if(3 == actionIndex) {
                                 attackOpcode = 19;
                              }
                              if(~actionIndex == -5) {
                                 attackOpcode = 2;
                              }
                              if(0 != attackOpcode) {
                                 // a deprioritised attack uses the opcode offset by 2000
                                 attackOpcode += deprioritize?2000:0;
                              }
                              // For example, an Attack in slot 1 that is deprioritised is added as
                              // opcode 2016.
                              MenuHandler.addEntry(attackOpcode, definition.attackAnim, npcIndex, MenuColors.menuTextC + npcName, x, actions[actionIndex], y);
                           }
                        }
                     }
                  }
                  // Examine is added in normal mode even when the death check hides the other
                  // actions.
                  MenuHandler.addEntry((short)1007, MenuArgs.menuOpcodeB, npcIndex, MenuColors.menuTextC + npcName, x, ExamineText.menuTextF, y);
               } else if(~(2 & SpellState.menuFlags) != -1) {
                  MenuHandler.addEntry((short)45, selectedSlot, npcIndex, SpellText.menuTextG + AbstractSprite.npcPrefix + npcName, x, ScriptVar.cachedString, y);
               }
            }
         }

      } catch (RuntimeException e) {
         // extra is not otherwise used; it appears only in this error text.
         throw ErrorReporter.wrap(e, "u.A(" + (definition != null?"{...}":"null") + "," + x + "," + extra + "," + npcIndex + "," + y + ")");
      }
   }

   public static void clearState(byte flag) {
      try {
         // The ignore-list message and cookie host are nulled on every call, while pendingDelay
         // changes only for a negative flag.
         ignoreFullMessage = null;
         if(flag < 0) {
            pendingDelay = -60;
         }

         cookieHost = null;

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "u.F(" + flag + ")");
      }
   }
}
