/*
 * Holds one RasterTexture per texture id from group 0 of the model archive and produces their
 * pixel arrays on demand. loadTexture keeps decoded textures in a queue capped at capacity: once
 * remaining reaches zero, the texture at the head of the queue is reset before the new one is
 * added. Requesting a texture sets its loaded flag, and refresh uses that flag to animate only
 * textures requested since the previous refresh. Changing brightness clears every texture and
 * restores the free count.
 */
package com.solsalor;

import java.util.ArrayList;

import net.runelite.api.Texture;

public class TextureManager {

	/**
	 * Static and only ever added to, so ids from every constructed manager accumulate here without
	 * duplicates.
	 */
	public static final ArrayList<Integer> fileIds = new ArrayList<Integer>();

	final RasterTexture[] textures;

	final int capacity;
	NodeQueue texturePool = new NodeQueue();
	/**
	 * Free pool slots left; clear sets it back to capacity.
	 */
	int remaining = 0;
	double brightness = 1;
	int textureSize = 128;

	Archive textureArchive;

	public TextureManager(final Archive model, final Archive textureArchive, final int capacity, final double brightness, final int textureSize) {
		this.textureArchive = textureArchive;
		this.capacity = capacity;
		this.remaining = this.capacity;
		this.brightness = brightness;
		this.textureSize = textureSize;
		final int[] ids = model.resolveFileIds(0);
		final int size = ids.length;
		// Slots are indexed by id, so every id must be below getFileIdCount(0).
		this.textures = new RasterTexture[model.getFileIdCount(0)];

		for (int i = 0; i < size; i++) {
			final Buffer metadata = new Buffer(model.getFile(0, ids[i]));
			this.textures[ids[i]] = new RasterTexture(metadata, true);
			if (this.textures[ids[i]] != null) {
				// collect the referenced file ids, offset by 1665
				for (int j = 0; j < this.textures[ids[i]].fileIds.length; j++) {
					int f = this.textures[ids[i]].fileIds[j] + 1665;
					if (!fileIds.contains(f))
						fileIds.add(f);
				}
			}
		}
	}

	public double getBrightness() {
		return this.brightness;
	}

	public void setBrightness(final double brightness) {
		this.brightness = brightness;
		clear();
	}

	public Texture[] getTextures() {
		return this.textures;
	}

	public int[] load(int textureId) {
		RasterTexture texture = this.textures[textureId];
		if (texture != null) {
			if (texture.pixels != null) {
				// An already decoded texture goes through loadTexture, so it is queued again and
				// flagged loaded.
				return this.loadTexture(textureId);
			} else {
				// Decoding here bypasses the pool, so it neither takes a slot nor sets loaded.
				texture.textureId = textureId;
				texture.load(brightness, this.textureSize, this.textureArchive);
				return texture.pixels;
			}
		}
		return null;
	}

	public int[] loadTexture(final int textureId) {
		RasterTexture texture = this.textures[textureId];
		if (texture != null) {
			if (texture.pixels != null) {
				this.texturePool.addLast(texture);
				texture.loaded = true;
				return texture.pixels;
			} else if (texture.load(this.brightness, this.textureSize, this.textureArchive)) {
				// With no free slot, the head of the queue is reset to make room; with capacity 2,
				// a third decode resets the first.
				if (this.remaining == 0) {
					((RasterTexture) this.texturePool.pollFirst()).reset();
				} else {
					this.remaining--;
				}
				this.texturePool.addLast(texture);
				texture.loaded = true;
				return texture.pixels;
			}
		}
		System.out.println("Texture not loaded, null: " + textureId);
		return null;
	}

	public void clear() {
		for (int i = 0; i < this.textures.length; i++) {
			if (this.textures[i] != null) {
				this.textures[i].reset();
			}
		}
		this.texturePool = new NodeQueue();
		this.remaining = this.capacity;
	}

	public boolean isReady(int textureId) {
		return this.textures[textureId].hasAlpha;
	}

	public void refresh(int rate) {
		for (int i = 0; i < this.textures.length; i++) {
			RasterTexture texture = this.textures[i];
			// Only animated textures requested since the last call advance, and their flag is
			// cleared so each advances once per request.
			if (texture != null && texture.animationDirection != 0) {
				if (texture.loaded) {
					texture.animateTexture(rate);
					texture.loaded = false;
				}
			}
		}
	}

}
