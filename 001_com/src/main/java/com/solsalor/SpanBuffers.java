package com.solsalor;

final class SpanBuffers
{
    static Buffer buffer;
    
    static String separator;
    
    static String cleanupMessage;
    
    static String tag;
    
    static String pending;
    static int[] table;
    static int lastIndex;
    static int counter;
    
    
    static
    {
        SpanBuffers.buffer = new Buffer(
                new byte[5000]);
        SpanBuffers.table = null;
        SpanBuffers.counter = 0;
        SpanBuffers.lastIndex = -1;
        SpanBuffers.cleanupMessage = "Memory after cleanup=";
        SpanBuffers.separator = "-";
        SpanBuffers.tag = "l";
        SpanBuffers.pending = null;
    }
    
    /**
     * Only the reference fields are dropped; lastIndex and counter keep their values. n appears
     * only in the error message.
     */
    public static void clearStatics(final int n) {
        try {
            SpanBuffers.separator = null;
            SpanBuffers.cleanupMessage = null;
            SpanBuffers.buffer = null;
            SpanBuffers.table = null;
            SpanBuffers.tag = null;
            SpanBuffers.pending = null;
        }
        catch (final RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "wb.B(" + n + ")");
        }
    }
}
