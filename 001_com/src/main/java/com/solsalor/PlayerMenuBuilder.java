/*
 * Combines three independent pieces of client logic: a texture operation that fills each row of
 * its monochrome cache with hashed noise, a decoder that places objects from a packed byte stream
 * into one 8x8 chunk of a world view, and a builder that adds a player's right-click menu entries.
 * The texture path is driven through getMonochromeOutput, which calls noise once per column when
 * the cache row is marked dirty. drawScene and addPlayerOptions are static and share no state with
 * the texture part. Each method wraps runtime failures with ErrorReporter, tagging them with its
 * own arguments.
 */
package com.solsalor;

public final class PlayerMenuBuilder extends TextureOperation {

    static long menuSeed;
    static int[] pendingFlags = new int[64];

    public PlayerMenuBuilder() {
        super(0, true);
    }

    /**
     * Hashes x and seed into an integer noise value. The masked product lies in 0..2^31-1 and is
     * divided by 262144 into 0..8191, so the result falls between 4096 and -4095. The only caller
     * in this file passes 7001 for id.
     */
    private int noise(int x, int id, int seed) {
        try {
            if (id != 7001) {
                noise(-83, 92, 48);
            }
            int hash = seed + (x * 57);
            hash ^= hash << 1;
            return 4096 - (hash * (hash * hash * 15731 + 789221) + 1376312589 & 0x7fffffff) / 262144;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, ("rj.O(" + x + "," + id + ',' + seed + ')'));
        }
    }

    @Override
    int[] getMonochromeOutput(int index, byte flags) {
        try {
            // Integer division by zero for flags between -5 and 65.
            int check = 104 % ((30 - flags) / 36);
            // A row is recomputed only when the cache reports it dirty; otherwise the previously
            // filled row is returned as is.
            int[] temp = monoCache.getRow(-16409, index);
            if (monoCache.dirty) {
                int baseSeed = (TextureOperation.yFractions[index]);
                for (int sample = 0; sample < TextureOperation.width; sample++) {
                    // The row's y fraction is used as the hash input and each column's x fraction
                    // as the seed. Java's % keeps the sign, so 4096 becomes 0 and negative values
                    // stay negative.
                    temp[sample] = noise(baseSeed, 7001, TextureOperation.xFractions[sample]) % 4096;
                }
            }
            return temp;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "rj.D(" + index + ',' + flags + ')');
        }
    }

    /**
     * Does nothing unless guard is -54. Objects are stored as id deltas, each followed by location
     * deltas; either list ends at a zero.
     */
    static void drawScene(CollisionMap[] objectRefs, int plane, byte[] data, int sourcePlane, int rotation, int baseX, int baseY, boolean swB, int sceneX, int sceneY, byte guard, WorldView worldview) {
        try {
            if (guard == -54) {
                // Ids start at -1, so a first delta of 1 yields object id 0.
                int gameObjectId = -1;
                Buffer buffer = new Buffer(data);
                for (; ; ) {
                    int offset = buffer.readExtendedSmart();
                    if (offset == 0) {
                        break;
                    }
                    gameObjectId += offset;
                    int packedLocation = 0;
                    for (; ; ) {
                        int locOffset = buffer.readSmart();
                        if (locOffset == 0) {
                            break;
                        }
                        // Location deltas are stored plus one so that zero can end the list. The
                        // packed value holds y in bits 0-5, x in bits 6-11 and the plane above
                        // them; for example 4161 decodes to plane 1, x 1, y 1.
                        packedLocation += locOffset + -1;
                        int localY = packedLocation & 0x3f;
                        int localX = packedLocation >> 6 & 0x3f;
                        int localZ = packedLocation >> 12;
                        int attrs = buffer.readUnsignedByte();
                        // The upper six bits give the object type and the low two bits its
                        // orientation; for example 45 gives type 11, orientation 1.
                        int type = attrs >> 2;
                        int orientation = attrs & 0x3;
                        // The ~a == ~b form is plain equality. Only objects on sourcePlane and
                        // inside the 8x8 chunk starting at sceneX, sceneY are placed.
                        if (~localZ == ~sourcePlane && localX >= sceneX && localX < 8 + sceneX && localY >= sceneY && localY < sceneY + 8) {
                            ObjectDefinition objectType = ObjectDefinition.getDefinition(gameObjectId);
                            // Only the position within the chunk (& 7) is rotated, using the
                            // object's size and orientation, and then offset by the base
                            // coordinates.
                            int worldX = baseX + GameUtil.rotateIndex(localY & 7, rotation, orientation, objectType.sizeY, objectType.sizeX, 1, localX & 7);
                            int worldY = baseY + AbstractRenderer.rotateIndex(objectType.sizeX, rotation, (byte) 126, objectType.sizeY, localX & 7, orientation, localY & 7);
                            // In plain terms: 0 < worldX < sizeX - 1 and 0 < worldY < sizeY - 1,
                            // so border tiles are skipped.
                            if (~worldX < -1 && worldY > 0 && -worldview.getSizeX() < ~worldX && worldY < worldview.getSizeY() - 1) {
                                CollisionMap ref = null;
                                if (!swB) {
                                    int adjZ = plane;
                                    // When bit 2 is set in the plane-1 settings for this tile, the
                                    // collision map one plane lower is used. On plane 0 this gives
                                    // -1, and ref stays null.
                                    if (2 == (worldview.scene.settings[1][worldX][worldY] & 2)) {
                                        adjZ = plane - 1;
                                    }
                                    if (adjZ >= 0) {
                                        ref = objectRefs[adjZ];
                                    }
                                }
                                // The + binds before &, so the final orientation is (orientation +
                                // rotation) mod 4; for example 3 + 2 gives 1.
                                SceneRasterizer.rasterize(plane, !swB, plane, swB, ref, gameObjectId, type, worldX, worldY, 3 & orientation + rotation, -1, -1, worldview);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, ("rj.F(" + (objectRefs != null ? "{...}" : "null") + ',' + plane + ',' + (data != null ? "{...}" : "null") + ',' + sourcePlane + ',' + rotation + ',' + baseX + ',' + baseY + ',' + swB + ',' + sceneX + ',' + sceneY + ',' + guard + ')'));
        }
    }

    /**
     * Returns without adding anything for hidden players, players the callbacks decline to draw,
     * the local player, or once the menu already holds 400 entries.
     */
    static void addPlayerOptions(int menuOp0, int menuX, int menuY, Player playerOp0, int ctrlPressed, int jx) {

        if (Client.shouldHidePlayer(playerOp0)) {
            return;
        }

        if (Client.runeliteEnabled && !Client.getInstance().getCallbacks().draw(playerOp0, false)) {
            return;
        }


        boolean isFriend = false;
        long nameHash = NameEncoder.stringToLong(playerOp0.username);
        // Friend status comes from comparing the username's hash with each of the first
        // WallObjectImpl.labelCount friend list entries.
        for (int index = 0; WallObjectImpl.labelCount > index; index++) {
            if (nameHash == MapPoint.entryValues[index]) {
                isFriend = true;
                break;
            }
        }
        try {
            // The cap check comes before any label is built, so a full menu costs no string work.
            if (Client.localPlayer == playerOp0 || MenuManager.menuCount >= 400) {
                return;
            }
            String attackColor;
            String attackLabel;

            // attackOp equal to 0 selects the combat-level label; any other value shows attackOp
            // with the skill prefix instead.
            if (-1 == ~playerOp0.attackOp) {
                boolean canAttack = true;
                // The range check applies only when neither slot is -1. localWilderness is the
                // smaller slot. For example, levels 100 and 90 with slot 3 give an allowed range
                // of 5 + 10 + 3 = 18, so the difference of 10 still permits attacking.
                if (~Client.localPlayer.slot != 0 && -1 != playerOp0.slot) {
                    int targetLevel = Math.max(playerOp0.combatLevel, Client.localPlayer.combatLevel);
                    int localWilderness = ~Client.localPlayer.slot > ~playerOp0.slot ? Client.localPlayer.slot : playerOp0.slot;
                    int allowedRange = 5 + targetLevel * 10 / 100 + localWilderness;
                    int levelDifference = -playerOp0.combatLevel + Client.localPlayer.combatLevel;
                    if (0 > levelDifference) {
                        levelDifference = -levelDifference;
                    }
                    if (allowedRange < levelDifference) {
                        canAttack = false;
                    }
                }
                String accountIcon = "";
                // The account-type icon is prefixed only for players outside the local player's
                // group.
                if (playerOp0.getGroup() != Client.localPlayer.getGroup()) {
                    AccountType2 accountType = playerOp0.getAccountType();
                    if (accountType.getIcon() != null) {
                        accountIcon = accountType.getIcon();
                    }
                }

                attackColor = ActionText.levelPrefix;
                // When combatLevel is below maxCombatLevel, the label also shows the gap between
                // them.
                if (playerOp0.combatLevel < playerOp0.maxCombatLevel) {
                    attackLabel = accountIcon + playerOp0.actions[0] + playerOp0.title + playerOp0.getAction(0) + playerOp0.actions[1] + (canAttack ? SceneItemLayer.formatLevelText(playerOp0.combatLevel, (byte) -73, Client.localPlayer.combatLevel) : Strings.prefix) + SceneItemLayer.openTag + attackColor + playerOp0.combatLevel + MenuText.suffix + (playerOp0.maxCombatLevel - playerOp0.combatLevel) + MenuLabels.levelLabel + playerOp0.actions[2];
                } else {
                    attackLabel = accountIcon + playerOp0.actions[0] + playerOp0.title + playerOp0.getAction(0) + playerOp0.actions[1] + (canAttack ? SceneItemLayer.formatLevelText(playerOp0.combatLevel, (byte) -128, Client.localPlayer.combatLevel) : Strings.prefix) + SceneItemLayer.openTag + attackColor + playerOp0.combatLevel + MenuLabels.levelLabel + playerOp0.actions[2];
                }
            } else {
                attackLabel = playerOp0.getAction(0) + SceneItemLayer.openTag + ActionText.skillPrefix + playerOp0.attackOp + MenuLabels.levelLabel;
            }
            // This equals menuState == 1: only a single use-item entry on the player is added.
            if (~Settings.menuState == -2) {
                MenuFilter.createEntry(1, ItemSelection.selectedSlot, menuOp0, Client.baseOffset + AbstractSprite.arrow + attackLabel, ctrlPressed, ViewTables.label, menuY, jx);
            } else if (!AbstractRenderer.bufferDirty) {
                // Walks option slots 7 down to 0, skipping empty names. A priority of 2000 is
                // added to an option's opcode to deprioritize it.
                for (int optionIndex = 7; -1 >= ~optionIndex; optionIndex--) {
                    if (null != CollisionMap.names[optionIndex]) {
                        short priority = 0;
                        if (CollisionMap.names[optionIndex].equalsIgnoreCase("Attack")) {
                            if (Client.clickMode == AttackOption.hidden)
                                continue;
                            if (Client.clickMode == AttackOption.alwaysRightClick || (Client.clickMode == AttackOption.dependsOnLevel && playerOp0.combatLevel > Client.localPlayer.combatLevel))
                                priority = (short) 2000;
                            if (isFriend && !CombatOptions.attackAll)
                                priority = (short) 2000;
                            // When both players have a nonzero team, this result replaces the
                            // earlier click-mode and friend decisions: same team pushes Attack
                            // down unless attackAll is set, and different teams restore priority
                            // 0.
                            if (Client.localPlayer.team != 0 && playerOp0.team != 0)
                                if (Client.localPlayer.team == playerOp0.team && !CombatOptions.attackAll)
                                    priority = (short) 2000;
                                else
                                    priority = (short) 0;
                        } else if (OptionFlags.deprioritized[optionIndex])
                            priority = (short) 2000;
                        // Any option named exactly "Fight" ends with priority 0, overriding all of
                        // the above.
                        if (CollisionMap.names[optionIndex].matches("Fight"))
                            priority = (short) 0;
                        short opcode = (short) (priority + MapEdgeUtil.playerOptionOpcodes[optionIndex]);
                        // The four listed opcodes are offered only to players in the same group.
                        if (playerOp0.getGroup() == Client.localPlayer.getGroup() || (opcode != 2029 && opcode != 2031 && opcode != 30 && opcode != 2030))
                            MenuFilter.createEntry(opcode, OptionCursors.cursors[optionIndex], menuOp0, Strings.prefix + attackLabel, ctrlPressed, CollisionMap.names[optionIndex], menuY, jx);
                    }
                }

            } else {
                // While the buffer is dirty, only a spell-target entry is added, and only when bit
                // 8 of targetFlags allows players as targets.
                if ((SpellTargeting.targetFlags & 8) != 0)
                    MenuFilter.createEntry(15, EntityRenderer.menuOption, menuOp0, MenuText.selectedName + AbstractSprite.arrow + attackLabel, ctrlPressed, SpellState.optionName, menuY, jx);
            }
            if (menuX <= 0) {
                menuSeed = -79L;
            }
            // The first queued entry with id 60 has its target replaced with this player's label,
            // and the search stops there.
            for (MenuEntryImpl menuEntry = (MenuEntryImpl) MenuManager.menuQueue.first(); null != menuEntry; menuEntry = (MenuEntryImpl) MenuManager.menuQueue.next()) {
                if (~menuEntry.id == -61) {
                    menuEntry.target = Strings.prefix + attackLabel;
                    break;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, ("rj.C(" + menuOp0 + ',' + menuX + ',' + menuY + ',') + (playerOp0 != null ? "{...}" : "null") + ',' + ctrlPressed + ')');
        }
    }
}
