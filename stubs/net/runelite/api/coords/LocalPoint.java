/*
 * Stand-in for outside code that no package registry serves: a point in a scene's local
 * coordinates (128 units a tile). It holds only the members that this project's code calls.
 */
package net.runelite.api.coords;

public class LocalPoint
{
    private final int x;
    private final int y;
    /** Id of the world view the point belongs to; -1 is the top-level view. */
    private final int worldView;

    public LocalPoint(int x, int y)
    {
        this(x, y, -1);
    }

    public LocalPoint(int x, int y, int worldView)
    {
        this.x = x;
        this.y = y;
        this.worldView = worldView;
    }

    /** The centre of scene tile (x, y). */
    public static LocalPoint fromScene(int x, int y)
    {
        return new LocalPoint((x << 7) + 64, (y << 7) + 64);
    }

    /** Straight-line distance in local units. */
    public int distanceTo(LocalPoint other)
    {
        return (int) Math.hypot(x - other.x, y - other.y);
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getWorldView()
    {
        return worldView;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof LocalPoint))
        {
            return false;
        }
        LocalPoint other = (LocalPoint) o;
        return x == other.x && y == other.y && worldView == other.worldView;
    }

    @Override
    public int hashCode()
    {
        return 31 * (31 * (x) + y) + worldView;
    }
}
