package com.solsalor;

final class Renderer {
	public static int defaultResolution = 512;

	public static int screenHeight;
	static int screenWidth;

	static int[] lightTable = new int[0x10000];
	static boolean disposed = false;
	static ExtendedTextureProvider hw;
	static DisplayDevice displayDevice;
	public static int scaleShift = 2;
	static int[] sinTable = new int[2048];
	static int[] reciprocalTable = new int[2048];
	public static final float[] SINF = new float[2048];
	public static final float[] COSF = new float[2048];
	static boolean rasterGouraudLowRes = true;

	static boolean canDraw = true;
	static int centerX;
	static int centerY;

	static int[] cosTable = new int[2048];
	public static int[] viewport = new int[1024];

	public static boolean smoothShading = false;
	public static boolean wireframe = false;

	public static float brightness = 1.0f;

	static boolean outOfBounds = false;
	static final FlagBytes clipRect = new FlagBytes();
	static int frameCounter = 0;

	public static void setCanDraw(boolean canDraw2) {
		// Drawing is only enabled while a hardware context exists, even when true is requested.
		if (canDraw2 && GameWindow.hardwareContext != null) {
			canDraw = true;
		} else {
			canDraw = false;
		}
	}

	public static boolean canRender() {
		// Hardware drawing also needs the software-only setting off. Otherwise every draw call
		// uses SoftwareRasterizer.
		return canDraw && GameWindow.hardwareContext != null && !RenderSettings.softwareOnly;
	}

	static float getBrightness() {
		return brightness;
	}

	/**
	 * The device gets the exact value. Textures 0 to 512 are then rebuilt so software-drawn
	 * textures pick up the jittered brightness.
	 */
	static void applyBrightness(float brightness2) {
		if (displayDevice != null) {
			displayDevice.setBrightness(brightness2);
		}
		setBrightness(brightness2);
		SoftwareRasterizer.refreshTextures(0, 512);
	}

	static void loadShaders() {
		SoftwareRasterizer.setClip(
				GameWindow.clipX1, GameWindow.clipY1, GameWindow.clipX2, GameWindow.clipY2);
	}

