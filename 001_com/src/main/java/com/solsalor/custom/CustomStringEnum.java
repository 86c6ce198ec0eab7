package com.solsalor.custom;

/**
 * A string enum given in code: EnumDefinition.applyOverrides gives the enum of id {@link #enumId}
 * these values, keyed by their positions.
 */
public enum CustomStringEnum {
    ;

    public final int enumId;
    public final String[] values;

    CustomStringEnum(int enumId, String... values) {
        this.enumId = enumId;
        this.values = values;
    }
}
