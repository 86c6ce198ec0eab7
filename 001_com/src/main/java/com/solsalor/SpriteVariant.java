/*
 * A PixelSprite built from explicit geometry and pixels or from SpriteData, adding no behaviour of
 * its own.
 */
package com.solsalor;

final class SpriteVariant extends PixelSprite {

	SpriteVariant(int x, int y, int width, int height, int originX, int originY, int[] pixels, boolean alpha) {
		super(x, y, width, height, originX, originY, pixels, false, true);
	}

	SpriteVariant(SpriteData sprite) {
		super(sprite);
	}

}
