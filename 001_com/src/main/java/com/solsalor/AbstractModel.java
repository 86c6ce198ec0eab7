/*
 * Declares the abstract model type whose geometry, drawing and color methods subclasses supply,
 * plus shared terrain and part-building helpers. interpolateHeight blends a height grid
 * bilinearly. alignToTerrain samples that grid at a footprint's four corners, tilts the model with
 * rotateY and rotateX, then shifts it vertically with move. addPart walks a ModelSet's face
 * references, sends flagged faces to setTransform, and then calls finishBuild.
 */
package com.solsalor;

import net.runelite.api.AABB;

abstract class AbstractModel extends AbstractRenderer {
    /**
     * Static, so one array is shared by every instance of every subclass.
     */
    public static byte[] sharedBuffer = null;
    boolean dirty = false;

    int verticesCount = 0;
    int bufferOffset = 0;
    int indicesCount = 0;
    byte priority = 0;

    // Bilinear interpolation over a height grid with 128 units per tile
    static int interpolateHeight(int[][] heights, int x, int z) {
        // Shifting by 7 gives the tile index, and masking with 0x7F below gives the offset inside
        // the tile, from 0 to 127.
        int i = x >> 7;
        int j = z >> 7;
        // The corners i + 1 and j + 1 are read too, so the last corner row is out of range as well.
        if (i < 0 || j < 0 || i + 1 >= heights.length || j + 1 >= heights[0].length) {
            return 0;
        }
        int remX = x & 0x7F;
        int remZ = z & 0x7F;
        // Example: x = 64, z = 0, heights[0][0] = 0 and heights[1][0] = 128 give (0*64 + 128*64)
        // >> 7 = 64 along x, and remZ = 0 keeps the result at 64.
        return (
                (heights[i][j] * (128 - remX) + heights[i + 1][j] * remX >> 7)
                        * (128 - remZ)
                        + (heights[i][j + 1] * (128 - remX) + heights[i + 1][j + 1] * remX >> 7)
                        * remZ >> 7
        );
    }

    final void alignToTerrain(int[][] heights, int x, int yawDelta, int z, int sizeX, int sizeZ) {
        // Corners lie half the footprint from the centre, with integer division dropping an odd
        // remainder; corners off the grid read as height 0.
        int y_sw = interpolateHeight(heights, x + -sizeX / 2, z + -sizeZ / 2);
        int y_se = interpolateHeight(heights, x + sizeX / 2, z + -sizeZ / 2);
        int y_nw = interpolateHeight(heights, x + -sizeX / 2, z + sizeZ / 2);
        int y_ne = interpolateHeight(heights, x + sizeX / 2, z + sizeZ / 2);
        // Each edge takes its lower corner, so the tilt follows the lower side.
        int y_north_south = Math.min(y_sw, y_se);
        int y_east_west = Math.min(y_nw, y_ne);
        int y_south_north = Math.min(y_se, y_ne);
        int y_west_east = Math.min(y_sw, y_nw);
        int pitch;
        // A size of zero leaves that axis unrotated.
        if (sizeZ != 0) {
            // 325.95 times 2π is about 2048, so the radian angle becomes units that the 0x7ff mask
            // keeps in 0..2047; a result of -1 wraps to 2047.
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

        // Example: corners sw 10, se 20, nw 30 and ne 40 give min(50, 50) >> 1 = 25, less
        // yawDelta.
        int yawOffset = y_ne + y_sw;
        yawOffset = Math.min(yawOffset, y_se + y_nw);
        yawOffset = (yawOffset >> 1) - yawDelta;
        if (yawOffset != 0) {
            move(0, yawOffset, 0);
        }
    }

    final void addPart(ModelSetGroup f, int setId) {
        // For -1 or an unloaded model nothing runs, including finishBuild.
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
            // faceRefs index into the model data, and only faces with their flag set contribute.
            if (!mdata.faceFlags[faceId]) {
                continue;
            }

            // Entries that have a color index get an extra all-zero call before their own call.
            if (m.colorIndices[i] != -1) {
                setTransform(0, 0, 0, 0);
            }

            setTransform(
                    mdata.faceSkins[faceId],
                    m.vertexX[i], m.vertexY[i], m.vertexZ[i]
            );
        }
        // Runs once after the loop, even when no face passed the flag check.
        finishBuild();
    }

    abstract int getFaceCount();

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

    /**
     * addPart passes the face's skin value as type, with the entry's vertex coordinates.
     */
    abstract void setTransform(int type, int x, int y, int z);

    abstract void setColors(int type, int[] indices, int vx, int vy, int vz, boolean recolor);

    abstract void move(int x, int y, int z);

    abstract int getColorCount();

    abstract void draw(int sceneX, int sceneZ, int sceneY, int sin, int cos, int faceCount, int faceStart,
                       int faceEnd, long hsl, int objectId, AABB aabb, Matrix4 pojo,
                       long mask);

    abstract void drawColors(int type, int[] indices, int vx, int vy, int vz, boolean recolor, int fcolor, int[] translations);

    abstract void resetState();

    abstract void setModel(ModelSource modelsource, int i);

    abstract void applyColors(ModelSetGroup frames, int frameId, int[] palette, boolean invert);

    abstract void clear();

    abstract void loadFaces(ModelData2 mdata, ModelSource modelsource, int vertexPositionMask, boolean[] boolArray, boolean flag, boolean flag1);

    abstract void drawPart(int sceneX, int sceneZ, int sceneY, int sin, int cos, int vertexOffset, int faceOffset, long hsl);

    /**
     * alignToTerrain calls this and rotateX only with a nonzero angle.
     */
    abstract void rotateY(int r);

    final void setShadingDefaults(int i, int i1, int i2, int i3, int i4) {
    }

    abstract AbstractModel withTexture(boolean b1, boolean b2, boolean b3);
}
