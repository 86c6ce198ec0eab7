/*
 * Checks Cell as a keyframed channel. The channel helper encodes a key count, then a short frame
 * and a float value for each key, and decodes them from offset 0. prepare runs before valueAt
 * samples the channel.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class CellTest {

    /** A channel read the way a skeletal animation reads it: key count, then frame and value. */
    private static Cell channel(int[] frames, float[] values) {
        // Two bytes for the count, plus six for each key: a 2-byte frame and a 4-byte float.
        ByteBuffer bytes = ByteBuffer.allocate(2 + frames.length * 6);
        bytes.putShort((short) frames.length);
        for (int i = 0; i < frames.length; i++) {
            bytes.putShort((short) frames[i]);
            bytes.putFloat(values[i]);
        }
        Cell cell = new Cell();
        cell.decode(new Buffer(bytes.array()), 0);
        return cell;
    }

    @Test
    void valuesMoveInAStraightLineBetweenKeysAndHoldAtTheEnds() {
        Cell cell = channel(new int[]{4, 8, 16}, new float[]{1f, 3f, -1f});
        cell.prepare();

        assertEquals(1f, cell.valueAt(0), 1e-6f);
        assertEquals(1f, cell.valueAt(4), 1e-6f);
        // Frame 6 is halfway from key 4 to key 8, so the value is halfway from 1 to 3, which is 2.
        assertEquals(2f, cell.valueAt(6), 1e-6f);
        assertEquals(3f, cell.valueAt(8), 1e-6f);
        // Frame 12 is halfway from 8 to 16, so the value is (3 + -1) / 2 = 1.
        assertEquals(1f, cell.valueAt(12), 1e-6f);
        assertEquals(-1f, cell.valueAt(16), 1e-6f);
        // Past the last key the value holds at -1, just as it holds at 1 before the first key.
        assertEquals(-1f, cell.valueAt(40), 1e-6f);
    }
}
