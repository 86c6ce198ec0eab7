package com.solsalor;

/**
 * Counts of the scene load's object pass (LocDefinition.decodeObjects): brokenCount, the placed
 * objects found with models not ready yet. Only counted; nothing reads it.
 */
final class ObjectLoadStats {
    static int brokenCount;

    private ObjectLoadStats() {
    }
}
