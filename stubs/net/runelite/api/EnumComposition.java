/*
 * Stand-in for the enum definition interface of the outside client API (not served by any
 * registry): the methods that the project's enum definition implements.
 */
package net.runelite.api;

public interface EnumComposition
{
	int size();

	int[] getKeys();

	int[] getIntVals();

	String[] getStringVals();

	int getIntValue(int key);

	String getStringValue(int key);
}
