/*
 * Creates a one-pixel GL texture from a palette colour, adds its byte size to
 * ModelLoader.textureBytes, and on finalization hands its id, size and kind back through
 * ModelLoader.addTexture. The same class also holds static helpers. One shifts a map cell's tile
 * layers down a plane, one binds the texture or resets combine state according to flags, and one
 * derives a buffer size from maximum memory.
 */
package com.solsalor;

import com.jogamp.opengl.GL2;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

final class PaletteTexture extends Node2 {

	static int poolHead;
	static int poolTail;
	static int poolCapacity = 100;
	static int poolCount = 0;
	static int[] pool = new int[poolCapacity];
	static boolean poolFull = false;

	private final int kind;
	private int textureId;
	private int bytes = 0;
	
	PaletteTexture(int index) {
		super();

		try {
			final GL2 gl = GlRenderer.gl;
			int[] itexture = new int[1];
			gl.glGenTextures(1, itexture, 0);
			textureId = itexture[0];
			// Records the loader generation at creation so finalize can return the texture under
			// the same kind.
			kind = ModelLoader.generation;
			GlRenderer.bindTexture(textureId);

			// Single-pixel RGBA texture holding the palette colour
			int color = Palette.colors[index];
			// Takes the red, green and blue bytes from the colour, with alpha -1 (0xFF, fully
			// opaque); 0x336699 gives 0x33, 0x66, 0x99, 0xFF.
			ByteBuffer buffer = ByteBuffer.wrap(new byte[]{(byte) (color >> 16), (byte) (color >> 8), (byte) color, -1});
			gl.glTexImage2D(3553, 0, 6408, 1, 1, 0, 6408, 5121, buffer);
			gl.glTexParameteri(3553, 10241, 9729);
			gl.glTexParameteri(3553, 10240, 9729);

			// Since bytes starts at 0, the first upload adds 4 to the running total.
			ModelLoader.textureBytes += buffer.limit() - bytes;
			this.bytes = buffer.limit();

		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(
					runtimeexception, "sd.<init>(" + index + ")");
		}
	}

	/**
	 * Plane i takes plane i+1's tile for planes 0 to 2, lowering each moved tile's plane and that
	 * of type-2 objects anchored at this cell.
	 */
	static void shiftLayers(int x, int y, SceneTiles tiles) {
		MapTile above = tiles.tiles[0][x][y];
		for (int i = 0;  i < 3;  ++i) {
			MapTile tile = (tiles.tiles[i][x][y] = tiles.tiles[i + 1][x][y]);
			if (tile != null) {
				--tile.plane;
				for (int j = 0;  j < tile.objectCount;  ++j) {
					GameObjectImpl e = tile.gameObjects[j];
					if ((ObjectHash.typeOf(e.hash) == 2L) &&
						(e.minX == x) && (e.minY == y) )
					{
						e.plane--;
					}
				}
			}
		}
		// If plane 1 was empty, a new tile is created so the old plane-0 tile has somewhere to
		// hang as its bridge.
		if (tiles.tiles[0][x][y] == null) {
			RotatedTile.setTile(
					0, x, y,
					(new MapTile(0, x, y)), tiles);
		}
		tiles.tiles[0][x][y].bridge = above;
		RotatedTile.setTile(
				3, x, y,
				null, tiles);
	}

	public static void clearPool(int kind) {
		pool = null;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// An id of -1 marks a texture already handed back, so it is never added twice.
			if (textureId != -1) {
				ModelLoader.addTexture(textureId, bytes, kind);
				textureId = -1;
				this.bytes = 0;
			}

			super.finalize();

		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(
					runtimeexception, "sd.finalize()");
		}
	}

	void releaseResources() {
		int like = ModelCacheNode.getFlags();
		// ~(x) == -1 holds only when x is 0, so the texture is bound when flag bit 1 is clear.
		if (-1 == ~(1 & like)) {
			GlRenderer.bindTexture(textureId);
		}
		if (0 == ((like & 2))) {
			GlRenderer.setCombineRgb(
					0);
		}
		if (~(like & 4) == -1) {
			GlRenderer.setCombineAlpha(0);
		}
	}

	// Nothing calls it; ClientSettings.bufferSize is written for it.
	static void computeBufferSize() {
		try {

			final Method f = Runtime.class.getMethod("maxMemory");
			if (f != null) {
				try {
					// Converts bytes to MiB and adds one; 256 MiB gives 257.
					ClientSettings.bufferSize = (int) (((Long) f.invoke(Runtime.getRuntime(), (Object[]) null)) / (1048576L)) + 1;
				} catch (java.lang.Throwable e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
