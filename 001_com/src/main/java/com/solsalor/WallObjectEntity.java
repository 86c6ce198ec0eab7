/*
 * Holds a wall object's position, id and a five-bit flag mask, and exposes them through the
 * WallObject interface. Fields x and y are in fine units of 128 per tile. getWorldLocation shifts
 * them to tiles and adds the client's scene base, and getLocalLocation turns that back into a
 * local point inside the tile. The height, canvas, minimap and text helpers pass that local point
 * to Perspective with the shared Client instance, so they need the scene base set first.
 */
package com.solsalor;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.util.ArrayList;

import javax.annotation.Nullable;

import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.Renderable;
import net.runelite.api.WallObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

final class WallObjectEntity extends HashNode implements WallObject {
	int x;
	int plane;
	int type;
	int variant;
	int replacementId;
	int rotation;
	int replacementRotation;
	int hitpoints;
	int delay;
	int height;
	int spawnCycle;
	int y;
	int id;
	int flags;

	WallObjectEntity() {
		this.replacementId = -1;
		this.hitpoints = -1;
		this.delay = 0;
		// The value 31 sets bits 0 through 4, so isFlagSet answers true for every index until
		// setFlags replaces the mask.
		this.flags = 31;
	}

	void setFlags(int flagset){
		this.flags = flagset;
	}

	// Flags outside 0..4 are always reported as set.
	boolean isFlagSet(int flagset){
		if (flagset < 0 || flagset > 4) {
			return true;
		}
		// Index 2 tests mask 4. With flags 27 (binary 11011) that bit is clear, so the result is
		// false.
		return (this.flags & 1 << flagset) != 0;
	}

	@Override
	public int getOrientationA() {
		return 0;
	}

	@Override
	public int getOrientationB() {
		return 0;
	}

	@Override
	public int getConfig() {
		return 0;
	}

	@Override
	public Shape getConvexHull() {
		return null;
	}

	@Override
	public Shape getConvexHull2() {
		return null;
	}

	@Override
	public Renderable getRenderable1() {
		return null;
	}

	@Override
	public Renderable getRenderable2() {
		return null;
	}

	@Override
	public int getVarbit() {
		return 0;
	}

	@Override
	public int getVarp() {
		return 0;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getZ() {
		// Height is sampled at the recomputed local point rather than at the raw x and y, so it
		// follows the tile the object rounds to.
		return Perspective.getTileHeight(Client.getInstance(),getLocalLocation(),getPlane());
	}

	@Override
	public int getPlane() {
		return plane;
	}

	public WorldView topWorldView(){
		return Client.topLevelWorldView;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public WorldPoint getWorldLocation() {
		int baseX = Client.getInstance().getBaseX();
		int baseY = Client.getInstance().getBaseY();
		// For x = 640, shifting right by 7 gives tile 5. With a base X of 3200, the world X is
		// 3205.
		return new WorldPoint(baseX + (getX() >> 7), baseY + (getY() >> 7), getPlane());
	}

	@Override
	public LocalPoint getLocalLocation() {
		int currentBaseX = getWorldLocation().getX() - Client.getInstance().getBaseX();
		int currentBaseY = getWorldLocation().getY() - Client.getInstance().getBaseY();
		// Subtracting the base gives back the scene tile. Tile times 128 plus 63 lands one unit
		// short of the tile's middle, so tile 5 gives 703.
		return new LocalPoint((currentBaseX << 7) + 64 - 1, (currentBaseY << 7) + 64 - 1);
	}

	@Override
	public Point getCanvasLocation() {
		return Perspective.localToCanvas(Client.getInstance(),getLocalLocation(),getPlane(),0);
	}

	@Override
	public Point getCanvasLocation(int i) {
		return Perspective.localToCanvas(Client.getInstance(),getLocalLocation(),getPlane(),i);
	}

	@Override
	public Polygon getCanvasTilePoly() {
		return Perspective.getCanvasTilePoly(Client.getInstance(),this.getLocalLocation());
	}

	@Override
	public Point getCanvasTextLocation(Graphics2D graphics2D, String s, int i) {
		return Perspective.getCanvasTextLocation(Client.getInstance(),graphics2D,this.getLocalLocation(),s,i);
	}

	@Override
	public Point getMinimapLocation() {
		return Perspective.localToMinimap(Client.getInstance(),this.getLocalLocation());
	}

	@Override
	@Nullable
	public Shape getClickbox() {
		return null;
	}

    @Override
    public net.runelite.api.WorldView getWorldView()
    {
        // This is the client's static top-level view, because no per-object view is stored.
        return topWorldView();
    }

}
