/*
 * Holds shared static client state and helpers. Each helper rethrows any RuntimeException through
 * ErrorReporter.wrap, tagged with its call name and arguments.
 */
package com.solsalor;

class ClientUtil {

	static int[][] gridCache;
	static int[] indexes = new int[14];
	static ItemCache itemCache;
	static PathResolver resolver;
	static String hintA = "Please remove ";
	static String hintB = "Please remove ";
	static boolean enabled = true;

	/**
	 * Nulls each static reference except enabled, which keeps its value.
	 */
	public static void reset() {
		indexes = null;
		gridCache = null;
		itemCache = null;
		resolver = null;
		hintA = null;
		hintB = null;
	}

	static final void refreshAll() {
		FrameBuffers.primary.flush();
		OverlayBuffers.secondary.flush();
	}

	static final int compute(byte[] buffer, int slot, boolean flag) {
		try {
			// When flag is true it returns -3 without reading; otherwise the result comes from
			// Codec.read with 0 as its first argument.
			return flag ? -3 : Codec.read(0, slot, buffer);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, (new StringBuilder()).append("fk.H(")
					.append(buffer != null ? "{...}" : "null").append(',').append(slot).append(',').append(flag)
					.append(')').toString());
		}
	}

	static final void releaseEntry(int index, byte b) {
		try {
			ErrorReporter.renderer.removeEntry(index);
			int i = -38 % ((b - 29) / 40);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					(new StringBuilder()).append("fk.J(").append(index).append(',').append(b).append(')').toString());
		}
	}

	static final void drawPlayers(int i) {
		try {
			// ~j > ~count is the same as j < count. With count 2, j runs -1, 0, 1: slot 2047
			// first, then the first two listed indices.
			for (int j = -1; ~j > ~PlayerList.count; j++) {
				int k;
				// index -1 maps to slot 2047
				if (0 == ~j)
					k = 2047;
				else
					k = Client.playerIndices[j];
				Player player = Client.players[k];
				if (player != null) {
					// activePlayer is set only around this one render call.
					Client.activePlayer = player;
					EntityRenderer.render(player.getSize(), 2279, player);
					Client.activePlayer = null;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, (new StringBuilder()).append("fk.G(").append(i).append(')').toString());
		}
	}
}
