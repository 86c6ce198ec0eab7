package com.solsalor;

import java.util.Arrays;

import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.PlayerSpawned;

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
        ItemNode item = SoundStream.getItemNode(5, id);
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

    static void updatePlayers(WorldView view) {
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

            if (null == view.getPlayer(extractedBits2)) {
                view.players.put(new Player(), extractedBits2);
                view.getPlayer(extractedBits2).worldViewId = view.id;
                bits2Low = true;

                if (null != AppearanceCache.buffers[extractedBits2]) {
                    view.getPlayer(extractedBits2).decodeAppearance(AppearanceCache.buffers[extractedBits2]);
                }
            }

            view.playerIndices[view.playerCount++] = extractedBits2;
            Player player = view.getPlayer(extractedBits2);
            player.lastUpdateCycle = GameShell.cycle;
            player.index = extractedBits2;
            // This is a 5-bit two's-complement offset, so 16..31 become -16..-1 (for example, 31
            // becomes -1).
            int dy = Network.inBuffer.readBits(5);

            if (dy > 15) {
                dy -= 32;
            }

            int modelType = ActionText.slotOffsets[Network.inBuffer.readBits(3)];

            int bit1 = Network.inBuffer.readBits(1);

            // A set bit queues this index in the pending list.
            if (~Network.inBuffer.readBits(1) == -2) {
                PlayerUpdate.updateIndices[PlayerUpdate.updateCount++] = extractedBits2;
            }

            if (bits2Low) {
                player.orientation = modelType;
                player.orientationTarget = modelType;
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

    /**
     * The world an accepted login enters, before the server's first region and player update:
     * the world views with the top-level view (a scene Client.getSceneSize() tiles a side), which
     * is the local player's view, and the local player in its slot 2047 of that view.
     */
    static void enterWorld() {
        Client.worldViews = new WorldViewManager();
        Client.topLevelWorldView = Client.worldViews.createTopLevelView(Client.getSceneSize(), Client.getSceneSize(), 0);
        Client.localWorldViewIndex = Client.topLevelWorldView.id;
        Client.localPlayer = new Player();
        Client.localPlayer.index = LocalPlayerReader.LOCAL_SLOT;
        Client.localPlayer.worldViewId = Client.topLevelWorldView.id;
        Client.localPlayer.username = Client.username;
        Client.topLevelWorldView.players.put(Client.localPlayer, LocalPlayerReader.LOCAL_SLOT);
    }

    /**
     * The npc update's add step (PacketReader's NPC_UPDATE: after the known npcs, before the update
     * blocks), in the form of the player update's (updatePlayers); no file held its body, so its
     * layout is this project's: while at least 16 bits remain, the npc's index (16 bits; 65535 ends
     * the list), its tile relative to the local player's first path tile (dx, then dy, 5 bits each,
     * 16..31 being -16..-1), the pending-update flag (1 bit: its update block follows) and its
     * definition id (16 bits). A new index gets a new Npc; each is given the definition, placed,
     * listed in the view's npcs and posted as spawned.
     */
    static void addNpcs(WorldView view) {
        while (Network.inBuffer.bitsRemaining(Network.packetSize) >= 16) {
            int index = Network.inBuffer.readBits(16);
            if (index == 65535) {
                break;
            }
            if (view.npcs.get(index) == null) {
                view.npcs.put(new Npc(index), index);
            }
            Npc npc = (Npc) view.npcs.get(index);
            npc.worldViewId = view.id;
            view.npcIndices[view.npcCount++] = index;
            npc.lastUpdateCycle = GameShell.cycle;
            int dx = Network.inBuffer.readBits(5);
            if (dx > 15) {
                dx -= 32;
            }
            int dy = Network.inBuffer.readBits(5);
            if (dy > 15) {
                dy -= 32;
            }
            if (Network.inBuffer.readBits(1) == 1) {
                PendingNpcs.indices[PendingNpcs.count++] = index;
            }
            npc.setDefinition(NpcDefinition.getNpcDefinition(Network.inBuffer.readBits(16)));
            npc.setPosition(dx + Client.localPlayer.pathX[0], true, Client.localPlayer.pathY[0] + dy);
            Client.getInstance().getCallbacks().post(new NpcSpawned(npc));
        }
    }
}
