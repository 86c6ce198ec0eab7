/*
 * Reflects or rotates an input texture so each output pixel takes the input pixel found by
 * mirroring it within the 45-degree sector its angle falls in. getMonochromeOutput and
 * getColourOutput fill a cached output row pixel by pixel: for each one they call
 * rotateCoordinates, which leaves its answer in the static sourceRow and sourceColumn, then read
 * that input position. decode reads the monochrome flag. The static helpers keep a shared view
 * holder and tell ambient sound areas that have impostors to update.
 */
package com.solsalor;

import java.util.HashMap;

final class OctantOperation extends TextureOperation {
    static boolean flag = false;
    static Buffer buffer = new Buffer(8);
    static HashMap<Integer, Boolean> cache = new HashMap<>();
    static RenderView view;
    static String colorTag = " <col=ffffff>";
    static int[] offsets;
    static int mode = 1;
    /** The input row and column that rotateCoordinates maps the pixel being worked out to. */
    static int sourceRow;
    /**
     * Like sourceRow, this is static and so shared by every instance, so each read must come
     * straight after the rotateCoordinates call that set it.
     */
    static int sourceColumn;

    public OctantOperation() {
        super(1, false);
    }

    /**
     * Clears only offsets, colorTag, buffer and view; flag, cache, mode and the source coordinates
     * keep their values.
     */
    public static void unload() {
        offsets = null;
        colorTag = null;
        buffer = null;
        view = null;
    }

    // Maps (x, y) into the coordinate space of the octant given by their angle.
    private void rotateCoordinates(int x,
            byte b, int y) {
        try {
            // Nothing is computed unless b exceeds 80; both callers pass 105 or 107, so they
            // always get a mapping.
            if (b > 80) {
                // The angle uses the column's x fraction and the row's y fraction, each measured
                // from 2048, so the sector depends on where the pixel lies around that point.
                float f = (float) Math.atan2(TextureOperation.xFractions[y] - 2048,
                        TextureOperation.yFractions[x]
                        - 2048);
                // The sector bounds touch, so an angle exactly on a boundary takes the first
                // branch that matches. For example, f = -3 falls here and copies the pixel
                // unchanged.
                if (f >= -3.141592653589793 && -2.356194490192345 >= f) {
                    sourceRow = x;
                    sourceColumn = y;
                } else if (f <= -1.5707963267948966 && -2.356194490192345 <= f) {
                    sourceColumn = x;
                    sourceRow = y;
                } else if (f <= -0.7853981633974483 && f >= -1.5707963267948966) {
                    sourceColumn = -x
                            + TextureOperation.width;
                    sourceRow = y;
                } else if (0.0F >= f && f >= -0.7853981633974483) {
                    sourceColumn = y;
                    sourceRow = TextureOperation.height
                            - x;
                } else if (f >= 0.0F && f <= 0.7853981633974483) {
                    sourceColumn = -y
                            + TextureOperation.width;
                    sourceRow = -x
                            + TextureOperation.height;
                } else if (f >= 0.7853981633974483 && f <= 1.5707963267948966) {
                    sourceColumn = -x
                            + TextureOperation.width;
                    sourceRow = -y
                            + TextureOperation.height;
                } else if (f >= 1.5707963267948966 && 2.356194490192345 >= f) {
                    sourceRow = -y
                            + TextureOperation.height;
                    sourceColumn = x;
                } else if (2.356194490192345 <= f && f <= 3.141592653589793) {
                    sourceColumn = -y
                            + TextureOperation.width;
                    sourceRow = x;
                }
                // The masks pull coordinates such as width - 0 back into range. For example, if
                // width is 128 and widthMask is 127, 128 & 127 gives column 0.
                sourceColumn &= TextureOperation.widthMask;
                sourceRow &= TextureOperation.heightMask;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "je.Q(" + x + "," + b + "," + y + ")");
        }
    }

    @Override
    void decode(int i,
            Buffer il,
            boolean z) {
        try {
            // Only setting 0 carries data: one unsigned byte, where the value 1 sets monochrome
            // and any other value clears it.
            if (~i == -1) {
                monochrome = ~il.readUnsignedByte()
                        == -2;
            }
            // A false z also drops the shared static view, not just this instance's state.
            if (!z) {
                view = null;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "je.A(" + i + "," + (il != null ? "{...}" : "null") + "," + z + ")");
        }
    }

    @Override
    int[] getMonochromeOutput(int i,
            byte b) {
        try {
            int i1 = -113 % ((30 - b) / 36);
            int[] is = monoCache.getRow(-16409,
                    i);
            // The cached row is rebuilt only when the cache says it is dirty; otherwise the
            // earlier result is returned as it is.
            if (monoCache.dirty) {
                for (int i2 = 0; i2
                        < TextureOperation.width; i2++) {
                    rotateCoordinates(i,
                            (byte) 105, i2);
                    // Each output pixel reads input 0 at the row and column that rotateCoordinates
                    // just stored.
                    is[i2] = getMonochromeInput(0,
                            sourceRow, 32755)[sourceColumn];
                }
            }
            return is;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "je.D(" + i + "," + b + ")");
        }
    }

    @Override
    int[][] getColourOutput(int i,
            int i1) {
        try {
            if (i != -1) {
                getColourOutput(-38,
                        67);
            }
            int[][] is = colourCache.getRows((byte) -125,
                    i1);
            if (colourCache.dirty) {
                // The locals are named out of order, but each channel is copied from the same
                // index of the input, so the colour order is kept.
                int[] is1 = is[0];
                int[] is2 = is[2];
                int[] is3 = is[1];
                for (int i2 = 0; TextureOperation.width
                        > i2; i2++) {
                    rotateCoordinates(i1,
                            (byte) 107, i2);
                    int[][] is4 = getColourInput(sourceRow,
                            0, (byte) -49);
                    is1[i2] = is4[0][sourceColumn];
                    is3[i2] = is4[1][sourceColumn];
                    is2[i2] = is4[2][sourceColumn];
                }
            }
            return is;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "je.T(" + i + "," + i1 + ")");
        }
    }

    // Nothing calls it. The holder it set, ViewHolder.current, is this class's
    // view, the only RenderView field in any file (its type's one use).
    static void setView(int i,
            RenderView renderView) {
        try {
            // The view is stored only when i is 2048; any other value leaves the old view in
            // place.
            if (i == 2048) {
                view = renderView;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "je.C(" + i + "," + (renderView != null ? "{...}" : "null") + ")");
        }
    }

    static void markUpdated(int i) {
        try {
            // Null world views are skipped. The npc sound areas are handled after all world views.
            for (WorldView view : (Iterable<WorldView>) Client.worldViews) {
                if (view != null) {
                    for (AmbientSoundArea entry = (AmbientSoundArea) view.objectSounds.first(); null
                            != entry; entry = (AmbientSoundArea) view.objectSounds.next()) {
                        // Only areas with impostors get update(1); the rest are passed over in
                        // both loops.
                        if (entry.hasImpostors) {
                            entry.update(1);
                        }
                    }
                }
            }
            for (AmbientSoundArea entry = (AmbientSoundArea) AmbientSoundArea.npcSounds.first(); null
                    != entry; entry = (AmbientSoundArea) AmbientSoundArea.npcSounds.next()) {
                if (entry.hasImpostors) {
                    entry.update(1);
                }
            }
            // The static mode is left alone only when i is 8; any other argument sets it to 122
            // after all areas are updated.
            if (i != 8) {
                mode = 122;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "je.S(" + i + ")");
        }
    }
}
