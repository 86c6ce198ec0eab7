/*
 * Stand-in for outside code that no package registry serves: the engine interface that the client
 * interface (Client) extends. It holds only the member that Client redeclares (getCanvas, there
 * with the narrower java.awt.Canvas return type).
 */
package net.runelite.api;

import java.awt.Component;

public interface GameEngine
{
    Component getCanvas();
}
