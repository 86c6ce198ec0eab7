/*
 * Stand-in for the struct definition interface of the outside client API (not served by any
 * registry): the methods that the project's struct definitions implement.
 */
package net.runelite.api;

public interface StructComposition
{
	int getId();

	IterableHashTable<Node> getParams();

	void setParams(IterableHashTable<Node> params);

	int getIntValue(int key);

	void setValue(int key, int value);

	String getStringValue(int key);

	void setValue(int key, String value);
}
