/*
 * Stand-in for the chat line buffer interface of the outside client API (not served by any
 * registry): the methods that the project's chat line array implements.
 */
package net.runelite.api;

public interface ChatLineBuffer
{
	MessageNode[] getLines();

	int getLength();

	void removeMessageNode(MessageNode messageNode);
}
