package com.solsalor;

/**
 * One voice in the mixing tree: it plays an AudioClip's 8-bit samples at a rate, volume and pan,
 * ramping the volume where asked and looping between the clip's loop points.
 *
 * <p>The members keep the names the mixer calls them by: getData is the rate (source samples per
 * output sample, 65536 being the clip's own speed), getOffset the volume (256 is full scale) and
 * getLength the pan (0 left, 8192 centre, 16384 right).
 */
final class SoundBuffer extends BufferNode {

    private final AudioClip clip;
    private int rate;
    private int pan;
    // The volume in 1/65536 steps while a ramp runs; target is where the ramp ends.
    private int volume;
    private int target;
    private int rampStep;
    private int rampLeft;
    // Play position in 1/65536 source samples.
    private long position;
    // Loops still to play: -1 loops forever.
    private int loops;
    private boolean stopAtRampEnd;
    private boolean done;

    private SoundBuffer(AudioClip clip, int rate, int volume, int pan) {
        this.clip = clip;
        this.group = clip;
        this.rate = rate;
        this.volume = volume << 16;
        this.target = volume << 16;
        this.pan = pan;
    }

    static SoundBuffer create(AudioClip clip, int rate, int volume, int pan) {
        if (clip == null || clip.samples == null || clip.samples.length == 0) {
            return null;
        }
        return new SoundBuffer(clip, rate, volume, pan);
    }

    int getData() {
        return rate;
    }

    int getOffset() {
        return target >> 16;
    }

    int getLength() {
        return pan;
    }

    void setLoops(int loops) {
        this.loops = loops;
    }

    void setPitch(int rate) {
        this.rate = rate;
    }

    // Moves the play position to sample index at, counted from the clip's start and kept within the
    // clip (MathUtil.clamp takes the high bound, the value, 0 and the low bound).
    void setPosition(int at) {
        position = (long) MathUtil.clamp(clip.samples.length - 1, at, (byte) 0, 0) << 16;
    }

    // Ramps the volume from where it is to volume over samples output samples.
    void setRange(int samples, int volume) {
        target = volume << 16;
        ramp(samples);
    }

    // Fades out over samples output samples, then ends.
    void setRate(int samples) {
        target = 0;
        stopAtRampEnd = true;
        if (samples <= 0) {
            volume = 0;
            done = true;
            return;
        }
        ramp(samples);
    }

    private void ramp(int samples) {
        if (samples <= 0) {
            volume = target;
            rampLeft = 0;
        } else {
            rampLeft = samples;
            rampStep = (target - volume) / samples;
        }
    }

    boolean isActive() {
        return !done;
    }

    @Override
    BufferNode getHead() {
        return null;
    }

    @Override
    BufferNode getTail() {
        return null;
    }

    // Mixing an 8-bit voice costs one unit of the output's walk.
    @Override
    int getPosition() {
        return done ? 0 : 1;
    }

    @Override
    void fill(int[] buffer, int offset, int length) {
        run(buffer, offset, length);
    }

    @Override
    void skip(int length) {
        run(null, 0, length);
    }

    // Advances length output frames; with buffer set, adds them into it from frame offset (left and
    // right interleaved in stereo).
    private void run(int[] buffer, int offset, int length) {
        byte[] samples = clip.samples;
        boolean looped = clip.end > clip.start && loops != 0;
        long loopStart = (long) clip.start << 16;
        long loopEnd = (long) clip.end << 16;
        long end = (long) samples.length << 16;
        boolean stereo = AudioSettings.stereo;
        for (int i = 0; i < length && !done; i++) {
            if (looped && position >= loopEnd) {
                position -= loopEnd - loopStart;
                if (loops > 0) {
                    loops--;
                    looped = loops != 0;
                }
            }
            if (position >= end || position < 0) {
                done = true;
                break;
            }
            if (buffer != null) {
                int at = (int) (position >> 16);
                int s0 = samples[at];
                int s1 = at + 1 < samples.length ? samples[at + 1] : s0;
                int frac = (int) (position & 0xffff);
                // Linear interpolation between neighbours, then the 8-bit sample is lifted to the
                // output's 24-bit range by the volume (256 is full scale).
                int s = (s0 << 8) + ((s1 - s0) * frac >> 8);
                int v = volume >> 16;
                if (stereo) {
                    int left = v * (16384 - pan) >> 13;
                    int right = v * pan >> 13;
                    buffer[2 * (offset + i)] += s * left;
                    buffer[2 * (offset + i) + 1] += s * right;
                } else {
                    buffer[offset + i] += s * v;
                }
            }
            position += rate;
            if (rampLeft > 0) {
                volume += rampStep;
                if (--rampLeft == 0) {
                    volume = target;
                    if (stopAtRampEnd) {
                        done = true;
                    }
                }
            }
        }
        if (done) {
            rampLeft = 0;
            // A voice that has played out leaves the mixer it was added to.
            unlink2();
        }
    }
}
