/*
 * Stand-in for outside code that no package registry serves: a point on the canvas or the map. It
 * holds only the members that this project's code calls or implements.
 */
package net.runelite.api;

import lombok.Value;

@Value
public class Point
{
    int x;
    int y;
}
