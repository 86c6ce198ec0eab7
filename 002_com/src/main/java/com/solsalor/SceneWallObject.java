/*
 * Represents one wall object in the scene through the WallObject interface. Its id, world tile,
 * canvas position, hulls and clickbox are all worked out from a packed hash, local coordinates, a
 * plane and up to two renderable parts. Screen geometry is computed on each call from
 * Client.getInstance(), so results follow the current camera. Static helpers also fill shared
 * fields on other classes: addSceneEntity builds a ModelLoader for an object, NPC or player and
 * files it in the matching entity cache, and playSound and clearCaches set or reset static state.
 * Each helper rethrows runtime failures through ErrorReporter.wrap with its arguments appended,
 * printing non-null objects as {...}.
 */
package com.solsalor;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import javax.annotation.Nullable;

import net.runelite.api.Model;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.Renderable;
import net.runelite.api.WallObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.geometry.Shapes;
import net.runelite.api.model.Jarvis;

final class SceneWallObject implements WallObject {
	static final String[] stringTable;
	static String[] cachedNames;
	static int priority;
	static double lastTime;
	static String timeFormat;
	static int volume;
	static SoundSettings soundSettings;
	static SceneState cachedScene;
	/**
	 * Packed hash returned by getHash; getId reads the object id from its upper 32 bits.
	 */
	long uid;
	long unusedTime;
	/**
	 * Local scene coordinates in 128-unit tile steps; getWorldLocation shifts them right by 7 to
	 * get tiles.
	 */
	int sceneY;
	/**
	 * First drawable part; the hull, clickbox and getRenderable1 use it only when it is a Model or
	 * one of the listed types.
	 */
	AbstractRenderer renderableA;
	AbstractRenderer renderableB;
	int sceneX;
	int plane;
	int orientationA;
	int unusedInt;
	int orientationB;

	static {
		stringTable = new String[400];
		cachedNames = new String[400];
		lastTime = -1.0;
		// One-integer format string; clearCaches sets it to null, so code that formats with it
		// afterwards gets null.
		timeFormat = "%dns";
		volume = 0;
	}

	SceneWallObject() {
		this.uid = 0L;
		this.unusedTime = 0L;
	}

	/**
	 * Nulls four static references; the byte is used only in the error context string.
	 */
	public static void clearCaches(final byte b) {
		try {
			SceneWallObject.cachedScene = null;
			SceneWallObject.timeFormat = null;
			SceneWallObject.cachedNames = null;
			SceneWallObject.soundSettings = null;
		} catch (RuntimeException runtimeex) {
			throw ErrorReporter.wrap(runtimeex, "jh.A(" + b + ')');
		}
	}

	/**
	 * Publishes one sound request by writing static fields on several classes, so any reader sees
	 * only the most recent call's values.
	 */
	static void playSound(final SceneState sceneState, final boolean adjustVolume, final int soundId, final int delay, final boolean looping, final int radius) {
		System.out.println("sound: " + soundId);
		try {
			SoundSource.sceneState = sceneState;
			SoundSettings.repeat = 1;
			SoundRange.radius = radius;
			SoundDelay.delay = delay;
			SoundEffects.soundId = soundId;
			ModelLoader.looping = looping;
			// Volume becomes 125 only when asked; a false flag leaves the earlier value in place
			// rather than resetting it.
			if (adjustVolume) {
				volume = 125;
			}
			SoundPlayer.shakeTimer = 10000;
		} catch (RuntimeException runtimeex) {
			throw ErrorReporter.wrap(runtimeex, "jh.D(" + ((sceneState != null) ? "{...}" : "null") + ',' + adjustVolume + ',' + soundId + ',' + delay + ',' + looping + ',' + radius + ')');
		}
	}

