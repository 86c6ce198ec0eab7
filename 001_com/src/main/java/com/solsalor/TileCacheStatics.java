package com.solsalor;

/**
 * Static members that stood in {@link TileCache}: a release of its sprite buffers and a texture
 * generator setup. Nothing calls them, and the classes they use (CacheHandle, GeneratorCache,
 * Generators) are declared in no file, so this file stays out of the build until they are (release
 * still names TileCache's sprite fields and decodeSprites unqualified, as it did there).
 * initGenerator's Generators.create(true, 14585, 8, 2048, 4, 0.4F, 8, 35) is ModelBuilderStatics.createBuffer
 * (qk.A: the same eight parameter types, guard 14585), itself out of the build (ByteReader).
 */
final class TileCacheStatics {
   static CacheHandle instance;

   public static void release(byte check) {
      try {
         sprites = null;
         alphaSprites = null;
         pixelBuffer = null;
         if(check <= 63) {
            decodeSprites(null);
         }

         instance = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "gk.E(" + check + ')');
      }
   }

   static void initGenerator(byte check) {
      try {
         GeneratorCache.current = Generators.create(true, 14585, 8, 2048, 4, 0.4F, 8, 35);
         int unused = -5 / ((check - 45) / 59);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "gk.C(" + check + ')');
      }
   }
}
