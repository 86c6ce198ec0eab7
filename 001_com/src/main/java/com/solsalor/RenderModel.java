package com.solsalor;

import net.runelite.api.AABB;
import net.runelite.api.Model;

/**
 * A lit model, ready to draw: the vertices and faces of a UnlitModel, with each face's colour lit at
 * its three corners (faceColors1..3; a flat face has faceColors3 of -1 and one colour in
 * faceColors1). A textured face keeps its lit shade (0..127) instead of a colour. The source
 * colours stay in faceColors, so that refresh can light the model again after they change. The
 * override colour (hue, saturation, luminance and an amount out of 128; a part of -1 is left as
 * it is) tints the model while it is drawn.
 */
final class RenderModel extends AbstractRenderer implements Model, ModelSource {

    /** Distance of the projection plane, in model units: the scale of the perspective divide. */
    static final int PROJECTION = 512;
    /** A vertex nearer to the camera than this is not drawn. */
    static final int NEAR = 50;

    int verticesCount;
    int[] verticesX;
    int[] verticesY;
    int[] verticesZ;
    int faceCount;
    int[] faceIndices1;
    int[] faceIndices2;
    int[] faceIndices3;
    short[] faceColors;
    int[] faceColors1;
    int[] faceColors2;
    int[] faceColors3;
    short[] faceTextures;
    byte[] faceTransparencies;
    byte[] faceRenderTypes;
    byte[] faceRenderPriorities;
    byte priority;
    int[] vertexLabels;
    int[] faceLabels;
    byte overrideHue;
    byte overrideSaturation;
    byte overrideLuminance;
    byte overrideAmount;
    /** How many faces the override colour covers; Npc's overlap tint sets all of them. Nothing reads it. */
    short recolorIndexCount;
    /** Cleared when the vertices move, so the bounds are worked out again. */
    boolean boundsValid;

    private int[] vertexNormalsX;
    private int[] vertexNormalsY;
    private int[] vertexNormalsZ;
    private int[] vertexNormalsCount;
    private int ambient;
    private int contrast;
    private int lightX;
    private int lightY;
    private int lightZ;

    private int modelHeight;
    private int bottomY;
    private int radius;
    private int diameter;
    private int xyzMag;
    private int minX;
    private int maxX;
    private int minZ;
    private int maxZ;
    private int sceneId;
    private int bufferOffset;
    private int uvBufferOffset;
    private int centerX;
    private int centerY;
    private int centerZ;
    private int extremeX = -1;
    private int extremeY;
    private int extremeZ;

    /**
     * Lights a model: each face or vertex gets ambient plus contrast times how much it faces
     * the light (lightX, lightY, lightZ), as a lightness from 2 to 126.
     */
    RenderModel(UnlitModel data, int ambient, int contrast, int lightX, int lightY, int lightZ) {
        verticesCount = data.verticesCount;
        verticesX = java.util.Arrays.copyOf(data.verticesX, verticesCount);
        verticesY = java.util.Arrays.copyOf(data.verticesY, verticesCount);
        verticesZ = java.util.Arrays.copyOf(data.verticesZ, verticesCount);
        faceCount = data.faceCount;
        faceIndices1 = java.util.Arrays.copyOf(data.faceIndices1, faceCount);
        faceIndices2 = java.util.Arrays.copyOf(data.faceIndices2, faceCount);
        faceIndices3 = java.util.Arrays.copyOf(data.faceIndices3, faceCount);
        faceColors = java.util.Arrays.copyOf(data.colors, faceCount);
        faceTextures = data.faceTextures == null ? null : java.util.Arrays.copyOf(data.faceTextures, faceCount);
        faceTransparencies = data.faceTransparencies == null ? null : java.util.Arrays.copyOf(data.faceTransparencies, faceCount);
        faceRenderTypes = data.faceRenderTypes;
        faceRenderPriorities = data.faceRenderPriorities;
        priority = data.priority;
        vertexLabels = data.vertexLabels;
        faceLabels = data.faceLabels;
        this.ambient = ambient;
        this.contrast = contrast;
        this.lightX = lightX;
        this.lightY = lightY;
        this.lightZ = lightZ;
        computeNormals();
        light();
        computeBounds();
    }

    private RenderModel() {
    }

    /**
     * A copy to move or animate: the vertices are always its own; the transparencies, colours
     * and textures are shared with this model when the flags say so.
     */
    RenderModel copy(boolean shareTransparencies, boolean shareColors, boolean shareTextures) {
        RenderModel copy = new RenderModel();
        copy.verticesCount = verticesCount;
        copy.verticesX = verticesX.clone();
        copy.verticesY = verticesY.clone();
        copy.verticesZ = verticesZ.clone();
        copy.faceCount = faceCount;
        copy.faceIndices1 = faceIndices1;
        copy.faceIndices2 = faceIndices2;
        copy.faceIndices3 = faceIndices3;
        copy.faceTransparencies = shareTransparencies || faceTransparencies == null ? faceTransparencies : faceTransparencies.clone();
        copy.faceColors = shareColors ? faceColors : faceColors.clone();
        copy.faceColors1 = shareColors ? faceColors1 : faceColors1.clone();
        copy.faceColors2 = shareColors ? faceColors2 : faceColors2.clone();
        copy.faceColors3 = shareColors ? faceColors3 : faceColors3.clone();
        copy.faceTextures = shareTextures || faceTextures == null ? faceTextures : faceTextures.clone();
        copy.faceRenderTypes = faceRenderTypes;
        copy.faceRenderPriorities = faceRenderPriorities;
        copy.priority = priority;
        copy.vertexLabels = vertexLabels;
        copy.faceLabels = faceLabels;
        copy.vertexNormalsX = vertexNormalsX;
        copy.vertexNormalsY = vertexNormalsY;
        copy.vertexNormalsZ = vertexNormalsZ;
        copy.vertexNormalsCount = vertexNormalsCount;
        copy.ambient = ambient;
        copy.contrast = contrast;
        copy.lightX = lightX;
        copy.lightY = lightY;
        copy.lightZ = lightZ;
        copy.overrideHue = overrideHue;
        copy.overrideSaturation = overrideSaturation;
        copy.overrideLuminance = overrideLuminance;
        copy.overrideAmount = overrideAmount;
        copy.computeBounds();
        return copy;
    }

