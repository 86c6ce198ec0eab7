/*
 * Exposes a location as plane, x and y integers.
 */
package com.solsalor;

public interface TilePosition {
        public int getPlane();

        public int getX();

        public int getY();
    }
