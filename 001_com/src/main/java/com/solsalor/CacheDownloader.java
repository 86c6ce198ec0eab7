/*
 * Downloads cache groups from the cache server over one socket and hands each finished group to
 * the RemoteArchive that asked for it. Callers register requests through putModel or storeModel,
 * cycle opens the connection, and processQueue sends request packets and rebuilds the responses.
 * Each request moves through static tables by state: urgent unsent in mainIndex, urgent sent in
 * tinyIndex, normal unsent in pendingQueue and pendingIndex, and normal sent in spareIndex, with
 * one counter per state. On reconnect, open moves every sent request back to an unsent state so
 * that it is asked for again on the new socket.
 */
package com.solsalor;

import java.io.IOException;
import java.util.zip.CRC32;

final class CacheDownloader {
    /**
     * Collects the 8-byte response header, or the one marker byte at the start of each later
     * chunk, across partial reads; pos counts the bytes received so far.
     */
    public static final Buffer headerBuffer;
    static final CRC32 crc;
    /**
     * Urgent requests not yet written to the socket, keyed by (archive << 16) + group;
     * requestCount tracks how many are here.
     */
    private static final NodeHashTable mainIndex;
    /**
     * Urgent requests already sent and awaiting data; completedCount tracks them, and processQueue
     * stops sending urgent requests once it reaches 400.
     */
    private static final NodeHashTable tinyIndex;
    /**
     * Normal requests not yet sent, in send order; pendingIndex holds the same nodes by key, and
     * queuedCount counts them.
     */
    private static final NodeQueue pendingQueue;
    /**
     * Normal requests already sent and awaiting data, counted by loadedCount.
     */
    private static final NodeHashTable spareIndex;
    private static final NodeHashTable pendingIndex;
    /**
     * Set when urgent requests were waiting at the start of a pass, which lowers the cap on normal
     * requests in flight from 400 to 200.
     */
    public static boolean useSmallBatch;
    public static long lastTickTime;
    /**
     * Null whenever there is no live connection; every failure path closes it and sets it to null,
     * which makes cycle reconnect.
     */
    public static SocketStream fileStore;
    /**
     * Milliseconds since data last arrived; once it passes 30000, processQueue drops the
     * connection.
     */
    public static int idleTime;
    /**
     * Zero means bytes are read as they arrive; otherwise every received byte is XORed with it,
     * and open sends it to the server.
     */
    public static byte xorKey;
    public static volatile int errorCount;
    /**
     * Request whose response is arriving now; while it is null, the next bytes begin a fresh
     * 8-byte header.
     */
    public static ArchiveRequest currentNode;
    /**
     * Indexed by archive id; holds models that are waiting for the master index, and storeModel
     * fills it.
     */
    static final RemoteArchive[] archives = new RemoteArchive[256];
    public static int queuedCount;
    public static int loadedCount;
    public static int requestCount;
    /**
     * Offset inside the current 512-byte chunk, with the response header counted in it; 0 means a
     * marker byte comes next.
     */
    public static int chunkPos;
    public static int completedCount;
    public static Buffer currentBuffer;
    /**
     * True when currentNode was found in tinyIndex, so completion decrements completedCount rather
     * than loadedCount.
     */
    public static boolean fromMain;
    static String closeTag;
    static AbstractSprite[] sprites;
    static int pendingSpriteId;
    static int alphaLimit;
    static int frameCount;
    static int frameIndex;
    static int activeSprite;
    static int spriteOffset;
    static volatile int failureState;

    static {
        headerBuffer = new Buffer(8);
        crc = new CRC32();
        mainIndex = new NodeHashTable(4096);
        tinyIndex = new NodeHashTable(32);
        pendingQueue = new NodeQueue();
        spareIndex = new NodeHashTable(4096);
        pendingIndex = new NodeHashTable(4096);
        useSmallBatch = false;
        xorKey = (byte)0;
        errorCount = 0;
        completedCount = 0;
        closeTag = ")</col>";
        sprites = null;
        pendingSpriteId = -1;
        alphaLimit = 255;
        frameCount = 0;
        frameIndex = 0;
        activeSprite = -1;
        spriteOffset = 0;
        failureState = 0;
    }

