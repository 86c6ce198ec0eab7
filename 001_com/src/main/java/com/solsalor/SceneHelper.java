package com.solsalor;

import java.util.Arrays;

final class SceneHelper {
	static int cachedIndex = -1;
	static String cachedTag = "<img=0>";

	static String readSmart(Buffer buffer) {
		return StringCodec.readString(buffer, 1, 32767);
	}

	static int generateHeight(int x, int level, int y) {
		try {
			// With every noise sample at 128 the bracketed sum is 0, giving 35.
			int result = 35 + (int) (0.3 * (-128 + (TerrainNoise.sample(4, y + 45365, x + 91923)
							+ (TerrainNoise.sample(2, y + 10294, 37821 + x) - 128 >> 1)
							+ (TerrainNoise.sample(1, y, x) - 128 >> 2))));
			// Levels below 110 return 102 without clamping.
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
			throw ErrorWrapper.wrap(e, "fc.B(" + x + "," + level + "," + y + ")");
		}
	}

	public static void clearCachedTag(int key) {
		try {
			if (key == 37821) {
				cachedTag = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fc.A(" + key + ")");
		}
	}

	static void flushPending() {
		synchronized (InputMonitor.lock) {
			ScriptValue.cycleCount = CycleSnapshot.previous;
			IdleCounter.cycles++;
			// A negative write index clears every flag and discards queued entries.
			if (QueueState.writeIndex < 0) {
				Arrays.fill(ObjectDefinition.flags, false);
				QueueState.writeIndex = QueueCursor.readIndex;
			} else {
				// apply queued flag updates; a negative entry clears the complemented index
				while (QueueState.writeIndex != QueueCursor.readIndex) {
					int index = EventQueue.entries[QueueCursor.readIndex];
					// Entries form a ring of 128, so index 127 wraps to 0.
					QueueCursor.readIndex = 0x7f & 1 + QueueCursor.readIndex;
					if (0 <= index) {
						ObjectDefinition.flags[index] = true;
					} else {
						ObjectDefinition.flags[~index] = false;
					}
				}
			}
			CycleSnapshot.previous = CycleCounter.current;
		}
	}
}
