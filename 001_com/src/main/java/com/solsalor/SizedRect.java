/*
 * Holds a rectangle's size and offset, and works out at construction its half extents and the
 * squared distance from its center to a corner.
 */
package com.solsalor;

public class SizedRect {
    final int width;
    final int height;
    final int halfWidth;
    final int halfHeight;
    final int offsetX;
    final int offsetY;
    /**
     * Squared half-diagonal built from the truncated halves: for a 10x7 rectangle the halves are 5
     * and 3, giving 25+9=34.
     */
    final int radiusSq;

    SizedRect(final int width, final int height, final int offsetX, final int offsetY, final int reserved, final int reservedFlags) {
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.halfWidth = width / 2;
        this.halfHeight = height / 2;
        this.radiusSq = this.halfHeight * this.halfHeight + this.halfWidth * this.halfWidth;
    }

    @Override
    public String toString() {
        return String.format("%dx%d (offset %d,%d)", this.width, this.height, this.offsetX, this.offsetY);
    }
}
