package com.solsalor;

/** The tiles' part of the game tick (ClientGameTick.processGameTick), after the loc spawn timers. */
final class TileUpdates {

    private TileUpdates() {
    }

    /**
     * Once a tick: the sound areas of the locs on the top-level view's tiles follow the listener,
     * the local player (AmbientSoundArea.updateAll). The guard plays no part.
     */
    static void process(byte guard) {
        WorldView view = Client.topLevelWorldView;
        Player player = Client.localPlayer;
        if (view != null && player != null) {
            AmbientSoundArea.updateAll(view, view.plane, player.x, player.y);
        }
    }
}
