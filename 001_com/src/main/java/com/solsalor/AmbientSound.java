/*
 * Keeps a primary and a secondary ambient sound slot, plus emitters that slide toward a target
 * sound id. The play methods look up a sound id in the sound table, decode it, add it to the world
 * and store it in a slot. The clear methods remove that sound from the world and empty the slot.
 * The refresh methods retarget an emitter, timestamp the change with a clock that never goes
 * backwards, and scale its volume by how far it has to move.
 */
package com.solsalor;

import net.runelite.api.AmbientSoundEffect;

final class AmbientSound extends HashNode implements AmbientSoundEffect {

	static final Easing easing = Easing.DEFAULT;
	static int defaultRange = 128;
	static boolean active;
	static long startTime = 0L;
	static int updateCount = 0;
	static SoundSystem soundSystem;
	static String iconTag = "<img=0>";
	static int lineCount = 0;
	static String text = "";
	static int cycle;
	static String closeParen = ")";
	int sourceId;
	int y;
	int radius;
	Bounds bounds;
	int rangeMin;
	int plane;
	Bounds outerBounds;
	int rangeMax;
	ObjectDefinition definition;
	int volume;
	int loopCount = 0;
	Npc npc;
	int soundId;
	int x;
	Player player;
	int distance;
	int fadeTimer;
	boolean looping;
	int priority;
	int[] samples;
	boolean stopped = false;
	Easing fadeInEasing;
	Easing fadeOutEasing;
	ObjectEffectType effectType;
	int soundFadeOutDuration;
	int soundFadeInDuration;
	Easing volumeEasing;
	static long lastUpdateTime;
	static long nextUpdateTime;


    void refreshSound(int soundId, int startDistance, Easing easing) {
        // This only acts when the emitter exists and its target differs. It keeps the emitter's
        // current position, so the distance is measured from there to the new id. For example,
        // start 200, position 30, new id 94 and range 128 give a gap of 64 and a volume of 100.
        if (primaryEmitter != null && primaryEmitter.soundId != soundId) {
            primaryEmitter.position = primaryEmitter.currentPosition();
            primaryEmitter.timestamp = nowMillis();
            primaryEmitter.soundId = soundId;
            primaryEmitter.volume =
                scaleByRatio(startDistance, Math.abs(primaryEmitter.position - primaryEmitter.soundId), ambientConfig.range);
            primaryEmitter.easing = easing;
        }
    }

    /**
     * This works the same as refreshSound, but for the secondary emitter. It computes the gap
     * against the soundId argument before storing that id.
     */
    void refreshSoundScaled(int soundId, int startDistance, Easing easing) {
        if (secondaryEmitter != null && secondaryEmitter.soundId != soundId) {
            secondaryEmitter.position = secondaryEmitter.currentPosition();
            secondaryEmitter.timestamp = nowMillis();
            int v =
                scaleByRatio(startDistance, Math.abs(secondaryEmitter.position - soundId), ambientConfig.range);
            secondaryEmitter.volume = v;
            secondaryEmitter.soundId = soundId;
            secondaryEmitter.easing = easing;
        }
    }

    // Clock that never goes backwards: a backwards jump of the system time is added to the offset.
    public static final synchronized long nowMillis() {
        long time = System.currentTimeMillis();
        if (time < lastTime)
            offset += lastTime - time;
        lastTime = time;
        return time + offset;
    }

    static int scaleByRatio(final int value, final int numerator, final int denominator) {
        // The value is returned whole once the ratio reaches 1. Otherwise the result is truncated
        // toward zero: 100 with ratio 64/128 gives 50.
        return numerator >= denominator ? value : (int) (value * ((float) numerator / (float) denominator));
    }


    void clearPrimary() {
        // Calling this on an empty slot does nothing, so repeated calls are harmless.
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
        // Each id is picked with equal chance. An empty array makes index 0 throw.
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
            // Returning here skips the reschedule, so delay keeps its previous value.
            if (sound == null) {
                return;
            }
            sound.setPan(0);
            Client.world.addSound(sound);
            // Unlike playPrimary, this slot is started here and centred with pan 0.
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
            // The primary sound is added to the world but not played here.
            sound.setPan(-1);
            Client.world.addSound(sound);
            primarySound = sound;
        }
    }

    public static int randomBetween(
            int min,
            int max
    ) {
        // With max above min, the result runs from min up to max - 1. For example, 10 and 20 give
        // 10 to 19. Equal bounds return min.
        return min + (int) (Math.random() * (max - min));
    }
}
