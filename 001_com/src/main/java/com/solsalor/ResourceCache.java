/*
 * Static fields shared package-wide, each starting as null or zero.
 */
package com.solsalor;

final class ResourceCache {

	static Achievement2 achievement;
	static BufferedRandomFile randomFile = null;
	static int varbitIndex = 0;
	static int objectCount;
	static short table[][] = null;

}