    private static QueueNode connecting;

    /**
     * Run once a cycle: opens the connection to the cache server (the picked host, on the server
     * port) while there is none, then sends what is queued and takes in what has arrived. A
     * refused or failed connection is counted in errorCount and tried again on a later cycle.
     */
    static void cycle(boolean loggedIn) {
        if (fileStore == null) {
            if (connecting == null) {
                connecting = GameShell.signLink.openSocket(Client.selectedHost, Client.serverPort);
            }
            // Flags 0 means the attempt is still pending, 1 means success with the Socket in
            // result, and any other value means failure.
            if (connecting.flags == 0) {
                return;
            }
            QueueNode opened = connecting;
            // Cleared before the result is checked, so after a failure the next cycle starts a new
            // attempt.
            connecting = null;
            if (opened.flags != 1) {
                errorCount++;
                return;
            }
            try {
                open(loggedIn, new SocketStream((java.net.Socket) opened.result, GameShell.signLink));
            } catch (IOException e) {
                errorCount++;
                return;
            }
        }
        processQueue();
    }

    public static void clear() {
        CacheDownloader.sprites = null;
        CacheDownloader.closeTag = null;
    }

    static boolean processQueue() {
        long now = MonotonicClock.currentTimeMillis();
        // The gap is capped at 200 ms, so a long stall between calls adds at most 200 to idleTime,
        // not the whole wait.
        int delta = (int) (now - lastTickTime);
        lastTickTime = now;
        if (delta > 200) {
            delta = 200;
        }
        idleTime += delta;
        // With nothing queued or in flight the pass succeeds even with no connection.
        if (loadedCount == 0 && completedCount == 0 && queuedCount == 0 && requestCount == 0) {
            return true;
        }
        if (fileStore == null) {
            return false;
        }
        try {
            if (idleTime > 30000) {
                throw new IOException();
            }
            Buffer buffer;
            int bytesToRead;
            int bytesAvailable;
            int batchSize;
            RemoteArchive model;
            int headerLength;
            int headerRead;
            int j;
            ArchiveRequest node;
            int headerSize;
            int archiveIndex;
            int checksum;
            // Decided before the loop below drains mainIndex, so it reflects whether any urgent
            // request was waiting at the start of this pass.
            useSmallBatch = requestCount > 0;
            while (completedCount < 400 && requestCount > 0) {
                node = (ArchiveRequest) mainIndex.poll();
                buffer = new Buffer(4);
                // Each request is 4 bytes: opcode 1 for urgent or 0 for normal, then the 24-bit
                // key.
                buffer.writeByte(1);
                buffer.writeInt24((int) node.hash);
                fileStore.write(buffer.data, 0, 4);
                tinyIndex.put(node, node.hash);
                completedCount += 1;
                requestCount--;
            }
            int safeIterationLimit = 400;
            if (useSmallBatch) {
                safeIterationLimit = 200;
            }
            // Normal requests are sent only while fewer than the cap are in flight; the rest wait
            // in pendingQueue for later passes.
            for (; loadedCount < safeIterationLimit && queuedCount > 0; queuedCount--) {
                node = (ArchiveRequest) pendingQueue.pollFirst();
                buffer = new Buffer(4);
                buffer.writeByte(0);
                buffer.writeInt24((int) node.hash);
                fileStore.write(buffer.data, 0, 4);
                // Removes the node from pendingQueue only; it is then tracked in spareIndex until
                // its data is complete.
                node.unlink2();
                spareIndex.put(node, node.hash);
                loadedCount += 1;
            }
            // At most 400 read steps per call; each step reads a header piece, a marker byte, or
            // up to one chunk's worth of data.
            for (int attempt = 0; 400 > attempt; attempt++) {
                int available = fileStore.available();
                if (available < 0) {
                    throw new IOException();
                }
                if (available == 0) {
                    // No data waiting is normal and ends the pass without touching idleTime.
                    return true;
                }
                idleTime = 0;
                headerLength = 0;
                if (null != currentNode) {
                    if (chunkPos == 0) {
                        headerLength = 1;
                    }
                } else {
                    headerLength = 8;
                }
                if (headerLength > 0) {
                    // Reads only what the header still lacks, and no more than is available, so a
                    // header can span several calls.
                    headerRead = headerLength - headerBuffer.pos;
                    if (headerRead > available) {
                        headerRead = available;
                    }
                    fileStore.read(headerBuffer.data, headerBuffer.pos, headerRead);
                    if (0 != xorKey) {
                        for (j = 0; j < headerRead; j++) {
                            headerBuffer.data[j + headerBuffer.pos] ^= xorKey;
                        }
                    }
                    headerBuffer.pos += headerRead;
                    // Complement reverses the order, so this holds when pos >= headerLength, that
                    // is, when the header or marker is complete.
                    if (~headerBuffer.pos <= ~headerLength) {
                        int archiveId;
                        int groupId;
                        int compression;
                        int length;
                        long key;
                        if (currentNode == null) {
                            headerBuffer.pos = 0;
                            // Header layout: 1 byte archive, 2 bytes group, 1 byte compression, 4
                            // bytes length, read with pos reset to 0.
                            archiveId = headerBuffer.readUnsignedByte();
                            groupId = headerBuffer.readUnsignedShort();
                            compression = headerBuffer.readUnsignedByte();
                            length = headerBuffer.readInt();
                            key = ((long) archiveId << 16) + groupId;
                            node = (ArchiveRequest) tinyIndex.get(key);
                            fromMain = true;
                            if (node == null) {
                                node = (ArchiveRequest) spareIndex.get(key);
                                fromMain = false;
                            }
                            if (null == node) {
                                // A response for a key that was never requested breaks the stream,
                                // so the connection is dropped.
                                throw new IOException();
                            }
                            currentNode = node;
                            // A compressed group carries 4 more bytes than the length field
                            // covers.
                            headerSize = 9;
                            if (compression == 0) {
                                headerSize = 5;
                            }
                            // Buffer size is payload + header + the request's trailing size,
                            // computed in long to reject overflow. With compression 0, length 100
                            // and size 2, that gives 107 bytes, of which 105 are filled.
                            long totalSize = (long) length + headerSize + currentNode.size;
                            if (length < 0 || totalSize < 0L || totalSize > Integer.MAX_VALUE) {
                                throw new IOException();
                            }
                            currentBuffer = new Buffer((int) totalSize);
                            currentBuffer.writeByte(compression);
                            currentBuffer.writeInt(length);
                            // The 8 header bytes count toward the first 512-byte chunk, so that
                            // chunk holds 504 more data bytes.
                            chunkPos = 8;
                            headerBuffer.pos = 0;
                        } else if (chunkPos == 0) {
                            // every 512-byte chunk after the first starts with a 0xff marker
                            if (headerBuffer.data[0] == -1) {
                                headerBuffer.pos = 0;
                                chunkPos = 1;
                            } else {
                                // With no marker, currentNode is dropped but the counters are
                                // unchanged.
                                currentNode = null;
                            }
                        }
                    }
                } else {
                    // The trailing currentNode.size bytes of the buffer are never filled from the
                    // socket.
                    bytesToRead = currentBuffer.data.length - currentNode.size;
                    bytesAvailable = 512 - chunkPos;
                    // Reads stop at the chunk end, the end of the group, or the bytes available,
                    // whichever comes first.
                    if (bytesAvailable > bytesToRead - currentBuffer.pos) {
                        bytesAvailable = bytesToRead - currentBuffer.pos;
                    }
                    if (bytesAvailable > available) {
                        bytesAvailable = available;
                    }
                    fileStore.read(currentBuffer.data, currentBuffer.pos, bytesAvailable);
                    if (xorKey != 0) {
                        for (batchSize = 0; bytesAvailable > batchSize; batchSize++) {
                            currentBuffer.data[currentBuffer.pos + batchSize] ^= xorKey;
                        }
                    }
                    chunkPos += bytesAvailable;
                    currentBuffer.pos += bytesAvailable;
                    if (currentBuffer.pos == bytesToRead) {
                        // archive 255, group 255 holds the master index
                        if (currentNode.hash == 16711935L) {
                            Client.masterIndex = currentBuffer;
                            for (archiveIndex = 0; archiveIndex < 256; archiveIndex++) {
                                model = archives[archiveIndex];
                                if (model != null) {
                                    RemoteArchive.apply(model, Client.masterIndex, archiveIndex);
                                }
                            }
                        } else {
                            crc.reset();
                            // The CRC covers the rebuilt header and payload, which is every filled
                            // byte.
                            crc.update(currentBuffer.data, 0, bytesToRead);
                            checksum = (int) crc.getValue();
                            // checksum holds the value passed as priority to putModel.
                            if (checksum != currentNode.checksum) {
                                try {
                                    fileStore.close();
                                } catch (Exception exception) {
                                }
                                // 255 * random + 1 lies in [1, 256), so the int is 1..255 and the
                                // byte is nonzero, which turns on XOR decoding after the
                                // reconnect.
                                xorKey = (byte) (int) (255.0 * Math.random() + 1.0);
                                fileStore = null;
                                return false;
                            }
                            errorCount = 0;
                            // The low 16 bits of the key give the group; the third argument is
                            // true when the archive byte of the key is 255.
                            currentNode.model.store(currentBuffer.data, (int) (currentNode.hash & 0xffffL), (currentNode.hash & 0xff0000L) == 16711680L, fromMain);
                        }
                        currentNode.unlink();
                        currentNode = null;
                        chunkPos = 0;
                        // Frees a slot in the matching in-flight count so the next pass can send
                        // another request of that kind.
                        if (!fromMain) {
                            loadedCount--;
                        } else {
                            completedCount--;
                        }
                        currentBuffer = null;
                    } else if (chunkPos == 512) {
                        chunkPos = 0;
                    }
                }
            }
            return true;
        } catch (IOException ioexception) {
            try {
                fileStore.close();
            } catch (Exception exception) {
            }
            // I/O errors, timeouts and protocol errors all end here; the next cycle reconnects and
            // open requeues the in-flight requests.
            errorCount++;
            fileStore = null;
            return false;
        }
    }

