package com.solsalor;

/**
 * The tag that names a thing in the scene (an object, an actor, a ground item) for picking and
 * menus. From the low bit up: scene x (7 bits), scene y (7 bits), kind (3 bits), plane (2 bits),
 * a not-interactive flag (bit 19), the world view id (12 bits, all set for -1) and, in the high 32
 * bits, the id of the thing.
 */
final class ObjectHash {

    private ObjectHash() {
    }

    static long pack(int plane, int x, int y, int kind, boolean notInteractive, int id, int worldViewId) {
        long tag = (x & 0x7fL) | (y & 0x7fL) << 7 | (kind & 0x7L) << 14 | (plane & 0x3L) << 17;
        if (notInteractive) {
            tag |= 1L << 19;
        }
        tag |= (worldViewId & 0xfffL) << 20;
        return tag | (id & 0xffffffffL) << 32;
    }

    static int idFromHash(long tag) {
        return (int) (tag >>> 32);
    }

    static long typeOf(long tag) {
        return tag >>> 14 & 0x7L;
    }
}
