/*
 * Stand-in for the friends chat member interface of the outside client API (not served by any
 * registry): the methods that the project's chat member classes implement.
 */
package net.runelite.api;

public interface FriendsChatMember extends Nameable
{
	int getWorld();

	int getClanIconId();

	FriendsChatRank getRank();
}
