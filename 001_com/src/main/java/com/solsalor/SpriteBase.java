/*
 * Abstract base for indexed sprites that stores size, original size and offset as plain fields
 * behind the IndexedSprite getters and setters. Subclasses supply the two draw methods and may
 * override upload. A static helper also links a Node2 into a list next to a target node.
 */
package com.solsalor;

import net.runelite.api.IndexedSprite;

abstract class SpriteBase implements IndexedSprite {
	abstract void drawWithAlpha(int x, int y, int value);

	abstract void draw(int x, int y);

	/**
	 * Hands the pixels to the GPU in GPU mode (KeyIndexTable.createArray calls it); a sprite drawn on
	 * the software canvas, which the GPU mode shows as it is, has nothing to hand over.
	 */
	void upload() {
	}

	/**
	 * Read and written directly by the accessors below, with no range checks.
	 */
	int	originalWidth;
	int	offsetX;
	int	originalHeight;
	int	height;
	int	width;
	int	offsetY;

	@Override
	public int getOffsetX() {
		return offsetX;
	}

	@Override
	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	@Override
	public int getOffsetY() {
		return offsetY;
	}

	@Override
	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public int getOriginalWidth() {
		return originalWidth;
	}

	@Override
	public void setOriginalWidth(int i) {
		originalWidth = i;
	}

	@Override
	public int getOriginalHeight() {
		return originalHeight;
	}

	@Override
	public void setOriginalHeight(int i) {
		originalHeight = i;
	}

	static long sequence = 0L;

	/**
	 * Despite its name, this places node just before target: node's next becomes target and its
	 * previous becomes target's previous.
	 */
	static final void linkAfter(Node2 node, Node2 target, int i) {
		try {
			// A node that already has a previous link is passed to unlink first, before its links
			// are overwritten.
			if (null != node.previous) node.unlink();
			node.next = target;
			node.previous = target.previous;
			// Only when i is -16 are the neighbours updated to point at node; otherwise just
			// node's own links change.
			if (i == -16) {
				node.previous.next = node;
				node.next.previous = node;
			}
		} catch (RuntimeException runtimeexception) {
			System.out.println("method1662 error");
			// Arguments appear as "{...}" or "null", so the message shows which were missing
			// without printing their contents.
			throw ErrorReporter.wrap(runtimeexception, "ok.C(" + (node != null ? "{...}" : "null") + ',' + (target != null ? "{...}" : "null") + ',' + i + ')');
		}
	}

}