	static void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float z, float rw, float irw, int tc) {

		// Draw with the hardware renderer when available, otherwise in software
		if (canRender()) {
			HardwareRasterizer.fillTriangle(x1, y1, x2, y2, x3, y3, z, rw, irw, tc);
		} else {
			// The software path goes through drawShadedTriangle, which applies the clipRect tint.
			// The hardware path draws tc untinted.
			drawShadedTriangle(x1, y1, x2, y2, x3, y3, z, rw, irw, tc);
		}
	}

	static void drawPolygon(float zr, float rw, float irw, float x1, float y1, float z1, float x2, float y2, float z2, int color, int u1, int v1, int u2, int v2, int u3, int v3, int shadeA, int shadeB, int shadeC, int texture, int rgb, int alpha) {
		if (canRender()) {
			HardwareRasterizer.drawTexturedPolygon(
					zr, rw, irw, x1, y1, z1, x2, y2, z2, color, u1, v1, u2, v2, u3, v3, shadeA, shadeB, shadeC, texture, rgb, alpha);
		} else {
			// Floats are truncated to int, and the second vertex (x2, y2, z2) is not passed to the
			// software rasterizer.
			SoftwareRasterizer.drawTexturedPolygon(
					(int) zr, (int) rw, (int) irw, (int) x1, (int) y1, (int) z1, color, u1, v1, u2, v2, u3, v3, shadeA, shadeB, shadeC, texture, rgb, alpha);
		}
	}

	static void drawPolygonAlt(float zr, float rw, float irw, float x1, float y1, float z1, float x2, float y2, float z2, int color, int u1, int v1, int u2, int v2, int u3, int v3, int shadeA, int shadeB, int shadeC, int texture, int rgb, int alpha) {
		if (canRender()) {
			HardwareRasterizer.drawTexturedPolygonAlt(zr, rw, irw, x1, y1, z1, x2, y2, z2, color, u1, v1, u2, v2, u3, v3, shadeA, shadeB, shadeC, texture, rgb, alpha);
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

	static int getOffsetX() {
		// Column of the viewport offset. getScaleX returns the row of the same offset.
		return viewport[0] % GameWindow.width;
	}

	static void setHardware(ExtendedTextureProvider hardware2) {
		hw = hardware2;
	}

	static void updateCenters() {
		// Integer halving keeps the extra pixel on the right or bottom. Example: width 765 gives
		// minX -382 and maxX 383.
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		Camera.minX = -centerX;
		Frustum.maxX = screenWidth
				- centerX;
		SceneClip.minY = -centerY;
		Projection.maxY = screenHeight
				- centerY;
	}

	static void drawShaded(float vx1, float vy1, float vz1, float vx2, float vy2, float vz2, float vx3, float vy3, float vz3, int color) {
		// Tint is applied only when valueD is positive. The result indexes the 65536-entry
		// lightTable.
		if (clipRect.valueD > 0) {
			int index = SoftwareRasterizer.computeTint(
					color,
					clipRect.valueA, clipRect.valueB, clipRect.valueC, clipRect.valueD
			);
			color = lightTable[index];
		}

		if (canRender()) {
			HardwareRasterizer.fillProjectedTriangle(vx1, vy1, vz1, vx2, vy2, vz2, vx3, vy3, vz3, color);
		} else {
			SoftwareRasterizer.fillTriangle((int) vx1, (int) vy1, (int) vz1, (int) vx2, (int) vy2, (int) vz2, color);
		}
	}

	static void drawShadedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float z, float rw, float irw, int tc) {
		if (clipRect.valueD > 0) {
			int index = SoftwareRasterizer.computeTint(
					tc,
					clipRect.valueA, clipRect.valueB, clipRect.valueC, clipRect.valueD
			);
			tc = lightTable[index];
		}

		if (canRender()) {
			HardwareRasterizer.fillTriangle(x1, y1, x2, y2, x3, y3, z, rw, irw, tc);
		} else {
			SoftwareRasterizer.fillTriangle(x1, y1, x2, y2, x3, y3, tc);
		}
	}

	static void setViewportCenter(int x, int y) {
		// viewport[0] is a linear pixel offset. Example: width 765 and offset 1550 give row 2 and
		// column 20, so centerX = x - 20 and centerY = y - 2.
		int position = viewport[0];
		int row = position / GameWindow.width;
		centerX = x - (position - row * GameWindow.width);
		centerY = y - row;
		Camera.minX = -centerX;
		Frustum.maxX = screenWidth
				- centerX;
		SceneClip.minY = -centerY;
		Projection.maxY = screenHeight
				- centerY;
	}

	static void updateOutOfBounds(int x, int y, int z) {
		outOfBounds = x < 0 || x > screenWidth || y < 0 || y > screenWidth || z < 0 || z > screenWidth;
	}

	public static void setBrightness(float brightness) {
		Renderer.brightness = brightness;

		// Adds a small random jitter to the brightness
		Renderer.brightness += (0.03 * Math.random() - 0.015);
	}

	static int getScaleX() {
		return viewport[0] / GameWindow.width;
	}

	static void drawFlat(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int fcr, int fcg, int fcb) {
		if (canRender()) {
			HardwareRasterizer.drawGradientPolygon(x1, y1, z1, x2, y2, z2, x3, y3, z3, fcr, fcg, fcb);
		} else {
			SoftwareRasterizer.drawGradientTriangle((int) x1, (int) y1, (int) z1, (int) x2, (int) y2, (int) z2, fcr, fcg, fcb);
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
	 * SINF and COSF are final and stay allocated. Any later use of the nulled tables throws
	 * NullPointerException.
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
		// Angle step is 2π/2048, so 2048 indices make one full turn. Index 512 is a quarter turn:
		// SINF is 1.0 and sinTable is 65536 (16.16 fixed point).
		for (i = 1; i < 2048; i++) {
			// Index 0 is skipped to avoid dividing by zero and stays 0. Example:
			// reciprocalTable[3] = 65536 / 3 = 21845.
			reciprocalTable[i] = 65536 / i;
		}
		for (i = 0; i < 2048; i++) {
			double d = Math.sin(i * 0.0030679615);
			double d1 = Math.cos(i * 0.0030679615);
			SINF[i] = (float) d;
			COSF[i] = (float) d1;
			sinTable[i] = (int) (65536.0 * d);
			cosTable[i] = (int) (65536.0 * d1);
		}
	}
}
