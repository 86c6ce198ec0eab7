package com.solsalor;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A connection to the server over a socket that the sign link opened. Reads block until the
 * bytes asked for have arrived; an end of stream is an IOException. Once closed, reads and
 * writes do nothing and nothing is available.
 */
final class SocketStream {
    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private volatile boolean closed;

    SocketStream(Socket socket, CacheManager signLink) throws IOException {
        this.socket = socket;
        socket.setSoTimeout(30000);
        socket.setTcpNoDelay(true);
        this.in = socket.getInputStream();
        this.out = socket.getOutputStream();
    }

    int read() throws IOException {
        if (closed) {
            return 0;
        }
        int value = in.read();
        if (value < 0) {
            throw new EOFException();
        }
        return value;
    }

    void read(byte[] dst, int offset, int length) throws IOException {
        if (closed) {
            return;
        }
        while (length > 0) {
            int count = in.read(dst, offset, length);
            if (count <= 0) {
                throw new EOFException();
            }
            offset += count;
            length -= count;
        }
    }

    int available() throws IOException {
        return closed ? 0 : in.available();
    }

    void write(byte[] src, int offset, int length) throws IOException {
        if (closed) {
            return;
        }
        out.write(src, offset, length);
        out.flush();
    }

    void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
