package com.solsalor;

/**
 * Draws the minimap into its widget, the minimap draw area of the game frame (WidgetRenderer draws it
 * first, under what the widget holds): the minimap image Minimap.buildScene made (MinimapOverlay.sprite)
 * turned with the camera yaw and MinimapState.yaw and centred on the local player, the map icons the
 * build found (MinimapSprites.drawSprite, each its map element's sprite, CachedMapRenderer), the other
 * players of the view as white dots where they stand, and the local player as a white dot in the middle. The widget's place and size go to FilterPanel's minimap
 * box (MinimapShape reads it).
 *
 * <p>The image has 4 pixels a tile: the local player's fine position (128 a tile) is at image pixel
 * (48 + x / 32, 464 - y / 32), x and y counted from the scene window the build drew (Client's scene
 * offset). 256 / (256 + MinimapView.scale) of a texel a pixel at the default zoom; the minimap zoom
 * setting (FilterPanel.getZoomScale) scales it.
 */
final class MinimapRenderer {

    /** The packed id of the widget the minimap is drawn into: interface 548, component 169. */
    static final int DRAW_AREA = 548 << 16 | 169;

    /** The row starts and widths of the last box drawn into: every row whole. */
    private static int[] rowStarts = new int[0];
    private static int[] rowWidths = new int[0];

    private MinimapRenderer() {
    }

    static void draw(Widget2 widget, int x, int y) {
        int width = widget.resolvedWidth;
        int height = widget.resolvedHeight;
        FilterPanel.minimapX = x;
        FilterPanel.minimapY = y;
        FilterPanel.minimapWidth = width;
        FilterPanel.minimapHeight = height;
        AbstractSprite image = MinimapOverlay.sprite;
        Player player = Client.localPlayer;
        if (image == null || player == null || width <= 0 || height <= 0) {
            return;
        }
        int origin = Client.getSceneOffset() * 128;
        int playerX = (player.x - origin) / 32;
        int playerY = (player.y - origin) / 32;
        int angle = MinimapState.yaw + LocType.loadCount & 0x7ff;
        int zoom = (int) ((256 + MinimapView.scale) * FilterPanel.getZoomScale());
        image.drawRotatedMasked(x, y, width, height, 48 + playerX, 464 - playerY, angle, zoom, rowStarts(width, height),
                rowWidths);

        // MinimapSprites places an icon from the point (originX + 98, originY + 79).
        int originX = x + width / 2 - 98;
        int originY = y + height / 2 - 79;
        for (int index = 0; index < MinimapIcons.pendingFlagC; index++) {
            AbstractSprite icon = iconSprite(WallObjectImpl.objectIds[index]);
            if (icon != null) {
                int dx = IconXTable.xOffsets[index] * 4 + 2 - playerX;
                int dy = IconYTable.yOffsets[index] * 4 + 2 - playerY;
                // drawSprite takes the north offset first, then the east one.
                MinimapSprites.drawSprite(widget, icon, dy, dx, originY, originX);
            }
        }
        // The other players of the view: a white dot each, turned and placed as MinimapSprites.drawSprite
        // places an icon (within 73 pixels).
        WorldView view = Client.topLevelWorldView;
        int sin = Renderer.sinTable[angle] * 256 / (MinimapView.scale + 256);
        int cos = Renderer.cosTable[angle] * 256 / (MinimapView.scale + 256);
        for (int i = 0; view != null && i < view.playerCount; i++) {
            Player other = view.getPlayer(view.playerIndices[i]);
            if (other != null && other != player) {
                int north = (int) (((other.y - origin) / 32 - playerY) / FilterPanel.getZoomScale());
                int east = (int) (((other.x - origin) / 32 - playerX) / FilterPanel.getZoomScale());
                if (north * north + east * east <= 5400) {
                    WidgetRenderer.fillRect(x + width / 2 - 1 + (sin * north + cos * east >> 16),
                            y + height / 2 - 1 - (cos * north - sin * east >> 16), 3, 3, 0xffffff, 256);
                }
            }
        }
        WidgetRenderer.fillRect(x + width / 2 - 1, y + height / 2 - 1, 3, 3, 0xffffff, 256);
    }

    /** The icon of the object's map element (its first impostor's that has one, else its own), null for none. */
    static AbstractSprite iconSprite(int objectId) {
        ObjectDefinition def = ObjectDefinition.getDefinition(objectId);
        if (def == null) {
            return null;
        }
        int iconId = def.mapIconId;
        if (def.impostorIds != null) {
            for (int impostorId : def.impostorIds) {
                ObjectDefinition impostor = impostorId == -1 ? null : ObjectDefinition.getDefinition(impostorId);
                if (impostor != null && impostor.mapIconId >= 0) {
                    iconId = impostor.mapIconId;
                    break;
                }
            }
        }
        return iconId < 0 ? null : CachedMapRenderer.getCachedEntry(iconId).buildMapIcon(false);
    }

    /** Row starts (all 0) and widths (all width) for a box of the size; rowWidths holds the widths. */
    private static int[] rowStarts(int width, int height) {
        if (rowStarts.length != height || rowWidths.length != height || height > 0 && rowWidths[0] != width) {
            rowStarts = new int[height];
            rowWidths = new int[height];
            java.util.Arrays.fill(rowWidths, width);
        }
        return rowStarts;
    }
}
