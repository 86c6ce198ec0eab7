package com.solsalor;

import java.math.BigInteger;

import net.runelite.api.events.NpcDespawned;

final class FractalRenderer extends TextureOperation {

	public static BigInteger	rsaExponent	= new BigInteger(System.getProperty("solsalor.rsa.exponent", "65537"));
	static String				underscore	= "_";
	static String				crossName	= "cross";
	static int[]				layoutOffsets	= { 0, 4, 4, 8, 0, 0, 8, 0, 0 };
	static String				loadedTexturesText	= "Loaded textures";
	private int					offsetX		= 0;
	// Maximum fractal iterations before declaring a point is in
	// the set.
	private int					maxIterations	= 20;

	// Fractal zoom factor. Higher values give a very large zooms
	// in the Mandelbrot set, lower values give a small zoom.
	private int					scale		= 1365;
	private int					offsetY		= 0;

	public FractalRenderer() {
		super(0, true);
	}

	@Override
	void decode(int code, Buffer source, boolean flag) {
		try {
			// Code 0 sets scale, 1 maxIterations, 2 offsetX and 3 offsetY. Any other code changes
			// nothing.
			if (-1 != ~code) {
				if (-2 != ~code) {
					if (~code != -3) {
						if (code == 3)
							offsetY = source.readValue();
					} else
						offsetX = source.readValue();
				} else
					maxIterations = source.readValue();
			} else
				scale = source.readValue();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "gm.A(" + code + ',' + (source != null ? "{...}" : "null") + ',' + flag + ')');
		}
	}

	@Override
	int[] getMonochromeOutput(int index, byte guard) {
		try {
			// Integrity check: divides by zero for unexpected guard values
			int step = -72 % ((30 - guard) / 36);
			int[] samples = monoCache.getRow(-16409, index);
			if (monoCache.dirty) {
				for (int idx = 0; ~TextureOperation.width < ~idx; idx++) {
					// A scale of zero read in decode makes this throw ArithmeticException,
					// which the catch wraps. With scale 1365, an input of 4096 maps to 12291,
					// about 3.0.
					int cImaginary = offsetY + (TextureOperation.yFractions[index] << 12) / scale;
					int cReal = offsetX + (TextureOperation.xFractions[idx] << 12) / scale;
					int zReal = cReal;
					int zImaginary = cImaginary;
					int i = 0;
					int zReal2 = cReal * cReal >> 12;
					int zImaginary2 = cImaginary * cImaginary >> 12;
					// Values use 12 fractional bits, so 4096 is 1.0. Iteration stops once the
					// squared magnitude of z reaches 16384 (4.0) or i reaches maxIterations.
					while (~(zReal2 + zImaginary2) > -16385 && ~i > ~maxIterations) {
						zImaginary = (zReal * zImaginary >> 12) * 2 + cImaginary;
						zReal = zReal2 - zImaginary2 + cReal;
						zReal2 = zReal * zReal >> 12;
						zImaginary2 = zImaginary * zImaginary >> 12;
						i++;
					}
					// Points with i at or above maxIterations - 1 count as inside the set and get
					// 0. Otherwise i is scaled into 0..4096; for example, i of 5 with 20
					// iterations gives 1024.
					samples[idx] = ~i > -maxIterations ? (i << 12) / maxIterations : 0;
				}
			}
			return samples;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "gm.D(" + index + ',' + guard + ')');
		}
	}

	public static void clearStatics(int code) {
		try {
			// Only code 9423 clears these fields, and later reads of them then see null.
			if (code == 9423) {
				rsaExponent = null;
				layoutOffsets = null;
				crossName = null;
				loadedTexturesText = null;
				underscore = null;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "gm.E(" + code + ')');
		}
	}
}
