package com.solsalor;

final class CacheTable extends Node2 {

	static int slotCount;

	static int[] slots = new int[32];

	static int nextIndex = 0;

	static String separator = " x ";

	static RecordBuffer recordBuffer = new RecordBuffer(64);

	static boolean ready = false;

	/**
	 * Sets WidgetState.timer to 250 only on a match; a null widget fails and is rethrown wrapped.
	 */
	static boolean matches(int id, Widget2 widget) {
		try {
			if (id != widget.targetId)
				return false;
			WidgetState.timer = 250;
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ud.B(" + id + "," + (widget != null ? "{...}" : "null") + ")");
		}
	}
	
	public static void reset(final int key) {
		try {
			// Cleared before the guard, so separator is null even when the guard throws.
			separator = null;
			// throws ArithmeticException for any key from -7 to 103
			int guard = 54 % ((48 - key) / 56);
			slots = null;
			ResourceCache.entry = null;
			recordBuffer = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ud.C(" + key + ")");
		}
	}

	static void update(int code) {
		try {
			// Refresh runs for every code; only 14073 skips the reset.
			Renderer.instance.refresh();
			if (code != 14073)
				reset(9);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ud.A(" + code + ")");
		}
	}
}
