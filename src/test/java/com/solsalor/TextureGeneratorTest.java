package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class TextureGeneratorTest {

    /** One node (type, settings, 255), no inputs, then the colour and alpha root indices 0 and 0. */
    private static byte[] oneNode(int type, int... settings) {
        byte[] data = new byte[4 + 1 + settings.length + 1 + 8];
        data[3] = 1;
        data[4] = (byte) type;
        for (int i = 0; i < settings.length; i++) {
            data[5 + i] = (byte) settings[i];
        }
        data[5 + settings.length] = (byte) NodeReader.END;
        return data;
    }

    @Test
    void aConstantNodeGivesAnOpaqueTextureOfItsLevel() {
        // Type 5, the constant operation: setting 0 is its level as a byte, 255 the full 4096.
        TextureGenerator generator = new TextureGenerator(new Buffer(oneNode(5, 0, 255)));
        byte[] expected = new byte[4 * 4 * 4];
        Arrays.fill(expected, (byte) 255);
        assertArrayEquals(expected, generator.buildColorBytes(4, 4, false, null, 0.7, 8839, null));
    }

    @Test
    void aColourNodeGivesItsRedGreenAndBlue() {
        // Type 6, the colour operation (InterfaceMenu): setting 0 is its colour in three bytes, here
        // 255, 0, 255; as the alpha root too it gives its red.
        TextureGenerator generator = new TextureGenerator(new Buffer(oneNode(6, 0, 255, 0, 255)));
        byte[] expected = new byte[2 * 2 * 4];
        for (int i = 0; i < expected.length; i += 4) {
            expected[i] = (byte) 255;
            expected[i + 2] = (byte) 255;
            expected[i + 3] = (byte) 255;
        }
        assertArrayEquals(expected, generator.buildColorBytes(2, 2, false, null, 0.7, 8839, null));
    }

    @Test
    void anEmptyGeneratorGivesTransparentBlackAndAnUnknownTypeIsRefused() {
        assertArrayEquals(new byte[2 * 2 * 4], new TextureGenerator().buildColorBytes(2, 2, false, null, 0.7, 8839, null));
        assertThrows(RuntimeException.class, () -> new TextureGenerator(new Buffer(oneNode(200))));
    }
}
