package com.solsalor;

/**
 * Finds the constant stored under an id among the given constants.
 */
public final class EnumLookup {

    private EnumLookup() {
    }

    /**
     * The first constant whose id matches, or null when none does (WorldMapSection.findType's
     * search).
     */
    public static Coded findById(Coded[] values, int id) {
        return WorldMapSection.findType(values, id);
    }
}
