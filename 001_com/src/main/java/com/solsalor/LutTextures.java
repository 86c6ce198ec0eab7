/*
 * Builds two 64x64x64 lookup tables with two bytes per texel from separate generators and uploads
 * each to OpenGL. Each table becomes either one 3D texture or 64 separate 2D slice textures,
 * depending on whether the renderer reports 3D texture support. Every upload adds to
 * ModelLoader.textureBytes, and deleteTextures subtracts the same amounts. init must run with a
 * current GL context, and deleteTextures must run before reset.
 */
package com.solsalor;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;

import java.nio.ByteBuffer;

final class LutTextures {
    /**
     * Slice texture handles for the 2D layout; null when nothing has been uploaded in that layout.
     */
    static int[] texturesA = null;
    static int[] texturesB = null;

    static boolean supports3d;
    /**
     * A value of -1 means no 3D texture exists for that table.
     */
    static int texture3dA = -1;
    static int texture3dB = -1;

    private static ByteBuffer lutDataB;
    private static ByteBuffer lutDataA;

    /**
     * Each buffer is generated only once, and later calls reuse it until reset clears it.
     */
    static void initBuffers() {
        if (lutDataA == null) {
            byte[] data = new TileBuffer().generate(64, 64, 64);
            lutDataA = ByteBuffer.allocateDirect(data.length);

            lutDataA.position(0);
            lutDataA.put(data);
            // flip sets the limit to the number of bytes written, and the texture accounting reads
            // that limit.
            lutDataA.flip();
        }

        if (lutDataB == null) {
            byte[] data = new SecondaryLutGenerator().generate(64, 64, 64);
            lutDataB = ByteBuffer.allocateDirect(data.length);

            lutDataB.position(0);
            lutDataB.put(data);
            lutDataB.flip();
        }
    }

    /**
     * Must run before reset, since each subtraction reads the limit of a buffer that reset nulls.
     * Each subtraction matches the addition made when that texture was uploaded.
     */
    static void deleteTextures() {
        if (texture3dA != -1) {
            GlRenderer.gl.glDeleteTextures(1, new int[] { texture3dA }, 0);
            texture3dA = -1;
            ModelLoader.textureBytes -= (lutDataA.limit() * 2);
        }

        if (texturesA != null) {
            GlRenderer.gl.glDeleteTextures(64, texturesA, 0);
            texturesA = null;
            ModelLoader.textureBytes -= (lutDataA.limit() * 2);
        }

        if (texture3dB != -1) {
            GlRenderer.gl.glDeleteTextures(1, new int[] { texture3dB }, 0);
            texture3dB = -1;
            ModelLoader.textureBytes -= (lutDataB.limit() * 2);
        }

        if (texturesB != null) {
            GlRenderer.gl.glDeleteTextures(64, texturesB, 0);
            texturesB = null;
            ModelLoader.textureBytes -= (lutDataB.limit() * 2);
        }
    }

    /**
     * The supports3d value captured here decides the layout used by both uploads. The buffers must
     * exist before either upload reads them.
     */
    static void init() {
        supports3d = GlRenderer.texture3dSupported;
        initBuffers();
        uploadLutA();
        uploadLutB();
    }

    /**
     * Only drops references and does not delete GL textures, so call deleteTextures first to free
     * them.
     */
    public static void reset() {
        texturesA = null;
        texturesB = null;
        lutDataA = null;
        lutDataB = null;
    }

    private static void uploadLutA() {
        GL2 gl = GlRenderer.gl;

        if (supports3d) {
            int textures[] = new int[1];
            gl.glGenTextures(1, textures, 0);

            gl.glBindTexture(GL2.GL_TEXTURE_3D, textures[0]);

            // The 3D upload reads the whole volume, 64*64*64*2 = 524288 bytes, starting at the
            // buffer's current position, so the position is rewound first.
            lutDataA.position(0);
            gl.glTexImage3D(GL2.GL_TEXTURE_3D, 0, GL2.GL_LUMINANCE_ALPHA, 64, 64, 64, 0, GL2.GL_LUMINANCE_ALPHA, GL2.GL_UNSIGNED_BYTE, lutDataA);

            gl.glTexParameteri(GL2.GL_TEXTURE_3D, GL2.GL_TEXTURE_MIN_FILTER, GL2.GL_LINEAR);
            gl.glTexParameteri(GL2.GL_TEXTURE_3D, GL2.GL_TEXTURE_MAG_FILTER, GL2.GL_LINEAR);

            texture3dA = textures[0];
            ModelLoader.textureBytes += (lutDataA.limit() * 2);
        } else {
            // Without 3D texture support, each depth slice becomes its own 2D texture
            texturesA = new int[64];
            gl.glGenTextures(64, texturesA, 0);

            // Slice i starts at byte i*8192, so slice 1 starts at 8192 and each upload reads one
            // 64x64 layer.
            for (int i = 0; i < 64; i++) {
                GlRenderer.bindTexture(texturesA[i]);

                // Two bytes per texel (luminance + alpha)
                lutDataA.position(i * 64 * 64 * 2);
                gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, GL2.GL_LUMINANCE_ALPHA, 64, 64, 0, GL2.GL_LUMINANCE_ALPHA, GL2.GL_UNSIGNED_BYTE, lutDataA);
                gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
                gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
            }

            // The total is added once for all 64 slices, the same amount as the 3D path, which
            // matches the single subtraction in deleteTextures.
            ModelLoader.textureBytes += (lutDataA.limit() * 2);
        }
    }

    /**
     * Uses the same steps and accounting as uploadLutA, applied to the second table's buffer and
     * handles.
     */
    private static void uploadLutB() {
        GL2 gl = GlRenderer.gl;

        if (supports3d) {
            int textures[] = new int[1];
            gl.glGenTextures(1, textures, 0);

            gl.glBindTexture(GL2.GL_TEXTURE_3D, textures[0]);

            lutDataB.position(0);
            gl.glTexImage3D(GL2.GL_TEXTURE_3D, 0, GL2.GL_LUMINANCE_ALPHA, 64, 64, 64, 0, GL2.GL_LUMINANCE_ALPHA, GL2.GL_UNSIGNED_BYTE, lutDataB);

            gl.glTexParameteri(GL2.GL_TEXTURE_3D, GL2.GL_TEXTURE_MIN_FILTER, GL2.GL_LINEAR);
            gl.glTexParameteri(GL2.GL_TEXTURE_3D, GL2.GL_TEXTURE_MAG_FILTER, GL2.GL_LINEAR);

            texture3dB = textures[0];
            ModelLoader.textureBytes += (lutDataB.limit() * 2);
        } else {
            texturesB = new int[64];
            gl.glGenTextures(64, texturesB, 0);

            for (int i = 0; i < 64; i++) {
                GlRenderer.bindTexture(texturesB[i]);

                lutDataB.position(i * 64 * 64 * 2);

                gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, GL2.GL_LUMINANCE_ALPHA, 64, 64, 0, GL2.GL_LUMINANCE_ALPHA, GL2.GL_UNSIGNED_BYTE, lutDataB);
                gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
                gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
            }

            ModelLoader.textureBytes += (lutDataB.limit() * 2);
        }
    }
}
