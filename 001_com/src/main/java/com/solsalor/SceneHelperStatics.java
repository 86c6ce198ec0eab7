package com.solsalor;

/**
 * Static members that stood in {@link SceneHelper}: a string read (it calls StringCodec.readString, the
 * name GroundItemStatics.readString is under) and the generated tile height. Nothing calls them, and
 * TerrainNoise and StringCodec.readString are declared in no file, so this file stays out of the build
 * until they are.
 */
final class SceneHelperStatics {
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
			throw ErrorReporter.wrap(e, "fc.B(" + x + "," + level + "," + y + ")");
		}
	}
}
