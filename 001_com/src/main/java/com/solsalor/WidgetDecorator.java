package com.solsalor;

/**
 * The game view's frame when the rest of the interface is not drawn again (RegionLoader.updateFrame):
 * the scene of the view is drawn inside the game view widget's rectangle, clipped to it, at the
 * rectangle's size. The second argument (the widget's content type is 1403) is not read.
 */
final class WidgetDecorator {

    private WidgetDecorator() {
    }

    static void drawRect(int height, boolean contentFrame, int y, int width, int x, WorldView view) {
        int[] clip = new int[4];
        ClipDrawing.saveClip(clip);
        WidgetRenderer.narrowClip(x, y, x + width, y + height);
        Client.viewportWidth = width;
        Client.viewportHeight = height;
        Client.drawView(view);
        WidgetRenderer.restoreClip(clip);
    }
}
