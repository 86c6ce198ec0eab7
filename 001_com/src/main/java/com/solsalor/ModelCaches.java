package com.solsalor;

/**
 * More model caches, by what they hold.
 */
final class ModelCaches {

    /** Object models and object model data, by model key. */
    static AdvancedMemoryCache objectModels = new AdvancedMemoryCache(500);
    /** Generated shapes (rings, cones...) by their key. */
    static AdvancedMemoryCache shapeCache = new AdvancedMemoryCache(50);
    /** Lit player models by appearance key. */
    static AdvancedMemoryCache cache = new AdvancedMemoryCache(260);
    /** Lit item models by item id. */
    static AdvancedMemoryCache modelCache = new AdvancedMemoryCache(50);
    /** Lit npc models by npc id. */
    static AdvancedMemoryCache npcModels = new AdvancedMemoryCache(50);
    /** Models lit with the default lighting (ground items, scenery), by model id. */
    static AdvancedMemoryCache litModels = new AdvancedMemoryCache(50);
    /** Lit npc chat head models by npc id. */
    static AdvancedMemoryCache chatHeadModels = new AdvancedMemoryCache(50);
    /** Player appearance models by appearance key. */
    static AdvancedMemoryCache mruNodeCache = new AdvancedMemoryCache(260);
    static AdvancedMemoryCache playerModels = new AdvancedMemoryCache(260);

    private ModelCaches() {
    }
}
