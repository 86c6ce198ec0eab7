package com.solsalor;

import net.runelite.api.Model;

/**
 * Base for models built from animation frame sets: terrain alignment, single-frame and two-frame
 * blended builds, and a two-pass masked build. Every build entry point ends with one finishBuild
 * call after all per-face calls.
 */
abstract class AbstractModel extends AbstractRenderer implements Model {
    /**
     * Static, so every model instance sees the same array.
     */
    public static byte[] sharedBuffer = null;
    boolean dirty = false;

    int verticesCount = 0;
    int bufferOffset = 0;
    int indicesCount = 0;
    byte priority = 0;

    // Bilinear interpolation over a height grid with 128 units per tile
    private static int interpolateHeight(int[][] heights, int x, int z) {
        int i = x >> 7;
        int j = z >> 7;
        if (i < 0 || j < 0 || i >= heights.length || j >= heights[0].length) {
            return 0;
        }
        int remX = x & 0x7F;
        int remZ = z & 0x7F;
        return (
                (heights[i][j] * (128 - remX) + heights[i + 1][j] * remX >> 7)
                        * (128 - remZ)
                        + (heights[i][j + 1] * (128 - remX) + heights[i + 1][j + 1] * remX >> 7)
                        * remZ >> 7
        );
    }

    /**
     * Samples the four corners of a sizeX by sizeZ footprint centred on (x, z). It tilts the model
     * to the slope, then shifts it vertically to the lower diagonal average minus yawDelta. Odd
     * sizes lose a unit in sizeX / 2.
     */
    final void alignToTerrain(int[][] heights, int x, int yawDelta, int z, int sizeX, int sizeZ) {
        int y_sw = interpolateHeight(heights, x + -sizeX / 2, z + -sizeZ / 2);
        int y_se = interpolateHeight(heights, x + sizeX / 2, z + -sizeZ / 2);
        int y_nw = interpolateHeight(heights, x + -sizeX / 2, z + sizeZ / 2);
        int y_ne = interpolateHeight(heights, x + sizeX / 2, z + sizeZ / 2);
        int y_north_south = Math.min(y_sw, y_se);
        int y_east_west = Math.min(y_nw, y_ne);
        int y_south_north = Math.min(y_se, y_ne);
        int y_west_east = Math.min(y_sw, y_nw);
        int pitch;
        if (sizeZ != 0) {
            // 325.95 is about 2048 / (2 * pi), so radians become a 2048-step angle. The mask wraps
            // negatives: a slope of -0.5 rad gives -162, stored as 1886. A zero size skips that
            // rotation.
            pitch = (int) (Math.atan2(y_north_south - y_east_west, sizeZ) * 325.95) & 0x7ff;
            if (pitch != 0) {
                rotateY(pitch);
            }
        }
        if (sizeX != 0) {
            pitch = (int) (Math.atan2(y_west_east - y_south_north, sizeX) * 325.95) & 0x7ff;
            if (pitch != 0) {
                rotateX(pitch);
            }
        }

        // Takes the smaller of the two diagonal sums, so the model sits on the lower diagonal.
        int yawOffset = y_ne + y_sw;
        yawOffset = Math.min(yawOffset, y_se + y_nw);
        yawOffset = (yawOffset >> 1) - yawDelta;
        if (yawOffset != 0) {
            move(0, yawOffset, 0);
        }
    }

    /**
     * Applies one frame set without blending. Only faces whose faceFlags entry is set contribute.
     * A face with a colour index first emits an all-zero type-0 transform.
     */
    final void addPart(ModelSetGroup f, int setId) {
        if (setId == -1) {
            return;
        }
        if (!isLoaded()) {
            return;
        }
        ModelSet m = f.models[setId];
        ModelData2 mdata = m.model;

        for (int i = 0; i < m.length; ++i) {
            short faceId = m.faceRefs[i];
            if (!mdata.faceFlags[faceId]) {
                continue;
            }

            if (m.colorIndices[i] != -1) {
                setTransform(0, 0, 0, 0);
            }

            setTransform(
                    mdata.faceSkins[faceId],
                    m.vertexX[i], m.vertexY[i], m.vertexZ[i]
            );
        }
        finishBuild();
    }

