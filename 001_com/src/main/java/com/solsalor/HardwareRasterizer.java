package com.solsalor;

import com.jogamp.opengl.GL2;

/**
 * The triangle fills Renderer dispatches to while a hardware context draws: the same flat,
 * gouraud and average-colour textured triangles as SoftwareRasterizer, drawn through the shared GL
 * context as ClipDrawing draws its shapes (screen y flipped against the canvas height, the clip
 * kept by ClipDrawing's scissor). Colours are packed HSL, turned into RGB through
 * Renderer.lightTable; depths are not used.
 */
final class HardwareRasterizer {

    static void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float z, float rw, float irw, int hsl) {
        draw(x1, y1, x2, y2, x3, y3, hsl, hsl, hsl);
    }

    static void fillProjectedTriangle(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int hsl) {
        draw(x1, y1, x2, y2, x3, y3, hsl, hsl, hsl);
    }

    static void drawGradientPolygon(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int hsl1, int hsl2, int hsl3) {
        draw(x1, y1, x2, y2, x3, y3, hsl1, hsl2, hsl3);
    }

    static void drawGradientTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float z, float rw, float irw, int hsl1, int hsl2, int hsl3) {
        draw(x1, y1, x2, y2, x3, y3, hsl1, hsl2, hsl3);
    }

    /**
     * A textured triangle (corners, depths, HSL shades, texture-space points, texture id), drawn
     * in the texture's average colour at the corners' shades as RenderModel draws textured faces.
     */
    static void drawTexturedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int hsl1, int hsl2, int hsl3,
                                     int px, int py, int pz, int mx, int my, int mz, int nx, int ny, int nz, int textureId) {
        int average = Renderer.hw != null ? Renderer.hw.getAverageColor(textureId, true) : 0;
        draw(x1, y1, x2, y2, x3, y3, RenderModel.shade(average, hsl1), RenderModel.shade(average, hsl2), RenderModel.shade(average, hsl3));
    }

    /**
     * A textured polygon given as three (x, y, z) corners, its colour, texture coordinates and the
     * corners' shades: drawn in the texture's average colour at those shades.
     */
    static void drawTexturedPolygon(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color,
                                    int u1, int v1, int u2, int v2, int u3, int v3, int shadeA, int shadeB, int shadeC, int texture, int rgb, int alpha) {
        int average = Renderer.hw != null ? Renderer.hw.getAverageColor(texture, true) : 0;
        draw(x1, y1, x2, y2, x3, y3, RenderModel.shade(average, shadeA), RenderModel.shade(average, shadeB), RenderModel.shade(average, shadeC));
    }

    private static void draw(float x1, float y1, float x2, float y2, float x3, float y3, int hsl1, int hsl2, int hsl3) {
        GlRenderer.setupOverlayFrame();
        GL2 gl = GlRenderer.gl;
        gl.glBegin(GL2.GL_TRIANGLES);
        vertex(gl, x1, y1, hsl1);
        vertex(gl, x2, y2, hsl2);
        vertex(gl, x3, y3, hsl3);
        gl.glEnd();
    }

    private static void vertex(GL2 gl, float x, float y, int hsl) {
        int rgb = Renderer.lightTable[hsl];
        gl.glColor3ub((byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb);
        gl.glVertex2f(x, GlRenderer.canvasHeight - y);
    }
}
