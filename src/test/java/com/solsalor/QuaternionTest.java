/*
 * Tests Quaternion's axis-angle setter, its multiply, its Euler-angle constructor and its
 * obtain/release pool, comparing each of the four components within 1e-5.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class QuaternionTest {

    private static final float HALF_PI = (float) (Math.PI / 2);

    private static void assertQuat(float x, float y, float z, float w, Quaternion q) {
        assertEquals(x, q.qx, 1e-5f);
        assertEquals(y, q.qy, 1e-5f);
        assertEquals(z, q.qz, 1e-5f);
        assertEquals(w, q.qw, 1e-5f);
    }

    @Test
    void twoQuarterTurnsMakeAHalfTurn() {
        Quaternion q = new Quaternion();
        // A quarter turn about Y is (0, sin 45°, 0, cos 45°), about (0, 0.7071, 0, 0.7071).
        q.setAxisAngle(0, 1, 0, HALF_PI);
        Quaternion quarter = new Quaternion();
        quarter.setAxisAngle(0, 1, 0, HALF_PI);

        q.multiply(quarter);

        // The product is a half turn: (0, sin 90°, 0, cos 90°) = (0, 1, 0, 0).
        assertQuat(0, 1, 0, 0, q);
    }

    @Test
    void eulerAnglesComposeInTheirFixedOrder() {
        // Yaw about Y, then pitch about X: the product's z sign tells the order apart.
        Quaternion q = new Quaternion(HALF_PI, HALF_PI, 0);

        // With s = √½ the factors are (0, s, 0, s) and (s, 0, 0, s); their Hamilton products in
        // the two orders come out as (0.5, 0.5, ±0.5, 0.5), so only a z of +0.5 matches the fixed
        // order.
        assertQuat(0.5f, 0.5f, 0.5f, 0.5f, q);
    }

    @Test
    void pooledInstancesComeBackAsIdentity() {
        Quaternion q = Quaternion.obtain();
        q.setAxisAngle(1, 0, 0, 1.0f);
        // The released instance still holds a 1 rad turn about X, so the identity below shows that
        // the pool hands out a reset quaternion.
        q.release();

        assertQuat(0, 0, 0, 1, Quaternion.obtain());
    }
}
