package com.solsalor;

import net.runelite.api.AmbientSoundEffect;

final class AmbientSound extends Node2 implements AmbientSoundEffect {

    /**
     * Nulling after removal makes a repeated call a no-op.
     */
    void clearPrimary() {
        if (primarySound != null) {
            Client.world.removeSound(primarySound);
            primarySound = null;
        }
    }

    void clearSecondary() {
        if (secondarySound != null) {
            Client.world.removeSound(secondarySound);
            secondarySound = null;
        }
    }

    void playRandomSecondary(
            int[] ids,
            int radius
    ) {
        // Each id is equally likely; an empty array throws ArrayIndexOutOfBoundsException.
        int soundId = ids[(int) (Math.random() * ids.length)];
        int maxIndex = Archives.soundTable.lookup(soundId) - 1;
        EntryLoader entry = EntryLoader.load(
                Archives.soundTable,
                soundId,
                maxIndex
        );
        if (entry != null) {
            Sound sound = Sound.create(
                    entry.getSound().decode(Audio.data),
                    100,
                    radius
            );
            // Returning here skips the delay update, so a failed create schedules no new interval.
            if (sound == null) {
                return;
            }
            sound.setPan(0);
            Client.world.addSound(sound);
            sound.play();
            secondarySound = sound;
            // schedule the next random secondary sound
            delay = randomBetween(minDelay, maxDelay);
        }
    }

    void playPrimary(
            int soundId,
            int radius
    ) {
        int maxIndex = Archives.soundTable.lookup(soundId) - 1;
        EntryLoader entry = EntryLoader.load(
                Archives.soundTable,
                soundId,
                maxIndex
        );
        if (entry != null) {
            Sound sound = Sound.create(
                    entry.getSound().decode(Audio.data),
                    100,
                    radius
            );
            if (sound == null) {
                return;
            }
            sound.setPan(-1);
            Client.world.addSound(sound);
            primarySound = sound;
        }
    }

    public static int randomBetween(
            int min,
            int max
    ) {
        // Result lies in [min, max), so max is never returned. For min 10, max 20 it yields 10 to
        // 19; equal bounds always give min.
        return min + (int) (Math.random() * (max - min));
    }

}
