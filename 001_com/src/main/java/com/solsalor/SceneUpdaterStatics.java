package com.solsalor;

/**
 * Static members that stood in {@link SceneUpdater}: the three update forms
 * (hint filter / terrain paint / tier) and flushRender. Nothing calls them (ViewHelper's
 * update(int, WorldView) and CommandProcessor's update() are other forms), and they use HintFilter,
 * RegionState, FilterState, FloorState, CacheStats, ByteReader, ScreenPoint, TerrainPainter,
 * TierRegistry and ClientHub, which are declared in no file, so this file stays out of the build.
 * (spawnEffect is in SceneUpdater.)
 */
final class SceneUpdaterStatics {

   static void update(HintFilter filter, HintFilter region, byte mode) {
      try {
         RegionState.cachedRegion = region;
         // Each offset is a whole number from -10 to 10 (21 values). All four are drawn on every
         // call, whatever the mode.
         int tileJitter = (int)(21.0D * Math.random()) - 10;
         FilterState.hintFilter = filter;
         int floorJitter = (int)(21.0D * Math.random()) - 10;
         FilterState.hintFilter.applyHint(34);
         int cacheJitter = (int)(21.0D * Math.random()) - 10;
         // Wider range, -20 to 20. It is shared by all three sums, so offsetSum falls within -30
         // to 30.
         int baseJitter = (int)(41.0D * Math.random()) - 20;
         FloorState.offsetSum = baseJitter + floorJitter;
         if(mode == -67) {
            TileGrid.tileX = tileJitter + baseJitter;
            CacheStats.cacheCount = baseJitter + cacheJitter;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "og.F(" + (filter != null?"{...}":"null") + "," + (region != null?"{...}":"null") + "," + mode + ")");
      }
   }

   static void update(byte guard, int drawX, int drawY, ByteReader source, int width, int height, int plane, WorldView view) {
      try {
         if(guard != 122) {
            // Any guard other than 122 clears the tier, and because 7 is not 255 it also sets
            // pendingCode.
            update((HintFilter)null, 7);
         }

         ScreenPoint point = source.locate(view);
         int clampedX = ScreenPoint.clamp(source.x, source.getSize() - 1);
         int clampedY = ScreenPoint.clamp(source.y2, source.getSize() - 1);
         TerrainPainter.paint(plane, drawY, point.y, height, drawX, point.x, width, clampedX, clampedY, view);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "og.A(" + guard + "," + drawX + "," + drawY + "," + (source != null?"{...}":"null") + "," + width + "," + height + "," + plane + ")");
      }
   }

   static void update(HintFilter tier, int guard) {
      try {
         TierRegistry.tier = tier;
         if(guard != 255) {
            SceneUpdater.pendingCode = -56;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "og.B(" + (tier != null?"{...}":"null") + "," + guard + ")");
      }
   }

   static void flushRender(int guard) {
      try {
         // The flush runs before the guard check, so it happens on every call.
         ClientHub.renderer.flush();
         if(guard != 21) {
            SceneUpdater.activeWidget = (Widget2)null;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "og.G(" + guard + ")");
      }
   }
}
