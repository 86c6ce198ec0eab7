/*
 * Checks that a rotation applied to AffineData also turns any translation it already holds, while
 * a translation added after a rotation is not turned. m30 to m32 hold the translation.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AffineDataTest {

    private static final float HALF_PI = (float) (Math.PI / 2);

    @Test
    void rotationAfterATranslationTurnsTheOffset() {
        AffineData t = new AffineData();
        t.translate(10, 0, 0);
        // A quarter turn about z takes the offset (10, 0, 0) to (0, 10, 0).
        t.rotateZ(HALF_PI);

        assertEquals(0, t.m30, 1e-4f);
        assertEquals(10, t.m31, 1e-4f);
        assertEquals(0, t.m32, 1e-4f);
    }

    @Test
    void translationAfterARotationIsNotTurned() {
        AffineData t = new AffineData();
        t.rotateY(HALF_PI);
        // The 5 along z comes out unchanged in m32.
        t.translate(0, 0, 5);

        assertEquals(0, t.m30, 1e-4f);
        assertEquals(5, t.m32, 1e-4f);
        // The rotation itself: the x axis turns onto -z.
        assertEquals(0, t.m00, 1e-4f);
        assertEquals(-1, t.m02, 1e-4f);
    }
}
