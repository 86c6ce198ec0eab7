/*
 * Stand-in for the chat message types of the outside client API (not served by any registry): the
 * types the project's files name, with this client's chat type code where its files show one
 * (ChatChannelMapper: 0 is a game message, 9 friends chat). Types whose code no file shows get a
 * negative code of their own, which no chat line of the client carries.
 */
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE(0),
	FRIENDSCHAT(9),
	NPC_SAY(-2),
	DIALOG(-3);

	private final int type;

	ChatMessageType(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}
}
