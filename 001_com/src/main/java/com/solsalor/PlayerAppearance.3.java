package com.solsalor;
import net.runelite.api.PlayerComposition;

final class PlayerAppearance implements PlayerComposition {

    /**
     * labelPattern is always cleared; the other statics only for key 8160.
     */
    public static void releaseState(int key) {
        try {
            labelPattern = null;
            if (key == 8160) {
                cachedKits = null;
                lookupKey = null;
                pendingSizes = null;
            }
        } catch (RuntimeException e) {
            throw Reporter.wrap(e,
                    "hh.H(" + key + ")");
        }
    }


    static String labelPattern = "%4";
    static String lookupKey = "::ld";
    static int[] cachedKits;
    int bodyType;
    boolean modified = false;
    private int[] colorIndices;
    static int[] pendingSizes;

    Model2 buildModel(int shade, int kitC, int kitA, int pose,
                      ObjectRef objectRef,
                      int frame, int kitB, int mode) {
        try {
            if (mode != -2012759707) {
                bodyType = -32;
            }
            // The three kit ids are packed into one cache key
            long cacheKey = kitA | (long) kitB << 16 | (long) kitC << 32;
            // Each id has 16 bits before the next id's bits; kitA=1, kitB=2, kitC=3 gives key
            // 0x300020001.
            Model2 model = (Model2) ModelCaches.cache.get(cacheKey);
            if (null == model) {
                int count = 0;
                ModelLoader[] parts = new ModelLoader[3];
                // If any kit is not ready, return null without caching, so a later call can try
                // again.
                if (!KitRegistry.kit(kitA)
                        .has(mode ^ 0x8807f34a) || !KitRegistry.kit(kitB)
                        .has(18991) || !KitRegistry.kit(kitC)
                        .has(18991)) {
                    return null;
                }
                ModelLoader partA = KitRegistry.kit(kitA)
                        .loadModel(true);
                if (null != partA) {
                    // Kits with no model are left out, and count holds only the parts filled in.
                    parts[count++] = partA;
                }
                ModelLoader partB = KitRegistry.kit(kitB)
                        .loadModel(true);
                if (partB != null) {
                    parts[count++] = partB;
                }
                ModelLoader partC = KitRegistry.kit(kitC)
                        .loadModel(true);
                if (partC != null) {
                    parts[count++] = partC;
                }
                ModelLoader builder = new ModelLoader(parts, count);
                // ~slot > -6 means slot < 5, so five color slots.
                for (int slot = 0; ~slot > -6; ++slot) {
                    // Same as colorIndices[slot] < length, so only indices inside the bank
                    // recolor.
                    if (~colorIndices[slot] > ~LoaderThread.shortCache[slot].length) {
                        // When modified is set, slot 4 takes baseColorC instead of its bank entry.
                        if (modified && slot == 4) {
                            builder.recolor(ItemContainerImpl.shortSlots[slot],
                                    (short) ItemDefinition.baseColorC);
                        } else {
                            builder.recolor(ItemContainerImpl.shortSlots[slot],
                                    LoaderThread.shortCache[slot][colorIndices[slot]]);
                        }
                    }
                    if (~ColorPalettes.colorBanks[slot].length
                            < ~colorIndices[slot]) {
                        builder.recolor(TextureTable.textures[slot],
                                ColorPalettes.colorBanks[slot][colorIndices[slot]]);
                    }
                }
                model = builder.finish(64,
                        768, -50, -10, -50);
                ModelCaches.cache.store(model,
                        cacheKey);
            }
            // This runs after the store, so the cache keeps the model without the objectRef
            // changes.
            if (null != objectRef) {
                model = objectRef.apply(model,
                        (byte) -86, shade, pose, frame);
            }
            return model;
        } catch (RuntimeException e) {
            throw Reporter.wrap(e,
                    "hh.J(" + shade + "," + kitC + "," + kitA + "," + pose + "," + (objectRef != null ? "{...}" : "null") + "," + frame + "," +
                    kitB + "," + mode + ")");
        }
    }
}
