package com.solsalor;

/** The ambient sound a player gives out (AmbientSoundArea, WallObjectImpl.addSound). */
final class PlayerSounds {

    private PlayerSounds() {
    }

    /**
     * defaultValue while the player's currentState is its defaultState, else alternateValue (as
     * IgnoreListHelper.resolveValue, the excluded twin). The guard is the caller's.
     */
    static int getSoundId(int guard, Player player) {
        return player.currentState == player.defaultState ? player.defaultValue : player.alternateValue;
    }
}
