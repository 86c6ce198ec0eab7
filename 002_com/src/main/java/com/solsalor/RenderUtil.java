/*
 * Static helpers that draw scene tiles, render item icons and compute values, all working through
 * shared global raster state. drawTile looks up a tile's wall, object and decoration uids in turn
 * and either draws a sprite or paints 4x4-pixel line patterns into ClipDrawing.pixels, flagging
 * redrawPending when it finishes. loadSpriteDetailed redirects ClipDrawing and Rasterizer3D to a
 * 36x32 icon, renders the item model with its overlays and amount text, and then restores the
 * saved state. computeValue, loadDrawTarget and getGpuScene gate their results on a value check or
 * on archive readiness, and most methods rethrow a RuntimeException through ErrorReporter.wrap
 * with their arguments attached.
 */
package com.solsalor;

final class RenderUtil {
   static boolean safeMode = false;
   static int opcode = 0;
   static int frameCounter = 0;
   /**
    * Set by drawTile when it reaches its end without an early return and suppressRedraw is false;
    * drawTile never clears it.
    */
   static boolean redrawPending;
   static boolean flagD;
   /**
    * Holds 50 entries until release() sets it to null.
    */
   static int[] bufferIds = new int[50];
   static String allocationLabel = "Allocated memory";

   /**
    * Returns false only when a matching object definition names a scene sprite slot that is empty;
    * every other path returns true. The wall, object and decoration lookups run in that order, and
    * the first one that draws a sprite returns at once, so the later lookups and the redrawPending
    * flag are skipped for that tile.
    */
   static boolean drawTile(int yOffset, int x, int wallColor, int y, int doorColor, int xOffset, int plane, boolean suppressRedraw) {
      try {
         long uid = WallUidLookup.getWallUid(plane, x + xOffset, y + yOffset);
         if (uid != 0L) {
            // unpack rotation, type and object id from the uid
            int rotation = 3 & (int)uid >> 20;
            int type = (0x7c2ea & (int)uid) >> 14;
            // The object id sits in the upper 32 bits, with the sign bit masked off.
            int objectId = 0x7fffffff & (int)(uid >>> 32);
            ObjectDefinition definition = ObjectDefinition.getDefinition(objectId);
            if (-1 != definition.ambientSoundRadiusMin) {
               // A sprite index past the end of the table counts as handled: the method returns
               // true and draws nothing.
               if(definition.ambientSoundRadiusMin >= Client.mapSceneSprites.length) return true;
               AbstractSprite sprite = Client.mapSceneSprites[definition.ambientSoundRadiusMin];
               if (sprite != null) {
                  // Centres the sprite inside the object's footprint of sizeX*4 by sizeY*4 pixels;
                  // for example, sizeX 1 and a sprite width of 8 give (4-8)/2 = -2.
                  int spriteOffsetX = (definition.sizeX * 4 - sprite.width) / 2;
                  int spriteOffsetY = (definition.sizeY * 4 - sprite.height) / 2;
                  if(DisplayConfig.act){
                     // The y value counts downward from row 104, so y 0 with sizeY 1 lands at 48 +
                     // 103*4 = 460 before the offset is added; both branches draw the same way.
                     sprite.drawSprite(spriteOffsetX + (x * 4 + 48), 48 + (-definition.sizeY - y + 104) * 4 + spriteOffsetY);
                     return true;
                  }else{
                     sprite.drawSprite(spriteOffsetX + (x * 4 + 48), 48 + (-definition.sizeY - y + 104) * 4 + spriteOffsetY);
                     return true;
                  }
               }

               return false;
            }

            int color = wallColor;
            // ~uid < -1 holds exactly when uid > 0, so positive uids take doorColor and negative
            // ones keep wallColor.
            if (~uid < -1L) {
               color = doorColor;
            }

            if (ClipDrawing.pixels
               != null) {
               int[] pixels = ClipDrawing.pixels;
               // offset of the tile's 4x4 block in the 512-wide pixel buffer
               int index = 4 * (-(y * 512) + 52736) + x * 4 + 24624;
               // Types 0 and 2 draw one edge of the 4x4 block: rotation 0 draws the left column, 1
               // the top row, 2 the right column and 3 the bottom row.
               if (type == 0 || type == 2) {
                  // ~r == -1 means r == 0, ~r == -2 means r == 1 and ~r == -3 means r == 2; the
                  // same complement tests appear throughout.
                  if (~rotation == -1) {
                     pixels[index] = color;
                     pixels[512 + index] = color;
                     pixels[index + 1024] = color;
                     pixels[1536 + index] = color;
                  } else if (~rotation != -2) {
                     if (~rotation != -3) {
                        if (3 == rotation) {
                           pixels[index + 1536] = color;
                           pixels[1536 + index + 1] = color;
                           pixels[index + 1538] = color;
                           pixels[3 + index + 1536] = color;
                        }
                     } else {
                        pixels[index + 3] = color;
                        pixels[index + 3 + 512] = color;
                        pixels[index + 3 + 1024] = color;
                        pixels[index + 3 + 1536] = color;
                     }
                  } else {
                     pixels[index] = color;
                     pixels[1 + index] = color;
                     pixels[index + 2] = color;
                     pixels[index + 3] = color;
                  }
               }

               // Type 3 marks a single corner pixel: rotation 0 is top-left, 1 top-right, 2
               // bottom-right and 3 bottom-left.
               if (type == 3) {
                  if (rotation == 0) {
                     pixels[index] = color;
                  } else if (1 == rotation) {
                     pixels[index + 3] = color;
                  } else if (-3 == ~rotation) {
                     pixels[index + 3 + 1536] = color;
                  } else if (-4 == ~rotation) {
                     pixels[index + 1536] = color;
                  }
               }

               // ~type == -3 is type 2, which gets a second edge turned one step from the first:
               // rotation 3 draws the left column, 0 the top row, 1 the right column and 2 the
               // bottom row, so the result is an L-shaped corner.
               if (~type == -3) {
                  if (-4 != ~rotation) {
                     if (-1 != ~rotation) {
                        if (-2 != ~rotation) {
                           if (2 == rotation) {
                              pixels[1536 + index] = color;
                              pixels[index + 1536 + 1] = color;
                              pixels[1536 + index + 2] = color;
                              pixels[index + 1539] = color;
                           }
                        } else {
                           pixels[index + 3] = color;
                           pixels[515 + index] = color;
                           pixels[3 + index + 1024] = color;
                           pixels[1536 + index + 3] = color;
                        }
                     } else {
                        pixels[index] = color;
                        pixels[1 + index] = color;
                        pixels[2 + index] = color;
                        pixels[3 + index] = color;
                     }
                  } else {
                     pixels[index] = color;
                     pixels[index + 512] = color;
                     pixels[index + 1024] = color;
                     pixels[1536 + index] = color;
                  }
               }
            }
         }

         uid = ObjectUidLookup.getObjectUid(plane, x + xOffset, yOffset + y);
         if (uid != 0L) {
            int rotation = (int)uid >> 20 & 3;
            int type = ((int)uid & 0x7f304) >> 14;
            int objectId = (int)(uid >>> 32) & 0x7fffffff;
            ObjectDefinition definition = ObjectDefinition.getDefinition(objectId);
            if (~definition.ambientSoundRadiusMin != 0) {
               if(definition.ambientSoundRadiusMin >= Client.mapSceneSprites.length) return true;
               AbstractSprite sprite = Client.mapSceneSprites[definition.ambientSoundRadiusMin];
               if (sprite != null) {
                  int spriteOffsetX = (definition.sizeX * 4 - sprite.width) / 2;
                  int spriteOffsetY = (definition.sizeY * 4 - sprite.height) / 2;

                  if(DisplayConfig.act) {
                     sprite.drawSprite(spriteOffsetX + (x * 4 + 48), 48 + (-definition.sizeY - y + 104) * 4 + spriteOffsetY);
                     return true;
                  }else{
                     sprite.drawSprite(spriteOffsetX + (x * 4 + 48), 48 + (-definition.sizeY - y + 104) * 4 + spriteOffsetY);
                     return true;
                  }
               }

               return false;
            }

            // Type 9 draws a diagonal across the block, using fixed colours that also switch on
            // the sign of the uid.
            if (type == 9) {
               int color = 15658734;
               if (~uid < -1L) {
                  color = 15597568;
               }

               int index = x * 4 + (24624 + 2048 * (103 - y));
               if (ClipDrawing.pixels
                 != null) {
                  int[] pixels = ClipDrawing.pixels;
                  // Rotations 0 and 2 run from bottom-left to top-right (offsets 1536, 1025, 514,
                  // 3); rotations 1 and 3 run from top-left to bottom-right.
                  if (~rotation == -1 || ~rotation == -3) {
                     pixels[1536 + index] = color;
                     pixels[index + 1025] = color;
                     pixels[index + 512 + 2] = color;
                     pixels[index + 3] = color;
                  } else {
                     pixels[index] = color;
                     pixels[index + 512 + 1] = color;
                     pixels[index + 1024 + 2] = color;
                     pixels[1536 + index + 3] = color;
                  }
               }
            }
         }

         // Decorations are only drawn as sprites; when no sprite index is set, nothing is painted
         // for them.
         uid = DecorationUidLookup.getDecorationUid(plane, x + xOffset, y + yOffset);
         if (uid != 0L) {
            ObjectDefinition definition = ObjectDefinition.getDefinition((int)(uid >>> 32) & 0x7fffffff);
            if (definition.ambientSoundRadiusMin != -1) {
               if(definition.ambientSoundRadiusMin >= Client.mapSceneSprites.length) return true;
               AbstractSprite sprite = Client.mapSceneSprites[definition.ambientSoundRadiusMin];
               if (sprite != null) {
                  int spriteOffsetX = (definition.sizeX * 4 - sprite.width) / 2;
                  int spriteOffsetY = (definition.sizeY * 4 - sprite.height) / 2;
                  if(DisplayConfig.act) {
                     sprite.drawSprite(spriteOffsetX + (x * 4 + 48), 48 + (-definition.sizeY - y + 104) * 4 + spriteOffsetY);
                     return true;
                  }else{
                     sprite.drawSprite(spriteOffsetX + (x * 4 + 48), 48 + (-definition.sizeY - y + 104) * 4 + spriteOffsetY);
                     return true;
                  }
               }

               return false;
            }
         }

         if (!suppressRedraw) {
            redrawPending = true;
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "na.N(" + yOffset + "," + x + "," + wallColor + "," + y + "," + doorColor + "," + xOffset + "," + plane + "," + suppressRedraw + ")");
      }
   }
   
