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

    abstract void renderTileModel(SceneTiles tiles, Model3 model, int tileX, int tileY);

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
