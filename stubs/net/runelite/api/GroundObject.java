/*
 * Stand-in for outside code that no package registry serves: the GroundObject interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface GroundObject
{
    WorldView getWorldView();
    Renderable getRenderable();
    Shape getConvexHull();
    int getVarbit();
    int getVarp();
    int getConfig();
    long getHash();
    int getX();
    int getY();
    int getPlane();
    int getId();
    int getZ();
    WorldPoint getWorldLocation();
    LocalPoint getLocalLocation();
    Point getCanvasLocation();
    Point getCanvasLocation(int zOffset);
    Polygon getCanvasTilePoly();
    Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset);
    Point getMinimapLocation();
    Shape getClickbox();
}
