/*
 * Holds one tile's corner colours, texture id, RBG value and flat flag for RuneLite's
 * SceneTilePaint interface, plus GPU buffer offsets that a renderer writes and reads back through
 * the setters. The static client, tile buffer list and its counters are shared by all instances
 * and cleared by reset.
 */
package com.solsalor;

import net.runelite.api.SceneTilePaint;

final class TilePaint implements SceneTilePaint {

    static int tileCounter;
	static Client client;

	// OpenGL
	int bufferOffset = 0;
	int uvBufferOffset = 0;
	int bufferLen = 0;

	static int bufferIndex = 0;
	static int bufferCount = 0;
	static LinkedNodeList tileBuffer;

	static {
        tileBuffer = new LinkedNodeList();
    }

	final int swColor;
	final int seColor;
	final int nwColor;
	final int neColor;

	/*Texture id, -1 if none.*/
	final int texture;

	final int rbg;

	int[] vertexX;
	int[] vertexY;

	boolean flat;
	boolean hasTexture;

	/**
	 * Parameters arrive in sw, se, ne, nw order, unlike the getters' order. Texture 1 becomes 91
	 * when settings.useAlternateTexture is set, but hasTexture is judged from the id passed in, so
	 * only -1 leaves it false.
	 */
	TilePaint(int swColor, int seColor, int neColor, int nwColor, int texture, int rbg, boolean flat) {
		this.swColor = swColor;
		this.seColor = seColor;
		this.neColor = neColor;
		this.nwColor = nwColor;
		this.rbg = rbg;
		this.flat = flat;

		if(texture == 1 && settings.useAlternateTexture) {
			this.texture = 91;
		} else this.texture = texture;

		this.hasTexture = texture != -1;
	}

	/**
	 * Afterwards tileBuffer stays null until something assigns it again, because the static
	 * initializer runs only once.
	 */
	public static void reset() {
	    tileBuffer = null;
	    client = null;
	}

	@Override
	public boolean isFlat() {
		return this.flat;
	}

	@Override
	public int getRBG() {
		return this.rbg;
	}

	@Override
	public int getSwColor() {
		return swColor;
	}

	@Override
	public int getSeColor() {
		return seColor;
	}

	@Override
	public int getNwColor() {
		return nwColor;
	}

	@Override
	public int getNeColor() {
		return neColor;
	}

	// In GPU mode, a registered replacement id is returned instead
	@Override
	public int getTexture() {
		if(Client.isGpuMode && TextureRegistry.textureMap.containsKey(texture)) {
			return TextureRegistry.textureMap.get(texture);
		}
		return texture;
	};

	@Override
	public int getBufferOffset() {
		return bufferOffset;
	}

	@Override
	public void setBufferOffset(int bufferOffset) {
		this.bufferOffset = bufferOffset;
	}

	@Override
	public int getUvBufferOffset() {
		return uvBufferOffset;
	}

	@Override
	public void setUvBufferOffset(int uvBufferOffset) {
		this.uvBufferOffset = uvBufferOffset;
	}

	@Override
	public int getBufferLen() {
		return this.bufferLen;
	}

	@Override
	public void setBufferLen(int bufferLen) {
		this.bufferLen = bufferLen;
	}
}