    /**
     * m2 is used only when it shares the same model data as m1; otherwise the frame is not
     * blended. The mask 0xFFFF sends faces whose colour is 0xFFFF to setColors and all others to
     * drawColors with no translations.
     */
    final void addPartPair(ModelSetGroup f1, int part1, ModelSetGroup f2, int part2, int frame1, int frame2, boolean recolor) {
        if (part1 == -1 || !isLoaded()) {
            return;
        } else if (f1 == null || f1.models == null || part1 >= f1.models.length) {
            return;
        }

        ModelSet m1 = f1.models[part1];
        ModelData2 mdata = m1.model;

        ModelSet m2 = null;
        if (f2 != null && part2 < f2.models.length) {
            m2 = f2.models[part2];
            if (m2.model != mdata) {
                m2 = null;
            }
        }

        drawFaces(
                mdata,
                m1, m2,
                frame1, frame2,
                null,
                false,
                recolor,
                0xFFFF, null
        );
        finishBuild();
    }

    // Blends the faces of m1 towards m2 by frame1 / frame2 when a second set is given
    private void drawFaces(
            ModelData2 mdata,
            ModelSet m1, ModelSet m2,
            int frame1, int frame2,
            boolean[] filters, boolean invert,
            boolean recolor,
            int maskPalette
            , int[] translations
    ) {
        if (m2 != null && frame1 != 0) {
            int count_m1 = 0;
            int count_m2 = 0;

            for (int faceIndex = 0; faceIndex < mdata.count; ++faceIndex) {
                boolean m1_has_faceIndex = count_m1 < m1.length && m1.faceRefs[count_m1] == faceIndex;
                boolean m2_has_faceIndex = count_m2 < m2.length && m2.faceRefs[count_m2] == faceIndex;

                if (!m1_has_faceIndex && !m2_has_faceIndex) {
                    continue;
                }
                // Faces with skin 0 are never filtered out. Both cursors still advance so the walk
                // stays aligned with later faces.
                if (filters != null && filters[faceIndex] != invert && mdata.faceSkins[faceIndex] != 0) {
                    if (m1_has_faceIndex) {
                        ++count_m1;
                    }
                    if (m2_has_faceIndex) {
                        ++count_m2;
                    }
                    continue;
                }

                int offset = 0;
                int type = mdata.faceSkins[faceIndex];
                // A face missing from one set takes 128 on every axis for type 3 and 0 otherwise.
                if (type == 3) {
                    offset = 128;
                }

                int m1_vx, m1_vy, m1_vz;
                int m2_vx, m2_vy, m2_vz;
                int a_colorIndex, b_colorIndex;
                int a_vertexData, b_vertexData;

                if (m1_has_faceIndex) {
                    m1_vx = m1.vertexX[count_m1];
                    m1_vy = m1.vertexY[count_m1];
                    m1_vz = m1.vertexZ[count_m1];
                    a_colorIndex = m1.colorIndices[count_m1];
                    a_vertexData = m1.flags[count_m1];

                    ++count_m1;
                } else {
                    m1_vx = offset;
                    m1_vy = offset;
                    m1_vz = offset;
                    a_colorIndex = -1;
                    a_vertexData = 0;
                }
                if (m2_has_faceIndex) {
                    m2_vx = m2.vertexX[count_m2];
                    m2_vy = m2.vertexY[count_m2];
                    m2_vz = m2.vertexZ[count_m2];
                    b_colorIndex = m2.colorIndices[count_m2];
                    b_vertexData = m2.flags[count_m2];

                    ++count_m2;
                } else {
                    m2_vx = offset;
                    m2_vy = offset;
                    m2_vz = offset;
                    b_colorIndex = -1;
                    b_vertexData = 0;
                }

                int vx, vy, vz;
                // Flag 0x2 on the first set or 0x1 on the second pins the face to the first set's
                // values.
                if ((a_vertexData & 0x2) != 0 || (b_vertexData & 0x1) != 0) {
                    vx = m1_vx;
                    vy = m1_vy;
                    vz = m1_vz;
                } else if (type == 2) {
                    // Type 2 values wrap in 11 bits, so the blend takes the shorter way round.
                    // With m1 = 2000 and m2 = 100, dx is +148; at half way the result is 2074 &
                    // 0x7FF = 26.
                    int dx = m2_vx - m1_vx & 0x7FF;
                    int dy = m2_vy - m1_vy & 0x7FF;
                    int dz = m2_vz - m1_vz & 0x7FF;
                    if (dx >= 1024) {
                        dx -= 2048;
                    }
                    if (dy >= 1024) {
                        dy -= 2048;
                    }
                    if (dz >= 1024) {
                        dz -= 2048;
                    }
                    vx = m1_vx + dx * frame1 / frame2 & 0x7FF;
                    vy = m1_vy + dy * frame1 / frame2 & 0x7FF;
                    vz = m1_vz + dz * frame1 / frame2 & 0x7FF;
                } else if (type == 7) {
                    // Type 7 wraps only x, in 6 bits; y and z blend linearly.
                    int dx = m2_vx - m1_vx & 0x3F;
                    if (dx >= 32) {
                        dx -= 64;
                    }
                    int dy = m2_vy - m1_vy;
                    int dz = m2_vz - m1_vz;
                    vx = m1_vx + dx * frame1 / frame2 & 0x3F;
                    vy = m1_vy + dy * frame1 / frame2;
                    vz = m1_vz + dz * frame1 / frame2;
                } else {
                    vx = m1_vx + (m2_vx - m1_vx) * frame1 / frame2;
                    vy = m1_vy + (m2_vy - m1_vy) * frame1 / frame2;
                    vz = m1_vz + (m2_vz - m1_vz) * frame1 / frame2;
                }

                // The colour entry of m1 takes precedence over that of m2. It is emitted as a
                // zeroed type-0 call before the face itself.
                if (a_colorIndex != -1) {
                    int fcolor = maskPalette & mdata.faceColors[a_colorIndex];
                    if (fcolor != 0xFFFF) {
                        drawColors(0, mdata.faceIndices[a_colorIndex], 0, 0, 0, recolor, fcolor, translations);
                    } else {
                        setColors(0, mdata.faceIndices[a_colorIndex], 0, 0, 0, recolor);
                    }
                } else if (b_colorIndex != -1) {
                    int fcolor = maskPalette & mdata.faceColors[b_colorIndex];
                    if (fcolor != 0xFFFF) {
                        drawColors(0, mdata.faceIndices[b_colorIndex], 0, 0, 0, recolor, fcolor, translations);
                    } else {
                        setColors(0, mdata.faceIndices[b_colorIndex], 0, 0, 0, recolor);
                    }
                }

                int fcolor = maskPalette & mdata.faceColors[faceIndex];
                if (fcolor != 0xFFFF) {
                    drawColors(
                            type,
                            mdata.faceIndices[faceIndex],
                            vx, vy, vz, recolor, fcolor, translations
                    );
                } else {
                    setColors(type, mdata.faceIndices[faceIndex], vx, vy, vz, recolor);
                }
            }
        } else {
            // Without a second set or with frame1 of 0, m1 values are used directly and no
            // division happens.
            for (int i = 0; i < m1.length; ++i) {
                int faceIndex = m1.faceRefs[i];
                if (filters != null && filters[faceIndex] != invert && mdata.faceSkins[faceIndex] != 0) {
                    continue;
                }

                int a_colorIndex = m1.colorIndices[i];
                if (a_colorIndex != -1) {
                    int fcolor = maskPalette & mdata.faceColors[a_colorIndex];
                    if (fcolor != 0xFFFF) {
                        drawColors(0, mdata.faceIndices[a_colorIndex], 0, 0, 0, recolor, fcolor, translations);
                    } else {
                        setColors(0, mdata.faceIndices[a_colorIndex], 0, 0, 0, recolor);
                    }
                }

                int fcolor = maskPalette & mdata.faceColors[faceIndex];
                if (fcolor != 0xFFFF) {
                    drawColors(mdata.faceSkins[faceIndex],
                            mdata.faceIndices[faceIndex],
                            m1.vertexX[i], m1.vertexY[i], m1.vertexZ[i],
                            recolor,
                            fcolor,
                            translations
                    );
                } else {
                    setColors(
                            mdata.faceSkins[faceIndex],
                            mdata.faceIndices[faceIndex],
                            m1.vertexX[i], m1.vertexY[i], m1.vertexZ[i],
                            recolor
                    );
                }
            }
        }
    }

