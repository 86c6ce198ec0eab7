/*
 * Draws 2D overlay primitives through immediate-mode OpenGL: lines, outlines, filled and fading
 * rectangles and thick lines, with y flipped by canvasHeight - y so that callers pass top-down
 * coordinates. It also fills circles and rectangles in software into the int pixel buffer chosen
 * by setTarget. A clip rectangle held in four static fields is set, narrowed, saved and restored,
 * and with a GL context each change is also pushed to the scissor test in scaled canvas
 * coordinates. The line and polygon methods call GlRenderer.setupOverlayFrame before their GL
 * calls. All state is static and shared by every caller.
 */
package com.solsalor;

import com.jogamp.opengl.GL2;

final class ClipDrawing {

    // Pixel buffer target (set via setTarget)
    static int[] pixels;
    /**
     * Row stride of pixels: fillCircle and fillRectWithPixels index the pixel at (x, y) as y *
     * width + x.
     */
    static int width;
    static int height;

    /**
     * Left and top edges are inclusive and right and bottom edges are exclusive, as fillCircle's
     * loops use them; clipRect and setBounds store scaled coordinates, while setTarget without GL
     * stores buffer pixels.
     */
    static int clipTop = 0;
    static int clipRight = 0;
    static int clipLeft = 0;
    static int clipBottom = 0;

    /**
     * Each clip change resets this to null through clearSavedState.
     */
    static int[] savedState = null;
    static boolean debugged = false;

    static void clearSavedState() {
        savedState = null;
    }

    /**
     * Draws a line len pixels to the right of (x, y), with each vertex moved 0.30 into its pixel;
     * colour is 0xRRGGBB, and each byte cast keeps the low eight bits of its shift. On a 500-high
     * canvas, y 10 gives ty 489.7.
     */
    static void drawHLine(int x, int y, int len, int color) {
        GlRenderer.setupOverlayFrame();
        float tx = (float) x + 0.30F;
        float ty = GlRenderer.canvasHeight - (y + 0.30F);
        float lx = tx + (float) len;
        GL2 gl = GlRenderer.gl;
        gl.glBegin(GL2.GL_LINES);
        gl.glColor3ub((byte) (color >> 16), (byte) (color >> 8), (byte) (color));
        gl.glVertex2f(tx, ty);
        gl.glVertex2f(lx, ty);
        gl.glEnd();
    }

    /**
     * Works like drawHLine but runs down the screen, because subtracting len in GL's bottom-up
     * space moves toward the canvas bottom.
     */
    static void drawVLine(int x, int y, int len, int color) {
        GlRenderer.setupOverlayFrame();
        float tx = (float) x + 0.30F;
        float ty = GlRenderer.canvasHeight - (y + 0.30F);
        float by = ty - (float) len;
        GL2 gl = GlRenderer.gl;
        gl.glBegin(GL2.GL_LINES);
        gl.glColor3ub((byte) (color >> 16), (byte) (color >> 8), (byte) (color));
        gl.glVertex2f(tx, ty);
        gl.glVertex2f(tx, by);
        gl.glEnd();
    }

    /**
     * Widens the clip to the whole scaled canvas and turns the scissor test off, so GL drawing
     * stays unclipped until clipRect, setBounds or restoreClipState enables it again.
     */
    static void resetClip() {
        clipLeft = 0;
        clipTop = 0;
        clipRight = GlRenderer.scaleX(GlRenderer.canvasWidth);
        clipBottom = GlRenderer.scaleY(GlRenderer.canvasHeight);
        GlRenderer.gl.glDisable(GL2.GL_SCISSOR_TEST);
        clearSavedState();
    }