    /**
     * This model and other as one model; the other's faces follow this model's, and a refresh
     * lights them all with this model's lighting.
     */
    RenderModel mergeWith(RenderModel other) {
        if (other == null) {
            return this;
        }
        RenderModel merged = new RenderModel();
        merged.verticesCount = verticesCount + other.verticesCount;
        merged.verticesX = concat(verticesX, verticesCount, other.verticesX, other.verticesCount);
        merged.verticesY = concat(verticesY, verticesCount, other.verticesY, other.verticesCount);
        merged.verticesZ = concat(verticesZ, verticesCount, other.verticesZ, other.verticesCount);
        merged.faceCount = faceCount + other.faceCount;
        merged.faceIndices1 = concatIndices(faceIndices1, other.faceIndices1, other.faceCount);
        merged.faceIndices2 = concatIndices(faceIndices2, other.faceIndices2, other.faceCount);
        merged.faceIndices3 = concatIndices(faceIndices3, other.faceIndices3, other.faceCount);
        merged.faceColors = new short[merged.faceCount];
        System.arraycopy(faceColors, 0, merged.faceColors, 0, faceCount);
        System.arraycopy(other.faceColors, 0, merged.faceColors, faceCount, other.faceCount);
        merged.faceColors1 = concat(faceColors1, faceCount, other.faceColors1, other.faceCount);
        merged.faceColors2 = concat(faceColors2, faceCount, other.faceColors2, other.faceCount);
        merged.faceColors3 = concat(faceColors3, faceCount, other.faceColors3, other.faceCount);
        if (faceTextures != null || other.faceTextures != null) {
            merged.faceTextures = new short[merged.faceCount];
            for (int i = 0; i < merged.faceCount; i++) {
                short[] source = i < faceCount ? faceTextures : other.faceTextures;
                merged.faceTextures[i] = source == null ? -1 : source[i < faceCount ? i : i - faceCount];
            }
        }
        if (faceTransparencies != null || other.faceTransparencies != null) {
            merged.faceTransparencies = new byte[merged.faceCount];
            if (faceTransparencies != null) {
                System.arraycopy(faceTransparencies, 0, merged.faceTransparencies, 0, faceCount);
            }
            if (other.faceTransparencies != null) {
                System.arraycopy(other.faceTransparencies, 0, merged.faceTransparencies, faceCount, other.faceCount);
            }
        }
        if (faceRenderTypes != null || other.faceRenderTypes != null) {
            merged.faceRenderTypes = new byte[merged.faceCount];
            if (faceRenderTypes != null) {
                System.arraycopy(faceRenderTypes, 0, merged.faceRenderTypes, 0, faceCount);
            }
            if (other.faceRenderTypes != null) {
                System.arraycopy(other.faceRenderTypes, 0, merged.faceRenderTypes, faceCount, other.faceCount);
            }
        }
        if (faceRenderPriorities != null || other.faceRenderPriorities != null) {
            merged.faceRenderPriorities = new byte[merged.faceCount];
            for (int i = 0; i < merged.faceCount; i++) {
                boolean own = i < faceCount;
                byte[] source = own ? faceRenderPriorities : other.faceRenderPriorities;
                merged.faceRenderPriorities[i] = source == null ? (own ? priority : other.priority) : source[own ? i : i - faceCount];
            }
        }
        merged.vertexLabels = concatLabels(vertexLabels, verticesCount, other.vertexLabels, other.verticesCount);
        merged.faceLabels = concatLabels(faceLabels, faceCount, other.faceLabels, other.faceCount);
        merged.vertexNormalsX = concat(vertexNormalsX, verticesCount, other.vertexNormalsX, other.verticesCount);
        merged.vertexNormalsY = concat(vertexNormalsY, verticesCount, other.vertexNormalsY, other.verticesCount);
        merged.vertexNormalsZ = concat(vertexNormalsZ, verticesCount, other.vertexNormalsZ, other.verticesCount);
        merged.vertexNormalsCount = concat(vertexNormalsCount, verticesCount, other.vertexNormalsCount, other.verticesCount);
        merged.ambient = ambient;
        merged.contrast = contrast;
        merged.lightX = lightX;
        merged.lightY = lightY;
        merged.lightZ = lightZ;
        merged.priority = priority;
        merged.overrideHue = overrideHue;
        merged.overrideSaturation = overrideSaturation;
        merged.overrideLuminance = overrideLuminance;
        merged.overrideAmount = overrideAmount;
        merged.computeBounds();
        return merged;
    }

