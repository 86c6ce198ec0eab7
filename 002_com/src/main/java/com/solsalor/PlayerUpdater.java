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

    static void updatePlayers() {
        // Reads added players while at least 11 bits remain; index 2047 ends the list
        while (~Network.inBuffer.bitsRemaining(Network.packetSize)
                <= -12) {
            int extractedBits2 = Network.inBuffer.readBits(11);

            if (extractedBits2 == 2047) {
                break;
            }

            // True only when this pass created the player, so orientation is set only for new
            // players.
            boolean bits2Low = false;

            if (null == Client.players[extractedBits2]) {
                Client.players[extractedBits2] = new Player();
                bits2Low = true;

                if (null != AppearanceCache.buffers[extractedBits2]) {
                    Client.players[extractedBits2].decodeAppearance(AppearanceCache.buffers[extractedBits2]);
                }
            }

            Client.playerIndices[PlayerTracker.playerCount++] = extractedBits2;
            Player player = Client.players[extractedBits2];
            player.lastUpdateCycle = ClientErrors.cycle;
            player.index = extractedBits2;
            // This is a 5-bit two's-complement offset, so 16..31 become -16..-1 (for example, 31
            // becomes -1).
            int dy = Network.inBuffer.readBits(5);

            if (dy > 15) {
                dy -= 32;
            }

            int modelType = Directions.angles[Network.inBuffer.readBits(3)];

            int bit1 = Network.inBuffer.readBits(1);

            // A set bit queues this index in the pending list.
            if (~Network.inBuffer.readBits(1) == -2) {
                UpdateFlags.pendingIndices[HealthBarSprites.pendingCount++] = extractedBits2;
            }

            if (bits2Low) {
                player.orientation = modelType;
                player.targetOrientation = modelType;
            }

            int dx = Network.inBuffer.readBits(5);

            if (dx > 15) {
                dx -= 32;
            }

            PlayerSpawned spawnEvent = new PlayerSpawned(player);
            Client.getInstance().getCallbacks().post(spawnEvent);


            // The position is relative to the local player's first path tile, and bit1 set passes
            // true.
            player.setPosition(dx + Client.localPlayer.pathX[0], ~bit1 == -2, Client.localPlayer.pathY[0] + dy);
        }

        Network.inBuffer.finishBitAccess();
    }

    // The low four bits of mask pick which offsets are used and their signs
    static int decodeOffset(int offsetSmall,
            int offsetThird,
            int offsetHigh,
            int mask) {
        int level3 = mask & 0xF;
        // A mask below 4 picks offsetHigh, 12 or 14 pick offsetSmall, and any other value picks
        // offsetThird.
        int offsetA = -5 >= ~level3 ? ~level3 != -13 && -15 != ~level3 ? offsetThird : offsetSmall : offsetHigh;
        // A mask below 8 picks offsetSmall, otherwise offsetHigh.
        int offsetB = ~level3 > -9 ? offsetSmall : offsetHigh;
        // Bit 0 negates offsetB and bit 1 negates offsetA, so mask 5 gives offsetThird -
        // offsetSmall.
        int offsetC = ~(level3 & 1) == -1 ? offsetB : -offsetB;
        int offsetD = ~(2 & level3) == -1 ? offsetA : -offsetA;
        return offsetD + offsetC;
    }

    static void createNode(int key, int intValue) {
        IntValueNode node = NodeCache.getNode(5, key);
        node.refresh();
        node.intValue = intValue;
    }

    public static void release(int value) {
        try {
            // colors is always cleared; the other fields only when value is 0.
            colors = null;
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
        // The username is saved even when login does not go ahead.
        Settings.set("last_username", username);
        Settings.save();

        Arrays.fill(Relics.relicSlots, -1);

        // With both credentials non-empty the game state becomes 20, otherwise the login screen
        // goes to state 3.
        if (!Client.username.isEmpty() && !Client.password.isEmpty()) {
            Client.setGameState(20);
            Client.loginFlag = false;
        } else {
            LoginScreen.screenIndex = 3;
        }
    }
}
