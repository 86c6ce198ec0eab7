/*
 * A rectangular region node with an inclusive bounding box and a deque of clip-region children,
 * plus static helpers for bit reversal and a neighbourhood-weighted cell value. contains rejects
 * points outside the box before asking any child.
 */
package com.solsalor;

final class RegionNode extends Node2 {
	static int countA = 0;
	static int countB = 0;

	boolean flag;
	HashNodeDeque children;

	/**
	 * Inclusive bounds: contains accepts a point lying exactly on any edge.
	 */
	int minX;
	int maxX;
	int minY;
	int maxY;

	// Returns the lowest `count` bits of `bits` in reversed order.
	static int reverseBits(int count, int tag, int bits) {
		try {
			if (tag != -14314) return 116;
			int result = 0;
			// For count 3 and bits 0b110, the result goes 0, 1, 3, so 0b011 comes back.
			while (count-- > 0) {
				result <<= 1;
				result |= 1 & bits;
				bits >>>= 1;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bn.P(" + count + "," + tag + "," + bits + ")");
		}
	}

	public static void resetMenuWidth(byte b) {
		try {
			if (b != -46) MenuManager.menuWidth = 7;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bn.D(" + b + ")");

		}
	}

	// Weighted average of a cell and its eight neighbours.
	static int weight(int x, int y) {
		int corners = Npc.cell(x - 1, y - 1)
				+ Npc.cell(x + 1, y - 1)
				+ Npc.cell(x - 1, y + 1)
				+ Npc.cell(x + 1, y + 1);
		int edges = Npc.cell(x - 1, y)
				+ Npc.cell(x + 1, y)
				+ Npc.cell(x, y - 1)
				+ Npc.cell(x, y + 1);
		int center = Npc.cell(x, y);
		// Each group is divided before summing, so truncation happens per group; all cells 16
		// gives 4 + 8 + 4 = 16.
		return corners / 16 + edges / 8 + center / 4;
	}

	static boolean isDigit(int x, int y) {
		return y>=48 && y<=57;
	}

	boolean contains(int x, byte b, int y) {
		try {
			if (minY > y || y > maxY
					|| x < minX || x > maxX) {
				return false;
			}
			ClipRegion child = (ClipRegion) children.first();
			// Walks the children with first() and next(), returning true at the first one holding
			// the point.
			while (child != null) {
				if (child.containsPoint((byte) -45, x, y)) {
					return true;
				}
				child = (ClipRegion) children.next();
			}
			if (b != 97) {
				isDigit(-51, 82);
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bn.B(" + x
					+ "," + b + "," + y + ")");
		}
	}
}