    private static int[] concat(int[] a, int aCount, int[] b, int bCount) {
        int[] joined = new int[aCount + bCount];
        System.arraycopy(a, 0, joined, 0, aCount);
        System.arraycopy(b, 0, joined, aCount, bCount);
        return joined;
    }

    /** Labels of both models; a part without labels gets -1, which no group holds. */
    private static int[] concatLabels(int[] a, int aCount, int[] b, int bCount) {
        if (a == null && b == null) {
            return null;
        }
        int[] joined = new int[aCount + bCount];
        java.util.Arrays.fill(joined, -1);
        if (a != null) {
            System.arraycopy(a, 0, joined, 0, aCount);
        }
        if (b != null) {
            System.arraycopy(b, 0, joined, aCount, bCount);
        }
        return joined;
    }

    private int[] concatIndices(int[] own, int[] other, int otherCount) {
        int[] joined = new int[faceCount + otherCount];
        System.arraycopy(own, 0, joined, 0, faceCount);
        for (int i = 0; i < otherCount; i++) {
            joined[faceCount + i] = other[i] + verticesCount;
        }
        return joined;
    }

    private void computeNormals() {
        vertexNormalsX = new int[verticesCount];
        vertexNormalsY = new int[verticesCount];
        vertexNormalsZ = new int[verticesCount];
        vertexNormalsCount = new int[verticesCount];
        for (int face = 0; face < faceCount; face++) {
            if (isFlat(face)) {
                continue;
            }
            int[] normal = faceNormal(face);
            for (int vertex : new int[]{faceIndices1[face], faceIndices2[face], faceIndices3[face]}) {
                vertexNormalsX[vertex] += normal[0];
                vertexNormalsY[vertex] += normal[1];
                vertexNormalsZ[vertex] += normal[2];
                vertexNormalsCount[vertex]++;
            }
        }
    }

    private boolean isFlat(int face) {
        return faceRenderTypes != null && (faceRenderTypes[face] & 1) != 0;
    }

    /** The face's normal, scaled to a length of 256. */
    private int[] faceNormal(int face) {
        int a = faceIndices1[face];
        int b = faceIndices2[face];
        int c = faceIndices3[face];
        int abX = verticesX[b] - verticesX[a];
        int abY = verticesY[b] - verticesY[a];
        int abZ = verticesZ[b] - verticesZ[a];
        int acX = verticesX[c] - verticesX[a];
        int acY = verticesY[c] - verticesY[a];
        int acZ = verticesZ[c] - verticesZ[a];
        long nx = (long) abY * acZ - (long) acY * abZ;
        long ny = (long) abZ * acX - (long) acZ * abX;
        long nz = (long) abX * acY - (long) acX * abY;
        double length = Math.sqrt((double) nx * nx + (double) ny * ny + (double) nz * nz);
        if (length == 0) {
            length = 1;
        }
        return new int[]{(int) (nx * 256 / length), (int) (ny * 256 / length), (int) (nz * 256 / length)};
    }

    /**
     * Lights the model again from its source colours, after faceColors changed.
     */
    void refresh() {
        light();
    }

    private void light() {
        faceColors1 = new int[faceCount];
        faceColors2 = new int[faceCount];
        faceColors3 = new int[faceCount];
        int magnitude = (int) Math.sqrt(lightX * lightX + lightY * lightY + lightZ * lightZ);
        int divisor = Math.max(1, contrast * magnitude >> 8);
        for (int face = 0; face < faceCount; face++) {
            int color = faceColors[face] & 0xffff;
            boolean textured = faceTextures != null && faceTextures[face] != -1;
            if (isFlat(face)) {
                int[] normal = faceNormal(face);
                int lightness = ambient + (lightX * normal[0] + lightY * normal[1] + lightZ * normal[2]) / divisor;
                faceColors1[face] = textured ? clampLightness(lightness) : shade(color, lightness);
                faceColors3[face] = -1;
            } else {
                faceColors1[face] = vertexLight(faceIndices1[face], color, textured, divisor);
                faceColors2[face] = vertexLight(faceIndices2[face], color, textured, divisor);
                faceColors3[face] = vertexLight(faceIndices3[face], color, textured, divisor);
            }
        }
    }

    private int vertexLight(int vertex, int color, boolean textured, int divisor) {
        int count = Math.max(1, vertexNormalsCount[vertex]);
        int lightness = ambient + (lightX * vertexNormalsX[vertex] + lightY * vertexNormalsY[vertex]
                + lightZ * vertexNormalsZ[vertex]) / (divisor * count);
        return textured ? clampLightness(lightness) : shade(color, lightness);
    }

    /** The lightness kept from 2 to 126: AudioChannel.adjust's colour -1, the lit shade of a textured face. */
    private static int clampLightness(int lightness) {
        return AudioChannel.adjust(-1, lightness);
    }

    /**
     * The HSL colour with its lightness scaled by lightness / 128, kept from 2 to 126 (AudioChannel.adjust:
     * a colour of -2 gives 12345678, -1 the lightness alone, kept from 2 to 126).
     */
    static int shade(int hsl, int lightness) {
        return AudioChannel.adjust(hsl, lightness);
    }

