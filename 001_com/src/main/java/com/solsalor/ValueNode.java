package com.solsalor;

/**
 * A texture's entry in TextureProviderImpl's secondary cache: the texture's slot value
 * (tileBrightness, as getSlotId gives it). When the texture could not be made ready, preloadTexture
 * trims it from the cache, so that the next request makes it again.
 */
final class ValueNode extends HashNode {
    final int value;

    ValueNode(int value) {
        this.value = value;
    }

    /** Drops this node from the cache that holds it. */
    void trimCache() {
        unlink();
    }
}
