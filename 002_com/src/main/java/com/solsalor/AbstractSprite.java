/*
 * Base for sprites that hold size, offsets and a sheet position, leaving drawing, alpha, fill,
 * position and size changes to subclasses; drawSprite turns the sheet position into region
 * coordinates for drawRegion. Static helpers resolve a widget or one of its children through
 * Client.lookupWidget, optionally redirected by SpriteCache.widgetIdOverrides.
 */
package com.solsalor;

import net.runelite.api.SpritePixels;

abstract class AbstractSprite extends Node2 implements SpritePixels {
    static int counter = 0;
    static String ARROW_COLORED = " -> <col=ffff00>";
    static String ARROW = " -> ";
    static Widget2 targetWidget = null;
    int height;
    int sheetX;
    int offsetY;
    int offsetX;
    int sheetY;
    int width;
    /**
     * Clears the shared statics; both arrow strings stay null until something assigns them again.
     */
    public static void reset() {
        targetWidget = null;
        ARROW_COLORED = null;
        ARROW = null;
    }

    /**
     * The override map is keyed by the sum groupId + childId, so different pairs with equal sums
     * share one entry; any other childId is accepted only when it is below the children array
     * length, otherwise null is returned.
     */
    static final Widget2 findWidget(int groupId, int childId, boolean cached, int flags) {
        if (cached && flags != 474 && SpriteCache.widgetIdOverrides.containsKey(groupId + childId)) {
            return Client.lookupWidget(SpriteCache.widgetIdOverrides.get(groupId + childId), false);
        }

        Widget2 widget = Client.lookupWidget(groupId, groupId >> 16 != 137 && cached);
        // ~childId == 0 means childId == -1: return the widget itself rather than a child
        return 0 == ~childId ? widget : widget != null && widget.children != null && ~widget.children.length < ~childId ? widget.children[childId] : null;
    }

    /**
     * Passing cached as false skips the override map and the flags check.
     */
    static final Widget2 lookupWidget(int groupId, int childId) {
        return findWidget(groupId, childId, false, -1);
    }

    abstract void drawRegion(int x1, int y1, int x2, int y2, int alpha, int textureIndex);

    abstract void setAlpha(int x, int y, int alpha);

    abstract void draw(int dstX, int dstY, int width, int height);

    /**
     * Example: sheetX 3 gives x1 24, whose low four bits are 8, so dstX 2 gives x2 32 + 8 = 40;
     * note dstY comes first in the parameter list.
     */
    final void drawSprite(int dstY, int alpha, int textureIndex, int dstX) {
        int x1 = sheetX << 3;
        int y1 = sheetY << 3;
        int x2 = (dstX << 4) + (x1 & 0xf);
        int y2 = (dstY << 4) + (y1 & 0xf);
        drawRegion(x1, y1, x2, y2, alpha, textureIndex);
    }

    abstract void setPosition(int i, int i1);

    abstract void fill(int i, int i1, int b, int c, int color);

    abstract void setSize(int width, int height);
}
