/*
 * Stand-in for outside code that no package registry serves: the Actor interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface Actor
{
    String getName();
    int getAnimation();
    Actor getInteracting();
    int getLogicalHeight();
    Polygon getCanvasTilePoly();
    WorldPoint getWorldLocation();
    LocalPoint getLocalLocation();
    int getGraphic();
    Point getCanvasTextLocation(Graphics2D graphics2D, String text, int zOffset);
    Point getCanvasImageLocation(BufferedImage image, int zOffset);
    Point getCanvasSpriteLocation(SpritePixels spritePixels, int zOffset);
    Point getMinimapLocation();
    Shape getConvexHull();
    int getPlane();
    int getX();
    int getY();
}