    /**
     * The far corners sit w - 1 and h - 1 from the near one so that the outline spans exactly w by
     * h pixels; for example x 5 and w 10 give x vertices at 5.3 and 14.3. GL_LINE_LOOP closes the
     * fourth side.
     */
    static void drawRectOutline(int x, int y, int w, int h, int color) {
        GlRenderer.setupOverlayFrame();
        float tx = (float) x + 0.30F;
        float rx = tx + (float) (w - 1);
        float ty = GlRenderer.canvasHeight - (y + 0.30F);
        float by = ty - (float) (h - 1);
        GL2 gl = GlRenderer.gl;
        gl.glBegin(GL2.GL_LINE_LOOP);
        gl.glColor3ub((byte) (color >> 16), (byte) (color >> 8), (byte) (color));
        gl.glVertex2f(tx, ty);
        gl.glVertex2f(tx, by);
        gl.glVertex2f(rx, by);
        gl.glVertex2f(rx, ty);
        gl.glEnd();
    }

    /**
     * Alpha above 255 is clamped to opaque 255.
     */
    static void drawRectOutlineAlpha(int x, int y, int w, int h, int color, int alpha) {
        GlRenderer.setupOverlayFrame();
        float tx = (float) x + 0.3F;
        float rx = tx + (float) (w - 1);
        float ty = GlRenderer.canvasHeight - (y + 0.3F);
        float by = ty - (float) (h - 1);
        GL2 gl = GlRenderer.gl;
        gl.glBegin(GL2.GL_LINE_LOOP);
        gl.glColor4ub(
                (byte) (color >> 16),
                (byte) (color >> 8),
                (byte) (color),
                alpha > 255 ? (byte) 0xFF : (byte) alpha);
        gl.glVertex2f(tx, ty);
        gl.glVertex2f(tx, by);
        gl.glVertex2f(rx, by);
        gl.glVertex2f(rx, ty);
        gl.glEnd();
    }

    /**
     * Stacks translucent copies of the rectangle, each with its top at rectY + i. Together with
     * the loop's i--, the i -= 3 steps i down by 4 per pass, and alpha + i / 4 is clamped at 255.
     * For steps 10, i takes the values 7, 3 and -1, giving alpha + 1, alpha and alpha.
     */
    static void drawFadeRect(int rectX, int rectY, int rectW, int rectH, int color, int alpha, int steps) {
        GlRenderer.setupOverlayFrame();
        float tx = (float) rectX;
        float rx = tx + (float) rectW;
        GL2 gl = GlRenderer.gl;
        for (int i = steps; 0 < i; i--) {
            i -= 3;
            float ty = (float) (GlRenderer.canvasHeight - (rectY + i));
            float by = ty - (float) rectH;
            gl.glBegin(GL2.GL_TRIANGLE_FAN);
            gl.glColor4ub(
                    (byte) (color >> 16),
                    (byte) (color >> 8),
                    (byte) (color),
                    alpha + i / 4 > 255 ? (byte) 0xFF : (byte) (alpha + i / 4));
            gl.glVertex2f(tx, ty);
            gl.glVertex2f(tx, by);
            gl.glVertex2f(rx, by);
            gl.glVertex2f(rx, ty);
            gl.glEnd();
        }
    }

    /**
     * Stacks copies with their tops at ry - i, so they rise above ry; the loop's i++ and the i +=
     * 3 advance i by 4. For steps 10, i is 3, 7 and 11. The i / minusi division is an integer
     * division done before the 0.4 factor, so with minusi 2 the alpha gains 0, 1 and 2; minusi 0
     * throws ArithmeticException.
     */
    static void drawFadeRectUp(int rx, int ry, int rw, int rh, int c, int alpha, int steps, int minusi) {
        GlRenderer.setupOverlayFrame();
        float tx = (float) rx;
        float txr = tx + (float) rw;
        GL2 gl = GlRenderer.gl;
        for (int i = 0; i < steps; i++) {
            i += 3;
            float ty = (float) (GlRenderer.canvasHeight - (ry - i));
            float by = ty - (float) rh;
            gl.glBegin(GL2.GL_TRIANGLE_FAN);
            gl.glColor4ub(
                    (byte) (c >> 16),
                    (byte) (c >> 8),
                    (byte) (c),
                    alpha + (int) ((double) (i / minusi) * 0.4D) > 255 ? (byte) 0xFF : (byte) (alpha + (int) ((double) (i / minusi) * 0.4D)));
            gl.glVertex2f(tx, ty);
            gl.glVertex2f(tx, by);
            gl.glVertex2f(txr, by);
            gl.glVertex2f(txr, ty);
            gl.glEnd();
        }
    }

