package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/** The clamp (type 29) and curve (type 21) texture operations, as a texture generator reads them. */
class TextureRangeTest {

    /** A constant node of level byte level (type 5), then node type with its settings and input 0; root 1. */
    private static byte[] onConstant(int level, int type, int... settings) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(2);
        out.write(new byte[]{5, 0, (byte) level, (byte) NodeReader.END, (byte) type});
        for (int setting : settings) {
            out.writeByte(setting);
        }
        out.writeByte(NodeReader.END);
        out.writeInt(0);
        out.writeInt(1);
        out.writeInt(1);
        return bytes.toByteArray();
    }

    private static byte[] texture(byte[] data) {
        return new TextureGenerator(new Buffer(data)).buildColorBytes(2, 2, false, null, 0.7, 8839, null);
    }

    /** The constant 128 alone: level 2056 (0x0808). */
    private static byte[] level2056() {
        byte[] data = {0, 0, 0, 1, 5, 0, (byte) 128, (byte) NodeReader.END, 0, 0, 0, 0, 0, 0, 0, 0};
        return texture(data);
    }

    @Test
    void theClampHoldsItsInputBetweenItsBounds() throws IOException {
        // Opcode 1 is the upper bound, opcode 0 the lower one (u16 each).
        assertArrayEquals(level2056(), texture(onConstant(255, 29, 1, 0x08, 0x08)));
        assertArrayEquals(level2056(), texture(onConstant(0, 29, 0, 0x08, 0x08)));
    }

    @Test
    void theCurveMapsItsInputThroughItsMarkers() throws IOException {
        // Opcode 0: mode 0 (straight lines), two markers (0, 0) and (4096, 2056): full input gives 2056.
        assertArrayEquals(level2056(), texture(onConstant(255, 21, 0, 0, 2, 0, 0, 0, 0, 0x10, 0x00, 0x08, 0x08)));
    }
}
