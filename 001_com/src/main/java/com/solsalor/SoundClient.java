package com.solsalor;

/**
 * The music player: it walks a MidiSequence in time with the output and starts, shapes and ends
 * the voices (SoundNodes) that its SoundStream mixes, each playing its instrument's sample for the
 * key at the note's pitch.
 *
 * <p>Per channel it keeps the program, the controllers (volume, pan, expression, sustain, pitch
 * bend) and the retrigger clock SoundStream runs: with flag 4 of channelFlags set (controller 80 at
 * 64 or above), a held voice restarts its sample each time the clock, channelRates per second in
 * 2^20 units (controllers 16/48, 1/64 Hz steps), completes a turn; with channelStereo set
 * (controllers 17/49) the restart cross-fades and begins at that share (of 2^14) of the sample.
 */
final class SoundClient extends BufferNode {

    // The ramp that shapes a voice in steps of a hundredth of a second, and the release length.
    private static final int RELEASE_STEPS = 10;

    // The client's music player, once the audio output runs.
    static SoundClient player;

    final int[] channelFlags = new int[16];
    final int[] channelRates = new int[16];
    final int[] channelStereo = new int[16];
    private final int[] programs = new int[16];
    private final int[] banks = new int[16];
    private final int[] volumes = new int[16];
    private final int[] pans = new int[16];
    private final int[] expressions = new int[16];
    private final int[] bends = new int[16];
    private final boolean[] sustain = new boolean[16];
    private final SoundNode[][] notes = new SoundNode[16][128];
    private final SoundStream stream = new SoundStream(this);
    private final NodeHashTable instruments = new NodeHashTable(128);

    private int trackVolume = 128;
    private int volume = 255;
    private MidiSequence track;
    private MidiTrackReader reader;
    private boolean looping;
    private boolean playing;
    // Output samples until the next event, and the sub-sample remainder the tempo leaves.
    private int samplesToEvent;
    private long remainder;
    private int time;
    // Set by the game's calls, so that the audio thread, which alone walks the voices, ends them.
    private boolean silencing;

    SoundClient() {
        resetChannels();
    }

    /**
     * Readies the instruments and samples the sequence plays; false while some are still being
     * fetched, true once all are there.
     */
    synchronized boolean load(MidiSequence sequence, int guard, Archive patches, EntryCache samples, int budgetBytes) {
        sequence.synthesize();
        boolean ready = true;
        // The bytes of samples one call may decode; the rest wait for the next call.
        int[] budget = budgetBytes > 0 ? new int[] {budgetBytes} : null;
        for (ChannelBuffer used = (ChannelBuffer) sequence.channels.first(); used != null; used = (ChannelBuffer) sequence.channels.next()) {
            int program = (int) used.hash;
            SampleTable instrument = (SampleTable) instruments.get(program);
            if (instrument == null) {
                instrument = SampleTable.load(patches, program);
                if (instrument == null) {
                    ready = false;
                    continue;
                }
                instruments.put(instrument, program);
            }
            if (!instrument.loadSamples(samples, used.notes, budget)) {
                ready = false;
            }
        }
        if (ready) {
            sequence.clearChannels();
        }
        return ready;
    }

    // Silences every voice and returns the channels to their starting state.
    synchronized void init(byte guard) {
        silencing = true;
        resetChannels();
    }

    // The piece's volume (128 is full) and the player's volume (0 to 255).
    synchronized void setup(int trackVolume, int volume) {
        this.trackVolume = trackVolume;
        this.volume = volume;
    }

    synchronized void setVolume(int volume) {
        this.volume = volume;
    }

    // Starts sequence from its beginning; looping plays it again at its end.
    synchronized void prepare(boolean looping, MidiSequence sequence, int guard) {
        silencing = true;
        this.track = sequence;
        this.looping = looping;
        rewind();
    }

    // Stops the piece and drops the instruments.
    synchronized void release(byte guard) {
        playing = false;
        track = null;
        reader = null;
        silencing = true;
        instruments.clear();
    }

