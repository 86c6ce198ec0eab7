package com.solsalor;

import net.runelite.api.AmbientSoundEffect;
import net.runelite.api.coords.LocalPoint;

import org.jetbrains.annotations.Nullable;

final class AmbientSoundArea extends Node2 implements AmbientSoundEffect
{
	int maxY;
	int y;
	int soundChangeTicksMax;
	SoundBuffer soundBankMin;
	int plane;
	SoundBuffer soundBankMax;
	int soundRadiusScaled;
	ObjectDefinition objectDef;
	int maxX;
	int soundDelay = 0;
	Npc npc;
	int soundChangeTicksMin;
	int x;
	Player player;
	int soundDistance;
	boolean soundPlaying;
	int soundEffectId;
	int[] backgroundSoundEffectIds;
	// Set by WallObjectImpl.addSound, which builds the area.
	int worldViewId;
	Integer objectId;
	boolean hasImpostors;
	int retainDistance;
	int soundFlag;
	int soundFadeInDuration;
	Easing soundFadeInStart;
	int soundFadeOutDuration;
	Easing soundFadeOutStart;
	int soundRetain;
	// The areas of npcs, and of players by their encoded name.
	static final NodeQueue npcSounds = new NodeQueue();
	static final NodeHashTable playerSounds = new NodeHashTable(64);