    /**
     * The HSL colour moved towards the override colour by overrideAmount / 128.
     */
    int tint(int hsl) {
        if (overrideAmount == 0 || hsl == -1) {
            return hsl;
        }
        int hue = hsl >> 10 & 63;
        int saturation = hsl >> 7 & 7;
        int luminance = hsl & 127;
        int amount = overrideAmount & 255;
        if (overrideHue != -1) {
            hue += (overrideHue - hue) * amount >> 7;
        }
        if (overrideSaturation != -1) {
            saturation += (overrideSaturation - saturation) * amount >> 7;
        }
        if (overrideLuminance != -1) {
            luminance += (overrideLuminance - luminance) * amount >> 7;
        }
        return (hue & 63) << 10 | (saturation & 7) << 7 | luminance & 127;
    }

    /**
     * Npc's overlap tint hands the model a tint scale (0.01) and a shift (-5) with its colour; no
     * draw in any file reads them (the tint drawn is tint(int) above), so they are only kept.
     */
    float tintScale;
    int tintShift;

    void scaleTint(float scale) {
        tintScale = scale;
    }

    void shift(int amount) {
        tintShift = amount;
    }

    private void computeBounds() {
        int top = 0;
        int bottom = 0;
        long radiusSquared = 0;
        minX = 0;
        maxX = 0;
        minZ = 0;
        maxZ = 0;
        for (int i = 0; i < verticesCount; i++) {
            int x = verticesX[i];
            int y = verticesY[i];
            int z = verticesZ[i];
            top = Math.max(top, -y);
            bottom = Math.max(bottom, y);
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minZ = Math.min(minZ, z);
            maxZ = Math.max(maxZ, z);
            radiusSquared = Math.max(radiusSquared, (long) x * x + (long) z * z);
        }
        modelHeight = top;
        bottomY = bottom;
        radius = (int) Math.ceil(Math.sqrt(radiusSquared));
        diameter = radius + (int) Math.ceil(Math.sqrt((double) radius * radius + (double) top * top));
        xyzMag = (int) Math.ceil(Math.sqrt((double) radius * radius + (double) Math.max(top, bottom) * Math.max(top, bottom)));
        extremeX = -1;
        boundsValid = true;
    }

    private void validate() {
        if (!boundsValid) {
            computeBounds();
        }
    }

    /** Turns the model about the y axis by angle, in 2048ths of a turn. */
    void rotate(int angle) {
        UnlitModel.rotateY(verticesX, verticesZ, verticesCount, angle);
        boundsValid = false;
    }

    void rotateY(int angle) {
        rotate(angle);
    }

    /** Tilts the model about the x axis by angle, in 2048ths of a turn (a projectile's pitch). */
    void setPitch(int angle) {
        turnAbout(verticesY, verticesZ, verticesCount, angle);
        boundsValid = false;
    }

    /** A quarter turn, as rotate(512) but exact (UnlitModel.rotate90). */
    @Override
    void rotate90() {
        UnlitModel.rotate90(verticesX, verticesZ, verticesCount);
        boundsValid = false;
    }

    @Override
    void rotate180() {
        UnlitModel.rotate180(verticesX, verticesZ, verticesCount);
        boundsValid = false;
    }

    @Override
    void rotate270() {
        UnlitModel.rotate270(verticesX, verticesZ, verticesCount);
        boundsValid = false;
    }

    void move(int x, int y, int z) {
        UnlitModel.move(verticesX, verticesY, verticesZ, verticesCount, x, y, z);
        boundsValid = false;
    }

    /** Scales the model on every axis by scale / 128. */
    void scale(int scale) {
        scale(scale, scale, scale);
    }

    /** Scales each axis by its value over 128, so 128 leaves it as it is. */
    @Override
    public RenderModel scale(int x, int y, int z) {
        UnlitModel.scale(verticesX, verticesY, verticesZ, verticesCount, x, y, z);
        boundsValid = false;
        return this;
    }

    /**
     * Fits the model to the ground under it, as UnlitModel.contour does; with copy set the result
     * is a copy and this model stays as it is.
     */
    RenderModel adjustToTerrain(int[][] heights, int x, int y, int z, boolean copy, int contour) {
        RenderModel target = copy ? copy(true, true, true) : this;
        UnlitModel.contour(heights, x, y, z, contour, target.verticesX, target.verticesY, target.verticesZ, verticesCount);
        target.boundsValid = false;
        return target;
    }

    int getMinX() {
        validate();
        return minX;
    }

    int getMaxX() {
        validate();
        return maxX;
    }

    int getMinZ() {
        validate();
        return minZ;
    }

    int getMaxZ() {
        validate();
        return maxZ;
    }

    // Drawing

    @Override
    void render(int orientation, Matrix4 context, int sinA, int cosA, int sinB, int cosB, int x, int y, long uid, long extra) {
        drawModel(orientation, sinA, cosA, sinB, cosB, x, y, 0, uid, extra, 0, null, null);
    }

    @Override
    void renderAt(int orientation, int x, int y, int z, int flags) {
        drawModel(orientation, 0, 65536, 0, 65536, x, y, z, -1L, 0L, 0, null, null);
    }

