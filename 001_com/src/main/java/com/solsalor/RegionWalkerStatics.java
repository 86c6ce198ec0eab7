package com.solsalor;

/**
 * Static members that stood in {@link RegionWalker}, moved here unchanged: nothing calls them and
 * they use names declared in no file. buildVertexBatches
 * (the GL terrain batches of a plane) needs TileData.lookup and its textureId/textureScale/blended
 * (an underlay definition with a texture, which no file holds) and the tile shape tables
 * UnderlayShapes.vertices, OverlayShapes.vertices and addQuad, which no file holds either. This file
 * stays out of the build. (setItemLabel compiles and is back in RegionWalker.) Two of its names are
 * built under others: Scene2.sort(hashes, result, -86) is DialogChatBuilder.dispatchChecked(long[],
 * Object[], guard) (ac.E: it sorts the keys with their values by ValueArray.quickSort, and its guard
 * passes for -86), and OverlayShapeMasks.masks is likely ScenePainter.masks (the first commit's
 * boolean[][] of that name, one mask per overlay shape 0..11, read by nothing).
 */
final class RegionWalkerStatics {

	static TileRenderer[] buildVertexBatches(
			byte[][][] tileFlags,
			byte[][] shapeIds,
			short[][] underlayIds,
			int[][] lightColors,
			float[][] normalX,
			int[][] tileAttributes,
			short[][] overlayIds,
			byte[][] splitDirections,
			float[][] normalY,
			int plane,
			float[][] normalZ,
			int[][] overlayColors,
			int[][] blendColors,
			int[][] heights,
			int quadFlags,
			WorldView view
	) {
		try {
			// The extra row and column keep corner lookups at x + 1 and y + 1 in range.
			int[][] tileKeys = new int[view.getSizeX() + 1][view.getSizeY() + 1];
			byte[][] tileBlend = new byte[view.getSizeX() + 1][view.getSizeY() + 1];
			

			// Resolve a texture key per tile, falling back to neighbouring underlays
			for(int x = 1; x <= view.getSizeX() - 1; 
				x++){
					
					for(int y = 1; y <= view.getSizeY() - 1; y++) {
						short underlay = underlayIds[x][y];
						if (underlay == 0) {
							underlay = underlayIds[x - 1][y];
						}

						// ~v == -1 means v == 0. The fallback tries the left neighbour, then the
						// lower one, then the lower-left one, until a non-zero underlay is found.
						if (~underlay == -1) {
							underlay = underlayIds[x][-1 + y];
						}

						if (-1 == ~underlay) {
							underlay = underlayIds[-1 + x][y - 1];
						}

						if (0 != underlay) {
							// Underlay ids are 1-based, and the char constant masks them to the
							// low 15 bits before 1 is subtracted.
							TileData def = TileData.lookup(-1 + ('翿' & underlay));
							// The key packs textureId + 1 into the high 16 bits and the texture
							// scale into the low 16, which leaves 0 for a tile with no underlay.
							// For example, textureId 5 with scale 128 gives (6 << 16) + 128 =
							// 393344.
							tileKeys[x][y] = (1 + def.textureId << 16) + def.textureScale;
							tileBlend[x][y] = (byte)(def.blended ? 1 : 0);
						}
					}
				}
			

			NodeHashTable batches = new NodeHashTable(128);

			// First pass: count the polygons and vertices each batch will need
			for(int x = 1; -(view.getSizeX() - 1) <= ~x; ++x) {
				for(int y = 1; view.getSizeY() - 2 >= y; ++y) {
					if (0 != underlayIds[x][y]) {
						int[] shape;
						if (0 == overlayIds[x][y]) {
							shape = UnderlayShapes.vertices[0];
						} else {
							shape = OverlayShapes.vertices[shapeIds[x][y]];
							if (-1 == ~shape.length) {
								continue;
							}
						}

						int attribute = 0;
						int key00 = tileKeys[x][y];
						int key10 = tileKeys[x + 1][y];
						if (null != tileAttributes) {
							attribute = tileAttributes[x][y] & 16777215;
						}

						// The hash puts the corner key in the upper 32 bits and the 24-bit tile
						// attribute in the lower bits, so tiles with the same texture but
						// different attributes go into separate batches.
						long hash10 = (long)key10 << 32 | (long)attribute;
						int key01 = tileKeys[x][y + 1];
						int key11 = tileKeys[x + 1][y + 1];
					
						long hash01 = (long)key01 << 32 | (long)attribute;
						int vertexCount = shape.length / 2;
						long hash00 = (long)key00 << 32 | attribute;
						TileRenderer batch = (TileRenderer)batches.get(hash00);
						if (null == batch) {
							// This unpacks a corner key. 393344 >> 16 is 6, and subtracting 1
							// gives texture 5, while 393344 & 65535 gives scale 128.
							batch = new TileRenderer(-1 + (key00 >> 16), 65535 & key00, false, null != heights, attribute, tileBlend[x][y] == 1);
							batches.put(batch, hash00);
						}

						batch.polyCapacity += 1;
						batch.vertexCapacity += vertexCount;
						// A tile adds one polygon to each distinct batch among its four corner
						// hashes. These inequality chains count a batch shared by two corners only
						// once, and the second pass repeats the same chains.
						if (~hash10 != ~hash00) {
								TileRenderer other = (TileRenderer)batches.get(hash10);
								if (other == null) {
									other = new TileRenderer((key10 >> 16) - 1, 65535 & key10, false, null != heights, attribute, tileBlend[x][y] == 1);
									batches.put(other, hash10);
								}

							other.polyCapacity += 1;
							other.vertexCapacity += vertexCount;
						}

						long hash11 = (long)key11 << 32 | (long)attribute;
						if (~hash11 != ~hash00 && ~hash11 != ~hash10) {
							TileRenderer other = (TileRenderer)batches.get(hash11);
							if (other == null) {
								other = new TileRenderer((key11 >> 16) - 1, 65535 & key11, false, null != heights, attribute, tileBlend[x][y] == 1);
								batches.put(other, hash11);
							}

							other.vertexCapacity += vertexCount;
							other.polyCapacity += 1;
						}

						if (~hash01 != ~hash00 && ~hash10 != ~hash01 && hash01 != hash11) {
							TileRenderer other = (TileRenderer)batches.get(hash01);
							if (null == other) {
								other = new TileRenderer((key01 >> 16) - 1, key01 & '\uffff', false, null != heights, attribute, tileBlend[x][y] == 1);
								batches.put(other, hash01);
							}

							other.polyCapacity += 1;
							other.vertexCapacity += vertexCount;
						}
					}
				}
			}

			// Arrays are sized only after every tile has been counted and before any quad is
			// emitted.
			for(TileRenderer batch = (TileRenderer)batches.first(); batch != null; batch = (TileRenderer)batches.next()) {
			
				batch.allocateArrays();
			}

			// Second pass: emit the tile quads into the batches
			for(int x = 1; -(view.getSizeX() - 1) <= ~x; ++x) {
				for(int y = 1; -(view.getSizeY() - 1) <= ~y; ++y) {
					short underlay = underlayIds[x][y];
					if (0 != underlay) {
						int renderPlane;
						// Flag 8 on the tile forces render plane 0. Otherwise, flag 2 on plane 1
						// lowers a tile on any plane above 0 by one plane.
						if (~(8 & tileFlags[plane][x][y]) == -1) {
							if (~(2 & tileFlags[1][x][y]) == -3 && 0 < plane) {
								renderPlane = plane - 1;
							} else {
								renderPlane = plane;
							}
						} else {
							renderPlane = 0;
						}

						int attribute = 0;
						boolean[] shapeMask = null;
						int scale = 128;
						if (null != tileAttributes) {
							// The scale is the top byte of the attribute times 8, so a top byte of
							// 16 gives 128, which is also the default when there are no
							// attributes.
							scale = tileAttributes[x][y] >>> 24 << 3;
							attribute = 16777215 & tileAttributes[x][y];
						}

						int[] shape;
						byte split;
						if (~overlayIds[x][y] != -1) {
							shape = OverlayShapes.vertices[shapeIds[x][y]];
							shapeMask = OverlayShapeMasks.masks[shapeIds[x][y]];
							split = splitDirections[x][y];
							if (shape.length == 0) {
								continue;
							}
						} else {
							// Pick the split direction from how the neighbouring underlays match
							int diagA = 0 + (~underlay != ~underlayIds[x - 1][-1 + y] ? -1 : 1);
							int diagB = 0;
							shape = UnderlayShapes.vertices[0];
							diagB += underlay == underlayIds[1 + x][y - 1] ? 1 : -1;
							if (underlayIds[x][y - 1] != underlay) {
								--diagA;
								--diagB;
							} else {
								++diagB;
								++diagA;
							}

							int diagC = 0 + (underlay == underlayIds[1 + x][1 + y] ? 1 : -1);
							int diagD = 0;
							if (~underlay != ~underlayIds[1 + x][y]) {
								--diagB;
								--diagC;
							} else {
								++diagC;
								++diagB;
							}

							diagD += ~underlay == ~underlayIds[x - 1][1 + y] ? 1 : -1;
							if (underlayIds[x][1 + y] == underlay) {
								++diagD;
								++diagC;
							} else {
								--diagC;
								--diagD;
							}

							if (underlayIds[-1 + x][y] != underlay) {
								--diagD;
								--diagA;
							} else {
								++diagD;
								++diagA;
							}

							int diffA = diagA - diagC;
							int diffB = -diagD + diagB;
							if (~diffB > -1) {
								diffB = -diffB;
							}

							if (-1 < ~diffA) {
								diffA = -diffA;
							}

							// Once both differences are made absolute, split is 0 when |diffB| <=
							// |diffA| and 1 otherwise. Writing it back lets later readers of
							// splitDirections use the same choice.
							split = (byte)(~diffB >= ~diffA ? 0 : 1);
							splitDirections[x][y] = split;
						}

						int key00 = tileKeys[x][y];
						int key10 = tileKeys[x + 1][y];
						int key11 = tileKeys[x + 1][y + 1];
						long hash00 = (long)key00 << 32 | (long)attribute;
						long hash10 = (long)key10 << 32 | (long)attribute;
						long hash11 = (long)key11 << 32 | (long)attribute;
						int overlay00 = overlayColors[x][y];
						int key01 = tileKeys[x][y + 1];
						int overlay11 = overlayColors[x + 1][y + 1];
						int overlay10 = overlayColors[1 + x][y];
						long hash01 = (long)key01 << 32 | (long)attribute;
						int overlay01 = overlayColors[x][y + 1];
						int light00 = lightColors[x][y];
						int light10 = lightColors[x + 1][y];
						int light11 = lightColors[x + 1][y + 1];
						int light01 = lightColors[x][1 + y];
						int texture10 = -1 + (key10 >> 16);
						int texture00 = (key00 >> 16) - 1;
						int texture11 = (key11 >> 16) - 1;
						TileRenderer batch = (TileRenderer)batches.get(hash00);
						OverlayShapes.addQuad(heights, key00 <= key00, TileColors.unpack(texture00, overlay00, light00), batch, shape, y, renderPlane, x, key00 <= key11, normalY, key01 >= key00, 2, normalX, scale, TileColors.unpack(texture00, overlay01, light01), TileColors.unpack(texture00, overlay11, light11), ~key00 >= ~key10, blendColors, normalZ, split, TileColors.unpack(texture00, overlay10, light10), shapeMask);
						int texture01 = (key01 >> 16) - 1;
						if (hash10 != hash00) {
							TileRenderer other = (TileRenderer)batches.get(hash10);
							OverlayShapes.addQuad(heights, key10 <= key00, TileColors.unpack(texture10, overlay00, light00), other, shape, y, renderPlane, x, key11 >= key10, normalY, key10 <= key01, 2, normalX, scale, TileColors.unpack(texture10, overlay01, light01), TileColors.unpack(texture10, overlay11, light11), key10 <= key10, blendColors, normalZ, split, TileColors.unpack(texture10, overlay10, light10), shapeMask);
						}

						if (hash11 != hash00 && ~hash11 != ~hash10) {
							TileRenderer other = (TileRenderer)batches.get(hash11);
							OverlayShapes.addQuad(heights, ~key00 <= ~key11, TileColors.unpack(texture11, overlay00, light00), other, shape, y, renderPlane, x, key11 <= key11, normalY, key11 <= key01, quadFlags ^ 4098, normalX, scale, TileColors.unpack(texture11, overlay01, light01), TileColors.unpack(texture11, overlay11, light11), ~key10 <= ~key11, blendColors, normalZ, split, TileColors.unpack(texture11, overlay10, light10), shapeMask);
						}

						if (~hash01 != ~hash00 && ~hash01 != ~hash10 && hash01 != hash11) {
							TileRenderer other = (TileRenderer)batches.get(hash01);
							OverlayShapes.addQuad(heights, ~key01 >= ~key00, TileColors.unpack(texture01, overlay00, light00), other, shape, y, renderPlane, x, key01 <= key11, normalY, ~key01 <= ~key01, quadFlags ^ 4098, normalX, scale, TileColors.unpack(texture01, overlay01, light01), TileColors.unpack(texture01, overlay11, light11), ~key10 <= ~key01, blendColors, normalZ, split, TileColors.unpack(texture01, overlay10, light10), shapeMask);
						}
					}
				}
			}

			// Batches left with no vertices are unlinked, so the result array holds only uploaded
			// ones.
			for(TileRenderer batch = (TileRenderer)batches.first(); batch != null; batch = (TileRenderer)batches.next()) {
				if (~batch.vertexCount != -1) {
					batch.upload();
				} else {
					batch.unlink();
				}
			}

			int count = batches.getCount();
			TileRenderer[] result = new TileRenderer[count];
			batches.fill(result);
			long[] hashes = new long[count];

			for(int index = 0; count > index; ++index) {
				hashes[index] = ((TileRenderer)result[index]).hash;
			}

			// The batches are sorted by hash, with result moved in step with hashes.
			Scene2.sort(hashes, result, -86);
			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pi.E(" + (tileFlags != null ? "{...}" : "null") + "," + (shapeIds != null ? "{...}" : "null") + "," + (underlayIds != null ? "{...}" : "null") + "," + (lightColors != null ? "{...}" : "null") + "," + (normalX != null ? "{...}" : "null") + "," + (tileAttributes != null ? "{...}" : "null") + "," + (overlayIds != null ? "{...}" : "null") + "," + (splitDirections != null ? "{...}" : "null") + "," + (normalY != null ? "{...}" : "null") + "," + plane + "," + (normalZ != null ? "{...}" : "null") + "," + (overlayColors != null ? "{...}" : "null") + "," + (blendColors != null ? "{...}" : "null") + "," + (heights != null ? "{...}" : "null") + "," + quadFlags + ")");
		}
	}
}
