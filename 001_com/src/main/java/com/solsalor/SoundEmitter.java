package com.solsalor;

import java.util.ArrayList;

public class SoundEmitter implements TextProcessor
{

	WorldView worldView;
	int sceneX;
	int sceneY;
	boolean localOnly;


	@Override
	public void drawFrame(SequenceDefinition objectRef, int key)
	{
		if (worldView == null)
		{
			return;
		}
		// Read the fields once so the rest of the call works from one set of values.
		WorldView worldView = this.worldView;
		int sceneX = this.sceneX;
		int sceneY = this.sceneY;
		boolean localOnly = this.localOnly;
		// Plays only while the sound effect queue holds fewer than 50 and the key maps to a
		// non-empty list; the "^ true" negates isEmpty.
		if (SoundEffectQueue.count < SoundEffectQueue.MAX && objectRef.soundMap != null && objectRef.soundMap.containsKey(key) && ((ArrayList)objectRef.soundMap.get(key)).isEmpty() ^ true)
		{
			int selectedIndex = 0;
			ArrayList<Frame2> sounds = objectRef.soundMap.get(key);
			if (sounds.size() > 1)
			{
				// weighted pick: each entry's weight covers a slice of the roll range 0..99
				int roll = (int)(Math.random() * 100.0D);
				int total = 0;

				for (Frame2 entry : sounds)
				{
					int previous = total;
					total += entry.frameY;
					// Each entry owns rolls [previous, total). With weights 40 and 60, roll 25
					// picks the first and roll 70 the second.
					if (previous <= roll && roll < total)
					{
						break;
					}

					++selectedIndex;
				}

				// No slice held the roll, so nothing plays.
				if (selectedIndex >= sounds.size())
				{
					return;
				}
			}

			Frame2 selected = sounds.get(selectedIndex);
			int maskedHeight = selected.frameHeight & 31;
			// A placed sound (the low five bits of frameHeight non-zero) needs the area volume,
			// an unplaced one the sound effect volume.
			if ((maskedHeight <= 0 || AreaSoundSettings.volume != 0) && (maskedHeight != 0 || ClientScriptEvent.soundEffectVolume != 0))
			{
				if (selected != null)
				{
					// A zero frameHeight plays without a position, and only when localOnly is set.
					if (selected.frameHeight == 0)
					{
						if (localOnly)
						{
							SoundEffectQueue.playLocal(worldView.id, selected.frameX, 0, 0, 0, selected.frameDepth, selected.frameWidth, 0, objectRef.soundsCrossWorldView, worldView);
						}

					}
					else
					{
						int localX = sceneX - 64;
						int localY = sceneY - 64;
						SoundEffectQueue.playLocal(worldView.id, selected.frameX, localX, localY, selected.frameHeight, selected.frameDepth, selected.frameWidth, 0, objectRef.soundsCrossWorldView, worldView);
					}
				}
			}
		}
	}

	/**
	 * drawFrame does nothing until this is called with a non-null worldView.
	 */
	@Override
	public void setViewPosition(WorldView worldView, int sceneX, int sceneY, boolean localOnly)
	{
		this.worldView = worldView;
		this.sceneX = sceneX;
		this.sceneY = sceneY;
		this.localOnly = localOnly;
	}

	@Override
	public void flush()
	{
		worldView = null;
	}
}
