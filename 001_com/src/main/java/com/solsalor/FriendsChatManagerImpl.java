/*
 * Implements the FriendsChatManager interface by reading the static member arrays and chat name
 * held on Client, and keeps no state of its own. Each lookup except hasMember treats a null member
 * array as an empty chat and skips null slots. getMembers delegates to getMemberArray, which sizes
 * its result with getCount, and findByName delegates to findMember.
 */
package com.solsalor;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.Nameable;

class FriendsChatManagerImpl implements FriendsChatManager
{
	@Override
	public String getOwner()
	{
		if (Client.friendsChatMembers == null)
		{
			return null;
		}

		for (ChatMember member : Client.friendsChatMembers)
		{
			// Returns the first member ranked OWNER in array order, or null if none has that rank.
			if (member != null && member.getRank() == FriendsChatRank.OWNER)
			{
				return member.name;
			}
		}

		return null;
	}

	@Override
	public String getName()
	{
		return Client.friendsChatName;
	}

	@Override
	public int getCount()
	{
		int i = 0;

		if (Client.friendsChatMembers == null)
		{
			return 0;
		}

		ChatMember[] chatMembers = Client.friendsChatMembers;
		// Counts only filled slots, so [a, null, b] gives 2.
		for (ChatMember member : chatMembers)
		{
			if (member != null)
			{
				i++;
			}
		}

		return i;
	}

	public FriendsChatMember[] getMemberArray()
	{
		// Sized to the non-null count, so members are packed from index 0 with no gaps.
		FriendsChatMember[] members = new FriendsChatMember[getCount()];
		int i = 0;

		if (Client.friendsChatMembers == null)
		{
			return new FriendsChatMember[0];
		}

		for (ChatMember member : Client.friendsChatMembers)
		{
			// The result only has room for non-null members, so empty slots are skipped
			if (member != null)
			{
				members[i] = member;
				i++;
			}
		}

		return members;
	}

	public FriendsChatMember findMember(String name)
	{
		if (Client.friendsChatMembers == null)
		{
			return null;
		}

		for (ChatMember member : Client.friendsChatMembers)
		{
			// The name match ignores case, and the first match in array order wins.
			if (member != null && member.getName().equalsIgnoreCase(name))
			{
				return member;
			}
		}

		return null;
	}

	/**
	 * Searches Client.secondaryMembers, not the friends chat member array used by the other
	 * lookups.
	 */
	public boolean hasMember(String name)
	{
		for (ChatMember member : Client.secondaryMembers)
		{
			if (member != null && member.getName().equalsIgnoreCase(name))
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public Nameable findByName(String name)
	{
		return findMember(name);
	}

	@Override
	public FriendsChatMember[] getMembers()
	{
		return getMemberArray();
	}
}
