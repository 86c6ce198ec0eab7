/*
 * Stand-in for outside code that no package registry serves: a button of the host's toolbar. The
 * plug-ins only hold it (DoorKickerPlugin), so it has no members.
 */
package net.runelite.client.ui;

public class NavigationButton
{
}
