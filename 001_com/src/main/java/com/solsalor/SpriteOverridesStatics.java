package com.solsalor;


/**
 * Static members that stood in {@link SpriteOverrides}: an outgoing message with a reset of session fields
 * (resetState) and a world view update (updateWorldView). Nothing calls them, and what they use (SessionState,
 * ChatInput, InterfaceState.focusedIndex, SceneState, applyWorldView) is declared in no file, so this file
 * stays out of the build.
 */
final class SpriteOverridesStatics {

	static void resetState(long x, int y) {
		try {
			// Rewinding pos first makes the buffer hold only this opcode and the long.
			Network.outBuffer.pos = 0;
			Network.outBuffer.writeOpcode(186);
			Network.outBuffer.writeLong(x);
			SessionState.phase = 1;
			// only the expected guard value also clears the related counters
			if (y == -28236) {
				ChatInput.state = 0;
				LocType.tickCount = 0;
				InterfaceState.focusedIndex = -3;
			}
		} catch (RuntimeException re) {
			throw ErrorReporter.wrap(re, "gd.D(" + x + "," + y + ")");
		}
	}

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
