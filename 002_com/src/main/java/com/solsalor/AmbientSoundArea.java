package com.solsalor;

import net.runelite.api.AmbientSoundEffect;
import net.runelite.api.coords.LocalPoint;

import org.jetbrains.annotations.Nullable;

final class AmbientSoundArea extends Node2 implements AmbientSoundEffect
{
	static int SOUND_SCALE = 128;
	static boolean loaded;
	static long seed = 0L;
	static int counter = 0;
	static AsyncResult pendingResult;
	static String imageTag = "<img=0>";
	static int offset = 0;
	static String prefix = "";
	static int sequence;
	static String suffix = ")";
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
	int soundFadeInStart;
	int soundFadeOutDuration;
	int soundFadeOutStart;
	int soundRetain;
	// The areas of npcs, and of players by their encoded name.
	static final NodeQueue npcSounds = new NodeQueue();
	static final NodeHashTable playerSounds = new NodeHashTable(64);

	// Fills an ellipse row by row using the incremental midpoint method.
	static void drawEllipse(int centerY, int centerX, int radiusX, int check, int radiusY, int color) {
		try {
			Rasterizer.plot((ClipDrawing.pixels[centerY]), centerX - radiusX, centerX + radiusX, color);
			int dx = 0;
			int radiusXSquared = radiusX * radiusX;
			int radiusYSquared = radiusY * radiusY;
			int dy = radiusY;
			int twoRadiusYSquared = radiusYSquared << 1;
			int twoRadiusXSquared = radiusXSquared << 1;
			int twoRadiusY = radiusY << 1;
			int errorX = twoRadiusYSquared + radiusXSquared * (1 - twoRadiusY);
			int errorY = radiusYSquared - twoRadiusXSquared * (twoRadiusY - 1);
			int fourRadiusXSquared = radiusXSquared << 2;
			if (check > -110)
				updateLayers(-83, (byte) -91);
			int fourRadiusYSquared = radiusYSquared << 2;
			int stepX = twoRadiusYSquared * (3 + (dx << 1));
			int stepY = twoRadiusXSquared * ((radiusY << 1) - 3);
			int stepErrorY = fourRadiusYSquared * (1 + dx);
			int stepErrorX = fourRadiusXSquared * (radiusY - 1);
			// dy is decremented first, so rows radiusY-1 down to 0 are drawn, and the center row
			// is plotted again when dy reaches 0.
			while (dy > 0) {
				dy--;
				int lowerRow = dy + centerY;
				int upperRow = centerY - dy;
				int spanEnd;
				int spanStart;
				if (errorX < 0) {
					// ~errorX > -1 holds exactly when errorX < 0, so this advances dx until the X
					// error is non-negative.
					while (~errorX > -1) {
						dx++;
						errorX += stepX;
						errorY += stepErrorY;
						stepErrorY += fourRadiusYSquared;
						stepX += fourRadiusYSquared;
					}
				}
				// Same idiom: true only while errorY is negative.
				if (~errorY > -1) {
					errorX += stepX;
					stepX += fourRadiusYSquared;
					errorY += stepErrorY;
					dx++;
					stepErrorY += fourRadiusYSquared;
				}
				spanEnd = dx + centerX;
				errorY -= stepY;
				stepY -= fourRadiusXSquared;
				errorX -= stepErrorX;
				spanStart = centerX - dx;
				stepErrorX -= fourRadiusXSquared;
				// Mirror the span above and below the center row
				Rasterizer.plot((ClipDrawing.pixels[upperRow]), spanStart, spanEnd, color);
				Rasterizer.plot((ClipDrawing.pixels[lowerRow]), spanStart, spanEnd, color);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					("fl.C(" + centerY + ',' + centerX + ',' + radiusX + ',' + check
							+ ',' + radiusY + ',' + color + ')'));
		}
	}

	public static void reset(int i) {
		try {
			imageTag = null;
			suffix = null;
			// counter stays unchanged only when i is -3.
			if (i != -3)
				counter = 98;
			prefix = null;
			pendingResult = null;
			Client.cachedObject = null;
		} catch (RuntimeException runtimeexception) {
			throw (ErrorReporter.wrap(runtimeexception, ("fl.D(" + i + ')')));
		}
	}

	/**
	 * All six caches are pruned with the same argument; b is only used in the error message.
	 */
	static void updateLayers(int i, byte b) {
		try {
			CacheGroup.first.prune(i);
			CacheGroup.second.prune(i);
			CacheSet.first.prune(i);
			CacheSet.second.prune(i);
			CacheStore.primary.prune(i);
			CacheStore.secondary.prune(i);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					("fl.E(" + i + ',' + b + ')'));
		}
	}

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
					soundDistance = player.soundVolume * 128;
				}
			} else {
				// For i = 1 this passes 1 ^ 0xfffffffe = -1, while the player branch passes -1 + i
				// = 0.
				int npcSoundId = NpcSounds.getSoundId(npc, i ^ 0xfffffffe);
				// The NPC volume is recomputed only when its sound id changes.
				if (previousId != npcSoundId) {
					NpcDefinition definition = npc.composition;
					soundEffectId = npcSoundId;
					if (definition.transformIds != null)
						definition = definition.resolveTransform((byte) -87);
					if (definition != null)
						soundDistance = definition.walkAnim * 128;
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
}
