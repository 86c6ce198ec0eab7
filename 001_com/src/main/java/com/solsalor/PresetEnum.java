package com.solsalor;

/**
 * Enum value lists given in code: EnumDefinition.applyOverrides makes the values of the enum of id
 * {@link #enumId} this preset's entries, in order (keys and lookup table stay as decoded). No file
 * lists any preset, so none is declared (as for Kind and CustomStringEnum).
 */
enum PresetEnum {
    ;

    final int enumId;
    private final IntValueNode[] entries;

    PresetEnum(int enumId, int... values) {
        this.enumId = enumId;
        this.entries = new IntValueNode[values.length];
        for (int i = 0; i < values.length; i++) {
            entries[i] = new IntValueNode(values[i]);
        }
    }

    IntValueNode[] getEntries() {
        return entries;
    }
}
