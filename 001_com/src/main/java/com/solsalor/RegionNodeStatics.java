package com.solsalor;

/**
 * Members that stood in {@link RegionNode}: nothing calls them, and their bodies use names declared
 * in no file (Engine), so this file stays out of the build until they are.
 */
final class RegionNodeStatics {

	static void step(int i, int i_38_)
	{
		try {
			// ~i is -1 only when i is 0, so any nonzero i resets the menu width first.
			if ((i ^ 0xffffffff) != -1) resetMenuWidth((byte) 73);
			Engine.core.draw(i_38_);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "bn.O(" + i + ","
				+ i_38_ + ')');
		}
	}

}
