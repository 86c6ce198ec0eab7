package com.solsalor;

/**
 * An item icon drawn with the alpha its pixels carry: a pixel of 0 is left out, a pixel with no
 * alpha bits is copied, and one with alpha bits is blended over the target by them (0xff almost
 * opaque). It shares the pixels of the sprite it wraps.
 */
final class AlphaWrapper extends PixelSprite {

    AlphaWrapper(PixelSprite sprite) {
        super(sprite.currentWidth, sprite.currentHeight, sprite.offsetX, sprite.offsetY, sprite.width, sprite.height,
                sprite.pixels, false);
    }

    @Override
    void draw(int destX, int destY) {
        destX += this.offsetX;
        destY += this.offsetY;
        int top = Math.max(destY, ClipDrawing.clipTop);
        int bottom = Math.min(destY + this.height, ClipDrawing.clipBottom);
        int left = Math.max(destX, ClipDrawing.clipLeft);
        int right = Math.min(destX + this.width, ClipDrawing.clipRight);
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int pixel = this.pixels[(x - destX) + (y - destY) * this.width];
                if (pixel == 0) {
                    continue;
                }
                int index = x + y * ClipDrawing.width;
                int alpha = pixel >>> 24;
                if (alpha == 0) {
                    ClipDrawing.pixels[index] = pixel;
                    continue;
                }
                int under = ClipDrawing.pixels[index];
                int inverse = 256 - alpha;
                int rb = ((pixel & 0xff00ff) * alpha + (under & 0xff00ff) * inverse) >> 8 & 0xff00ff;
                int g = ((pixel & 0xff00) * alpha + (under & 0xff00) * inverse) >> 8 & 0xff00;
                ClipDrawing.pixels[index] = rb | g;
            }
        }
    }
}
