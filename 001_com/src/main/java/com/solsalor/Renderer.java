/*
 * Holds the shared static state of the 3D view and sends each drawing call to either the hardware
 * or the software rasterizer. Each draw method checks canRender, which needs setCanDraw(true) and
 * an initialized, enabled GlRenderer, and forwards to HardwareRasterizer or SoftwareRasterizer.
 * The 2D methods fillGradient and fillMasked blend straight into ClipDrawing.pixels through
 * setPixel. loadShaders takes the current 2D clip as the 3D viewport and sets the centre, which
 * setViewportCenter can later move. The static initializer fills the reciprocal and trigonometry
 * tables and builds the palette, and release drops those tables.
 */
package com.solsalor;

import java.util.HashSet;
import java.util.Set;

final class Renderer {
   private static final int[] sideCounts = new int[6];
   private static final int[] sideOffsets = new int[6];
   private static final int[][][] cells = new int[4][SceneData.SCENE_SIZE][SceneData.SCENE_SIZE];
   private static final Set<Integer> dirtyCells = new HashSet<>();
   public static short[][][] tileTypes;
   public static short[][][] tileData;
   public static byte[][][] tileFlags;
   public static int viewDistance = 25;

   // On the GPU canvas the destination alpha channel is blended too, so the overlay stays translucent
   static void setPixel(int[] pixels, int index, int color, int alpha) {
      if (Client.getInstance().isGpu() && pixels == ClipDrawing.pixels) {
         int a2 = pixels[index] >>> 24;
         // Multiplying by 32897 and shifting right by 23 divides by about 255 (255*32897 ≈ 2^23),
         // so the new alpha is old*(255-alpha)/255 + alpha. For example, an old alpha of 255 with
         // alpha 128 gives 127+128=255.
         a2 = a2 * (255 - alpha) * 32897 >>> 23;
         a2 += alpha;
         pixels[index] = color & 16777215 | a2 << 24;
      } else {
         pixels[index] = color;
      }
   }

   public static void fillGradient(int x, int y, int width, int height, int topRgb, int bottomRgb, int topAlpha, int bottomAlpha) {
      int canvasWidth = ClipDrawing.width;
      int clipLeft = ClipDrawing.clipLeft;
      int clipTop = ClipDrawing.clipTop;
      int clipRight = ClipDrawing.clipRight;
      int clipBottom = ClipDrawing.clipBottom;
      int[] pixels = ClipDrawing.pixels;
      if (width > 0 && height > 0) {
         int wStep = 0;
         // The 16.16 fixed-point step per row: wStep moves from 0 toward 65536 across the full
         // height, and the weights below run from 0 to 256.
         int hStep = 65536 / height;
         if (x < clipLeft) {
            width -= clipLeft - x;
            x = clipLeft;
         }

         if (y < clipTop) {
            // Rows cut off at the top still advance wStep, so the visible part keeps the shade it
            // would have in the unclipped rectangle.
            wStep += (clipTop - y) * hStep;
            height -= clipTop - y;
            y = clipTop;
         }

         if (x + width > clipRight) {
            width = clipRight - x;
         }

         if (y + height > clipBottom) {
            height = clipBottom - y;
         }

         int pixelDelta = canvasWidth - width;
         int pixelOffset = x + y * canvasWidth;

         // If clipping leaves height or width at zero or below, the loops run no times and nothing
         // is drawn.
         for (int h = -height; h < 0; h++) {
            int topWeight = 65536 - wStep >> 8;
            int bottomWeight = wStep >> 8;
            // Halfway down, the weights are 128 and 128; with topAlpha 255 and bottomAlpha 0 this
            // gives (32640 & 0xFF00) >>> 8 = 127. Rows whose alpha comes out as 0 are skipped but
            // still advance.
            int alpha = (topWeight * topAlpha + bottomWeight * bottomAlpha & 65280) >>> 8;
            if (alpha == 0) {
               pixelOffset += canvasWidth;
               wStep += hStep;
            } else {
               // Red and blue are mixed together under the 0xFF00FF mask and green is mixed on its
               // own, so a carry from one channel can't spill into the next. The row colour is
               // then premultiplied by alpha once, before the inner loop.
               int color =
                  (topWeight * (topRgb & 16711935) + bottomWeight * (bottomRgb & 16711935) & -16711936)
                     + (topWeight * (topRgb & 65280) + bottomWeight * (bottomRgb & 65280) & 16711680) >>> 8;
               int invAlpha = 255 - alpha;
               int pixelColor = ((color & 16711935) * alpha >> 8 & 16711935) + (alpha * (color & 65280) >> 8 & 65280);

               for (int wx = -width; wx < 0; wx++) {
                  int dstColor = pixels[pixelOffset];
                  // Each destination pixel is scaled by 255-alpha and added to the premultiplied
                  // colour, which is a standard source-over blend.
                  color = ((dstColor & 16711935) * invAlpha >> 8 & 16711935) + (invAlpha * (dstColor & 65280) >> 8 & 65280);
                  setPixel(pixels, pixelOffset++, pixelColor + color, alpha);
               }

               pixelOffset += pixelDelta;
               wStep += hStep;
            }
         }
      }
   }

