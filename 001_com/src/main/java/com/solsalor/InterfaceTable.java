package com.solsalor;

class InterfaceTable extends Node2 {
	public static final char[] EMPTY_CHARS = new char[0];
	static int[] intTable;
	static String[] stringTable = null;
	static String loadedLabel;
	static String emptyText;
	static Registry registry;
	static Slot[] slots;

	static {
		loadedLabel = "Loaded interfaces";
		emptyText = "";
		slots = new Slot[256];
	}

	static final void onInput(boolean skipOffset, WorldView view) {
		try {
			if (!skipOffset) {
				applyOffset(-10, -32, -21, view.offset);
			}

			++InputState.pressedKeyCount;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "" + skipOffset + ')');
		}
	}

	static final void onByte(byte value) {
		try {
			Engine.activeHandler.reset();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "" + value + ')');
		}
	}

	// Releases the static tables and labels.
	public static void clear(int flag) {
		try {
			intTable = null;
			loadedLabel = null;
			registry = null;
			stringTable = null;
			slots = null;
			emptyText = null;
			if (flag != 0) {
				intTable = null;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "" + flag + ')');
		}
	}
}
