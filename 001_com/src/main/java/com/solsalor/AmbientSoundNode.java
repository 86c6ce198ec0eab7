/*
 * Holds one ambient sound source and sets its playback volume on each update. updateVolume checks
 * planes, world entities and the sound type's audibility to decide whether the listener can hear
 * it, turns distance into a target volume, and then fades, starts or releases a primary and a
 * secondary stream. The falloff methods ease a sound's volume between its minimum and maximum. The
 * static helpers fill an ellipse, clear shared statics and set six shared settings, each
 * rethrowing a RuntimeException wrapped with its arguments.
 */
package com.solsalor;

import net.runelite.api.AmbientSoundEffect;

final class AmbientSoundNode
	extends HashNode
	implements AmbientSoundEffect {
	// Fills an ellipse row by row with the midpoint algorithm; guard is a check value.
	static void fillEllipse(
			int centerY, int centerX, int radiusX, int guard, int radiusY, int color) {
		try {
			// The middle row is drawn at full width first. The loop then walks yOffset from
			// radiusY-1 down to 0 and draws the mirrored rows above and below. With radiusY 0 only
			// this span is drawn. Every row must index within Raster.rowOffsets.
			Rasterizer.drawSpan(
					Raster.rowOffsets[centerY], centerX - radiusX, radiusX + centerX, color);
			int xOffset = 0;
			int radiusXSquared = radiusX * radiusX;
			int radiusYSquared = radiusY * radiusY;
			int yOffset = radiusY;
			int twoRySq = radiusYSquared << 1;
			int twoRxSq = radiusXSquared << 1;
			int twoRy = radiusY << 1;
			// These are midpoint error terms. The step and cross values below are their running
			// increments, which grow by fourRySq or fourRxSq so that the loop needs no
			// multiplication.
			int decisionX = twoRySq + (1 - twoRy) * radiusXSquared;
			int decisionY = radiusYSquared - twoRxSq * (twoRy - 1);
			int fourRxSq = radiusXSquared << 2;
			if (guard > -110) {
				setAll(-83,
						(byte) -91);
			}
			int fourRySq = radiusYSquared << 2;
			int stepX = twoRySq * (3 + (xOffset << 1));
			int stepY = twoRxSq * ((radiusY << 1) - 3);
			int crossX = (1 + xOffset) * fourRySq;
			int crossY = fourRxSq * (radiusY - 1);

			while (yOffset > 0) {
				--yOffset;
				int lowerRow = yOffset + centerY;
				int upperRow = centerY - yOffset;
				if (decisionX < 0) {
					// This test holds exactly when decisionX is negative, so the span widens while
					// the midpoint stays inside the ellipse.
					while (-1 < ~decisionX) {
						++xOffset;
						decisionX += stepX;
						decisionY += crossX;
						crossX += fourRySq;
						stepX += fourRySq;
					}
				}

				// The same complement test is true only for a negative decisionY, which allows one
				// more x step before the row is drawn.
				if (~decisionY > -1) {
					decisionX += stepX;
					stepX += fourRySq;
					decisionY += crossX;
					++xOffset;
					crossX += fourRySq;
				}

				int right = xOffset + centerX;
				decisionY -= stepY;
				stepY -= fourRxSq;
				decisionX -= crossY;
				int left = centerX - xOffset;
				crossY -= fourRxSq;
				Rasterizer.drawSpan(
						Raster.rowOffsets[upperRow], left, right, color);
				Rasterizer.drawSpan(
						Raster.rowOffsets[lowerRow], left, right, color);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(
					e, "fl.C(" + centerY + "," + centerX + "," + radiusX + "," + guard + "," + radiusY + "," + color + ")");
		}
	}

	// Releases the shared static references.
	public static void unload(
			int check) {
		try {
			// After this, any code that reads these statics sees null until they are set again.
			listHead = null;
			lookupTable = null;
			if (check != -3) {
				dummyCounter = 98;
			}
			archive = null;
			pendingRequest = null;
			Client.pendingData = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(
					e, "fl.D(" + check + ")");
		}
	}

	// Passes the same value to every shared setting.
	static void setAll(
			int value, byte check) {
		try {
			// The six targets are set in a fixed order. If one throws, the later ones are skipped.
			SettingsGroup.primary.set(value);
			SettingsGroup.secondary.set(value);
			OptionsGroup.first.set(value);
			OptionsGroup.second.set(value);
			ControlPanel.mainControl.set(value);
			ControlPanel.altControl.set(value);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(
					e, "fl.E(" + value + "," + check + ")");
		}
	}


	/**
	 * This is compared with the listener's plane only when the listener is the sound's own world
	 * entity.
	 */
	int plane;
	int soundFadeOutDuration;
	int soundFadeInDuration;


	void updateVolume(LocalWorldEntity listener, int listenerPlane, int x, int y, int cycles) {
		final int soundVolume = SoundSettings.areaSoundVolume;

		// While stopping, this branch only drives the volumes down. The flag clears once both
		// streams read zero.
		if (stopping) {
			// Fade both streams out and release them once they are silent.
			fadePrimaryTo(0, soundFadeOutDuration, fadeOutCurve);
			fadeSecondaryTo(0, soundFadeOutDuration, fadeOutCurve);
			updatePrimaryStream();
			updateSecondaryStream();
			if (SoundStreams.getVolume(primaryStream) == 0 && SoundStreams.getVolume(secondaryStream) == 0) {
				releasePrimaryStream();
				releaseSecondaryStream();
				stopping = false;
			}
		}
		 else if (soundEffectId != -1 || ambientSoundIds != null) {
			LocalWorldEntity otherEntity = Client.worldEntities.getEntity(worldEntityIndex);
			// This is also true when both are null, so that case takes the single plane
			// comparison.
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
					// Once the planes match, type 0 is heard from anywhere and type 1 only from
					// the listener's own entity. Type 2 is heard unless the sound belongs to
					// another existing entity. Any other value is silent.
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
					// For example, outer 10, inner 2 and distance 6 pass 4 and 8 to Easing.apply.
					// Equal or reversed radii play at full volume at any distance.
					if (innerRadius < outerRadius) {
						volumeMultiplier = Easing.apply(outerRadius - distance, outerRadius - innerRadius, falloffCurve);
					} else {
						volumeMultiplier = 1.0;
					}

					// The cast truncates, so a multiplier of 0.5 with a setting of 25 gives 12.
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
					// Returning here skips the short stop fade below. That fade runs when the area
					// volume setting is 0 or the sound is inaudible.
					return;
				}
			}
			fadePrimaryTo(0, 150, stopCurve);
			fadeSecondaryTo(0, 150, stopCurve);
			updatePrimaryStream();
			updateSecondaryStream();
		}
	}

	/**
	 * These are tile coordinates of one corner of the area. outsideDistance pairs them with x2 and
	 * y2.
	 */
	int x;
	int y;

	// Eases the active sound's volume towards its target over its duration.
	void applyFalloff()
	{
		if (this.sound != null)
		{
			int targetVol;
			int current = this.sound.currentVolume();
			// The target comes from the start time, not the current volume, so repeated calls
			// follow one curve instead of compounding.
			long elapsed = currentTime() - this.sound.startTime;
			int min = this.sound.minVolume;
			int max = this.sound.maxVolume;
			Easing easing = this.sound.easing;
			int duration = this.sound.duration;

			if (max == current)
			{
				targetVol = current;
			}
			else
			{
				// Both branches give min plus the eased fraction of (max - min) and differ only in
				// rounding. With min 0, max 100 and an eased 0.25, the target is 25.
				if (current > max)
				{
					int cur = max + (int) ((1.0 - (Easing.ease(elapsed, duration, easing))) * (min - max));
					targetVol = cur;
				}
				else
				{
					targetVol = min + (int) (Easing.ease(elapsed, duration, easing) * (max - min));
				}
			}

			if (targetVol != current)
			{
				this.sound.setVolume(targetVol);
			}
		}
	}

	// Same as applyFalloff for the fading sound, dropping it once it has finished.
	void applyFalloffAndClear()
	{
		if (this.fadingSound != null)
		{
			int targetVol;
			int current = this.fadingSound.currentVolume();
			long elapsed = currentTime() - this.fadingSound.startTime;
			int min = this.fadingSound.minVolume;
			int max = this.fadingSound.maxVolume;
			Easing easing = this.fadingSound.easing;
			int duration = this.fadingSound.duration;

			if (current == max)
			{
				targetVol = current;
			}
			else
			{
				if (current > max)
				{
					int cur = max + (int) ((min - max) * (1.0 - Easing.ease(elapsed, duration, easing)));
					targetVol = cur;
				}
				else
				{
					targetVol = min + (int) (Easing.ease(elapsed, duration, easing) * (max - min));
				}
			}

			if (targetVol != current)
			{
				this.fadingSound.setVolume(targetVol);
			}

			// The volume is applied first, so the final step of a fade reaches the stream before
			// the sound is dropped.
			if (!this.fadingSound.hasNext())
			{
				this.fadingSound = null;
			}
		}
	}

	// Distance from the point to the sound's area, less a margin of 64, never below zero.
	static int outsideDistance(int centerX, int centerY, AmbientSoundNode soundEffect)
	{
		WorldView wv = Client.worldViews.getView(soundEffect.viewId);
		Vector3f tl = Vector3f.fromTile(wv, soundEffect.x, soundEffect.y);
		Vector3f br = Vector3f.fromTile(wv, soundEffect.x2, soundEffect.y2);
		int tlX = (int) tl.x;
		int tlY = (int) tl.y;
		int brX = (int) br.x;
		int brY = (int) br.y;
		// The coordinates are copied into ints before release, and tl and br are not touched
		// afterwards.
		tl.release();
		br.release();
		// A point 100 units from the rectangle gives 36. Anything within 64 gives 0.
		return Math.max(rectDistance(centerX, centerY, tlX, tlY, brX, brY) - 64, 0);
	}

	// Manhattan distance from the point to the rectangle, zero when inside.
	public static int rectDistance(int centerX, int centerY, int tlX, int tlY, int brX, int brY)
	{
		// This assumes tlX <= brX and tlY <= brY. For the point (5, 20) with corners (10, 0) and
		// (30, 10), x adds 5 and y adds 10, giving 15.
		int dist = 0;
		if (centerX < tlX)
		{
			dist += tlX - centerX;
		}
		else if (centerX > brX)
		{
			dist += centerX - brX;
		}

		if (centerY < tlY)
		{
			dist += tlY - centerY;
		}
		else if (centerY > brY)
		{
			dist += centerY - brY;
		}

		return dist;
	}
}
