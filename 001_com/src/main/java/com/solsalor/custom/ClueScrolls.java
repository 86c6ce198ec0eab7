package com.solsalor.custom;

import com.solsalor.config.ClueTier;

/**
 * The clue scroll counts per tier that the enum entry count (EnumDefinition.getEntryCount) and
 * NodeHashTable.countEntries report for the clue tier ids 3981 to 3986.
 */
public final class ClueScrolls {

    /** The count of each tier, by its ordinal. */
    public static final int[] counts = new int[ClueTier.values().length];

    private ClueScrolls() {
    }

    public static int count(ClueTier tier) {
        return counts[tier.ordinal()];
    }
}