   /**
    * Calculates the id's value with check - 5638 and negates it when negate is set. A zero result
    * is returned as -76 unless check is 5730; with check 5730, a fallbackId of -1 gives 0, and any
    * other fallbackId is calculated with check ^ 0x1613 (5730 ^ 0x1613 = 113) and negated when
    * negateFallback is set.
    */
   static int computeValue(ValueSource context, ValueSource source, int check, int fallbackId, int id, boolean negateFallback, boolean negate) {
      int result;
      try {
         result = ValueCalculator.calculate(source, id, check - 5638, context, negate);
         if (result == 0) {
            if (check != 5730) {
               return -76;
            }

            if (fallbackId == -1) {
               return 0;
            }

            int fallback = ValueCalculator.calculate(source, fallbackId, check ^ 0x1613, context, negateFallback);
            return !negateFallback ? fallback : -fallback;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "na.D(" + (context != null ? "{...}" : "null") + "," + (source != null ? "{...}" : "null") + "," + check + "," + fallbackId + "," + id + "," + negateFallback + "," + negate + ")");
      }

      return !negate ? result : -result;
   }

   /**
    * Returns null when the archive entry is not available. Otherwise, a true flag first runs
    * getGpuScene with its own flag set to true, so computeValue is skipped and the returned scene
    * is discarded, and then a fresh target is built.
    */
   static DrawTarget loadDrawTarget(Archive archive, int id, boolean flag) {
      try {
         if (!ArchiveCheck.isAvailable((byte)-118, archive, id)) {
            return null;
         } else {
            if (flag) {
               getGpuScene(-39, true, -93, null);
            }

            return DrawTargetFactory.create(-93);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "na.GB(" + (archive != null ? "{...}" : "null") + "," + id + "," + flag + ")");
      }
   }

