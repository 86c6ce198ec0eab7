package com.solsalor;

/**
 * Members that stood in {@link SceneRasterizer} and that nothing calls: the
 * software draw of a tile model and of a tile paint (the two triangles of a tile), with the mouse pick
 * of the face under the cursor. They are instance methods of the abstract rasterizer that no built
 * subclass or caller uses (the held-out ones call them under other names, below); the names they read (Capabilities, Textures, ViewSettings, ViewportSize,
 * ViewportFrame, ViewportZoom, Lookup, Clipper, ExtendedTextureProvider.resolveTexture) exist in no
 * file (the pick point and result on SceneTiles do), so this file stays out of the build until
 * they do. Found, not yet edited: Clipper.isInside is ToneSynthesizer.isInsideTriangle (the same
 * (x, y, three ys, three xs) form, as TilePainter.pickFloor calls it). interpolate is
 * SceneRasterizer's own and is called as such. The custom viewport (ViewSettings.customViewport and its sizes and zoom;
 * CameraProjection calls them CustomViewport, ViewportWidth, ViewportHeight, ViewportZoom) is read
 * here only: no file declares or sets it, so it is not written.
 *
 * <p>Their callers are the two held-out subclasses: CameraProjection.paintTile hands its four projected
 * tile corners to renderTileFace and TileProjector.paintTile to drawUnderlayQuad, both of rasterizePaint's
 * form (scene, paint, tile x and y, twelve floats, plane, flag), and the twelve values are the corners in
 * rasterizePaint's order (each screen x and y divided by its own corner's depth: corner 1's x, y and depth
 * are vSE, vSEX and w0, corner 2's w2, vNEX and vCenterX, corner 3's w1, vSW and vNWX, corner 4's vNE,
 * vCenter and vNW); CameraProjection.renderTileModel hands the model to renderModelTiles and
 * TileProjector.renderTileModel to drawOverlayTiles, of rasterizeModel's (SceneTileModelImpl, int, int, boolean,
 * SceneTiles) form. TilePainter.paintFloor/pickFloor, written later for the software floor, repeat
 * paintTile and rasterizePaint (the corners 0 south-west to 3 north-west at their heights, turned by the
 * yaw and then the pitch, none nearer than 50; the triangles (2, 3, 1) and (0, 1, 3), the pick through
 * isInsideTriangle and interpolate, colour 12345678 not drawn) without the custom viewport, the
 * texture-mapping switch and the draw callbacks' scene, so they stay until these come in.
 */
final class SceneRasterizerStatics {

