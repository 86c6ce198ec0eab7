package com.solsalor;

final class PointList {
	final int[] xCoords;
	final int[] yCoords;
	final int count;
	int mode;

	PointList() {
		// leading header bits are read and discarded
		BitStream.readBits(16);
		// Count ranges from 1 to 16: a set flag adds one to a 4-bit value, so 15 gives 16.
		count = BitStream.readBit() != 0
				? BitStream.readBits(4)
				+ 1 : 1;
		if (BitStream.readBit() != 0) {
			BitStream.readBits(8);
		}

		BitStream.readBits(2);

		// Mode bits exist only for several points; a single point leaves mode at 0.
		if (count > 1) {
			mode = BitStream.readBits(4);
		}
		xCoords = new int[count];
		yCoords = new int[count];
		for (int i2 = 0; i2 < count; i2++) {
			// each entry starts with 8 discarded bits before its x and y
			BitStream.readBits(8);
			xCoords[i2] = BitStream.readBits(8);
			yCoords[i2] = BitStream.readBits(8);
		}
	}
}
