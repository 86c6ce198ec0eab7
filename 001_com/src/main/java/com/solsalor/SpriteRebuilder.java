/*
 * A HashNode subtype holding two ints, primary and secondary, assigned by its constructor.
 */
package com.solsalor;

final class SpriteRebuilder extends HashNode {

	static String labelB = "red:";
	static String labelA = "red:";
	int secondary;
	static int sequenceA = 0;
	static int sequenceB;
	static int sequenceC = 0;
	int primary;

	SpriteRebuilder(int primary, int secondary) {
		try {
			this.secondary = secondary;
			this.primary = primary;
		} catch (RuntimeException e) {
			// Failures are rethrown through ErrorReporter.wrap, tagged with both constructor
			// arguments.
			throw ErrorReporter.wrap(e, "lb.<init>(" + primary + "," + secondary + ")");
		}
	}

}
