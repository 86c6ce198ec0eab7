/*
 * Stores an integer rectangle as a public origin and size, and clips it against another rectangle.
 * merge runs the horizontal clip and then the vertical clip, and writes the overlap into the "to"
 * argument instead of into this rectangle.
 */
package com.solsalor;

public class IntRect {
	public int width;
	public int height;
	public int x;
	public int y;

	public IntRect(int originalX, int originalY, int originalWidth, int originalHeight) {
		this.setPosition(originalX, originalY);
		this.setSize(originalWidth, originalHeight);
	}

	public IntRect(int width, int height) {
		this(0, 0, width, height);
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * For example, this (0,0,10,10) merged with from (5,5,10,10) gives to (5,5,5,5): each axis
	 * loses the 5 units that lie left of or above from.
	 */
	public void merge(IntRect from, IntRect to) {
		this.mergeX(from, to);
		this.mergeY(from, to);
	}

	// Clips this bounds horizontally to "from" and stores the result in "to".
	void mergeX(IntRect from, IntRect to) {
		int tmp1;
		to.x = this.x;
		to.width = this.width;
		if (this.x < from.x) {
			tmp1 = to.width;
			to.width = tmp1 - (from.x - this.x);
			to.x = from.x;
		}
		// The right edge is taken from "to" after any left clip, so a span wider than "from" on
		// both sides is trimmed at both ends.
		if (to.getRight() > from.getRight()) {
			tmp1 = to.getRight();
			to.width = to.width - (tmp1 - from.getRight());
		}
		// When there is no overlap, for example x 0 width 3 against from.x 5, the width becomes
		// 3-5=-2 and is clamped to 0, and x stays at from.x.
		if (to.width < 0) {
			to.width = 0;
		}
	}

	// Clips this bounds vertically to "from" and stores the result in "to".
	void mergeY(IntRect from, IntRect to) {
		int tmp1;
		to.y = this.y;
		to.height = this.height;
		if (this.y < from.y) {
			tmp1 = to.height;
			to.height = tmp1 - (from.y - this.y);
			to.y = from.y;
		}
		if (to.getBottom() > from.getBottom()) {
			tmp1 = to.getBottom();
			to.height = to.height - (tmp1 - from.getBottom());
		}
		if (to.height < 0) {
			to.height = 0;
		}
	}

	/**
	 * The right edge is x plus width and lies one past the last column, so zero width gives right
	 * equal to x.
	 */
	int getRight() {
		return this.width + this.x;
	}

	int getBottom() {
		return this.height + this.y;
	}

	@Override
	public String toString() {
		String result = null;
		return result;
	}
}
