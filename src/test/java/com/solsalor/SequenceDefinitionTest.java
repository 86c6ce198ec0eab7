package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

class SequenceDefinitionTest {

    private static final int GROUP = 7;

    static UnlitModel labelledModel() throws IOException {
        return new UnlitModel(labelledModelFile());
    }

    /** A model file of three vertices (vertex 0 labelled 1, the others 0) and one face. */
    static byte[] labelledModelFile() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(3);
        out.writeShort(1);
        out.writeByte(UnlitModel.FLAG_VERTEX_LABELS);
        out.writeByte(0);
        int[][] vertices = {{100, 0, 0}, {0, 0, 0}, {0, 0, 50}};
        int[] last = new int[3];
        for (int[] vertex : vertices) {
            for (int axis = 0; axis < 3; axis++) {
                out.writeShort(vertex[axis] - last[axis] + 49152);
                last[axis] = vertex[axis];
            }
        }
        out.writeShort(0);
        out.writeShort(1);
        out.writeShort(2);
        out.writeShort(0x1234);
        out.write(new byte[]{1, 0, 0});
        return bytes.toByteArray();
    }

    /** A sequence of one frame that moves the vertices labelled 1 by +10 on x. */
    static SequenceDefinition moveLabelOne() {
        // Frame base: one transform group, type 1 (move), over label 1.
        ModelData2 base = new ModelData2(1, new byte[]{1, 1, 1, 1}, 474, false);
        ModelSet frame = new ModelSet();
        frame.model = base;
        frame.length = 1;
        frame.faceRefs = new short[]{0};
        frame.vertexX = new int[]{10};
        frame.vertexY = new int[]{0};
        frame.vertexZ = new int[]{0};
        frame.colorIndices = new int[]{-1};
        frame.flags = new int[]{0};
        ModelSetGroup group = new ModelSetGroup();
        group.models = new ModelSet[]{frame};
        ModelSetGroup.cache.put(group, GROUP);
        SequenceDefinition sequence = new SequenceDefinition();
        sequence.id = 1;
        sequence.frameArchive = 474;
        sequence.frames = new int[]{GROUP << 16};
        sequence.frameLengths = new int[]{1};
        sequence.postDecode();
        return sequence;
    }

    @Test
    void aTurnedObjectTakesItsFrameInItsOwnAxesAndKeepsTheCachedModel() throws IOException {
        RenderModel built = labelledModel().toModel(64, 768, -50, -10, -50);
        // As ObjectDefinition.buildModel leaves an object of orientation 1: a quarter turn.
        built.rotate90();

        RenderModel posed = moveLabelOne().attach(19749, 0, -1, built, 1, 0);

        // The frame moves vertex 0 from (100, 0, 0) to (110, 0, 0) before the quarter turn.
        assertArrayEquals(new int[]{0, 0, 50}, posed.verticesX);
        assertArrayEquals(new int[]{-110, 0, 0}, posed.verticesZ);
        assertArrayEquals(new int[]{0, 0, 0}, posed.verticesY);
        // The cached model is left as it was built.
        assertArrayEquals(new int[]{-100, 0, 0}, built.verticesZ);
    }
}
