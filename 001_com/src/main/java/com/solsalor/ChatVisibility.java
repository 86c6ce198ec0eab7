package com.solsalor;

/**
 * Chat filter mode with its display label.
 */

public enum ChatVisibility
{

	SHOW_ALL("<col=00ff00>On"),
	SHOW_FRIENDS("<col=ffff00>Friends"),
	SHOW_NONE("<col=ff0000>Off"),
	HIDE("<col=00ffff>Hide");

	private final String string;
	
	ChatVisibility(final String string)
	{
		this.string = string;
	}
	
	/**
	 * localIndex is compared with ChatChannel ordinals. SHOW_FRIENDS reads "News" for yell and "Chat"
	 * for clan.
	 */
	public String getString(final int localIndex)
	{
		if(localIndex == ChatChannel.YELL.ordinal()
				&& ordinal()
				== SHOW_FRIENDS.ordinal())
		{
			return "<col=ffff00>News";
		}
		
		if(localIndex == ChatChannel.CLAN.ordinal()
				&& ordinal()
				== SHOW_FRIENDS.ordinal())
		{
			return "<col=ffff00>Chat";
		}
		
		return string;
	}
}
