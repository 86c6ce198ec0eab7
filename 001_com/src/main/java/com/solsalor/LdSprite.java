/*
 * Turns the decoded sprite data in SpriteData (palette indices, optional alpha bytes, offsets and
 * heights, with widths taken from GroundItem.tileBuffer) into arrays of sprite objects with ARGB
 * pixels. Both static loaders read that shared static state, so it must be filled before either is
 * called, and both call Client.clearSpriteData after the loop. loadPixelSprites builds software
 * sprites; loadSprites builds GlSprite entries instead when GlRenderer.enabled. An instance holds
 * eight int values from its constructor, and only m21 can change later, through sample.
 */
package com.solsalor;

final class LdSprite extends ChunkKey {

	static AbstractSprite[] sprites0;
	static AbstractSprite[] sprites1;
	static AbstractSprite[] sprites2;
	static AbstractSprite[] sprites3;
	static AbstractSprite[] sprites5;
	static AbstractSprite[] sprites7;
	static AbstractSprite[] sprites6;
	static AbstractSprite[] sprites4;

	static int spriteCount;
	final private int m00;
	final private int m10;
	final private int m02;
	final private int m20;
	final private int m01;
	final private int m11;
	final private int m12;
	private int m21;

	LdSprite(int m20, int m01, int m12, int m00, int m21, int m02, int m11, int m10, int type, int flags) {
		super(-1, type, flags);
		try 
		{
			this.m01 = m01;
			this.m11 = m11;
			this.m21 = m21;
			this.m20 = m20;
			this.m10 = m10;
			this.m02 = m02;
			this.m00 = m00;
			this.m12 = m12;
		} 
		catch (RuntimeException e) 
		{
			throw ErrorReporter.wrap(e, "re.<init>(" + m20 + "," + m01 + "," + m12 + "," + m00 + "," + m21 + "," + m02 + "," + m11 + "," + m10 + "," + type + "," + flags + ")");
		}
	}

	static PixelSprite[] loadPixelSprites(int archiveId) {
		try 
		{
			PixelSprite[] cs = new PixelSprite[SpriteData.count];
			// True only when archiveId equals none of the three SpriteIds values. It reaches
			// non-alpha PixelSprite entries, while alpha RotatedSprite entries here always get
			// false.
			boolean bool = archiveId != SpriteIds.primary && archiveId != SpriteIds.secondary && archiveId != SpriteIds.tertiary;
			for (int index = 0; SpriteData.count > index; index++) 
			{
				byte[] is = SpriteData.indices[index];
				// Height times width, e.g. 4 rows of 10 gives 40 pixels. The index and alpha
				// arrays must hold at least that many bytes, or the indexing throws and is wrapped
				// below.
				int pixelCount = SpriteData.heights[index]
							* GroundItem.tileBuffer[index];
				if (SpriteData.hasAlpha[index]) 
				{
					int[] pixels = new int[pixelCount];
					byte[] alphas = SpriteData.alphas[index];
					for (int p = 0; pixelCount > p; p++)
						pixels[p] = BitMasks.or(SpriteData.palette[BitUtil.and(is[p], 255)], BitUtil.and(-16777216, alphas[p] << 24));
					cs[index] = new RotatedSprite(SpriteData.maxWidth, SpriteData.maxHeight, SpriteData.xOffsets[index], SpriteData.yOffsets[index], GroundItem.tileBuffer[index], SpriteData.heights[index], pixels, false);
				} 
				else 
				{
					int[] pixels = new int[pixelCount];
					// Same as p < pixelCount because ~x is -x-1, which reverses order: for
					// pixelCount 3 and p 2, -4 < -3 holds, and for p 3 it fails.
					for (int p = 0; ~pixelCount < ~p; p++)
						pixels[p] = SpriteData.palette[BitUtil.and(is[p], 255)];
					cs[index] = new PixelSprite(SpriteData.maxWidth, SpriteData.maxHeight, SpriteData.xOffsets[index], SpriteData.yOffsets[index], GroundItem.tileBuffer[index], SpriteData.heights[index], pixels, bool);
					// In GPU mode only non-alpha sprites get refresh() right after construction.
					if (Client.isGpuMode && cs[index] != null)
						cs[index].refresh();
				}
			}
			// Runs only after every sprite is built, because the loop reads SpriteData throughout.
			// An exception skips it.
			Client.clearSpriteData();
			return cs;
		} 
		catch (RuntimeException e) 
		{
			throw ErrorReporter.wrap(e, "Failed to load ld sprite array");
		}
	}

