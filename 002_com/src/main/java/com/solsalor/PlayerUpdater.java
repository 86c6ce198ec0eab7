/*
 * Shared static values plus helpers: a mask-driven offset decoder, a cached int setter, a
 * field-clearing release and a login starter.
 */
package com.solsalor;

import java.util.Arrays;

import net.runelite.api.events.PlayerSpawned;

final class PlayerUpdater {
    static int[] colors = new int[]{0xBF6428, 0xEC963A, 0xF2D766, 0xFFF2BA};
    static String soundMessage = "Prepared sound engine";
    static String arrow = " ->";
    static String selectLabel = "Select";

    static int baseX;

    static int lastIndex = -1;

    static Handler handler;

    // The low four bits of mask pick which offsets are used and their signs
    static int decodeOffset(int offsetSmall,
            int offsetThird,
            int offsetHigh,
            int mask) {
        // A is offsetHigh below 4, offsetSmall at 12 or 14, else offsetThird; B is offsetSmall
        // below 8, else offsetHigh; bit 0 negates B and bit 1 negates A. Mask 5 gives offsetThird
        // - offsetSmall.
        int level3 = mask & 0xF;
        int offsetA = -5 >= ~level3 ? ~level3 != -13 && -15 != ~level3 ? offsetThird : offsetSmall : offsetHigh;
        int offsetB = ~level3 > -9 ? offsetSmall : offsetHigh;
        int offsetC = ~(level3 & 1) == -1 ? offsetB : -offsetB;
        int offsetD = ~(2 & level3) == -1 ? offsetA : -offsetA;
        return offsetD + offsetC;
    }

    static void createNode(int key, int intValue) {
        // The node for key is taken from NodeCache and refreshed before its value is set.
        IntValueNode node = NodeCache.getNode(5, key);
        node.refresh();
        node.intValue = intValue;
    }

    public static void release(int value) {
        try {
            colors = null;
            // colors is cleared on every call, but the handler and strings only when value is 0.
            if (value == 0) {
                handler = null;
                soundMessage = null;
                selectLabel = null;
                arrow = null;
            }
        } catch (RuntimeException e) {
            throw ClientErrors.wrap(e, "se.F(" + value + ")");
        }
    }

    static void login(String username, String password, int world, byte flag) {
        Client.password = password;
        WorldConfig.world = world;
        Client.username = username;
        Settings.set("last_username", username);
        Settings.save();

        Arrays.fill(Relics.relicSlots, -1);

        // Both credentials must be non-empty to set game state 20; otherwise only the login screen
        // index changes, to 3.
        if (!Client.username.isEmpty() && !Client.password.isEmpty()) {
            Client.setGameState(20);
            Client.loginFlag = false;
        } else {
            LoginScreen.screenIndex = 3;
        }
    }
}
