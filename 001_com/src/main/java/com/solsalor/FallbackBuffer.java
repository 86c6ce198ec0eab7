/*
 * Sends each output operation to a ComponentRenderer fetched from a CacheManager, passing this
 * buffer's channel on every call. The renderer is kept in a static field, so the most recently
 * built instance decides which renderer all instances use, and reset2() clears it.
 */
package com.solsalor;

import java.awt.Component;

final class FallbackBuffer extends OutputBuffer {
    private final int channel;
    /**
     * Shared by every instance; each constructor replaces it.
     */
    private static ComponentRenderer delegate;

    FallbackBuffer(CacheManager fx, int channel) {
        delegate = fx.getRenderer((byte) 99);
        this.channel = channel;
    }

    public static void reset2() {
        delegate = null;
    }

    @Override
    int position() {
        return delegate.readByte((byte) 118,
                channel);
    }

    @Override
    void write() {
        delegate.fillArray(channel,
                buffer);
    }

    @Override
    void open(Component from) throws Exception {
        delegate.drawComponent(AudioSettings.sampleRate,
                (byte) -39, from, AudioSettings.stereo);
    }

    @Override
    void flush() {
        delegate.drawTile(channel,
                28544);
    }

    @Override
    void allocate(int sampleSize) throws Exception {
        // Requests larger than 32768 samples are rejected before they reach the renderer.
        if (sampleSize > 32768) {
            throw new IllegalArgumentException();
        }
        delegate.writeTile(channel,
                25349, sampleSize);
    }

    @Override
    void close() {
        delegate.writeByte((byte) 20,
                channel);
    }
}
