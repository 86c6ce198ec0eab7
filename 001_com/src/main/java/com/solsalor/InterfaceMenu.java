package com.solsalor;

final class InterfaceMenu extends TextureOperation {

    static AdvancedMemoryCache cache;
    static int counter;
    static String label;
    static MemoryBuffer buffer;

    static String mapName;
    static int[] sizes;
    private int regionY;
    private int regionX;
    private int plane;

    static {
        label = "-";
        cache = new AdvancedMemoryCache(4);
        buffer = new MemoryBuffer(64);
        mapName = "b12_full";
        sizes = new int[14];
    }

    private InterfaceMenu(int i) {
        super(0, false);
        try {
            setCoords((byte) 75, i);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fm.<init>(" + i + ")");
        }
    }

    public InterfaceMenu() {
        this(0);
    }

    /**
     * After this, every static here is null and any later use throws NullPointerException.
     */
    public static void clearCaches(int i) {
        try {
            mapName = null;
            label = null;
            cache = null;
            sizes = null;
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

    static void openMenu(int i, String s, String s1, String s2, int j) {
        try {
            // s1 and s2 are passed in swapped order; i is used only in the error text.
            ClientState.openEntry(j, s, s2, s1);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fm.F(" + i + ',' + (s != null ? "{...}" : "null") + ',' + (s1 != null ? "{...}" : "null") + ',' + (s2 != null ? "{...}" : "null") + ',' + j + ')');
        }
    }


    private void setCoords(byte b, int i) {
        try {
            // each 8-bit component of the packed value, scaled by 16
            regionX = 0xff0 & i >> 4;
            plane = i << 4 & 0xff0;

            // regionY is only written when the marker is 75, as both callers pass.
            if (b == 75) {
                regionY = (i & 0xff0000) >> 12;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fm.Q(" + b + ',' + i + ')');
        }
    }

    @Override
    int[][] getColourOutput(int i, int j) {
        try {
            if (i != -1) {
                Client.topLevelWorldView.scene.clearLayer(-87, 26, 75, -56, 22, -68);
            }
            int heights[][] = colourCache.getRows((byte) -123, j);
            if (colourCache.dirty) {
                int yValues[] = heights[0];
                int xValues[] = heights[1];
                int planeValues[] = heights[2];
                // ~k > ~limit is k < limit. When the rows are new, entries 0 to width-1 of all three
                // rows are set to the stored values.
                for (int k = 0; ~k > ~TextureOperation.width; k++) {
                    yValues[k] = regionY;
                    xValues[k] = regionX;
                    planeValues[k] = plane;
                }
            }
            return heights;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fm.T(" + i + ',' + j + ')');
        }
    }

    @Override
    void decode(int i, Buffer packet, boolean flag) {
        try {
            // ~i == -1 holds only when i is 0: a three-byte RGB value.
            if (-1 == ~i) {
                setCoords((byte) 75, packet.readMedium());
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fm.A(" + i + ',' + (packet != null ? "{...}" : "null") + ',' + flag + ')');
        }
    }

}