    public void rasterizeModel(SceneTileModelImpl model, int tileX, int tileY, boolean forceClear, SceneTiles tiles) {
		int tileQuadCount = model.verticesX.length;

		Renderer.frameCounter = 0;

		int renderableCount = model.indicesA.length;

        // In GPU mode the whole model goes to the callback once. The loop below still runs for
        // picking, but line 50 stops it before any software draw.
        if (Client.getInstance().isGpu()) {
            Client.getInstance().getDrawCallbacks().drawSceneTileModel(tiles, model, tileX, tileY);
        }
        boolean isGpu = Client.getInstance().isGpu();
        for (int i = 0; i < renderableCount; i++) {
            int index1 = model.indicesA[i];
            int index2 = model.indicesB[i];
            int index3 = model.indicesC[i];
            float vertex1X = SceneTileModelImpl.vertexX[index1];
            float vertex2X = SceneTileModelImpl.vertexX[index2];
            float vertex3X = SceneTileModelImpl.vertexX[index3];
            float vertex1Y = SceneTileModelImpl.vertexY[index1];
            float vertex2Y = SceneTileModelImpl.vertexY[index2];
            float vertex3Y = SceneTileModelImpl.vertexY[index3];
            float vertex1Z = SceneTileModelImpl.vertexZ[index1];
            float vertex2Z = SceneTileModelImpl.vertexZ[index2];
            float vertex3Z = SceneTileModelImpl.vertexZ[index3];
            // Z of the 2D cross product of edges (v1 - v2) and (v3 - v2); its sign gives the
            // screen winding. For v1=(0,0), v2=(1,0), v3=(1,1) it is (-1)(1) - (0)(0) = -1, so
            // that face is skipped.
            float crossZ = (vertex1X - vertex2X) * (vertex3Y - vertex2Y) - (vertex1Y - vertex2Y) * (vertex3X - vertex2X);
            // back-facing triangles are skipped
            if (!(crossZ > 0)) {
                // Written as !(crossZ > 0) so zero-area faces and NaN results are skipped as well.
                continue;
            }

            // The pick record is written before the mode checks below, so it is updated in GPU and
            // custom-viewport modes too. A later face covering the origin point overwrites an
            // earlier one.
            if (Clipper.isInside(tiles.originX, tiles.originY, vertex1Y, vertex2Y, vertex3Y, vertex1X, vertex2X, vertex3X)) {
                tiles.tileY = tileY;
                tiles.tileX = tileX;
                tiles.span = SceneRasterizer.interpolate(tiles.originX, tiles.originY,
                        vertex1X, vertex2X, vertex3X, vertex1Y, vertex2Y, vertex3Y, vertex1Z, vertex2Z, vertex3Z);
            }
            if (ViewSettings.customViewport || forceClear|| isGpu) {
                continue;
            }

            // Recomputed for every face so it never carries over from the previous one. Only X is
            // tested, against 0..screenWidth.
            Renderer.outOfBounds = vertex1X < 0 || vertex2X < 0 || vertex3X < 0
                    || vertex1X > Renderer.screenWidth || vertex2X > Renderer.screenWidth || vertex3X > Renderer.screenWidth;
            int textureId;
            // A null textureIds array means no face is textured; -1 marks a single untextured
            // face.
            if (model.textureIds != null && model.textureIds[i] != -1) {
                textureId = model.textureIds[i];
                if (Capabilities.textureMapping) {
                    if (model.flatShaded) {
                        Renderer.drawTexturedTriangle(vertex1Y, vertex2Y, vertex3Y, vertex1X, vertex2X, vertex3X, vertex1Z, vertex2Z, vertex3Z,
                                model.colorA[i], model.colorB[i], model.colorC[i],
                                (int) SceneTileModelImpl.vertexU[0],
                                (int) SceneTileModelImpl.vertexU[1],
                                (int) SceneTileModelImpl.vertexU[3],
                                (int) SceneTileModelImpl.vertexV[0],
                                (int) SceneTileModelImpl.vertexV[1],
                                (int) SceneTileModelImpl.vertexV[3], (int) SceneTileModelImpl.vertexShade[0], (int) SceneTileModelImpl.vertexShade[1], (int) SceneTileModelImpl.vertexShade[3], textureId);
                    } else {
                        Renderer.drawTexturedTriangle(vertex1Y, vertex2Y, vertex3Y, vertex1X, vertex2X, vertex3X, vertex1Z, vertex2Z, vertex3Z, model.colorA[i], model.colorB[i], model.colorC[i],
                                (int) SceneTileModelImpl.vertexU[index1], (int) SceneTileModelImpl.vertexU[index2], (int) SceneTileModelImpl.vertexU[index3],
                                (int) SceneTileModelImpl.vertexV[index1], (int) SceneTileModelImpl.vertexV[index2], (int) SceneTileModelImpl.vertexV[index3],
                                (int) SceneTileModelImpl.vertexShade[index1], (int) SceneTileModelImpl.vertexShade[index2], (int) SceneTileModelImpl.vertexShade[index3],
                                textureId);
                    }
                }
                else {
                    // Without texture mapping, a textured face is drawn shaded, with each vertex
                    // colour passed through Textures.lookup using the resolved factor.
                    int textureScaleFactor = Renderer.hw.resolveTexture(textureId);
                    Renderer.drawShadedTriangle(vertex1Y, vertex2Y, vertex3Y, vertex1X, vertex2X, vertex3X, vertex1Z, vertex2Z, vertex3Z,
                            Textures.lookup(textureScaleFactor, model.colorA[i]),
                            Textures.lookup(textureScaleFactor, model.colorB[i]),
                            Textures.lookup(textureScaleFactor, model.colorC[i]));
                }
            } else {
                // faces coloured 12345678 are not drawn
                if (model.colorA[i] == 12345678) {
                    continue;
                }
                Renderer.drawShadedTriangle(vertex1Y, vertex2Y, vertex3Y, vertex1X, vertex2X, vertex3X, vertex1Z, vertex2Z, vertex3Z,
                        model.colorA[i], model.colorB[i], model.colorC[i]);
            }
        }
    }

