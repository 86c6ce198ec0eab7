package com.solsalor;

import java.util.HashMap;
import java.util.Map;

/**
 * A hitsplat type past the built-in sprite table: the sprite it draws, and the parent type whose
 * sprite stands in when it has none. Definitions are kept by id; forId throws for an id that has
 * none, and the overlay then draws the first built-in sprite.
 */
final class HitsplatDefinition {

    static final Map<Integer, HitsplatDefinition> definitions = new HashMap<>();

    int spriteId = -1;
    int parentId = -1;

    static HitsplatDefinition forId(int id) {
        HitsplatDefinition definition = definitions.get(id);
        if (definition == null) {
            throw new IllegalArgumentException("no hitsplat definition " + id);
        }
        return definition;
    }

    AbstractSprite getSprite() {
        return spriteId < 0 ? null : Client.loadSprite(spriteId, Archive.spriteArchive);
    }

    HitsplatDefinition getParent() {
        return parentId < 0 ? null : definitions.get(parentId);
    }
}
