package com.solsalor;


/**
 * Static members that stood in {@link LdSprite}: a setup of the cache sizes (configureCaches) and a clear of
 * the sprite sets (clearSprites). Nothing calls them, and what they use (PixelBufferPool, TextureStore,
 * RenderOptions, LightingCache, ParticleCache, SkeletonCache, FrameCache, SpriteMetrics, ShadowCache, MapCache,
 * GlyphCache, NpcCache, ItemCache, MusicSystem, SpriteStore) is declared in no file, so this file stays out of
 * the build. Also the instance method sampleRow of the LdSprite shape (a quad fill), moved unchanged: nothing
 * constructs an LdSprite shape or calls it, and QuadRasterizer/pixelBuffer are in no file.
 */
final class LdSpriteStatics {

	static void configureCaches(int token) {
		try 
		{
			PixelBufferPool.configure(4096, 5);
			TextureStore.setQuality(5, (byte) 69);
			RenderOptions.apply(5, true);
			LightingCache.setLevel(5);
			ParticleCache.setLevel((byte) -62, 5);
			ModelCache.resize(5, token - 25956);
			SkeletonCache.configure(5, (byte) -118);
			FrameCache.configure(5, token ^ 0xffff99e6);
			SpriteMetrics.configure((byte) 14, 5);
			ShadowCache.configure(0, 5);
			FontCache.configure(5, 0);
			MapCache.configure(token - 27256, 5);
			SceneCache.resize(token - 26090, 5);
			SceneCache.setLevel(5);
			GlyphCache.configure(5, 64);
			ObjectCache.configure(-13508, 50);
			NpcCache.configure(-5, 5);
			ItemCache.configure(104, 5);
			SoundSystem.effects.setLevel(5);
			MusicSystem.player.setLevel(5);
			return;
		} 
		catch (RuntimeException e) 
		{
			throw ErrorReporter.wrap(e, "re.K(" + token + ")");
		}
	}

	public static void clearSprites(byte b) {
		try 
		{
			SpriteStore.cache = null;
			if (b != 100)
				loadSprites(-79, -1);
			sprites0 = null;
			sprites1 = null;
			sprites2 = null;
			sprites6 = null;
			sprites4 = null;
			sprites3 = null;
			sprites7 = null;
			sprites5 = null;
		} 
		catch (RuntimeException e) 
		{
			throw ErrorReporter.wrap(e, "re.C(" + b + ")");
		}
	}

	// Corner values are 12-bit fixed point fractions of the target size.
	@Override
	void sampleRow(int width, int height) {
		// m00, m01, m02 and m10 scale by width, while m20, m21, m11 and m12 scale by height, so
		// keep that pairing if arguments are reordered. For example, 2048 at width 800 gives 2048
		// * 800 >> 12 = 400. The product must fit in an int before the shift.
		int scaledM20 = height * m20 >> 12;
		int scaledM12 = height * m12 >> 12;
		int scaledM00 = m00 * width >> 12;
		int scaledM01 = m01 * width >> 12;
		int scaledM21 = m21 * height >> 12;
		int scaledM02 = width * m02 >> 12;
		QuadRasterizer.fillQuad(scaledM12,
				m11 * height >> 12, scaledM02, width * m10 >> 12, scaledM01, scaledM20, scaledM21, scaledM00, pixelBuffer, 0);
	}
}