    public void rasterizePaint(SceneTiles tiles, TilePaint paint, int tileX, int tileY, float vCenter, float vSW, float vNW, float vNE,
                               float vSE, float vCenterX, float w0, float w1, float w2, float vNWX, float vNEX, float vSEX, int depth,
                               boolean skipFaceCullCheck) {
        // The projection origin and scale come from the custom viewport when it is active,
        // otherwise from the renderer.
        int originX = (ViewSettings.customViewport) ? ViewportSize.width / 2 : Renderer.centerX;
        int originY = (ViewSettings.customViewport) ? ViewportFrame.height / 2 : Renderer.centerY;
        int resolution = (ViewSettings.customViewport) ? ViewportZoom.scale : Renderer.defaultResolution;
        // Perspective divide: origin + coord * resolution / depth. With originX 256, vSE 100,
        // resolution 512 and w0 200 the result is 256 + 256 = 512.
        float worldX0 = originX + vSE * resolution / w0;
        float worldY0 = originY + vSEX * resolution / w0;
        float worldX1 = originX + w2 * resolution / vCenterX;
        float worldY1 = originY + vNEX * resolution / vCenterX;
        float worldX2 = originX + w1 * resolution / vNWX;
        float worldY2 = originY + vSW * resolution / vNWX;
        float worldX3 = originX + vNE * resolution / vNW;
        float worldY3 = originY + vCenter * resolution / vNW;
        // Values derived from the four depths become the per-vertex Z for both picking and
        // drawing.
        float u1 = Lookup.value(w0);
        float u2 = Lookup.value(vCenterX);
        float u3 = Lookup.value(vNWX);
        float u4 = Lookup.value(vNW);
        Renderer.frameCounter = 0;
        if (Client.getInstance().isGpu()) {
            Client.getInstance().getDrawCallbacks().drawScenePaint(tiles, paint, depth, tileX, tileY);
        }
        // The tile is split into two triangles, (2,3,1) and (0,1,3), which share edge 1-3. Each
        // one is culled, picked and drawn on its own.
        if ((worldX2 - worldX3) * (worldY1 - worldY3) - (worldY2 - worldY3) * (worldX1 - worldX3) > 0.0F) {

           if (Clipper.isInside(tiles.originX, tiles.originY, worldY2, worldY3, worldY1, worldX2, worldX3, worldX1)) {
               tiles.tileY = tileY;
               tiles.tileX = tileX;
               tiles.span = SceneRasterizer.interpolate(tiles.originX, tiles.originY,
                        worldX2, worldX3, worldX1, worldY2, worldY3, worldY1, u3, u4, u2);
           }
            if (!ViewSettings.customViewport && !skipFaceCullCheck) {
                Renderer.outOfBounds = worldX2 < 0 || worldX3 < 0 || worldX1 < 0
                        || worldX2 > Renderer.screenWidth || worldX3 > Renderer.screenWidth || worldX1 > Renderer.screenWidth;
                if (paint.texture == -1) {
                    // Colour 12345678 suppresses the draw. It is tested on neColor for this
                    // triangle and on swColor for the second.
                    if (paint.neColor != 12345678) {
                        Renderer.drawShadedTriangle(worldY2, worldY3, worldY1, worldX2, worldX3, worldX1, u3, u4, u2, paint.neColor, paint.nwColor, paint.seColor);
                    }
                } else {
                    int textureId = paint.texture;
                    if (Capabilities.textureMapping) {
                        if (paint.flat) {
                            Renderer.drawTexturedTriangle(worldY2, worldY3, worldY1, worldX2, worldX3, worldX1, u3, u4, u2, paint.neColor, paint.nwColor, paint.seColor, (int) vSE, (int) w2, (int) vNE, (int) vSEX, (int) vNEX, (int) vCenter, (int) w0, (int) vCenterX, (int) vNW, textureId);
                        }
                        else {
                            Renderer.drawTexturedTriangle(worldY2, worldY3, worldY1, worldX2, worldX3, worldX1, u3, u4, u2, paint.neColor, paint.nwColor, paint.seColor, (int) w1, (int) vNE, (int) w2, (int) vSW, (int) vCenter, (int) vNEX, (int) vNWX, (int) vNW, (int) vCenterX, textureId);
                        }
                    }
                    else {
                        int textureScaleFactor = Renderer.hw.resolveTexture(textureId);
                        Renderer.drawShadedTriangle(worldY2, worldY3, worldY1, worldX2, worldX3, worldX1, u3, u4, u2, Textures.lookup(textureScaleFactor, paint.neColor), Textures.lookup(textureScaleFactor, paint.nwColor), Textures.lookup(textureScaleFactor, paint.seColor));
                    }
                }
            }
        }
        if ((worldX0 - worldX1) * (worldY3 - worldY1) - (worldY0 - worldY1) * (worldX3 - worldX1) > 0) {
            if (Clipper.isInside(tiles.originX, tiles.originY, worldY0, worldY1, worldY3, worldX0, worldX1, worldX3)) {
                tiles.tileY = tileY;
                tiles.tileX = tileX;
                tiles.span = SceneRasterizer.interpolate(tiles.originX, tiles.originY,
                        worldX0, worldX1, worldX3, worldY0, worldY1, worldY3, u1, u2, u4);
            }
            // Returning is equivalent to skipping here, because this is the last step.
            if (ViewSettings.customViewport || skipFaceCullCheck) {
                return;
            }
            Renderer.outOfBounds = worldX0 < 0 || worldX1 < 0 || worldX3 < 0
                    || worldX0 > Renderer.screenWidth || worldX1 > Renderer.screenWidth || worldX3 > Renderer.screenWidth;
            if (paint.texture == -1) {
                if (paint.swColor != 12345678) {
                    Renderer.drawShadedTriangle(worldY0, worldY1, worldY3, worldX0, worldX1, worldX3, u1, u2, u4, paint.swColor, paint.seColor, paint.nwColor);
                }
            } else {
                int textureId = paint.texture;
                if (Capabilities.textureMapping) {
                    Renderer.drawTexturedTriangle(worldY0, worldY1, worldY3, worldX0, worldX1, worldX3, u1, u2, u4, paint.swColor, paint.seColor, paint.nwColor, (int) vSE, (int) w2, (int) vNE, (int) vSEX, (int) vNEX, (int) vCenter, (int) w0, (int) vCenterX, (int) vNW, textureId);
                }
                else {
                    int textureScaleFactor = Renderer.hw.resolveTexture(textureId);
                    Renderer.drawShadedTriangle(worldY0, worldY1, worldY3, worldX0, worldX1, worldX3, u1, u2, u4, Textures.lookup(textureScaleFactor, paint.swColor), Textures.lookup(textureScaleFactor, paint.seColor), Textures.lookup(textureScaleFactor, paint.nwColor));
                }
            }
        }
    }
}
