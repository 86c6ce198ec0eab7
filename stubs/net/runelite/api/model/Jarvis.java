/*
 * Stand-in for outside code that no package registry serves: the convex hull of projected points.
 * It holds only the member that this project's code calls.
 */
package net.runelite.api.model;

import java.awt.Polygon;

public final class Jarvis
{
    private Jarvis()
    {
    }

    /**
     * The convex hull of the points (xs[i], ys[i]) by gift wrapping, or null when fewer than three
     * points are usable. Points at Integer.MIN_VALUE (not on screen) are skipped.
     */
    public static Polygon convexHull(int[] xs, int[] ys)
    {
        int n = Math.min(xs.length, ys.length);
        int start = -1;
        int count = 0;
        for (int i = 0; i < n; i++)
        {
            if (xs[i] == Integer.MIN_VALUE || ys[i] == Integer.MIN_VALUE)
            {
                continue;
            }
            count++;
            if (start < 0 || xs[i] < xs[start] || (xs[i] == xs[start] && ys[i] < ys[start]))
            {
                start = i;
            }
        }
        if (count < 3)
        {
            return null;
        }
        Polygon hull = new Polygon();
        int current = start;
        do
        {
            hull.addPoint(xs[current], ys[current]);
            int next = -1;
            for (int i = 0; i < n; i++)
            {
                if (i == current || xs[i] == Integer.MIN_VALUE || ys[i] == Integer.MIN_VALUE)
                {
                    continue;
                }
                if (next < 0)
                {
                    next = i;
                    continue;
                }
                long cross = (long) (xs[next] - xs[current]) * (ys[i] - ys[current])
                        - (long) (ys[next] - ys[current]) * (xs[i] - xs[current]);
                long distNext = sq(xs[next] - xs[current]) + sq(ys[next] - ys[current]);
                long distI = sq(xs[i] - xs[current]) + sq(ys[i] - ys[current]);
                // Take the point that lies further clockwise; of collinear points the furthest.
                if (cross < 0 || (cross == 0 && distI > distNext))
                {
                    next = i;
                }
            }
            current = next;
            if (hull.npoints > count)
            {
                break;
            }
        }
        while (current != start && current >= 0);
        return hull.npoints < 3 ? null : hull;
    }

    private static long sq(long v)
    {
        return v * v;
    }
}
