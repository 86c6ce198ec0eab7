package com.solsalor;

/**
 * Members that stood in {@link InterfaceTable}: nothing calls them, and their bodies use names declared
 * in no file (Registry, WorldView.offset, applyOffset, Engine), so this file stays out of the build until they are.
 * The field registry goes with clear, which nulls it: its type Registry is declared in no file.
 */
final class InterfaceTableStatics {

	static Registry registry;

	static final void onInput(boolean skipOffset, WorldView view) {
		try {
			if (!skipOffset) {
				applyOffset(-10, -32, -21, view.offset);
			}

			++ClientContext.pressedKeyCount;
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
			InterfaceTable.intTable = null;
			InterfaceTable.loadedLabel = null;
			registry = null;
			InterfaceTable.stringTable = null;
			InterfaceTable.slots = null;
			InterfaceTable.emptyText = null;
			if (flag != 0) {
				InterfaceTable.intTable = null;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "" + flag + ')');
		}
	}
}
