/*
 * Fetches the world list over a socket as a polled state machine: each pollConnection call
 * advances the stage held in ToneSynth.sampleCount (0 idle, 1 waiting for the socket, 2 waiting
 * for the two-byte length, 3 reading the payload) and returns -1 while more calls are needed.
 * Stage 1 sends a handshake and expects a zero reply byte. Failures go through fail, which closes
 * the stream, returns to stage 0 and stamps lastLoadTime so the next attempt waits 5 seconds. A
 * decoded payload fills World.worlds and resets the same state, also clearing attempts.
 */
package com.solsalor;

import java.io.IOException;
import java.net.Socket;

final class WorldListLoader {

    static World[] worldEntries = new World[14];
    static int loadIndex = 0;
    static String statusText = "Loading world list data";
    /**
     * Pending socket-open request; its flags read 1 when the socket is ready and 2 when opening
     * failed.
     */
    static QueueNode request;
    static SocketStream stream;
    /**
     * Start of the current attempt; pollConnection fails with 1000 once 30 seconds have passed
     * since it.
     */
    static long connectTime;
    /**
     * Time of the last success or failure; a new connection is opened only 5 seconds after it.
     */
    static long lastLoadTime;
    /**
     * Sent in the handshake only when BufferedRandomFile.debugEnabled is set; otherwise 0 is sent.
     */
    static int checksum;
    /**
     * Bytes of data filled so far during stage 3.
     */
    static int bytesRead;
    static byte[] data;
    /**
     * Failures since the last successful load; fail adds one and success clears it.
     */
    static int attempts;

    /**
     * Ends a failed world-list fetch: the connection is closed, the next call starts over once 5
     * seconds have passed, and the code is returned for the caller to show.
     */
    static int fail(int code) {
        if (stream != null) {
            stream.close();
            stream = null;
        }
        request = null;
        data = null;
        attempts++;
        // Back to stage 0, so the next poll after the 5-second wait reconnects.
        ToneSynth.sampleCount = 0;
        lastLoadTime = MonotonicClock.currentTimeMillis();
        return code;
    }

    // Releases the static world list data.
    public static void resetWorlds(boolean softReset) {
        try {
            worldEntries = null;
            if(softReset) {
                worldEntries = null;
            }
            statusText = null;
        } catch(RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "r.A(" + softReset + ")");
        }
    }

    static int pollConnection() {
        try {
            if (ToneSynth.sampleCount == 0) {
                // The complemented compare is true when now - 5000 < lastLoadTime, that is under 5
                // seconds since the last attempt; the call then returns 0 without connecting.
                if (~(MonotonicClock.currentTimeMillis() - 5000L) > ~WorldListLoader.lastLoadTime) return 0;
                WorldListLoader.request = GameShell.signLink.openSocket(Client.selectedHost, Client.serverPort);
                WorldListLoader.connectTime = MonotonicClock.currentTimeMillis();
                ToneSynth.sampleCount = 1;
            }
            // Checked on every call past the wait, so an attempt stuck at any stage is dropped 30
            // seconds after it was opened.
            if (30000L + WorldListLoader.connectTime < MonotonicClock.currentTimeMillis()) return WorldListLoader.fail(1000);
            if (1 == ToneSynth.sampleCount) {
                // ~flags == -3 means flags == 2, the failed open; any value other than 1 is still
                // pending and returns -1.
                if (-3 == ~WorldListLoader.request.flags) return WorldListLoader.fail(1001);
                if (1 != WorldListLoader.request.flags) return -1;
                else {
                    WorldListLoader.stream = new SocketStream((Socket) WorldListLoader.request.result, GameShell.signLink);
                    Network.outBuffer.pos = 0;
                    WorldListLoader.request = null;
                    int checksum = 0;
                    if (BufferedRandomFile.debugEnabled) checksum = WorldListLoader.checksum;
                    // Handshake: opcode 255 then the 4-byte checksum, five bytes in all.
                    Network.outBuffer.writeByte(255);
                    Network.outBuffer.writeInt(checksum);
                    WorldListLoader.stream.write(Network.outBuffer.data, 0, Network.outBuffer.pos);
                    // The audio outputs (slot 0, the sound system's; slot 1) are fed around the blocking read.
                    if (null != SoundSystem.output) SoundSystem.output.run();
                    if (null != BufferManager.loader && null != BufferManager.loader.tasks[1]) BufferManager.loader.tasks[1].run();
                    int read = WorldListLoader.stream.read();
                    if (null != SoundSystem.output) SoundSystem.output.run();
                    if (null != BufferManager.loader && null != BufferManager.loader.tasks[1]) BufferManager.loader.tasks[1].run();
                    // A nonzero reply byte is passed on as the failure code.
                    if (read != 0) return WorldListLoader.fail(read);
                    else {
                        ToneSynth.sampleCount = 2;
                    }
                }
            }
            // Stage 2 reads the big-endian length; for example bytes 0x01, 0x2C give 256 + 44 =
            // 300.
            if (-3 == ~ToneSynth.sampleCount) {
                if (2 > WorldListLoader.stream.available()) return -1;
                else {
                    // two-byte payload length
                    CacheDownloader.spriteOffset = WorldListLoader.stream.read();
                    CacheDownloader.spriteOffset <<= 8;
                    CacheDownloader.spriteOffset += WorldListLoader.stream.read();
                    ToneSynth.sampleCount = 3;
                    WorldListLoader.bytesRead = 0;//offset = 0
                    WorldListLoader.data = new byte[CacheDownloader.spriteOffset];
                }
            }
            if (-4 != ~ToneSynth.sampleCount) return -1;
            else {
                int available = WorldListLoader.stream.available();
                if (1 > available) return -1;
                else {
                    // Clamps the read to what remains so it never runs past the end of data; for
                    // example length 300, 250 read, 80 available reads 50.
                    if (available > -WorldListLoader.bytesRead + CacheDownloader.spriteOffset) available = CacheDownloader.spriteOffset - WorldListLoader.bytesRead;
                    WorldListLoader.stream.read(WorldListLoader.data, WorldListLoader.bytesRead, available);
                    WorldListLoader.bytesRead += available;
                    if (WorldListLoader.bytesRead < CacheDownloader.spriteOffset) return -1;
                    else {
                        // On success, the non-null worlds from firstId to lastId are packed into
                        // World.worlds in id order, in an array sized by World.count.
                        if (World.decode(4, WorldListLoader.data)) {
                            World.worlds = new World[World.count];
                            int index = 0;
                            for (int worldId = World.firstId; worldId <= World.lastId; worldId++) {
                                World world = World.get(91, worldId);
                                if (null != world) {
                                    World.worlds[index++] = world;
                                }
                            }
                            WorldListLoader.stream.close();
                            WorldListLoader.stream = null;
                            WorldListLoader.attempts = 0;
                            ToneSynth.sampleCount = 0;
                            WorldListLoader.data = null;
                            WorldListLoader.lastLoadTime = MonotonicClock.currentTimeMillis();
                            return 0;
                        } else return WorldListLoader.fail(1002);
                    }
                }
            }
        } catch (IOException ioexception) {
            // An I/O error in any stage fails with 1003.
            return WorldListLoader.fail(1003);
        }
    }
}
