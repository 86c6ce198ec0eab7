/*
 * Stand-in for outside code that no package registry serves: several shapes read as one. It holds
 * only the members that this project's code calls, and those java.awt.Shape requires.
 */
package net.runelite.api.geometry;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Shapes<T extends Shape> implements Shape
{
    /**
     * Built once as the Area union of the shapes given, so the path iterators trace the merged
     * outline; RuneLite's class keeps the shapes and walks each one's path.
     */
    private final Area union = new Area();

    @SafeVarargs
    public Shapes(T... shapes)
    {
        for (T shape : shapes)
        {
            union.add(new Area(shape));
        }
    }

    @Override
    public Rectangle getBounds()
    {
        return union.getBounds();
    }

    @Override
    public Rectangle2D getBounds2D()
    {
        return union.getBounds2D();
    }

    @Override
    public boolean contains(double x, double y)
    {
        return union.contains(x, y);
    }

    @Override
    public boolean contains(Point2D p)
    {
        return union.contains(p);
    }

    @Override
    public boolean intersects(double x, double y, double w, double h)
    {
        return union.intersects(x, y, w, h);
    }

    @Override
    public boolean intersects(Rectangle2D r)
    {
        return union.intersects(r);
    }

    @Override
    public boolean contains(double x, double y, double w, double h)
    {
        return union.contains(x, y, w, h);
    }

    @Override
    public boolean contains(Rectangle2D r)
    {
        return union.contains(r);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at)
    {
        return union.getPathIterator(at);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at, double flatness)
    {
        return union.getPathIterator(at, flatness);
    }
}
