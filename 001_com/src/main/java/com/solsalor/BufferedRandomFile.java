/*
 * Wraps a RandomAccessSource with a read cache and a write buffer so that small reads and writes
 * reach the file in larger blocks. A logical position moves separately from the source's real
 * pointer (filePointer). seek changes only the logical position, and the source is repositioned
 * lazily when a load, flush or direct transfer needs it. Writes collect in one contiguous pending
 * range that flush pushes out, patching any overlap in the read cache so cached bytes stay
 * current. Reads combine the read cache, direct file reads, zero fill and the pending range, and
 * close flushes before closing the source.
 */
package com.solsalor;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

final class BufferedRandomFile {
    // Region of the file cached for reads. It spans readCount bytes starting at
    // readStart; readStart is -1 until the first load.
    private final byte[] readBuffer;
    /**
     * readCount can fall short of readBuffer.length when load reaches end of file.
     */
    private int readCount;
    private long readStart;

    // Writes that have not been flushed yet. They span writeCount bytes starting
    // at writeStart; writeStart is -1 when nothing is pending.
    private final byte[] writeBuffer;
    /**
     * The pending range never has gaps, because write flushes it whenever the position lies
     * outside writeStart..writeStart+writeCount.
     */
    private int writeCount;
    private long writeStart;

    private final RandomAccessSource file;

    /**
     * Grown by write as soon as a write ends past it, before the data reaches the file, so it
     * counts pending bytes; it never shrinks here.
     */
    private long length; // Length of this file in bytes
    private long position; // Position of the next read/write
    /**
     * Compared with the target before each seek so that back-to-back transfers skip a redundant
     * seek; -1 never equals a valid position, so it forces the next access to seek.
     */
    private long filePointer; // The position within the file itself, -1 when unknown

    /**
     * Chat tags and a flag table are kept as statics that clearStatics can null.
     */
    static String fpsOffCommand = "::fpsoff";
    static String duelRequestTag = ":duelreq:";
    static String tradeMsgTag = ":trademsg:";
    static String clanMsgTag = ":clanmsg:";
    static String yellMsgTag = ":yellmsg:";
    static int[] flagTable = new int[14];

    static float timeScale;
    static boolean debugEnabled = false;

