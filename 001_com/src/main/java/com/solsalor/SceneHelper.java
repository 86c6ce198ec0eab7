package com.solsalor;

import java.util.Arrays;

final class SceneHelper {
	static int cachedIndex = -1;
	static String cachedTag = "<img=0>";

	public static void clearCachedTag(int key) {
		try {
			if (key == 37821) {
				cachedTag = null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fc.A(" + key + ")");
		}
	}

	static void flushPending() {
		synchronized (KeyboardHandler.instance) {
			KeyboardHandler.typedReadIndex = KeyboardHandler.typedPollEnd;
			KeyboardHandler.idleTicks++;
			// A negative write index clears every flag and discards queued entries.
			if (KeyboardHandler.keyEventWriteIndex < 0) {
				Arrays.fill(ObjectDefinition.flags, false);
				KeyboardHandler.keyEventWriteIndex = KeyboardHandler.keyEventReadIndex;
			} else {
				// apply queued flag updates; a negative entry clears the complemented index
				while (KeyboardHandler.keyEventWriteIndex != KeyboardHandler.keyEventReadIndex) {
					int index = KeyboardHandler.keyEvents[KeyboardHandler.keyEventReadIndex];
					// Entries form a ring of 128, so index 127 wraps to 0.
					KeyboardHandler.keyEventReadIndex = 0x7f & 1 + KeyboardHandler.keyEventReadIndex;
					if (0 <= index) {
						ObjectDefinition.flags[index] = true;
					} else {
						ObjectDefinition.flags[~index] = false;
					}
				}
			}
			KeyboardHandler.typedPollEnd = KeyboardHandler.typedWriteIndex;
		}
	}
}
