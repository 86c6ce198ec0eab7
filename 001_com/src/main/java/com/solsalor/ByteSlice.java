package com.solsalor;

import java.util.HashMap;

/**
 * The decoded index of an {@link Archive}: which groups exist, their checksums and names, which
 * files each group holds, and the slots that hold each group's files once unpacked.
 *
 * <p>Layout, after the container is unpacked: a protocol byte (5 to 7); from protocol 6 on, a
 * revision int; a flags byte whose bit 0 says names are stored; the group count; the group ids as
 * deltas from the previous id; when named, one name hash int per group; one checksum int per
 * group; one version int per group; the file count of each group; for each group its file ids as
 * deltas; when named, one name hash int per file. Counts and ids are unsigned shorts, or big smarts
 * from protocol 7 on.
 */
final class ByteSlice {

    int[] groupIds;
    int groupCapacity;
    int fileCount;
    int[] groupNameHashes;
    NameIndex nameIndex;
    int[] groupChecksums;
    int[] fileCapacities;
    int[] fileCountTable;
    int[][] fileIdTable;
    int[][] fileNameHashes;
    NameIndex[] nameMaps;
    byte[][][] files;

    ByteSlice(byte[] data, int offset, int length) {
        byte[] packed = new byte[length];
        System.arraycopy(data, offset, packed, 0, length);
        Buffer buffer = new Buffer(Archive.decompress(packed));
        int protocol = buffer.readUnsignedByte();
        if (protocol < 5 || protocol > 7) {
            throw new RuntimeException("Unsupported archive index protocol " + protocol);
        }
        if (protocol >= 6) {
            buffer.readInt();
        }
        boolean named = (buffer.readUnsignedByte() & 1) != 0;
        boolean wide = protocol >= 7;
        int count = wide ? buffer.readBigSmart() : buffer.readUnsignedShort();
        this.fileCount = count;
        this.groupIds = new int[count];
        int last = -1;
        for (int i = 0, id = 0; i < count; ++i) {
            id += wide ? buffer.readBigSmart() : buffer.readUnsignedShort();
            this.groupIds[i] = id;
            last = Math.max(last, id);
        }
        this.groupCapacity = last + 1;
        this.fileCapacities = new int[this.groupCapacity];
        this.fileCountTable = new int[this.groupCapacity];
        this.fileIdTable = new int[this.groupCapacity][];
        this.groupChecksums = new int[this.groupCapacity];
        this.files = new byte[this.groupCapacity][][];
        if (named) {
            this.groupNameHashes = new int[this.groupCapacity];
            this.nameIndex = new NameIndex();
            for (int group : this.groupIds) {
                this.groupNameHashes[group] = buffer.readInt();
                this.nameIndex.put(this.groupNameHashes[group], group);
            }
        }
        for (int group : this.groupIds) {
            this.groupChecksums[group] = buffer.readInt();
        }
        for (int group : this.groupIds) {
            buffer.readInt();
        }
        for (int group : this.groupIds) {
            this.fileCountTable[group] = wide ? buffer.readBigSmart() : buffer.readUnsignedShort();
        }
        for (int group : this.groupIds) {
            int files = this.fileCountTable[group];
            int[] ids = new int[files];
            int max = -1;
            for (int i = 0, id = 0; i < files; ++i) {
                id += wide ? buffer.readBigSmart() : buffer.readUnsignedShort();
                ids[i] = id;
                max = Math.max(max, id);
            }
            this.fileCapacities[group] = max + 1;
            // Ids 0..n-1 in order need no table: the archive then numbers the files itself.
            this.fileIdTable[group] = max + 1 == files ? null : ids;
            this.files[group] = new byte[max + 1][];
        }
        if (named) {
            this.fileNameHashes = new int[this.groupCapacity][];
            this.nameMaps = new NameIndex[this.groupCapacity];
            for (int group : this.groupIds) {
                int files = this.fileCountTable[group];
                this.fileNameHashes[group] = new int[this.fileCapacities[group]];
                this.nameMaps[group] = new NameIndex();
                for (int i = 0; i < files; ++i) {
                    int file = this.fileIdTable[group] == null ? i : this.fileIdTable[group][i];
                    this.fileNameHashes[group][file] = buffer.readInt();
                    this.nameMaps[group].put(this.fileNameHashes[group][file], file);
                }
            }
        }
    }

    /**
     * Name hash to group or file id; -1 for a name that is not stored.
     */
    static final class NameIndex {

        private final HashMap<Integer, Integer> ids = new HashMap<>();

        void put(int hash, int id) {
            this.ids.put(hash, id);
        }

        Integer get(int hash) {
            Integer id = this.ids.get(hash);
            return id == null ? -1 : id;
        }
    }
}
