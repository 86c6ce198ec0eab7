package com.solsalor;

import java.awt.Image;

/**
 * The key Graphics2DHD caches the GL copy of an AWT image under: the image itself and the
 * composite alpha it was drawn with (the copy bakes that alpha in).
 */
final class ImageKey {

    private final Image image;
    private final int alpha;

    ImageKey(Image image, int alpha) {
        this.image = image;
        this.alpha = alpha;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ImageKey)) {
            return false;
        }
        ImageKey key = (ImageKey) other;
        return key.image == image && key.alpha == alpha;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(image) * 31 + alpha;
    }
}
