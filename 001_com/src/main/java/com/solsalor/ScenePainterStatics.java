package com.solsalor;

/**
 * Static members that stood in {@link ScenePainter} and that nothing calls: the
 * removal of a name from the name list (with its packet 214), the seeding and smoothing of the
 * title-screen flame buffer (SceneUtil.table with ScratchBuffer.buffer), and the offsets read for the
 * collision entries. The names they read (NameListState, NameCache, NameData, ListRevision, ListView,
 * ClientClock, ItemNames, ScratchBuffer, AlphaImage, Tables, CollisionMap.entries) exist in no file, so
 * this file stays out of the build until they do. removeFromCache has the form of the ignore list's add
 * (IgnoreListHelper.addIgnore: the change count, FriendListHandler.lastChangeCycle = GameShell.cycle,
 * NameEncoder.longToName), but its lower-case name index (NameCache.index) has no counterpart on that
 * list (only the friends list keeps one, MapPoint.knownNames, and RegionWalker.removeName is its own
 * removal), so its list is not shown. ScratchBuffer and AlphaImage have no single role: ScratchBuffer
 * is a table made with new ScratchBuffer(16) elsewhere, AlphaImage the built shadow mask with no
 * pixels or offsets; nothing allocates the swap buffer fillBuffer needs.
 */
final class ScenePainterStatics {

   static void removeFromCache(long nameId, int start) {
      try {
         // Id 0 is never looked up. Only the first match at or after start is removed.
         if(0L != nameId) {
            int index = start;

            while(~index > ~NameListState.count) {
               if(NameCache.ids[index] == nameId) {
                  ++ListRevision.counter;
                  --NameListState.count;

                  // Shift the remaining entries down over the removed one.
                  for(int shift = index; ~shift > ~NameListState.count; ++shift) {
                     NameCache.ids[shift] = NameCache.ids[shift + 1];
                     NameData.offsets[shift] = NameData.offsets[1 + shift];
                  }

                  ListView.updateCycle = ClientClock.cycle;
                  String name = ItemNames.nameOf(nameId);
                  NameCache.index.remove(name.toLowerCase());
                  // Reports the removal with the name as it is stored; the local index is keyed by
                  // lower case.
                  Network.outBuffer.writeByte(214);
                  Network.outBuffer.writeShort(name.length() + 1);
                  Network.outBuffer.writeString(name);
                  break;
               }

               ++index;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "fh.E(" + nameId + ',' + start + ')');
      }
   }

   static void fillBuffer(byte check, AlphaImage mask) {
      try {
         int rows = 256;
         int index = 0;
         if(check >= -80) {
            ScenePainter.ready = true;
         }

         while(SceneUtil.table.length > index) {
            SceneUtil.table[index] = 0;
            ++index;
         }

         int step = 0;

         int row;
         int col;
         // Scatter random values, then smooth them by averaging the four neighbours.
         while(-5001 < ~step) {
            row = (int)(rows * Math.random() * 128.0D);
            SceneUtil.table[row] = (int)(Math.random() * 284.0D);
            ++step;
         }

         // 20 passes. Edge rows and columns are never written, so they keep whatever the swapped
         // buffer held.
         for(step = 0; -21 < ~step; ++step) {
            for(row = 1; ~row > ~(-1 + rows); ++row) {
               for(col = 1; col < 127; ++col) {
                  int pos = col + (row << 7);
                  ScratchBuffer.buffer[pos] = (SceneUtil.table[128 + pos] + SceneUtil.table[pos - 1] + SceneUtil.table[1 + pos] + SceneUtil.table[-128 + pos]) / 4;
               }
            }

            int[] previous = SceneUtil.table;
            SceneUtil.table = ScratchBuffer.buffer;
            ScratchBuffer.buffer = previous;
         }

         if(mask != null) {
            step = 0;

            for(row = 0; mask.height > row; ++row) {
               for(col = 0; mask.width > col; ++col) {
                  if(mask.pixels[step++] != 0) {
                     // The mask sits 16 cells in on both axes: col 0, row 0 at offset 0,0 lands at
                     // 16 + 16 * 128 = 2064.
                     int target = mask.offsetX + col + 16 + ((mask.offsetY + row + 16) * 128);
                     SceneUtil.table[target] = 0;
                  }
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "fh.F(" + check + ',' + (mask != null?"{...}":"null") + ')');
      }
   }

   static void readLevels(Buffer buffer, int code) {
      try {
         for(int index = 0; ~index > ~Tables.rowCount; ++index) {
            // Both fields are read even for absent entries, keeping the buffer aligned.
            int entry = buffer.readUByte();
            int offset = buffer.readUShort();
            // 0xFFFF marks no offset.
            if(~offset == -65536) {
               offset = -1;
            }

            if(null != CollisionMap.entries[entry]) {
               CollisionMap.entries[entry].offset = offset;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "fh.Q(" + (buffer != null?"{...}":"null") + ',' + code + ')');
      }
   }
}
