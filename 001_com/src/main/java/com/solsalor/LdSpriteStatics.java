package com.solsalor;


/**
 * Static members that stood in {@link LdSprite}: a setup of the cache sizes (configureCaches) and a clear of
 * the sprite sets (clearSprites). Nothing calls them, and what they use (PixelBufferPool, TextureStore,
 * RenderOptions, LightingCache, ParticleCache, SkeletonCache, FrameCache, SpriteMetrics, ShadowCache, MapCache,
 * GlyphCache, NpcCache, ItemCache, MusicSystem, SpriteStore) is declared in no file, so this file stays out of
 * the build.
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
}
