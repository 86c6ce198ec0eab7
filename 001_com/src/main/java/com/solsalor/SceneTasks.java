package com.solsalor;

/** The scene's part of the game tick (ClientGameTick.processGameTick). */
final class SceneTasks {

    private SceneTasks() {
    }

    /** Once a tick in game: the world entities of every view move, turn and animate (LocalWorldEntity.advanceAll). */
    static void tick() {
        LocalWorldEntity.advanceAll();
    }
}
