/*
 * Two static routines over item and tile data. buildIndexTable collects the ids of items whose
 * faceColorOverride or alternateModelId is zero or more into ModelData.faceIndices. renderTile
 * draws a tile's base faces through SceneRasterizer.drawFaces, one face per coordinate pair of the
 * shape's row in FaceTables.faceIndexTable. For kind 88 with mirror set, it draws a few more faces
 * at fixed points and builds, per shape, an index list whose length is a multiple of three from
 * those faces and the base ones. It then hands the base faces and that list to the renderer's
 * addPolygon.
 */
package com.solsalor;

/**
 * Static methods that stood in {@link ObjectCache}: nothing calls them, and
 * their bodies use names that exist in no file (ItemList, ModelData.faceIndices, FaceTables). Out
 * of the build.
 */
final class ObjectCacheStatics {
	// Collects the ids of all items where either of the two values is non-negative.
	static void buildIndexTable(int variant) {
		try {
			int[] matches = new int[ItemList.count];
			int matchCount = 0;
			for (int itemId = 0; ItemList.count > itemId; itemId++) {
				ItemDefinition item = ItemDefinition.fromItemId(itemId);
				// ~v <= -1 holds exactly when v >= 0, so a value of -1 (~v = 0) does not match
				// while 0 (~v = -1) does; either field alone is enough.
				if (-1 >= ~item.faceColorOverride || ~item.alternateModelId <= -1)
					matches[matchCount++] = itemId;
			}
			// The scratch array is sized for every item, so only the first matchCount entries are
			// copied; 3 matches among 10 items give a table of length 3.
			ModelData.faceIndices = new int[matchCount];
			for (int k = 0; matchCount > k; k++)
				ModelData.faceIndices[k] = matches[k];
			if (variant != 128)
				buildIndexTable(19);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "eh.A(" + variant + ")");
		}
	}

	static void renderTile(int originX, int[][] texIds, float[][] weightA, int sizeA, float[][] weightB, int originY, byte flagA, int tileZ, int sizeB, byte kind, boolean mirror, byte shape, int light, float[][] weightC, int depth, TileRenderer renderer) {
		try {
			// Each input goes into the bits from 8 up with 255 in the low byte, so originX 3 gives
			// 3 * 256 + 255 = 1023.
			int colorA = 255 + (originX << 8);
			int colorB = (originY << 8) + 255;
			int colorC = (sizeB << 8) + 255;
			int colorD = (depth << 8) + 255;
			// The row holds coordinate pairs, so its length is halved: a row of 10 entries gives 5
			// faces, face j drawn from entries 2j and 2j + 1.
			int[] rowIndices = FaceTables.faceIndexTable[shape];
			int[] faceIds = new int[rowIndices.length >> 1];
			for (int j = 0; j < faceIds.length; j++) {
				faceIds[j] = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -125, flagA, false, renderer, weightA, light, rowIndices[j + j], weightB, rowIndices[j + j + 1]);
			}
			// Any other kind only draws the base faces and never reaches addPolygon.
			if (kind == 88) {
				int[] outIds = null;
				// Without mirror, outIds stays null and addPolygon receives null as its second
				// list.
				if (mirror) {
					if (1 == shape) {
						int midId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -122, flagA, true, renderer, weightA, light, 64, weightB, 128);
						int leftId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -114, flagA, true, renderer, weightA, light, 128, weightB, 64);
						outIds = new int[] { leftId, midId, faceIds[2], midId, faceIds[0], faceIds[2] };
					} else if (2 == shape) {
						outIds = new int[6];
						int midId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -121, flagA, true, renderer, weightA, light, 128, weightB, 128);
						int leftId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -128, flagA, true, renderer, weightA, light, 64, weightB, 0);
						outIds[2] = midId;
						outIds[0] = faceIds[0];
						outIds[5] = faceIds[0];
						outIds[3] = midId;
						outIds[1] = leftId;
						outIds[4] = faceIds[1];
					} else if (~shape != -4) {
						if (~shape == -5) {
							outIds = new int[3];
							int midId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -115, flagA, true, renderer, weightA, light, 0, weightB, 128);
							outIds[0] = faceIds[3];
							outIds[2] = faceIds[0];
							outIds[1] = midId;
						} else if (~shape != -6) {
							if (~shape != -7) {
								if (~shape == -8) {
									outIds = new int[6];
									int midId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -126, flagA, true, renderer, weightA, light, 0, weightB, 128);
									int leftId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -117, flagA, true, renderer, weightA, light, 128, weightB, 0);
									outIds[3] = midId;
									outIds[2] = midId;
									outIds[0] = faceIds[1];
									outIds[4] = faceIds[2];
									outIds[1] = leftId;
									outIds[5] = faceIds[1];
								} else if (shape == 8) {
									outIds = new int[3];
									int midId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -117, flagA, true, renderer, weightA, light, 0, weightB, 0);
									outIds[2] = faceIds[4];
									outIds[0] = faceIds[3];
									outIds[1] = midId;
								} else if (shape == 9) {
									int midId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -118, flagA, true, renderer, weightA, light, 128, weightB, 64);
									int leftId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -121, flagA, true, renderer, weightA, light, 96, weightB, 32);
									int rightId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -120, flagA, true, renderer, weightA, light, 64, weightB, 0);
									// Five groups of three, each starting with leftId, so every
									// group shares that added point with a run of the base faces.
									outIds = new int[] { leftId, midId, faceIds[4], leftId, faceIds[4], faceIds[3], leftId, faceIds[3], faceIds[2], leftId, faceIds[2], faceIds[1], leftId, faceIds[1], rightId };
								} else if (10 != shape) {
									// Shape 11 is the last one handled; shape 0 or any shape above
									// 11 matches no branch and leaves outIds null.
									if (-12 == ~shape) {
										outIds = new int[12];
										int midId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -119, flagA, true, renderer, weightA, light, 0, weightB, 64);
										int leftId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -121, flagA, true, renderer, weightA, light, 128, weightB, 64);
										outIds[5] = midId;
										outIds[1] = midId;
										outIds[8] = midId;
										outIds[0] = faceIds[3];
										outIds[2] = faceIds[0];
										outIds[11] = leftId;
										outIds[6] = faceIds[2];
										outIds[7] = leftId;
										outIds[10] = faceIds[1];
										outIds[3] = faceIds[3];
										outIds[4] = faceIds[2];
										outIds[9] = faceIds[2];
									}
								} else {
									outIds = new int[9];
									int midId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -120, flagA, true, renderer, weightA, light, 0, weightB, 128);
									outIds[0] = faceIds[2];
									outIds[8] = faceIds[0];
									outIds[1] = midId;
									outIds[4] = midId;
									outIds[2] = faceIds[3];
									outIds[7] = midId;
									outIds[3] = faceIds[3];
									outIds[5] = faceIds[4];
									outIds[6] = faceIds[4];
								}
							} else {
								outIds = new int[6];
								int midId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -123, flagA, true, renderer, weightA, light, 128, weightB, 0);
								int leftId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -115, flagA, true, renderer, weightA, light, 128, weightB, 128);
								outIds[1] = midId;
								outIds[0] = faceIds[3];
								outIds[2] = leftId;
								outIds[4] = faceIds[0];
								outIds[3] = leftId;
								outIds[5] = faceIds[3];
							}
						} else {
							outIds = new int[3];
							outIds[1] = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -112, flagA, true, renderer, weightA, light, 128, weightB, 128);
							outIds[0] = faceIds[2];
							outIds[2] = faceIds[3];
						}
					} else {
						outIds = new int[6];
						int midId = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -114, flagA, true, renderer, weightA, light, 0, weightB, 128);
						outIds[4] = SceneRasterizer.drawFaces(colorD, 0.0F, colorA, colorB, null, texIds, sizeA, weightC, colorC, (byte) -115, flagA, true, renderer, weightA, light, 64, weightB, 0);
						outIds[1] = faceIds[1];
						outIds[0] = faceIds[2];
						outIds[3] = midId;
						outIds[2] = midId;
						outIds[5] = faceIds[2];
					}
				}
				// Called for kind 88 whether or not outIds was built; false is passed as its last
				// argument on this path.
				renderer.addPolygon(tileZ, sizeA, light, faceIds, outIds, false);
			}
		} catch (RuntimeException e) {
			// Array and renderer arguments appear only as {...} or null in the message; every
			// scalar argument is written out in call order.
			throw ErrorReporter.wrap(e,
					"eh.C(" + originX + "," + (texIds != null ? "{...}" : "null") + "," + (weightA != null ? "{...}" : "null") + "," + sizeA + ","
							+ (weightB != null ? "{...}" : "null") + "," + originY + "," + flagA + "," + tileZ + "," + sizeB + "," + kind + "," + mirror
							+ "," + shape + "," + light + "," + (weightC != null ? "{...}" : "null") + "," + depth + "," + (renderer != null ? "{...}" : "null") + ")");
		}
	}
}
