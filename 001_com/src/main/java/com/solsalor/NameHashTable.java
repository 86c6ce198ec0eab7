package com.solsalor;

final class NameHashTable {
    static boolean enabled = true;
    int width;
    int extra;
    int height;
    int bitDepth;
    static int counter = 0;
    static SampleRecorder recorder;

    static {
        // The cursor sampler the game tick resets (under its lock) is there from the start, also for
        // a client that runs without a window; Client's start swaps in one that it runs on a thread.
        recorder = new SampleRecorder();
    }

    static short limit = 256;
    static int offset = 0;
    static int count = 0;
    static boolean dirty = false;

    static void removeEntry(String name) {
        Network.outBuffer.writeOpcode(188);
        Network.outBuffer.writeByte(69);
        Network.outBuffer.writeLong(NameEncoder.stringToLong(name));
    }

    public static void reset(byte code) {
        try {
            recorder = null;
            if(code != 121) {
                recorder = null;
            }
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "od.A(" + code + ")");
        }
    }
}
