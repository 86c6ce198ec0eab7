/*
 * Stand-in for the varbit definition interface of the outside client API (not served by any
 * registry): the methods that the project's varbit bit range implements.
 */
package net.runelite.api;

public interface VarbitComposition
{
	int getIndex();

	int getLeastSignificantBit();

	int getMostSignificantBit();
}
