/*
 * Produces a texture whose three output rows hold constant values. A packed 24-bit value is split
 * into three components, each scaled by 16. The constructor or opcode 0 in decode sets them, and
 * getColourOutput copies them across rows the cache marks dirty. It also holds shared static
 * fields and a static helper that forwards to ChatMessages.
 */
package com.solsalor;

final class InterfaceMenu extends TextureOperation {

    static AdvancedMemoryCache cache;
    static int counter;
    static String label;

    static String mapName;
    static int[] sizes;
    private int regionY;
    private int regionX;
    private int plane;

    static {
        label = "-";
        cache = new AdvancedMemoryCache(4);
        mapName = "b12_full";
        sizes = new int[14];
    }

    /**
     * The public constructor passes 0, so all three stored components start at 0.
     */
    private InterfaceMenu(int i) {
        super(0, false);
        try {
            setCoords((byte) 75, i);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fm.<init>(" + i + ")");
        }
    }

    public InterfaceMenu() {
        this(0);
    }


    /**
     * For i = 0x123456: regionY = 0x12*16 = 288, regionX = 0x34*16 = 832, plane = 0x56*16 = 1376.
     * regionY is set only when b is 75, which both callers in this class pass.
     */
    private void setCoords(byte b, int i) {
        try {
            // each 8-bit component of the packed value, scaled by 16
            regionX = 0xff0 & i >> 4;
            plane = i << 4 & 0xff0;

            if (b == 75) {
                regionY = (i & 0xff0000) >> 12;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fm.Q(" + b + ',' + i + ')');
        }
    }

    @Override
    int[][] getColourOutput(int i, int j) {
        try {
            // Any i other than -1 first clears a scene layer as a side effect before the rows are
            // fetched.
            if (i != -1) {
                Client.topLevelWorldView.scene.clearLayer(-87, 26, 75, -56, 22, -68);
            }
            // Rows for index j come from the colour cache; when they are not dirty they are
            // returned as they are, with no values written.
            int heights[][] = colourCache.getRows((byte) -123, j);
            if (colourCache.dirty) {
                int yValues[] = heights[0];
                int xValues[] = heights[1];
                int planeValues[] = heights[2];
                // ~k > ~limit is k < limit. When the rows are new, entries 0 to width-1 of all three
                // rows are set to the stored values.
                for (int k = 0; ~k > ~TextureOperation.width; k++) {
                    yValues[k] = regionY;
                    xValues[k] = regionX;
                    planeValues[k] = plane;
                }
            }
            return heights;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fm.T(" + i + ',' + j + ')');
        }
    }

    @Override
    void decode(int i, Buffer packet, boolean flag) {
        try {
            // ~i == -1 holds only when i is 0: a three-byte RGB value.
            if (-1 == ~i) {
                setCoords((byte) 75, packet.readMedium());
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fm.A(" + i + ',' + (packet != null ? "{...}" : "null") + ',' + flag + ')');
        }
    }

    static void openMenu(int i, String s, String s1, String s2, int j) {
        try {
            // The arguments go on in the order j, s, s2, s1.
            ChatMessages.addMessage(j, s, s2, s1);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fm.F(" + i + ',' + (s != null ? "{...}" : "null") + ',' + (s1 != null ? "{...}" : "null") + ',' + (s2 != null ? "{...}" : "null") + ',' + j + ')');
        }
    }
}
