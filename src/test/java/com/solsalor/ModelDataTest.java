/*
 * Tests ModelData built over an UnlitModel square. Copies of a cached model are mirrored, rotated
 * and recoloured, before and after it is lit, and the source model's arrays must not change. The
 * shadow image from toRenderable must cover the square's footprint around the centre.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ModelDataTest {

    /** A flat square of two faces, 128 units a side, centred on the origin. */
    private static UnlitModel square() {
        UnlitModel model = new UnlitModel(4, 2, 0);
        model.addVertex(-64, 0, -64);
        model.addVertex(64, 0, -64);
        model.addVertex(64, 0, 64);
        model.addVertex(-64, 0, 64);
        // Triangles 0-1-2 and 0-2-3 cover the square; colour 0x1234 is the one the tests recolour.
        model.addFace(0, 1, 2, (byte) 0, (short) 0x1234, (byte) 0);
        model.addFace(0, 2, 3, (byte) 0, (short) 0x1234, (byte) 0);
        return model;
    }

    @Test
    void aPlacedCopyIsEditedWithoutChangingTheCachedModel() {
        UnlitModel data = square();
        ModelData cached = new ModelData(data, 64, 768, false);
        // As ObjectDefinition.buildModel for a mirrored (isRotated) object at orientation 1.
        ModelData placed = cached.shallowCopy(false, true, false, true, true, false, true, true, true, false, true);
        placed.mirror();
        placed.rotate90();
        placed.recolor((short) 0x1234, (short) 0x4321);
        // The source's face indices, x coordinates and colours are checked exactly as square()
        // built them.
        assertArrayEquals(new int[]{0, 0}, data.faceIndices1);
        assertArrayEquals(new int[]{2, 3}, data.faceIndices3);
        assertArrayEquals(new int[]{-64, 64, 64, -64}, data.verticesX);
        assertArrayEquals(new short[]{0x1234, 0x1234}, data.colors);
    }

    @Test
    void aCopyOfALitCachedModelIsRecolouredWithoutChangingIt() {
        UnlitModel data = square();
        ModelData cached = new ModelData(data, 64, 768, false);
        // Drawn once, so lit.
        cached.lit();
        ModelData placed = cached.shallowCopy(true, true, false, true, true, false, true, true, true, true, true);
        // Recolouring a copy of the lit model must still leave the source colours at 0x1234.
        placed.recolor((short) 0x1234, (short) 0x4321);
        assertArrayEquals(new short[]{0x1234, 0x1234}, data.colors);
    }

    @Test
    void theShadowIsTheFootprintCentredOnTheModel() {
        AlphaImage shadow = new ModelData(square(), 64, 768, false).toRenderable(null);
        // 8 units a pixel: the square spans pixels -8..8 about the centre of an 18 x 18 image.
        assertEquals(18, shadow.width);
        assertEquals(18 * 18, shadow.alpha.length);
        // Index 9 * 18 + 9 = 171 is the centre pixel; (1,1) is the square's corner; pixel 0 is the
        // empty border.
        assertEquals(1, shadow.alpha[9 * 18 + 9]);
        assertEquals(1, shadow.alpha[1 * 18 + 1]);
        assertEquals(0, shadow.alpha[0]);
    }
}