    /**
     * Sends opcode 2 when flag is true and 3 otherwise, with a zero 24-bit value; a write failure
     * drops the connection and sets failureState to -2.
     */
    static void writeHeader(boolean flag) {
        if (null != fileStore) {
            try {
                Buffer buffer = new Buffer(4);
                if (flag) {
                    buffer.writeByte(2);
                } else {
                    buffer.writeByte(3);
                }
                buffer.writeInt24(0);
                fileStore.write(buffer.data, 0, 4);
            } catch (IOException ioexception) {
                try {
                    fileStore.close();
                } catch (Exception exception) {
                }
                errorCount++;
                failureState = -2;
                fileStore = null;
            }
        }
    }

    static void storeModel(RemoteArchive model, int id) {
        if (Client.masterIndex != null) {
            RemoteArchive.apply(model, Client.masterIndex, id);
        } else {
            // Until the master index arrives, it is requested urgently and the model is parked in
            // archives. Parked models are applied when the index completes.
            putModel(true, (RemoteArchive) null, 0, (byte) 0, 255, 255);
            // Parked models are applied when the master index completes in processQueue.
            archives[id] = model;
        }
    }

    /**
     * Takes over the new stream and resets reading state, so a response cut off on the old socket
     * is discarded.
     */
    static void open(boolean flag, SocketStream file) {
        if (null != CacheDownloader.fileStore) {
            try {
                CacheDownloader.fileStore.close();
            } catch (Exception exception) {
            }
        }
        CacheDownloader.fileStore = file;
        writeHeader(flag);
        headerBuffer.pos = 0;
        currentNode = null;
        ArchiveRequest node;
        // Sent urgent requests go back to mainIndex, and the counters move with them so that their
        // sums stay the same.
        while ((node = (ArchiveRequest) tinyIndex.poll()) != null) {
            mainIndex.put(node, node.hash);
            requestCount++;
            completedCount--;
        }
        while ((node = (ArchiveRequest) spareIndex.poll()) != null) {
            // addFirst puts re-sent normal requests ahead of ones that were never sent.
            pendingQueue.addFirst(node);
            pendingIndex.put(node, node.hash);
            queuedCount++;
            loadedCount--;
        }
        // A nonzero key is sent as opcode 4 so that later bytes from the server are XORed with it.
        if (xorKey != 0 && CacheDownloader.fileStore != null) {
            try {
                Buffer buffer = new Buffer(4);
                buffer.writeByte(4);
                buffer.writeByte(xorKey);
                buffer.writeShort(0);
                CacheDownloader.fileStore.write(buffer.data, 0, 4);
            } catch (IOException ioexception) {
                try {
                    CacheDownloader.fileStore.close();
                } catch (Exception exception) {
                }
                failureState = -2;
                errorCount++;
                CacheDownloader.fileStore = null;
            }
        }
        idleTime = 0;
        // Resetting these keeps the first processQueue pass from counting the time spent
        // connecting as idle.
        lastTickTime = MonotonicClock.currentTimeMillis();
    }

