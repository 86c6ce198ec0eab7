package com.solsalor;

/**
 * The struct overrides given in code: StructDef.initParams gives each struct whose id matches an
 * entry that entry's text as param 689, and makes the values of the enum that the struct names as
 * param 690 the entry's data, keyed by position. No file lists any entry, so none is declared (as
 * for the enum overrides Kind and CustomStringEnum).
 */
enum ParamDef {
    ;

    private final int structId;
    /** Param 689's new text; null leaves the param as decoded. */
    private final String value;
    private final int[] data;

    ParamDef(int structId, String value, int... data) {
        this.structId = structId;
        this.value = value;
        this.data = data;
    }

    int getStructId() {
        return structId;
    }

    String getValue() {
        return value;
    }

    int[] getData() {
        return data;
    }
}