	void update(int i) {
		try {
			// Captured before any branch so the stream check below compares against the id from
			// before this update.
			int previousId = soundEffectId;
			if (null != objectDef) {
				ObjectDefinition transformed = objectDef.resolveImpostor();
				if (transformed == null) {
					// With no transformed definition the area goes silent, with id -1 and no
					// background ids.
					soundEffectId = -1;
					backgroundSoundEffectIds = null;
					soundChangeTicksMin = 0;
					soundDistance = 0;
					soundChangeTicksMax = 0;
				} else {
					soundChangeTicksMin = transformed.ambientSoundChangeTicksMin;
					soundEffectId = transformed.ambientSoundId;
					soundChangeTicksMax = transformed.ambientSoundChangeTicksMax;
					// Distances are stored in tiles and held in scene units, so 2 becomes 256.
					soundDistance = transformed.ambientSoundDistance * 128;
					backgroundSoundEffectIds = transformed.soundIds;
				}
			} else if (npc == null) {
				if (null != player) {
					soundEffectId = PlayerSounds.getSoundId(-1 + i, player);
					soundDistance = player.soundRange * 128;
				}
			} else {
				// For i = 1 this passes 1 ^ 0xfffffffe = -1, while the player branch passes -1 + i
				// = 0.
				int npcSoundId = NpcSounds.getSoundId(npc, i ^ 0xfffffffe);
				// The NPC volume is recomputed only when its sound id changes.
				if (previousId != npcSoundId) {
					NpcDefinition definition = npc.definition;
					soundEffectId = npcSoundId;
					if (definition.transformIds != null)
						definition = definition.resolveTransform((byte) -87);
					if (definition != null)
						soundDistance = definition.soundRadius * 128;
					else
						soundDistance = 0;
				}
			}
			// Drop the playing stream once the sound changed
			if (i == 1 && soundEffectId != previousId
					&& soundBankMin != null) {
				SoundSystem.mixer.removeNode(soundBankMin);
				soundBankMin = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw (ErrorReporter.wrap(runtimeexception, ("fl.A(" + i + ')')));
		}
	}

	@Override
	public int getSoundEffectId() {
		return soundEffectId;
	}

	@Override
	@Nullable
	public int[] getBackgroundSoundEffectIds() {
		return backgroundSoundEffectIds;
	}

	@Override
	public int getPlane() {
		return plane;
	}

	@Override
	public LocalPoint getMinPosition() {
		return new LocalPoint(x, y);
	}

	@Override
	public LocalPoint getMaxPosition() {
		return new LocalPoint(maxX, maxY);
	}

	/**
	 * Once a client tick for the object areas of view, with the listener's plane and place
	 * (scene units): each area's sound and background sounds follow the listener.
	 */
	static void updateAll(WorldView view, int listenerPlane, int listenerX, int listenerY) {
		for (AmbientSoundArea area = (AmbientSoundArea) view.objectSounds.first(); area != null; area = (AmbientSoundArea) view.objectSounds.next())
			area.tick(listenerPlane, listenerX, listenerY);
	}

	/**
	 * Drops the area of the object config at tile x, y on plane from view, silencing it; the
	 * scene calls it when it removes that object.
	 */
	static void removeObjectSound(int x, ObjectDefinition config, byte guard, int y, int plane, WorldView view) {
		for (AmbientSoundArea area = (AmbientSoundArea) view.objectSounds.first(); area != null; area = (AmbientSoundArea) view.objectSounds.next()) {
			if (area.objectDef == config && area.x == x * 128 && area.y == y * 128 && area.plane == plane) {
				area.silence();
				area.unlink2();
				return;
			}
		}
	}

	/**
	 * Drops the sound area of the npc (WallObjectImpl.addSound made it), silencing it: the npc
	 * update calls it before a morphing npc takes another definition.
	 */
	static void removeNpcSound(Npc npc) {
		for (AmbientSoundArea area = (AmbientSoundArea) npcSounds.first(); area != null; area = (AmbientSoundArea) npcSounds.next()) {
			if (area.npc == npc) {
				area.silence();
				area.unlink2();
				return;
			}
		}
	}

	/**
	 * On the listener's plane and within soundDistance of the area's rectangle the sound loops at
	 * the area volume, scaled down with the distance, and a background sound plays once every
	 * soundChangeTicksMin to soundChangeTicksMax ticks; elsewhere the area is silent.
	 */
	void tick(int listenerPlane, int listenerX, int listenerY) {
		if (hasImpostors)
			update(1);
		int dx = listenerX < x ? x - listenerX : listenerX > maxX ? listenerX - maxX : 0;
		int dy = listenerY < y ? y - listenerY : listenerY > maxY ? listenerY - maxY : 0;
		int distance = Math.max(dx, dy);
		int volume = 0;
		if (listenerPlane == plane && distance < soundDistance)
			volume = (AreaSoundSettings.volume << 1) * (soundDistance - distance) / soundDistance;
		if (volume <= 0 || SoundSystem.mixer == null) {
			silence();
			return;
		}
		// A tick is 20 ms: volume changes ramp over one.
		int ramp = AudioSettings.sampleRate / 50;
		if (soundBankMin != null && soundBankMin.isActive()) {
			soundBankMin.setRange(ramp, volume);
		} else if (soundEffectId >= 0) {
			soundBankMin = play(soundEffectId, volume, -1);
		}
		if (backgroundSoundEffectIds != null && backgroundSoundEffectIds.length > 0) {
			if (soundDelay > 0) {
				soundDelay--;
			} else if (soundBankMax == null || !soundBankMax.isActive()) {
				soundBankMax = play(backgroundSoundEffectIds[(int) (Math.random() * backgroundSoundEffectIds.length)], volume, 0);
				soundDelay = soundChangeTicksMin + (int) (Math.random() * (soundChangeTicksMax - soundChangeTicksMin));
			}
		}
		soundPlaying = soundBankMin != null || soundBankMax != null;
	}

	// Starts sound id on the mixer at volume, looping loops more times (-1 for ever).
	private static SoundBuffer play(int id, int volume, int loops) {
		SoundBuilder sound = SoundSystem.soundArchive == null ? null : SoundBuilder.load(SoundSystem.soundArchive, id, 0);
		AudioClip clip = sound == null ? null : sound.toClip();
		SoundBuffer voice = clip == null ? null : SoundBuffer.create(clip, (int) (((long) clip.sampleRate << 16) / AudioSettings.sampleRate), volume, 8192);
		if (voice != null) {
			voice.setLoops(loops);
			SoundSystem.mixer.addNode(voice);
		}
		return voice;
	}

	// Fades the playing sounds out over a tick and lets them go.
	void silence() {
		int ramp = AudioSettings.sampleRate / 50;
		if (soundBankMin != null)
			soundBankMin.setRate(ramp);
		if (soundBankMax != null)
			soundBankMax.setRate(ramp);
		soundBankMin = null;
		soundBankMax = null;
		soundPlaying = false;
	}
}