    private void rewind() {
        reader = new MidiTrackReader(track.midi);
        for (int i = 0; i < reader.trackCount(); i++) {
            reader.prepare(i);
            reader.advance(i);
            reader.schedule(i);
        }
        time = 0;
        remainder = 0L;
        playing = true;
        scheduleNext();
    }

    private void resetChannels() {
        for (int ch = 0; ch < 16; ch++) {
            programs[ch] = 0;
            banks[ch] = 0;
            resetControllers(ch);
        }
        // The percussion channel plays bank 128, as MidiSequence counts it.
        programs[9] = 128;
        banks[9] = 128;
    }

    private void resetControllers(int ch) {
        volumes[ch] = 100 << 7;
        pans[ch] = 8192;
        expressions[ch] = 16383;
        bends[ch] = 8192;
        sustain[ch] = false;
        channelFlags[ch] = 0;
        channelRates[ch] = 0;
        channelStereo[ch] = 0;
    }

    private void stopVoices() {
        for (SoundNode node = (SoundNode) stream.mixer.first(); node != null; node = (SoundNode) stream.mixer.next()) {
            end(node);
        }
    }

    // Output samples until the next event from the tempo now in force.
    private void scheduleNext() {
        int next = reader.nextTrack();
        if (next < 0) {
            samplesToEvent = 0;
            return;
        }
        long ticks = reader.nextTime[next] - time;
        // samples = ticks * tempo (microseconds per beat) * rate / (division * 1000000)
        long scaled = ticks * reader.tempo * AudioSettings.sampleRate + remainder;
        // A header in SMPTE frames, or none, plays at 96 ticks a beat.
        int division = reader.division > 0 && reader.division < 0x8000 ? reader.division : 96;
        long per = (long) division * 1000000L;
        samplesToEvent = (int) (scaled / per);
        remainder = scaled % per;
        time = reader.nextTime[next];
    }

    // Runs every event due now; at the end of the piece, loops or stops.
    private void runEvents() {
        while (true) {
            int next = reader.nextTrack();
            if (next < 0 || reader.nextTime[next] != time) {
                break;
            }
            reader.prepare(next);
            int event = reader.readEvent(next);
            if (event == 1) {
                reader.endOfTrack();
                reader.schedule(next);
                if (reader.isDone()) {
                    // A piece that takes no time is not looped, or it would restart forever.
                    if (looping && time > 0) {
                        rewind();
                    } else {
                        // Notes still held at the end are let go, so no looped sample rings on.
                        playing = false;
                        for (SoundNode[] keys : notes) {
                            for (SoundNode node : keys) {
                                if (node != null) {
                                    releaseNote(node);
                                }
                            }
                        }
                    }
                    return;
                }
                continue;
            }
            reader.advance(next);
            reader.schedule(next);
            if (event != 0) {
                handle(event);
            }
        }
        scheduleNext();
    }

    private void handle(int event) {
        int ch = event & 0xf;
        int first = event >> 8 & 0x7f;
        int second = event >> 16 & 0x7f;
        switch (event & 0xf0) {
            case 0x90:
                if (second > 0) {
                    noteOn(ch, first, second);
                } else {
                    noteOff(ch, first);
                }
                break;
            case 0x80:
                noteOff(ch, first);
                break;
            case 0xb0:
                controller(ch, first, second);
                break;
            case 0xc0:
                programs[ch] = banks[ch] + first;
                break;
            case 0xe0:
                bends[ch] = first | second << 7;
                break;
            default:
                break;
        }
    }