    /**
     * Like addPartPair, but with a caller-supplied colour mask and translations, and without
     * bounds checks on the sets.
     */
    final void addPartTinted(ModelSetGroup f1, int part1, ModelSetGroup f2, int part2, int frame1, int frame2, int maskPalette, boolean recolor, int[] translations) {
        if (part1 == -1 || !isLoaded()) {
            return;
        }

        ModelSet m1 = f1.models[part1];
        ModelData2 mdata = m1.model;

        ModelSet m2 = null;
        if (f2 != null) {
            m2 = f2.models[part2];
            if (m2.model != mdata) {
                m2 = null;
            }
        }

        drawFaces(mdata,
                m1, m2,
                frame1, frame2,
                null,
                false,
                recolor,
                maskPalette,
                translations
        );
        finishBuild();
    }

    /**
     * Falls back to a single blended build when there is no filter or no second frame set.
     * Otherwise it runs two passes over the same model data. The first pass handles faces whose
     * filter entry is false, and the second handles those whose entry is true. Skin-0 faces are
     * emitted in both passes.
     */
    final void drawMerged(ModelSetGroup f1, int i1, ModelSetGroup f2, int t1, int i2, int t2, ModelSetGroup f3, int i3, ModelSetGroup f4, int t3, int i4, int t4, boolean[] filters, boolean invert) {
        if (i1 == -1) {
            return;
        } else if (filters == null) {
            addPartPair(f1, i1, f2, t1, i2, t2, invert);
            return;
        }
        if (i3 == -1) {
            addPartPair(f1, i1, f2, t1, i2, t2, invert);
            return;
        }
        if (!isLoaded()) {
            return;
        }

        ModelSet uFaceMap = f1.models[i1];
        ModelData2 mData = uFaceMap.model;

        ModelSet oldUFaceMap = null;
        if (f2 != null) {
            oldUFaceMap = f2.models[t1];
            // Every set here is matched against the first set's model data, and both passes use
            // it.
            if (oldUFaceMap.model != mData) {
                oldUFaceMap = null;
            }
        }

        ModelSet vFaceMap = f3.models[i3];
        ModelSet oldVFaceMap = null;
        if (f4 != null) {
            oldVFaceMap = f4.models[t3];
            if (oldVFaceMap.model != mData) {
                oldVFaceMap = null;
            }
        }

        drawFaces(mData,
                uFaceMap, oldUFaceMap,
                i2, t2,
                filters, false,
                invert,
                0xFFFF, null);

        // An empty type-0 colour call separates the two passes.
        setColors(0, new int[0], 0, 0, 0, invert);

        drawFaces(mData,
                vFaceMap, oldVFaceMap,
                i4, t4,
                filters,
                true,
                invert,
                0xFFFF, null);

        finishBuild();
    }