	/**
	 * Builds one ModelLoader for whichever of objectDefinition, npc or player is non-null, checked
	 * in that order. Tile coordinates are turned into local units by multiplying by 128, and maxX
	 * and maxY mark the far corner of the footprint.
	 */
	static void addSceneEntity(final int y, final boolean adjustPriority, final ObjectDefinition objectDefinition, final int rotation, final Npc npc, final int x, final int plane, final Player player) {
		try {
			if (adjustPriority) {
				priority = 94;
			}
			final ModelLoader modelLoader = new ModelLoader();
			modelLoader.y = 128 * y;
			modelLoader.x = 128 * x;
			modelLoader.plane = plane;
			if (null != objectDefinition) {
				modelLoader.renderable = objectDefinition.renderable;
				modelLoader.soundRadius = 128 * objectDefinition.ambientSoundDistance;
				modelLoader.soundMinDistance = objectDefinition.ambientSoundChangeTicksMin;
				modelLoader.object = objectDefinition;
				modelLoader.ambientSoundId = objectDefinition.ambientSoundId;
				modelLoader.soundMaxDistance = objectDefinition.ambientSoundChangeTicksMax;
				int sizeX = objectDefinition.sizeX;
				int sizeY = objectDefinition.sizeY;
				// a quarter turn either way swaps the footprint
				if (-2 == ~rotation || rotation == 3) {
					sizeX = objectDefinition.sizeY;
					sizeY = objectDefinition.sizeX;
				}
				// Example: x 10, y 20, sizeX 2, sizeY 3 and rotation 1 give maxY (2+20)*128 = 2816
				// and maxX (10+3)*128 = 1664.
				modelLoader.maxY = (sizeY + y) * 128;
				modelLoader.maxX = (x + sizeX) * 128;
				// Objects with impostor ids are flagged, and applyImpostor runs before the entity
				// is added so the resolved form is what gets stored.
				if (objectDefinition.impostorIds != null) {
					modelLoader.hasImpostor = true;
					modelLoader.applyImpostor(1);
				}
				if (null != modelLoader.renderable) {
					// Gives a random value between the min and max change values: with min 100 and
					// max 300 it is 300 + r*(-200), so it falls in (100, 300].
					modelLoader.randomOffset = modelLoader.soundMaxDistance + (int) (Math.random() * (-modelLoader.soundMaxDistance + modelLoader.soundMinDistance));
				}
				ObjectCache.objectEntities.addEntity(modelLoader);
			} else if (null != npc) {
				modelLoader.npc = npc;
				NpcDefinition npcDefinition = npc.definition;
				// A transforming NPC is resolved first; if that yields null, the bounds and sound
				// fields stay unset but the entity is still added.
				if (null != npcDefinition.transformIds) {
					modelLoader.hasImpostor = true;
					npcDefinition = npcDefinition.resolveTransform((byte) (-112));
				}
				if (npcDefinition != null) {
					modelLoader.maxY = 128 * (npcDefinition.size + y);
					modelLoader.maxX = 128 * (x + npcDefinition.size);
					modelLoader.ambientSoundId = NpcModels.getModel(npc, -1);
					modelLoader.soundRadius = 128 * npcDefinition.walkAnim;
				}
				EntityCache.npcEntities.addEntity(modelLoader);
			} else if (null != player) {
				modelLoader.player = player;
				modelLoader.maxX = 128 * (player.getSize() + x);
				modelLoader.maxY = 128 * (player.getSize() + y);
				modelLoader.ambientSoundId = SceneTiles.getEntityModel(0, player);
				modelLoader.soundRadius = 128 * player.soundRadius;
				// Players are stored under a long made from the username, so the name acts as the
				// key.
				PlayerCache.playerEntities.addEntity(modelLoader, Rasterizer3D.stringToLong(player.username));
			}
		} catch (RuntimeException runtimeex) {
			throw ErrorReporter.wrap(runtimeex, "jh.C(" + y + ',' + adjustPriority + ',' + ((objectDefinition != null) ? "{...}" : "null") + ',' + rotation + ',' + ((npc != null) ? "{...}" : "null") + ',' + x + ',' + plane + ',' + ((player != null) ? "{...}" : "null") + ')');
		}
	}

	/**
	 * Returns null unless Client.isHidden is true for target and index; otherwise the model is
	 * fetched from SceneModelCache by the key that source builds from both indices.
	 */
	static SceneModel getEntity(final int index, final int subIndex, final SceneState source, final SceneState target, final int check) {
		try {
			if (!Client.isHidden(target, index)) {
				return null;
			}
			// Any check value other than -1 also clears the static caches before the lookup.
			if (check != -1) {
				clearCaches((byte) (-124));
			}
			return SceneModelCache.get(source.getSceneKey(index, subIndex), 25208);
		} catch (RuntimeException runtimeex) {
			throw ErrorReporter.wrap(runtimeex, "jh.B(" + index + ',' + subIndex + ',' + ((source != null) ? "{...}" : "null") + ',' + ((target != null) ? "{...}" : "null") + ',' + check + ')');
		}
	}

	@Override
	public int getOrientationA() {
		return this.orientationA;
	}

	@Override
	public int getOrientationB() {
		return this.orientationB;
	}

	@Override
	public int getConfig() {
		return 0;
	}

	/**
	 * Projects every vertex of renderableA to the canvas, using rotation 0 and the tile height at
	 * the object's local point, then wraps the screen points with Jarvis's convex hull. Returns
	 * null when the part is not a Model.
	 */
	@Override
	public Shape getConvexHull() {
		if (renderableA instanceof Model) {
			final Model model = (Model) this.renderableA;
			final int[] array = new int[model.getVerticesCount()];
			final int[] array2 = new int[model.getVerticesCount()];
			final net.runelite.api.Client client = Client.getInstance();
			final LocalPoint localLocation = this.getLocalLocation();
			int x = localLocation.getX();
			int y = localLocation.getY();
			int tileHeight = Perspective.getTileHeight(client, localLocation, client.getPlane());
			Perspective.modelToCanvas(client, model.getVerticesCount(), x, y, tileHeight, 0, model.getVerticesX(), model.getVerticesZ(), model.getVerticesY(), array, array2);
			return Jarvis.convexHull(array, array2);
		}
		return null;
	}