    private void controller(int ch, int ctl, int value) {
        switch (ctl) {
            case 0:
                banks[ch] = (banks[ch] & ~0x1fc000) + (value << 14);
                break;
            case 32:
                banks[ch] = (banks[ch] & ~0x3f80) + (value << 7);
                break;
            case 7:
                volumes[ch] = coarse(volumes[ch], value);
                break;
            case 39:
                volumes[ch] = fine(volumes[ch], value);
                break;
            case 10:
                pans[ch] = coarse(pans[ch], value);
                break;
            case 42:
                pans[ch] = fine(pans[ch], value);
                break;
            case 11:
                expressions[ch] = coarse(expressions[ch], value);
                break;
            case 43:
                expressions[ch] = fine(expressions[ch], value);
                break;
            case 16:
                channelRates[ch] = coarse(channelRates[ch] >> 14, value) << 14;
                break;
            case 48:
                channelRates[ch] = fine(channelRates[ch] >> 14, value) << 14;
                break;
            case 17:
                channelStereo[ch] = coarse(channelStereo[ch], value);
                break;
            case 49:
                channelStereo[ch] = fine(channelStereo[ch], value);
                break;
            case 80:
                channelFlags[ch] = value >= 64 ? channelFlags[ch] | 4 : channelFlags[ch] & ~4;
                break;
            case 64:
                sustain[ch] = value >= 64;
                if (!sustain[ch]) {
                    for (int key = 0; key < 128; key++) {
                        SoundNode node = notes[ch][key];
                        if (node != null && node.sustained) {
                            releaseNote(node);
                        }
                    }
                }
                break;
            case 120:
            case 123:
                for (int key = 0; key < 128; key++) {
                    SoundNode node = notes[ch][key];
                    if (node != null) {
                        if (ctl == 120) {
                            end(node);
                        } else {
                            releaseNote(node);
                        }
                    }
                }
                break;
            case 121:
                resetControllers(ch);
                break;
            default:
                break;
        }
    }

    // A 14-bit controller value with its high seven bits (the first controller of the pair) set.
    private static int coarse(int old, int value) {
        return (old & 0x7f) + (value << 7);
    }

    // The same with its low seven bits (the second controller of the pair) set.
    private static int fine(int old, int value) {
        return (old & ~0x7f) + value;
    }

    private void noteOn(int ch, int key, int velocity) {
        SoundNode old = notes[ch][key];
        if (old != null) {
            releaseNote(old);
        }
        SampleTable instrument = (SampleTable) instruments.get(programs[ch]);
        if (instrument == null || instrument.clips[key] == null) {
            return;
        }
        SoundNode node = new SoundNode();
        node.channel = ch;
        node.key = key;
        node.velocity = velocity;
        node.sample = instrument;
        node.sampleIndex = key;
        node.source = instrument.clips[key];
        node.buffer = SoundBuffer.create(node.source, rate(node), gain(node), pan(node));
        if (node.buffer == null) {
            return;
        }
        if (instrument.loops[key] < 0) {
            node.buffer.setLoops(-1);
        }
        notes[ch][key] = node;
        stream.mixer.addLast(node);
    }

    private void noteOff(int ch, int key) {
        SoundNode node = notes[ch][key];
        if (node == null) {
            return;
        }
        if (sustain[ch]) {
            node.sustained = true;
        } else {
            releaseNote(node);
        }
    }

    private void releaseNote(SoundNode node) {
        if (notes[node.channel][node.key] == node) {
            notes[node.channel][node.key] = null;
        }
        node.sustained = false;
        if (node.priority < 0) {
            node.priority = 0;
        }
    }

    // Takes a voice out at once.
    private void end(SoundNode node) {
        if (notes[node.channel][node.key] == node) {
            notes[node.channel][node.key] = null;
        }
        node.buffer = null;
        node.unlink2();
    }

    // The voice's rate: its sample's own rate moved by key, tuning and pitch bend (two semitones).
    private int rate(SoundNode node) {
        int pitch = node.key * 256 + node.sample.pitches[node.sampleIndex] + (bends[node.channel] - 8192) * 512 / 8192;
        double speed = node.source.sampleRate * Math.pow(2.0, pitch / 3072.0) / AudioSettings.sampleRate;
        return (int) (speed * 65536.0);
    }

