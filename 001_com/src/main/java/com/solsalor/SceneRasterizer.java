package com.solsalor;

public abstract class SceneRasterizer {

    /**
     * The depth buffer of the current drawing target (ClipDrawing.setTarget with a depth buffer);
     * the item sprite render saves it and puts it back with the target.
     */
    static float[] depthBuffer;

    SceneRasterizer() {}

    /**
     * Fills the rectangle of a vector sprite shape (RotatedTile): columns x1 to x2 and rows y1 to
     * y2 (either corner first, the far edges left out) of the software target ClipDrawing.pixels,
     * inside its clip, with the colour. The guard value changes nothing.
     * Its twin by form is UtilStatics.drawEllipse (nb.E: colour, radiusY, centerX, centerY,
     * an ignored value, radiusX; the 002 copy of RotatedTile, ModelTransform (kc), calls it as
     * DrawingArea.fillRect with the same -26571), a filled ellipse: RotatedTile's values are a centre
     * and two radii (its frame pass hands TileRasterizer.drawRotatedTile the same centre and radii with
     * a border, the values ShapeRasterizer.rasterCircle takes), and the box shape is ViewTransform's
     * (MaskBlendOperation.drawRegion). It does not hand on: drawEllipse is held out (its unclipped fill
     * is AmbientSoundAreaStatics.drawEllipse, held out too; its clipped one is in no file), and the
     * built circle fills (ToneSynth.drawCircle, rasterCircle) write RasterBuffer.rows, which no file
     * fills. Nothing constructs a RotatedTile.
     */
    static void drawTile(int color, int y2, int x1, int y1, int guard, int x2) {
        int left = Math.max(Math.min(x1, x2), ClipDrawing.clipLeft);
        int right = Math.min(Math.max(x1, x2), ClipDrawing.clipRight);
        int top = Math.max(Math.min(y1, y2), ClipDrawing.clipTop);
        int bottom = Math.min(Math.max(y1, y2), ClipDrawing.clipBottom);
        for (int y = top; y < bottom; y++) {
            int row = y * ClipDrawing.width;
            for (int x = left; x < right; x++) {
                ClipDrawing.pixels[row + x] = color;
            }
        }
    }

    /**
     * The HD step for a loc that an animated SceneObject replaces (SceneObject's constructor hands
     * it the replaced loc's impostor-resolved definition, its orientation, type, tile and plane).
     * No file holds what the GL renderer does with it, so it changes nothing.
     */
    static void render(ObjectDefinition definition, int offsetX, int orientation, int offsetY, int type, int x, int y,
            int plane, SceneTiles scene) {
    }

    abstract void rasterizeTile(AbstractRenderer renderer, int pass, int depth, int startX, int endX, long hash, long objectTag, SceneTiles tiles);

    abstract void paintTile(SceneTiles tiles, TilePaint paint, int tileZ, int tileX, int tileY);

    abstract void renderTileModel(SceneTiles tiles, SceneTileModelImpl model, int tileX, int tileY);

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
     * Adds one terrain vertex of a tile to the HD tile renderer (with TerrainLighting's
     * error label): the point (localX, localY) of the tile turned by rotation, its normal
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

