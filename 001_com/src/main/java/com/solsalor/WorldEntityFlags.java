package com.solsalor;

/**
 * While set, a world entity the server adds takes the local player aboard: the player moves into
 * the entity's view (LocalWorldEntity.readWorldEntities). Nothing in the files sets it. Plain field.
 */
final class WorldEntityFlags {

    static boolean attachLocalPlayer;

    private WorldEntityFlags() {
    }
}
