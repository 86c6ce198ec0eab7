package com.solsalor;

import net.runelite.api.PlayerComposition;

final class PlayerAppearance implements PlayerComposition {

   static String formatToken = "%4";

   static String commandToken = "::ld";

   static int[] sharedIndexTable;

   static int[] sharedValueTable;

   int npcId;

   boolean forceRecolor = false;

   private int[] colorIndexes;

   public static void clearStatics(int guard) {
      try {
         formatToken = null;
         // formatToken is always cleared; the other statics only when guard is 8160.
         if (guard == 8160) {
            sharedIndexTable = null;
            commandToken = null;
            sharedValueTable = null;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.report(e, "hh.H(" + guard + ")");
      }
   }

   // Builds (or fetches from the cache) the combined, recolored model of three items,
   // then applies the given animation sequence to it when one is present.
   SceneModel getEquipmentModel(int frameId, int thirdItemId, int firstItemId, int nextFrameId, AnimationSequence sequence, int cycle, int secondItemId, int guard) {
      try {
         if (guard != -2012759707) {
            this.npcId = -32;
         }

         // Packs the three ids into 16-bit fields, e.g. ids 1, 2, 3 give 0x000300020001; keys stay
         // distinct only while each id fits in 0..65535.
         long cacheKey = firstItemId | (long)secondItemId << 16 | (long)thirdItemId << 32;
         SceneModel model = (SceneModel)ModelCaches.mruNodeCache.fetch(cacheKey);
         if (null == model) {
            RawModel[] parts = new RawModel[3];
            int partCount = 0;
            // guard ^ 0x8807f34a yields 18991 for the expected guard value
            if (!ItemDefinitions.getItemDefinition(firstItemId).isLoaded(guard ^ 0x8807f34a) || !ItemDefinitions.getItemDefinition(secondItemId).isLoaded(18991) || !ItemDefinitions.getItemDefinition(thirdItemId).isLoaded(18991)) {
               // Returns before caching if any definition is not loaded, so a later call retries.
               return null;
            }

            RawModel firstPart = ItemDefinitions.getItemDefinition(firstItemId).getWornModel(true);
            if (null != firstPart) {
               parts[partCount++] = firstPart;
            }

            RawModel secondPart = ItemDefinitions.getItemDefinition(secondItemId).getWornModel(true);
            if (secondPart != null) {
               parts[partCount++] = secondPart;
            }

            RawModel thirdPart = ItemDefinitions.getItemDefinition(thirdItemId).getWornModel(true);
            if (thirdPart != null) {
               parts[partCount++] = thirdPart;
            }

            RawModel combined = new RawModel(parts, partCount);

            // ~slot > -6 means slot < 5, covering body-color slots 0 to 4.
            for (int slot = 0; ~slot > -6; ++slot) {
               // ~a > ~b means a < b, so only indexes inside the palette are used.
               if (~this.colorIndexes[slot] > ~Login.ColorPalette[slot].length) {
                  // With forceRecolor, slot 4 takes the cycling chat color instead of the palette
                  // entry.
                  if (this.forceRecolor && slot == 4) {
                     combined.recolor(BodyColors.colors[slot], (short)ChatChannel.cycleColor);
                  } else {
                     combined.recolor(BodyColors.colors[slot], Login.ColorPalette[slot][this.colorIndexes[slot]]);
                  }
               }

               // Same bound check against the tint table for this slot.
               if (~Interpreter.tints[slot].length < ~this.colorIndexes[slot]) {
                  combined.recolor(FaceNormal.sets[slot], Interpreter.tints[slot][this.colorIndexes[slot]]);
               }
            }

            model = combined.finish(64, 768, -50, -10, -50);
            // Only the unanimated model is cached; the sequence below is applied on every call.
            ModelCaches.mruNodeCache.store(model, cacheKey);
         }

         if (null != sequence) {
            model = sequence.applyTransform(model, (byte)-86, frameId, nextFrameId, cycle);
         }

         return model;
      } catch (RuntimeException e) {
         throw ErrorReporter.report(e, "hh.J(" + frameId + "," + thirdItemId + "," + firstItemId + "," + nextFrameId + "," + (sequence != null ? "{...}" : "null") + "," + cycle + "," + secondItemId + "," + guard + ")");
      }
   }
}
