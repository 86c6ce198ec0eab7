package com.solsalor;

import java.util.Random;

/**
 * One synthesised tone of a sound effect: an oscillator whose frequency and loudness follow
 * envelopes over the tone's length, with optional vibrato and tremolo, up to ten harmonics and an
 * echo. startMs is the tone's length and lengthMs its delay into the effect, as SoundBuilder mixes
 * them. decode gives 16-bit samples at 22050 Hz.
 *
 * <p>The record: the pitch envelope (its form byte, non-zero, names the waveform: 1 square, 2
 * sine, 3 saw, 4 noise; its ends are in Hz), the volume envelope (ends 0 to 32768), then a byte
 * that is 0 or starts the vibrato's rate (Hz) and depth (Hz) envelopes, the same for the tremolo's
 * rate (Hz) and depth (0 to 32768 of the volume); then harmonics, each an unsigned byte volume (per
 * cent of the tone, 0 ends the list), a signed short pitch (tenths of a semitone) and an unsigned
 * short delay (ms); the echo's delay (ms, unsigned short) and volume (per cent, byte); the length
 * and delay (ms, unsigned shorts). An envelope is its form byte, two ints (start and end), a
 * segment count byte and per segment two unsigned shorts: where it ends (of 65536 of the tone) and
 * its level (of 65536 from start to end), the first level holding from the tone's start. With no
 * segments it moves from start to end evenly.
 */
final class SoundPiece {

    private static final int RATE = 22050;

    private Envelope pitch;
    private Envelope volume;
    private Envelope vibratoRate;
    private Envelope vibratoDepth;
    private Envelope tremoloRate;
    private Envelope tremoloDepth;
    private final int[] harmonicVolumes = new int[10];
    private final int[] harmonicPitches = new int[10];
    private final int[] harmonicDelays = new int[10];
    private int echoDelay;
    private int echoVolume;
    int startMs;
    int lengthMs;

    void read(Buffer b) {
        pitch = new Envelope(b);
        volume = new Envelope(b);
        if (b.readUnsignedByte() != 0) {
            --b.pos;
            vibratoRate = new Envelope(b);
            vibratoDepth = new Envelope(b);
        }
        if (b.readUnsignedByte() != 0) {
            --b.pos;
            tremoloRate = new Envelope(b);
            tremoloDepth = new Envelope(b);
        }
        for (int i = 0; i < 10; i++) {
            int v = b.readUnsignedByte();
            if (v == 0) {
                break;
            }
            harmonicVolumes[i] = v;
            harmonicPitches[i] = b.readShort();
            harmonicDelays[i] = b.readUnsignedShort();
        }
        echoDelay = b.readUnsignedShort();
        echoVolume = b.readUnsignedByte();
        startMs = b.readUnsignedShort();
        lengthMs = b.readUnsignedShort();
    }

    /**
     * The tone as count samples lasting ms milliseconds, each within -32768..32767. With no
     * harmonics the oscillator sounds once at full volume.
     */
    int[] decode(int count, int ms) {
        int[] out = new int[Math.max(count, 0)];
        if (count <= 0 || ms <= 0) {
            return out;
        }
        double[] mix = new double[count];
        boolean any = false;
        for (int h = 0; h < 10 && harmonicVolumes[h] != 0; h++) {
            any = true;
            voice(mix, count, harmonicVolumes[h] / 100.0, Math.pow(2.0, harmonicPitches[h] / 120.0), harmonicDelays[h] * RATE / 1000);
        }
        if (!any) {
            voice(mix, count, 1.0, 1.0, 0);
        }
        if (echoDelay > 0 && echoVolume > 0) {
            int delay = echoDelay * RATE / 1000;
            for (int i = delay; i < count; i++) {
                mix[i] += mix[i - delay] * echoVolume / 100.0;
            }
        }
        for (int i = 0; i < count; i++) {
            out[i] = MathUtil.clamp(32767, (int) mix[i], (byte) 0, -32768);
        }
        return out;
    }

    // Adds one oscillator, its frequency scaled by ratio, starting delay samples in.
    private void voice(double[] mix, int count, double gain, double ratio, int delay) {
        Random noise = new Random(0L);
        double phase = 0.0;
        double vibratoPhase = 0.0;
        double tremoloPhase = 0.0;
        for (int i = delay; i < count; i++) {
            double t = (double) i / count;
            double frequency = pitch.at(t) * ratio;
            if (vibratoRate != null) {
                frequency += wave(vibratoRate.form, vibratoPhase, noise) * vibratoDepth.at(t);
                vibratoPhase += vibratoRate.at(t) / RATE;
            }
            double amplitude = volume.at(t);
            if (tremoloRate != null) {
                amplitude *= 1.0 - tremoloDepth.at(t) / 32768.0 * (1.0 - wave(tremoloRate.form, tremoloPhase, noise)) / 2.0;
                tremoloPhase += tremoloRate.at(t) / RATE;
            }
            mix[i] += wave(pitch.form, phase, noise) * amplitude * gain;
            phase += frequency / RATE;
        }
    }

    // The waveform at phase (in turns), from -1 to 1.
    private static double wave(int form, double phase, Random noise) {
        double p = phase - Math.floor(phase);
        switch (form) {
            case 1:
                return p < 0.5 ? 1.0 : -1.0;
            case 2:
                return Math.sin(2.0 * Math.PI * p);
            case 3:
                return 2.0 * p - 1.0;
            case 4:
                return noise.nextDouble() * 2.0 - 1.0;
            default:
                return 0.0;
        }
    }

    private static final class Envelope {

        final int form;
        final int start;
        final int end;
        final int[] ends;
        final int[] levels;

        Envelope(Buffer b) {
            form = b.readUnsignedByte();
            start = b.readInt();
            end = b.readInt();
            int segments = b.readUnsignedByte();
            ends = new int[segments];
            levels = new int[segments];
            for (int i = 0; i < segments; i++) {
                ends[i] = b.readUnsignedShort();
                levels[i] = b.readUnsignedShort();
            }
        }

        // The value at share t (0 to 1) of the tone: straight lines between the segments' ends.
        double at(double t) {
            double share;
            if (ends.length == 0) {
                share = t;
            } else {
                double x = t * 65536.0;
                double fromX = 0.0;
                double fromLevel = levels[0];
                share = levels[ends.length - 1] / 65536.0;
                for (int i = 0; i < ends.length; i++) {
                    if (x <= ends[i]) {
                        double span = ends[i] - fromX;
                        double level = span <= 0.0 ? levels[i] : fromLevel + (levels[i] - fromLevel) * (x - fromX) / span;
                        share = level / 65536.0;
                        break;
                    }
                    fromX = ends[i];
                    fromLevel = levels[i];
                }
            }
            return start + (end - start) * share;
        }
    }
}
