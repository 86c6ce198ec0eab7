/*
 * Stand-in for outside code that no package registry serves: projection of scene positions onto
 * the canvas and the minimap. It holds only the members that this project's code calls. Angles are
 * in 2048ths of a turn and a tile is 128 local units, as in the client.
 */
package net.runelite.api;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.model.Jarvis;

public final class Perspective
{
    private static final double UNIT = Math.PI / 1024.0;
    /** Points nearer to the camera than this are not drawn. */
    private static final int NEAR = 50;

    private Perspective()
    {
    }

    /** The ground height at a local point, interpolated between the four tile corners. */
    public static int getTileHeight(Client client, LocalPoint point, int plane)
    {
        int[][][] heights = client.getTileHeights();
        int sceneX = point.getX() >> 7;
        int sceneY = point.getY() >> 7;
        if (heights == null || plane < 0 || plane >= heights.length || sceneX < 0 || sceneY < 0
                || sceneX + 1 >= heights[plane].length || sceneY + 1 >= heights[plane][sceneX].length)
        {
            return 0;
        }
        int fx = point.getX() & 127;
        int fy = point.getY() & 127;
        int south = (heights[plane][sceneX][sceneY] * (128 - fx) + heights[plane][sceneX + 1][sceneY] * fx) >> 7;
        int north = (heights[plane][sceneX][sceneY + 1] * (128 - fx) + heights[plane][sceneX + 1][sceneY + 1] * fx) >> 7;
        return (south * (128 - fy) + north * fy) >> 7;
    }

    /** The canvas point of a local point raised zOffset above the ground, or null when off screen. */
    public static Point localToCanvas(Client client, LocalPoint point, int plane, int zOffset)
    {
        int z = getTileHeight(client, point, plane) - zOffset;
        return project(client, point.getX(), point.getY(), z);
    }

    /**
     * Projects the vertices of a model placed at (x, y) with ground height z and turned by
     * orientation. Vertices that are off screen get Integer.MIN_VALUE.
     */
    public static void modelToCanvas(Client client, int count, int x, int y, int z, int orientation,
            int[] xs, int[] ys, int[] zs, int[] outX, int[] outY)
    {
        double sin = Math.sin(orientation * UNIT);
        double cos = Math.cos(orientation * UNIT);
        for (int i = 0; i < count; i++)
        {
            int vx = (int) (xs[i] * cos + zs[i] * sin);
            int vz = (int) (zs[i] * cos - xs[i] * sin);
            Point p = project(client, x + vx, y + vz, z + ys[i]);
            outX[i] = p == null ? Integer.MIN_VALUE : p.getX();
            outY[i] = p == null ? Integer.MIN_VALUE : p.getY();
        }
    }

    /** The outline of the tile under a local point, or null when a corner is off screen. */
    public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
    {
        int plane = client.getPlane();
        int x0 = point.getX() - 64;
        int y0 = point.getY() - 64;
        int[][] corners = {{x0, y0}, {x0 + 128, y0}, {x0 + 128, y0 + 128}, {x0, y0 + 128}};
        Polygon poly = new Polygon();
        for (int[] c : corners)
        {
            LocalPoint corner = new LocalPoint(c[0], c[1]);
            Point p = project(client, c[0], c[1], getTileHeight(client, corner, plane));
            if (p == null)
            {
                return null;
            }
            poly.addPoint(p.getX(), p.getY());
        }
        return poly;
    }

    /** Where text must start so that it is centred above the point. */
    public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text,
            int zOffset)
    {
        Point p = localToCanvas(client, point, client.getPlane(), zOffset);
        if (p == null || text == null)
        {
            return null;
        }
        FontMetrics metrics = graphics.getFontMetrics();
        return new Point(p.getX() - metrics.stringWidth(text) / 2, p.getY());
    }

    /** Where an image must be drawn so that it is centred on the point. */
    public static Point getCanvasImageLocation(Client client, LocalPoint point, BufferedImage image, int zOffset)
    {
        Point p = localToCanvas(client, point, client.getPlane(), zOffset);
        return p == null ? null : new Point(p.getX() - image.getWidth() / 2, p.getY() - image.getHeight() / 2);
    }

    /** Where a sprite must be drawn so that it is centred on the point. */
    public static Point getCanvasSpriteLocation(Client client, LocalPoint point, SpritePixels sprite, int zOffset)
    {
        Point p = localToCanvas(client, point, client.getPlane(), zOffset);
        return p == null ? null : new Point(p.getX() - sprite.getWidth() / 2, p.getY() - sprite.getHeight() / 2);
    }

    /**
     * The minimap has no geometry in this stand-in: no point is placed on it.
     */
    public static Point localToMinimap(Client client, LocalPoint point)
    {
        return null;
    }

    /** The convex hull of a model placed at (x, y, z), or null when it is off screen. */
    public static Shape getClickbox(Client client, Model model, int orientation, int x, int y, int z)
    {
        if (model == null)
        {
            return null;
        }
        int count = model.getVerticesCount();
        int[] outX = new int[count];
        int[] outY = new int[count];
        modelToCanvas(client, count, x, y, z, orientation, model.getVerticesX(), model.getVerticesZ(),
                model.getVerticesY(), outX, outY);
        return Jarvis.convexHull(outX, outY);
    }

    /** As above, for a model of the given world view. */
    public static Shape getClickbox(Client client, WorldView view, Model model, int orientation, int x, int y, int z)
    {
        return getClickbox(client, model, orientation, x, y, z);
    }

    private static Point project(Client client, int x, int y, int z)
    {
        int dx = x - client.getCameraX();
        int dy = y - client.getCameraY();
        int dz = z - client.getCameraZ();
        double yaw = client.getCameraYaw() * UNIT;
        double pitch = client.getCameraPitch() * UNIT;
        double rx = dy * Math.sin(yaw) + dx * Math.cos(yaw);
        double ry = dy * Math.cos(yaw) - dx * Math.sin(yaw);
        double rz = dz * Math.cos(pitch) - ry * Math.sin(pitch);
        double depth = dz * Math.sin(pitch) + ry * Math.cos(pitch);
        if (depth < NEAR)
        {
            return null;
        }
        int sx = client.getViewportWidth() / 2 + (int) (rx * client.getScale() / depth);
        int sy = client.getViewportHeight() / 2 + (int) (rz * client.getScale() / depth);
        return new Point(sx + client.getViewportXOffset(), sy + client.getViewportYOffset());
    }
}