   public static void fillMasked(int x, int y, int width, int height, int backgroundColor, int selectionColor, byte[] clusterSelectionPattern, int patternWidth) {
      int canvasWidth = ClipDrawing.width;
      int canvasHeight = ClipDrawing.height;
      int[] pixels = ClipDrawing.pixels;
      // Clips against the whole canvas, not ClipDrawing's clip rectangle. Here clipLeft and
      // clipTop are offsets into the rectangle, not canvas coordinates.
      if (x + width >= 0 && y + height >= 0 && x < canvasWidth && y < canvasHeight) {
         int clipLeft = 0;
         int clipTop = 0;
         if (x < 0) {
            clipLeft -= x;
            width += x;
         }

         if (y < 0) {
            clipTop -= y;
            height += y;
         }

         if (x + clipLeft + width > canvasWidth) {
            width = canvasWidth - x - clipLeft;
         }

         if (y + clipTop + height > canvasHeight) {
            height = canvasHeight - y - clipTop;
         }

         // The pattern must hold at least one full row of patternWidth bytes, or the modulo below
         // divides by zero.
         int selectionRowHeight = clusterSelectionPattern.length / patternWidth;
         int pixelOffset = canvasWidth - width;
         // When both colours are fully opaque, pixels are written directly with no blending.
         if (backgroundColor >>> 24 == 255 && selectionColor >>> 24 == 255) {
            int pixelIndex = x + clipLeft + (clipTop + y) * canvasWidth;

            for (int py = y + clipTop; py < y + clipTop + height; py++) {
               for (int px = x + clipLeft; px < x + clipLeft + width; px++) {
                  int color = 0;
                  // Pattern coordinates are measured from the rectangle's unclipped origin, so
                  // clipping doesn't shift the tiling.
                  int selection = clusterSelectionPattern[(px - x) % patternWidth + (py - y) % selectionRowHeight * patternWidth];
                  if (selection != 0) {
                     color = selectionColor;
                  } else {
                     color = backgroundColor;
                  }

                  pixels[pixelIndex++] = color;
               }

               pixelIndex += pixelOffset;
            }
         } else {
            int pixelIndex = x + clipLeft + (clipTop + y) * canvasWidth;

            for (int py = y + clipTop; py < y + clipTop + height; py++) {
               for (int ox = x + clipLeft; ox < x + clipLeft + width; ox++) {
                  int selection = clusterSelectionPattern[(ox - x) % patternWidth + (py - y) % selectionRowHeight * patternWidth];
                  int color = 0;
                  if (selection != 0) {
                     color = selectionColor;
                  } else {
                     color = backgroundColor;
                  }

                  int alpha = color >>> 24;
                  int invAlpha = 255 - alpha;
                  int dst = pixels[pixelIndex];
                  // Blends by the chosen colour's own alpha channel. Any non-zero pattern byte
                  // picks selectionColor.
                  color =
                     ((color & 16711935) * alpha + (dst & 16711935) * invAlpha & -16711936)
                           + (alpha * (color & 65280) + invAlpha * (dst & 65280) & 16711680) >> 8;
                  setPixel(pixels, pixelIndex++, color, alpha);
               }

               pixelIndex += pixelOffset;
            }
         }
      }
   }

