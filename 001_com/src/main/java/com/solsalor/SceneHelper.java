/*
 * Flushes queued keyboard events into the shared object flag array and computes a clamped height
 * from three layered samples; failures are rethrown wrapped with the method's arguments.
 */
package com.solsalor;

import java.util.Arrays;

final class SceneHelper {
	static int cachedIndex = -1;
	static String cachedTag = "<img=0>";

	/**
	 * Only key 37821 nulls the tag; other keys leave it unchanged.
	 */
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
			// A negative write index drops the queue: all flags reset and reading resumes at the
			// write index.
			if (KeyboardHandler.keyEventWriteIndex < 0) {
				Arrays.fill(ObjectDefinition.flags, false);
				KeyboardHandler.keyEventWriteIndex = KeyboardHandler.keyEventReadIndex;
			} else {
				// apply queued flag updates; a negative entry clears the complemented index
				while (KeyboardHandler.keyEventWriteIndex != KeyboardHandler.keyEventReadIndex) {
					int index = KeyboardHandler.keyEvents[KeyboardHandler.keyEventReadIndex];
					// The 0x7f mask wraps the read index over 128 slots, so 127 advances to 0.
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

	static int generateHeight(int x, int level, int y) {
		try {
			// If all three samples are 128 the bracket is 0 and the result is 35.
			int result = 35 + (int) (0.3 * (-128 + (StringNode.interpolateSample(4, y + 45365, x + 91923)
							+ (StringNode.interpolateSample(2, y + 10294, 37821 + x) - 128 >> 1)
							+ (StringNode.interpolateSample(1, y, x) - 128 >> 2))));
			// Levels below 110 skip the clamp and return 102.
			if (level < 110) {
				return 102;
			}
			// clamp to the range 10..60
			if (-11 >= ~result) {
				if (result > 60) {
					result = 60;
				}
			} else {
				result = 10;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fc.B(" + x + "," + level + "," + y + ")");
		}
	}
}
