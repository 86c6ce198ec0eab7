/*
 * Stand-in for the client int variable key of the outside client API (not served by any registry):
 * the client's main class takes it in its variable lookups, and InterfaceManager resets three of them
 * (by getIndex) when the chat box input or the world map search closes. The indices are this
 * stand-in's own: no file reads those variables back.
 */
package net.runelite.api;

public enum VarClientInt
{
	INPUT_TYPE(5),
	STOP_CHATBOX_INPUT(6),
	WORLD_MAP_SEARCH_FOCUSED(190);

	private final int index;

	VarClientInt(int index)
	{
		this.index = index;
	}

	public int getIndex()
	{
		return index;
	}
}