	public static int defaultResolution = 512;

	public static int screenHeight;
	static int screenWidth;

	static int[] lightTable = new int[0x10000];
	static boolean disposed = false;
	static ExtendedTextureProvider hw;
	static TextureManager displayDevice;
	public static int scaleShift = 2;
	static int[] sinTable = new int[2048];
	static int[] reciprocalTable = new int[2048];
	public static final float[] SINF = new float[2048];
	public static final float[] COSF = new float[2048];
	static boolean rasterGouraudLowRes = true;

	static boolean canDraw = true;
	static int centerX;
	static int centerY;
	// The visible span around the centre, in screen pixels: set with the centre, read by the scene culling.
	static int viewMinX;
	static int viewMaxX;
	static int viewMinY;
	static int viewMaxY;

	static int[] cosTable = new int[2048];
	/**
	 * Pixel offset of the start of each viewport row in ClipDrawing.pixels, filled in by
	 * loadShaders.
	 */
	public static int[] viewport = new int[1024];

	public static boolean smoothShading = false;
	public static boolean wireframe = false;

	public static float brightness = 1.0f;

	static boolean outOfBounds = false;
	static final FlagBytes clipRect = new FlagBytes();
	static int frameCounter = 0;

	public static void setCanDraw(boolean canDraw2) {
		// Hardware drawing can only be switched on after GlRenderer is initialized. A request made
		// before that leaves canDraw false until setCanDraw is called again.
		if (canDraw2 && GlRenderer.initialized) {
			canDraw = true;
		} else {
			canDraw = false;
		}
	}

	public static boolean canRender() {
		return canDraw && GlRenderer.initialized && GlRenderer.enabled;
	}

	static float getBrightness() {
		return brightness;
	}

	/**
	 * The display device gets the raw value, while setBrightness stores a slightly jittered value
	 * and rebuilds the palette.
	 */
	static void applyBrightness(float brightness2) {
		if (displayDevice != null) {
			displayDevice.setBrightness(brightness2);
		}
		setBrightness(brightness2);
		SoftwareRasterizer.refreshTextures(0, 512);
	}

	static void loadShaders() {
		// The 3D view takes the 2D clip of the current target: its size, its centre, and the
		// offset of each of its rows in the target's pixels.
		screenWidth = ClipDrawing.clipRight - ClipDrawing.clipLeft;
		screenHeight = ClipDrawing.clipBottom - ClipDrawing.clipTop;
		// The array never shrinks and holds at least 1024 rows. A null after release is replaced
		// here.
		if (viewport == null || viewport.length < screenHeight) {
			viewport = new int[Math.max(screenHeight, 1024)];
		}
		for (int row = 0; row < screenHeight; row++) {
			// With clipLeft 10, clipTop 20 and a canvas width of 800, row 0 starts at offset
			// 20*800+10 = 16010.
			viewport[row] = (ClipDrawing.clipTop + row) * ClipDrawing.width + ClipDrawing.clipLeft;
		}
		updateCenters();
	}

