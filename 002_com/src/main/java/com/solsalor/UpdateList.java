package com.solsalor;

final class UpdateList extends BaseList {

   static int counter = 0;
   static boolean enabled = true;
   static String loadedMessage = "Loaded update list";
   static int limit = 20;
   static OutputBuffer holder;
   String name;
   int index;
   String description;

   static void clearUpdates() {
      UpdateCache.cache.clearAll();
   }

   public static void reset(int flag) {
      try {
         loadedMessage = null;
         holder = null;
         // A zero flag leaves limit unchanged.
         if(flag != 0) {
            limit = 89;
         }

      } catch (RuntimeException e) {
         throw wrapException(e, "ba.A(" + flag + ')');
      }
   }

   /**
    * Counts free slots: palette entries of -1 plus slots past the palette's end. Negative ids give
    * 0, and without a palette every slot counts. E.g. size 10 with 6 entries, two of them -1,
    * gives 2 + 4 = 6.
    */
   static int countFree(int id, byte unused) {
         if(0 > id) {
            return 0;
         } else {
            ColorPalette palette = (ColorPalette)Palettes.paletteMap.get(id);
            if(palette == null) {
               return ClientState.get(id).size;
            } else {
               int count = 0;

               for(int slot = 0; slot < palette.entries.length; ++slot) {
                  // an entry of -1 marks a free slot
                  if(0 == ~palette.entries[slot]) {
                     ++count;
                  }
               }

               return count + (ClientState.get(id).size - palette.entries.length);
            }
         }
      }

   UpdateEntry getEntry(int key) {
      try {
		   int fix = -35 / (key / 56);
         return Entries.values[this.current];
      } catch (RuntimeException e) {
         throw wrapException(e, "ba.B(" + key + ")");
      }
   }
}
