/*
 * Stand-in for the item value type of the outside client API (not served by any registry): an item
 * id and quantity, as the project's item container hands them out.
 */
package net.runelite.api;

public final class Item
{
	private final int id;
	private final int quantity;

	public Item(int id, int quantity)
	{
		this.id = id;
		this.quantity = quantity;
	}

	public int getId()
	{
		return id;
	}

	public int getQuantity()
	{
		return quantity;
	}
}
