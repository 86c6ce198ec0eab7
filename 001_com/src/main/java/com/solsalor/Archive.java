/*
 * Holds one cache index. putData wraps descriptor bytes in a ByteSlice of group and file tables
 * and gives each group one slot in fileData for its packed bytes. Name lookups lowercase the name,
 * hash it with NameHasher, map the hash through nameIndex to a group, then map it through that
 * group's nameMaps entry to a file. File reads go through loadFile, which calls isFileAvailable to
 * unpack a whole group into cache.files on first use, deciphering a copy first when non-zero keys
 * are given. The short methods near the end forward to these lookups under other names, and
 * putData must run before any method that reads cache without a hasFileData check.
 */
package com.solsalor;

import net.runelite.api.IndexDataBase;

class Archive implements IndexDataBase {
   static int counter = 0;
   static int sharedValue;
   static boolean sharedFlag = false;
   static int sharedCount;
   /**
    * Packed bytes per group, indexed by group id and sized to cache.groupCapacity in putData; a
    * null slot means the group's packed data is absent or was dropped after unpacking.
    */
   public byte[][] fileData;
   /**
    * When true, isFileAvailable drops a group's packed bytes once it has unpacked them.
    */
   boolean discardPacked;
   /**
    * When true, loadFile empties a file's unpacked slot as it returns it, so the next read of that
    * file must unpack the group again.
    */
   boolean discardUnpacked;
   /**
    * Null until putData; hasFileData tests this.
    */
   private ByteSlice cache = null;
   // The archives that other files reach through these names; the start-up code that opens the
   // cache sets them.
   static Archive configs;
   static Archive spriteArchive;
   static Archive index;

	@SuppressWarnings("all")
	static byte[] decompress(
			final byte[] data) {
		Buffer buffer = new Buffer(
				data);
		// 0: stored, 1: bzip2, anything else: gzip
		int i = buffer.readUnsignedByte();
		int i1 = buffer.readInt();
		if (0x0 > i1) {
			throw new RuntimeException("RTE");
		}
		// ~i equals -1 only when i is 0, the stored case.
		if (0xffffffff == ~i) {
			byte[] bs1 = new byte[i1];
			buffer.readBytes(
					bs1, 0, i1);
			return bs1;
		}
		// For compressed types i1 is the packed length and i2 the unpacked size.
		int i2 = buffer.readInt();
		if (0x0 > i2) {
			throw new RuntimeException("RTE");
		}
		byte[] bs1 = new byte[i2];
		if (0x1 != i) {
			new GzipDecompressor().inflate(bs1, buffer,
					false);
		} else {
			// The bzip2 path reads from the original array and is given the packed length i1,
			// rather than reading through buffer.
			Bzip2Decompressor.decompress(bs1, i2,
					data, i1, 0x9);
		}
		return bs1;
	}

   Archive(ArchiveSource source, boolean discardPackedData, boolean discardUnpackedData) {
      // both discard flags start cleared; the arguments are not applied here
      this.discardPacked = false;
      this.discardUnpacked = false;
   }

   /**
    * Returns false before putData. Otherwise it walks every group id in cache.groupIds, calls
    * invalidate on each group with no packed bytes, and returns true only if every group has bytes
    * afterwards; it does not stop at the first miss, so every missing group gets its invalidate
    * call.
    */
   protected final boolean isReady() {
      if (!this.hasFileData()) {
         return false;
      } else {
         boolean ready = true;

         for (int i = 0; i < this.cache.groupIds.length; ++i) {
            int group = this.cache.groupIds[i];
            if (null == this.fileData[group]) {
               this.invalidate(group);
               if (null == this.fileData[group]) {
                  ready = false;
               }
            }
         }

         return ready;
      }
   }

   /**
    * Has no hasFileData check, so cache must already be set by putData; a negative group id gives
    * false, and a file id of 0 or more means present.
    */
   public boolean hasEntry(String groupName, String fileName) {
      groupName = groupName.toLowerCase();
      fileName = fileName.toLowerCase();
      int group = this.cache.nameIndex.get(NameHasher.hash(groupName));
      if (group < 0) {
         return false;
      } else {
         return this.cache.nameMaps[group].get(NameHasher.hash(fileName)) >= 0;
      }
   }

   protected final ByteSlice getCache() {
      return this.cache;
   }