    /**
     * readSize and writeSize fix the two caches' capacities, and length is read from the source
     * once and then tracked in memory. Runtime failures such as a negative size are rethrown
     * through ErrorReporter.wrap with a description of the call.
     */
    BufferedRandomFile(RandomAccessSource file, int readSize, int writeSize) throws IOException {
        this.writeCount = 0;
        this.writeStart = -1L;
        this.readStart = -1L;
        try {
            this.file = file;
            this.length = file.length();
            this.writeBuffer = new byte[writeSize];
            this.readBuffer = new byte[readSize];
            this.position = 0L;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "en.<init>(" + (file != null ? "{...}" : "null") + "," + readSize + "," + writeSize + ")");
        }
    }

    /**
     * Nulls the tag strings and flagTable only when clear is true; timeScale and debugEnabled are
     * left as they are.
     */
    public static void clearStatics(boolean clear) {
        try {
            if (clear) {
                duelRequestTag = null;
                tradeMsgTag = null;
                clanMsgTag = null;
                yellMsgTag = null;
                flagTable = null;
                fpsOffCommand = null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "en.G(" + clear + ")");
        }
    }

    /**
     * Writes the pending range at writeStart, seeking only if the source pointer is elsewhere,
     * then moves filePointer past it and empties the range.
     */
    private void flush() throws IOException {
        try {
            long overlapStart;
            long overlapEnd;
            if (-1L != this.writeStart) {
                if (this.writeStart != this.filePointer) {
                    this.file.seek(this.writeStart);
                    this.filePointer = this.writeStart;
                }

                this.file.write(this.writeBuffer, 0, this.writeCount);
                overlapStart = -1L;
                // overlapStart is the later of the two range starts when the ranges intersect. An
                // unloaded cache (readStart -1, readCount 0) never intersects.
                if (~this.readStart >= ~this.writeStart && ~(this.readStart + (long) this.readCount) < ~this.writeStart) {
                    overlapStart = this.writeStart;
                } else if (this.writeStart <= this.readStart && ~this.readStart > ~(this.writeStart + (long) this.writeCount)) {
                    overlapStart = this.readStart;
                }

                this.filePointer += this.writeCount;
                // overlapEnd is the earlier of the two ends. Example: cache 100..150 and pending
                // 120..180 give overlap 120..150, so 30 bytes go from writeBuffer[0] to
                // readBuffer[20].
                overlapEnd = -1L;
                if (this.readStart < this.writeStart + this.writeCount && this.readCount + this.readStart >= this.writeCount + this.writeStart) {
                    overlapEnd = this.writeStart + this.writeCount;
                } else if (~(this.readStart + this.readCount) < ~this.writeStart && this.writeCount + this.writeStart >= this.readCount + this.readStart) {
                    overlapEnd = this.readCount + this.readStart;
                }

                // Keep the read cache consistent with the bytes just written.
                if (-1L < overlapStart && ~overlapEnd < ~overlapStart) {
                    System.arraycopy(this.writeBuffer, (int) (overlapStart - this.writeStart), this.readBuffer, (int) (overlapStart - this.readStart), (int) (-overlapStart + overlapEnd));
                }

                // After the range is emptied, the next buffered write starts a fresh range at its
                // own position.
                this.writeCount = 0;
                this.writeStart = -1L;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "en.C()");
        }
    }

    long length() {
        return this.length;
    }

    /**
     * Used only to name the file in the seek error message.
     */
    private File getFile() {
        return this.file.getFile();
    }

    /**
     * Copies count bytes from the logical position into buffer at offset and advances the
     * position. Up to allowedShortfall bytes may stay unread at end of file before EOFException is
     * thrown.
     */
    void read(int offset, byte[] buffer, int count, int allowedShortfall) throws IOException {
        try {
            try {
                if (count + offset > buffer.length) {
                    System.out.println("class30 method 978");
                    throw new ArrayIndexOutOfBoundsException(count + offset - buffer.length);
                }

                // Fast path: the whole request lies inside the pending writes, which are newer
                // than the file, so the file is not touched.
                if (-1L != this.writeStart && this.position >= this.writeStart && this.writeCount + this.writeStart >= this.position + count) {
                    System.arraycopy(this.writeBuffer, (int) (this.position - this.writeStart), buffer, offset, count);
                    this.position += count;
                    return;
                }

                // The request's start, length and offset are saved for the pending-write overlay
                // below, because position, count and offset change as bytes are served.
                long startPosition = this.position;
                int requested = count;
                int startOffset = offset;
                int copied;
                // Serves the leading part from the read cache when the position falls inside it,
                // copying at most count bytes.
                if (this.readStart <= this.position && this.readStart + (long) this.readCount > this.position) {
                    copied = (int) ((long) this.readCount - this.position + this.readStart);
                    if (~copied < ~count) {
                        copied = count;
                    }

                    System.arraycopy(this.readBuffer, (int) (this.position - this.readStart), buffer, offset, copied);
                    offset += copied;
                    count -= copied;
                    this.position += copied;
                }

                // A remainder larger than the read cache goes straight into buffer. The loop
                // repeats because a read may return fewer bytes than asked, and -1 means end of
                // file.
                if (~this.readBuffer.length > ~count) {
                    this.file.seek(this.position);
                    this.filePointer = this.position;

                    while (0 < count) {
                        int read = this.file.read(buffer, offset, count);
                        if (0 == ~read) {
                            break;
                        }

                        this.filePointer += read;
                        count -= read;
                        offset += read;
                        this.position += read;
                    }
                } else if (~count < -1) {
                    this.load();
                    copied = Math.min(count, this.readCount);
                    System.arraycopy(this.readBuffer, 0, buffer, offset, copied);
                    count -= copied;
                    offset += copied;
                    this.position += copied;
                }

                if (-1L != this.writeStart) {
                    // Bytes before the pending write range that are not in the file yet read as zero.
                    if (this.position < this.writeStart && ~count < -1) {
                        // Example: position 90, writeStart 100, offset 5 and count 20 give end 15,
                        // so ten zeros are written, position reaches 100 and count is 10.
                        int end = (int) (-this.position + this.writeStart) + offset;
                        if (~(offset + count) > ~end) {
                            end = offset + count;
                        }

                        while (offset < end) {
                            buffer[offset++] = 0;
                            ++this.position;
                            --count;
                        }
                    }

                    // Overlay the part of the requested range that is still pending in the write buffer.
                    long copyStart = -1L;
                    long copyEnd = -1L;
                    // copyEnd is the earlier of the request end and the pending end, and copyStart
                    // is the later of the two starts. Both use the saved request, so bytes already
                    // taken from the cache or file are overwritten by newer pending data.
                    if (this.writeCount + this.writeStart > startPosition && requested + startPosition >= this.writeCount + this.writeStart) {
                        copyEnd = this.writeCount + this.writeStart;
                    } else if (~this.writeStart > ~(requested + startPosition) && ~(this.writeCount + this.writeStart) <= ~(requested + startPosition)) {
                        copyEnd = requested + startPosition;
                    }

                    if (~startPosition >= ~this.writeStart && ~(startPosition + (long) requested) < ~this.writeStart) {
                        copyStart = this.writeStart;
                    } else if (~startPosition <= ~this.writeStart && startPosition < this.writeStart + (long) this.writeCount) {
                        copyStart = startPosition;
                    }

                    if (-1L < copyStart && copyEnd > copyStart) {
                        System.arraycopy(this.writeBuffer, (int) (copyStart - this.writeStart), buffer, (int) (copyStart - startPosition) + startOffset, (int) (copyEnd - copyStart));
                        // Only the bytes past the current position count as newly read, so count
                        // keeps what is still missing.
                        if (this.position < copyEnd) {
                            count = (int) ((long) count - (-this.position + copyEnd));
                            this.position = copyEnd;
                        }
                    }
                }
            } catch (IOException e) {
                // After a failed transfer the source pointer is unknown, so the next access must
                // seek again.
                this.filePointer = -1L;
                throw e;
            }

            // count now holds the bytes that could not be read.
            if (allowedShortfall < count) {
                throw new EOFException();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "en.F(" + offset + "," + (buffer != null ? "{...}" : "null") + "," + count + "," + allowedShortfall + ")");
        }
    }

    /**
     * The source is closed even when flush throws; the boolean argument is not used.
     */
    void close(boolean ignored)
            throws IOException {
        try {
            try {
                this.flush();
            } finally {
                this.file.close();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "en.K(" + ignored + ")");
        }
    }

    /**
     * Refills the read cache from the logical position, reading until the cache is full or the
     * file ends. Each single read asks for at most 200000000 bytes.
     */
    private void load()
            throws IOException {
        try {
            this.readCount = 0;
            int count;
            if (this.filePointer != this.position) {
                this.file.seek(this.position);
                this.filePointer = this.position;
            }

            for (this.readStart = this.position; this.readBuffer.length > this.readCount; this.readCount += count) {
                count = this.readBuffer.length - this.readCount;
                if (count > 200000000) {
                    count = 200000000;
                }

                count = this.file.read(this.readBuffer, this.readCount, count);
                // -1 marks end of file, and the cache keeps whatever was read so far.
                if (0 == ~count) {
                    break;
                }

                this.filePointer += count;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "en.A()");
        }
    }

    /**
     * Reads buffer.length bytes from the position with no shortfall allowed, so a short file
     * throws EOFException.
     */
    void readFully(boolean ignored, byte[] buffer) throws IOException {
        this.read(0, buffer, buffer.length, 0);
    }

    /**
     * Stores count bytes at the logical position and advances it, buffering them when they fit and
     * writing straight to the source otherwise.
     */
    void write(byte[] data, int offset, int count) throws IOException {
        try {
            try {
                long overlapStart;
                if (~this.length > ~(count + this.position)) {
                    this.length = count + this.position;
                }

                int fill;
                // A write that starts before writeStart or past the pending end flushes first; one
                // that starts exactly at the end extends the range.
                if (0L != ~this.writeStart && (this.writeStart > this.position || ~this.position < ~(this.writeCount + this.writeStart))) {
                    this.flush();
                }

                // When the write would overrun the buffer's capacity, the buffer is filled to
                // capacity, flushed, and the rest continues as a new range. Example: capacity 100,
                // writeStart 0, position 90 and count 30 give fill 10, then flush, leaving 20.
                if (~this.writeStart != 0L && this.writeBuffer.length + this.writeStart < this.position + count) {
                    fill = (int) ((long) this.writeBuffer.length - this.position + this.writeStart);
                    count -= fill;
                    System.arraycopy(data, offset, this.writeBuffer, (int) (this.position - this.writeStart), fill);
                    this.position += fill;
                    this.writeCount = this.writeBuffer.length;
                    this.flush();
                    offset += fill;
                }

                // Too large for the write buffer: write straight to the file.
                if (~this.writeBuffer.length > ~count) {
                    if (~this.position != ~this.filePointer) {
                        this.file.seek(this.position);
                        this.filePointer = this.position;
                    }

                    this.file.write(data, offset, count);
                    overlapStart = -1L;
                    // This uses the same overlap rule as flush, so the read cache is patched with
                    // the bytes sent directly.
                    if (this.readStart <= this.position && ~(this.readCount + this.readStart) < ~this.position) {
                        overlapStart = this.position;
                    } else if (~this.position >= ~this.readStart && ~(count + this.position) < ~this.readStart) {
                        overlapStart = this.readStart;
                    }

                    this.filePointer += count;
                    long overlapEnd = -1L;
                    if (this.position + count > this.readStart && ~(this.position + count) >= ~(this.readStart + this.readCount)) {
                        overlapEnd = count + this.position;
                    } else if (~(this.readStart + (long) this.readCount) < ~this.position && this.position + count >= this.readCount + this.readStart) {
                        overlapEnd = this.readCount + this.readStart;
                    }

                    if (~overlapStart < 0L && overlapEnd > overlapStart) {
                        System.arraycopy(data, (int) (-this.position + overlapStart + offset), this.readBuffer, (int) (-this.readStart + overlapStart), (int) (-overlapStart + overlapEnd));
                    }

                    this.position += count;
                    return;
                }

                // A zero or negative count leaves nothing to buffer.
                if (0 >= count) {
                    return;
                }

                if (this.writeStart == -1L) {
                    this.writeStart = this.position;
                }

                System.arraycopy(data, offset, this.writeBuffer, (int) (this.position - this.writeStart), count);
                this.position += count;
                // writeCount only grows, so rewriting earlier pending bytes keeps the range end.
                if (~this.writeCount > ~(-this.writeStart + this.position)) {
                    this.writeCount = (int) (-this.writeStart + this.position);
                }

            } catch (IOException e) {
                this.filePointer = -1L;
                throw e;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "en.H(" + (data != null ? "{...}" : "null") + "," + offset + "," + count + ")");
        }
    }


    /**
     * Moves only the logical position: pending writes stay buffered and the source seeks later.
     * Positions past length are accepted; only negatives fail.
     */
    void seek(long newPosition)
            throws IOException {
        if (newPosition < 0L) {
            throw new IOException("Invalid seek to " + newPosition + " in file " + this.getFile());
        } else {
            this.position = newPosition;
        }
    }
}
