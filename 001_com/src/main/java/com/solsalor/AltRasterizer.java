package com.solsalor;

/**
 * The 2D drawing of a frame while the client's own GL renderer runs (GlRenderer.initialized), where
 * Rasterizer draws into the software frame: both go through ClipDrawing's GL calls here. Other
 * callers add the members they draw with.
 */
final class AltRasterizer {

    private AltRasterizer() {
    }

    /**
     * Ends the interface pass of the frame: the clip goes back to the whole canvas, so what the
     * frame draws after it (the scene, the menu, the dragged sprite) is not cut to the last
     * interface's clip.
     */
    static void endFrame() {
        ClipDrawing.resetClip();
    }

    /** Outlines the rectangle in the colour at alpha/256 (RegionLoader.updateFrame's root outlines). */
    static void drawSpan(int x, int y, int width, int height, int color, int alpha) {
        ClipDrawing.drawRectOutlineAlpha(x, y, width, height, color, alpha);
    }
}