   /**
    * Nulls the name tables to free them; afterwards the name lookups (hasEntry, getIndexId,
    * getFile and hasFile by name) read null tables, so call this only once those lookups are over.
    */
   protected final void clearCache(boolean clearGroupNames, boolean clearFileNames) {
      if (this.hasFileData()) {
         if (clearGroupNames) {
            this.cache.groupNameHashes = null;
            this.cache.nameIndex = null;
         }

         if (clearFileNames) {
            this.cache.nameMaps = null;
            this.cache.fileNameHashes = null;
         }

      }
   }

   /**
    * True when the group's packed bytes are present, either already or after one invalidate call.
    */
   protected final boolean isLoaded(int group) {
      if (this.fileData[group] != null) {
         return true;
      } else {
         this.invalidate(group);
         return this.fileData[group] != null;
      }
   }

   void invalidate(int group) {
   }

   /**
    * Throws before putData, while getIndexId and getIndexCount return -1 in that state.
    */
   protected final int getFileCount() {
      if (this.hasFileData()) {
         return this.cache.fileCount;
      } else {
         throw new IllegalStateException("");
      }
   }

   protected final int getIndexId(String name) {
      if (this.hasFileData()) {
         name = name.toLowerCase();
         return this.cache.nameIndex.get(NameHasher.hash(name));
      } else {
         return -1;
      }
   }

   protected final int getIndexCount() {
      if (!this.hasFileData()) {
         return -1;
      } else {
         return this.cache.fileCapacities.length;
      }
   }

   /**
    * The length of the group's file slot array, with no bounds or null check on the group.
    */
   public int getFileIdCount(int group) {
      return this.cache.files[group].length;
   }

   /**
    * Replaces any earlier cache and discards all packed data, so valid group ids become 0 up to
    * groupCapacity - 1.
    */
   protected void putData(byte[] data, int offset, int length) {
      this.cache = new ByteSlice(data, offset, length);
      this.fileData = new byte[this.cache.groupCapacity][];
   }

   private boolean hasFileData() {
      return this.cache != null;
   }

   /**
    * The file name comes first and the group name second. This returns null before putData or for
    * an invalid group, and a name missing from the group's map yields an id that loadFile rejects
    * when it is negative.
    */
   protected final byte[] getFile(String fileName, String groupName) {
      if (!this.hasFileData()) {
         return null;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int group = this.cache.nameIndex.get(NameHasher.hash(groupName));
         if (this.isValidIndex(group)) {
            int file = this.cache.nameMaps[group].get(NameHasher.hash(fileName));
            return this.loadFile(group, file);
         } else {
            return null;
         }
      }
   }

   /**
    * Resolves the group by name and passes its id to unused(int).
    */
   protected final void prefetch(String name) {
      if (this.hasFileData()) {
         name = name.toLowerCase();
         this.unused(this.cache.nameIndex.get(NameHasher.hash(name)));
      }
   }

   /**
    * Does no cache or range check on the group.
    */
   protected int getNameId(int group, String name) {
      name = name.toLowerCase();
      return this.getCache().nameMaps[group].get(NameHasher.hash(name));
   }

   /**
    * Resolves names as getFile does, but asks isLoadedAt instead of loading, so nothing is
    * unpacked.
    */
   protected final boolean hasFile(String fileName, String groupName) {
      if (!this.hasFileData()) {
         return false;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int group = this.cache.nameIndex.get(NameHasher.hash(groupName));
         if (this.isValidIndex(group)) {
            int file = this.cache.nameMaps[group].get(NameHasher.hash(fileName));
            return this.isLoadedAt(file, group);
         } else {
            return false;
         }
      }
   }

