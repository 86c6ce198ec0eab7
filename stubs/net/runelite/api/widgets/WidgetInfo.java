/*
 * Stand-in for the widget id table of the outside client API (not served by any registry): the
 * entries the project's files name, each with its packed component id.
 */
package net.runelite.api.widgets;

public enum WidgetInfo
{
	INVENTORY(ComponentID.INVENTORY_CONTAINER);

	private final int id;

	WidgetInfo(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
