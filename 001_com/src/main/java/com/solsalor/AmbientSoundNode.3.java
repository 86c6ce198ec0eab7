package com.solsalor;

import net.runelite.api.AmbientSoundEffect;

final class AmbientSoundNode extends HashNode implements AmbientSoundEffect
{
	int x;
	int y;

	// Eases the active sound's volume towards its target over its duration.
	void applyFalloff()
	{
		if (this.sound != null)
		{
			int targetVol;
			int current = this.sound.currentVolume();
			long elapsed = currentTime() - this.sound.startTime;
			int min = this.sound.minVolume;
			int max = this.sound.maxVolume;
			Easing easing = this.sound.easing;
			int duration = this.sound.duration;

			// When the volume already sits at max, it is held there and no easing is computed.
			if (max == current)
			{
				targetVol = current;
			}
			else
			{
				if (current > max)
				{
					// Either branch goes from min at the start to max once the easing reaches 1;
					// e.g. min 0, max 100, ease 0.25 gives 25.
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
				// The volume is set only when it changes.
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

			// This runs after the final volume is applied, so the finished sound still gets its
			// last step before it is dropped.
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
		// Coordinates are copied into locals first, so the vectors are not read after release.
		tl.release();
		br.release();
		// For example, a rectangle distance of 100 gives 36, and 50 gives 0.
		return Math.max(rectDistance(centerX, centerY, tlX, tlY, brX, brY) - 64, 0);
	}

	// Manhattan distance from the point to the rectangle, zero when inside.
	public static int rectDistance(int centerX, int centerY, int tlX, int tlY, int brX, int brY)
	{
		int dist = 0;
		// Expects tlX <= brX and tlY <= brY; e.g. point (0,0) to rectangle (10,5)-(20,20) gives
		// 15.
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
