/*
 * Stand-in (part of the game-server stand-in, GameServerStandIn): the server side of the options
 * chosen on things in the scene, which it logs. Like a walk (StandInWalk), an option is picked out of
 * the bytes the stand-in drains by its own shape, as ActionExecutor writes it: a loc option is u8
 * OBJECT_OP (92), u8 the option (1 to 5), then u16 the loc id, u16 its tile x and u16 its tile y,
 * each low byte first (Buffer.writeShort); its tile must lie within a scene's reach of the start tile.
 */
package com.solsalor;

final class StandInOps {
    /** The last bytes drained, as many as an option's packet holds. */
    private final byte[] recent = new byte[8];
    private int received;

    /** One byte the client sent: a loc option that ends with it is logged. */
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
    }

    private int u16(int at) {
        return recent[at] & 0xff | (recent[at + 1] & 0xff) << 8;
    }
}
