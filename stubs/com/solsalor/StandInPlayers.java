/*
 * Stand-in (part of the game-server stand-in, GameServerStandIn): the players logged in to one
 * stand-in see each other. Each tick, each session sends its client one PLAYER_UPDATE in the bits
 * the client's readers read: the local player's part (LocalPlayerReader: its move along its walk,
 * StandInWalk); then the other players the client knows, in the order it lists them
 * (SceneObject.loadCachedObjects: their count, then each one kept (0), walked one tile (1, a
 * direction) or run two (2, two directions) since the last update, or removed (3) once logged out
 * or more than 15 tiles away; one that moved further is removed and added again); then the others
 * logged in within 15 tiles that it does not know, added (LoginHelper.updatePlayers: 11 bits the
 * index, 5 bits dy, 3 bits the facing, 1 bit teleport, 1 bit masks follow, 5 bits dx, from the
 * local player's tile), ended by index 2047; then each added player's appearance mask
 * (GameServerStandIn.appearance). A login stands 2 tiles east of the start tile per player index
 * after the first (up to 6), so that players do not stand on one tile.
 * At login it sends the player options (PacketReader.PLAYER_OPTION): Follow in slot 1, Trade with in
 * slot 4. The option chosen on a player (PLAYER_OP) is printed by StandInOps, e.g. "player op 1 on bob".
 */
package com.solsalor;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class StandInPlayers {
    static final byte PLAYER_OPTION = 20;
    /** The options the stand-in sets, slot 1 first (null: none). */
    static final String[] OPTIONS = {"Follow", null, null, "Trade with"};
    static final int PLAYER_OP = 68;
    /** How far, in tiles along x and y, a player sees the others. */
    private static final int VIEW = 15;

    private final List<Session> online = new CopyOnWriteArrayList<>();

    /** The start tile's x of the player with this index. */
    static int startX(int index) {
        return GameServerStandIn.START_X + (index - 1) % 4 * 2;
    }

    /** The PLAYER_OPTION packets that set the stand-in's player options. */
    static byte[] options() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int slot = 0; slot < OPTIONS.length; slot++) {
            if (OPTIONS[slot] != null) {
                out.write(PLAYER_OPTION);
                out.write(OPTIONS[slot].length() + 3);
                out.write(slot + 1);
                out.write(0);
                out.writeBytes(OPTIONS[slot].getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                out.write(0);
            }
        }
        return out.toByteArray();
    }

    /** A player logs in: its session, which the others see from now on. */
    Session login(int index, String name, StandInWalk walk) {
        Session session = new Session(index, name, walk);
        online.add(session);
        return session;
    }

    /** The player logs out: the others' next updates remove it. */
    void logout(Session session) {
        online.remove(session);
    }

    /** One player logged in, and what its client has been told of the others. */
    final class Session {
        final int index;
        final String name;
        final StandInWalk walk;
        /** The others the client knows, in its order, and the tile each was last sent at. */
        private List<Session> known = new ArrayList<>();
        private List<int[]> tiles = new ArrayList<>();

        Session(int index, String name, StandInWalk walk) {
            this.index = index;
            this.name = name;
            this.walk = walk;
        }

        /** This tick's PLAYER_UPDATE for this player's client. */
        byte[] update() {
            List<int[]> fields = new ArrayList<>(List.of(walk.nextMove()));
            int[] self = walk.tile();
            List<Session> nowKnown = new ArrayList<>();
            List<int[]> nowTiles = new ArrayList<>();
            fields.add(new int[] {known.size(), 8});
            for (int i = 0; i < known.size(); i++) {
                Session other = known.get(i);
                int[] tile = other.walk.tile();
                int dx = tile[0] - tiles.get(i)[0];
                int dy = tile[1] - tiles.get(i)[1];
                if (!online.contains(other) || !near(self, tile) || Math.max(Math.abs(dx), Math.abs(dy)) > 2) {
                    fields.add(new int[] {1, 1});
                    fields.add(new int[] {3, 2});
                    continue;
                }
                if (dx == 0 && dy == 0) {
                    fields.add(new int[] {0, 1});
                } else if (Math.max(Math.abs(dx), Math.abs(dy)) == 1) {
                    fields.addAll(List.of(new int[] {1, 1}, new int[] {1, 2}, new int[] {StandInWalk.direction(dx, dy), 3}, new int[] {0, 1}));
                } else {
                    int firstX = Integer.signum(dx);
                    int firstY = Integer.signum(dy);
                    fields.addAll(List.of(new int[] {1, 1}, new int[] {2, 2}, new int[] {StandInWalk.direction(firstX, firstY), 3},
                            new int[] {StandInWalk.direction(dx - firstX, dy - firstY), 3}, new int[] {0, 1}));
                }
                nowKnown.add(other);
                nowTiles.add(tile);
            }
            ByteArrayOutputStream masks = new ByteArrayOutputStream();
            for (Session other : online) {
                int[] tile = other.walk.tile();
                if (other != this && !nowKnown.contains(other) && near(self, tile)) {
                    fields.addAll(List.of(new int[] {other.index, 11}, new int[] {tile[1] - self[1] & 31, 5}, new int[] {0, 3},
                            new int[] {1, 1}, new int[] {1, 1}, new int[] {tile[0] - self[0] & 31, 5}));
                    masks.writeBytes(GameServerStandIn.appearance(other.name));
                    nowKnown.add(other);
                    nowTiles.add(tile);
                }
            }
            fields.add(new int[] {2047, 11});
            known = nowKnown;
            tiles = nowTiles;
            return GameServerStandIn.bitPacket(GameServerStandIn.PLAYER_UPDATE, fields, masks.toByteArray());
        }

        /** The name of the other player logged in with this index, null for none (StandInOps). */
        String nameOf(int index) {
            for (Session other : online) {
                if (other.index == index && other != this) {
                    return other.name;
                }
            }
            return null;
        }
    }

    private static boolean near(int[] self, int[] tile) {
        return Math.abs(tile[0] - self[0]) <= VIEW && Math.abs(tile[1] - self[1]) <= VIEW;
    }
}
