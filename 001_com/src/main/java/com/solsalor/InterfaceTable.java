/*
 * Static shared tables and text, set once when the class loads; slots holds 256 entries, each null
 * until assigned.
 */
package com.solsalor;

class InterfaceTable extends Node2 {
	public static final char[] EMPTY_CHARS = new char[0];
	static int[] intTable;
	static String[] stringTable = null;
	static String loadedLabel;
	static String emptyText;
	static Slot[] slots;

	static {
		loadedLabel = "Loaded interfaces";
		emptyText = "";
		slots = new Slot[256];
	}
}
