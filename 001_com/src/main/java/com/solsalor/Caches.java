package com.solsalor;

/**
 * The caches of decoded definitions, models and sprites, by what they hold.
 */
final class Caches {

    static AdvancedMemoryCache enumTypes = new AdvancedMemoryCache(128);
    /** The enums as the client shows them: read from group 31 with their overrides, or made in code (EnumDefinition.lookupEnumOrNull). */
    static AdvancedMemoryCache extendedEnumTypes = new AdvancedMemoryCache(128);
    static AdvancedMemoryCache floorTypes = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache idkTypes = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache locTypes = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache npcTypes = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache objTypes = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache paramTypes = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache seqTypes = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache spotAnimTypes = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache structTypes = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache varbitTypes = new AdvancedMemoryCache(64);
    /** Object definitions by object id. */
    static AdvancedMemoryCache objectCache = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache objects = new AdvancedMemoryCache(64);
    /** Decoded and lit models by model key. */
    static AdvancedMemoryCache modelCache = new AdvancedMemoryCache(50);
    static AdvancedMemoryCache models = new AdvancedMemoryCache(260);
    static AdvancedMemoryCache objectModels = new AdvancedMemoryCache(500);
    static AdvancedMemoryCache primaryCache = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache scriptValues = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache spriteCache = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache healthBarSprites = new AdvancedMemoryCache(64);
    static NodeHashTable pool = new NodeHashTable(32);

    private Caches() {
    }
}
