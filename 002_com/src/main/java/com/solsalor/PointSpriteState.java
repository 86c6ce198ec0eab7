/*
 * Holds point-rendering settings: a static unit quad centred on the origin, a static point size
 * that defaults to 2, and a routine that sets point parameters on the current GlRenderer context
 * when the driver reports point-parameter support.
 */
package com.solsalor;

import java.nio.FloatBuffer;

import com.jogamp.opengl.GL2;

final class PointSpriteState extends RenderFeature {
    static float[] quadVertices = new float[]{
            -0.5F, -0.5F, 0.0F,
            0.5F, -0.5F, 0.0F,
            -0.5F, 0.5F, 0.0F,
            0.5F, 0.5F, 0.0F
    };
    private static int pointSize = 2;

    /**
     * Requires GlRenderer.gl to be set before the call.
     */
    static void configurePointSprites() {
        GL2 gl = GlRenderer.gl;
        if (gl.isExtensionAvailable("GL_ARB_point_parameters")) {
            // distance attenuation, then clamp the point size range to at most 1024
            gl.glPointParameterfv(33065, new float[]{1.0F, 0.0F, 0.0005F}, 0);
            FloatBuffer maxSizeBuffer = FloatBuffer.allocate(1);
            gl.glGetFloatv(33063, maxSizeBuffer);
            float maxSize = maxSizeBuffer.get(0);
            // A driver reporting 2048 ends up with 1024, while one reporting 64 keeps 64.
            if (maxSize > 1024.0F) maxSize = 1024.0F;
            gl.glPointParameterf(33062, 1.0F);
            gl.glPointParameterf(33063, maxSize);
        }
        if (gl.isExtensionAvailable("GL_ARB_point_sprite")) {
        }
    }

    void dispose() {
    }

    static void release() {
    }

    static int getPointSize() {
        return pointSize;
    }

    static void setPointSize(int pointSize) {
        PointSpriteState.pointSize = pointSize;
    }
}
