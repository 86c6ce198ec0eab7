/*
 * Stand-in for the inventory ids of the outside client API (not served by any registry): the
 * containers the project's files name, by the container id the game server sends (94: worn
 * equipment).
 */
package net.runelite.api;

public enum InventoryID
{
	EQUIPMENT(94);

	private final int id;

	InventoryID(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
