package com.solsalor;


/**
 * A static member that stood in {@link Model}: a cached load of the definition from archive 31 (getModel).
 * Nothing calls it, and the store it reads (CacheArchives) is declared in no file, so this file stays out of
 * the build.
 */
final class ModelStatics {

    /**
     * Looks in the cache first; on a miss it reads entry i of archive 31. When that entry has no
     * bytes, a default Model is still cached under i, so later calls return it without reading the
     * archive again.
     */
    static Model getModel(final int i) {
        final Model sprite = (Model)Caches.modelCache.get(i);
        if (sprite != null) {
            return sprite;
        }
        final byte[] bytes = CacheArchives.store.getFromCache(31, i);
        final Model model = new Model();
        if (bytes != null) {
            model.decode(new Buffer(bytes));
        }
        Caches.modelCache.put(model, i);
        return model;
    }
}
