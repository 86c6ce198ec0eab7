/*
 * Resolves item definitions for a requested revision. Revision -1, and any case the branches below
 * don't match, goes to getItem. The two branches decode from their own archive, cache the result
 * under the item id, and return it after postProcess.
 */
package com.solsalor;
import java.util.HashMap;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

final class ItemDefinition implements ColorTextureOverride, ItemComposition {
    // item ids that are excluded from loading the older definitions
    static final HashMap<Integer, Boolean> boolOverrides = new HashMap<>();

    int itemId;
    boolean bankerStyle = false;

    static ItemDefinition getItemForVersion(int itemId, int revision) {
        if (revision == -1) {
            return getItem(itemId);
        }

        // older definitions are read from archive 10, newer ones from archive 42
        if (revision <= 474 && Client.revision > 474 && !boolOverrides.containsKey(itemId)) {
            ItemDefinition cached = (ItemDefinition) ItemCache.definitions.get(itemId);
            if (cached != null) {
                return cached;
            }

            byte[] data = ConfigArchive.getFile(10, itemId);
            ItemDefinition definition = new ItemDefinition();
            definition.itemId = itemId;
            // Marks definitions decoded from the older archive; the newer branch sets false.
            definition.bankerStyle = true;

            // Missing data still yields a cached, post-processed definition holding only defaults.
            if (data != null) {
                definition.decode(new ByteStream(data), false, itemId);
            }

            ItemCache.definitions.put(definition, itemId);
            return postProcess(definition);
        }

        if (revision > 474 && Client.revision > 474) {
            ItemDefinition cached = (ItemDefinition) ItemCache.definitions.get(itemId);
            if (cached != null) {
                return cached;
            }

            byte[] data = ConfigArchive.getFile(42, itemId);
            ItemDefinition definition = new ItemDefinition();
            definition.itemId = itemId;
            definition.bankerStyle = false;

            if (data != null) {
                definition.decode(new ByteStream(data), true, itemId);
            }

            ItemCache.definitions.put(definition, itemId);
            return postProcess(definition);
        }
        return getItem(itemId);
    }

    public static ItemDefinition getItem(int id) {
        return load(id, true);
    }

}
