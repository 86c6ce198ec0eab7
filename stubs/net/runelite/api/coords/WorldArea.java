/*
 * Stand-in for outside code that no package registry serves: a rectangle of world tiles on one
 * plane. It holds only the members that this project's code calls.
 */
package net.runelite.api.coords;

public class WorldArea
{
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    /** The area of the given size whose south-west tile is the given point. */
    public WorldArea(WorldPoint southWest, int width, int height)
    {
        this.x = southWest.getX();
        this.y = southWest.getY();
        this.width = width;
        this.height = height;
        this.plane = southWest.getPlane();
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getPlane()
    {
        return plane;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof WorldArea))
        {
            return false;
        }
        WorldArea other = (WorldArea) o;
        return x == other.x && y == other.y && width == other.width && height == other.height && plane == other.plane;
    }

    @Override
    public int hashCode()
    {
        return 31 * (31 * (31 * (31 * (x) + y) + width) + height) + plane;
    }
}
