package com.solsalor;

import net.runelite.api.AmbientSoundEffect;

final class AmbientSoundNode extends Node2 implements AmbientSoundEffect {

	int plane;
	int soundFadeOutDuration;
	int soundFadeInDuration;


	/**
	 * Runs each cycle: fades a stopping sound out, or sets both streams' volume from audibility
	 * and the listener's distance.
	 */
	void updateVolume(LocalWorldEntity listener, int listenerPlane, int x, int y, int cycles) {
		final int soundVolume = SoundSettings.areaSoundVolume;

		if (stopping) {
			// Fade both streams out and release them once they are silent.
			fadePrimaryTo(0, soundFadeOutDuration, fadeOutCurve);
			fadeSecondaryTo(0, soundFadeOutDuration, fadeOutCurve);
			updatePrimaryStream();
			updateSecondaryStream();
			// Streams are released, and stopping cleared, only once both have faded to zero; until
			// then this branch repeats every cycle.
			if (SoundStreams.getVolume(primaryStream) == 0 && SoundStreams.getVolume(secondaryStream) == 0) {
				releasePrimaryStream();
				releaseSecondaryStream();
				stopping = false;
			}
		}
		 else if (soundEffectId != -1 || ambientSoundIds != null) {
			LocalWorldEntity otherEntity = Client.worldEntities.getEntity(worldEntityIndex);
			// True when the sound sits on the listener's own world entity.
			boolean special = otherEntity == listener;
			if (soundVolume != 0) {
				int currentPlane = plane;
				ObjectEffectType effectType = soundType;
				int someFlag;
				// Decide whether the sound can be heard from the listener's position.
				label52: {
					if (special) {
						if (currentPlane != listenerPlane) {
							someFlag = 0;
							break label52;
						}
					}
					else {
						if (listener != null && listener.config.getLevel() != listenerPlane) {
							someFlag = 0;
							break label52;
						}
						if (otherEntity != null && otherEntity.config.getLevel() != currentPlane) {
							someFlag = 0;
							break label52;
						}
						int otherPlane;
						if (listener == null) {
							otherPlane = listenerPlane;
						}
						else {
							otherPlane = listener.getPlane();
						}
						int currentOtherPlane;
						if (otherEntity == null) {
							currentOtherPlane = currentPlane;
						}
						else {
							currentOtherPlane = otherEntity.getPlane();
						}
						if (currentOtherPlane != otherPlane) {
							someFlag = 0;
							break label52;
						}
					}
					// Audibility 0 is heard anywhere, 1 only on the listener's entity, 2 on the
					// listener's entity or with no entity; any other value is silent.
					switch (effectType.audibility) {
						case 0:
							someFlag = 1;
							break;
						case 1:
							if (special) {
								someFlag = 1;
							}
							else
								someFlag = 0;
							break;
						case 2:
							if (otherEntity != listener && otherEntity != null) {
								someFlag = 0;
							}
							else {
								someFlag = 1;
							}
							break;
						default:
							someFlag = 0;
							break;
					}
				}
				if (someFlag != 0) {
					updatePrimaryStream();
					updateSecondaryStream();
					int distance = distanceTo(x, y, this);
					double volumeMultiplier;
					// When innerRadius is not below outerRadius, distance is ignored and full
					// volume applies. Example: outer 10, inner 2, distance 6 gives Easing.apply(4,
					// 8, falloffCurve).
					if (innerRadius < outerRadius) {
						volumeMultiplier = Easing.apply(outerRadius - distance, outerRadius - innerRadius, falloffCurve);
					} else {
						volumeMultiplier = 1.0;
					}

					int volume = (int) (volumeMultiplier * soundVolume);
					int streamAVolume = SoundStreams.getVolume(primaryStream);
					int streamBVolume = SoundStreams.getVolume(secondaryStream);
					if (streamAVolume < volume) {
						fadePrimaryTo(volume, soundFadeInDuration, fadeInCurve);
					} else if (streamAVolume > volume) {
						fadePrimaryTo(volume, soundFadeOutDuration, fadeOutCurve);
					}

					if (streamBVolume < volume) {
						fadeSecondaryTo(volume, soundFadeInDuration, fadeInCurve);
					} else if (streamBVolume > volume) {
						fadeSecondaryTo(volume, soundFadeOutDuration, fadeOutCurve);
					}

					if (primaryStream != null) {
						updatePrimaryStream();
					} else if (soundEffectId >= 0 && volume > 0) {
						startPrimarySound(soundEffectId, 0);
					}

					// The secondary stream waits for its delay to run out before a new sound starts.
					if (secondaryStream != null) {
						updateSecondaryStream();
					} else if (ambientSoundIds != null && (secondarySoundDelay -= cycles) <= 0 && volume > 0) {
						startSecondarySound(ambientSoundIds, volume);
						fadeSecondaryTo(volume, soundFadeInDuration, fadeInCurve);
						updateSecondaryStream();
					}
					return;
				}
			}
			// Reached when area volume is zero or the sound is not audible; streams fade out but
			// are kept, not released.
			fadePrimaryTo(0, 150, stopCurve);
			fadeSecondaryTo(0, 150, stopCurve);
			updatePrimaryStream();
			updateSecondaryStream();
		}
	}

}
