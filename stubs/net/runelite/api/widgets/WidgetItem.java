/*
 * Stand-in for the widget item type of the outside client API (not served by any registry): the
 * project's files only pass it around, so it has no members.
 */
package net.runelite.api.widgets;

public interface WidgetItem
{
}
