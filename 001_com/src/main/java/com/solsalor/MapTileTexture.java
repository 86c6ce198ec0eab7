/*
 * Builds and draws one terrain tile: a 9 by 9 vertex grid over 8 by 8 cells, plus a 128 by 128
 * one-byte texture derived from an alpha image region. buildMesh must run before draw, which reads
 * the vertex and index data stored either in GL buffers or in direct byte buffers, chosen by
 * GlRenderer.vboUsable.
 */
package com.solsalor;

import com.jogamp.opengl.GL2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class MapTileTexture {
	private final int textureId;
	boolean ready = true;
	private GLBuffer coarseMesh;
	private ByteBuffer coarseVertexBuffer;
	private ByteBuffer fineVertexBuffer;
	private GLBuffer fineMesh;
	/**
	 * Starts at -1 so the first updateTexture call uploads, unless the computed hash is also -1.
	 */
	private int lastSignature = -1;
	/**
	 * One byte per texel, shared by all tiles and overwritten by each upload.
	 */
	private static byte[] scratchBuffer = new byte[16384];

	public MapTileTexture() {
		final GL2 gl = GlRenderer.gl;
		final int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		textureId = ids[0];
		// Adds one byte per texel of the 128 by 128 texture to the running total.
		ModelLoader.textureBytes += 16384;
		GlRenderer.bindTexture(textureId);
		gl.glTexParameteri(3553, 10241, 9729);
		gl.glTexParameteri(3553, 10240, 9729);
		gl.glTexParameteri(3553, 10242, 33071);
		gl.glTexParameteri(3553, 10243, 33071);
	}

	public static void clearScratch() {
		scratchBuffer = null;
	}

	void buildMesh(final int[][] heights, final int offsetX, final int offsetY) {
		// 81 vertices of 20 bytes: two texture coordinates from 0 to 1, then x, height and z, with
		// x and z stepping by 128.
		final Buffer fineData = new Buffer(1620);
		for (int z = 0; z <= 8; ++z) {
			for (int x = 0; x <= 8; ++x) {
				if (GlRenderer.integerVertices) {
					fineData.writeFloat(x / 8.0f);
					fineData.writeFloat(z / 8.0f);
					fineData.writeInt(x * 128);
					// Reads indices offsetX to offsetX+8 and offsetY to offsetY+8, so the array
					// must reach that far on both axes.
					fineData.writeInt(heights[x + offsetX][z + offsetY]);
					fineData.writeInt(z * 128);
				} else {
					fineData.writeFloatLE(x / 8.0f);
					fineData.writeFloatLE(z / 8.0f);
					fineData.writeFloatLE((float) (x * 128));
					fineData.writeFloatLE((float) heights[x + offsetX][z + offsetY]);
					fineData.writeFloatLE((float) (z * 128));
				}
			}
		}
		if (GlRenderer.vboUsable) {
			final ByteBuffer buffer = ByteBuffer.wrap(fineData.data, 0, fineData.pos);
			(fineMesh = new GLBuffer()).setVertexData(buffer);
		} else {
			fineVertexBuffer = ByteBuffer.allocateDirect(fineData.pos).order(ByteOrder.nativeOrder());
			fineVertexBuffer.put(fineData.data, 0, fineData.pos);
			fineVertexBuffer.flip();
		}
		// Two triangles per cell, six 4-byte indices each: 64 cells give 384 indices in 1536
		// bytes; cell x=0, z=0 yields 9,0,1 and 9,1,10.
		final Buffer indexData = new Buffer(1536);
		for (int z = 0; z < 8; ++z) {
			for (int x = 0; x < 8; ++x) {
				if (GlRenderer.integerVertices) {
					indexData.writeInt(x + (z + 1) * 9);
					indexData.writeInt(x + z * 9);
					indexData.writeInt(x + 1 + z * 9);
					indexData.writeInt(x + (z + 1) * 9);
					indexData.writeInt(x + 1 + z * 9);
					indexData.writeInt(x + 1 + (z + 1) * 9);
				} else {
					indexData.writeIntLE(x + (z + 1) * 9);
					indexData.writeIntLE(x + z * 9);
					indexData.writeIntLE(x + 1 + z * 9);
					indexData.writeIntLE(x + (z + 1) * 9);
					indexData.writeIntLE(x + 1 + z * 9);
					indexData.writeIntLE(x + 1 + (z + 1) * 9);
				}
			}
		}
		if (GlRenderer.vboUsable) {
			final ByteBuffer buffer = ByteBuffer.wrap(indexData.data, 0, indexData.pos);
			(coarseMesh = new GLBuffer()).setIndexData(buffer);
		} else {
			coarseVertexBuffer = ByteBuffer.allocateDirect(indexData.pos).order(ByteOrder.nativeOrder());
			coarseVertexBuffer.put(indexData.data, 0, indexData.pos);
			coarseVertexBuffer.flip();
		}
	}

	boolean updateTexture(final AlphaImage image, final int tileX, final int tileY) {
		final byte[] alpha = image.alpha;
		final int width = image.width;
		// The +1 on both axes skips a one-pixel border, so the left and upper neighbour reads stay
		// inside the image; for tileX=1, tileY=0, width=513 the start is 129+513=642.
		int start = tileX * 128 + 1 + (tileY * 128 + 1) * width;
		// Cheap hash of the covered pixels; the upload is skipped when it is unchanged.
		int signature = 0;
		for (int row = -128; row < 0; ++row) {
			// Multiplies the hash by 255 per row, then adds that row's set-pixel count, so it
			// tracks each row's count but not positions within a row.
			signature = (signature << 8) - signature;
			for (int col = -128; col < 0; ++col) {
				if (alpha[start++] != 0) {
					++signature;
				}
			}
			start += width - 128;
		}
		if (signature == lastSignature) {
			return false;
		}
		lastSignature = signature;
		int index = tileX * 128 + 1 + (tileY * 128 + 1) * width;
		int out = 0;
		for (int y = -128; y < 0; ++y) {
			for (int x = -128; x < 0; ++x) {
				if (alpha[index] != 0) {
					// Set pixels get 68; clear ones get 17 per set neighbour out of four, so a
					// clear pixel enclosed on all sides also gets 68.
					scratchBuffer[out++] = 68;
				} else {
					int neighbours = 0;
					if (alpha[index - 1] != 0) {
						++neighbours;
					}
					if (alpha[index + 1] != 0) {
						++neighbours;
					}
					if (alpha[index - width] != 0) {
						++neighbours;
					}
					if (alpha[index + width] != 0) {
						++neighbours;
					}
					scratchBuffer[out++] = (byte) (17 * neighbours);
				}
				++index;
			}
			index += width - 128;
		}
		final GL2 gl = GlRenderer.gl;
		final ByteBuffer buffer = ByteBuffer.wrap(scratchBuffer);
		buffer.limit(16384);
		GlRenderer.bindTexture(textureId);
		gl.glTexImage2D(3553, 0, 6406, 128, 128, 0, 6406, 5121, buffer);
		return true;
	}

	void draw() {
		final GL2 gl = GlRenderer.gl;
		GlRenderer.bindTexture(textureId);
		if (fineMesh != null) {
			fineMesh.bindVertexBuffer();
			// Stride 20 matches the layout written by buildMesh.
			gl.glInterleavedArrays(10791, 20, 0L);
			GlRenderer.arrayBound = false;
		} else {
			if (GlRenderer.vboUsable) {
				gl.glBindBuffer(34962, 0);
			}
			gl.glInterleavedArrays(10791, 20, fineVertexBuffer);
			GlRenderer.arrayBound = false;
		}
		if (coarseMesh != null) {
			coarseMesh.bindIndexBuffer();
			// 384 indices draw all 128 triangles of the grid.
			gl.glDrawElements(4, 384, 5125, 0L);
		} else {
			if (GlRenderer.vboUsable) {
				gl.glBindBuffer(34963, 0);
			}
			gl.glDrawElements(4, 384, 5125, coarseVertexBuffer);
		}
	}
}
