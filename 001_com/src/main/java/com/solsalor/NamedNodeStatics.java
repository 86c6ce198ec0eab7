package com.solsalor;

/**
 * Members that stood in {@link NamedNode}: nothing calls them, and their bodies use names declared
 * in no file (TextureStore, SpriteStore, ModelStore, SequenceStore, ObjectStore), so this file stays out of the build until they are.
 */
final class NamedNodeStatics {

    /**
     * Clears the shared caches when the given value is 63 or more.
     */
    static void validateIndex(int i) {
        try {
            if (i >= 63) {
                TextureStore.cache.clear();
                SpriteStore.cache.clear();
                ModelStore.cache.clear();
                SequenceStore.cache.clear();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "hb.D(" + i + ")");
        }
    }


    static void refresh() {
        ObjectStore.cache.clear();
    }
}