    @Override
    void drawModelWithFlags(int orientation, int yawSin, int yawCos, int pitchSin, int pitchCos, int x, int y, int z, long uid, int alpha, PointSpriteConfig config, SceneTiles sceneTiles, long flags) {
        drawModel(orientation, yawSin, yawCos, pitchSin, pitchCos, x, y, z, uid, flags, alpha, config, sceneTiles);
    }

    /**
     * Draws the model turned by orientation (2048ths of a turn) at (x, y, z) from the camera,
     * the camera turned by the yaw and then the pitch (sines and cosines in 16.16). Faces are
     * drawn from the farthest to the nearest; a model with a vertex nearer than NEAR is not
     * drawn, nor are invisible faces (transparency 255).
     */
    @Override
    void drawModel(int orientation, int yawSin, int yawCos, int pitchSin, int pitchCos, int x, int y, int z, long uid, long extra, int alpha, PointSpriteConfig config, SceneTiles sceneTiles) {
        float[] screenX = new float[verticesCount];
        float[] screenY = new float[verticesCount];
        float[] depth = new float[verticesCount];
        if (!project(orientation, yawSin, yawCos, pitchSin, pitchCos, x, y, z, Renderer.centerX, Renderer.centerY, screenX, screenY, depth)) {
            return;
        }
        // The pick (ClickState): a model of the scene with a tag (uid, or an actor's in extra; a
        // shadow's uid is -1), not flagged not interactive, under the mouse on one of its drawn faces.
        long tag = uid != 0L ? uid : extra;
        boolean picking = sceneTiles != null && uid != -1L && tag != 0L && (tag & 1L << 19) == 0L;
        for (int face : facesFarToNear(depth)) {
            if (faceTransparencies != null && (faceTransparencies[face] & 255) == 255) {
                continue;
            }
            int a = faceIndices1[face];
            int b = faceIndices2[face];
            int c = faceIndices3[face];
            // Faces turned away from the camera are not drawn.
            if ((screenX[a] - screenX[b]) * (screenY[c] - screenY[b]) - (screenY[a] - screenY[b]) * (screenX[c] - screenX[b]) <= 0) {
                continue;
            }
            if (picking && ToneSynthesizer.isInsideTriangle(Client.mouseX, Client.mouseY, screenY[a], screenY[b], screenY[c],
                    screenX[a], screenX[b], screenX[c])) {
                ClickState.pick(tag);
                picking = false;
            }
            int color1 = faceColors1[face];
            int color2 = faceColors2[face];
            int color3 = faceColors3[face];
            if (faceTextures != null && faceTextures[face] != -1) {
                // Drawn in the texture's average colour at the face's shades; grey without a
                // texture provider.
                int average = Renderer.hw != null ? Renderer.hw.getAverageColor(faceTextures[face], true) : 0;
                color1 = shade(average, color1);
                color2 = color3 == -1 ? color1 : shade(average, color2);
                color3 = color3 == -1 ? color1 : shade(average, color3);
            } else {
                color1 = tint(color1);
                color2 = color3 == -1 ? color1 : tint(color2);
                color3 = color3 == -1 ? color1 : tint(color3);
            }
            if (color1 == color2 && color2 == color3) {
                Renderer.drawShaded(screenX[a], screenY[a], depth[a], screenX[b], screenY[b], depth[b], screenX[c], screenY[c], depth[c], color1);
            } else {
                Renderer.drawFlat(screenX[a], screenY[a], depth[a], screenX[b], screenY[b], depth[b], screenX[c], screenY[c], depth[c], color1, color2, color3);
            }
        }
    }

    /**
     * Puts every vertex on the screen; false when one is nearer than NEAR.
     */
    boolean project(int orientation, int yawSin, int yawCos, int pitchSin, int pitchCos, int x, int y, int z, int centerX, int centerY,
                    float[] screenX, float[] screenY, float[] depth) {
        int sin = Renderer.sinTable[orientation & 2047];
        int cos = Renderer.cosTable[orientation & 2047];
        for (int i = 0; i < verticesCount; i++) {
            int vx = verticesX[i];
            int vy = verticesY[i];
            int vz = verticesZ[i];
            if (orientation != 0) {
                int turned = vz * sin + vx * cos >> 16;
                vz = vz * cos - vx * sin >> 16;
                vx = turned;
            }
            vx += x;
            vy += y;
            vz += z;
            int turned = vz * yawSin + vx * yawCos >> 16;
            vz = vz * yawCos - vx * yawSin >> 16;
            vx = turned;
            turned = vy * pitchCos - vz * pitchSin >> 16;
            vz = vy * pitchSin + vz * pitchCos >> 16;
            vy = turned;
            if (vz < NEAR) {
                return false;
            }
            screenX[i] = centerX + (float) vx * PROJECTION / vz;
            screenY[i] = centerY + (float) vy * PROJECTION / vz;
            depth[i] = vz;
        }
        return true;
    }

    private Integer[] facesFarToNear(float[] depth) {
        Integer[] order = new Integer[faceCount];
        float[] faceDepth = new float[faceCount];
        for (int i = 0; i < faceCount; i++) {
            order[i] = i;
            faceDepth[i] = depth[faceIndices1[i]] + depth[faceIndices2[i]] + depth[faceIndices3[i]];
        }
        java.util.Arrays.sort(order, (p, q) -> Float.compare(faceDepth[q], faceDepth[p]));
        return order;
    }

