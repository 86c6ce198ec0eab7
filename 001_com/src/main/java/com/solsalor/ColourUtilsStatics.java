package com.solsalor;


/**
 * Static members that stood in {@link ColourUtils} and have nothing to do with colours: a clear of menu statics
 * (dispose, with the PairTable, BucketTable, MenuTarget and MenuEntry fields it clears) and a release of caches
 * (releaseCaches). Nothing calls them, and what they use (PairTable, BucketTable, MenuTarget,
 * WorldView.clickStatus, IntCache, FloorOverlay, SoundCache, ScriptCache, IdTable) is declared in no file, so
 * this file stays out of the build.
 * 002 SceneObjects (a second copy, kept out) holds both under the same tags: its ib.B nulls an
 * AdvancedMemoryCache(128) and a Coordinate(0, 0) where this one nulls BucketTable(128) and
 * PairTable(0, 0), and Client.menuCache where this one nulls WorldView.clickStatus (its MenuTarget and
 * Coordinate are in no file either); its ib.D names IntCache.cachedInts MouseInput.cachedInts and
 * FloorOverlay.overlayRotations DialogChatBuilder.overlayRotations (both built), but
 * AdvancedMemoryCache.activeCache (there AdvancedMemoryCache.entries), SoundCache.sounds (SoundStore.sounds),
 * ScriptCache.scripts and IdTable.packedIds have no built twin, and IntValueNode.cache stands in a holder.
 */
final class ColourUtilsStatics {

   static PairTable tableA = new PairTable(0, 0);

   static BucketTable tableB = new BucketTable(128);

   static MenuTarget target = null;

   static MenuEntry[] entries;

   /**
    * Clears the static fields, so they are null until something assigns them again.
    */
   public static void dispose(int guard) {
      try {
         if (guard != 30351) {
            Client.topLevelWorldView.scene.addEntity(-73, -127, -26, 43, 67, 125, 38, 80, null, -92, true, 27L, 0L, 0, Client.topLevelWorldView);
         }

         walkHereText = null;
         targetSuffix = null;
         target = null;
         Client.topLevelWorldView.clickStatus = null;
         yellowTag = null;
         tableB = null;
         entries = null;
         tableA = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ib.B(" + guard + ")");
      }
   }

   /**
    * Dropping these references lets the caches be garbage collected.
    */
   static void releaseCaches(int guard) {
      try {
         IntCache.cachedInts = null;
         ImageCache.images = null;
         IntValueNodeStatics.cache = null;
         AdvancedMemoryCache.activeCache = null;
         FloorOverlay.overlayRotations = null;
         SampleRecorder.regionData = null;
         FontCache.cache = null;
         SoundCache.sounds = null;
         ScriptCache.scripts = null;
         ModelCache.models = null;
         IdTable.packedIds = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ib.D(" + guard + ")");
      }
   }
}