    /**
     * Fills a quad of the given thickness around the segment and returns early on zero length.
     * Both coordinate differences must stay under 32768 so that the << 16 fits in an int. For
     * (0,0) to (10,0) with thickness 4, the corners come out at x 0 and 10 and y -2 and 2, a band
     * four pixels thick.
     */
    static void drawThickLine(int x1, int y1, int x2, int y2, int color, int thickness) {
        int ldx = x2 - x1;
        int ldy = y2 - y1;
        int absDx;
        if (ldx < 0) {
            absDx = -ldx;
        } else {
            absDx = ldx;
        }
        int absDy;
        if (ldy < 0) {
            absDy = -ldy;
        } else {
            absDy = ldy;
        }
        int steps = Math.max(absDx, absDy);
        if (steps == 0) return;

        // These are 16.16 fixed-point steps along the line; the longer axis always yields exactly
        // ±65536.
        int stepXInt = ((x2 - x1) << 16) / steps;
        int stepYInt = ((y2 - y1) << 16) / steps;
        // Negating one component and then crossing them below (x offsets from stepYInt, y offsets
        // from stepXInt) gives a normal to the line.
        if (stepYInt <= stepXInt) {
            stepXInt = -stepXInt;
        } else {
            stepYInt = -stepYInt;
        }

        // Multiplying by thickness and shifting right by 17 leaves fixed point and halves the
        // result, giving the offset on each side. In the example above, -262144 >> 17 and -262143
        // >> 17 both give -2.
        int perpXPos = thickness * stepYInt >> 17;
        int perpXNeg = (thickness * stepYInt + 1) >> 17;
        int perpYPos = thickness * stepXInt >> 17;
        int perpYNeg = (thickness * stepXInt + 1) >> 17;
        int cornerX0 = x1 + perpXPos;
        int cornerX1 = x1 - perpXNeg;
        int cornerX2 = x1 + ldx - perpXNeg;
        int cornerX3 = x1 + ldx + perpXPos;
        int cornerY0 = y1 + perpYPos;
        int cornerY1 = y1 - perpYNeg;
        int cornerY2 = y1 + ldy - perpYNeg;
        int cornerY3 = y1 + ldy + perpYPos;

        GlRenderer.setupOverlayFrame();
        GL2 gl2 = GlRenderer.gl;
        gl2.glColor3ub((byte) (color >> 16), (byte) (color >> 8), (byte) (color));
        gl2.glBegin(GL2.GL_TRIANGLE_FAN);
        // vertex order follows the comparison of the already negated step values
        if (stepYInt <= stepXInt) {
            gl2.glVertex2f(cornerX3, GlRenderer.canvasHeight - cornerY3);
            gl2.glVertex2f(cornerX2, GlRenderer.canvasHeight - cornerY2);
            gl2.glVertex2f(cornerX1, GlRenderer.canvasHeight - cornerY1);
            gl2.glVertex2f(cornerX0, GlRenderer.canvasHeight - cornerY0);
        } else {
            gl2.glVertex2f(cornerX0, GlRenderer.canvasHeight - cornerY0);
            gl2.glVertex2f(cornerX1, GlRenderer.canvasHeight - cornerY1);
            gl2.glVertex2f(cornerX2, GlRenderer.canvasHeight - cornerY2);
            gl2.glVertex2f(cornerX3, GlRenderer.canvasHeight - cornerY3);
        }
        gl2.glEnd();
    }

    /**
     * Uses integer corners without the 0.3 line offset, so the fill's edges fall on pixel
     * boundaries and it covers rw by rh pixels.
     */
    static void drawRectAlpha(int rx, int ry, int rw, int rh, int color, int alpha) {
        GlRenderer.setupOverlayFrame();
        float rightX = (float) rx;
        float rightX2 = rightX + (float) rw;
        float fy = (float) (GlRenderer.canvasHeight - ry);
        float fy2 = fy - (float) rh;
        GL2 gl = GlRenderer.gl;
        gl.glBegin(GL2.GL_TRIANGLE_FAN);
        gl.glColor4ub(
                (byte) (color >> 16),
                (byte) (color >> 8),
                (byte) (color),
                alpha > 255 ? (byte) 0xFF : (byte) alpha);
        gl.glVertex2f(rightX, fy);
        gl.glVertex2f(rightX, fy2);
        gl.glVertex2f(rightX2, fy2);
        gl.glVertex2f(rightX2, fy);
        gl.glEnd();
    }

