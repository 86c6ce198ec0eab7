package com.solsalor;


/**
 * A static member that stood in {@link SampleRecorder}: a node unlink by key (releaseNode). Nothing calls it,
 * and the table it looks in (NodeTable.find) is declared in no file, so this file stays out of the build.
 */
final class SampleRecorderStatics {

	static void releaseNode(
			int i, byte b) {
		try {
			// Only b above 12 unlinks anything.
			if (b > 12) {
				NodeTable.find(12, i).unlink();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jd.A(" + i + "," + b + ")");
		}
	}
}
