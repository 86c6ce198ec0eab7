/*
 * Checks that a server varbit packet writes its value into bits 4 to 6 of one varp and leaves the
 * other bits as they were. A value that does not fit in those three bits, or is negative, clears
 * the field to zero.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VarbitManagerTest {
    private static final int VARBIT = 9001;
    private static final int VARP = 1234;

    @BeforeEach
    void varbitInBitsFourToSixOfAVarp() {
        // A Client is built only if none exists yet, so repeated setups reuse the one instance.
        if (Client.getInstance() == null) {
            new Client();
        }
        VarbitBitRange range = new VarbitBitRange();
        range.index = VARP;
        range.leastSignificantBit = 4;
        range.mostSignificantBit = 6;
        ClientScriptEvent.frameCache.put(range, VARBIT);
        // 0x81 sets bits 7 and 0, both outside the varbit's range, so any change to them shows a
        // write that spilled over.
        MenuProcessor.configs[VARP] = 0x81;
    }

    /** The server's varbit packet: u16 varbit id, int value. */
    private static void receive(int value) {
        Network.inBuffer.pos = 0;
        Network.inBuffer.writeShortBE(VARBIT);
        Network.inBuffer.writeInt(value);
        Network.inBuffer.pos = 0;
        PacketReader.dispatch(PacketReader.VARBIT);
    }

    @Test
    void theServersValueTakesItsBitsOfTheVarp() {
        receive(5);
        // 5 shifted to bit 4 is 0x50; with the kept 0x81 the varp becomes 0xd1.
        assertEquals(0xd1, MenuProcessor.configs[VARP]);
    }

    @Test
    void aValueTooWideOrNegativeIsStoredAsZero() {
        receive(5);
        // 8 needs four bits but the range holds three, so the field goes back to zero and the varp
        // to 0x81.
        receive(8);
        assertEquals(0x81, MenuProcessor.configs[VARP]);
        receive(5);
        receive(-1);
        assertEquals(0x81, MenuProcessor.configs[VARP]);
    }
}