   /**
    * Bounds-checks group and file against cache.files and returns null when either is out of
    * range. When the file slot is empty and the group cannot be unpacked, it calls invalidate once
    * and tries again, returning null if the group is still unavailable. Because of the
    * short-circuit, isFileAvailable runs only when the slot is empty.
    */
   protected final byte[] loadFile(int group, int[] keys, int file) {
      if (group >= 0 && group < this.cache.files.length && this.cache.files[group] != null) {
         if (file >= 0 && this.cache.files[group].length > file) {
            if (this.cache.files[group][file] == null && !this.isFileAvailable(group, keys)) {
               this.invalidate(group);
               if (!this.isFileAvailable(group, keys)) {
                  return null;
               }
            }

            byte[] data = this.cache.files[group][file];
            // The caller keeps the only reference to the returned array once the slot is cleared.
            if (this.discardUnpacked) {
               this.cache.files[group][file] = null;
            }

            return data;
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Resolves the group by name and then reports isLoaded for it; returns false before putData.
    */
   protected final boolean isReadyFor(String name) {
      if (this.hasFileData()) {
         name = name.toLowerCase();
         if (this.cache.nameIndex.get(NameHasher.hash(name)) == null) {
            return false;
         } else {
            return this.isLoaded(this.cache.nameIndex.get(NameHasher.hash(name)));
         }
      } else {
         return false;
      }
   }

   protected final void release(int group) {
   }

   /**
    * Bounds-checks first. An unpacked file counts as loaded, and failing that the group's packed
    * bytes must be present, possibly after one invalidate call.
    */
   protected final boolean isLoadedAt(int file, int group) {
      if (this.isFileLoadedAt(group, file)) {
         if (this.cache.files[group] != null && null != this.cache.files[group][file]) {
            return true;
         }

         if (this.fileData[group] == null) {
            this.invalidate(group);
            return this.fileData[group] != null;
         }

         // Reached when the packed bytes exist but this file has not been unpacked yet.
         return true;
      } else {
         return false;
      }
   }

   final boolean isValidIndex(int group) {
      if (this.hasFileData()) {
         // ~x != -1 means the group's capacity is non-zero. A negative, out-of-range or empty
         // group returns false.
         if (group >= 0 && this.cache.fileCapacities.length > group && ~this.cache.fileCapacities[group] != -1) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   protected void unused(int group) {
   }

   /**
    * Returns false when the group has no packed bytes, and true at once when every listed file is
    * already unpacked. Otherwise it unpacks the whole group, fills the group's file slots, and
    * returns true. The files listed are those in fileIdTable, or 0 to count - 1 when no table is
    * stored.
    */
   private boolean isFileAvailable(int group, int[] keys) {
      if (this.fileData[group] == null) {
         return false;
      } else {
         int[] fileIds = this.cache.fileIdTable[group];
         int fileCount = this.cache.fileCountTable[group];
         boolean complete = true;
         byte[][] groupFiles = this.cache.files[group];

         for (int i = 0; i < fileCount; ++i) {
            int fileId;
            if (fileIds == null) {
               fileId = i;
            } else {
               fileId = fileIds[i];
            }

            if (groupFiles[fileId] == null) {
               complete = false;
               break;
            }
         }

         if (complete) {
            return true;
         } else {
            byte[] packed;
            // non-zero keys are applied to a copy of the packed data
            if (null != keys && (keys[0] != 0 || keys[1] != 0 || 0 != keys[2] || keys[3] != 0)) {
               packed = new byte[this.fileData[group].length];
               System.arraycopy(this.fileData[group], 0, packed, 0, packed.length);
               Buffer keyBuffer = new Buffer(packed);
               keyBuffer.decipher(keys, 120, 5, keyBuffer.data.length);
            } else {
               packed = this.fileData[group];
            }

            byte[] unpacked;
            try {
               unpacked = decompress(packed);
            } catch (RuntimeException e) {
               // The rethrown error carries the group, the packed size, checksums over all bytes
               // and over all but the last two, the stored checksum and the file count.
               throw ErrorReporter.wrap(e, "T3 - " + (keys != null) + "," + group + "," + packed.length + "," + ByteUtil.checksum(packed, packed.length, false) + "," + ByteUtil.checksum(packed, packed.length - 2, false) + "," + this.cache.groupChecksums[group] + "," + this.cache.fileCount);
            }

            if (this.discardPacked) {
               this.fileData[group] = null;
            }

            // Example: 2 files in 1 chunk, unpacked length 34. The last byte is 1, length becomes
            // 33, and tableStart = 33 - 2*1*4 = 25. Table ints 10 and 5 give running sizes 10 and
            // 15, so data bytes 0 to 24 split 10 and 15.
            if (fileCount > 1) {
               // the last byte holds the chunk count; the per-chunk file sizes sit just before it
               int length = unpacked.length;
               --length;
               int chunks = unpacked[length] & 255;
               int tableStart = length - fileCount * chunks * 4;
               Buffer buffer = new Buffer(unpacked);
               buffer.pos = tableStart;
               int[] sizes = new int[fileCount];

               for (int chunk = 0; chunk < chunks; ++chunk) {
                  int chunkSize = 0;

                  // ~fileCount < ~i is the same test as i < fileCount.
                  for (int i = 0; ~fileCount < ~i; ++i) {
                     chunkSize += buffer.readInt();
                     // Within a chunk each int is added to the previous file's chunk size, so
                     // sizes sum each file's length over all chunks.
                     sizes[i] += chunkSize;
                  }
               }

               // Allocates only the empty slots at their full size, then resets sizes so the
               // second pass can use them as write offsets.
               for (int i = 0; i < fileCount; ++i) {
                  int fileId = fileIds == null ? i : fileIds[i];
                  if (groupFiles[fileId] == null) {
                     groupFiles[fileId] = new byte[sizes[i]];
                  }

                  sizes[i] = 0;
               }

               // The second pass rereads the same table and copies each chunk piece to its file's
               // current offset; readPosition moves through the data from 0 towards tableStart.
               buffer.pos = tableStart;
               int readPosition = 0;

               for (int chunk = 0; chunk < chunks; ++chunk) {
                  int chunkSize = 0;

                  for (int i = 0; fileCount > i; ++i) {
                     chunkSize += buffer.readInt();
                     System.arraycopy(unpacked, readPosition, groupFiles[fileIds == null ? i : fileIds[i]], sizes[i], chunkSize);
                     readPosition += chunkSize;
                     sizes[i] += chunkSize;
                  }
               }
            } else {
               // A single-file group has no trailing table, so the unpacked array itself becomes
               // the file.
               int fileId;
               if (null != fileIds) {
                  fileId = fileIds[0];
               } else {
                  fileId = 0;
               }

               groupFiles[fileId] = unpacked;
            }

            return true;
         }
      }
   }

   protected final byte[] loadFile(int group, int file) {
      return this.loadFile(group, null, file);
   }

   public byte[] loadFileData(int group, int file) {
      return this.loadFile(group, null, file);
   }

   protected final void flush() {
   }

   /**
    * Reads by a single id. When the archive has one group (~length == -2 means a length of 1), id
    * is a file in group 0. Otherwise id is a group, and a group that is valid but does not hold
    * exactly one file throws (~capacity != -2 means a capacity other than 1). Every
    * RuntimeException is rethrown wrapped with the id.
    */
   protected final byte[] loadEntry(int id) {
      try {
         if (!this.hasFileData()) {
            return null;
         } else if (~this.cache.fileCapacities.length == -2) {
            return this.loadFile(0, id);
         } else if (!this.isValidIndex(id)) {
            return null;
         } else if (~this.cache.fileCapacities[id] != -2) {
            throw new RuntimeException("RTE");
         } else {
            return this.loadFile(id, 0);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ve.HA(" + id + ")");
      }
   }

   /**
    * Checks only that group and file fall inside fileCapacities, without looking at any data;
    * returns false before putData.
    */
   private boolean isFileLoadedAt(int group, int file) {
      if (this.hasFileData()) {
         if (this.cache.fileCapacities.length < group) {
            return false;
         } else {
            return group >= 0 && file >= 0 && this.cache.fileCapacities.length > group && this.cache.fileCapacities[group] > file;
         }
      } else {
         return false;
      }
   }

   /**
    * Loads like loadFile without keys, but never clears the slot for discardUnpacked, and the
    * third argument is not read.
    */
   protected final byte[] loadSubFile(int file, int group, int unusedArg) {
      if (!this.isFileLoadedAt(group, file)) {
         return null;
      } else {
         if ((this.cache.files[group] == null || null == this.cache.files[group][file]) && !this.isFileAvailable(group, (int[])null)) {
            this.invalidate(group);
            if (!this.isFileAvailable(group, (int[])null)) {
               return null;
            }
         }

         return this.cache.files[group][file];
      }
   }

   public int[] getFileIdTable(int group) {
      return this.cache.fileIdTable[group];
   }

   /**
    * Returns the stored id table itself when there is one; otherwise it builds ids 0 to count - 1,
    * so a count of 3 gives {0, 1, 2}. An invalid group gives null.
    */
   protected final int[] resolveFileIds(int group) {
      if (!this.isValidIndex(group)) {
         return null;
      } else {
         int[] ids = this.cache.fileIdTable[group];
         if (null == ids) {
            // no stored table: ids run from 0 upwards
            ids = new int[this.cache.fileCountTable[group]];
            int i = 0;

            while (ids.length > i) {
               ids[i] = i++;
            }
         }

         return ids;
      }
   }

   /**
    * Returns the group's file capacity, or 0 for an invalid group.
    */
   protected final int getFileIdAt(int group) {
      if (!this.isValidIndex(group)) {
         return 0;
      } else {
         return this.cache.fileCapacities[group];
      }
   }

   /**
    * Uses loadEntry's single-id addressing but only tests readiness; fileCapacities[id] is read
    * without a bounds check, and any other shape throws.
    */
   protected final boolean isOverlayPresent(int id) {
      if (!this.hasFileData()) {
         return false;
      } else if (this.cache.fileCapacities.length == 1) {
         return this.isLoadedAt(id, 0);
      } else if (this.cache.fileCapacities[id] == 1) {
         return this.isLoadedAt(0, id);
      } else {
         throw new RuntimeException("RTE");
      }
   }

   // The names other files call these lookups by.

   byte[] getFile(int group, int file) {
      return this.loadFile(group, file);
   }

   byte[] load(int group, int file) {
      return this.loadFile(group, file);
   }

   byte[] loadLoc(int group, int file) {
      return this.loadFile(group, file);
   }

   /** A map region's terrain file (the scene build's name): null until its group has arrived. */
   byte[] createTile(int group, int file) {
      return this.loadFile(group, file);
   }

   /** A map region's loc file, with the region's keys (null for none). */
   byte[] createKeyedTile(int group, int[] keys, int file) {
      return this.loadFile(group, keys, file);
   }

   /** Asks for the named group ahead of its use (the regions around the loaded ones). */
   void markRegion(String name) {
      this.prefetch(name);
   }

   byte[] read(int group, int file) {
      return this.loadFile(group, file);
   }

   /**
    * readFile, readBytes, getGroupData and getArchive all follow loadEntry's single-id rule.
    */
   byte[] readFile(int id) {
      return this.loadEntry(id);
   }

   byte[] readBytes(int id) {
      return this.loadEntry(id);
   }

   byte[] getGroupData(int id) {
      return this.loadEntry(id);
   }

   byte[] getArchive(int id) {
      return this.loadEntry(id);
   }

   int getFileCount(int group) {
      return this.getFileIdCount(group);
   }

   int getIndex(String name) {
      return this.getIndexId(name);
   }

   int getGroupId(String name) {
      return this.getIndexId(name);
   }

   int getFileId(int group, String name) {
      return this.getNameId(group, name);
   }

   int[] getGroupFileIds(int group) {
      return this.resolveFileIds(group);
   }

   /**
    * The group count, or -1 before putData.
    */
   int status() {
      return this.getIndexCount();
   }

   /**
    * The group's file capacity, not an id.
    */
   int lookup(int group) {
      return this.getFileIdAt(group);
   }

   boolean isFileReady(int file, int group) {
      return this.isLoadedAt(file, group);
   }

   boolean isFileLoaded(int file, int group) {
      return this.isLoadedAt(file, group);
   }

   boolean containsAt(int file, int group) {
      return this.isLoadedAt(file, group);
   }

   boolean isLoaded(int file, int group) {
      return this.isLoadedAt(file, group);
   }

   boolean isReady(int file, int group) {
      return this.isLoadedAt(file, group);
   }

   // The check byte changes nothing.
   static boolean contains(byte check, Archive archive, int id) {
      return archive.isOverlayPresent(id);
   }

   boolean isGroupReady(int group) {
      return this.isLoaded(group);
   }

   @Override
   public boolean isOverlayOutdated() {
      return false;
   }

   @Override
   public int[] getFileIds(int group) {
      return this.getFileIdTable(group);
   }

   @Override
   public byte[] loadData(int group, int file) {
      return this.loadFileData(group, file);
   }

   // Nothing calls it. The node it named NodeFactory.createNode(type, id) is the
   // keyed ItemNode of SoundStream.getItemNode (the same type and id, made when missing), as RegionLoader
   // takes its type-2 nodes.
   static final void addNode(int spanStart, int nodeId, int widthHint, int heightHint) {
      // The node is marked first, and then its span start and size hints are overwritten.
      ItemNode node = SoundStream.getItemNode(8, nodeId);
      node.markForRemoval();
      node.spanStart = spanStart;
      node.heightHint = heightHint;
      node.widthHint = widthHint;
   }
}
