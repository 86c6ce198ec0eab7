/*
 * Static state (a 32-entry int slot array, a 64-size record buffer, a separator), plus an id check
 * against a widget's target.
 */
package com.solsalor;

final class CacheTable extends Node2 {

	static int slotCount;

	static int[] slots = new int[32];

	static int nextIndex = 0;

	static String separator = " x ";

	static Buffer recordBuffer = new Buffer(64);

	static boolean ready = false;

	static boolean matches(int id, Widget2 widget) {
		try {
			if (id != widget.targetId)
				return false;
			// A match also sets the shared WidgetState timer to 250 before returning true.
			WidgetState.timer = 250;
			return true;
		} catch (RuntimeException e) {
			// Runtime errors, such as from a null widget, are rethrown wrapped with the arguments.
			throw ErrorReporter.wrap(e, "ud.B(" + id + "," + (widget != null ? "{...}" : "null") + ")");
		}
	}
	
}
