/*
 * Caches fixed-function OpenGL lighting and fog state and pushes it through GlRenderer.gl,
 * skipping GL calls when the requested values match the last ones sent. resetState enables color
 * material and two lights, clears the color caches and re-applies defaults through initDefaults.
 * Light 1 always sits opposite light 0. The fog color is chosen from the local player's world tile
 * and the Settings flags.
 */
package com.solsalor;

import com.jogamp.opengl.GL2;

final class SceneLighting {

    static int lightColor = 0xFFFFFF;

    // Fog start offsets, indexed by LIGHTING_MODE
    private static final int[] FOG_DISTANCES = {0x24E, 0x384, 0x5C8, 0x884};

    public static int LIGHTING_MODE = 1;

    public static int FOG_COLOR_DEFAULT = 0xC0CEEA;

    public static int FOG_COLOR_ALT = Settings.brightFog ? 0xFFFAFA : 0xC0CEEA;

    public static int SKY_COLOR = 0x2B2B2B;

    public static int SKY_COLOR_ALT = Settings.brightFog ? 0xFFFAFA : 0xC8C0A9;

    /**
     * The fourth element stays 0, which OpenGL treats as a directional light rather than a point
     * light.
     */
    static float[] lightPosition0 = new float[4];
    /**
     * Set to x*256/y by setLightPositions; the defaults (-50, -60, -50) give -12800 / -60 =
     * 213.33, truncated to 213 for both ratios.
     */
    static int lightRatioX;
    static int lightRatioY;
    static float[] fogColorBuffer = new float[4];

    /**
     * The -1 sentinels make the first applyLighting call differ from the cache and reach GL.
     */
    private static int cachedLightColor = -1;
    private static float cachedLightDiffuse = -1f;
    private static float cachedLightSpecular = -1f;
    private static float cachedLightAmbient = 0f;

    private static float[] lightPosition1 = new float[4];

    private static int cachedFogColor = -1;
    private static int cachedFogRange = -1;
    // The fog depth the fog was last set for (Client.fogDistance, the settings plug-in's option).
    private static int cachedFogDistance = -1;

    static void applyLightPositions() {
        GL2 gl = GlRenderer.gl;
        gl.glLightfv(GL2.GL_LIGHT0, GL2.GL_POSITION, lightPosition0, 0);
        gl.glLightfv(GL2.GL_LIGHT1, GL2.GL_POSITION, lightPosition1, 0);
    }

    static float getCachedLightDiffuse() {
        return cachedLightDiffuse;
    }

    static void applyLighting(int color, float ambient, float diffuse, float specular) {
        // The cache is updated even when gl is null, so a repeat call with the same values sends
        // nothing; resetState clears cachedLightColor to force a resend.
        if (cachedLightColor != color || cachedLightAmbient != ambient
                || cachedLightDiffuse != diffuse || cachedLightSpecular != specular) {
            cachedLightColor = color;
            cachedLightAmbient = ambient;
            cachedLightDiffuse = diffuse;
            cachedLightSpecular = specular;
            GL2 gl = GlRenderer.gl;
            if (gl != null) {
                // The color is packed as 0xRRGGBB, and each channel is scaled to 0..1 before
                // multiplying by the intensity.
                float r = ((color >> 16) & 0xFF) / 255f;
                float g = ((color >> 8) & 0xFF) / 255f;
                float b = (color & 0xFF) / 255f;
                gl.glLightModelfv(GL2.GL_LIGHT_MODEL_AMBIENT,
                        new float[]{ambient * r, ambient * g, ambient * b, 1f}, 0);
                gl.glLightfv(GL2.GL_LIGHT0, GL2.GL_DIFFUSE,
                        new float[]{diffuse * r, diffuse * g, diffuse * b, 1f}, 0);
                // Light 1's diffuse is negated, so it darkens faces lit from the direction
                // opposite light 0.
                gl.glLightfv(GL2.GL_LIGHT1, GL2.GL_DIFFUSE,
                        new float[]{-specular * r, -specular * g, -specular * b, 1f}, 0);
            }
        }
    }

    public static void clearLightCache() {
        lightPosition0 = null;
        lightPosition1 = null;
        fogColorBuffer = null;
    }

