/*
 * Stores and fetches variable-length byte entries in a pair of files. The index file holds one
 * 6-byte entry per index: a 3-byte size and a 3-byte first sector. The data file holds 520-byte
 * sectors linked into chains. write checks the size, then calls store in overwrite mode, which
 * walks the entry's existing chain, and falls back to append mode, which starts a chain past the
 * end of the data file. read follows the chain, checking every sector header, and returns null on
 * any mismatch or I/O error. Reading and storing share the static 520-byte buffer while holding
 * the data file's lock.
 */
package com.solsalor;

import java.io.EOFException;
import java.io.IOException;

final class Cache {
    static AdvancedMemoryCache memoryCache = new AdvancedMemoryCache(64);
    static int[] scratch = new int[2];
    /**
     * One sector's worth of working space for index entries and sector headers; it is static, so
     * all Cache instances share it.
     */
    static byte[] buffer = new byte[520];
    /**
     * Only its low 8 bits are kept, in byte 7 of each sector header, and read rejects any sector
     * whose byte differs.
     */
    private final int id;
    private final BufferedRandomFile dataFile;
    private final BufferedRandomFile indexFile;
    /**
     * Entries larger than this are refused by write with IllegalArgumentException, and they make
     * read return null.
     */
    private final int maxSize;
    static int counter = 0;
    // The changed-value nodes (ItemNode) waiting for their deadline, 500 ms after their last change.
    static NodeQueue expiry = new NodeQueue();
    static int limit;

    /**
     * Both static fields end up null whatever keep is.
     */
    public static void clear(boolean keep) {
        try {
            Cache.scratch = null;
            Cache.memoryCache = null;
            if (!keep) Cache.memoryCache = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ge.G(" + keep + ")");
        }
    }

    @Override
    public String toString() {
        try {
            return "Cache:" + id;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ge.toString()");
        }
    }

    // The names the disk worker calls these by.
    boolean writeBytes(int index, int size, byte[] data) {
        return write(index, size, data);
    }

    byte[] readBytes(int index) {
        return read(index);
    }

    boolean write(int index, int size, byte[] data) {
        synchronized (dataFile) {
            // A size of zero is accepted; store then writes only the index entry and no sector.
            if (0 > size || size > maxSize)
                throw new IllegalArgumentException();
            // Try overwriting the existing sector chain first, then append a new one.
            boolean ok = store((byte) 87, size, index, data, true);
            // Overwrite fails in these cases: the index entry lies past the end of the index file,
            // its first sector is zero or past the data file, or a header on the chain does not
            // match. Append then rewrites the index entry to point at fresh sectors.
            if (!ok)
                ok = store((byte) 87, size, index, data, false);
            return ok;
        }
    }

    // Reads an entry by following its chain of 520-byte sectors (8-byte header, up to 512 data bytes).
    byte[] read(int index) {
        synchronized (dataFile) {
            try {
                // Entries take 6 bytes per index, so index 3 needs an index file of at least 24
                // bytes.
                if (~indexFile.length() > ~(index * 6L + 6L)) return null;
                indexFile.seek(6L * index);
                indexFile.read(0, buffer, 6, 0);
                // Bytes 3-5 form the big-endian first sector number and bytes 0-2 the entry size.
                int sectors = ((0xff & buffer[3]) << 16) - (-(buffer[4] << 8 & 0xff00) - (0xff & buffer[5]));
                int key = (buffer[2] & 0xff) + (0xff00 & buffer[1] << 8) + (0xff0000 & buffer[0] << 16);
                if (maxSize < key) return null;
                // The first sector must be at least 1, since 0 marks the end of a chain, and no
                // higher than the data file length divided by 520.
                if (0 < sectors && ~(long) sectors >= ~(dataFile.length() / 520L)) {
                    byte[] bs = new byte[key];
                    int written = 0;
                    int chunk = 0;
                    while (~written > ~key) {
                        // A zero link before all bytes are read means the chain ended early.
                        if (0 == sectors) return null;
                        int len = -written + key;
                        dataFile.seek(520L * sectors);
                        // Each sector carries at most 512 data bytes, so a 1000-byte entry reads
                        // 512 bytes from chunk 0, then 488 from chunk 1.
                        if (-513 > ~len) len = 512;
                        // Header layout: bytes 0-1 hold the index, 2-3 the chunk number, 4-6 the
                        // next sector and 7 the id; data starts at offset 8.
                        dataFile.read(0, buffer, 8 + len, 0);
                        int blockIndex = (buffer[0] << 8 & 0xff00) + (0xff & buffer[1]);
                        int blockChunk = (buffer[3] & 0xff) + (0xff00 & buffer[2] << 8);
                        int blockId = 0xff & buffer[7];
                        int nextSectors = (buffer[6] & 0xff) + (0xff00 & buffer[5] << 8) + (buffer[4] << 16 & 0xff0000);
                        // Rejects chains that belong to another index, are out of order or come
                        // from another Cache id.
                        if (index != blockIndex || chunk != blockChunk || id != blockId) return null;
                        if (nextSectors < 0 || nextSectors > dataFile.length() / 520L) return null;
                        for (int j = 0; ~j > ~len; j++) bs[written++] = buffer[j + 8];
                        chunk++;
                        sectors = nextSectors;
                    }
                    return bs;
                }
                return null;
            } catch (IOException e) {
                return null;
            }
        }
    }

