/*
 * Stand-in for outside code that no package registry serves: a tile in world coordinates with its
 * plane. It holds only the members that this project's code calls.
 */
package net.runelite.api.coords;

import net.runelite.api.Client;
import net.runelite.api.WorldView;

public class WorldPoint
{
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane)
    {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    /** The world tile under local point (x, y) of the given view: its base plus the scene tile. */
    public static WorldPoint fromLocal(WorldView view, int x, int y, int plane)
    {
        return new WorldPoint(view.getBaseX() + (x >> 7), view.getBaseY() + (y >> 7), plane);
    }

    /** The world tile under a local point of the client's top-level scene, on its current plane. */
    public static WorldPoint fromLocal(Client client, LocalPoint local)
    {
        return new WorldPoint(client.getBaseX() + (local.getX() >> 7), client.getBaseY() + (local.getY() >> 7),
                client.getPlane());
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getPlane()
    {
        return plane;
    }

    /** The id of the 64 by 64 tile region the point lies in (RegionWalker checks it). */
    public int getRegionID()
    {
        return (x >> 6) << 8 | (y >> 6);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof WorldPoint))
        {
            return false;
        }
        WorldPoint other = (WorldPoint) o;
        return x == other.x && y == other.y && plane == other.plane;
    }

    @Override
    public int hashCode()
    {
        return 31 * (31 * (x) + y) + plane;
    }
}
