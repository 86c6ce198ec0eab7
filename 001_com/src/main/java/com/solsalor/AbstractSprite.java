package com.solsalor;

import net.runelite.api.SpritePixels;

public abstract class AbstractSprite extends Node2 implements SpritePixels {
    /**
     * The sprite dragged under the mouse this frame, drawn last at (BufferNode.cachedIndex,
     * DrawUtil.cursorIndex); RegionLoader.updateFrame clears it at the start of each frame.
     */
    static AbstractSprite overlay;
    static int defaultIndex = 0;
    static String arrowColored = " -> <col=ffff00>";
    static String arrow = " -> ";
    static Widget2 cachedWidget = null;
    int height;
    int baseX;
    int offsetY;
    int offsetX;
    int baseY;
    int width;

    AbstractSprite() {
    }

    /**
     * The arrow strings stay null after this until something reassigns them.
     */
    public static void reset() {
        cachedWidget = null;
        arrowColored = null;
        arrow = null;
    }

    /**
     * Returns the widget when id is -1, otherwise its child id. A missing widget, missing children
     * or an id at or past children.length gives null.
     */
    static final Widget2 lookupWidget(int widgetHash, int id, boolean useCache, int ctx) {
        // Only cached lookups outside ctx 474 go through the hudOffsetsTertiary remap keyed by
        // widgetHash + id.
        if (useCache && ctx != 474 && WidgetLayout.hudOffsetsTertiary.containsKey(widgetHash + id)) {
            return Client.lookupWidget(WidgetLayout.hudOffsetsTertiary.get(widgetHash + id), false);
        }
        // Caching is turned off for hashes whose upper bits equal 137. On the next line, ~length <
        // ~id means id < length.
        Widget2 widget = Client.lookupWidget(widgetHash, widgetHash >> 16 != 137 && useCache);
        // an id of -1 selects the widget itself instead of one of its children
        return 0 == ~id ? widget : (widget != null && widget.children != null && ~widget.children.length < ~id ? widget.children[id] : null);
    }

    static final Widget2 getWidget(int widgetHash, int id) {
        // With useCache false, neither the remap nor ctx is consulted.
        return AbstractSprite.lookupWidget(widgetHash, id, false, -1);
    }

    abstract void drawRotated(int x, int y, int srcX, int srcY, int width, int height);

    abstract void drawTinted(int x, int y, int alpha);

    abstract void drawScaled(int x, int y, int width, int height);

    final void drawRegion(int tileX, int tileY, int sizeX, int sizeY) {
        int rlTileX = this.baseX << 3;
        int rlTileY = this.baseY << 3;
        // Because rlTileX is a multiple of 8, its low nibble is 0 or 8. For example, baseX 5 gives
        // 40, and sizeY 2 gives srcX 32 + 8 = 40. tileY is passed as width and sizeX as height.
        this.drawRotated(rlTileX, rlTileY, (sizeY << 4) + (rlTileX & 0xF), (tileX << 4) + (rlTileY & 0xF), tileY, sizeX);
    }

    abstract void draw(int x, int y);

    /**
     * Draws the sprite with its top-left corner at (x, y): the overlay code's name for draw.
     */
    final void drawSprite(int x, int y) {
        draw(x, y);
    }

    /**
     * Draws the sprite at (x, y) with the given alpha (0 to 256): the framed-number code's name for
     * drawTinted (ValueDrawer).
     */
    final void draw(int x, int y, int alpha) {
        drawTinted(x, y, alpha);
    }

    abstract void drawScaledRegion(int x, int y, int width, int height, int alpha);

    abstract void drawClippedMirrored(int x, int y);

    abstract void drawRotatedCentered(int x, int y, int width, int height, int anchorX, int anchorY, double angle, int zoom);

    abstract void drawRotatedMasked(int x, int y, int width, int height, int anchorX, int anchorY, int angle, int zoom, int[] lineStarts, int[] lineWidths);

    abstract void drawRotatedMaskedScaled(int x, int y, int width, int height, int anchorX, int anchorY, int angle, int zoom, int scaleX, int scaleY, int[] lineStarts, int[] lineWidths);
}
