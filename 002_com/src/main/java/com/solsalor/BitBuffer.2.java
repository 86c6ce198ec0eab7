package com.solsalor;

// Packet buffer with bit-level access and ciphered byte reads and writes.
final class BitBuffer extends PacketBuffer {

    private MenuCallbackHub callbackHub;
    private int bitPos;

    void initCipher(int[] seed) {
        callbackHub = new MenuCallbackHub(seed);
    }

    void writeByte(int value) {
        buf[pos++] = (byte) (value + callbackHub.nextInt());
    }

    int readByte() {
        // Each call consumes one key value, so bytes must be read in ciphered order; the mask
        // keeps 0..255.
        return buf[pos++] - callbackHub.nextInt() & 0xff;
    }

    void beginBitAccess() {
        bitPos = pos * 8;
    }

    int readBits(int bitCount) {
        int byteIndex = bitPos >> 3;
        int availableBits = 8 - (bitPos & 7);
        int value = 0;
        // bitPos moves before the read, so it already points past this field.
        bitPos += bitCount;
        while (bitCount > availableBits) {
            // Bits come most significant first; with bitPos 5 and bitCount 6, this byte's low 3
            // bits become bits 5..3 of the result.
            value += (buf[byteIndex++] & AnimatedGraphicsObject.bitMasks[availableBits]) << bitCount - availableBits;
            bitCount -= availableBits;
            availableBits = 8;
        }
        if (bitCount == availableBits) {
            value += buf[byteIndex] & AnimatedGraphicsObject.bitMasks[availableBits];
        } else {
            // The field ends inside this byte, so the bits after it are shifted off; in that
            // example, the next byte's top 3 bits.
            value += buf[byteIndex] >> availableBits - bitCount & AnimatedGraphicsObject.bitMasks[bitCount];
        }
        return value;
    }

    void finishBitAccess() {
        // Rounds up to a whole byte, so a partly read byte is skipped; bitPos 13 gives pos 2.
        pos = (bitPos + 7) / 8;
    }

    int bitsRemaining(int i) {
        return i * 8 - bitPos;
    }

    static void clearCaches() {
        Caches.models.clear();
        Caches.objects.clear();
        SpriteCaches.sprites.clear();
        Game.textures.clear();
    }

    void readBytes(byte[] dst, int start, int count) {
        for (int i = 0; i < count; i++) {
            dst[start + i] = (byte) (buf[pos++] - callbackHub.nextInt());
        }
    }

    static void purge(boolean fullPurge) {
        try {
            CachedWidgetNode node = (CachedWidgetNode)WidgetNodes.cached.first();
            if (!fullPurge) {
                while (node != null) {
                    int uid = node.uid;
                    if (Models.isLoaded(uid)) {
                        boolean shouldPurge = true;
                        Widget2[] widgetsForUid = ChatState.widgetsByUid[uid];
                        int i = 0;
                        // Equals i < length; only the first non-null widget's hidden flag counts.
                        while (~widgetsForUid.length < ~i) {
                            if (widgetsForUid[i] != null) {
                                shouldPurge = widgetsForUid[i].hidden;
                                break;
                            }
                            i++;
                        }
                        if (!shouldPurge) {
                            Widget2 widget2 = Client.getWidget((int)node.hash);
                            if (null != widget2) {
                                Client.queueWidget(widget2);
                            }
                        }
                    }
                    node = (CachedWidgetNode)WidgetNodes.cached.next();
                }
            }
            return;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "i.A(" + fullPurge + ")");
        }
    }
}