    /**
     * Key is (modelId << 16) + archiveId; a request already urgent, in either state, is ignored.
     */
    static void putModel(boolean queue, RemoteArchive model, int priority, byte flags, int modelId, int archiveId) {
        long key = ((long) modelId << 16) + archiveId;
        if (mainIndex.get(key) == null && tinyIndex.get(key) == null) {
            ArchiveRequest node = (ArchiveRequest) pendingIndex.get(key);
            if (node != null) {
                // An unsent normal request is promoted to urgent when queue is true; otherwise the
                // call changes nothing.
                if (queue) {
                    node.unlink2();
                    mainIndex.put(node, key);
                    queuedCount--;
                    requestCount++;
                }
            } else {
                // A normal request already in flight is not duplicated; an urgent call still
                // creates a new node.
                if (!queue && spareIndex.get(key) != null) {
                    return;
                }
                ArchiveRequest newNode = new ArchiveRequest();
                newNode.checksum = priority;
                newNode.model = model;
                newNode.size = flags;
                if (!queue) {
                    pendingQueue.addLast(newNode);
                    pendingIndex.put(newNode, key);
                    queuedCount++;
                } else {
                    mainIndex.put(newNode, key);
                    requestCount++;
                }
            }
        }
    }

    static void touch(int modelId, int archiveId) {
        // Key is (archiveId << 16) + modelId; only a normal request not yet sent is moved to the
        // front of pendingQueue.
        long key = (long) modelId + ((long) archiveId << 16);
        ArchiveRequest node = (ArchiveRequest) pendingIndex.get(key);
        if (node != null) {
            pendingQueue.addFirst(node);
        }
    }

    int getStatus() {
        return 0;
    }

    /**
     * With finished set, opcode 2 is sent before the socket is closed.
     */
    void close(boolean finished) {
        try {
            if (finished) {
                writeHeader(true);
            }
            if (fileStore != null) {
                fileStore.close();
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "jb.D(" + finished + ")");
        }
    }
}
