package com.solsalor;

/**
 * The kind of a world entity, stored by id (WorldEntityDefinition.getEntityKinds lists them in id
 * order).
 */
enum EntityType implements Coded {
    PLAYER(0),
    NPC(1),
    WORLD_ENTITY(2),
    DEFAULT(3);

    private final int id;

    EntityType(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }
}
