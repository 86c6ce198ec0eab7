/*
 * A string-holding node with static helpers: one copies an int array, one bilinearly interpolates
 * grid weights from RegionNode, one rescales the low seven bits of a packed value; the remaining
 * statics are shared counters, tables and text.
 */
package com.solsalor;

final class StringNode extends Node2 {
    static int frameCounter = 0;
    static CacheSlot[] slotTable = new CacheSlot[2048];
    static int slotCount = 0;
    static int cursor;
    static int lastIndex = -1;
    static String baseUrl = "http://";

    /**
     * Null input gives null; otherwise a new array of the same length receives every element.
     */
    static int[] copyArray(int[] source) {
        if (null != source) {
            int[] copy = new int[source.length];
            System.arraycopy(source, 0, copy, 0, source.length);
            return copy;
        }
        return null;
    }

    static int interpolateSample(int scale,
            int x, int y) {
        int cellX = x / scale;
        int cellY = y / scale;
        // The mask equals y modulo scale only when scale is a power of two; for example, scale 8
        // and x 19 give cellX 2 and offsetX 3.
        int offsetY = y & scale - 1;
        int offsetX = -1 + scale & x;
        int topLeft = RegionNode.weight(cellX,
                cellY);
        int topRight = RegionNode.weight(cellX
                + 1, cellY);
        int bottomLeft = RegionNode.weight(cellX,
                1 + cellY);
        int bottomRight = RegionNode.weight(1
                + cellX, cellY + 1);
        // Blends each row across x first, then blends the two row results across y.
        return MathUtil.interpolate(MathUtil.interpolate(topLeft,
                topRight, offsetX, scale),
                MathUtil.interpolate(bottomLeft,
                bottomRight, offsetX, scale), offsetY, scale);
    }

	String value;

	public StringNode() {
	}

	StringNode(String value) {
		this.value = value;
	}

	static int pendingCount = 1;

	/*
	 * -2 yields a fixed marker, -1 clamps the factor itself to 2..126;
	 * otherwise the low 7 bits are scaled by the factor and clamped to 2..126.
	 */
	static int packSlot(int packed, int factor) {
		if (packed == -2)
			return 12345678;
		if (~packed == 0) {
			if (2 > factor)
				factor = 2;
			else if (~factor < -127)
				factor = 126;
			return factor;
		}
		// For example, packed 200 and factor 64 give (72 × 64) >> 7 = 36, which is then added to
		// 128.
		int scaled = (packed & 127) * factor >> 7;
		if (scaled < 2)
			scaled = 2;
		else if (scaled > 126)
			scaled = 126;
		// Keeps bits 7 to 15 of the input; higher bits and the sign are dropped.
		return (packed & 65408) + scaled;
	}

	static String[] slotNames = new String[750];
	static String[] slotLabels = new String[750];

	static int busyState = 0;
	static boolean ready = false;

	static String closeTag = "</col>";

	static int frameIndex;

	static int retryCount = 0;
}
