package com.solsalor;

final class ItemNode extends Node2 {
    static boolean reportPending;
    static int pendingCount;
    int spanStart;
    int widthHint;
    int heightHint;
    String label;
    // A ground item node: the item, its plane and scene position, and the renderables made for it.
    GroundItem item;
    int plane;
    int x;
    int y;
    AbstractRenderer renderable;
    AbstractRenderer renderableNext;

    ItemNode(GroundItem item) {
        this.item = item;
    }

    // Packs the type into the upper 32 bits and the uid into the lower 32 bits of the hash.
    ItemNode(int type, int uid) {
        hash = (long) type << 32 | (uid & 0xffffffffL);
    }

    static String replaceAll(String needle, String replace, int ignored, String uid) {
        int i = uid.indexOf(needle);
        // ~i is zero only when i is -1, so the loop runs while a match is found.
        while (0 != ~i) {
            uid = uid.substring(0, i) + replace + uid.substring(i + needle.length());
            // Searching resumes after the inserted text, so a replacement that contains needle is
            // not matched again. For example, "a" to "aa" in "banana" gives "baanaanaa".
            i = uid.indexOf(needle, i + replace.length());
        }
        int unused = -20 % ((ignored - 59) / 46);
        return uid;
    }

    static void sendPacket(int shiftHeld, int check, int offset, int id_, String identifier, long timeMs, int target) {
        try {
            // The encrypted block of a 1024-bit key takes a length byte and up to 129 bytes.
            Buffer packetbuffer = new Buffer(256);
            packetbuffer.writeByte(10);
            packetbuffer.writeInt((int) (Math.random() * 99999.0));
            packetbuffer.writeInt(464);
            packetbuffer.writeLong(timeMs);
            packetbuffer.writeFillerInt((int) (Math.random() * 9.9999999E7));
            packetbuffer.writeString(identifier);
            packetbuffer.writeFillerInt((int) (Math.random() * 9.9999999E7));
            packetbuffer.writeInt(0);
            packetbuffer.writeByte(shiftHeld);
            packetbuffer.writeByte(id_);
            if (check != 10603) logError((byte) -43);
            packetbuffer.writeFillerInt((int) (Math.random() * 9.9999999E7));
            packetbuffer.writeInt(target);
            packetbuffer.writeInt(offset);
            packetbuffer.writeFillerInt((int) (9.9999999E7 * Math.random()));
            // Encryption runs only after every field is written, so fields must not be appended
            // after this call.
            packetbuffer.encrypt(FractalRenderer.rsaExponent, GradientPalette.modulus, -296);
            // Resetting pos discards anything already in the session stream before the header is
            // written.
            Network.outBuffer.pos = 0;
            Network.outBuffer.writeByte(36);
            // The encrypted length goes out in one writeByte, ahead of the payload.
            Network.outBuffer.writeByte(packetbuffer.pos);
            Network.outBuffer.writeRange(packetbuffer.data, 0, packetbuffer.pos, 115);
            // Connection state changes only after the packet is fully built, so an exception above
            // leaves it untouched.
            Network.loginStatus = -3;
            Network.loginStage = 1;
            Network.loginTicks = 0;
            LocType.tickCount = 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "da.B(" + shiftHeld + "," + check + "," + offset + "," + id_ + "," + (identifier != null ? "{...}" : "null") + "," + timeMs + "," + target + ")");
        }
    }

    static void logError(byte b) {
        try {
            ModelCache.instance.clear();
            if (b != 3) reportPending = false;
            SpriteCache.cache.clear();
            TextureCache.cache.clear();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "da.E(" + b + ")");
        }
    }

    // The top bit of key is a flag; the remaining 63 bits hold the expiry time.
    void refreshExpiry() {
        // Operator precedence makes this (500 + now) | (key & top bit). The expiry moves 500 ms
        // ahead and the flag is kept.
        key = 500L + MonotonicClock.currentTimeMillis() | 0x8000000000000000L & key;
        Cache.expiry.add(this);
    }

    long getTimestamp() {
        return key & 0x7fffffffffffffffL;
    }

    int getType() {
        // Only the low 8 bits of the stored type are returned.
        return (int) (0xffL & hash >>> 32);
    }

    int getUid() {
        return (int) hash;
    }

    void markForRemoval() {
        key |= 0x8000000000000000L;
        // A node with no deadline (timestamp zero) is queued on the pending list at once.
        if (~getTimestamp() == -1L) TilePaint.pending.add(this);
    }
}