    /**
     * Draws the model for an item icon or an interface: turned by the three angles (2048ths of a
     * turn: about x, then y, then z), at (x, y, z) from the camera.
     */
    void renderRotated(int turnX, int turnY, int turnZ, int turnXLast, int x, int y, int z, long uid) {
        RenderModel turned = copy(true, true, true);
        if (turnY != 0) {
            turned.rotate(turnY);
        }
        if (turnZ != 0) {
            turnAbout(turned.verticesX, turned.verticesY, turned.verticesCount, turnZ);
        }
        int angle = turnX + turnXLast;
        if (angle != 0) {
            turnAbout(turned.verticesY, turned.verticesZ, turned.verticesCount, angle);
        }
        turned.drawModel(0, 0, 65536, 0, 65536, x, y, z, uid, 0L, 0, null, null);
    }

    private static void turnAbout(int[] first, int[] second, int count, int angle) {
        int sin = Renderer.sinTable[angle & 2047];
        int cos = Renderer.cosTable[angle & 2047];
        for (int i = 0; i < count; i++) {
            int a = first[i];
            int b = second[i];
            first[i] = a * cos - b * sin >> 16;
            second[i] = a * sin + b * cos >> 16;
        }
    }

    /** The model height, as the other renderables answer it under this name. */
    @Override
    int computeRotation() {
        validate();
        return modelHeight;
    }

    // The client API

    @Override
    public Model getModel() {
        return this;
    }

    @Override
    public int getModelHeight() {
        validate();
        return modelHeight;
    }

    @Override
    public void setModelHeight(int modelHeight) {
        this.modelHeight = modelHeight;
    }

    @Override
    public int getVerticesCount() {
        return verticesCount;
    }

    @Override
    public int[] getVerticesX() {
        return verticesX;
    }

    @Override
    public int[] getVerticesY() {
        return verticesY;
    }

    @Override
    public int[] getVerticesZ() {
        return verticesZ;
    }

    @Override
    public int getFaceCount() {
        return faceCount;
    }

    @Override
    public int[] getFaceIndices1() {
        return faceIndices1;
    }

    @Override
    public int[] getFaceIndices2() {
        return faceIndices2;
    }

    @Override
    public int[] getFaceIndices3() {
        return faceIndices3;
    }

    @Override
    public byte[] getFaceTransparencies() {
        return faceTransparencies;
    }

    @Override
    public short[] getFaceTextures() {
        return faceTextures;
    }

    @Override
    public Model rotateY90Ccw() {
        rotate(512);
        return this;
    }

    @Override
    public Model rotateY180Ccw() {
        rotate(1024);
        return this;
    }

    @Override
    public Model rotateY270Ccw() {
        rotate(1536);
        return this;
    }

    @Override
    public Model translate(int x, int y, int z) {
        move(x, y, z);
        return this;
    }

    @Override
    public Model getUnskewedModel() {
        return this;
    }

    @Override
    public int getIndicesCount() {
        return faceCount;
    }

    @Override
    public int[] getTrianglesX() {
        return faceIndices1;
    }

    @Override
    public int[] getTrianglesY() {
        return faceIndices2;
    }

    @Override
    public int[] getTrianglesZ() {
        return faceIndices3;
    }

    @Override
    public byte[] getFaceAlphas() {
        return faceTransparencies;
    }

    @Override
    public int[] getFaceColors1() {
        return faceColors1;
    }

    @Override
    public int[] getFaceColors2() {
        return faceColors2;
    }

    @Override
    public int[] getFaceColors3() {
        return faceColors3;
    }

    @Override
    public short[] getHdFaceColors1() {
        return faceColors;
    }

    @Override
    public short[] getHdFaceColors2() {
        return faceColors;
    }

    @Override
    public short[] getHdFaceColors3() {
        return faceColors;
    }

    @Override
    public int getSceneId() {
        return sceneId;
    }

    @Override
    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public int getBufferOffset() {
        return bufferOffset;
    }

    @Override
    public void setBufferOffset(int bufferOffset) {
        this.bufferOffset = bufferOffset;
    }

    @Override
    public int getUvBufferOffset() {
        return uvBufferOffset;
    }

    @Override
    public void setUvBufferOffset(int uvBufferOffset) {
        this.uvBufferOffset = uvBufferOffset;
    }

    @Override
    public void calculateBoundsCylinder() {
        computeBounds();
    }

    @Override
    public byte[] getFaceRenderPriorities() {
        return faceRenderPriorities;
    }

    @Override
    public int getRadius() {
        validate();
        return radius;
    }

    @Override
    public float[] getFaceTextureUVCoordinates() {
        return null;
    }

