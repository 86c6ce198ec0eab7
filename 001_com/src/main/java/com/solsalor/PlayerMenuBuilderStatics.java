package com.solsalor;

/*
 * Static members that stood in {@link PlayerMenuBuilder}: nothing calls them,
 * and the classes they use (ClientSetup, Labels, Menus, Cfg, EnableSettings, Theme, SessionState,
 * ConfigLoader, Audio, LoginState, LayoutManager, RenderMode..., WorldView.renderCache) are declared in
 * no file, so this file stays out of the build until they are.
 * The player menu, addPlayerOptions (rj.C), is in PlayerMenuBuilder, called by the scene's menu
 * build for a picked player (Viewport.addPickedEntries). The names it read were found in the build
 * under other names: the friend list Node2.counter / PlayerLists.entries[i] (a ScriptValue's hash) is
 * WallObjectImpl.labelCount / MapPoint.entryValues[i] (the friends' name hashes, as FriendListHandler and
 * RegionWalker scan them); the player options MenuOptions.options are CollisionMap.names, the one static
 * String[8] (MenuOptions was found to be CollisionMap before, PlayerMenuBuilder.drawScene); Colors.levelTag
 * and skillTag are ActionText.levelPrefix ("level-") and skillPrefix ("skill: "), a pair in one class in
 * both; Interaction.hint is AbstractSprite.arrow (" -> ", the class the npc menus take it from);
 * MenuManager.menuList is MenuManager.menuQueue (the menu's entries, walked by first/next);
 * SceneItemLayer.formatLevelText is SceneItemLayer.colorTag (jj.E: the same class and
 * arguments), under the name its caller uses. The others are declared under their names
 * (Player.attackOp, slot, maxCombatLevel, actions, getGroup, getAccountType, getAction; Strings.prefix,
 * MenuText, MenuLabels, CombatOptions, OptionFlags, OptionCursors, SpellState, Settings.menuState, and formatLevelText's eight level colour tags), with
 * their Java defaults where no file sets them; the texts with what their use shows ("+", ")"; the
 * colour tags, which show no text, empty). The names the npc menu (EntityRenderer.drawNpc) found or
 * declared for the same values are taken: MenuIcons.menuIndex is ItemSelection.selectedSlot and
 * MenuCodes.menuCode ViewTables.label ("Use": the selected item's slot and option), Flags.targetFlags
 * SpellTargeting.targetFlags and SpellCursors.targetCursor EntityRenderer.menuOption (the selected
 * spell's target flags and the spell entry's identifier). AmbientSound.closeParen ")" and SpriteOverrides.plusSign
 * "+" hold the same texts, read by nothing: no file shows them in this role.
 */
final class PlayerMenuBuilderStatics {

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
            ((TextureProviderImpl) Renderer.hw).trimCaches(0);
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
            PlayerMenuBuilder.pendingFlags = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "rj.B(" + i + ')');
        }
    }

}
