package com.solsalor;

/**
 * The memory chat command's cache flush (ChatCommandHandler, RenderConfig.gcCommand): before the
 * collector runs, every cache of decoded definitions, models and sprites is emptied, so that what
 * they held can be collected; each is filled again as things are looked up.
 */
final class ClientLog {

    private ClientLog() {
    }

    /** The argument is the command's marker and changes nothing. */
    static void flushCaches(int marker) {
        AdvancedMemoryCache[] caches = {
                Caches.enumTypes, Caches.floorTypes, Caches.idkTypes, Caches.locTypes, Caches.npcTypes,
                Caches.objTypes, Caches.paramTypes, Caches.seqTypes, Caches.spotAnimTypes, Caches.structTypes,
                Caches.varbitTypes, Caches.objectCache, Caches.objects, Caches.modelCache, Caches.models,
                Caches.objectModels, Caches.primaryCache, Caches.scriptValues, Caches.spriteCache,
                Caches.healthBarSprites, ModelCaches.objectModels, ModelCaches.shapeCache, ModelCaches.cache,
                ModelCaches.modelCache, ModelCaches.npcModels, ModelCaches.litModels, ModelCaches.chatHeadModels,
                ModelCaches.mruNodeCache, ModelCaches.playerModels, Caches.extendedEnumTypes
        };
        for (AdvancedMemoryCache cache : caches) {
            if (cache != null) {
                cache.clear();
            }
        }
    }
}
