/*
 * Stand-in (part of the game-server stand-in, GameServerStandIn): the server side of walking. The
 * client's packets carry no size table, so the walk is picked out of the bytes the stand-in drains
 * by its own shape (RegionWalker.walkTo): u8 50 (or 36, the walk to a loc before
 * its option), u8 size (2 * count + 3), u8 run (0 or 1), u16 y, u16 x (both little-endian: Buffer.writeShort and writeShortLE), then count - 1 pairs of s8 dx, s8 dy from the
 * first waypoint; its tiles must lie in the loaded region. The local player then goes from its tile
 * to each waypoint in turn, one tile a tick (two when running): each tick's PLAYER_UPDATE
 * (StandInPlayers) starts with its move as the client's readers read it: the local player changed,
 * kind 1 (walk: a direction) or 2 (run: two), no masks.
 */
package com.solsalor;

import java.util.ArrayDeque;

final class StandInWalk {
    static final int WALK = 50;
    /** The walk to a thing that is then used (RegionWalker.walkTo type 2: a loc option's walk), laid out as WALK. */
    static final int WALK_TO = 36;
    /** The direction of a step (dx + 1, dy + 1), as AbstractActor.setMovement reads it. */
    private static final int[][] DIRECTIONS = {{5, 3, 0}, {6, -1, 1}, {7, 4, 2}};

    private final int baseX;
    private final int baseY;
    /** The local player's scene tile, as the stand-in last sent it. */
    private int x;
    private int y;
    private boolean run;
    private final ArrayDeque<int[]> waypoints = new ArrayDeque<>();
    /** The last bytes drained, enough for the longest walk (25 waypoints). */
    private final byte[] recent = new byte[2 + 2 * 25 + 3];
    private int received;

    /** The walk of a player on scene tile (x, y) of the region whose south-west tile is (baseX, baseY). */
    StandInWalk(int baseX, int baseY, int x, int y) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.x = x;
        this.y = y;
    }

    /** One byte the client sent: a walk that ends with it replaces the route. */
    synchronized void accept(byte b) {
        System.arraycopy(recent, 1, recent, 0, recent.length - 1);
        recent[recent.length - 1] = b;
        received++;
        for (int size = 5; size <= recent.length - 2; size += 2) {
            int start = recent.length - 2 - size;
            if (received >= size + 2 && ((recent[start] & 0xff) == WALK || (recent[start] & 0xff) == WALK_TO) && (recent[start + 1] & 0xff) == size
                    && (recent[start + 2] == 0 || recent[start + 2] == 1) && parse(start, size)) {
                return;
            }
        }
    }

    private boolean parse(int start, int size) {
        int firstY = recent[start + 3] & 0xff | (recent[start + 4] & 0xff) << 8;
        int firstX = recent[start + 5] & 0xff | (recent[start + 6] & 0xff) << 8;
        ArrayDeque<int[]> route = new ArrayDeque<>();
        route.add(new int[] {firstX - baseX, firstY - baseY});
        for (int i = start + 7; i < start + 2 + size; i += 2) {
            route.add(new int[] {firstX - baseX + recent[i], firstY - baseY + recent[i + 1]});
        }
        for (int[] tile : route) {
            if (tile[0] < 0 || tile[1] < 0 || tile[0] >= 104 || tile[1] >= 104) {
                return false;
            }
        }
        run = recent[start + 2] == 1;
        waypoints.clear();
        waypoints.addAll(route);
        int[] end = route.peekLast();
        System.out.println((run ? "run" : "walk") + " to " + (baseX + end[0]) + "," + (baseY + end[1]));
        return true;
    }

    /** This tick's move of the local player along its route, the local player's part of the PLAYER_UPDATE: not changed when it stands. */
    synchronized int[][] nextMove() {
        int[] first = step();
        if (first == null) {
            return new int[][] {{0, 1}};
        }
        int[] second = run ? step() : null;
        return second == null
                ? new int[][] {{1, 1}, {1, 2}, {first[0], 3}, {0, 1}}
                : new int[][] {{1, 1}, {2, 2}, {first[0], 3}, {second[0], 3}, {0, 1}};
    }

    /** The local player's scene tile, as the stand-in last sent it. */
    synchronized int[] tile() {
        return new int[] {x, y};
    }

    /** One tile toward the next waypoint: {direction}, or null when the route is done. */
    private int[] step() {
        while (!waypoints.isEmpty() && waypoints.peek()[0] == x && waypoints.peek()[1] == y) {
            waypoints.poll();
        }
        if (waypoints.isEmpty()) {
            return null;
        }
        int dx = Integer.signum(waypoints.peek()[0] - x);
        int dy = Integer.signum(waypoints.peek()[1] - y);
        x += dx;
        y += dy;
        return new int[] {direction(dx, dy)};
    }

    /** The direction of a step of dx, dy (-1 to 1 each), as AbstractActor.setMovement reads it. */
    static int direction(int dx, int dy) {
        return DIRECTIONS[dx + 1][dy + 1];
    }
}
