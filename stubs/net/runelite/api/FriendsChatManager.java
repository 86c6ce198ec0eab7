/*
 * Stand-in for the friends chat interface of the outside client API (not served by any registry):
 * the methods that the project's friends chat manager implements; its member lookups are those of
 * a name list.
 */
package net.runelite.api;

public interface FriendsChatManager extends NameableContainer
{
	String getOwner();

	String getName();
}