    /**
     * Only y1 is used, so the line is always horizontal from x1 to x2.
     */
    static void drawLineAlpha(int x1, int y1, int x2, int color, int alpha) {
        GlRenderer.setupOverlayFrame();
        float fx1 = (float) x1 + 0.3F;
        float fx2 = (float) x2 + 0.3F;
        float fy = GlRenderer.canvasHeight - (y1 + 0.3F);
        GL2 gl2 = GlRenderer.gl;
        gl2.glBegin(GL2.GL_LINE_STRIP);
        gl2.glColor4ub(
                (byte) (color >> 16),
                (byte) (color >> 8),
                (byte) (color),
                alpha > 255 ? (byte) 0xFF : (byte) alpha);
        gl2.glVertex2f(fx1, fy);
        gl2.glVertex2f(fx2, fy);
        gl2.glEnd();
    }

    /**
     * Fills the circle of the given radius around (x, y) into the pixel buffer, clipped; alpha 256
     * is opaque, 128 half over what is there (the world map's markers and flashing icons).
     * The other circle fill is ToneSynth.drawCircle (gi.B: radius, centerX, colour, centerY),
     * opaque only, through LocDefinition.drawLabel and RegionLoader.drawLine into RasterBuffer.rows,
     * which no file fills (the build draws into the flat pixels here), so this does not hand on to it.
     */
    static void fillCircle(int x, int y, int radius, int color, int alpha) {
        // Rows are bounded by the clip with an exclusive bottom, so radius 3 at y 10 covers rows 7
        // to 13.
        int top = Math.max(y - radius, clipTop);
        int bottom = Math.min(y + radius + 1, clipBottom);
        int inverse = 256 - alpha;
        // Red and blue share one multiply because an 8-bit channel times an alpha of at most 256
        // fits in its own 16-bit lane. Green is kept apart because it sits between them.
        int redBlue = (color & 0xff00ff) * alpha;
        int green = (color & 0xff00) * alpha;
        for (int row = top; row < bottom; row++) {
            int dy = row - y;
            // This is the half-width of the chord on this row; radius 5 and dy 3 give sqrt(16) =
            // 4, so columns x - 4 to x + 4 are filled.
            int half = (int) Math.sqrt(radius * radius - dy * dy);
            int left = Math.max(x - half, clipLeft);
            int right = Math.min(x + half + 1, clipRight);
            for (int index = row * width + left, end = row * width + right; index < end; index++) {
                if (alpha >= 256) {
                    pixels[index] = color;
                } else {
                    int pixel = pixels[index];
                    // Adds the weighted new and old channels, masks the high byte of each lane and
                    // shifts right by 8 to divide by 256. For red 200 over 0 at alpha 128: 25600
                    // >>> 8 = 100.
                    pixels[index] = ((redBlue + (pixel & 0xff00ff) * inverse & 0xff00ff00)
                            | (green + (pixel & 0xff00) * inverse & 0xff0000)) >>> 8;
                }
            }
        }
    }

    /**
     * Public counterpart of clearSavedState, with the same effect.
     */
    public static void releaseSavedState() {
        savedState = null;
    }

    /**
     * Writes left, top, right and bottom into bounds[0..3], the layout that restoreClipState reads
     * back; bounds needs at least four slots.
     */
    static void saveClip(int[] bounds) {
        bounds[0] = clipLeft;
        bounds[1] = clipTop;
        bounds[2] = clipRight;
        bounds[3] = clipBottom;
    }

    /**
     * Replaces the clip outright, whereas setClipBounds only narrows it.
     */
    public static void setClipRect(int x1, int y1, int x2, int y2) {
        clipRect(x1, y1, x2, y2);
    }

