/*
 * Static helpers for matching widgets by id and for clearing or dropping shared caches; resetState
 * clears the main resource cache and, unless given 14073, also unloads this class's static
 * references.
 */
package com.solsalor;

final class WidgetCache
		extends Node2 {
	static int counter;
	static int slot = 0;
	static EntryTable entries = new EntryTable(64);
	static String separator = " x ";
	static boolean flag = false;
	static int[] buffer = new int[32];

	/**
	 * Returns true only when the ids match, and in that case also sets the interface refresh delay
	 * to 250.
	 */
	static boolean matchWidget(int id, Widget2 widget) {
		try {
			if (id != widget.id) {
				return false;
			} else {
				InterfaceState.refreshDelay = 250;
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ud.B(" + id + "," + (widget != null ? "{...}" : "null") + ")");
		}
	}

	static void resetState(int code) {
		try {
			ResourceCaches.mainCache.clearAll();
			if (code != 14073) {
				unload(9);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ud.A(" + code + ")");
		}
	}

	public static void unload(int code) {
		try {
			separator = null;
			int remainder = (48 - code) / 56 == 0 ? 0 : 54 % ((48 - code) / 56);
			buffer = null;
			ClientData.cachedValue = null;
			entries = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ud.C(" + code + ")");
		}
	}
}
