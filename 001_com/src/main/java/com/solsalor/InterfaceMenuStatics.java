package com.solsalor;

/**
 * Members that stood in {@link InterfaceMenu}: nothing calls them, and their bodies use names declared
 * in no file (MemoryBuffer, GameState2.initialWidgetId, MapLoader, MenuState, TitleScreen, ClientAssets, LoginState, MenuBuilderImpl, DisplaySettings, Client.activeWidget.resizeMenu, CurrentRegion, RegionTable, MapState, SlotState), so this file stays out of the build until they are.
 * The field buffer and its start value go with clearCaches, which nulls it: MemoryBuffer is declared in
 * no file (002 Scene.unload, the same fm.B in a second copy kept out, names it ObjectPool(64), in no
 * file either). (openMenu is in InterfaceMenu: its ClientState.openEntry is ChatMessages.addMessage, as
 * Scene.addChatMessage, the same fm.F, calls it with the same swapped strings.)
 */
final class InterfaceMenuStatics {

    static MemoryBuffer buffer;
    static {
        buffer = new MemoryBuffer(64);
    }

    /**
     * After this, every static here is null and any later use throws NullPointerException.
     */
    public static void clearCaches(int i) {
        try {
            InterfaceMenu.mapName = null;
            InterfaceMenu.label = null;
            InterfaceMenu.cache = null;
            InterfaceMenu.sizes = null;
            buffer = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fm.B(" + i + ")");
        }
    }

    static void refreshMenu(boolean flag) {
        if (flag) {
            if (-1 != Client.rootInterface) {
                RenderHelper.clearTile(Client.rootInterface);
            }

            // releases at most 100 open widgets
            int i = 0;
            for (WidgetNodeImpl interfaceState = (WidgetNodeImpl) WidgetRegistry.openWidgets.first(); null != interfaceState && i < 100; interfaceState = (WidgetNodeImpl) WidgetRegistry.openWidgets.next()) {
                i++;
                InterfaceManager.closeInterface(interfaceState, true);
            }

            // The old list is replaced after the loop, so entries past the first 100 are dropped
            // without release.
            Client.rootInterface = -1;
            WidgetRegistry.openWidgets = new NodeHashTable(8);
            GameUtil.allocateBuffers();
            Client.rootInterface = GameState2.initialWidgetId;
            MapLoader.loadMap(false);
            MemoryBuffer.resetPanel();
            Client.restoreMenu(Client.rootInterface);
        }

        MenuManager.addedEntry = new MenuEntryImpl("Cancel", "", 1005, 0L, 0, 0, false, -1);
        MenuManager.addedEntry.forceLeftClick = false;
        MenuState.selectedOption = -1;
        TitleScreen.initialize(ClientAssets.defaultSource);

        if (Client.titleEnabled && !LoginState.active) {
            resetMenus();
        }

        Client.showMenu(10);
    }

    public static void resetMenus() {
        // Only a MenuBuilderImpl is dropped, so the null check below replaces it with widget 1479;
        // any other widget is kept.
        if (Client.activeWidget instanceof MenuBuilderImpl) {
            Client.activeWidget = null;
        }

        Client.screenState = new ScreenState(DisplaySettings.mode);

        if (Client.activeWidget == null) {
            Client.activeWidget = Client.createWidget(1479, ClientAssets.defaultSource);
        }
        if (Client.activeWidget != null) {
            Client.activeWidget.resizeMenu(0, 0);
        }
        Client.needsRedraw = true;
    }

    static void loadRegion(int i, int j) {
        try {
            // Indexed [j][i]. Any exception is printed and swallowed, and fields already assigned
            // keep their new values.
            CurrentRegion.id = RegionTable.regions[j][i].regionId;
            MapState.mapIndex = RegionTable.regions[j][i].mapIndex;
            SlotState.mapSlot = RegionTable.regions[j][i].mapSlot;
            RegionLoader.pushRegion(CurrentRegion.id, MapState.mapIndex, SlotState.mapSlot);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