    static void applyFog(int color, int range) {
        // The fog is also re-sent when Client.fogDistance changes, even if the color and range did
        // not.
        if (cachedFogColor != color || cachedFogRange != range || cachedFogDistance != Client.fogDistance) {
            cachedFogColor = color;
            cachedFogRange = range;
            cachedFogDistance = Client.fogDistance;
            GL2 gl = GlRenderer.gl;
            if (gl != null) {
                int fogStart = 50;
                int fogEnd = 3584;

                fogColorBuffer[0] = ((color >> 16) & 0xFF) / 255f;
                fogColorBuffer[1] = ((color >> 8) & 0xFF) / 255f;
                fogColorBuffer[2] = (color & 0xFF) / 255f;

                gl.glFogi(GL2.GL_FOG_MODE, GL2.GL_LINEAR);
                gl.glFogf(GL2.GL_FOG_DENSITY, 0.35f);
                gl.glHint(GL2.GL_FOG_HINT, GL2.GL_DONT_CARE);

                // Fog starts before the fog end, never closer than fogStart
                int i4 = (Client.fogDistance == -1 ? fogEnd : Client.fogDistance)
                        - FOG_DISTANCES[LIGHTING_MODE] - range;
                // With fogDistance -1, LIGHTING_MODE 1 and range 0, the start is 3584 - 900 =
                // 2684. With fogDistance 1000 and mode 3, it is 1000 - 2180 = -1180, which is
                // clamped to 50.
                if (i4 < fogStart) {
                    i4 = fogStart;
                }

                gl.glFogf(GL2.GL_FOG_START, i4);
                // The default end of 3328 stays beyond the default start. A set fogDistance is
                // used directly as the end.
                gl.glFogf(GL2.GL_FOG_END,
                        Client.fogDistance == -1 ? fogEnd - 256 : Client.fogDistance);
                gl.glFogfv(GL2.GL_FOG_COLOR, fogColorBuffer, 0);
            }
        }
    }

    static void setLightPositions(float x, float y, float z) {
        // When y is 0, the float division gives infinity or NaN, and the int casts turn these into
        // Integer.MAX_VALUE/MIN_VALUE or 0.
        if (lightPosition0[0] != x || lightPosition0[1] != y || lightPosition0[2] != z) {
            lightPosition0[0] = x;
            lightPosition0[1] = y;
            lightPosition0[2] = z;
            lightPosition1[0] = -x;
            lightPosition1[1] = -y;
            lightPosition1[2] = -z;
            lightRatioX = (int) ((x * 256f) / y);
            lightRatioY = (int) ((z * 256f) / y);
        }
    }

    static int getCachedLightColor() {
        return cachedLightColor;
    }

    static void resetState() {
        GL2 gl = GlRenderer.gl;
        if (gl != null) {
            gl.glColorMaterial(GL2.GL_FRONT_AND_BACK, GL2.GL_AMBIENT_AND_DIFFUSE);
            gl.glEnable(GL2.GL_COLOR_MATERIAL);
            gl.glLightfv(GL2.GL_LIGHT0, GL2.GL_AMBIENT,
                    new float[]{0f, 0f, 0f, 1f}, 0);
            gl.glEnable(GL2.GL_LIGHT0);
            gl.glLightfv(GL2.GL_LIGHT1, GL2.GL_AMBIENT,
                    new float[]{0f, 0f, 0f, 1f}, 0);
            gl.glEnable(GL2.GL_LIGHT1);
            // Clearing both color caches makes initDefaults push its lighting and fog to the new
            // context.
            cachedLightColor = -1;
            cachedFogColor = -1;
            initDefaults();
        }
    }

    static void setFogColor(float[] color) {
        if (color == null) {
            // Null falls back to the color last written by applyFog.
            color = fogColorBuffer;
        }
        GlRenderer.gl.glFogfv(GL2.GL_FOG_COLOR, color, 0);
    }

    public static boolean isNorthRegion() {
        if (Client.localPlayer == null) {
            return false;
        }
        // Shifting by 7 turns local 128-unit coordinates into tiles, which are then offset by the
        // world view's base.
        int i = (Client.localPlayer.y >> 7)
                + Client.topLevelWorldView.baseY;
        return Client.localPlayer != null && i >= 3523;
    }

    public static boolean isInMainArea() {
        if (Client.localPlayer == null) {
            return false;
        }
        int x = (Client.localPlayer.x >> 7) + Client.topLevelWorldView.baseX;
        int y = (Client.localPlayer.y >> 7) + Client.topLevelWorldView.baseY;
        return Client.localPlayer != null && x > 2300 && x < 3700 && y > 2900;
    }

    public static int getFogColor() {
        if (Settings.customFog) {
            // The sky colors replace the fog colors only when custom fog is on and the two fog
            // color fields differ.
            if (FOG_COLOR_ALT != FOG_COLOR_DEFAULT) {
                return !isNorthRegion() && isInMainArea() ? SKY_COLOR_ALT : SKY_COLOR;
            }
        }
        return !isNorthRegion() && isInMainArea() ? FOG_COLOR_ALT : 0x30303;
    }

    private static void initDefaults() {
        applyLighting(lightColor, 1.1523438F, 0.69921875F, 1.2f);
        setLightPositions(-50, -60, -50);
        applyFog(getFogColor(), 0);
    }

    static float getCachedLightAmbient() {
        return cachedLightAmbient;
    }
}
