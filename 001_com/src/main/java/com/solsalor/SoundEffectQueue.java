package com.solsalor;

/**
 * The sound effects asked for and not yet started, at most 50, in parallel arrays by slot: a
 * request is queued by queue (key is the number of times to play, flags the sound id, value the
 * delay in client ticks) or by playLocal for one with a place and a range, and process, once a
 * client tick, starts each whose delay has run out on the sound mixer.
 */
final class SoundEffectQueue {

    static final int MAX = 50;
    static int count;
    static boolean dirty;
    static final int[] worldViewIds = new int[MAX];
    static final int[] ids = new int[MAX];
    static final int[] loops = new int[MAX];
    static final int[] delays = new int[MAX];
    static final AudioClip[] clips = new AudioClip[MAX];
    // 0 for a sound heard everywhere; else the tile x << 16 | tile y << 8 | range in tiles.
    static final int[] locations = new int[MAX];
    static final int[] startValues = new int[MAX];
    static final int[] endValues = new int[MAX];
    static final int[] timers = new int[MAX];
    static final int[] states = new int[MAX];
    static final boolean[] crossWorldView = new boolean[MAX];

    private SoundEffectQueue() {
    }

    static void queue(int key, int flags, int value, int check, WorldView view, boolean enabled) {
        // Passes -1 for both start and end.
        queue(key, flags, value, check, -1, -1, view, enabled);
    }

    static void queue(int key, int flags, int value, int check, int start, int end, WorldView view, boolean enabled) {
        try {
            // Any check other than -799 marks the state dirty, even if the request is then
            // dropped.
            if (check != -799) {
                dirty = true;
            }

            // Reads as soundEffectVolume != 0, key != 0, count < 50 and flags != -1. A request
            // failing any test is dropped without being queued. The limit of 50 matches the length
            // of the arrays.
            if (-1 != ~ClientScriptEvent.soundEffectVolume && ~key != -1 && ~count > -51 && 0 != ~flags) {
                worldViewIds[count] = view.id;
                ids[count] = flags;
                loops[count] = key;
                delays[count] = value;
                clips[count] = null;
                locations[count] = 0;
                startValues[count] = start;
                endValues[count] = end;
                timers[count] = 0;
                states[count] = 0;
                crossWorldView[count] = enabled;
                count++;
                Client.loadView(view);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ca.C(" + key + ',' + flags + ',' + value + ',' + check + ')');
        }
    }

    /**
     * Queues a sound heard around a place: x and y in scene units (128 a tile), range in tiles (0
     * is heard everywhere), played loops times after delay ticks.
     */
    static void playLocal(int worldViewId, int id, int x, int y, int range, int loops, int retain, int delay, boolean crossWorldView, WorldView view) {
        int before = count;
        queue(loops, id, delay, -799, -1, -1, view, crossWorldView);
        if (count > before && range > 0) {
            locations[before] = (x >> 7 & 255) << 16 | (y >> 7 & 255) << 8 | range & 255;
        }
    }

    /**
     * Once a client tick, with the listener's place in scene units: a request still waiting counts
     * its delay down; one due is built from the sound archive and started on the mixer at the
     * sound effect volume, scaled for a placed one by how far inside its range the listener
     * stands (none past it). A started request, or one whose sound cannot be had, leaves the queue.
     */
    static void process(int listenerX, int listenerY) {
        int kept = 0;
        for (int i = 0; i < count; i++) {
            if (delays[i] > 0) {
                delays[i]--;
                move(i, kept++);
                continue;
            }
            AudioClip clip = clips[i];
            if (clip == null && SoundSystem.soundArchive != null) {
                SoundBuilder sound = SoundBuilder.load(SoundSystem.soundArchive, ids[i], 0);
                clip = sound == null ? null : sound.toClip();
            }
            int volume = ClientScriptEvent.soundEffectVolume << 1;
            if (locations[i] != 0) {
                int range = (locations[i] & 255) << 7;
                int dx = Math.abs(((locations[i] >> 16 & 255) << 7) + 64 - listenerX);
                int dy = Math.abs(((locations[i] >> 8 & 255) << 7) + 64 - listenerY);
                int distance = Math.max(0, Math.max(dx, dy) - 64);
                volume = distance >= range ? 0 : volume * (range - distance) / range;
            }
            if (clip != null && volume > 0 && SoundSystem.mixer != null) {
                SoundBuffer voice = SoundBuffer.create(clip, (int) (((long) clip.sampleRate << 16) / AudioSettings.sampleRate), volume, 8192);
                if (voice != null) {
                    voice.setLoops(loops[i] - 1);
                    SoundSystem.mixer.addNode(voice);
                }
            }
        }
        count = kept;
    }

    private static void move(int from, int to) {
        worldViewIds[to] = worldViewIds[from];
        ids[to] = ids[from];
        loops[to] = loops[from];
        delays[to] = delays[from];
        clips[to] = clips[from];
        locations[to] = locations[from];
        startValues[to] = startValues[from];
        endValues[to] = endValues[from];
        timers[to] = timers[from];
        states[to] = states[from];
        crossWorldView[to] = crossWorldView[from];
    }
}
