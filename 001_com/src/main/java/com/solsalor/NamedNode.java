package com.solsalor;

/**
 * A node that carries a name.
 */
final class NamedNode extends Node2 {

    static int[] offsets = {160, 192, 80, 96, 0, 144, 80, 48, 160};

    /**
     * Name of the node.
     */
    String name;

    public NamedNode() {
    }

    NamedNode(String name, int format) {
        try {
            this.name = name;
        } catch (RuntimeException e) {
            // The context string records only whether name was null, never its text.
            throw ErrorReporter.wrap(e, "hb.<init>(" + (name != null ? "{...}" : "null") + "," + format + ")");
        }
    }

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


    public static void clearOffsets() {
        // Reads of offsets see null after this until it is reassigned.
        offsets = null;
    }
}
