/*
 * Stand-in for the widget listener type of the outside client API (not served by any registry):
 * a listener that the project sets on a widget, called with the script event.
 */
package net.runelite.api.widgets;

import net.runelite.api.ScriptEvent;

@FunctionalInterface
public interface JavaScriptCallback
{
	void run(ScriptEvent event);
}
