/*
 * Stand-in for the widget config node interface of the outside client API (not served by any
 * registry): the methods that the project's config node class implements.
 */
package net.runelite.api.widgets;

public interface WidgetConfigNode
{
	int getClickMask();

	int getOpMask();
}