    /**
     * Writes an entry's index record and then its sector chain. With flag set, it reuses the
     * sectors of the existing chain, checking each header, and returns false if that chain is
     * missing or broken. Without flag, the chain starts at the first whole sector past the end of
     * the data file. Returns false on IOException.
     */
    private boolean store(byte tag, int size, int index, byte[] data, boolean flag) {
        try {
            synchronized (dataFile) {
                try {
                    int sectors;
                    if (flag) {
                        if (indexFile.length() < 6L + index * 6L) return false;
                        indexFile.seek(6L * index);
                        indexFile.read(0, buffer, 6, 0);
                        sectors = (0xff0000 & buffer[3] << 16) + (0xff00 & buffer[4] << 8) + (buffer[5] & 0xff);
                        // Applies the same first-sector bounds that read uses.
                        if (~sectors >= -1 || ~(dataFile.length() / 520L) > ~(long) sectors) return false;
                    } else {
                        // Rounds the file length up to whole sectors, so a partly written last
                        // sector is not reused; sector 0 is skipped because 0 ends a chain.
                        sectors = (int) ((dataFile.length() + 519L) / 520L);
                        if (-1 == ~sectors) sectors++;
                    }
                    buffer[0] = (byte) (size >> 16);
                    buffer[4] = (byte) (sectors >> 8);
                    int written = 0;
                    buffer[5] = (byte) sectors;
                    buffer[2] = (byte) size;
                    buffer[3] = (byte) (sectors >> 16);
                    if (tag != 87) store((byte) 41, 108, -107, null, true);
                    int chunk = 0;
                    buffer[1] = (byte) (size >> 8);
                    indexFile.seek(index * 6L);
                    indexFile.write(buffer, 0, 6);
                    int len;
                    for (; ~written > ~size; written += len) {
                        int next = 0;
                        if (flag) {
                            dataFile.seek(520L * sectors);
                            try {
                                dataFile.read(0, buffer, 8, 0);
                            } catch (EOFException e) {
                                return true;
                            }
                            next = ((buffer[4] & 0xff) << 16) + (0xff00 & buffer[5] << 8) + (buffer[6] & 0xff);
                            int blockIndex = (0xff & buffer[1]) + ((buffer[0] & 0xff) << 8);
                            int blockId = 0xff & buffer[7];
                            int blockChunk = (buffer[3] & 0xff) + (buffer[2] << 8 & 0xff00);
                            if (blockIndex != index || ~chunk != ~blockChunk || ~id != ~blockId) return false;
                            if (next < 0 || ~(long) next < ~(dataFile.length() / 520L)) return false;
                        }
                        len = -written + size;
                        // No following sector yet: allocate one at the end of the data file.
                        if (~next == -1) {
                            flag = false;
                            next = (int) ((dataFile.length() + 519L) / 520L);
                            if (~next == -1) next++;
                            // The current sector is written only after next is chosen, so the
                            // end-of-file count can equal it. Example: with a 1040-byte data file
                            // and a 600-byte entry, sectors starts at 2 and next goes from 2 to 3.
                            // After the write the file is 1560 bytes, so next computes 3 and is
                            // bumped to 4, then zeroed, since only 88 bytes remain.
                            if (~next == ~sectors) next++;
                        }
                        buffer[7] = (byte) id;
                        buffer[0] = (byte) (index >> 8);
                        // When 512 or fewer bytes remain, this is the last sector, so its link is
                        // 0 even if an old chain went on.
                        if (~(-written + size) >= -513) next = 0;
                        buffer[4] = (byte) (next >> 16);
                        if (~len < -513) len = 512;
                        buffer[1] = (byte) index;
                        buffer[6] = (byte) next;
                        buffer[2] = (byte) (chunk >> 8);
                        buffer[3] = (byte) chunk;
                        chunk++;
                        buffer[5] = (byte) (next >> 8);
                        // sectors moves to next only after the seek, so the header and data land
                        // in the current sector.
                        dataFile.seek(sectors * 520L);
                        sectors = next;
                        dataFile.write(buffer, 0, 8);
                        dataFile.write(data, written, len);
                    }
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ge.E(" + tag + "," + size + "," + index + "," + (data != null ? "{...}" : "null") + "," + flag + ")");
        }
    }

    Cache(int id, BufferedRandomFile dataFile, BufferedRandomFile indexFile, int maxSize) {
        try {
            this.maxSize = maxSize;
            this.indexFile = indexFile;
            this.id = id;
            this.dataFile = dataFile;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ge.<init>(" + id + "," + (dataFile != null ? "{...}" : "null") + "," + (indexFile != null ? "{...}" : "null") + "," + maxSize + ")");
        }
    }

    /**
     * The y within its 8 x 8 chunk of the tile (x, y) of a chunk copied into the scene turned by
     * rotation quarter turns (GameCanvas.decodeRegion; Node2.localIndex gives the x). The marker
     * byte is the caller's.
     */
    static int tileId(int rotation, byte marker, int x, int y) {
        // Masking maps any int, negatives included, to 0-3, so a rotation of 5 acts as 1.
        rotation &= 3;
        // For the tile (2, 6), rotation 1 gives 7 - 2 = 5 and rotation 3 gives x, here 2.
        return rotation == 0 ? y : rotation == 1 ? 7 - x : rotation == 2 ? 7 - y : x;
    }
}
