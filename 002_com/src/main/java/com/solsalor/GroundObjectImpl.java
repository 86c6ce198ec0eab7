/*
 * Presents a scene object through the plug-in GroundObject interface. target holds what is drawn,
 * hash carries the object id in its upper 32 bits, and sceneX/sceneY hold the local position in
 * 1/128 tile units. Canvas, minimap, tile-polygon and clickbox positions come from Perspective
 * using the client instance; the world location is computed directly from the client's base. The
 * three static helpers touch no instance state, and each rethrows a runtime failure through
 * TileStore.wrapError with its own tag and arguments.
 */
package com.solsalor;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import net.runelite.api.GroundObject;
import net.runelite.api.Model;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.Renderable;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.model.Jarvis;

final class GroundObjectImpl implements GroundObject {
	static float scale;
	static SceneBuffer sceneBuffer;
	static String updateStatus = "Checking for updates - ";
	static String placeholder = "%1";
	/**
	 * getRenderable, getConvexHull and getClickbox each branch on the runtime type of this field,
	 * so a target that is not a Model has no hull or clickbox.
	 */
	RenderableEntity target;
	long hash;
	boolean active = false;
	int sceneX;
	int sceneY;
	int flag = 0;
	int z;
	int plane;
	/**
	 * Only the upper 32 bits of hash are read here, by getId.
	 */
	long hashSeed;

	// Fills the area with 127, then copies values from the adjacent tiles or the plane below into it.
	static void markRegion(int plane, byte tag, int startX, int startY, int width, int height) {
		try {
			for (int x = startX; width + startX >= x; x++) {
				for (int y = startY; height + startY >= y; y++) {
					// ~y <= -1 means y >= 0, so only in-scene tiles are written. The loop bounds
					// are inclusive: startX 5 and width 2 covers x = 5, 6 and 7.
					if (~y <= -1 && Client.getSceneSize() > y && -1 >= ~x && Client.getSceneSize() > x) {
						WorldUpdater.mapRegions[plane][y][x] = 127;
					}
				}
			}

			// ~a < ~b means b < a, so this pass is exclusive. With the same example it covers x =
			// 5 and 6 only, one tile short of the 127 fill.
			for (int x = startX; ~(startX + width) < ~x; x++) {
				for (int y = startY; ~(startY + height) < ~y; y++) {
					if (-1 >= ~y && ~y > -(Client.getSceneSize() + 1) && ~x <= -1
							&& Client.getSceneSize() > x) {
						// On plane 0 the flag is 0; on a higher plane each tile takes the flag of
						// the plane below.
						CollisionMap.setFlag(plane, y, x, plane <= 0 ? 0 : TileStore.flags[-1 + plane][y][x]);
					}
				}
			}

			// Runs only when 0 < startY < scene size, so row startY - 1 exists. It copies that row
			// into the edge row from startX + 1 on; the corner is handled last.
			if (~startY < -1 && ~startY > -(Client.getSceneSize() + 1)) {
				for (int x = 1 + startX; ~(startX + width) < ~x; x++) {
					if (-1 >= ~x && Client.getSceneSize() - 1 >= x) {
						CollisionMap.setFlag(plane, startY, x, TileStore.flags[plane][startY - 1][x]);
					}
				}
			}

			// Same as the row step, but for the column to the left of startX.
			if (-1 > ~startX && ~startX > -(Client.getSceneSize() + 1)) {
				for (int y = 1 + startY; ~(startY + height) < ~y; y++) {
					if (y >= 0 && y <= -1 + Client.getSceneSize()) {
						CollisionMap.setFlag(plane, y, startX, TileStore.flags[plane][y][-1 + startX]);
					}
				}
			}

			// For the corner tile, the first check that holds wins: the tile above, then the tile
			// to the left, then the diagonal.
			if (startY >= 0 && startX >= 0 && Client.getSceneSize() > startY && ~startX > -(Client.getSceneSize() + 1)) {
				if (0 != plane) {
					if (~startY < -1 && ~TileStore.flags[-1 + plane][startY - 1][startX] != ~TileStore.flags[plane][-1
							+ startY][startX]) {
						CollisionMap.setFlag(plane, startY, startX, TileStore.flags[plane][-1 + startY][startX]);
					} else if (0 < startX && ~TileStore.flags[plane][startY][-1 + startX] != ~TileStore.flags[plane
							- 1][startY][startX - 1]) {
						CollisionMap.setFlag(plane, startY, startX, TileStore.flags[plane][startY][startX - 1]);
					} else if (-1 > ~startY && -1 > ~startX && ~TileStore.flags[plane][-1 + startY][startX - 1] != ~TileStore.flags[plane
							- 1][-1 + startY][-1 + startX]) {
						CollisionMap.setFlag(plane, startY, startX, TileStore.flags[plane][-1 + startY][-1 + startX]);
					}
				} else {
					if (startY > 0 && plane != TileStore.flags[plane][startY - 1][startX]) {
						CollisionMap.setFlag(plane, startY, startX, TileStore.flags[plane][startY - 1][startX]);

					} else if (-1 > ~startX && (plane != TileStore.flags[plane][startY][-1 + startX])) {
						CollisionMap.setFlag(plane, startY, startX, TileStore.flags[plane][startY][-1 + startX]);

					} else if (startY > 0 && 0 < startX
							&& (plane != TileStore.flags[plane][startY - 1][-1 + startX])) {
						CollisionMap.setFlag(plane, startY, startX, TileStore.flags[plane][startY - 1][-1 + startX]);
					}
				}
			}
		} catch (RuntimeException ex) {
			// @formatter:off

			throw TileStore.wrapError(ex, "bm.B(" + plane + "," + tag + "," + startX + "," + startY + "," + width
					+ "," + height + ")");
			// @formatter:on
		}
	}

