/*
 * Keeps a hash key and links to its previous and next neighbours, and splices itself out of its
 * chain. Static helpers drop shared caches, or build once and cache a list of display sprites of
 * at least 800 by 600 with one entry per width and height pair.
 */
package com.solsalor;

import net.runelite.api.Node;

public class HashNode implements Node {
    long hash;
    HashNode next;
    HashNode previous;
    public static Object[] objectPool = new Object[1000];
    static int poolCount = 0;
    static boolean[] flags = new boolean[800];

    @Override
    public long getHash() {
        return this.hash;
    }

    @Override
    public Node getPrevious() {
        return this.previous;
    }

    @Override
    public Node getNext() {
        return this.next;
    }

    /**
     * Joins the two neighbours, then clears this node's links. A null previous means the node is
     * already detached, and next is assumed non-null whenever previous is set.
     */
    final void unlink() {
        if (null != this.previous) {
            this.previous.next = this.next;
            this.next.previous = this.previous;
            this.previous = null;
            this.next = null;
        }
    }
    /**
     * Same splice as unlink, but the node counts as detached when next is null, so previous must
     * be non-null whenever next is set.
     */
    public void remove() {
        if (this.next != null) {
            this.next.previous = this.previous;
            this.previous.next = this.next;
            this.previous = null;
            this.next = null;
        }
    }

    public boolean hasNext() {
        return this.next != null;
    }

    /**
     * After this call, any code that reads objectPool, flags or a world view's cachedData must
     * handle null.
     */
    public static void clearCaches() {
        HashNode.objectPool = null;
        for (WorldView worldView : (Iterable<WorldView>) Client.worldViews) {
            if (worldView != null) {
                worldView.cachedData = null;
            }
        }
        HashNode.flags = null;
    }

    static final SpriteInfo[] getImages(byte key) {
        try {
            if (key != 28) {
                HashNode.flags = null;
            }

            // The list is built only on the first call. Later calls return the cached array.
            if (ImageCache.images == null) {
                SpriteInfo[] source = GameWindow.loadSprites(GameShell.signLink);
                SpriteInfo[] unique = new SpriteInfo[source.length];
                int count = 0;

                nextImage:
                for (int idx = 0; idx < source.length; ++idx) {
                    SpriteInfo img = source[idx];
                    // Keeps images with a bit depth of 0 or less, or 24 or more. Since ~x equals
                    // -x-1, ~width <= -801 means a width of at least 800.
                    if ((0 >= img.bitDepth || img.bitDepth >= 24) && (~img.width <= -801) && (600 <= img.height)) {
                        // One entry per resolution, preferring the higher bit depth
                        for (int k = 0; k < count; ++k) {
                            SpriteInfo other = unique[k];
                            if (img.width == other.width && (~other.height == ~img.height)) {
                                // ~ reverses order, so an image with bit depth 32 replaces a
                                // stored one with 24.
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

                // sizes runs parallel to images, holding pixel area; for example 1024 by 768 gives
                // 786432.
                for (int idx = 0; ImageCache.images.length > idx; ++idx) {
                    SpriteInfo img = ImageCache.images[idx];
                    sizes[idx] = img.height * img.width;
                }

                Guard.invoke(21, sizes, ImageCache.images);
            }

            return ImageCache.images;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ab.M(" + key + ")");
        }
    }
}
