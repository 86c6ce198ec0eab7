/*
 * Stand-in for outside code that no package registry serves: the event the host posts to the
 * plug-ins when a setting changes. It holds only the members that this project's code calls and
 * the values the host sets.
 */
package net.runelite.client.events;

import lombok.Data;

@Data
public class ConfigChanged
{
    private String group;
    private String key;
    private String newValue;
}
