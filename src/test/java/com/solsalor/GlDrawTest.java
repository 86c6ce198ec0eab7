package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The 2D drawing of a frame in HD: a fill is drawn in its own colour whatever sprite was drawn
 * before it, the clip a widget container or the game view narrows to holds for what draws
 * through GL, a fill after the scene camera's pushed and popped projection is in 2D, text draws through GL too,
 * and a blank sprite painted and uploaded later shows its pixels. Needs a display with OpenGL, as GlRendererTest (force_gl_vendor under Mesa);
 * without one it is skipped.
 */
class GlDrawTest {

    private static byte[] pixel(int x, int y) {
        ByteBuffer rgb = ByteBuffer.allocate(3);
        GlRenderer.gl.glReadPixels(x, GlRenderer.canvasHeight - 1 - y, 1, 1, 6407, 5121, rgb);
        return rgb.array();
    }

    @Test
    void fillsKeepTheirColourAfterASpriteTheNarrowedClipHoldsAndTextShows() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        new Client();
        Frame frame = new Frame();
        Canvas canvas = new Canvas();
        canvas.setSize(64, 64);
        frame.add(canvas);
        frame.pack();
        frame.setVisible(true);
        try {
            int result = GlRenderer.initGl(canvas, 0);
            assumeFalse(result == 1, "the capability check refuses this GL's vendor (a software GL); set force_gl_vendor");
            assertEquals(0, result);
            byte[] white = {-1, -1, -1};
            byte[] black = {0, 0, 0};
            GlRenderer.clearColor(0);
            ClipDrawing.resetClip();

            // A dark sprite (as the minimap image) leaves its texture bound; the fill after it (a
            // rectangle widget, the minimap's player dot) is white, not the sprite's grey.
            int[] grey = new int[16 * 16];
            Arrays.fill(grey, 0xff404040);
            new GlSprite(grey, 16, 16).draw(0, 0);
            ClipDrawing.fillRect(20, 20, 8, 8, 0xffffff);
            assertArrayEquals(white, pixel(24, 24));

            // Narrowed to the left half (as drawView to the game view), a fill over the whole
            // canvas stops at the clip; the clip put back, it covers the canvas.
            int[] clip = new int[4];
            ClipDrawing.saveClip(clip);
            WidgetRenderer.narrowClip(0, 0, 32, 64);
            WidgetRenderer.fillRect(0, 40, 64, 8, 0xffffff, 256);
            assertArrayEquals(white, pixel(10, 44));
            assertArrayEquals(black, pixel(50, 44));
            WidgetRenderer.restoreClip(clip);
            WidgetRenderer.fillRect(0, 40, 64, 8, 0xffffff, 256);
            assertArrayEquals(white, pixel(50, 44));

            // The npc shadow is drawn between a push and a pop of the scene camera's projection; a 2D
            // draw between them (the shadow's triangles) leaves the fills after the pop in 2D, not in the camera's.
            GlRenderer.applyCamera(32, 32, 512, 512, new WorldView(-1, 104, 104, 0, null));
            GlRenderer.pushState();
            ClipDrawing.fillRect(0, 0, 1, 1, 0);
            GlRenderer.popState();
            ClipDrawing.fillRect(0, 56, 8, 8, 0xffffff);
            assertArrayEquals(white, pixel(4, 60));

            // A glyph (here 'A', a 4 x 4 block of ink) shows in HD: text is not left in the software pixels.
            AbstractSprite[] glyphs = new AbstractSprite['A' + 1];
            int[] ink = new int[16];
            Arrays.fill(ink, 1);
            glyphs['A'] = new PixelSprite(ink, 4, 4);
            new TextFont(glyphs).drawString("A", 40, 10, 0xffffff, -1);
            assertArrayEquals(white, pixel(41, 8));

            // A blank sprite (the world map's image), its left half then painted white and uploaded,
            // draws white on the left and nothing on the right.
            GlSprite blank = new GlSprite(16, 16);
            for (int row = 0; row < 16; row++) {
                Arrays.fill(blank.getPixels(), row * 16, row * 16 + 8, 0xffffff);
            }
            blank.uploadPixels(blank.getPixels(), false);
            blank.draw(48, 48);
            assertArrayEquals(white, pixel(50, 56));
            assertArrayEquals(black, pixel(61, 56));
        } finally {
            GlRenderer.close();
            frame.dispose();
        }
    }
}