    // The voice's volume, 256 being full scale; a releasing voice fades over RELEASE_STEPS.
    private int gain(SoundNode node) {
        double gain = node.velocity / 127.0 * (volumes[node.channel] / 16383.0) * (expressions[node.channel] / 16383.0)
                * (node.sample.volumes[node.sampleIndex] & 0xff) / 128.0 * node.sample.volume / 128.0
                * trackVolume / 128.0 * volume / 255.0;
        if (node.priority >= 0) {
            gain = gain * (RELEASE_STEPS - node.priority) / RELEASE_STEPS;
        }
        return gain <= 0.0 ? 0 : (int) (gain * 256.0);
    }

    // The voice's pan, kept from 0 to 16384 (MathUtil.clamp: high bound, value, 0, low bound).
    private int pan(SoundNode node) {
        int pan = pans[node.channel] + ((node.sample.pans[node.sampleIndex] & 0xff) - 64) * 128;
        return MathUtil.clamp(16384, pan, (byte) 0, 0);
    }

    /**
     * True when SoundStream should pass node over: its voice has ended, so it leaves the mixer.
     */
    boolean checkNode(SoundNode node, int guard) {
        if (node.buffer != null && node.buffer.isActive()) {
            return false;
        }
        end(node);
        return true;
    }

    /**
     * Called each time a voice's control step runs out, count samples before the end of the
     * window at pos (buffer null when skipping): sets the voice's pitch and volume ramp for the
     * next step, or ends it, playing out what is left of its fade into the window. True when the
     * voice has ended.
     */
    boolean process(int count, int pos, SoundNode node, byte guard, int[] buffer) {
        int step = Math.max(1, AudioSettings.sampleRate / 100);
        if (node.priority >= 0) {
            node.priority++;
        }
        if (node.priority >= RELEASE_STEPS || !node.buffer.isActive()) {
            SoundBuffer tail = node.buffer;
            end(node);
            if (tail.isActive()) {
                tail.setRate(Math.min(step, count));
                if (buffer != null) {
                    tail.mix(buffer, pos, count);
                } else {
                    tail.skip(count);
                }
            }
            return true;
        }
        node.buffer.setPitch(rate(node));
        node.buffer.setRange(step, gain(node));
        node.remaining = step;
        return false;
    }

    /**
     * Places a voice that SoundStream has just restarted: it starts at the channel's offset into
     * the sample, within the loop when looping.
     */
    void updateNode(SoundNode node, boolean looping, byte guard) {
        AudioClip clip = node.source;
        int offset = channelStereo[node.channel];
        if (looping && clip.end > clip.start) {
            node.buffer.setPosition(clip.start + (int) ((long) offset * (clip.end - clip.start) >> 14));
        } else {
            node.buffer.setPosition((int) ((long) offset * clip.samples.length >> 14));
        }
    }

    @Override
    BufferNode getHead() {
        return stream;
    }

    @Override
    BufferNode getTail() {
        return null;
    }

    @Override
    int getPosition() {
        return 0;
    }

    @Override
    synchronized void fill(int[] buffer, int offset, int length) {
        if (silencing) {
            silencing = false;
            stopVoices();
        }
        while (playing && length >= samplesToEvent) {
            stream.mix(buffer, offset, samplesToEvent);
            offset += samplesToEvent;
            length -= samplesToEvent;
            runEvents();
            if (!playing || samplesToEvent == 0 && reader.nextTrack() < 0) {
                break;
            }
        }
        if (playing) {
            samplesToEvent -= length;
        }
        stream.mix(buffer, offset, length);
    }

    @Override
    synchronized void skip(int length) {
        if (silencing) {
            silencing = false;
            stopVoices();
        }
        while (playing && length >= samplesToEvent) {
            stream.skip(samplesToEvent);
            length -= samplesToEvent;
            runEvents();
            if (!playing || samplesToEvent == 0 && reader.nextTrack() < 0) {
                break;
            }
        }
        if (playing) {
            samplesToEvent -= length;
        }
        stream.skip(length);
    }
}
