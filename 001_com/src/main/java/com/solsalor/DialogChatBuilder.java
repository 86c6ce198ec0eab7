package com.solsalor;

final class DialogChatBuilder {
	private static final String[] settingsCommands = new String[]{":lcaon:", ":lcaoff:", ":newmenu:", ":oldmenu:", ":newhits:", ":oldhits:", ":newhealthbars:", ":oldhealthbars:", ":634markers:", ":554markers:", ":oldmarkers:", ":orbson:", ":orbsoff:", ":newcursors:", ":oldcursors:", ":tweeningon:", ":tweeningoff:", ":hdon:", ":hdoff:", ":censoron:", ":censoroff:", ":newcursorson:", ":newcursorsoff:", ":2frame:", ":1frame:", ":0frame:", ":fson:", ":fsoff:", ":fson2:", ":fsoff2:", ":timerson:", ":timersoff:"};
	private static final String[] presenceCommands = new String[]{":d_details:", ":d_state:", ":d_key:", ":d_start:"};
	public static long lastUpdateTime = 0L;
	public static int messageIndex = -1;
	public static String pendingMessage = "";
	static int counter = 0;
	static byte[][][] overlayRotations;
	static PanelState defaultState = new PanelState();
	static short minimumValue = Short.MAX_VALUE;
	static int frameCount = 0;
	static int lastIndex = 0;
	static Widget2 currentPanel = null;
	private static int scratchIndex = 0;
	public static boolean enabled = false;

	// Flag 8 on the tile forces plane 0; otherwise drop one plane when the bridge flag (2) is set on plane 1.
	static int adjustPlane(int localY, final int localX, final int plane, final WorldView world) {
		return (8 & world.tileFlags[plane][localX][localY]) == 0
				? (plane > 0 && (world.tileFlags[1][localX][localY] & 2) != 0 ? plane + -1 : plane)
				: 0;
	}

	static void dispatchChecked(long[] keys, Object[] values, int seed) {
		try {
			// Any seed from -23 to 79 makes the divisor zero, so the modulo throws
			// ArithmeticException and the catch below reports it.
			int guard = 38 % ((seed - 28) / 52);
			// Passes the last valid index of keys. An empty array gives -1, and a null array
			// throws before the call.
			Dispatcher.dispatch(keys.length - 1, keys, 122, 0, values);
		} catch (RuntimeException ex) {
			// Only whether each array is null is recorded, never its contents.
			throw ErrorReporter.report(ex, "ac.E(" + (keys != null ? "{...}"
					: "null") + "," + (values != null ? "{...}" : "null") + "," + seed + ")");
		}
	}

	static void clearTile(byte seed, int id) {
		try {
			// Any seed from -6 to 58 makes the divisor zero, and the resulting ArithmeticException
			// goes to the report below.
			int guard = -51 % ((26 - seed) / 33);
			TileOps.select(1, id).clear();
		} catch (RuntimeException ex) {
			throw ErrorReporter.report(ex, "ac.D(" + seed + "," + id + ")");
		}
	}

	static int findLabelIndex(final String label, final int seed) {
		try {
			if (label == null) {
				return -1;
			} else {
				// Case-insensitive scan of only the first labelCount entries. With duplicates, the
				// lowest index wins.
				for (int index = 0; Labels.labelCount > index; ++index) {
					if (label.equalsIgnoreCase(WallObjectImpl.labelBuffer[index])) {
						return index;
					}
				}

				return -1;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.report(ex, "ac.B(" + (label != null ? "{...}" : "null") + "," + seed + ")");
		}
	}

}
