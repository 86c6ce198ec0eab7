package com.solsalor;

/**
 * Members that stood in {@link UpdateList}: clearUpdates, countFree and getEntry (nothing
 * calls them; UpdateCache, Palettes, ColorPalette, ClientState.get, Entries and UpdateEntry are in no file), so
 * this file stays out of the build. countFree counts the free slots of an item container, it seems: its
 * entries hold -1 for a free slot as ItemContainerImpl.itemIds do, and ClientState, which holds the
 * containers by id (ClientState.containers), is where it reads the size; no file has that size.
 */
final class UpdateListStatics {

   static void clearUpdates() {
      UpdateCache.cache.clearAll();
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
