/*
 * Stand-in for outside code that no package registry serves: the DecorativeObject interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface DecorativeObject
{
    Shape getConvexHull();
    Shape getConvexHull2();
    Renderable getRenderable();
    Renderable getRenderable2();
    int getVarbit();
    int getVarp();
    int getXOffset();
    int getYOffset();
    int getConfig();
    long getHash();
    int getX();
    int getY();
    int getZ();
    int getPlane();
    int getId();
    WorldPoint getWorldLocation();
    LocalPoint getLocalLocation();
    Point getCanvasLocation();
    Point getCanvasLocation(int zOffset);
    Polygon getCanvasTilePoly();
    Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset);
    Point getMinimapLocation();
    Shape getClickbox();
    WorldView getWorldView();
}
