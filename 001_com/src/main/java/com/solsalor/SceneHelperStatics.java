package com.solsalor;

/**
 * A static member that stood in {@link SceneHelper}: a string read (it calls StringCodec.readString,
 * the name GroundItemStatics.readString is under). Nothing calls it, and StringCodec.readString is
 * declared in no file, so this file stays out of the build until it is. (generateHeight, the generated
 * tile height, is in SceneHelper: its TerrainNoise.sample is StringNode.interpolateSample.)
 */
final class SceneHelperStatics {
	static String readSmart(Buffer buffer) {
		return StringCodec.readString(buffer, 1, 32767);
	}
}
