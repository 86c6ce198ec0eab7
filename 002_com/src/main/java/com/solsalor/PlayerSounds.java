package com.solsalor;

/** The ambient sound a player gives out (AmbientSoundArea, WallObjectImpl.addSound). */
final class PlayerSounds {

    private PlayerSounds() {
    }

    /**
     * defaultValue while the player's currentState is its defaultState, else alternateValue:
     * IgnoreListHelper.resolveValue, under the name the sound callers use (they pass 0).
     */
    static int getSoundId(int guard, Player player) {
        return IgnoreListHelper.resolveValue(guard, player);
    }
}
