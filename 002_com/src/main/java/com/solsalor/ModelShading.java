package com.solsalor;

final class ModelShading {

	private final int[] fileIds;
	private int[] modelIds;

	/*
	 * Builds RGBA pixel bytes from the colour and alpha operations.
	 */
	byte[] buildColorBytes(int width, int height, boolean padded, SpriteBase sprite, double scale, int key, ModelLoader data) {
		try {
			// The buffer holds 4 bytes per pixel in R, G, B, A order, e.g. 64x64 gives 16384
			// bytes.
			byte[] bytes = new byte[width * height * 4];
			if (key != 8839)
				return null;

			Brightness.set(scale);
			TextureLoaderHolder.loader = data;
			SpriteHolder.sprite = sprite;

			TextureDimensions.set(-32, width, height);

			// With the accepted key, every operation is prepared with 8839 - 8589 = 250.
			for (int i = 0; i < operations.length; i++)
				operations[i].prepare(width, height, key - 8589);

			int offsetCounter = 0;
			for (int xshift = 0; xshift < width; xshift++) {
				// with padded set, pixels are written column by column
				if (padded)
					offsetCounter = xshift << 2;

				int[] reds;
				int[] greens;
				int[] blues;
				if (colourOperation.monochrome) {
					int[] grays = colourOperation.getMonochromeRow(xshift, (byte) -98);

					reds = grays;
					greens = grays;
					blues = grays;
				} else {
					int[][] colors = colourOperation.getColourRow(-1, xshift);

					reds = colors[0];
					greens = colors[1];
					blues = colors[2];
				}

				int[] alphas;
				if (alphaOperation.monochrome) {
					alphas = alphaOperation.getMonochromeRow(xshift, (byte) -103);
				} else {
					alphas = this.alphaOperation.getColourRow(-1, xshift)[0];
				}

				// Rows are written from the last to the first, so each column's output starts with
				// the bottom row.
				for (int yshift = height - 1; yshift >= 0; yshift--) {
					// Channels carry 4 fractional bits. Clamping to 0..255 must happen before the
					// levelTable lookup, e.g. 4096 >> 4 = 256 becomes 255.
					int r = reds[yshift] >> 4;
					if (r > 255)
						r = 255;
					if (r < 0)
						r = 0;
					int g = greens[yshift] >> 4;
					if (g > 255)
						g = 255;
					int b = blues[yshift] >> 4;
					if (b > 255)
						b = 255;
					r = ColourLevels.levelTable[r];
					if (b < 0) {
						b = 0;
					}
					if (g < 0) {
						g = 0;
					}
					g = ColourLevels.levelTable[g];
					b = ColourLevels.levelTable[b];

					int a;
					// Any pixel that is black after levelling is made fully transparent, whatever
					// its alpha.
					if (r == 0 && g == 0 && b == 0) {
						a = 0;
					} else {
						a = alphas[yshift] >> 4;
						if (a > 255)
							a = 255;
						if (a < 0)
							a = 0;
					}

					bytes[offsetCounter++] = (byte) r;
					bytes[offsetCounter++] = (byte) g;
					bytes[offsetCounter++] = (byte) b;
					bytes[offsetCounter++] = (byte) a;
					// In padded mode the next pixel of the same column sits height * 4 bytes
					// further on.
					if (padded)
						offsetCounter += (height << 2) - 4;
				}
			}

			for (int j = 0; j < operations.length; j++) {
				operations[j].cleanup();
			}
			return bytes;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lc.F(" + width + "," + height + "," + padded + "," + (sprite != null ? "{...}" : "null") + "," + scale + "," + key + "," + (data != null ? "{...}" : "null") + ")");
		}
	}

	boolean isValid(boolean keep, SpriteBase sprite, ModelLoader loader) {
		try {
			for (int i = 0; i < modelIds.length; i++)
				if (!loader.isLoaded(modelIds[i]))
					return false;

			// modelIds is dropped only once every model is loaded, even when some file is not
			// ready yet.
			if (!keep)
				modelIds = null;

			for (int j = 0; j < fileIds.length; j++)
				if (!sprite.isReady(21, fileIds[j]))
					return false;

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lc.B(" + keep + "," + (sprite != null ? "{...}" : "null") + "," + (loader != null ? "{...}" : "null") + ")");
		}
	}

}
