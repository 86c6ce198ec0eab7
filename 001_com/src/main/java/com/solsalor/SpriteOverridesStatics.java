package com.solsalor;


/**
 * A static member that stood in {@link SpriteOverrides}: a world view update (updateWorldView). Nothing
 * calls it, and what it uses (SceneState.current, applyWorldView) is declared in no file, so this file
 * stays out of the build. (The outgoing request with the reset of its state, resetState (gd.D), is in
 * SpriteOverrides: after writing to the reset Network.outBuffer it sets the four fields the built login
 * request ItemNode.sendPacket (da.B) sets, with the same values: its SessionState.phase = 1,
 * ChatInput.state = 0 and InterfaceState.focusedIndex = -3 next to the shared LocType.tickCount = 0 are
 * Network.loginStage = 1, loginTicks = 0 and loginStatus = -3, the names 002's copy of da.B (CacheKey)
 * sets them by.)
 */
final class SpriteOverridesStatics {

    static void updateWorldView(int guard) {
        try {

            // Guard value: callers always pass -19761.
            if(guard != -19761) {
                // Only a non-matching guard applies the top-level world view, and that happens
                // before the scene update, which always runs.
                applyWorldView(Client.topLevelWorldView);
            }

            SceneState.current.update();
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "gd.B(" + guard + ")");
        }
    }
}
