package com.solsalor;

/*
 * Static members that stood in {@link PlayerMenuBuilder}, moved here unchanged: nothing calls them,
 * and the classes they use (PlayerLists, Colors, Strings, MenuText, MenuLabels, MenuIcons, Interaction,
 * MenuCodes, MenuOptions, CombatOptions, OptionFlags, OptionCursors, Flags, SpellCursors, SpellState,
 * ClientSetup, Labels, Menus, Cfg, EnableSettings, Theme, SessionState, ConfigLoader, Audio, LoginState,
 * LayoutManager, RenderMode..., WorldView.renderCache) are declared in no file, so this file stays out of
 * the build until they are.
 */
final class PlayerMenuBuilderStatics {

    /**
     * Adds the menu entries for one other player. Returns with nothing added when the player is
     * hidden, is the local player, or the client callback declines to draw it.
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
        // Node2.counter list entries.
        for (int index = 0; Node2.counter > index; index++) {
            if (nameHash == ((ScriptValue) PlayerLists.entries[index]).hash) {
                isFriend = true;
                break;
            }
        }
        try {
            // Nothing is added once menuCount has reached 400, though one call can still take it a
            // few entries past that.
            if (Client.localPlayer == playerOp0 || MenuManager.menuCount >= 400) {
                return;
            }
            String attackColor;
            String attackLabel;

            // True only when attackOp is 0; any other value shows attackOp instead of a combat
            // level.
            if (-1 == ~playerOp0.attackOp) {
                boolean canAttack = true;
                // Both slots must differ from -1 for the level range to apply; otherwise the
                // attack is allowed.
                if (~Client.localPlayer.slot != 0 && -1 != playerOp0.slot) {
                    int targetLevel = Math.max(playerOp0.combatLevel, Client.localPlayer.combatLevel);
                    // Takes the smaller of the two slot values; ~a > ~b holds exactly when a < b.
                    int localWilderness = ~Client.localPlayer.slot > ~playerOp0.slot ? Client.localPlayer.slot : playerOp0.slot;
                    // Integer arithmetic: a level-126 target with slot 3 gives 5 + 12 + 3 = 20.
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
                // The account-type icon is shown only for players in a different group.
                if (playerOp0.getGroup() != Client.localPlayer.getGroup()) {
                    AccountType2 accountType = playerOp0.getAccountType();
                    if (accountType.getIcon() != null) {
                        accountIcon = accountType.getIcon();
                    }
                }

                attackColor = Colors.levelTag;
                // Below the maximum the label also carries the difference, so level 100 with
                // maximum 110 adds 10.
                if (playerOp0.combatLevel < playerOp0.maxCombatLevel) {
                    attackLabel = accountIcon + playerOp0.actions[0] + playerOp0.title + playerOp0.getAction(0) + playerOp0.actions[1] + (canAttack ? SceneItemLayer.formatLevelText(playerOp0.combatLevel, (byte) -73, Client.localPlayer.combatLevel) : Strings.prefix) + SceneItemLayer.openTag + attackColor + playerOp0.combatLevel + MenuText.suffix + (playerOp0.maxCombatLevel - playerOp0.combatLevel) + MenuLabels.levelLabel + playerOp0.actions[2];
                } else {
                    attackLabel = accountIcon + playerOp0.actions[0] + playerOp0.title + playerOp0.getAction(0) + playerOp0.actions[1] + (canAttack ? SceneItemLayer.formatLevelText(playerOp0.combatLevel, (byte) -128, Client.localPlayer.combatLevel) : Strings.prefix) + SceneItemLayer.openTag + attackColor + playerOp0.combatLevel + MenuLabels.levelLabel + playerOp0.actions[2];
                }
            } else {
                attackLabel = playerOp0.getAction(0) + SceneItemLayer.openTag + Colors.skillTag + playerOp0.attackOp + MenuLabels.levelLabel;
            }
            // Equivalent to menuState == 1.
            if (~Settings.menuState == -2) {
                MenuFilter.createEntry(1, MenuIcons.menuIndex, menuOp0, Client.baseOffset + Interaction.hint + attackLabel, ctrlPressed, MenuCodes.menuCode, menuY, jx);
            } else if (!AbstractRenderer.bufferDirty) {
                // Runs from 7 down to 0 inclusive, so the option slots are added in reverse order.
                for (int optionIndex = 7; -1 >= ~optionIndex; optionIndex--) {
                    if (null != MenuOptions.options[optionIndex]) {
                        short priority = 0;
                        if (MenuOptions.options[optionIndex].equalsIgnoreCase("Attack")) {
                            // In hidden mode the Attack option is left out entirely.
                            if (Client.clickMode == AttackOption.hidden)
                                continue;
                            if (Client.clickMode == AttackOption.alwaysRightClick || (Client.clickMode == AttackOption.dependsOnLevel && playerOp0.combatLevel > Client.localPlayer.combatLevel))
                                priority = (short) 2000;
                            if (isFriend && !CombatOptions.attackAll)
                                priority = (short) 2000;
                            // The else binds to the inner if, so when both players have a team
                            // this overrides every earlier priority: 2000 for teammates unless
                            // attackAll is set, 0 otherwise.
                            if (Client.localPlayer.team != 0 && playerOp0.team != 0)
                                if (Client.localPlayer.team == playerOp0.team && !CombatOptions.attackAll)
                                    priority = (short) 2000;
                                else
                                    priority = (short) 0;
                        } else if (OptionFlags.deprioritized[optionIndex])
                            priority = (short) 2000;
                        // matches needs the whole string to be exactly "Fight", case-sensitive,
                        // and resets even a deprioritized entry to 0.
                        if (MenuOptions.options[optionIndex].matches("Fight"))
                            priority = (short) 0;
                        short opcode = (short) (priority + MapEdgeUtil.mapEdgeCodes[optionIndex]);
                        // Players outside the local player's group never get entries with opcode
                        // 30, 2029, 2030 or 2031.
                        if (playerOp0.getGroup() == Client.localPlayer.getGroup() || (opcode != 2029 && opcode != 2031 && opcode != 30 && opcode != 2030))
                            MenuFilter.createEntry(opcode, OptionCursors.cursors[optionIndex], menuOp0, Strings.prefix + attackLabel, ctrlPressed, MenuOptions.options[optionIndex], menuY, jx);
                    }
                }

            } else {
                if ((Flags.targetFlags & 8) != 0)
                    MenuFilter.createEntry(15, SpellCursors.targetCursor, menuOp0, MenuText.selectedName + Interaction.hint + attackLabel, ctrlPressed, SpellState.optionName, menuY, jx);
            }
            if (menuX <= 0) {
                menuSeed = -79L;
            }
            for (MenuEntryImpl menuEntry = (MenuEntryImpl) MenuManager.menuList.first(); null != menuEntry; menuEntry = (MenuEntryImpl) MenuManager.menuList.next()) {
                // Only the first entry with id 60 has its target replaced.
                if (~menuEntry.id == -61) {
                    menuEntry.target = Strings.prefix + attackLabel;
                    break;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, ("rj.C(" + menuOp0 + ',' + menuX + ',' + menuY + ',') + (playerOp0 != null ? "{...}" : "null") + ',' + ctrlPressed + ')');
        }
    }

    static void initAll() {
        ClientSetup.configure(96);
        FilterPanel.process(2);
        Labels.setMode(0);
        Menus.setTimeout(69);
        Strings.refresh((byte) -108);
        Cfg.setFlag((byte) -128);
        EnableSettings.setEnabled(true);
        HideSettings.setHidden(true);
        IndexSettings.setIndex(0);
        DelaySettings.setDelay(14073);
        Screen.setFade((byte) -73);
        SizeSettings.setSize(6799);
        MenuText.setMax(-19761);
        EnableSettings.setOffset(-108);
        SessionState.reset();
        DbTable.instance.update();
        ConfigLoader.loadAll();
        AudioChannel.init();
        Audio.setVolume((byte) -41);

        // Equivalent to status != 0.
        if (~LoginState.status != -1) {
            Interaction.state = 0;
        }
        Widget2.cache.clear();
        Client.cacheManager.flush();
        Theme.setBackground(16712751);
        Menus.apply();
        LayoutManager.layout.update();
        if (!RenderMode.safeMode && Renderer.hw != null) {
            ((TextureProvider2) Renderer.hw).trimCaches(0);
        }

        Interaction.panel.setState(2);
        Caches.locTypes.clearAll();
        Caches.npcTypes.clearAll();
        Caches.objTypes.clearAll();
        Caches.seqTypes.clearAll();
        Caches.spotAnimTypes.clearAll();
        Caches.varbitTypes.clearAll();
        Caches.idkTypes.clearAll();
        Caches.floorTypes.clearAll();
        Caches.paramTypes.clearAll();
        Caches.structTypes.clearAll();
        Caches.enumTypes.clearAll();
        SceneCache.current.update();
    }

    public static void resetState(int i) {
        try {
            Client.topLevelWorldView.renderCache = null;
            // Leaves pendingFlags null rather than empty, so code that indexes it must reassign it
            // first.
            pendingFlags = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "rj.B(" + i + ')');
        }
    }

}
