package com.solsalor;

/**
 * A constant that is stored in the cache under an id and looked up by it (EnumLookup.findById).
 */
public interface Coded {
    int getId();
}