    /**
     * The box around the model turned by orientation: its centre and half sizes.
     */
    @Override
    public void calculateExtreme(int orientation) {
        validate();
        if (extremeX != -1) {
            return;
        }
        int sin = Renderer.sinTable[orientation & 2047];
        int cos = Renderer.cosTable[orientation & 2047];
        int lowX = Integer.MAX_VALUE;
        int highX = Integer.MIN_VALUE;
        int lowY = Integer.MAX_VALUE;
        int highY = Integer.MIN_VALUE;
        int lowZ = Integer.MAX_VALUE;
        int highZ = Integer.MIN_VALUE;
        for (int i = 0; i < verticesCount; i++) {
            int x = verticesZ[i] * sin + verticesX[i] * cos >> 16;
            int z = verticesZ[i] * cos - verticesX[i] * sin >> 16;
            int y = verticesY[i];
            lowX = Math.min(lowX, x);
            highX = Math.max(highX, x);
            lowY = Math.min(lowY, y);
            highY = Math.max(highY, y);
            lowZ = Math.min(lowZ, z);
            highZ = Math.max(highZ, z);
        }
        if (verticesCount == 0) {
            lowX = highX = lowY = highY = lowZ = highZ = 0;
        }
        centerX = (lowX + highX) / 2;
        centerY = (lowY + highY) / 2;
        centerZ = (lowZ + highZ) / 2;
        extremeX = (highX - lowX + 1) / 2;
        extremeY = (highY - lowY + 1) / 2;
        extremeZ = (highZ - lowZ + 1) / 2;
    }

    @Override
    public int getCenterX() {
        return centerX;
    }

    @Override
    public int getCenterY() {
        return centerY;
    }

    @Override
    public int getCenterZ() {
        return centerZ;
    }

    @Override
    public int getExtremeX() {
        return extremeX;
    }

    @Override
    public int getExtremeY() {
        return extremeY;
    }

    @Override
    public int getExtremeZ() {
        return extremeZ;
    }

    @Override
    public AABB getAABB(int orientation) {
        extremeX = -1;
        calculateExtreme(orientation);
        final int cx = centerX;
        final int cy = centerY;
        final int cz = centerZ;
        final int ex = extremeX;
        final int ey = extremeY;
        final int ez = extremeZ;
        return new AABB() {
            @Override
            public int getCenterX() {
                return cx;
            }

            @Override
            public int getCenterY() {
                return cy;
            }

            @Override
            public int getCenterZ() {
                return cz;
            }

            @Override
            public int getExtremeX() {
                return ex;
            }

            @Override
            public int getExtremeY() {
                return ey;
            }

            @Override
            public int getExtremeZ() {
                return ez;
            }
        };
    }

    @Override
    public int getMaxZVal() {
        return getMaxZ();
    }

    @Override
    public int getMinZVal() {
        return getMinZ();
    }

    @Override
    public int getXYZMag() {
        validate();
        return xyzMag;
    }

