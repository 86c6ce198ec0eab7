package com.solsalor;

class ClientUtil {

    static boolean enabled = true;
    static String warningMessage = "Please remove ";
    static String removeMessage = "Please remove ";
    static ClientState state;
    static CacheManager cache;

    static int[] scratch = new int[0xe];
    static int[][] tables;

    /**
     * After this, every static except enabled is null until it is set again.
     */
    public static void clear() {
        scratch = null;
        tables = null;
        state = null;
        cache = null;
        warningMessage = null;
        removeMessage = null;
    }

    static final void refresh() {
        RenderState.buffer.flush();
        Panels.ifPanel.update();
        Panels.gauges.update();
    }

    static final int decode(byte[] input, int index, boolean stop) {
        try {
            // When stop is true, -3 is returned without decoding the input.
            if (stop) {
                return -3;
            }
            return BufferDecoder.decode(0, index, input);
        } catch (RuntimeException exception) {
            throw ErrorHelper.wrap(exception, ("fk.H(" + (input != null ? "{...}" : "null") + "," + index + "," + stop + ')'));
        }
    }

    static final void process(int value, byte state) {
        try {
            ErrorHelper.input.poll(value);
            // throws ArithmeticException for some values of state
            int check = -38 % ((state - 29) / 40);
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrap(runtimeexception, ("fk.J(" + value + "," + state + ')'));
        }
    }

    static final void updatePlayers(int id, WorldView view) {
        try {
            // ~slot > ~playerCount means slot < playerCount, so the loop runs from -1 up to
            // playerCount - 1. With playerCount 3 it reads 2047, then slots 0, 1 and 2.
            for (int slot = -1; ~slot > ~view.playerCount; slot++) {
                int playerId;
                // slot -1 selects index 2047
                if (0 == ~slot) playerId = 2047;
                else playerId = view.playerIds[slot];
                Player player = (Player) view.players.getPlayer(playerId);
                if (player != null) {
                    // localPlayer points at this player only while it is drawn and is reset to
                    // null afterwards.
                    Client.localPlayer = player;
                    PlayerRenderer.drawPlayer(player.getSize(), 2279, player, view);
                    Client.localPlayer = null;
                }
            }
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrap(runtimeexception, ("fk.G(" + id + ')'));
        }
    }
}
