/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It carries no values.
 */
package net.runelite.api.events;

public class ClientTick
{
}
