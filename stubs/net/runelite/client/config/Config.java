/*
 * Stand-in for outside code that no package registry serves: the marker type of a plug-in's
 * settings interface, whose instance ConfigManager.getConfig makes.
 */
package net.runelite.client.config;

public interface Config
{
}
