package com.solsalor;

public enum ChatFilterMode
{
	SHOW_ALL("<col=00ff00>On"),
	SHOW_FRIENDS("<col=ffff00>Friends"),
	SHOW_NONE("<col=ff0000>Off"),
	HIDE("<col=00ffff>Hide");

	private final String label;

	ChatFilterMode(String label)
	{
		this.label = label;
	}

	/**
	 * messageType is matched against ChatChannel ordinals, so reordering ChatChannel constants
	 * changes which channels get the News and Chat labels.
	 */
	public String getLabel(int messageType)
	{
		// Friends mode shows a different label for the yell and clan channels
		if (messageType == ChatChannel.YELL.ordinal()
				&& this.ordinal() == SHOW_FRIENDS.ordinal())
		{
			return "<col=ffff00>News";
		}
		if (messageType == ChatChannel.CLAN.ordinal()
				&& this.ordinal() == SHOW_FRIENDS.ordinal())
		{
			return "<col=ffff00>Chat";
		}
		return label;
	}
}
