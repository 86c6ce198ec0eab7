/*
 * Decides whether a screen point hits a map element, either its sprite box or its text label, both
 * placed relative to the anchor point (anchorX, anchorY). Subclasses supply the sprite id, size
 * and label, and the anchor must be set before testing. contains ORs the two checks. The sprite
 * check reads the definition's alignment to choose on which side of the anchor the box lies.
 */
package com.solsalor;

public abstract class MapElementHitTest {
    public abstract int getSpriteId();
    abstract TextBlock getAnchor();
    abstract int getWidth();
    abstract int getHeight();

    /**
     * The two tile coordinates are kept but take no part in the hit tests below.
     */
    public final TileCoord first;

    public final TileCoord second;
    int anchorX;
    int anchorY;

    MapElementHitTest(TileCoord first, TileCoord second) {
        this.first = first;
        this.second = second;
    }

    boolean contains(int x, int y) {
        return this.containsElement(x, y) || this.containsText(x, y);
    }

    boolean isVisible() {
        // A negative sprite id means there is no sprite, so only the label can be hit.
        return this.getSpriteId() >= 0;
    }

    boolean containsElement(int x, int y) {
        if (!this.isVisible()) {
            return false;
        } else {
            final MapElementDefinition definition = CachedMapRenderer.getCachedEntry(this.getSpriteId());
            final int width = this.getWidth();
            final int height = this.getHeight();
            // 0 = centred on the anchor, 1 = extends left of it, 2 = extends right of it
            switch (definition.horizontalAlignment.value) {
                case 0:
                    // Width 10 with anchorX 50 hits 45..55 inclusive; odd width 11 gives the same
                    // range because of integer division.
                    if (x < this.anchorX - width / 2 || x > width / 2 + this.anchorX) {
                        return false;
                    }
                    break;
                case 1:
                    // Width 10 with anchorX 50 hits 41..50.
                    if (x <= this.anchorX - width || x > this.anchorX) {
                        return false;
                    }
                    break;
                case 2:
                    // Width 10 with anchorX 50 hits 50..59.
                    if (x < this.anchorX || x >= this.anchorX + width) {
                        return false;
                    }
            }

            // 0 = extends above the anchor, 1 = centred on it, 2 = extends below it
            switch (definition.verticalAlignment.value) {
                case 0:
                    if (y <= this.anchorY - height || y > this.anchorY) {
                        return false;
                    }
                    break;
                case 1:
                    if (y < this.anchorY - height / 2 || y > height / 2 + this.anchorY) {
                        return false;
                    }
                    break;
                case 2:
                    if (y < this.anchorY || y >= height + this.anchorY) {
                        return false;
                    }
            }

            return true;
        }
    }

    boolean containsText(int x, int y) {
        final TextBlock text = this.getAnchor();
        if (text == null) {
            return false;
        } else {
            // The label is centred on anchorX and hangs below anchorY: width 20, height 8 and
            // anchor (50,30) hit x 40..60, y 30..38.
            if (x >= this.anchorX - text.width / 2 && x <= text.width / 2 + this.anchorX) {
                return y >= this.anchorY && y <= text.height + this.anchorY;
            }

            return false;
        }
    }
}
