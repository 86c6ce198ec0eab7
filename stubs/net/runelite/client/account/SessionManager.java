/*
 * Stand-in for outside code that no package registry serves: the host's account session. The
 * plug-ins only hold it (DoorKickerPlugin), so it has no members.
 */
package net.runelite.client.account;

public class SessionManager
{
}
