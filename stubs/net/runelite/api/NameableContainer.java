/*
 * Stand-in for the name list interface of the outside client API (not served by any registry): the
 * methods that the project's friend, ignore and friends chat lists implement.
 */
package net.runelite.api;

public interface NameableContainer<T extends Nameable>
{
	int getCount();

	T findByName(String name);

	T[] getMembers();
}
