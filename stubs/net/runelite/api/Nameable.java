/*
 * Stand-in for the nameable interface of the outside client API (not served by any registry): a
 * player name holder as the project's friends, ignores and chat members are; its members compare
 * by name.
 */
package net.runelite.api;

public interface Nameable extends Comparable
{
	String getName();

	String getPrevName();
}
