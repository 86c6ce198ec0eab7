package com.solsalor;

/**
 * The models of the spot-animation types (LocType): the lit base model of each type by id, and
 * the posed, scaled and turned copies that callers ask to keep, by LocType.hashKey.
 */
final class LocModels {
    static AdvancedMemoryCache base = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache transformed = new AdvancedMemoryCache(64);

    private LocModels() {
    }
}
