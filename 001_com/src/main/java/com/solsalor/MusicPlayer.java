package com.solsalor;

/**
 * The piece asked for: play names it (group and file in archive) and puts the load at stage 2;
 * Npc.initClient then loads it a step each call and hands it to the music player, dropping the
 * stage to 0.
 *
 * <p>The built, uncalled WallObjectImpl.playSound (jh.D) sets the same five fields
 * but puts the load at stage 1, the fade out of the piece playing (AudioChannelStatics.process, out
 * of the build), neither stopping that piece nor dropping the loaded sequence; play does not hand on
 * to it, as nothing would run stage 1.
 */
final class MusicPlayer {

    static Archive archive;
    static int group;
    static int file;
    static boolean looping;
    static int volume;
    static int loadStage;
    static int currentTrack = -1;
    // The sample cache the load fills, kept between its steps.
    static EntryCache samples;

    private MusicPlayer() {
    }

    /**
     * Asks for a piece; stopCurrent silences the one playing while the new one loads. Without a
     * music player (no audio started) nothing is asked for.
     */
    static void play(boolean stopCurrent, int group, int file, Archive archive, boolean looping, int volume, int stage) {
        if (SoundClient.player == null) {
            return;
        }
        if (stopCurrent) {
            SoundClient.player.init((byte) 0);
        }
        MusicPlayer.archive = archive;
        MusicPlayer.group = group;
        MusicPlayer.file = file;
        MusicPlayer.looping = looping;
        MusicPlayer.volume = volume;
        EntryCache.sharedCache = null;
        loadStage = stage;
    }

    // Stops the music and any load under way.
    static void stop() {
        loadStage = 0;
        EntryCache.sharedCache = null;
        samples = null;
        archive = null;
        if (SoundClient.player != null) {
            SoundClient.player.release((byte) 0);
        }
    }
}
