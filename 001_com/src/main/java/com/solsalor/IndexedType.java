package com.solsalor;

/**
 * A constant that is looked up by the id it is stored under (see WorldMapSection.findType).
 */
public interface IndexedType {
    int getId();
}
