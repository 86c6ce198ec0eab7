/*
 * Plays samples through a Java Sound SourceDataLine as signed 16-bit little-endian PCM. configure
 * must run first: it builds the format and the byte buffer, and notes whether any mixer name
 * contains soundmax. open then acquires and starts the line. Each write converts 256 samples, or
 * 512 when RenderUtil.redrawPending is set, which also selects two channels. flush and close act
 * on the same line.
 */
package com.solsalor;

import java.awt.Component;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

final class JavaSoundOutput extends ArrayHolder {
    private int bufferSize;
    private SourceDataLine sourceLine;
    private boolean soundmaxDetected = false;
    private AudioFormat format;
    private byte[] pcmBuffer;

    @Override
    void close() {
        if (null != sourceLine) {
            sourceLine.close();
            sourceLine = null;
        }
    }

    @Override
    void configure(Component unused) {
        Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
        if (null != mixerInfo) {
            for (int i = 0; ~i > ~mixerInfo.length; i++) {
                Mixer.Info mixer = mixerInfo[i];
                if (null != mixer) {
                    String name = mixer.getName();
                    if (null != name && name.toLowerCase().indexOf("soundmax") >= 0) soundmaxDetected = true;
                }
            }
        }
        format = new AudioFormat(AudioSettings.sampleRate, 16, RenderUtil.redrawPending ? 2 : 1, true, false);
        pcmBuffer = new byte[256 << (RenderUtil.redrawPending ? 2 : 1)];
    }

    @Override
    void open(int bufferSize) throws LineUnavailableException {
        try {
            // The requested size counts frames, and shifting by 1 or 2 turns it into bytes at 2 or
            // 4 bytes per frame.
            sourceLine = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSize << (RenderUtil.redrawPending ? 2 : 1)));
            sourceLine.open();
            sourceLine.start();
            this.bufferSize = bufferSize;
        } catch (LineUnavailableException e) {
            // ~x equals -2 only when x is 1, so the line is cleared and the exception rethrown
            // only when BitMath.bitCount returns 1.
            switch (~BitMath.bitCount(bufferSize, -125)) {
                case -2:
                    sourceLine = null;
                    throw e;
            }
            // retry with an adjusted buffer size
            open(Util.nextPowerOfTwo(bufferSize));
        }
    }

    @Override
    void flush() throws LineUnavailableException {
        sourceLine.flush();
        // SoundMAX mixers need the line to be reopened after a flush
        if (soundmaxDetected) {
            sourceLine.close();
            sourceLine = null;
            sourceLine = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSize << (RenderUtil.redrawPending ? 2 : 1)));
            sourceLine.open();
            sourceLine.start();
        }
    }

    @Override
    int position() {
        // Gives the frames still queued: free bytes are converted to frames and subtracted from
        // the opened size. For example, 1024 mono frames with 600 bytes free gives 1024 - 300 =
        // 724.
        return bufferSize - (sourceLine.available() >> (RenderUtil.redrawPending ? 2 : 1));
    }

    @Override
    void write() {
        int sampleCount = 256;
        if (RenderUtil.redrawPending) sampleCount <<= 1;
        for (int index = 0; index < sampleCount; index++) {
            int sample = samples[index];
            // clamp to the signed 24-bit range, then keep the upper 16 bits little-endian
            if ((sample + 8388608 & ~0xffffff) != 0) sample = 0x7fffff ^ sample >> 31;
            pcmBuffer[index * 2] = (byte) (sample >> 8);
            pcmBuffer[index * 2 + 1] = (byte) (sample >> 16);
        }
        sourceLine.write(pcmBuffer, 0, sampleCount << 1);
    }
}
