package com.solsalor;

/**
 * Static methods that stood in {@link NameHashTable}, moved here unchanged: nothing calls them,
 * and their bodies use names that exist in no file (NameRegistry, NameEntry, ItemContainerStore,
 * ItemCatalog). Out of the build.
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

    /**
     * Sums paramId's value over every slot of the container, multiplied by quantity when
     * perQuantity is set. Quantity 5 with value 3 adds 15, otherwise 3. An unknown container gives
     * 0.
     */
    static int sumParam(int code, boolean perQuantity, int containerId, int paramId) {
        try {
            if(code != 10131) {
                reset((byte) 95);
            }
            ItemContainerImpl container = (ItemContainerImpl)ItemContainerStore.containers.get(containerId);
            int total = 0;
            if(null == container) {
                return 0;
            }
            for(int slot = 0; ~container.itemIds.length < ~slot; slot++) {
                // Ids outside 0 to itemCount - 1 are skipped, including negative ones.
                if(container.itemIds[slot] >= 0 && ItemCatalog.itemCount > container.itemIds[slot]) {
                    ItemDefinition def = ItemDefinition.fromItemId(container.itemIds[slot]);
                    if(null != def.modelParams) {
                        IntValueNode param = (IntValueNode)def.modelParams.get(paramId);
                        if(null != param) {
                            if(perQuantity) {
                                total += container.itemQuantities[slot] * param.value;
                            }
                            else {
                                total += param.value;
                            }
                        }
                    }
                }
            }
            return total;
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "od.B(" + code + "," + perQuantity + "," + containerId + "," + paramId + ")");
        }
    }
}
