/*
 * Keeps a small synchronized stack of reusable four-corner shapes. obtain pops and resets a pooled
 * instance, or allocates a new one when the pool is empty. set then fills the origin, squared
 * radius and corner positions from a RotationSet's precomputed offsets for the orientation of the
 * given angle. release pushes the instance back and does nothing once 16 are held. The pool and
 * poolCount are shared across threads, and both methods guard them by locking the POOL array.
 */
package com.solsalor;

import java.util.Arrays;

public class PooledQuad {
    final int[] cornerXs;
    final int[] cornerYs;
    int originX;
    int originY;
    int radiusSq;
    final static PooledQuad[] POOL;
    final static int POOL_SIZE;
    /**
     * Number of live entries in POOL; slots 0 to poolCount-1 hold released instances.
     */
    static int poolCount = 0;

    static {
        POOL_SIZE = 16;
        POOL = new PooledQuad[POOL_SIZE];
    }

    PooledQuad() {
        this.cornerXs = new int[4];
        this.cornerYs = new int[4];
    }

    public void release() {
        synchronized(POOL) {
            if(poolCount < POOL_SIZE) {
                // Stores at the old count, then counts it: with poolCount 3 the instance goes to
                // slot 3 and the count becomes 4.
                PooledQuad.POOL[++poolCount - 1] = this;
            }
        }
    }

    void reset() {
        this.originX = 0;
        this.originY = 0;
        this.radiusSq = 0;
        Arrays.fill(this.cornerXs, 0);
        Arrays.fill(this.cornerYs, 0);
    }

    int cornerX(final int index) {
        return this.cornerXs[index];
    }

    int cornerY(final int index) {
        return this.cornerYs[index];
    }

    int getOriginX() {
        return this.originX;
    }

    int getOriginY() {
        return this.originY;
    }

    int getRadiusSq() {
        return this.radiusSq;
    }

    /**
     * Each corner is the origin plus the rotated offset for that orientation, so all four corners
     * move with x and y.
     */
    public void set(final RotationSet rotationSet, final int x, final int y, final int angle) {
        this.originX = x;
        this.originY = y;
        this.radiusSq = rotationSet.radiusSq;
        final int orientationIndex = WorldViewManager.toOrientationIndex(angle);
        this.cornerXs[0] = x + rotationSet.getRotX(orientationIndex, 0);
        this.cornerYs[0] = y + rotationSet.getRotY(orientationIndex, 0);
        this.cornerXs[1] = x + rotationSet.getRotX(orientationIndex, 1);
        this.cornerYs[1] = y + rotationSet.getRotY(orientationIndex, 1);
        this.cornerXs[2] = x + rotationSet.getRotX(orientationIndex, 2);
        this.cornerYs[2] = y + rotationSet.getRotY(orientationIndex, 2);
        this.cornerXs[3] = x + rotationSet.getRotX(orientationIndex, 3);
        this.cornerYs[3] = y + rotationSet.getRotY(orientationIndex, 3);
    }

    public static PooledQuad obtain() {
        synchronized(POOL) {
            if(poolCount == 0) {
                return new PooledQuad();
            }
            // Decrements first so the top entry at index poolCount-1 is the one reused, and clears
            // its leftover state before it is handed out.
            POOL[--poolCount].reset();
            return POOL[poolCount];
        }
    }
}
