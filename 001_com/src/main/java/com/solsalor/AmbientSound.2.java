package com.solsalor;

import net.runelite.api.AmbientSoundEffect;

final class AmbientSound extends HashNode implements AmbientSoundEffect {

    void refreshSound(int soundId, int startDistance, Easing easing) {
        if (primaryEmitter != null && primaryEmitter.soundId != soundId) {
            // Freeze the current eased position before resetting the timestamp, so the new
            // transition starts where the old one had reached.
            primaryEmitter.position = primaryEmitter.currentPosition();
            primaryEmitter.timestamp = nowMillis();
            primaryEmitter.soundId = soundId;
            // soundId is already updated, so the distance is measured to the new target.
            primaryEmitter.volume =
                scaleByRatio(startDistance, Math.abs(primaryEmitter.position - primaryEmitter.soundId), ambientConfig.range);
            primaryEmitter.easing = easing;
        }
    }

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

    /**
     * Full value once numerator reaches denominator, otherwise scaled down and truncated: 100 at
     * 30/120 gives 25. A zero denominator with a non-negative numerator returns value without
     * dividing.
     */
    static int scaleByRatio(final int value, final int numerator, final int denominator) {
        return numerator >= denominator ? value : (int) (value * ((float) numerator / (float) denominator));
    }
}
