/*
 * Holds shared static client state (messages, arrays, a scene-sized grid) with helpers that null
 * it out, unhook keyboard listeners, feed players to PlayerUpdates and forward to a checksum. The
 * methods rethrow runtime failures through ErrorReporter.wrap, tagged with their arguments.
 */
package com.solsalor;

import java.awt.Component;

class ClientUtil {

    static boolean enabled = true;
    static String warningMessage = "Please remove ";
    static String removeMessage = "Please remove ";
    static ClientState state;
    static CacheManager cache;

    static int[] scratch = new int[0xe];
    static int[][] tables;

    /**
     * Leaves these fields null, so later readers must reassign them first.
     */
    public static void clear() {
        scratch = null;
        tables = null;
        state = null;
        cache = null;
        warningMessage = null;
        removeMessage = null;
    }

	static int counter = 0;

	public static void release(final byte dummy)
	{
		try
		{
			values = null;
			flags = null;
			separator = null;
			sceneGrid = null;
		}

		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ch.F(" + dummy + ")");
		}
	}

	static String separator = ":";

	static boolean[] flags = new boolean[100];

	static int[] values = new int[5];

	/**
	 * The square grid is sized once, when the class initializes, from Client.getSceneSize().
	 */
	static int[][] sceneGrid = new int[Client.getSceneSize()][Client.getSceneSize()];

	static void detachListeners(Component component, int dummy)
	{
		try
		{
			// Listeners are removed only when dummy equals -9320; any other value does nothing.
			if (dummy == -9320)
			{
				component.removeKeyListener(KeyboardHandler.instance);
				component.removeFocusListener(KeyboardHandler.instance);
				// Resets the keyboard handler's event write position along with the listener
				// removal.
				KeyboardHandler.keyEventWriteIndex = -1;
			}
		}

		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ch.G(" + (component != null ? "{...}" : "null") + "," + dummy + ")");
		}
	}

    static final void updatePlayers(int id, WorldView view) {
        try {
            // ~slot > ~playerCount means slot < playerCount, so a count of 2 visits 2047,
            // playerIndices[0], playerIndices[1].
            for (int slot = -1; ~slot > ~view.playerCount; slot++) {
                int playerId;
                // slot -1 selects index 2047
                if (0 == ~slot) playerId = 2047;
                else playerId = view.playerIndices[slot];
                Player player = (Player) view.players.get(playerId);
                // Absent ids are skipped.
                if (player != null) {
                    // currentPlayer points at this player only while it is processed and is reset
                    // to null afterwards (as currentNpc in RenderHelper.renderNpcs).
                    Client.currentPlayer = player;
                    PlayerUpdates.processPlayer(player.getSize(), 2279, player, view);
                    Client.currentPlayer = null;
                }
            }
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, ("fk.G(" + id + ')'));
        }
    }

    static final int decode(byte[] input, int index, boolean stop) {
        try {
            // A true stop returns -3 without reading input.
            if (stop) {
                return -3;
            }
            return ByteUtil.checksum(input, index, false);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, ("fk.H(" + (input != null ? "{...}" : "null") + "," + index + "," + stop + ')'));
        }
    }
}
