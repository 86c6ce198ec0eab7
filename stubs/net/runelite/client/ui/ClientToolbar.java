/*
 * Stand-in for outside code that no package registry serves: the host's toolbar, to which a
 * plug-in may add buttons. The plug-ins only hold it (DoorKickerPlugin), so it has no members.
 */
package net.runelite.client.ui;

public class ClientToolbar
{
}