    abstract int getFaceCount();

    @Override
    abstract int getVertexCount();

    abstract boolean isLoaded();

    abstract void computeNormals();

    abstract void setPriority(int p);

    abstract void finishBuild();

    abstract void translate(int x, int y, int z);

    abstract AbstractModel withFlags(boolean b1, boolean b2, boolean b3);

    abstract AbstractModel withShading(boolean b1, boolean b2, boolean b3);

    abstract int getHeight();

    abstract int getRadius();

    abstract void resetNormals();

    abstract void rotateX(int r);

    abstract AbstractModel withLighting(boolean b1, boolean b2, boolean b3);

    abstract int getFaceTotal();

    abstract void setTransform(int type, int x, int y, int z);

    abstract void setColors(int type, int[] indices, int vx, int vy, int vz, boolean recolor);

    abstract void move(int x, int y, int z);

    abstract int getColorCount();

    @Override
    abstract void draw(int sceneX, int sceneZ, int sceneY, int sin, int cos, int faceCount, int faceStart,
                       int faceEnd, long hsl, int objectId, BoundingBox aabb, Matrix4 pojo,
                       long mask);

    abstract void drawColors(int type, int[] indices, int vx, int vy, int vz, boolean recolor, int fcolor, int[] translations);

    abstract void resetState();

    abstract void setModel(ModelSource modelsource, int i);

    abstract void applyColors(ModelSetGroup frames, int frameId, int[] palette, boolean invert);

    abstract void clear();

    abstract void loadFaces(ModelData2 mdata, ModelSource modelsource, int vertexPositionMask, boolean[] boolArray, boolean flag, boolean flag1);

    abstract void drawPart(int sceneX, int sceneZ, int sceneY, int sin, int cos, int vertexOffset, int faceOffset, long hsl);

    abstract void rotateY(int r);

    @Override
    final void setShadingDefaults(int i, int i1, int i2, int i3, int i4) {
    }

    abstract AbstractModel withTexture(boolean b1, boolean b2, boolean b3);
}
