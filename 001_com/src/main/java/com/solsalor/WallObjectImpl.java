/*
 * Exposes a scene wall as a RuneLite WallObject and also holds static sound and cache helpers. The
 * instance fields keep a position in local units (128 per tile), a plane, a height, a packed hash
 * and up to two renderers. The getters turn these into world points, canvas points, convex hulls
 * and clickboxes through Perspective. The object id, varbit and varp all come from hash, so they
 * are only meaningful once hash is set. playSound loads a request into MusicPlayer's static
 * fields, addSound builds an AmbientSoundArea for an object, npc or player, and clearCaches nulls
 * several static references.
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

final class WallObjectImpl implements WallObject {
	static final String[] labelCache = new String[800];
	static String[] labelBuffer = new String[800];
	/** How many names labelBuffer (the friends list, up to 800) holds. */
	static int labelCount;
	static int mode = 0;
	static double lastElapsed = -1.0D;
	static String timeFormat = "%dns";
	/**
	 * Set to 125 by playSound when it is asked to reset the volume.
	 */
	static int volumeLevel = 0;
	static EntryCache soundCache;
	static ModelCache modelCache;
	/** The object of each minimap icon Minimap.buildScene found (see MinimapIcons). */
	static final int[] objectIds = new int[MinimapIcons.MAX_ICONS];
	int sceneY;
	/**
	 * Packed key that ObjectHash.idFromHash decodes into the object id; the constructor starts it
	 * at 0.
	 */
	long hash;
	long seed;
	/**
	 * Feeds getConvexHull, getRenderable1 and getClickbox; renderable2 plays the same part for the
	 * second hull and shape.
	 */
	AbstractRenderer renderable1;
	AbstractRenderer renderable2;
	/**
	 * Local units, not tiles: getWorldLocation shifts by 7, so 1408 lands 11 tiles past baseX.
	 */
	int sceneX;
	int plane;
	int flag;
	int orientationA;
	int height;
	int orientationB;

	WallObjectImpl() {
		this.hash = 0L;
		this.seed = 0L;
		this.flag = 0;
	}

	/**
	 * Nulls four static references, so any code that reads them afterwards needs them assigned
	 * again; the byte is used only in the error tag.
	 */
	public static void clearCaches(byte b) {
		try {
			modelCache = null;
			timeFormat = null;
			labelBuffer = null;
			soundCache = null;
		} catch (RuntimeException var2) {
			// Rethrows through ErrorReporter.wrap with a tag that includes the argument, so
			// reports show which call failed.
			throw ErrorReporter.wrap(var2, "jh.A(" + b + ')');
		}
	}

	/**
	 * The parameter names do not match where the values go: difficulty becomes the archive,
	 * soundId the group, delay the file, range the volume and spatial the looping flag. It sets
	 * loadStage to 1 and does no playback itself.
	 */
	static void playSound(Archive difficulty, boolean resetVolume, int soundId, int delay, boolean spatial, int range) {
		System.out.println("sound: " + soundId);
		try {
			MusicPlayer.archive = difficulty;
			MusicPlayer.loadStage = 1;
			MusicPlayer.volume = range;
			MusicPlayer.file = delay;
			MusicPlayer.group = soundId;
			MusicPlayer.looping = spatial;
			if(resetVolume) {
				volumeLevel = 125;
			}

			LocType.pendingCount = 10000;
		} catch (RuntimeException var7) {
			throw ErrorReporter.wrap(var7, "jh.D(" + (difficulty != null? "{...}" : "null") + ',' + resetVolume + ',' + soundId + ',' + delay + ',' + spatial + ',' + range + ')');
		}
	}

	// Registers an ambient sound emitter for an object, an npc or a player
	static void addSound(int tileY, boolean resetMode, ObjectDefinition locObject, int rotation, Npc npc, int tileX, int plane, Player player, WorldView view) {
		// The branches are exclusive and checked in order object, npc, player; if all three are
		// null the area is built but stored nowhere.
		try {
			if(resetMode) {
				mode = 94;
			}

			AmbientSoundArea ref = new AmbientSoundArea();
			ref.worldViewId = view.id;
			// Tile coordinates are scaled by 128, so tileY 7 gives y 896.
			ref.y = tileY * 128;
			ref.x = 128 * tileX;
			ref.plane = plane;
			NpcDefinition definition;
			if(null != locObject) {
				ref.objectId = locObject.objectId;
				ref.soundDistance = locObject.ambientSoundDistance * 128;
				ref.soundChangeTicksMax = locObject.ambientSoundChangeTicksMax;
				ref.objectDef = locObject;
				ref.soundEffectId = locObject.ambientSoundId;
				ref.soundChangeTicksMin = locObject.ambientSoundChangeTicksMin;
				int sizeX = locObject.sizeX;
				int sizeY = locObject.sizeY;
				// rotation 1 or 3 turns the footprint sideways
				if(-2 == ~rotation || 3 == rotation) {
					sizeX = locObject.sizeY;
					sizeY = locObject.sizeX;
				}

				// maxY and maxX hold the far edge of the footprint: tileX 10 with sizeX 2 gives
				// maxX 1536.
				ref.maxY = (sizeY + tileY) * 128;
				ref.maxX = 128 * (tileX + sizeX);
				// Objects that can be replaced by another definition are flagged, and update(1)
				// runs before the sound delay is drawn.
				if(locObject.impostorIds != null) {
					ref.hasImpostors = true;
					ref.update(1);
				}

				if(null != ref.objectId) {
					// Math.random is below 1, so with min 5 and max 15 the delay falls between 5
					// and 14 inclusive.
					ref.soundDelay = ref.soundChangeTicksMin + (int)(Math.random() * (-ref.soundChangeTicksMin + ref.soundChangeTicksMax));
				}

				ref.retainDistance = locObject.retainDistance;
				ref.soundFlag = locObject.soundFlag;
				ref.soundFadeInDuration = locObject.soundFadeInDuration;
				ref.soundFadeInStart = locObject.soundFadeInStart;
				ref.soundFadeOutDuration = locObject.soundFadeOutDuration;
				ref.soundFadeOutStart = locObject.soundFadeOutStart;
				// Clamped at zero: a retain of 3 gives 256, while 0 or 1 gives 0.
				ref.soundRetain = Math.max(128 * (locObject.ambientSoundRetain - 1), 0);
				// Object areas go into the given world view's list, unlike npc and player areas,
				// which go into static lists on AmbientSoundArea.
				view.objectSounds.addLast(ref);
			} else if(null != npc) {
				ref.npc = npc;
				definition = npc.definition;
				// resolveTransform can return null, and then the area is still added but with only
				// its origin and npc set.
				if(null != definition.transformIds) {
					ref.hasImpostors = true;
					definition = definition.resolveTransform((byte)-112);
				}

				if(definition != null) {
					ref.maxY = 128 * (definition.size + tileY);
					ref.maxX = 128 * (tileX + definition.size);
					ref.soundEffectId = NpcSounds.getSoundId(npc, -1);
					ref.soundDistance = 128 * definition.soundRadius;
				}

				AmbientSoundArea.npcSounds.addLast(ref);
			} else if(null != player) {
				ref.player = player;
				ref.maxX = (player.getSize() + tileX) * 128;
				ref.maxY = 128 * (player.getSize() + tileY);
				ref.soundEffectId = PlayerSounds.getSoundId(0, player);
				ref.soundDistance = 128 * player.soundRange;
				// Player areas go into a map together with the long that NameEncoder.stringToLong
				// makes from the username.
				AmbientSoundArea.playerSounds.put(ref, NameEncoder.stringToLong(player.username));
				return;
			}

		} catch (RuntimeException var17) {
			throw ErrorReporter.wrap(var17, "jh.C(" + tileY + ',' + resetMode + ',' + (locObject != null? "{...}" : "null") + ',' + rotation + ',' + (npc != null? "{...}" : "null") + ',' + tileX + ',' + plane + ',' + (player != null? "{...}" : "null") + ')');
		}
	}

	@Override
	public int getOrientationA() {
		return orientationA;
	}

	@Override
	public int getOrientationB() {
		return orientationB;
	}

	@Override
	public int getConfig() {
		return flag;
	}

	@Override
	public Shape getConvexHull() {
		// Returns null when there is no renderer or model; otherwise it projects every vertex to
		// the canvas and wraps the points with Jarvis.convexHull.
		if(renderable1 == null) {
			return null;
		} else {
			Model model = renderable1.getModel();
			if(model == null) {
				return null;
			} else {
				int[] is = new int[model.getVerticesCount()];
				int[] is1 = new int[model.getVerticesCount()];
				net.runelite.api.Client instance = Client.getInstance();
				LocalPoint localLocation = getLocalLocation();
				int x = localLocation.getX();
				int y = localLocation.getY();
				// Ground height is taken on the client's current plane, not on this object's plane
				// field.
				int tileHeight = Perspective.getTileHeight(instance, localLocation, instance.getPlane());
				Perspective.modelToCanvas(instance, model.getVerticesCount(), x, y, tileHeight, 0, model.getVerticesX(), model.getVerticesZ(), model.getVerticesY(), is, is1);
				return Jarvis.convexHull(is, is1);
			}
		}
	}

	@Override
	public Shape getConvexHull2() {
		// Same steps as getConvexHull, but built from the second renderer.
		if(renderable2 == null) {
			return null;
		} else {
			Model model = renderable2.getModel();
			if(model == null) {
				return null;
			} else {
				int[] is = new int[model.getVerticesCount()];
				int[] is1 = new int[model.getVerticesCount()];
				net.runelite.api.Client instance = Client.getInstance();
				LocalPoint localLocation = getLocalLocation();
				int x = localLocation.getX();
				int y = localLocation.getY();
				int tileHeight = Perspective.getTileHeight(instance, localLocation, instance.getPlane());
				Perspective.modelToCanvas(instance, model.getVerticesCount(), x, y, tileHeight, 0, model.getVerticesX(), model.getVerticesZ(), model.getVerticesY(), is, is1);
				return Jarvis.convexHull(is, is1);
			}
		}
	}

	@Override
	public Renderable getRenderable1() {
		// The field is typed AbstractRenderer, so any non-null value passes this test and only a
		// null field gives null.
		if(!(renderable1 instanceof RenderModel) && !(renderable1 instanceof AbstractRenderer)) {
			return null;
		} else {
			return renderable1;
		}
	}

	@Override
	public Renderable getRenderable2() {
		if(!(renderable2 instanceof RenderModel) && !(renderable2 instanceof AbstractRenderer)) {
			return null;
		} else {
			return renderable2;
		}
	}

	@Override
	public int getVarbit() {
		// Looks up the definition again on each call, using the id decoded from hash.
		return ObjectDefinition.getDefinition(this.getId()).varbitId;
	}

	@Override
	public int getVarp() {
		return ObjectDefinition.getDefinition(this.getId()).varpId;
	}

	@Override
	public long getHash() {
		return hash;
	}

	@Override
	public int getX() {
		return sceneX;
	}

	@Override
	public int getY() {
		return sceneY;
	}

	@Override
	public int getZ() {
		return height;
	}

	@Override
	public int getPlane() {
		return plane;
	}

	@Override
	public net.runelite.api.WorldView getWorldView() {
		// Always the top-level view, whatever view the wall was built in.
		return Client.topLevelWorldView;
	}

	@Override
	public int getId() {
		return ObjectHash.idFromHash(hash);
	}

	@Override
	public WorldPoint getWorldLocation() {
		int baseX = Client.getInstance().getBaseX();
		int baseY = Client.getInstance().getBaseY();
		// Shifting by 7 divides by 128, turning local units into whole tiles that are then offset
		// by the scene base.
		return new WorldPoint(baseX + (this.getX() >> 7), baseY + (this.getY() >> 7), this.getPlane());
	}

	@Override
	public LocalPoint getLocalLocation() {
		return new LocalPoint(this.getX(), this.getY());
	}

	@Override
	public Point getCanvasLocation() {
		// Projects with no height offset; the overload below adds zOffset.
		return Perspective.localToCanvas(Client.getInstance(), this.getLocalLocation(), this.getPlane(), 0);
	}

	@Override
	public Point getCanvasLocation(int zOffset) {
		return Perspective.localToCanvas(Client.getInstance(), this.getLocalLocation(), this.getPlane(), zOffset);
	}

	@Override
	public Polygon getCanvasTilePoly() {
		return Perspective.getCanvasTilePoly(Client.getInstance(), this.getLocalLocation());
	}

	@Override
	public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
		return Perspective.getCanvasTextLocation(Client.getInstance(), graphics, this.getLocalLocation(), text, zOffset);
	}

	@Override
	public Point getMinimapLocation() {
		return Perspective.localToMinimap(Client.getInstance(), this.getLocalLocation());
	}

	@Override
	@Nullable
	public Shape getClickbox() {
		// A shape is made only when the renderer is a Model; any other renderer type gives no
		// clickbox for that half.
		Shape shape = renderable1 instanceof Model? Perspective.getClickbox(Client.getInstance(), this.getWorldView(), (Model)renderable1, 0, getX(), getY(), getZ()) : null;
		final Shape shape1 = renderable2 instanceof Model? Perspective.getClickbox(Client.getInstance(), this.getWorldView(), (Model)renderable2, 0, getX(), getY(), getZ()) : null;
		if(shape == null && shape1 == null) {
			return null;
		} else {
			// When both halves exist they are combined into one Shapes value; otherwise the single
			// shape found is returned.
			return shape != null && shape1 != null? new Shapes<>(shape, shape1) : (shape != null? shape : shape1);
		}
	}
}