    /**
     * A two-vertex GL_LINE_LOOP closes back to its start, which retraces the same segment.
     */
    static void drawDiagonalLine(int x1, int y1, int x2, int y2, int color) {
        GlRenderer.setupOverlayFrame();
        float fx1 = (float) x1 + 0.3F;
        float fx2 = (float) x2 + 0.3F;
        float fy1 = GlRenderer.canvasHeight - (y1 + 0.3F);
        float fy2 = GlRenderer.canvasHeight - (y2 + 0.3F);
        GL2 gl2 = GlRenderer.gl;
        gl2.glBegin(GL2.GL_LINE_LOOP);
        gl2.glColor3ub((byte) (color >> 16), (byte) (color >> 8), (byte) (color));
        gl2.glVertex2f(fx1, fy1);
        gl2.glVertex2f(fx2, fy2);
        gl2.glEnd();
    }

    /**
     * Clears the colour and depth of the GL framebuffer; while the scissor test is enabled,
     * glClear is limited to the scissor box.
     */
    static void clearScreen() {
        GlRenderer.gl.glClear(GL2.GL_COLOR_BUFFER_BIT | GL2.GL_DEPTH_BUFFER_BIT);
    }

    /** Set the pixel buffer target for fillRect operations. */
    public static void setTarget(int[] buffer, int bufWidth, int bufHeight) {
        pixels = buffer;
        width = bufWidth;
        height = bufHeight;
        if (GlRenderer.gl == null) {
            // Software drawing (no GL context, so no scissor): the clip is the whole buffer.
            clipLeft = 0;
            clipTop = 0;
            clipRight = bufWidth;
            clipBottom = bufHeight;
            return;
        }
        // With GL, clipRect clamps to the scaled canvas and sets the scissor, so the clip can end
        // up smaller than the buffer.
        clipRect(0, 0, bufWidth, bufHeight);
    }

    /**
     * Points the drawing at the buffer as setTarget does, with the depth buffer that goes with it
     * (SceneRasterizer.depthBuffer; null for a target without one).
     */
    public static void setTarget(int[] buffer, int bufWidth, int bufHeight, float[] depth) {
        setTarget(buffer, bufWidth, bufHeight);
        SceneRasterizer.depthBuffer = depth;
    }

    /**
     * Restores a saveClip result exactly, without scaling or clamping, since the saved values are
     * already scaled; this needs a GL context. The scissor's y counts from the bottom, so with a
     * scaled height of 600 and a clip from 100 to 250 it starts at 350 with height 150. An
     * inverted clip gets a zero-sized scissor, so nothing draws.
     */
    public static void restoreClipState(int[] bounds) {
        int ox1 = bounds[0];
        int ox2 = bounds[1];
        int cx1 = bounds[2];
        int cx2 = bounds[3];
        clipLeft = ox1;
        clipTop = ox2;
        clipRight = cx1;
        clipBottom = cx2;
        GL2 gl = GlRenderer.gl;
        gl.glEnable(GL2.GL_SCISSOR_TEST);
        if (clipLeft <= clipRight && clipTop <= clipBottom) {
            int glY = GlRenderer.scaleY(GlRenderer.canvasHeight)
                    - clipBottom;
            gl.glScissor(
                    clipLeft, glY, clipRight - clipLeft, clipBottom - clipTop);
        } else {
            gl.glScissor(0, 0, 0, 0);
        }
        clearSavedState();
    }

