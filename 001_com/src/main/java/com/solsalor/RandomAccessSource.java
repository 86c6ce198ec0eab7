/*
 * Wraps a RandomAccessFile and passes seeks, reads, writes, length and close straight to it,
 * keeping the File for getFile.
 */
package com.solsalor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file opened for reading and writing at any position, remembering which file it is.
 */
final class RandomAccessSource {

    private final File file;
    private final RandomAccessFile access;

    /**
     * The mode is RandomAccessFile's, such as "r" or "rw"; opening a missing file read-only
     * throws.
     */
    RandomAccessSource(File file, String mode) throws IOException {
        this.file = file;
        this.access = new RandomAccessFile(file, mode);
    }

    File getFile() {
        return this.file;
    }

    long length() throws IOException {
        return this.access.length();
    }

    void seek(long position) throws IOException {
        this.access.seek(position);
    }

    /**
     * Can return fewer than count bytes, or -1 at the end of the file.
     */
    int read(byte[] buffer, int offset, int count) throws IOException {
        return this.access.read(buffer, offset, count);
    }

    void write(byte[] buffer, int offset, int count) throws IOException {
        this.access.write(buffer, offset, count);
    }

    void close() throws IOException {
        this.access.close();
    }
}
