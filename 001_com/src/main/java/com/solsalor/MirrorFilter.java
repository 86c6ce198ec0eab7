/*
 * Texture operation that copies its one input with flips. When invert is set, each output row
 * reads the vertically mirrored source row; when useForward is set, the row is filled right to
 * left. Both flips apply to colour and monochrome rows alike. decode sets the two flags and the
 * monochrome mode from opcodes 0 to 2, and each row cache recomputes a row only while it is dirty.
 */
package com.solsalor;

final class MirrorFilter extends TextureOperation {
	private boolean useForward;
	private boolean invert;

	public MirrorFilter() {
		super(1, false);
		// Both flips stay on until decode reads a byte other than 1 for them.
		useForward = true;
		invert = true;
	}

	static int lastX;
	static float scale;

	static int frames = 0;

	@Override
	void decode(
			int i, Buffer reader,
			boolean flag) {
		try {
			// ~i == -1 means i == 0 and ~byte == -2 means byte == 1. Opcode 0 sets useForward, 1
			// sets invert and 2 sets monochrome; any other opcode reads nothing.
			if (~i == -1)
				useForward = ~reader.readUnsignedByte() == -2;
			else if (-2 == ~i)
				invert = ~reader.readUnsignedByte() == -2;
			else if (-3 == ~i)
				monochrome = ~reader.readUnsignedByte() == -2;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"ej.A(" + i + "," + (reader != null ? "{...}" : "null") + "," + flag + ")");
		}
	}

	@Override
	int[][] getColourOutput(
			int i, int y) {
		try {
			int[][] output = colourCache.getRows(
					(byte) 54, y);
			if (colourCache.dirty) {
				// Reads the source row, mirrored vertically when inverted
				int[][] input = getColourInput(
						!invert ? y : -y + TextureOperation.heightMask, 0, (byte) -105);
				int[] inputRed = input[0];
				int[] inputBlue = input[2];
				int[] inputGreen = input[1];
				int[] outputGreen = output[1];
				int[] outputBlue = output[2];
				int[] outputRed = output[0];
				// With useForward false, the row is copied in its own order.
				if (!useForward) {
					for (int x = 0;
							~x > ~TextureOperation.width;
							x++) {
						outputRed[x] = inputRed[x];
						outputGreen[x] = inputGreen[x];
						outputBlue[x] = inputBlue[x];
					}
				} else {
					// Copies the row mirrored horizontally
					for (int x = 0;
							x < TextureOperation.width;
							x++) {
						// Reads from the far end: with widthMask 127, x = 0 takes input[127].
						outputRed[x] = inputRed[-x + TextureOperation.widthMask];
						outputGreen[x] = inputGreen[-x + TextureOperation.widthMask];
						outputBlue[x] = inputBlue[-x + TextureOperation.widthMask];
					}
				}
			}
			return output;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"ej.T(" + i + "," + y + ")");
		}
	}

	@Override
	int[] getMonochromeOutput(
			int i, byte b) {
		try {
			// (b - 30) / 36 is 0 for every b from -5 to 65, so such a b throws
			// ArithmeticException, which the catch wraps; b must lie outside that range.
			int guard = -34 / ((b - 30) / 36);
			int[] output = monoCache
					.getRow(
							-16409, i);
			if (monoCache.dirty) {
				// Reads the source row, mirrored vertically when inverted
				int[] input = getMonochromeInput(
						0, (!invert ? i : (TextureOperation.heightMask
								- i)),
						32755);
				if (!useForward) {
					System.arraycopy(input, 0, output, 0,
							TextureOperation.width);
				} else {
					// Copies the row mirrored horizontally
					for (int x = 0;
							x < TextureOperation.width;
							x++)
						output[x] = input[-x + TextureOperation.widthMask];
				}
			}
			return output;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"ej.D(" + i + "," + b + ")");
		}
	}

}
