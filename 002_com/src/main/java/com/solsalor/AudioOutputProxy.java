/*
 * Forwards each ArrayHolder audio operation to an AudioBackend obtained from an AudioDevice,
 * tagging stream calls with this instance's streamId and passing the inherited samples on write.
 * The backend is held in a static field, so the backend stored by the most recent constructor
 * serves every instance.
 */
package com.solsalor;

import java.awt.Component;

final class AudioOutputProxy extends ArrayHolder {
    private static AudioBackend delegate;
    private final int streamId;

    AudioOutputProxy(AudioDevice audioOutput, int id) {
        delegate = audioOutput.getBackend((byte) 99);
        streamId = id;
    }

    public static void clearDelegate() {
        delegate = null;
    }

    @Override
    int position() {
        return delegate.streamPosition((byte) 118, streamId);
    }

    @Override
    void write() {
        delegate.writeStream(streamId, samples);
    }

    @Override
    void configure(Component component) throws Exception {
        delegate.initialize(AudioSettings.sampleRate, (byte) -39, component, AudioSettings.stereo);
    }

    @Override
    void flush() {
        delegate.flushStream(streamId, 28544);
    }

    @Override
    void open(int bufferSize) throws Exception {
        // Sizes above 32768 are rejected before the backend is reached.
        if (bufferSize > 32768) throw new IllegalArgumentException();
        delegate.openStream(streamId, 25349, bufferSize);
    }

    @Override
    void close() {
        delegate.closeStream((byte) 20, streamId);
    }
}
