package com.solsalor;

/**
 * Finds a decoded sound audibility among the given ones by the audibility read from the data.
 */
final class EffectTypes {

    private EffectTypes() {
    }

    /** The entry with the audibility id, or null when none has it (WorldMapSection.findType's search). */
    static ObjectEffectType lookup(ObjectEffectType[] types, int id) {
        return (ObjectEffectType) WorldMapSection.findType(types, id);
    }
}
