package com.solsalor;

public class SpriteRenderer {

	// Dispatches to the alternate or default renderer depending on the current render mode.
	static final void render(int x, int y, int alpha, int width, int height) {
		if (RenderSettings.useAlternateRenderer) {
			AlternateRenderer.render(x, y, alpha, width, height);
		} else {
			DefaultRenderer.render(x, y, alpha, width, height);
		}
	}

	/**
	 * Same dispatch as render; the flag is read on every call, so a mode switch applies from the
	 * next draw.
	 */
	static final void renderAlt(int x, int y, int alpha, int width, int height) {
		if (RenderSettings.useAlternateRenderer) {
			AlternateRenderer.renderAlt(x, y, alpha, width, height);
		} else {
			DefaultRenderer.renderAlt(x, y, alpha, width, height);
		}
	}

// Holds the static caches, clears them, and renders a frame into a packed RGB buffer.

	static AdvancedMemoryCache spriteCache = new AdvancedMemoryCache(64);

	static AdvancedMemoryCache frameCache = new AdvancedMemoryCache(64);

	public static void clearCaches(boolean full) {
		spriteCache = null;
		frameCache = null;
		RenderBuffers.pixelCache = null;
		RenderBuffers.frameNBuffers = null;
	}

	int[] renderFrame(int width, boolean buggyframe, int height, double brightness, Frame frame, SpriteBase rsprite, boolean flipVertically) {
		Brightness.setBrightness(brightness);
		SpriteContext.sprite = rsprite;
		FrameContext.frame = frame;
		Raster.init(-1, width, height);
		for (int llllIIllll = 0; layers.length>llllIIllll; llllIIllll++) {
			layers[llllIIllll].begin(width, height, 250);
		}

		int[] renderArray = new int[width * height];

		int i;
		int j;
		int direction;
		if (!flipVertically) {
			direction = 1;
			i = 0;
			j = height;
		} else {
			direction = -1;
			j = -1;
			// Flipped rows run from height-1 down to 0; j is the exclusive stop.
			i = height - 1;
		}
		int l = 0;
		// ~j1 > ~width is simply j1 < width.
		for (int j1 = 0; ~j1 > ~width; j1++) {
			// When set, output is written column by column instead of row by row
			if (buggyframe) {
				l = j1;
			}

			int red[];
			int green[];
			int blue[];
			if (channelSource.monochrome) {
				red = green = blue = channelSource.getMonoColumn(j1, (byte)109);
			} else {
				int palette[][] = channelSource.getColumn(-1, j1);
				red = palette[0];
				green = palette[1];
				blue = palette[2];
			}
			for (int k1 = i; k1 != j; k1 += direction) {
				// Drop the low 4 bits, then clamp so the table index stays within 0..255.
				int k = red[k1] >> 4;

				int blu;
				int gre;

				if (k > 255)
					k = 255;
				if (~k > -1)
					k = 0;
				k = ColourLookup.crcTable[k];
				blu = blue[k1] >> 4;
				gre = green[k1] >> 4;

				if (gre > 255)
					gre = 255;
				if (0 > gre)
					gre = 0;
				// ~blu < -256 means blu > 255; the ~ tests at 67 and 80 mean "below zero".
				if (-256 > ~blu)
					blu = 255;
				gre = ColourLookup.crcTable[gre];
				if (-1 < ~blu)
					blu = 0;
				blu = ColourLookup.crcTable[blu];
				// Packs as 0xRRGGBB; looked-up 255, 128, 0 gives 0xFF8000.
				renderArray[l++] = (k << 16) + (gre << 8) + blu;

				if (buggyframe) {
					// Together with l++ this advances l by height per pixel, so output starts at
					// the column index and then moves height entries at a time.
					l += height - 1;
				}
			}
		}

		for (int k1 = 0; k1 < layers.length; k1++)
			layers[k1].end();

		return renderArray;
	}
}
