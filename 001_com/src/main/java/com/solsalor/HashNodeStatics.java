package com.solsalor;

/**
 * Static members that stood in {@link HashNode} but have nothing to do with nodes: the display-mode
 * list, the effect archive handed to its owner and the event-queue drain. Nothing calls them under
 * these names, and the classes they use exist nowhere yet, so this file stays out of the build
 * until they do. (The cache release, clearCaches, compiles and is back in HashNode.)
 */
final class HashNodeStatics {

    static final void runSafely(byte key) {
        try {
            // A key from -110 to -16 makes the divisor 0, so the ArithmeticException is wrapped
            // below and the queue is not drained.
            int i = -122 % ((key + 63) / 48);

            Engine.queue.drain();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ab.G(" + key + ")");
        }
    }
    static final SpriteInfo[] getImages(byte key) {
        try {
            if (key != 28) {
                HashNode.flags = null;
            }

            // The list is built only once; later calls return this same cached array until
            // ImageCache.images is cleared.
            if (ImageCache.images == null) {
                SpriteInfo[] source = ImageLoader.fetch(Assets.assetKey);
                SpriteInfo[] unique = new SpriteInfo[source.length];
                int count = 0;

                nextImage:
                for (int idx = 0; idx < source.length; ++idx) {
                    SpriteInfo img = source[idx];
                    // Keeps images at least 800x600 with bit depth 0 or less, or 24 or more;
                    // ~width <= -801 holds exactly when width >= 800.
                    if ((0 >= img.bitDepth || img.bitDepth >= 24) && (~img.width <= -801) && (600 <= img.height)) {
                        // One entry per resolution, preferring the higher bit depth
                        for (int k = 0; k < count; ++k) {
                            SpriteInfo other = unique[k];
                            if (img.width == other.width && (~other.height == ~img.height)) {
                                // Same as bitDepth > other.bitDepth, so a tie keeps the entry seen
                                // first.
                                if (~img.bitDepth < ~other.bitDepth) {
                                    unique[k] = img;
                                }
                                continue nextImage;
                            }
                        }

                        unique[count++] = img;
                    }
                }

                ImageCache.images = new SpriteInfo[count];
                System.arraycopy(unique, 0, ImageCache.images, 0, count);
                int[] sizes = new int[ImageCache.images.length];

                for (int idx = 0; ImageCache.images.length > idx; ++idx) {
                    SpriteInfo img = ImageCache.images[idx];
                    // Pixel area is the sort key, e.g. 800 x 600 gives 480000.
                    sizes[idx] = img.height * img.width;
                }

                ImageSorter.sort(21, sizes, ImageCache.images);
            }

            return ImageCache.images;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ab.M(" + key + ")");
        }
    }
    static final void applyEffectType(Archive effectType) {
        EffectOwner.effectType = effectType;
    }
}