    /**
     * The loc placer: puts loc id, placed with the given type and rotation on tile
     * (x, y) of plane, into the view's scene and, when a collision map is handed in, into it. The
     * scene build's loc passes call it for each placement of a loc file (MapRegion.rasterizeObjects,
     * PlayerMenuBuilder.drawScene).
     *
     * <p>The rule, as the files read it:
     * <ul>
     * <li>Layer by type (ChunkKey.levels, and the layer index of the removal side
     * SceneObjectBuilderStatics.removeSceneObject): types 0-3 are walls, 4-8 wall decorations, 9-21
     * game objects, 22 the floor decoration. The placement config kept with each is type | rotation
     * << 6 (SceneTiles.getShape/getRotation, getTileAttr); the tag is ObjectHash.pack of kind 2 (the
     * kind the scene's loc lookups test, ChunkKey.findEntry), not interactive when the loc's
     * actionFlag is 0 (the minimap draws only tags without bit 19 in the interactive colour).</li>
     * <li>The models per type (the animated-loc twins MapPointStatics.addTileObjects and 002
     * FriendUtils.spawnObject): walls 0, 1, 3 one model of their type at the rotation; the corner
     * wall 2 two models of type 2, at rotation + 4 (mirrored, ObjectDefinition.buildModel) and at
     * the next rotation; decorations are models of type 4: 4 and 5 at the rotation, 6 at rotation
     * + 4, 7 at the opposite corner ((rotation + 2) &amp; 3) + 4, 8 both of those; game objects their
     * own type, 11 as type 10 at rotation + 4 (turned an eighth, ObjectDefinition.getModel); the
     * floor decoration type 22. The removal's shadow branches pair the same types with the same
     * orientations.</li>
     * <li>A loc with an animation or with impostors is a SceneObject (it animates and resolves its
     * impostor each frame; its constructor marks impostors only for a loc that replaces nothing,
     * which is this placement), started at a random frame; any other takes the static model of
     * ObjectDefinition.getModel as SceneObject.getModelZbuf asks for it: the footprint's centre, the
     * average height of its corners, and the heights of the plane above for the contour.</li>
     * <li>Orientation flags of walls (PathStepper.directionFlag, SceneTiles.isWallVisible): a
     * straight wall at rotation r lies on edge 1 &lt;&lt; r (west, north, east, south, the sides
     * CollisionMap.setFlagColumn blocks), the corner wall also on the next edge, walls 1 and 3 on
     * corner 16 &lt;&lt; r (north-west, north-east, south-east, south-west, as the minimap draws
     * type 3). A wall decoration takes the flag of the edge or corner its model stands on.</li>
     * <li>Collision, the add side of what the removal clears: walls with a non-zero interactType
     * through CollisionMap.setFlagColumn (interactType as the wall mode: 2 blocks diagonal and
     * corner walls and projectiles too), blocking projectiles when the loc is interactable in the
     * decoder's sense (opcodes 17/18 clear it); game objects with a non-zero interactType their
     * footprint (turned for rotations 1 and 3) through blockSide, inside the same bounds the removal
     * tests; a floor decoration of interactType 1 its tile (addFloorDecoration). Wall decorations
     * block nothing (the removal clears nothing for them).</li>
     * <li>A loc with a sound (hasModelsOrSound) gets its sound area (WallObjectImpl.addSound), which
     * the removal drops (AmbientSoundArea.removeObjectSound); only on the first pass, so that the
     * extra-layer pass does not add it twice.</li>
     * </ul>
     * The displacement of decorations 5, 6 and 8 off their wall (the removal's WallOffsets /
     * DiagonalOffsets tables) is in no file, so they stand on the tile centre like 4 and 7.
     *
     * @param plane the scene plane the loc goes on
     * @param firstPass true where the placement adds the loc's sound area: the scene build's first pass
     *        and ObjectSpawner (which drops the replaced loc's); a pass that places the same locs again
     *        (the extra layers, the GL rebuild) passes false
     * @param heightPlane the plane whose heights the loc stands on (the callers pass plane)
     * @param secondPass true on the extra-layer pass; the callers then pass no collision map
     * @param collision the collision map the loc blocks, or null
     * @param unusedA,unusedB the map passes give -1, ObjectSpawner the Spawn's prevX and prevY; no file
     *        shows what they select, so they change nothing here
     */
    static void rasterize(int plane, boolean firstPass, int heightPlane, boolean secondPass, CollisionMap collision,
            int id, int type, int x, int y, int rotation, int unusedA, int unusedB, WorldView view) {
        ObjectDefinition def = ObjectDefinition.getDefinition(id);
        if (def == null) {
            return;
        }
        SceneTiles scene = view.scene;
        rotation &= 3;
        int sizeX = def.sizeX;
        int sizeY = def.sizeY;
        if (rotation == 1 || rotation == 3) {
            sizeX = def.sizeY;
            sizeY = def.sizeX;
        }
        // The footprint's corner heights, averaged (SceneObject.getModelZbuf); kept inside the scene.
        int[][] heights = scene.tileHeights[heightPlane];
        int last = heights.length - 1;
        int lastY = heights[0].length - 1;
        int minTileX = Math.min(x + (sizeX >> 1), last);
        int maxTileX = Math.min(x + (sizeX + 1 >> 1), last);
        int minTileY = Math.min(y + (sizeY >> 1), lastY);
        int maxTileY = Math.min(y + (sizeY + 1 >> 1), lastY);
        int height = heights[maxTileX][maxTileY] + heights[minTileX][maxTileY] + heights[minTileX][minTileY]
                + heights[maxTileX][minTileY] >> 2;
        int localX = (x << 7) + (sizeX << 6);
        int localY = (y << 7) + (sizeY << 6);
        int[][] upperHeights = null;
        if (scene.altHeights != scene.tileHeights) {
            upperHeights = scene.altHeights[0];
        } else if (heightPlane < 3) {
            upperHeights = scene.tileHeights[heightPlane + 1];
        }
        long tag = ObjectHash.pack(plane, x, y, 2, def.actionFlag == 0, id, view.id);
        int config = type | rotation << 6;
        boolean animated = def.animationId != -1 || def.impostorIds != null;

        if (firstPass && def.hasModelsOrSound()) {
            WallObjectImpl.addSound(y, false, def, rotation, null, x, plane, null, view);
        }

        if (type == 22) {
            AbstractRenderer renderable = locModel(def, id, 22, rotation, plane, x, y, animated, localX, localY,
                    heights, height, upperHeights, view);
            if (renderable != null) {
                GroundObjectImpl ground = new GroundObjectImpl();
                ground.renderable = renderable;
                ground.localX = localX;
                ground.localY = localY;
                ground.z = height;
                ground.plane = plane;
                ground.hash = tag;
                ground.tag = tag;
                ground.flag = config;
                for (int level = plane; level >= 0; level--) {
                    if (scene.tiles[level][x][y] == null) {
                        RotatedTile.setTile(level, x, y, new MapTile(level, x, y), scene);
                    }
                }
                MapTile tile = scene.tiles[plane][x][y];
                tile.groundObject = ground;
                net.runelite.api.events.GroundObjectSpawned spawned = new net.runelite.api.events.GroundObjectSpawned();
                spawned.setTile(tile);
                spawned.setGroundObject(ground);
                Client.getInstance().getCallbacks().post(spawned);
            }
            if (collision != null && def.interactType == 1) {
                collision.addFloorDecoration(x, y);
            }
        } else if (type >= 9) {
            int modelType = type == 11 ? 10 : type;
            int modelRotation = type == 11 ? rotation + 4 : rotation;
            AbstractRenderer renderable = locModel(def, id, modelType, modelRotation, plane, x, y, animated, localX,
                    localY, heights, height, upperHeights, view);
            if (renderable != null) {
                scene.addEntity(plane, x, y, sizeX, sizeY, localX, localY, height, renderable, 0, false, tag, tag, config,
                        view);
            }
            if (collision != null && def.interactType != 0 && def.sizeX + x < view.getSizeX()
                    && def.sizeX + y < view.getSizeY() && def.sizeY + x < view.getSizeX()
                    && def.sizeY + y < view.getSizeY()) {
                collision.blockSide(x, def.interactable, (byte) 58, y, sizeX, sizeY);
            }
        } else if (type >= 4) {
            AbstractRenderer first;
            AbstractRenderer second = null;
            int flag;
            if (type == 4 || type == 5) {
                first = locModel(def, id, 4, rotation, plane, x, y, animated, localX, localY, heights, height,
                        upperHeights, view);
                flag = 1 << rotation;
            } else if (type == 6) {
                first = locModel(def, id, 4, rotation + 4, plane, x, y, animated, localX, localY, heights, height,
                        upperHeights, view);
                flag = 16 << rotation;
            } else if (type == 7) {
                int opposite = rotation + 2 & 3;
                first = locModel(def, id, 4, opposite + 4, plane, x, y, animated, localX, localY, heights, height,
                        upperHeights, view);
                flag = 16 << opposite;
            } else {
                int opposite = rotation + 2 & 3;
                first = locModel(def, id, 4, rotation + 4, plane, x, y, animated, localX, localY, heights, height,
                        upperHeights, view);
                second = locModel(def, id, 4, opposite + 4, plane, x, y, animated, localX, localY, heights, height,
                        upperHeights, view);
                flag = 16 << rotation | 16 << opposite;
            }
            ObjectCacheNode.addDecorativeObject(plane, x, y, height, first, second, flag, 0, 0, 0, tag, tag, config,
                    scene);
        } else {
            AbstractRenderer first;
            AbstractRenderer second = null;
            int flagA;
            int flagB = 0;
            if (type == 2) {
                int next = rotation + 1 & 3;
                first = locModel(def, id, 2, rotation + 4, plane, x, y, animated, localX, localY, heights, height,
                        upperHeights, view);
                second = locModel(def, id, 2, next, plane, x, y, animated, localX, localY, heights, height,
                        upperHeights, view);
                flagA = 1 << rotation;
                flagB = 1 << next;
            } else {
                first = locModel(def, id, type, rotation, plane, x, y, animated, localX, localY, heights, height,
                        upperHeights, view);
                flagA = type == 0 ? 1 << rotation : 16 << rotation;
            }
            SceneWallSpawner.spawnWallObject(plane, x, y, height, first, second, flagA, flagB, tag, tag, scene, config);
            if (collision != null && def.interactType != 0) {
                collision.setFlagColumn(rotation, def.interactType, type, def.interactable, y, x);
            }
        }
    }

    /**
     * One model of a placed loc (rasterize): an animated or impostor loc is a SceneObject of the
     * model type and orientation, any other the definition's static model (null when it has none or
     * it is not loaded yet).
     */
    private static AbstractRenderer locModel(ObjectDefinition def, int id, int modelType, int orientation, int plane,
            int x, int y, boolean animated, int localX, int localY, int[][] heights, int height, int[][] upperHeights,
            WorldView view) {
        if (animated) {
            return new SceneObject(id, modelType, orientation, plane, x, y, def.animationId, true, null, false, false,
                    view);
        }
        CacheEntry entry = def.getModel(orientation, localX, heights, modelType, height, upperHeights, false, null,
                (byte) -128, false, localY);
        return entry == null ? null : entry.renderable;
    }
}
