/*
 * Builds model files in a small binary layout of the test's own, then checks UnlitModel decoding,
 * copy-and-recolour, merging, lighting into a RenderModel and terrain fitting. The file helper
 * writes a header of vertex and face counts, flags and a priority byte. Vertices follow as
 * per-axis deltas from the previous vertex, then face indices and colours, then render types and
 * textures only when their flag bits are set. Most tests start from the same two-face, four-vertex
 * model and compare arrays on the result. Copies, merges and fits are checked to leave their
 * source untouched.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

class UnlitModelTest {

    /** A model file: vertices as smart deltas, faces, colours, then the arrays the flags name. */
    private static byte[] file(int flags, int[][] vertices, int[][] faces, int[] colors, int[] textures) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(vertices.length);
        out.writeShort(faces.length);
        out.writeByte(flags);
        // Priority byte 3, which decoding must place in model.priority.
        out.writeByte(3);
        int[] last = new int[3];
        for (int[] vertex : vertices) {
            for (int axis = 0; axis < 3; axis++) {
                int delta = vertex[axis] - last[axis];
                // A delta in -64..63 takes one byte biased by 64, so -64 becomes 0 and 63 becomes
                // 127. Larger deltas take a short biased by 49152: x of 100 from 0 writes 49252, y
                // of -200 writes 48952, and z of 1000 writes 50152.
                if (delta >= -64 && delta < 64) {
                    out.writeByte(delta + 64);
                } else {
                    out.writeShort(delta + 49152);
                }
                // Remembers this axis value so the next vertex's delta is relative to it, not to
                // the origin.
                last[axis] = vertex[axis];
            }
        }
        for (int[] face : faces) {
            for (int index : face) {
                out.writeShort(index);
            }
        }
        for (int color : colors) {
            out.writeShort(color);
        }
        if ((flags & UnlitModel.FLAG_RENDER_TYPES) != 0) {
            for (int i = 0; i < faces.length; i++) {
                // Render types alternate 0, 1, so face 1 is the one decoded with type 1.
                out.writeByte(i % 2);
            }
        }
        if ((flags & UnlitModel.FLAG_TEXTURES) != 0) {
            for (int texture : textures) {
                // Textures are stored plus one, so a face with no texture (-1) is written as 0 and
                // must decode back to -1.
                out.writeShort(texture + 1);
            }
        }
        return bytes.toByteArray();
    }

    private static UnlitModel twoFaces() throws IOException {
        return new UnlitModel(file(UnlitModel.FLAG_RENDER_TYPES | UnlitModel.FLAG_TEXTURES,
                new int[][]{{0, 0, 0}, {100, 0, 0}, {0, -200, 0}, {0, 0, 1000}},
                new int[][]{{0, 1, 2}, {0, 2, 3}}, new int[]{0x1234, 0x4321}, new int[]{-1, 7}));
    }

    @Test
    void decodesItsOwnFormat() throws IOException {
        UnlitModel model = twoFaces();
        assertArrayEquals(new int[]{0, 100, 0, 0}, model.verticesX);
        assertArrayEquals(new int[]{0, 0, -200, 0}, model.verticesY);
        assertArrayEquals(new int[]{0, 0, 0, 1000}, model.verticesZ);
        assertArrayEquals(new int[]{0, 0}, model.faceIndices1);
        assertArrayEquals(new int[]{2, 3}, model.faceIndices3);
        assertArrayEquals(new short[]{0x1234, 0x4321}, model.colors);
        assertArrayEquals(new short[]{-1, 7}, model.faceTextures);
        assertArrayEquals(new byte[]{0, 1}, model.faceRenderTypes);
        assertEquals(3, model.priority);
        assertNull(model.faceTransparencies);
        assertNull(model.faceRenderPriorities);
    }

    @Test
    void recolourAndRetextureChangeOnlyMatchingFacesOfTheirCopy() throws IOException {
        UnlitModel source = twoFaces();
        // The copy must get colour and texture arrays of its own: the later asserts check the
        // source keeps 0x1234 and 7 after the copy is edited.
        UnlitModel copy = new UnlitModel(source, true, false, false, true);
        copy.recolor((short) 0x1234, (short) 0x5555);
        copy.retexture((short) 7, (short) 9);
        // No face has texture 8, so this call must change nothing.
        copy.retexture((short) 8, (short) 10);
        assertArrayEquals(new short[]{0x5555, 0x4321}, copy.colors);
        assertArrayEquals(new short[]{-1, 9}, copy.faceTextures);
        assertArrayEquals(new short[]{0x1234, 0x4321}, source.colors);
        assertArrayEquals(new short[]{-1, 7}, source.faceTextures);
    }

    @Test
    void mergeMovesTheIndicesOfLaterPartsAndFillsTheirMissingArrays() throws IOException {
        UnlitModel plain = new UnlitModel(file(0, new int[][]{{0, 0, 0}, {1, 0, 0}, {0, 1, 0}},
                new int[][]{{0, 1, 2}}, new int[]{0x1111}, null));
        // A priority of 5 lets the merge show that each part's faces take their own part's
        // priority (3, 3, 5).
        plain.priority = 5;
        UnlitModel merged = new UnlitModel(new UnlitModel[]{twoFaces(), plain}, 2);
        // The merge yields 4 + 3 vertices and 2 + 1 faces. The plain part's indices shift by the
        // first part's 4 vertices: its face 0, 1, 2 becomes 4, 5, 6. It has no textures or render
        // types, so its face gets -1 and 0.
        assertEquals(7, merged.verticesCount);
        assertEquals(3, merged.faceCount);
        assertArrayEquals(new int[]{0, 0, 4}, merged.faceIndices1);
        assertArrayEquals(new int[]{2, 3, 6}, merged.faceIndices3);
        assertArrayEquals(new short[]{-1, 7, -1}, merged.faceTextures);
        assertArrayEquals(new byte[]{3, 3, 5}, merged.faceRenderPriorities);
        assertArrayEquals(new byte[]{0, 1, 0}, merged.faceRenderTypes);
    }

    @Test
    void lightingKeepsHueAndSaturationAndLightsAFlatFaceOnce() throws IOException {
        RenderModel lit = twoFaces().toModel(64, 768, -50, -10, -50);
        // Lighting may change only the low 7 lightness bits: masking with 0xff80 must give the
        // source colour's hue and saturation back.
        assertEquals(0x1234 & 0xff80, lit.faceColors1[0] & 0xff80);
        // Face 1 has render type 1 and is lit once, which faceColors3 marks as -1.
        assertEquals(-1, lit.faceColors3[1]);
        for (int color : new int[]{lit.faceColors1[0], lit.faceColors2[0], lit.faceColors3[0], lit.faceColors1[1]}) {
            int lightness = color & 127;
            assertEquals(true, lightness >= 2 && lightness <= 126, "lightness " + lightness);
        }
        // refresh() relights from faceColors, so a colour of 0x0040, which has no hue or
        // saturation bits, must come out with 0 in those bits.
        lit.faceColors[0] = 0x0040;
        lit.refresh();
        assertEquals(0, lit.faceColors1[0] & 0xff80);
    }

    @Test
    void groundFitMovesEachVertexByTheGroundUnderIt() {
        int[][] heights = new int[3][3];
        heights[1][1] = 128;
        UnlitModel model = new UnlitModel(2, 0, 0);
        model.addVertex(64, 0, 64);
        model.addVertex(64, -300, 64);
        // The first vertex ends at 118: the model position 64 plus vertex offset 64 lands on the
        // grid corner heights[1][1] = 128, less the 10 passed. The second vertex, 300 above, keeps
        // -300 under the 200 passed last. The source model keeps y 0, so a new model is returned.
        UnlitModel fitted = model.adjustToTerrain(heights, 64, 10, 64, true, 200);
        assertEquals(118, fitted.verticesY[0]);
        assertEquals(-300, fitted.verticesY[1]);
        assertEquals(0, model.verticesY[0]);
    }
}
