package com.solsalor.core.model;

/**
 * The kind an item {@link Group} is of; {@link Group#itemsOf} collects the items of the groups of
 * one kind.
 */
public enum Kind
{
    ;

    /** The enum whose entries EnumDefinition.applyOverrides replaces with the items of this kind. */
    private final int enumId;

    Kind(int enumId)
    {
        this.enumId = enumId;
    }

    public int getEnumId()
    {
        return enumId;
    }
}
