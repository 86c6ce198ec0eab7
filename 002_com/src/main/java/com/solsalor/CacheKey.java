/*
 * Packs a type and an id into a 64-bit hash for cache entries, and uses the inherited uid for
 * usage tracking: bit 63 is a release flag and the low 63 bits hold a stamp. markUsed writes the
 * stamp and records the entry as recent; release sets the flag and queues entries whose stamp is
 * zero. Static helpers also replace substrings, select a widget and capture the first menu option,
 * build an encrypted login packet, gate archive loading, and clear the model, sprite and texture
 * caches.
 */
package com.solsalor;

final class CacheKey
        extends Node2 {
    static boolean active;
    static int counter;

    int intValue;
    String stringValue;
    int primaryValue;
    int secondaryValue;

    CacheKey(int type, int id) {
        // Type goes in the high 32 bits and id in the low 32, e.g. type 3, id 7 gives
        // 0x0000000300000007. A negative id is masked to 32 bits, so it keeps the type half.
        this.hash = (long) type << 32 | (id & 0xffffffffL);
    }

    static String replaceAll(String search, String replacement, int seed, String text) {
        int index = text.indexOf(search);

        // ~index is zero only when index is -1, so the loop runs while a match remains.
        while (~index != 0) {
            text = text.substring(0, index) + replacement + text.substring(index + search.length());
            // The search resumes after the inserted replacement, so text inside a replacement is
            // never matched again. For example, search "a", replacement "bb" and text "aXa" give
            // "bbXbb".
            index = text.indexOf(search, index + replacement.length());
        }

        // Throws ArithmeticException when the divisor evaluates to zero
        int ignored = -20 % ((seed - 59) / 46);
        return text;
    }

    static void selectWidget(int mode, int flags, int unusedArg, Widget2 widget) {
        // Selection happens only when nothing is selected yet, input is not locked and the widget
        // resolves to an entry. Otherwise every field is left unchanged.
        if (null == WidgetSelection.selected && !InputLock.engaged && null != widget && WidgetLookup.resolve(0, widget) != null) {
            WidgetSelection.selected = widget;
            SettingTokens.currentEntry = WidgetLookup.resolve(0, widget);
            Client.selectionBufferCount = TilePaint.bufferCount;
            Client.selectionState = ConnectionState.current;
            WidgetTarget.flags = flags;
            Npc.loaded = false;
            WidgetTimer.elapsed = 0;
            WidgetMode.mode = mode;
            // When the menu has options, the option after the list head is copied field by field
            // into a new pending action.
            if (Client.menuOptionCount > 0) {
                MiniMenuOption option = (MiniMenuOption) Client.menuOptions.head.next;
                Client.pendingAction = new MenuAction();
                Client.pendingAction.index = option.param0;
                Client.pendingAction.param1 = option.param1;
                Client.pendingAction.opcode = option.id;
                Client.pendingAction.param2 = option.param2;
                Client.pendingAction.base = option.base;
                Client.pendingAction.option = option.option;
                Client.pendingAction.param3 = option.param3;
            }

            // For this one uid the slot is half the widget index: index 6 gives slot 3, and an
            // index of zero or less gives -1.
            if (widget.uid == 44171291) {
                if (widget.index <= 0) {
                    Client.selectedSlot = -1;
                    Client.secondarySlot = -1;
                } else {
                    Client.selectedSlot = widget.index / 2;
                    Client.secondarySlot = -1;
                }
            }
        }

    }

    static void sendLogin(int typeByte, int guard, int secondValue, int flagByte, String name, long key, int firstValue) {
        try {
            Buffer buffer = new Buffer(128);
            buffer.writeByte(10);
            buffer.writeInt((int) (Math.random() * 99999.0));
            buffer.writeInt(464);
            buffer.writeLong(key);
            // Random padding ints are placed between the real fields throughout the payload.
            buffer.writePaddingInt((int) (Math.random() * 9.9999999E7D));
            buffer.writeString(name);
            buffer.writePaddingInt((int) (Math.random() * 9.9999999E7D));
            buffer.writeInt(0);
            buffer.writeByte(typeByte);
            buffer.writeByte(flagByte);
            if (guard != 10603) {
                resetCaches((byte) -43);
            }
            buffer.writePaddingInt((int) (Math.random() * 9.9999999E7D));
            buffer.writeInt(firstValue);
            buffer.writeInt(secondValue);
            buffer.writePaddingInt((int) (9.9999999E7D * Math.random()));
            // The whole payload is encrypted with the RSA exponent and modulus. It is then framed
            // into the reset outgoing buffer as opcode 36, followed by the payload length and the
            // payload bytes.
            buffer.encrypt(FractalRenderer.rsaExponent, GradientPalette.modulus, -296);
            Network.outBuffer.pos = 0;
            Network.outBuffer.writeByte(36);
            Network.outBuffer.writeByte(buffer.pos);
            Network.outBuffer.writeRange(buffer.data, 0, buffer.pos, 115);
            // Login state is reset to stage 1 with zero ticks once the packet is queued.
            Network.loginStatus = -3;
            Network.loginStage = 1;
            Network.loginTicks = 0;
            CameraAngles.offset = 0;
        } catch (RuntimeException e) {
            // The name is written as "{...}" or "null", so its value never appears in the error
            // trace.
            throw ErrorTracer.wrap(e, "da.B(" + typeByte + "," + guard + "," + secondValue + "," + flagByte + "," + (name != null ? "{...}" : "null") + "," + key + "," + firstValue + ")");
        }
    }

    static ArchiveEntry load(int id, Archive archive, boolean enabled) {
        // Delegates with flag false.
        return loadEntry(id, archive, enabled, false);
    }

    static ArchiveEntry loadEntry(int id, Archive archive, boolean enabled, boolean flag) {
        try {
            // Archive.contains runs even when enabled is false, and either failed check
            // returns null.
            return !Archive.contains((byte) -127, archive, id) ? null : (!enabled ? null : ArchiveEntryFactory.create(flag));
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "da.C(" + id + "," + (archive != null ? "{...}" : "null") + "," + enabled + ")");
        }
    }

    static void resetCaches(byte b) {
        try {
            ModelCache.instance.clear();
            if (b != 3) {
                // Only an argument of 3 leaves the active flag set.
                active = false;
            }

            SpriteCache.instance.clear();
            TextureCache.instance.clear();
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "da.E(" + b + ")");
        }
    }

    void markUsed() {
        // Addition binds tighter than the bitwise operators, so the stamp becomes now + 500 and
        // only bit 63 of the old uid, the release flag, is kept.
        this.uid = MonotonicClock.now() + 500L | -9223372036854775808L & this.uid;
        UsageTracker.recent.add(this);
    }

    long getStamp() {
        // Masks off the release flag and leaves the 63-bit stamp.
        return this.uid & 9223372036854775807L;
    }

    int getType() {
        // Only 8 bits of the type half are returned, so type 3 gives 3 and type 259 also gives 3.
        return (int) (255L & this.hash >>> 32);
    }

    int getUid() {
        // The cast keeps the low 32 bits, which hold the id.
        return (int) this.hash;
    }

    void release() {
        this.uid |= -9223372036854775808L;
        // ~stamp is -1 only when the stamp is 0, so only entries with a zero stamp are queued.
        if (~this.getStamp() == -1L) {
            TilePaint.pendingRelease.add(this);
        }

    }
}