   /**
    * A false flag makes a computeValue call with null sources whose result is discarded; check -64
    * is not 5730, so a zero result there becomes -76. The scene is created only when the archive
    * reports the id as ready, and null is returned otherwise.
    */
   static GpuScene getGpuScene(int unused, boolean flag, int id, Archive archive) {
      try {
         if (!flag) {
            computeValue(null, null, -64, -40, 23, false, false);
         }

         return Client.isArchiveReady(archive, id)
            ? GpuSceneFactory.create((byte)82) : null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "na.MA(" + unused + "," + flag + "," + id + "," + (archive != null ? "{...}" : "null") + ")");
      }
   }

   /**
    * Both fields read null once this has run.
    */
   public static void release(int unused) {
      try {
         allocationLabel = null;
         bufferIds = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "na.R(" + unused + ")");
      }
   }

   /**
    * Same as loadSpriteDetailed, with -1 passed as its last argument.
    */
   static AbstractSprite loadSprite(int shadowColor, byte dummy, boolean unwrapped, int itemId, boolean showAmount, int outlineMode, int amount, boolean enlarged) {
      return loadSpriteDetailed(shadowColor, dummy, unwrapped, itemId, showAmount, outlineMode, amount, enlarged, -1);
   }

   /**
    * Amounts below -1 are made positive and flagged so that no amount text is drawn, while -1 is
    * kept as is, because the amount text checks compare against -1.
    */
   static AbstractSprite loadSpriteDetailed(int shadowColor, byte dummy, boolean unwrapped, int itemId, boolean showAmount, int outlineMode, int amount, boolean enlarged, int unused) {
      try {
         ItemDefinition item = ItemDefinition.fromItemId(itemId);
         int negativeAmount = 0;
         if (amount < -1) {
            negativeAmount = 1;
            amount *= -1;
         }

         // ~amount < -2 means amount > 1; only then can a stack variant replace the item.
         if (~amount < -2 && item.countCo2 != null) {
            int stackItemId = -1;

            // The loop covers slots 0 to 9 and keeps the last slot whose nonzero threshold is at
            // most the amount. For example, with thresholds {2, 3, 5, 0, ...} and amount 4, slots
            // 0 and 1 both match, so countCo2[1] wins.
            for(int slot = 0; -11 < ~slot; ++slot) {
               if (slot < item.countAmounts.length && ~amount <= ~item.countAmounts[slot] && item.countAmounts[slot] != 0) {
                  stackItemId = item.countCo2[slot];
               }
            }

            if (0 != ~stackItemId) {
               item = ItemDefinition.fromItemId(stackItemId);
            }
         }

         RenderModel model = item.getModel2(18206);
         if (null == model) {
            return null;
         } else {
            DrawTarget overlay = null;
            if (item.linkedNoteId != -1) {
               // Passing unwrapped as true makes the recursive call return the raw target rather
               // than a SpriteWrapper, which is what allows the cast to DrawTarget.
               overlay = (DrawTarget)loadSprite(0, (byte)116, true, item.boughtId2, false, 1, 10, true);
               if (null == overlay) {
                  return null;
               }
            } else if (item.boughtTemplateId != -1) {
               if (null == overlay) {
                  return null;
               }
            } else if (item.placeholderTemplateId != -1) {
               overlay = (DrawTarget)loadSprite(0, (byte)-107, true, item.placeholderId2, false, 0, 0, false);
               if (null == overlay) {
                  return null;
               }
            }

            // From this point the global pixel target, its size, the Raster state, the bounds,
            // renderFlag and iconRendering are all changed, so every exit path must restore them
            // as the two returns below do; the catch block resets only iconRendering.
            int[] savedPixels = ClipDrawing.pixels;
            int savedWidth = ClipDrawing.width;
            int savedHeight = ClipDrawing.height;
            int[] savedState = new int[4];
            BitUtil.iconRendering = true;
            Raster.saveState(savedState);
            DrawTarget target = new DrawTarget(36, 32);
            ClipDrawing.setTarget(target.pixels, 36, 32);
            Rasterizer3D.resetBounds();
            Rasterizer3D.setCenter(16, 16);
            int zoom = item.modelZoom;
            Rasterizer3D.renderFlag = false;
            // The placeholder overlay is drawn first, so the model renders on top of it.
            if (item.placeholderTemplateId != -1) {
               if (Client.isGpuMode && overlay != null) {
                  overlay.prepareGpu();
               }

               if (overlay != null) {
                  overlay.drawAt(0, 0);
               }
            }

            // The zoom scales the model size; for example, 2000 becomes 3000 when enlarged, or
            // 2080 for outline mode 2.
            if (enlarged) {
               zoom = (int)(zoom * 1.5);
            } else if (outlineMode == 2) {
               zoom = (int)(1.04 * zoom);
            }

            // The rotation index is checked against the trig table lengths, and the full saved
            // state is restored before returning null.
            if (item.xan2d > Rasterizer3D.sine.length || item.xan2d > Rasterizer3D.cosine.length) {
               ClipDrawing.setTarget(savedPixels, savedWidth, savedHeight);
               Raster.restoreState(savedState);
               Rasterizer3D.resetBounds();
               Rasterizer3D.renderFlag = true;
               BitUtil.iconRendering = false;
               return null;
            }

            // The table value times the zoom is shifted right by 16; for example, 32768 with zoom
            // 2000 gives 1000.
            int sine = Rasterizer3D.sine[item.xan2d] * zoom >> 16;
            int cosine = Rasterizer3D.cosine[item.xan2d] * zoom >> 16;
            model.renderRotated(0, item.yan2d, item.zan2d, item.xan2d, item.offsetX, cosine - (model.getModelHeight() / 2 - item.offsetY), item.offsetY + sine, -1L);
            // Mode 1 draws one outline, and mode 2 or above (-3 >= ~m) adds a second one. The
            // target is then set back to the icon's pixels before any later drawing.
            if (outlineMode >= 1) {
               target.drawOutline(1);
               if (-3 >= ~outlineMode) {
                  target.drawOutline(16777215);
               }

               ClipDrawing.setTarget(target.pixels, 36, 32);
            }

            // A shadow is drawn only for a nonzero shadowColor.
            if (~shadowColor != -1) {
               target.drawShadow(shadowColor);
            }

            if (0 != ~item.linkedNoteId) {
               overlay.drawAt(0, 0);
            } else if (-1 != item.boughtTemplateId) {
               ClipDrawing.setTarget(overlay.pixels, 36, 32);
               target.drawAt(0, 0);
               target = overlay;
            }

            // Under these flag states, the -1 amount becomes 0 so that it passes the amount != -1
            // check below.
            if ((ClientFlags.states[701] || ClientFlags.states[735] || ClientFlags.states[300] && MenuProcessor.configs[1777] == 1) && amount == -1) {
               amount = 0;
            }

            // Text is drawn when the item is stackable (stackable == 1) or the amount is not 1,
            // and only for amounts that were not -1 or negative to begin with.
            if (showAmount && (~item.stackable == -2 || amount != 1) && amount != -1 && negativeAmount == 0) {
               Client.getSmallFont().drawString(Canvas2.formatAmount(amount), 0, 9, 16776960, 1);
            }

            ClipDrawing.setTarget(savedPixels, savedWidth, savedHeight);
            Raster.restoreState(savedState);
            Rasterizer3D.resetBounds();
            Rasterizer3D.renderFlag = true;
            BitUtil.iconRendering = false;
            // SpriteWrapper is used only when DisplayConfig.act is set and the caller did not ask
            // for the unwrapped target.
            return (DisplayConfig.act && !unwrapped ? new SpriteWrapper(target) : target);
         }
      } catch (RuntimeException e) {
         BitUtil.iconRendering = false;
         throw ErrorReporter.wrap(e, "na.WA(" + shadowColor + "," + dummy + "," + unwrapped + "," + itemId + "," + showAmount + "," + outlineMode + "," + amount + "," + enlarged + ")");
      }
   }
}
