package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/**
 * HD mode on a canvas: the OpenGL renderer is switched on, draws, and is switched off. It needs a
 * display with OpenGL (under Xvfb with Mesa, whose vendor string the capability check refuses,
 * run it with force_gl_vendor set); without a display it is skipped.
 */
class GlRendererTest {

    @Test
    void hdModeSwitchesOnDrawsAndSwitchesOff() throws Exception {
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
            assertTrue(GlRenderer.initialized);
            GlRenderer.clearColor(0xff8000);
            ByteBuffer pixel = ByteBuffer.allocate(3);
            GlRenderer.gl.glReadPixels(1, 1, 1, 1, 6407, 5121, pixel);
            assertArrayEquals(new byte[]{(byte) 0xff, (byte) 0x80, 0}, pixel.array());

            GlRenderer.close();
            assertFalse(GlRenderer.initialized);
            assertEquals(null, GlRenderer.gl);
        } finally {
            GlRenderer.close();
            frame.dispose();
        }
    }
}
