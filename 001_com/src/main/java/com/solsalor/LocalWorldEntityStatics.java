package com.solsalor;

/**
 * Out of the build: three calls of LocalWorldEntity.readWorldEntities. They stood at the end
 * of the branch that moves the local player into a new world entity's view (WorldEntityFlags.attachLocalPlayer,
 * which nothing sets). `Sound` and `SoundBank` are in no file, and no file shows what the call does with its ten
 * values, so the lines cannot be made to compile; they wait here for that class.
 */
final class LocalWorldEntityStatics {

    private LocalWorldEntityStatics() {
    }

    static void attachLocalPlayerCalls(WorldView entityView) {
                    Sound.play(0, 3, 0, 3, -1, 59500, SoundBank.defaultData[10], 10, 0, entityView);
                    Sound.play(0, 5, 0, 3, -1, 59573, SoundBank.defaultData[10], 10, 0, entityView);
                    Sound.play(0, 4, 0, 3, -1, 59536, SoundBank.defaultData[10], 10, 0, entityView);
    }
}
