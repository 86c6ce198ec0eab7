/*
 * Stand-in (part of the game-server stand-in, GameServerStandIn): the server side of the options
 * chosen on things in the scene, which it logs. Like a walk (StandInWalk), an option is picked out of
 * the bytes the stand-in drains by its own shape, each u16 low byte first (Buffer.writeShort):
 * - a loc option, as ActionExecutor writes it: u8 OBJECT_OP (92), u8 the option (1 to 5), then u16 the
 *   loc id, u16 its tile x and u16 its tile y; its tile must lie within a scene's reach of the start
 *   tile: "object op 1 on 0 at 3201,3203";
 * - an npc option (ActionExecutor.NPC_OP: u8 93, u8 the option 1 to 5, u16 the npc's index), on one
 *   of StandInNpcs' npcs: "npc op 1 on 10";
 * - a player option, as SceneUtil.applyPlayerAction sends options 1 and 4 (u8 68, then u16 the option
 *   1 to 8 and u16 the player's index), on another player logged in (StandInPlayers): "player op 1 on bob".
 */
package com.solsalor;

final class StandInOps {
    /** The last bytes drained, as many as the longest option's packet holds. */
    private final byte[] recent = new byte[8];
    private int received;
    /** The name of the other player logged in with an index, null for none (StandInPlayers.Session.nameOf). */
    private final java.util.function.IntFunction<String> players;

    StandInOps(java.util.function.IntFunction<String> players) {
        this.players = players;
    }

    /** One byte the client sent: an option that ends with it is logged. */
    void accept(byte b) {
        System.arraycopy(recent, 1, recent, 0, recent.length - 1);
        recent[recent.length - 1] = b;
        received++;
        int option = recent[1];
        int x = u16(4);
        int y = u16(6);
        if (received >= recent.length && recent[0] == ActionExecutor.OBJECT_OP && option >= 1 && option <= 5
                && Math.abs(x - GameServerStandIn.START_X) < 104 && Math.abs(y - GameServerStandIn.START_Y) < 104) {
            System.out.println("object op " + option + " on " + u16(2) + " at " + x + "," + y);
        }
        int npc = u16(6);
        if (received >= 4 && recent[4] == ActionExecutor.NPC_OP && recent[5] >= 1 && recent[5] <= 5 && StandInNpcs.isNpc(npc)) {
            System.out.println("npc op " + recent[5] + " on " + npc);
        }
        int playerOption = u16(4);
        if (received >= 5 && (recent[3] & 0xff) == StandInPlayers.PLAYER_OP && playerOption >= 1 && playerOption <= 8
                && players.apply(u16(6)) != null) {
            System.out.println("player op " + playerOption + " on " + players.apply(u16(6)));
        }
    }

    private int u16(int at) {
        return recent[at] & 0xff | (recent[at + 1] & 0xff) << 8;
    }
}