	/**
	 * Only the software branch goes through drawShadedTriangle, so clipRect's tint is applied in
	 * software but not on the hardware path.
	 */
	static void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float z, float rw, float irw, int tc) {

		// Draw with the hardware renderer when available, otherwise in software
		if (canRender()) {
			HardwareRasterizer.fillTriangle(x1, y1, x2, y2, x3, y3, z, rw, irw, tc);
		} else {
			drawShadedTriangle(x1, y1, x2, y2, x3, y3, z, rw, irw, tc);
		}
	}

	static void drawPolygon(float zr, float rw, float irw, float x1, float y1, float z1, float x2, float y2, float z2, int color, int u1, int v1, int u2, int v2, int u3, int v3, int shadeA, int shadeB, int shadeC, int texture, int rgb, int alpha) {
		if (canRender()) {
			HardwareRasterizer.drawTexturedPolygon(
					zr, rw, irw, x1, y1, z1, x2, y2, z2, color, u1, v1, u2, v2, u3, v3, shadeA, shadeB, shadeC, texture, rgb, alpha);
		} else {
			// The software rasterizer gets int values truncated from the float arguments.
			SoftwareRasterizer.drawTexturedPolygonAlt(
					(int) zr, (int) rw, (int) irw, (int) x1, (int) y1, (int) z1, color, u1, v1, u2, v2, u3, v3, shadeA, shadeB, shadeC, texture, rgb, alpha);
		}
	}

	static void drawPolygonAlt(float zr, float rw, float irw, float x1, float y1, float z1, float x2, float y2, float z2, int color, int u1, int v1, int u2, int v2, int u3, int v3, int shadeA, int shadeB, int shadeC, int texture, int rgb, int alpha) {
		if (canRender()) {
			HardwareRasterizer.drawTexturedPolygon(zr, rw, irw, x1, y1, z1, x2, y2, z2, color, u1, v1, u2, v2, u3, v3, shadeA, shadeB, shadeC, texture, rgb, alpha);
		} else {
			SoftwareRasterizer.drawTexturedPolygonAlt((int) zr, (int) rw, (int) irw, (int) x1, (int) y1, (int) z1, color, u1, v1, u2, v2, u3, v3, shadeA, shadeB, shadeC, texture, rgb, alpha);
		}
	}

	static void drawTexturedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float fsX, float fsY, float qF, int tC, int transparentcolor, int texture, int texturewidth, int textureheight, int fcr, int fcg, int fcb, int bcr, int bcg, int bcb, int cr, int cg) {
		if (canRender()) {
			HardwareRasterizer.drawTexturedTriangle(x1, y1, x2, y2, x3, y3, fsX, fsY, qF, tC, transparentcolor, texture, texturewidth, textureheight, fcr, fcg, fcb, bcr, bcg, bcb, cr, cg);
		} else {
			SoftwareRasterizer.drawTexturedPolygonAlt(x1, y1, x2, y2, x3, y3, tC, transparentcolor, texture, texturewidth, textureheight, fcr, fcg, fcb, bcr, bcg, bcb, cr, cg);
		}
	}

	static void setHardware(ExtendedTextureProvider hardware2) {
		hw = hardware2;
	}

	/**
	 * The centre sits in the middle of the viewport, and the view bounds are relative to it. For a
	 * width of 765, centerX is 382, viewMinX is -382 and viewMaxX is 383.
	 */
	static void updateCenters() {
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		viewMinX = -centerX;
		viewMaxX = screenWidth
				- centerX;
		viewMinY = -centerY;
		viewMaxY = screenHeight
				- centerY;
	}

	static void drawShaded(float vx1, float vy1, float vz1, float vx2, float vy2, float vz2, float vx3, float vy3, float vz3, int color) {
		// A positive valueD tints the colour through SoftwareRasterizer.computeTint before either
		// path draws, so both renderers get the same colour.
		if (clipRect.valueD > 0) {
			int index = SoftwareRasterizer.computeTint(
					color,
					clipRect.valueA, clipRect.valueB, clipRect.valueC, clipRect.valueD
			);
			color = index;
		}

		if (canRender()) {
			HardwareRasterizer.fillProjectedTriangle(vx1, vy1, vz1, vx2, vy2, vz2, vx3, vy3, vz3, color);
		} else {
			SoftwareRasterizer.fillTriangle((int) vx1, (int) vy1, (int) vx2, (int) vy2, (int) vx3, (int) vy3, color);
		}
	}

	static void drawShadedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float z, float rw, float irw, int tc) {
		if (clipRect.valueD > 0) {
			int index = SoftwareRasterizer.computeTint(
					tc,
					clipRect.valueA, clipRect.valueB, clipRect.valueC, clipRect.valueD
			);
			tc = index;
		}

		if (canRender()) {
			HardwareRasterizer.fillTriangle(x1, y1, x2, y2, x3, y3, z, rw, irw, tc);
		} else {
			SoftwareRasterizer.fillTriangle(x1, y1, x2, y2, x3, y3, tc);
		}
	}

	static void setViewportCenter(int x, int y) {
		// Recovers the clip origin from the first row offset: 16010 on an 800-wide canvas gives
		// row 20 and column 10, so a centre of (400,300) becomes (390,280). loadShaders must have
		// run first.
		int position = viewport[0];
		int row = position / ClipDrawing.width;
		centerX = x - (position - row * ClipDrawing.width);
		centerY = y - row;
		viewMinX = -centerX;
		viewMaxX = screenWidth
				- centerX;
		viewMinY = -centerY;
		viewMaxY = screenHeight
				- centerY;
	}

	static void updateOutOfBounds(int x, int y, int z) {
		// The z value is checked against screenWidth, not a depth range.
		outOfBounds = x < 0 || x > screenWidth || y < 0 || y > screenHeight || z < 0 || z > screenWidth;
	}

	public static void setBrightness(float brightness) {
		Renderer.brightness = brightness;

		// Adds a small random jitter to the brightness
		Renderer.brightness += (0.03 * Math.random() - 0.015);
		// The HSL palette the rasterizers draw with is rebuilt at the new brightness.
		SoftwareRasterizer.refreshTextures(0, 512);
	}

	static void drawFlat(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int fcr, int fcg, int fcb) {
		if (canRender()) {
			HardwareRasterizer.drawGradientPolygon(x1, y1, z1, x2, y2, z2, x3, y3, z3, fcr, fcg, fcb);
		} else {
			SoftwareRasterizer.drawGradientTriangle((int) x1, (int) y1, (int) x2, (int) y2, (int) x3, (int) y3, fcr, fcg, fcb);
		}
	}

	static void drawFlatTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float z, float rw, float irw, int tc, int c1, int c2) {
		if (canRender()) {
			HardwareRasterizer.drawGradientTriangle(x1, y1, x2, y2, x3, y3, z, rw, irw, tc, c1, c2);
		} else {
			SoftwareRasterizer.drawGradientTriangle(x1, y1, x2, y2, x3, y3, tc, c1, c2);
		}
	}

	/**
	 * The scene's gouraud-shaded triangle: the corners' screen y, then x, then depth, and their
	 * HSL colours.
	 */
	static void drawShadedTriangle(float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int hsl1, int hsl2, int hsl3) {
		// Puts the y-first arguments back into x, y, z order for drawFlat; unlike the int
		// drawShadedTriangle, no clipRect tint is applied here.
		drawFlat(x1, y1, z1, x2, y2, z2, x3, y3, z3, hsl1, hsl2, hsl3);
	}

	/**
	 * The scene's textured triangle: the corners' screen y, x and depth, their HSL shades, the
	 * texture-space points and the texture id.
	 */
	static void drawTexturedTriangle(float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int hsl1, int hsl2, int hsl3,
			int px, int py, int pz, int mx, int my, int mz, int nx, int ny, int nz, int textureId) {
		// Arguments pass by position into the int overload, so the depths fill its fsX, fsY and qF
		// parameters and the shades and texture points fill the ones after.
		drawTexturedTriangle((int) x1, (int) y1, (int) x2, (int) y2, (int) x3, (int) y3, z1, z2, z3, hsl1, hsl2, hsl3, px, py, pz, mx, my, mz, nx, ny, nz, textureId);
	}

	/**
	 * loadShaders recreates only viewport; the reciprocal, sine and cosine tables stay null after
	 * this.
	 */
	public static void release() {
		viewport = null;
		lightTable = null;
		hw = null;
		reciprocalTable = null;
		sinTable = null;
		cosTable = null;
	}

	static {
		int i;
		// reciprocalTable[i] is 65536/i in 16.16 fixed point, and index 0 stays 0.
		for (i = 1; i < 2048; i++) {
			reciprocalTable[i] = 65536 / i;
		}
		for (i = 0; i < 2048; i++) {
			// The 2048 steps of 0.0030679615 radians span one full turn; the int tables hold sine
			// and cosine scaled by 65536.
			double d = Math.sin(i * 0.0030679615);
			double d1 = Math.cos(i * 0.0030679615);
			SINF[i] = (float) d;
			COSF[i] = (float) d1;
			sinTable[i] = (int) (65536.0 * d);
			cosTable[i] = (int) (65536.0 * d1);
		}
		// The palette is built once at class load, at the default brightness.
		SoftwareRasterizer.refreshTextures(0, 512);
	}
}
