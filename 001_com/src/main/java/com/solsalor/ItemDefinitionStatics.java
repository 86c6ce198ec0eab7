package com.solsalor;

/**
 * A static member that stood in {@link ItemDefinition} but is no part of it and that nothing calls: a
 * cursor over a cached entry array. The holders it reads (CachedEntry, EntryCache.entries,
 * EntryCursor, ErrorHandler) exist nowhere, so this file stays out of the build until they do.
 */
final class ItemDefinitionStatics {

    /**
     * Returns the entry at the cursor, then advances the cursor. Returns null once the cursor
     * reaches the end of the array.
     */
    static CachedEntry nextEntry(int check) {
        try {
            if (EntryCache.entries.length > EntryCursor.index) {
                return EntryCache.entries[EntryCursor.index++];
            }
            if (check != 5422) {
                nextEntry(-66);
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "h.R(" + check + ")");
        }
    }
}
