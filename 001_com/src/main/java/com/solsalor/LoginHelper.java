package com.solsalor;

import java.util.Arrays;

final class LoginHelper {
    static int cachedIndex = -1;
    static NodeQueue pendingQueue;
    static String separator = " ->";
    static int[] colorPalette = new int[] { 0xbf6428, 0xec963a, 0xf2d766, 0xfff2ba };
    static String preparedLabel = "Prepared sound engine";
    static String selectLabel = "Select";

    // The low nibble of code selects the two values and the bits 1 and 2 negate them.
    static int pickOffset(int high, int low, int other, int code) {
        int nibble = 0xf & code;
        // Since ~n <= -k means n >= k - 1, the first value is other for nibble 0..3, high for 12
        // and 14, and low for every other nibble.
        int first = ~nibble <= -5 ? ~nibble != -13 && ~nibble != -15 ? low : high : other;
        // The second value is other for nibble 8..15 and high for 0..7.
        int second = ~nibble <= -9 ? other : high;
        // For code 5, first is low, second is high, and bit 1 negates second, so this returns low
        // - high.
        return (~(nibble & 1) == -1 ? second : -second) + (~(nibble & 2) != -1 ? -first : first);
    }

    static void setHeightHint(int id, int heightHint) {
        ItemNode item = ItemNodeLookup.find(5, id);
        item.markForRemoval();
        item.heightHint = heightHint;
    }

    public static void releaseResources(int mode) {
        try {
            colorPalette = null;
            // Every mode drops the palette, but only mode 0 also clears the queue and labels,
            // which later reads then see as null.
            if (mode == 0) {
                pendingQueue = null;
                preparedLabel = null;
                selectLabel = null;
                separator = null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "se.F(" + mode + ")");
        }
    }

    static void rememberLogin(String username, String password, int mapEdgeIndex, byte b) {
        Client.password = password;
        MapEdgeUtil.mapEdgeIndex = mapEdgeIndex;
        Client.username = username;
        // This flag makes the next finishLogin call act on these credentials.
        Client.pendingLogin = true;
        Settings.setSetting("last_username", username);
        Settings.save();
    }

    static void finishLogin() {
        if (!Client.pendingLogin) {
            return;
        }
        // Relic states reset to -1 on every pending login, before the credentials are checked.
        Arrays.fill(TaskRelicPanel.relicStates, -1);
        Client.pendingLogin = false;
        // If either credential is empty, screen index 3 is shown and login state 0x14 is never
        // set.
        if (Client.username.isEmpty() || Client.password.isEmpty()) {
            LoginScreen.screenIndex = 0x3;
        } else {
            Client.setGameState(0x14);
            Client.promptLogin = false;
        }
    }
}