    @Override
    public int getBottomY() {
        validate();
        return bottomY;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public byte[] getFacesMapping() {
        return null;
    }

    @Override
    public int[] getTexturesMappingN() {
        return null;
    }

    @Override
    public int[] getTexturesMappingM() {
        return null;
    }

    @Override
    public int[] getTexturesMappingP() {
        return null;
    }

    @Override
    public int[] getVertexNormalsX() {
        return vertexNormalsX;
    }

    @Override
    public int[] getVertexNormalsY() {
        return vertexNormalsY;
    }

    @Override
    public int[] getVertexNormalsZ() {
        return vertexNormalsZ;
    }

    @Override
    public byte getOverrideAmount() {
        return overrideAmount;
    }

    @Override
    public byte getOverrideHue() {
        return overrideHue;
    }

    @Override
    public byte getOverrideSaturation() {
        return overrideSaturation;
    }

    @Override
    public byte getOverrideLuminance() {
        return overrideLuminance;
    }

    @Override
    public int getDiameter() {
        validate();
        return diameter;
    }

    @Override
    public byte[] getTextureFaces() {
        return null;
    }

    @Override
    public int[] getTexIndices1() {
        return faceIndices1;
    }

    @Override
    public int[] getTexIndices2() {
        return faceIndices2;
    }

    @Override
    public int[] getTexIndices3() {
        return faceIndices3;
    }

    // Animation frames (P17): a frame moves the vertices, and changes the faces, of the groups
    // its transforms name; vertexLabels and faceLabels give each vertex and face its group.

    /** The vertices of each vertex group, built from vertexLabels when a frame first needs them. */
    private int[][] vertexGroups;
    /** The faces of each face group, built from faceLabels. */
    private int[][] faceGroups;
    /** The point a type 2 or 3 transform turns or scales about: set by a type 0 transform. */
    private int originX;
    private int originY;
    private int originZ;

    private static int[][] group(int[] labels, int count) {
        if (labels == null) {
            return new int[0][];
        }
        int groups = 0;
        int[] sizes = new int[256];
        for (int i = 0; i < count; i++) {
            int label = labels[i];
            if (label < 0) {
                continue;
            }
            if (label >= sizes.length) {
                sizes = java.util.Arrays.copyOf(sizes, label + 1);
            }
            sizes[label]++;
            groups = Math.max(groups, label + 1);
        }
        int[][] grouped = new int[groups][];
        for (int label = 0; label < groups; label++) {
            grouped[label] = new int[sizes[label]];
            sizes[label] = 0;
        }
        for (int i = 0; i < count; i++) {
            if (labels[i] >= 0) {
                grouped[labels[i]][sizes[labels[i]]++] = i;
            }
        }
        return grouped;
    }

    /**
     * One transform of a frame over the groups in labels: type 0 sets the origin to the mean of
     * their vertices; 1 moves them by (dx, dy, dz); 2 turns them about the origin by dz about z,
     * then dx about x, then dy about y (2048ths of a turn); 3 scales them about the origin by
     * dx / 128, dy / 128 and dz / 128; 5 adds dx to the transparency of the groups' faces; 7
     * shifts their colours by dx in hue (6 bits, wrapping), dy in saturation (3 bits) and dz in
     * luminance (7 bits), and lights the model again. Other types change nothing.
     */
    void setColors(int type, int[] labels, int dx, int dy, int dz, boolean recolor) {
        if (type == 5 || type == 7) {
            transformFaces(type, labels, dx, dy, dz);
            return;
        }
        if (vertexGroups == null) {
            vertexGroups = group(vertexLabels, verticesCount);
        }
        if (type == 0) {
            int count = 0;
            long sumX = 0;
            long sumY = 0;
            long sumZ = 0;
            for (int label : labels) {
                if (label < vertexGroups.length) {
                    for (int vertex : vertexGroups[label]) {
                        sumX += verticesX[vertex];
                        sumY += verticesY[vertex];
                        sumZ += verticesZ[vertex];
                        count++;
                    }
                }
            }
            originX = count == 0 ? 0 : (int) (sumX / count);
            originY = count == 0 ? 0 : (int) (sumY / count);
            originZ = count == 0 ? 0 : (int) (sumZ / count);
            return;
        }
        for (int label : labels) {
            if (label >= vertexGroups.length) {
                continue;
            }
            for (int vertex : vertexGroups[label]) {
                if (type == 1) {
                    verticesX[vertex] += dx;
                    verticesY[vertex] += dy;
                    verticesZ[vertex] += dz;
                } else if (type == 2) {
                    turn(vertex, dx & 2047, dy & 2047, dz & 2047);
                } else if (type == 3) {
                    verticesX[vertex] = originX + (verticesX[vertex] - originX) * dx / 128;
                    verticesY[vertex] = originY + (verticesY[vertex] - originY) * dy / 128;
                    verticesZ[vertex] = originZ + (verticesZ[vertex] - originZ) * dz / 128;
                }
            }
        }
        boundsValid = false;
    }

    private void turn(int vertex, int pitch, int yaw, int roll) {
        int x = verticesX[vertex] - originX;
        int y = verticesY[vertex] - originY;
        int z = verticesZ[vertex] - originZ;
        if (roll != 0) {
            int sin = Renderer.sinTable[roll];
            int cos = Renderer.cosTable[roll];
            int turned = y * sin + x * cos >> 16;
            y = y * cos - x * sin >> 16;
            x = turned;
        }
        if (pitch != 0) {
            int sin = Renderer.sinTable[pitch];
            int cos = Renderer.cosTable[pitch];
            int turned = y * cos - z * sin >> 16;
            z = y * sin + z * cos >> 16;
            y = turned;
        }
        if (yaw != 0) {
            int sin = Renderer.sinTable[yaw];
            int cos = Renderer.cosTable[yaw];
            int turned = z * sin + x * cos >> 16;
            z = z * cos - x * sin >> 16;
            x = turned;
        }
        verticesX[vertex] = x + originX;
        verticesY[vertex] = y + originY;
        verticesZ[vertex] = z + originZ;
    }

    private void transformFaces(int type, int[] labels, int dx, int dy, int dz) {
        if (faceGroups == null) {
            faceGroups = group(faceLabels, faceCount);
        }
        boolean recoloured = false;
        for (int label : labels) {
            if (label >= faceGroups.length) {
                continue;
            }
            for (int face : faceGroups[label]) {
                if (type == 5) {
                    if (faceTransparencies == null) {
                        faceTransparencies = new byte[faceCount];
                    }
                    int alpha = Math.max(0, Math.min(255, (faceTransparencies[face] & 0xff) + dx));
                    faceTransparencies[face] = (byte) alpha;
                } else {
                    int color = faceColors[face] & 0xffff;
                    int hue = (color >> 10) + dx & 0x3f;
                    int saturation = Math.max(0, Math.min(7, (color >> 7 & 7) + dy));
                    int luminance = Math.max(0, Math.min(127, (color & 0x7f) + dz));
                    faceColors[face] = (short) (hue << 10 | saturation << 7 | luminance);
                    recoloured = true;
                }
            }
        }
        if (recoloured) {
            light();
        }
    }

    /** A lit model holds all its parts, so frames can always move it (AbstractRenderer's frame walk). */
    @Override
    boolean isLoaded() {
        return true;
    }

    /** What a skeleton (Sequence.readSelected) hands back to writeBone: the vertex count. */
    int readBoneCount() {
        return verticesCount;
    }

    /**
     * Moves the vertices of group boneIndex (below vertexCount) by the bone's final transform for
     * pose: its bind pose undone, then its posed root applied.
     */
    void writeBone(int pose, Skeleton bone, int boneIndex, int vertexCount) {
        if (vertexGroups == null) {
            vertexGroups = group(vertexLabels, verticesCount);
        }
        if (boneIndex >= vertexGroups.length) {
            return;
        }
        Matrix4 transform = bone.getFinalBone(pose);
        for (int vertex : vertexGroups[boneIndex]) {
            if (vertex >= vertexCount) {
                continue;
            }
            float x = verticesX[vertex];
            float y = verticesY[vertex];
            float z = verticesZ[vertex];
            verticesX[vertex] = Math.round(transform.transformX(x, y, z));
            verticesY[vertex] = Math.round(transform.transformY(x, y, z));
            verticesZ[vertex] = Math.round(transform.transformZ(x, y, z));
        }
        boundsValid = false;
    }
}

