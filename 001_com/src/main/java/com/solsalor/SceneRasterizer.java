package com.solsalor;

public abstract class SceneRasterizer {

    /**
     * The depth buffer of the current drawing target (ClipDrawing.setTarget with a depth buffer);
     * the item sprite render saves it and puts it back with the target.
     */
    static float[] depthBuffer;

    SceneRasterizer() {}

    abstract void rasterizeTile(AbstractRenderer renderer, int pass, int depth, int startX, int endX, long hash, long objectTag, SceneTiles tiles);

    abstract void paintTile(SceneTiles tiles, TilePaint paint, int tileZ, int tileX, int tileY);

    abstract void renderTileModel(SceneTiles tiles, Model3 model, int tileX, int tileY);

    public void rasterizeModel(Model3 model, int tileX, int tileY, boolean forceClear, SceneTiles tiles) {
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
            float vertex1X = Model3.vertexX[index1];
            float vertex2X = Model3.vertexX[index2];
            float vertex3X = Model3.vertexX[index3];
            float vertex1Y = Model3.vertexY[index1];
            float vertex2Y = Model3.vertexY[index2];
            float vertex3Y = Model3.vertexY[index3];
            float vertex1Z = Model3.vertexZ[index1];
            float vertex2Z = Model3.vertexZ[index2];
            float vertex3Z = Model3.vertexZ[index3];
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
                tiles.span = interpolate(tiles.originX, tiles.originY,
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
                                (int) Model3.vertexU[0],
                                (int) Model3.vertexU[1],
                                (int) Model3.vertexU[3],
                                (int) Model3.vertexV[0],
                                (int) Model3.vertexV[1],
                                (int) Model3.vertexV[3], (int) Model3.vertexShade[0], (int) Model3.vertexShade[1], (int) Model3.vertexShade[3], textureId);
                    } else {
                        Renderer.drawTexturedTriangle(vertex1Y, vertex2Y, vertex3Y, vertex1X, vertex2X, vertex3X, vertex1Z, vertex2Z, vertex3Z, model.colorA[i], model.colorB[i], model.colorC[i],
                                (int) Model3.vertexU[index1], (int) Model3.vertexU[index2], (int) Model3.vertexU[index3],
                                (int) Model3.vertexV[index1], (int) Model3.vertexV[index2], (int) Model3.vertexV[index3],
                                (int) Model3.vertexShade[index1], (int) Model3.vertexShade[index2], (int) Model3.vertexShade[index3],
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
               tiles.span = interpolate(tiles.originX, tiles.originY,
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
                tiles.span = interpolate(tiles.originX, tiles.originY,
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

    // Barycentric interpolation of the three vertex values at (x, y).
    public static float interpolate(int x, int y, float x0, float x1, float x2, float y0, float y1, float y2, float value0, float value1, float value2) {
        // This is the doubled signed area of the triangle, equal in size to the caller's cross
        // product. It is therefore nonzero whenever that test passed.
        float det = (y1 - y2) * (x0 - x2) + (y0 - y2) * (x2 - x1);
        // Worked example: for (0,0), (10,0), (0,10) with values 0, 10, 20, the point (2,3) gives
        // weights 0.5, 0.2, 0.3 and a result of 8.
        float weight0 = ((y - y2) * (x2 - x1) + (y1 - y2) * (x - x2)) / det;
        float weight1 = ((y2 - y0) * (x - x2) + (y - y2) * (x0 - x2)) / det;
        // The three weights always sum to 1. For a point outside the triangle one of them is
        // negative and the result is extrapolated.
        float weight2 = 1 - weight0 - weight1;
        return weight1 * value1 + weight0 * value0 + weight2 * value2;
    }

    /**
     * Stores a sprite's blended pixel through Renderer.setPixel. The sprites hand in the inverse
     * of their alpha (256 - alpha, 1 to 255 here), so the coverage composited on the GPU canvas
     * is 256 minus it.
     */
    static void blendPixel(int[] pixels, int index, int color, int inverseAlpha) {
        Renderer.setPixel(pixels, index, color, 256 - inverseAlpha);
    }

    /**
     * Adds one terrain vertex of a tile to the HD tile renderer (moved from TerrainLighting, whose
     * error label it keeps): the point (localX, localY) of the tile turned by rotation, its normal
     * and color blended from the four corners, its height and water depth; returns its index.
     */
	static int drawFaces(int colorNW, float depthScale, int colorSW,
			int colorSE, int[][] waterHeights, int[][] tileHeights, int tileX, float[][] normalsZ, int colorNE, byte guard, int rotation, boolean maskColor, TileRenderer worldView,
			float[][] normalsX, int tileY, int localX, float[][] normalsY, int localY) {
		try {
			// rotate the local position inside the tile
			if (~rotation != -2)
			{
				if (rotation != 2)
				{
					if (~rotation == -4) {
						int swap = localX;
						localX = -localY + 128;
						localY = swap;
					}
				}
				else
				{
					localY = -localY + 128;
					localX = -localX + 128;
				}
			}
			else
			{
				int swap = localX;
				localX = localY;
				localY = -swap + 128;
			}
			float normalY;
			float normalZ;
			float normalX;
			int color;
			// Exact corners take that corner's normal and color without blending: (0,0) SW,
			// (128,0) SE, (128,128) NE, (0,128) NW.
			if (~localX == -1 && -1 == ~localY)
			{
				normalY = normalsY[tileX][tileY];
				normalZ = normalsZ[tileX][tileY];
				normalX = normalsX[tileX][tileY];
				color = colorSW;
			}
			else if (-129 == ~localX && ~localY == -1)
			{
				color = colorSE;
				normalY = normalsY[tileX + 1][tileY];
				normalZ = normalsZ[1 + tileX][tileY];
				normalX = normalsX[tileX + 1][tileY];
			}
			else if (-129 == ~localX && ~localY == -129)
			{
				normalZ = normalsZ[1 + tileX][tileY + 1];
				normalX = normalsX[tileX + 1][1 + tileY];
				normalY = normalsY[1 + tileX][tileY + 1];
				color = colorNE;
			}
			else if (~localX == -1 && -129 == ~localY)
			{
				normalZ = normalsZ[tileX][1 + tileY];
				normalY = normalsY[tileX][1 + tileY];
				normalX = normalsX[tileX][tileY + 1];
				color = colorNW;
			}
			else
			{
				// bilinear interpolation between the four tile corners
				float x0 = normalsX[tileX][tileY];
				float y0 = normalsY[tileX][tileY];
				// Fractions run 0..1 across the tile, so localX 32 gives 0.25 of the way from the
				// tileX corner to the tileX+1 corner.
				float fracY = localY / 128.0F;
				float fracX = localX / 128.0F;
				float x0Lerp = x0 + (normalsX[tileX + 1][tileY] - x0) * fracX;
				float y0Lerp = y0 + (-y0 + normalsY[tileX + 1][tileY]) * fracX;
				float x1 = normalsX[tileX][tileY + 1];
				float y1 = normalsY[tileX][tileY + 1];
				float y1Lerp = y1 + (-y1 + normalsY[tileX + 1][tileY + 1]) * fracX;
				float z0 = normalsZ[tileX][tileY];
				normalY = y0Lerp + fracY * (-y0Lerp + y1Lerp);
				float z1 = normalsZ[tileX][1 + tileY];
				normalX = x0Lerp + fracY * (-x0Lerp + (x1 + (-x1 + normalsX[tileX + 1][tileY + 1]) * fracX));
				float z1Lerp = z1 + (-z1 + normalsZ[1 + tileX][tileY + 1]) * fracX;
				float z0Lerp = z0 + (-z0 + normalsZ[tileX + 1][tileY]) * fracX;
				normalZ = z0Lerp + (-z0Lerp + z1Lerp) * fracY;
				color = ScenePainter.blendColors(18348, localY, ScenePainter.blendColors(18348, localX, colorSW, colorSE),
						ScenePainter.blendColors(18348, localX, colorNW, colorNE));
			}
			// Any guard above -111 returns -54 without adding a vertex.
			if (guard > -111)
				return -54;
			else {
				// World position is tile times 128 plus the in-tile offset, so tileY 3 and localY
				// 40 give 424.
				int vertexZ = localY + (tileY << 7);
				int height = TerrainBlender.interpolate(localX, (byte) -51, tileY, tileHeights, tileX, localY);
				return worldView.addVertex((tileX << 7) + localX, height, vertexZ, normalX, normalY, normalZ,
						!maskColor ? color : ~0xff & color,
						waterHeights != null
								? (height - TerrainBlender.interpolate(localX, (byte) 103, tileY, waterHeights, tileX, localY)) / depthScale
								: 0.0F);
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(
					runtimeexception, "ql.A(" + colorNW + "," + depthScale + "," + colorSW + "," + colorSE + "," + ((waterHeights != null) ? "{...}" : "null") + "," + (
							(tileHeights != null) ? "{...}" : "null") + "," + tileX + "," + ((normalsZ != null) ? "{...}" : "null") + "," + colorNE + "," + guard + "," + rotation
							+ "," + maskColor + "," + ((worldView != null) ? "{...}" : "null") + "," + (
									(normalsX != null) ? "{...}" : "null") + "," + tileY + "," + localX + "," + (
											(normalsY != null) ? "{...}" : "null") + ","
							+ localY + ")");
		}
		
	}
}
