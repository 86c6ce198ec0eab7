/*
 * The pass runs only while RenderState.ready is set and SceneIconState.flagsApplied is not,
 * walking every level, row and column of the tile grid and visiting each icon slot a tile can
 * hold. It then latches flagsApplied, so repeat calls do nothing until something else clears the
 * latch. reset may run the pass before it nulls its statics.
 */
package com.solsalor;

/**
 * Members that stood in {@link WidgetConfigNodeImpl} but have nothing to do with a widget's click
 * settings: a pass that sets the head icon flags over the scene's tiles, the statics' release
 * that runs it, and a mask mix over a MaskUtil that exists nowhere. Nothing calls them, and the
 * release reads the tiles of a view id (not of SceneTiles), so this file stays out of the build.
 */
final class WidgetConfigNodeImplStatics {

   // Sets the flags of every head icon in the scene once; bit 0x80000 of the owner's flags selects the set.
   static void applyToTiles(int guard, SceneTiles tiles) {
      try {
         if(RenderState.ready && !SceneIconState.flagsApplied) {
            MapTile[][][] planes = tiles.tiles;

            for(int level = 0; level < planes.length; ++level) {
               MapTile[][] plane = planes[level];

               // Each row's own length bounds the column loop, so rows of different lengths are
               // walked fully.
               for(int row = 0; plane.length > row; ++row) {
                  for(int col = 0; plane[row].length > col; ++col) {
                     MapTile tile = plane[row][col];
                     // Empty squares are null and skipped; within a tile, instanceof is false for
                     // null, so missing icons need no separate check.
                     if(tile != null) {
                        HeadIconArrays icon;
                        if(tile.layer != null && tile.layer.icon instanceof HeadIconArrays) {
                           icon = (HeadIconArrays)tile.layer.icon;
                           // ~v == -1L holds only when v is 0, so a clear bit picks the set with
                           // the first and fifth flags false, and a set bit turns all seven on.
                           if(~(tile.layer.flags & 524288L) == -1L) {
                              icon.setFlags(false, true, true, true, false, true, true);
                           } else {
                              icon.setFlags(true, true, true, true, true, true, true);
                           }
                        }

                        if(null != tile.overlay) {
                           if(tile.overlay.iconA instanceof HeadIconArrays) {
                              icon = (HeadIconArrays)tile.overlay.iconA;
                              if(0L == (tile.overlay.flags & 524288L)) {
                                 icon.setFlags(false, true, true, true, false, true, true);
                              } else {
                                 icon.setFlags(true, true, true, true, true, true, true);
                              }
                           }

                           if(tile.overlay.iconB instanceof HeadIconArrays) {
                              icon = (HeadIconArrays)tile.overlay.iconB;
                              // -1L != ~v means v is nonzero, so here the all-true set comes
                              // first; the result matches the branches above.
                              if(-1L != ~(524288L & tile.overlay.flags)) {
                                 icon.setFlags(true, true, true, true, true, true, true);
                              } else {
                                 icon.setFlags(false, true, true, true, false, true, true);
                              }
                           }
                        }

                        // Decor keeps the bit in its mask field rather than in flags.
                        if(tile.decor != null) {
                           if(tile.decor.left instanceof HeadIconArrays) {
                              icon = (HeadIconArrays)tile.decor.left;
                              if(-1L != ~(tile.decor.mask & 524288L)) {
                                 icon.setFlags(true, true, true, true, true, true, true);
                              } else {
                                 icon.setFlags(false, true, true, true, false, true, true);
                              }
                           }

                           if(tile.decor.right instanceof HeadIconArrays) {
                              icon = (HeadIconArrays)tile.decor.right;
                              if(~(524288L & tile.decor.mask) != -1L) {
                                 icon.setFlags(true, true, true, true, true, true, true);
                              } else {
                                 icon.setFlags(false, true, true, true, false, true, true);
                              }
                           }
                        }

                        // ~entry > ~iconCount is the same as entry < iconCount, so only the first
                        // iconCount entries are read, with the bit taken from each entry's hash.
                        for(int entry = 0; ~entry > ~tile.iconCount; ++entry) {
                           if(tile.iconEntries[entry].icon instanceof HeadIconArrays) {
                              icon = (HeadIconArrays)tile.iconEntries[entry].icon;
                              if(-1L == ~(524288L & tile.iconEntries[entry].hash)) {
                                 icon.setFlags(false, true, true, true, false, true, true);
                              } else {
                                 icon.setFlags(true, true, true, true, true, true, true);
                              }
                           }
                        }
                     }
                  }
               }
            }

            // The latch is set only after the whole walk. If an exception escapes part way
            // through, it is wrapped and rethrown below, flagsApplied stays false, and the next
            // call walks again.
            SceneIconState.flagsApplied = true;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.D(" + guard + ")");
      }

   }

   public static void reset(byte guard) {
      try {
         colors = null;
         // A guard of 110 or less runs the tile pass before the remaining statics are released;
         // any larger guard skips the pass. colors is already null by then either way.
         if(guard <= 110) {
            applyToTiles(-74, Client.topLevelWorldView.worldViewId);
         }

         RenderCache.entries = null;
         flagBits = null;
         label = null;
         prefix = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.P(" + guard + ")");
      }
   }

   int getFlagsAll() {
      // Returns whatever MaskUtil.mix makes of clickMask.
      return MaskUtil.mix(this.clickMask);
   }
}
