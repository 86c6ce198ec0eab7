package com.solsalor;

/**
 * The sounds of an actor's animation: each frame an actor's sequence reaches plays that frame's
 * sounds from where the actor stands.
 */
final class AnimationSounds {

    private static final SoundEmitter emitter = new SoundEmitter();

    private AnimationSounds() {
    }

    /**
     * Plays the sounds of frame of sequence for an actor at x, y (scene units) in view; local is
     * set for the local player, whose unplaced sounds alone are heard. marker is unused.
     */
    static void playFrame(int y, SequenceDefinition sequence, int marker, int x, boolean local, int frame, WorldView view) {
        if (sequence == null || view == null) {
            return;
        }
        emitter.setViewPosition(view, x, y, local);
        emitter.drawFrame(sequence, frame);
        emitter.flush();
    }
}
