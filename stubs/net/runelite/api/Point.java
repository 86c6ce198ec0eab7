/*
 * Stand-in for outside code that no package registry serves: a point on the canvas or the map. It
 * holds only the members that this project's code calls or implements.
 */
package net.runelite.api;

public class Point
{
    private final int x;
    private final int y;

    public Point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }
}
