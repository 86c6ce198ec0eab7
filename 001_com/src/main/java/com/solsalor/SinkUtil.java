package com.solsalor;

final class SinkUtil {

    private SinkUtil() {
    }

    /**
     * Readies a stream for the next mixing walk: it is not processed yet and its clip's load starts
     * at zero; with children set, the same for every stream below it.
     */
    static void sinkFlush(boolean children, BufferNode stream) {
        stream.processed = false;
        if (stream.group != null) {
            stream.group.load = 0;
        }
        if (children) {
            for (BufferNode child = stream.getHead(); child != null; child = stream.getTail()) {
                sinkFlush(true, child);
            }
        }
    }
}
