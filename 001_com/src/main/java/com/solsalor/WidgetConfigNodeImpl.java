package com.solsalor;

import net.runelite.api.widgets.WidgetConfigNode;

final class WidgetConfigNodeImpl extends HashNode implements WidgetConfigNode {

   static int sentinel = -1;
   static int[] flagBits = new int[]{2, 2, 4, 2, 1, 8, 4, 1, 4, 4, 2, 1, 1, 1, 4, 1};
   static String label = "white:";
   static int counter = 0;
   static int[] colors = new int[]{16776960, 16711680, 65280, 65535, 16711935, 16777215};
   static String prefix = "white:";
   int opMask;
   int clickMask;
   boolean hasFlag;

   WidgetConfigNodeImpl(int clickMask, int opMask, boolean hasFlag) {
      try {
         this.opMask = opMask;
         this.clickMask = clickMask;
         this.hasFlag = hasFlag;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.<init>(" + clickMask + "," + opMask + ")");
      }
   }

   // Sets the flags of every head icon in the scene once; bit 0x80000 of the owner's flags selects the set.
   static void applyToTiles(int guard, SceneTiles tiles) {
      try {
         if(RenderState.ready && !SceneIconState.flagsApplied) {
            MapTile[][][] planes = tiles.tiles;

            for(int level = 0; level < planes.length; ++level) {
               MapTile[][] plane = planes[level];

               for(int row = 0; plane.length > row; ++row) {
                  for(int col = 0; plane[row].length > col; ++col) {
                     MapTile tile = plane[row][col];
                     if(tile != null) {
                        HeadIconArrays icon;
                        if(tile.layer != null && tile.layer.icon instanceof HeadIconArrays) {
                           icon = (HeadIconArrays)tile.layer.icon;
                           // ~x == -1 holds only when x is 0, so this branch runs when bit 0x80000
                           // is clear. A clear bit turns off the first and fifth flags; a set bit
                           // turns on all seven.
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
                              // -1L != ~x means the bit is set, so the two branches appear here in
                              // the opposite order; the rule is the same as for the layer icon.
                              if(-1L != ~(524288L & tile.overlay.flags)) {
                                 icon.setFlags(true, true, true, true, true, true, true);
                              } else {
                                 icon.setFlags(false, true, true, true, false, true, true);
                              }
                           }
                        }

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

                        // ~entry > ~iconCount is the same test as entry < iconCount, so the loop
                        // visits entries 0 to iconCount - 1.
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

            // Set only after every plane has been scanned. An exception partway through leaves it
            // false, so the next call repeats the whole pass.
            SceneIconState.flagsApplied = true;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.D(" + guard + ")");
      }

   }

   public static void reset(byte guard) {
      try {
         colors = null;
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

   boolean isOptionEnabled(int bit) {
      // + binds tighter than >>, so the shift is by bit + 1. For example, isOptionEnabled(0) reads bit 1.
      return 0 != (this.clickMask >> 1 + bit & 1);
   }

   boolean matchesMask(int guard) {
      try {
         // Any other guard returns true. The mask has no bits above 29, so after the shift only
         // bit 29 of clickMask decides the result.
         return guard != 572878952 || 0 != (572878952 & this.clickMask) >> 29;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.S(" + guard + ")");
      }
   }

   int getSlot() {
      // Bits 18 to 20 of clickMask, giving a value from 0 to 7.
      return this.clickMask >> 18 & 7;
   }

   int getSubSlot() {
      // Bits 17 to 19, which share bits 18 and 19 with getSlot.
      return this.clickMask >> 17 & 7;
   }

   boolean checkEnabled(int guard) {
      try {
         if(guard != -13081) {
            counter = 71;
         }

         // True only when bit 0 of clickMask is set. A guard other than -13081 also sets counter
         // to 71.
         return ~(1 & this.clickMask) != -1;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.Q(" + guard + ")");
      }
   }

   boolean isSpecial(int guard) {
      try {
         // Unlike the other guarded checks, a wrong guard gives false here. The & 1 drops the sign
         // bits that >> 31 copies in.
         return guard == -2063688673 && (this.clickMask >> 31 & 1) != 0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.T(" + guard + ")");
      }
   }

   boolean checkBit22(int guard) {
      try {
         return guard != -20710 || 0 != (1 & this.clickMask >> 22);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.R(" + guard + ")");
      }
   }

   boolean hasBit20() {
      return (this.clickMask >> 20 & 1) != 0;
   }

   boolean updateFlag(boolean clearFlagBits) {
      try {
         if(clearFlagBits) {
            flagBits = null;
         }

         // True if bit 21 is set, or if hasFlag is set and bit 20 is set.
         return -1 != ~(this.clickMask >> 21 & 1) || this.hasFlag && this.hasBit20();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.E(" + clearFlagBits + ")");
      }
   }

   boolean hasBit30() {
      // The mask clears bit 31, so the shift leaves 0 or 1 and the result is bit 30 of clickMask.
      return -1 != ~((1738913629 & this.clickMask) >> 30);
   }

   boolean isInteractable(byte guard) {
      try {
         // Any other guard returns true. The mask has bit 28 as its highest bit, so only that bit
         // of clickMask counts.
         return guard != -9 || (455226656 & this.clickMask) >> 28 != 0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.O(" + guard + ")");
      }
   }

   int getFlagsAll() {
      return MaskUtil.mix(this.clickMask);
   }

   @Override
   public int getClickMask() {
      return this.clickMask;
   }

   @Override
   public int getOpMask() {
      return this.opMask;
   }
}
