/*
 * Draws each map light with GL over the scene objects it covers. It switches off depth writes,
 * sets additive blending, black fog and its texture combine, then for each light walks the tile
 * rows under the light's kernel, clipped to the scene tile bounds. It draws the light's source
 * once, at the first covered tile whose object on the checked plane is visible, and then restores
 * the GL state.
 */
package com.solsalor;

import com.jogamp.opengl.GL2;

/**
 * A static member that stood in {@link LightManager}: a light-quad pass (drawLights). Nothing calls it,
 * and what it uses (RenderState.setMatrixMode, beginPass, applyFog, fogMode, endPass) is declared in no
 * file, so this file stays out of the build. (The switch of every map light, refreshLights, is in
 * LightManager: its ToneSynth.setLight is ToneSynth.update, guarded by the same -3696.)
 */
final class LightManagerStatics {

    static void drawLights(int originY, int originX, MapTile[][][] objectGrid, SceneTiles sceneTiles) {
        // Returning here, before any GL state changes, leaves nothing to restore.
        if (!RenderConfig.lightingEnabled) return;

        GL2 gl = GlRenderer.gl;
        ModelCacheNode.setSlot(0, 0);
        RenderState.setMatrixMode(0);
        RenderState.beginPass();
        RenderState.applyFog(RenderState.fogMode);
        gl.glDepthMask(false);
        GlRenderer.setDepthEnabled(false);
        gl.glBlendFunc(774, GL2.GL_ONE);
        gl.glFogfv(GL2.GL_FOG_COLOR, new float[]{0.0F, 0.0F, 0.0F, 0.0F}, 0);
        gl.glTexEnvi(GL2.GL_TEXTURE_ENV, 34176, 34166);
        gl.glTexEnvi(GL2.GL_TEXTURE_ENV, 34192, GL2.GL_SRC_ALPHA);

        for (int lightIdx = 0; lightIdx < lightCount; lightIdx++) {
            ToneSynth light = lights[lightIdx];
            int level = light.level;
            // An enabled light checks objects one plane below its level; a negative level skips
            // the object check, so the first covered tile draws the light.
            if (light.enabled) level--;

            if (light.source != null) {
                int minY = 0;
                // The light's y shifted right by 7 is a tile row compared with the scene bounds; y
                // 1280 with radius 3 gives rows 7 to 13.
                int startY = (light.y >> 7) - light.radius;
                int endY = (light.y >> 7) + light.radius;
                if (endY >= sceneTiles.maxY) endY = sceneTiles.maxY - 1;
                if (startY < sceneTiles.minY) {
                    // minY indexes kernel rows, so clipping startY up skips as many kernel rows;
                    // startY -2 with scene minY 0 starts at kernel row 2.
                    minY += sceneTiles.minY - startY;
                    startY = sceneTiles.minY;
                }

                outer:
                for (int y = startY; y <= endY; y++) {
                    // High byte is the span's x offset from the light's left edge, low byte its
                    // length: 0x0205 at x tile 10, radius 3 gives x 9 to 13.
                    short span = light.kernel[minY++];
                    int startX = (light.x >> 7) - light.radius + (span >> 8);
                    int endX = startX + (span & 255) - 1;
                    if (startX < sceneTiles.minX) startX = sceneTiles.minX;
                    if (endX >= sceneTiles.maxX) endX = sceneTiles.maxX - 1;

                    for (int x = startX; x <= endX; x++) {
                        MapTile objectRef = null;
                        if (level >= 0) objectRef = objectGrid[level][x][y];
                        if (level >= 0 && (objectRef == null || !objectRef.visible)) continue;

                        // Level 1 gives a far clip of 201.5 - 50 - 1.5 = 150.
                        GlRenderer.setFarClip(201.5F - light.level * 50.0F - 1.5F);
                        gl.glTexEnvfv(8960, 8705, new float[]{0.0F, 0.0F, 0.0F, light.volume}, 0);
                        light.source.draw();
                        // Leaving both loops draws each light at most once.
                        break outer;
                    }
                }
            }
        }

        // Puts back the texture combine, blending, depth writes and fog colour set above, so later
        // drawing is unaffected.
        gl.glTexEnvi(8960, 34176, 5890);
        gl.glTexEnvi(8960, 34192, 768);
        gl.glBlendFunc(770, 771);
        gl.glDepthMask(true);
        gl.glFogfv(GL2.GL_FOG_COLOR, SceneLighting.fogColorBuffer, 0);
        gl.glEnableClientState(32888);
        RenderState.endPass();
    }
}