    /**
     * Draws in GL when a context exists and also writes the pixel buffer when one is set, so both
     * paths can run. The software loop ignores the clip, so the rectangle must lie inside the
     * buffer. With width 100, x 2, y 3 and w 4, it writes indexes 302 to 305 and then adds the gap
     * of 96 to reach 402.
     */
    static void fillRectWithPixels(int x, int y, int w, int h, int color) {
        if (GlRenderer.gl != null) {
            GlRenderer.setupOverlayFrame();
            float fx1 = (float) x;
            float fx2 = fx1 + (float) w;
            float fy = (float) (GlRenderer.canvasHeight - y);
            float fy2 = fy - (float) h;
            GL2 gl2 = GlRenderer.gl;
            gl2.glBegin(GL2.GL_TRIANGLE_FAN);
            gl2.glColor3ub((byte) (color >> 16), (byte) (color >> 8), (byte) (color));
            gl2.glVertex2f(fx1, fy);
            gl2.glVertex2f(fx1, fy2);
            gl2.glVertex2f(fx2, fy2);
            gl2.glVertex2f(fx2, fy);
            gl2.glEnd();
        }

        if (pixels != null) {
            int gap = width - w;
            int index = x + y * width;
            // Counting from -h up to 0 runs h rows; h or w of zero or less writes nothing.
            for (int j = -h; j < 0; j++) {
                for (int k = -w; k < 0; k++) {
                    pixels[index++] = color;
                }
                index += gap;
            }
        }
    }

    /**
     * Narrows the current clip and never widens it.
     */
    public static void setClipBounds(int x1, int y1, int x2, int y2) {
        setBounds(x1, y1, x2, y2);
    }

    public static void fillRect(int x, int y, int w, int h, int color) {
        fillRectWithPixels(x, y, w, h, color);
    }

    /**
     * Scales both corners with GlRenderer.scaleX and scaleY, clamps them to the scaled canvas and
     * replaces the clip; x2 and y2 are the exclusive far corner, not a size. Low edges are clamped
     * only at 0 and high edges only at the canvas size, so x1 past x2 is kept and leads to the
     * zero scissor.
     */
    static void clipRect(int x1, int y1, int x2, int y2) {
        int sx1 = GlRenderer.scaleX(x1);
        int sy1 = GlRenderer.scaleY(y1);
        int sx2 = GlRenderer.scaleX(x2);
        int sy2 = GlRenderer.scaleY(y2);
        if (sx1 < 0) sx1 = 0;
        if (sy1 < 0) sy1 = 0;
        if (sx2 > GlRenderer.scaleX(GlRenderer.canvasWidth)) {
            sx2 = GlRenderer.scaleX(GlRenderer.canvasWidth);
        }
        if (sy2 > GlRenderer.scaleY(GlRenderer.canvasHeight)) {
            sy2 = GlRenderer.scaleY(GlRenderer.canvasHeight);
        }
        clipLeft = sx1;
        clipTop = sy1;
        clipRight = sx2;
        clipBottom = sy2;
        GL2 gl = GlRenderer.gl;
        gl.glEnable(GL2.GL_SCISSOR_TEST);
        if (clipLeft <= clipRight && clipTop <= clipBottom) {
            int glY = GlRenderer.scaleY(GlRenderer.canvasHeight)
                    - clipBottom;
            gl.glScissor(
                    clipLeft, glY, clipRight - clipLeft, clipBottom - clipTop);
        } else {
            gl.glScissor(0, 0, 0, 0);
        }
        clearSavedState();
    }

    /**
     * Intersects the clip with the scaled rectangle, and each edge only moves inward. At unit
     * scale, a clip from 0 to 800 with bounds 100 to 900 becomes 100 to 800. Bounds that miss the
     * clip leave left past right, and the scissor becomes zero-sized.
     */
    static void setBounds(int x1, int y1, int x2, int y2) {
        int sx1 = GlRenderer.scaleX(x1);
        int sy1 = GlRenderer.scaleY(y1);
        int sx2 = GlRenderer.scaleX(x2);
        int sy2 = GlRenderer.scaleY(y2);
        if (clipLeft < sx1) clipLeft = sx1;
        if (clipTop < sy1) clipTop = sy1;
        if (clipRight > sx2) clipRight = sx2;
        if (clipBottom > sy2) clipBottom = sy2;
        GL2 gl = GlRenderer.gl;
        gl.glEnable(GL2.GL_SCISSOR_TEST);
        if (clipLeft <= clipRight && clipTop <= clipBottom) {
            int glY = GlRenderer.scaleY(GlRenderer.canvasHeight)
                    - clipBottom;
            gl.glScissor(
                    clipLeft, glY, clipRight - clipLeft, clipBottom - clipTop);
        } else {
            gl.glScissor(0, 0, 0, 0);
        }
        clearSavedState();
    }
}
