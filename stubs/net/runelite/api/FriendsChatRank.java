/*
 * Stand-in for the friends chat ranks of the outside client API (not served by any registry): the
 * ranks the project's files name, by the rank byte a chat member carries: below CORPORAL a member
 * may change no rank. A rank byte that no rank here has gives UNRANKED.
 */
package net.runelite.api;

public enum FriendsChatRank
{
	UNRANKED(-1),
	CORPORAL(2),
	OWNER(7);

	private final int value;

	FriendsChatRank(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	/** The sprite of the rank's chat icon; the stand-in knows none (-1: no icon). */
	public int getSpriteId()
	{
		return -1;
	}

	public static FriendsChatRank valueOf(int rank)
	{
		for (FriendsChatRank r : values())
		{
			if (r.value == rank)
			{
				return r;
			}
		}
		return UNRANKED;
	}
}
