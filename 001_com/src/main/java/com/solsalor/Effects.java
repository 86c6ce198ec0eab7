package com.solsalor;

/**
 * The game tick's effects (ClientGameTick.processGameTick): the queued sound effects, and the five
 * camera shake counters the tick advances.
 */
final class Effects {
    /** The camera shake counters, one a shake component, advanced once a tick. */
    static final int[] shakeCycles = new int[5];

    private Effects() {
    }

    /**
     * Once a tick, before the rest of the tick: the queued sound effects count their delays down
     * and those due start, heard from the local player. The argument plays no part.
     */
    static void process(int unused) {
        Player player = Client.localPlayer;
        SoundEffectQueue.process(player != null ? player.x : 0, player != null ? player.y : 0);
    }
}
