/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the members that this project's code calls.
 */
package net.runelite.api.events;

import lombok.Value;

@Value
public class WidgetClosed
{
    int groupId;
    int modalIndex;
    int mode;
    boolean unload;
}
