/*
 * Stand-in for the interface node type of the outside client API (not served by any registry): the
 * methods that the project's open-interface nodes implement.
 */
package net.runelite.api;

public interface WidgetNode
{
	int getId();

	int getModalMode();
}
