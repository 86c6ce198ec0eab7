/*
 * Stand-in for the item container interface of the outside client API (not served by any
 * registry): the methods that the project's item container implements.
 */
package net.runelite.api;

public interface ItemContainer
{
	int getId();

	Item[] getItems();

	Item getItem(int index);

	boolean contains(int id);

	int count(int id);

	int count();

	int size();

	int find(int id);
}