	static AbstractSprite[] loadSprites(int check, int archiveId) {
		try 
		{
			// Any other value returns null without reading or clearing SpriteData.
			if (check != -26802)
				return null;
			AbstractSprite[] sprites = new AbstractSprite[SpriteData.count];
			boolean bool = archiveId != SpriteIds.primary && archiveId != SpriteIds.secondary && archiveId != SpriteIds.tertiary;
			for (int index = 0; SpriteData.count > index; index++) 
			{
				byte[] is = SpriteData.indices[index];
				int pixelCount = SpriteData.heights[index]
							* GroundItem.tileBuffer[index];
				if (SpriteData.hasAlpha[index]) 
				{
					int[] pixels = new int[pixelCount];
					byte[] alphas = SpriteData.alphas[index];
					for (int p = 0; pixelCount > p; p++)
						pixels[p] = BitMasks.or(SpriteData.palette[BitUtil.and(is[p], 255)], BitUtil.and(-16777216, alphas[p] << 24));
					// With GL on, alpha sprites are passed the archive flag, while non-alpha
					// GlSprite entries use a constructor without it.
					if (!GlRenderer.enabled)
						sprites[index] = new RotatedSprite(SpriteData.maxWidth, SpriteData.maxHeight, SpriteData.xOffsets[index], SpriteData.yOffsets[index], GroundItem.tileBuffer[index], SpriteData.heights[index], pixels, false);
					else
						sprites[index] = new GlSprite(SpriteData.maxWidth, SpriteData.maxHeight, SpriteData.xOffsets[index], SpriteData.yOffsets[index], GroundItem.tileBuffer[index], SpriteData.heights[index], pixels, bool);
				} 
				else 
				{
					int[] pixels = new int[pixelCount];
					for (int p = 0; ~pixelCount < ~p; p++)
						pixels[p] = SpriteData.palette[BitUtil.and(is[p], 255)];
					if (GlRenderer.enabled)
						sprites[index] = new GlSprite(SpriteData.maxWidth, SpriteData.maxHeight, SpriteData.xOffsets[index], SpriteData.yOffsets[index], GroundItem.tileBuffer[index], SpriteData.heights[index], pixels);
					else 
					{
						sprites[index] = new PixelSprite(SpriteData.maxWidth, SpriteData.maxHeight, SpriteData.xOffsets[index], SpriteData.yOffsets[index], GroundItem.tileBuffer[index], SpriteData.heights[index], pixels, bool);
						if (Client.isGpuMode && sprites[index] != null)
							((PixelSprite) sprites[index]).refresh();
					}
				}
			}
			Client.clearSpriteData();
			return sprites;
		} 
		catch (RuntimeException e) 
		{
			// The message carries check but not archiveId.
			throw ErrorReporter.wrap(e, "re.B(" + check + ")");
		}
	}

	// The quad fill this shape drew stands in LdSpriteStatics (QuadRasterizer and pixelBuffer are in no
	// file); nothing constructs an LdSprite shape or calls sampleRow.
	@Override
	void sampleRow(int width, int height) {
	}

	@Override
	void sampleCol(int width, int height) {
	}

	@Override
	void sample(int width, int height, int check) {
		try 
		{
			// width and height are ignored. m21 is the only non-final field, so this is the one
			// state change an instance can undergo.
			if (check != 4898)
				m21 = -64;
		} 
		catch (RuntimeException e) 
		{
			throw ErrorReporter.wrap(e, "re.D(" + width + "," + height + "," + check + ")");
		}
	}
}
