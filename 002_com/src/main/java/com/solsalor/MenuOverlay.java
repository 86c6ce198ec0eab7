package com.solsalor;

/**
 * The menu place and size (one MenuBox under four names) and the sceneFlags grid of the menu draw
 * that stood here; that draw (drawMenu, of Client.menuEntries, which nothing fills) is uncalled and
 * stands in MenuOverlayStatics, out of the build. The frame draws MenuManager's menu through
 * MenuRenderer.drawPanel.
 */
final class MenuOverlay {

    /**
     * Grid is Client.getSceneSize() square; drawMenu sets it to null whenever it is called with
     * clearScene at -113 or above.
     */
    static int[][] sceneFlags = new int[Client.getSceneSize()][Client.getSceneSize()];

    /**
     * The menu's place and size, one box read under four names (position, origin, size, bounds).
     */
    static final MenuBox menuPos = new MenuBox();
    static final MenuBox menuOrigin = menuPos;
    static final MenuBox menuSize = menuPos;
    static final MenuBox menuBounds = menuPos;
}
