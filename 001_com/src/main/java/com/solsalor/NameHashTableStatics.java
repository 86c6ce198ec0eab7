package com.solsalor;

/**
 * A static method that stood in {@link NameHashTable}: nothing calls it, and
 * its body uses names that exist in no file (NameRegistry.entries, NameEntry.hash). Out of the build.
 * (The container param sum, sumParam, is in NameHashTable: its ItemContainerStore.containers is
 * ClientState.containers, the item containers by id that Client.getItemContainer reads, and its
 * ItemCatalog.itemCount is ItemDefinition.cacheSequence, the item count the item search
 * bounds its fromItemId scan with.)
 */
final class NameHashTableStatics {
    /**
     * Sends opcode 162 with the stored hash of the first entry matching the encoded name. It does
     * nothing if the registry is absent, the hash is zero, or no entry matches.
     */
    static void findEntry(String name) {
        if(null == NameRegistry.entries) {
            return;
        }
        long hash = NameEncoder.stringToLong(name);
        int i = 0;
        if(0 == hash) {
            return;
        }
        // scan for the entry whose hash matches the encoded name
        for(; NameRegistry.entries.length > i; i++) {
            if(~((NameEntry) NameRegistry.entries[i]).hash != ~hash) {
                continue;
            }
            break;
        }
        // ~i > ~length means i < length, which is true only when the loop broke on a match.
        if(~i > ~NameRegistry.entries.length && null != NameRegistry.entries[i]) {
            Network.outBuffer.writeOpcode(162);
            Network.outBuffer.writeLong(((NameEntry) NameRegistry.entries[i]).hash);
        }
    }
}