	@Override
	public Shape getConvexHull2() {
		if (renderableB instanceof Model) {
			final Model model = (Model) this.renderableB;
			final int[] array = new int[model.getVerticesCount()];
			final int[] array2 = new int[model.getVerticesCount()];
			final net.runelite.api.Client client = Client.getInstance();
			final LocalPoint localLocation = this.getLocalLocation();
			int x = localLocation.getX();
			int y = localLocation.getY();
			int tileHeight = Perspective.getTileHeight(client, localLocation, client.getPlane());
			Perspective.modelToCanvas(client, model.getVerticesCount(), x, y, tileHeight, 0, model.getVerticesX(), model.getVerticesZ(), model.getVerticesY(), array, array2);
			return Jarvis.convexHull(array, array2);
		}
		return null;
	}

	@Override
	public Renderable getRenderable1() {
		// Returns renderableA only when it is a RenderModel or SpriteModel; any other type gives null.
		if (renderableA instanceof RenderModel || renderableA instanceof SpriteModel) {
			if (renderableA instanceof RenderModel) {
				return renderableA;
			}
			return renderableA;
		} else {
			return null;
		}
	}

	@Override
	public Renderable getRenderable2() {
		// Returns renderableB only when it is a RenderModel or SpriteModel; any other type gives null.
		if (renderableB instanceof RenderModel || renderableB instanceof SpriteModel) {
			if (renderableB instanceof RenderModel) {
				return renderableB;
			}
			return renderableB;
		} else {
			return null;
		}
	}

	@Override
	public int getVarbit() {
		// Looks up the object definition by getId on every call; getVarp below does the same.
		return ObjectDefinition.getDefinition(this.getId()).varbitId;
	}

	@Override
	public int getVarp() {
		return ObjectDefinition.getDefinition(this.getId()).varpId;
	}

	@Override
	public long getHash() {
		return this.uid;
	}

	@Override
	public int getX() {
		return this.sceneX;
	}

	@Override
	public int getY() {
		return this.sceneY;
	}

	@Override
	public int getZ() {
		return Perspective.getTileHeight(Client.getInstance(), this.getLocalLocation(), this.getPlane());
	}

	@Override
	public int getPlane() {
		return this.plane;
	}

	/**
	 * Example: a hash whose upper 32 bits are 0x00000005 yields id 5, and the mask keeps the
	 * result non-negative.
	 */
	@Override
	public int getId() {
		// object id is kept in the upper half of the hash
		return (int) (this.uid >>> 32) & 0x7fffffff;
	}

	@Override
	public WorldPoint getWorldLocation() {
		final int baseX = Client.getInstance().getBaseX();
		final int baseY = Client.getInstance().getBaseY();
		// Example: local x 1600 >> 7 is tile 12, so a baseX of 3200 gives world x 3212.
		return new WorldPoint(baseX + (this.getX() >> 7), baseY + (this.getY() >> 7), this.getPlane());
	}

	@Override
	public LocalPoint getLocalLocation() {
		return new LocalPoint(this.getX(), this.getY());
	}

	@Override
	public Point getCanvasLocation() {
		return Perspective.localToCanvas(Client.getInstance(), this.getLocalLocation(), this.getPlane(), 0);
	}

	@Override
	public Point getCanvasLocation(final int zOffset) {
		return Perspective.localToCanvas(Client.getInstance(), this.getLocalLocation(), this.getPlane(), zOffset);
	}

	@Override
	public Polygon getCanvasTilePoly() {
		return Perspective.getCanvasTilePoly(Client.getInstance(), this.getLocalLocation());
	}

	@Override
	public Point getCanvasTextLocation(final Graphics2D graphics2D, final String s, final int zOffset) {
		return Perspective.getCanvasTextLocation(Client.getInstance(), graphics2D, this.getLocalLocation(), s, zOffset);
	}

	@Override
	public Point getMinimapLocation() {
		return Perspective.localToMinimap(Client.getInstance(), this.getLocalLocation());
	}

	@Override
	@Nullable
	public Shape getClickbox() {
		// A clickbox is built for each part that is a Model, at this object's local x, y and tile
		// height.
		final Shape shape = (this.renderableA instanceof Model) ? Perspective.getClickbox(Client.getInstance(), (Model) this.renderableA, 0, this
				.getX(), this.getY(), this.getZ()) : null;
		final Shape shape2 = (this.renderableB instanceof Model) ? Perspective.getClickbox(Client.getInstance(), (Model) this.renderableB, 0, this
				.getX(), this.getY(), this.getZ()) : null;
		// No model gives null, one model gives its own shape, and two are joined into a single
		// Shapes value.
		if (shape == null && shape2 == null) {
			return null;
		}
		if (shape != null && shape2 != null) {
			return new Shapes<>(shape, shape2);
		}
		if (shape != null) {
			return shape;
		}
		return shape2;
	}
}
