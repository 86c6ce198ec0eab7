package com.solsalor;

/**
 * Static members that stood in {@link ProjectileImpl}: nothing calls them
 * (resetRenderable only from removeRenderable), and they use names declared in no file
 * (RenderableCache, ItemEntry, SceneManager, WorldView.itemNodes and ItemNode's renderable fields,
 * SceneRasterizer.cache/ObjectDefinition.cache/ClientContext, PaletteSprite and
 * SpriteLoader.loadPaletteSprites). This file stays out of the build. (addItemNode is
 * in ProjectileImpl.) The 002 copies (ClientProjectile, same tags) tell what two of them do:
 * setPlaneAndClear (ra.F) ages out three caches, AnimationCache.cache.flush(amount),
 * ModelCache.cache.flush(amount) and SpriteCache.loader.flush(amount) there, of which only
 * ModelCache.cache (flush(int maxAge)) is built; getPaletteSprites has the form of the built
 * ProjectileImpl.getSprites and IndexedSpriteLoader.load (readSpriteData, then the sprites of the
 * group), but its SpriteLoader.loadPaletteSprites(archiveId) has no built twin (KeyIndexTable.createArray
 * takes a first index, not a group).
 */
final class ProjectileImplStatics {

    public static void resetRenderable(boolean clear) {
        try {
            if (clear) {
                RenderableCache.renderableHolder = null;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ra.C(" + clear + ')');
        }
    }

    static void removeRenderable(int tileX, ItemEntry item, byte check, int tileY, int plane, WorldView view) {
        try {
            ItemNode node = (ItemNode) view.itemNodes.getFirst();
            // Any check other than -73 also drops the shared renderable holder.
            if (check != -73) {
                resetRenderable(true);
            }

            while(null != node) {
                // ~a == ~b is the same test as a == b; tile coordinates are scaled by 128 to match
                // node units, so tileX 3 matches node.x 384.
                if (plane == node.plane && ~node.x == ~(tileX * 128) && 128 * tileY == node.y && ~item.itemId == ~node.item.itemId) {
                    // Renderables are released to the scene manager before the node is unlinked;
                    // only the first matching node is removed.
                    if (null != node.renderable) {
                        SceneManager.instance.release(node.renderable);
                        node.renderable = null;
                    }

                    if (null != node.renderableNext) {
                        SceneManager.instance.release(node.renderableNext);
                        node.renderableNext = null;
                    }

                    node.remove();
                    break;
                }

                node = (ItemNode) view.itemNodes.getNext();
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ra.E(" + tileX + ',' + (item != null ? "{...}" : "null") + ',' + check + ',' + tileY + ',' + plane + ')');
        }
    }

    static void setPlaneAndClear(byte check, int plane) {
        try {
            // Caches are cleared only when check is -25 or lower.
            if (check <= -25) {
                SceneRasterizer.cache.clear(plane);
                ObjectDefinition.cache.clear(plane);
                ClientContext.cache.clear(plane);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ra.F(" + check + ',' + plane + ')');
        }
    }

    static PaletteSprite[] getPaletteSprites(int unusedIndex, int archiveId, Archive archive) {
        // Returns null unless the archive check passes; unusedIndex is ignored.
        if (!Client.readSpriteData(archive, archiveId)) {
            return null;
        } else {
            return SpriteLoader.loadPaletteSprites(archiveId);
        }
    }
}