	public static void reset(byte tag) {
		try {
			updateStatus = null;
			placeholder = null;
			sceneBuffer = null;
			// (2 - tag) / 50 is 0 for tag -47 through 51, so those tags throw ArithmeticException.
			// That happens after the three statics are cleared, and the catch wraps it.
			int quotient = -93 / ((2 - tag) / 50);
		} catch (RuntimeException ex) {
			// @formatter:off
			throw TileStore.wrapError(ex, "bm.A(" + tag + ")");

			// @formatter:on
		}
	}

	static int colorAt(int value, int paletteId, int index) {
		try {
			ColorPalette palette = (ColorPalette) PaletteRegistry.palettes.get(paletteId);
			// Gives 0 for an unknown palette. Otherwise it gives colors[index] when value >=
			// ~index and index < length; for index 3, ~3 is -4, so any value >= -4 passes.
			return null == palette ? 0
					: value >= ~index && index < palette.colors.length ? palette.colors[index] : 0;

		} catch (RuntimeException ex) {
			throw TileStore.wrapError(ex,
					"bm.C(" + value + "," + paletteId + "," + index + ")");
		}
	}

	@Override
	public Renderable getRenderable() {
		// An UnlitModel gives null, and ModelData is resolved first; any other target is returned
		// as it is.
		if (target instanceof UnlitModel) {
			return null;
		} else {
			return target instanceof ModelData ? ((ModelData) target).resolve() : target;
		}
	}

	@Override
	public Shape getConvexHull() {
		if (!(target instanceof Model))
			return null;
		Model model = (Model) target;
		int[] x2d = new int[model.getVerticesCount()];
		int[] y2d = new int[model.getVerticesCount()];
		net.runelite.api.Client solsalorClient = Client.getInstance();
		LocalPoint localLocation = getLocalLocation();
		int vertexX = localLocation.getX();
		int vertexY = localLocation.getY();
		// Height is sampled at this object's location, but on the client's current plane rather
		// than this.plane.
		int vertexH = Perspective.getTileHeight(solsalorClient, localLocation, solsalorClient.getPlane());
		Perspective.modelToCanvas(
				solsalorClient,
				model.getVerticesCount(),
				vertexX,
				vertexY,
				vertexH,
				0,
				model.getVerticesX(),
				model.getVerticesZ(),
				model.getVerticesY(),
				x2d,
				y2d);
		// Every vertex is projected with orientation 0, and the hull is taken over all projected
		// points.
		return Jarvis.convexHull(x2d, y2d);
	}

	@Override
	public int getVarbit() {
		// Both varbit and varp are read from the definition found by getId.
		return ObjectDefinition.getDefinition(getId()).varbitId;
	}

	@Override
	public int getVarp() {
		return ObjectDefinition.getDefinition(getId()).varpId;
	}

	@Override
	public int getConfig() {
		return 0;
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
	public int getPlane() {
		return plane;
	}

	@Override
	public int getId() {
		// The cast keeps the high word and the mask clears its sign bit. A hash of
		// 0x0000_1234_xxxx_xxxx gives id 0x1234.
		return 0x7fffffff & (int) (getHash() >>> 32);
	}

	@Override
	public int getZ() {
		return z;
	}

	@Override
	public WorldPoint getWorldLocation() {
		int baseX = Client.getInstance().getBaseX();
		int baseY = Client.getInstance().getBaseY();
		// >> 7 turns local units into tiles: sceneX 640 is tile 5, so the world x is baseX + 5.
		return new WorldPoint(baseX + (getX() >> 7), baseY + (getY() >> 7), getPlane());
	}

	@Override
	public LocalPoint getLocalLocation() {
		return new LocalPoint(getX(), getY());
	}

	@Override
	public Point getCanvasLocation() {
		return Perspective.localToCanvas(Client.getInstance(), getLocalLocation(), getPlane(), 0);
	}

	@Override
	public Point getCanvasLocation(int zOffset) {
		return Perspective.localToCanvas(Client.getInstance(), getLocalLocation(), getPlane(), zOffset);
	}

	@Override
	public Polygon getCanvasTilePoly() {
		return Perspective.getCanvasTilePoly(Client.getInstance(), getLocalLocation());
	}

	@Override
	public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
		return Perspective.getCanvasTextLocation(Client.getInstance(), graphics, getLocalLocation(), text, zOffset);
	}

	@Override
	public Point getMinimapLocation() {
		return Perspective.localToMinimap(Client.getInstance(), getLocalLocation());
	}

	@Override
	public Shape getClickbox() {
		if (target instanceof Model) {
			// z is passed as the clickbox height, with orientation 0.
			return Perspective.getClickbox(Client.getInstance(), (Model) this.target, 0, this.getX(), this.getY(),
					this.getZ());
		}
		return null;
	}
}
