/*
 * Represents a friends-chat member (world, clan icon, rank and name) through RuneLite's
 * FriendsChatMember interface, with static helpers that share state. addChangeRankOption scans
 * Client.friendsChatMembers to find the local player and the member named at the end of a menu
 * option. It writes a "Change rank" entry into options[0] only when that entry is allowed and
 * missing. getFilteredCount and getFilteredIndex match the shared filterText against the first
 * labelCount entries of WallObjectImpl.labelBuffer.
 */
package com.solsalor;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;

final class ChatMember extends HashNode implements FriendsChatMember
{
	public static String filterText;

	static {
		filterText = "";
	}

	static String colorTag = "<col=ffffff>";

	public static void addChangeRankOption(String option, String[] options)
	{
		if (Client.friendsChatMembers == null) {
			return;
		}

		ChatMember localPlayer = null;
		ChatMember targetMember = null;

		byte localRank = Player.chatRank;

		for (ChatMember chatMember : Client.friendsChatMembers) {
			if (chatMember == null) {
				continue;
			}

			if (chatMember.name.equalsIgnoreCase(Client.localPlayer.username)) {
				localPlayer = chatMember;
			}

			// The option must end in a space plus the lowercased name, so "kick bob" matches
			// member "Bob". A later match replaces an earlier one.
			if (option.endsWith(" " + chatMember.name.toLowerCase())) {
				targetMember = chatMember;
			}
		}

		if (localPlayer == null || targetMember == null || localPlayer == targetMember) {
			return;
		}

		// The local player must be at least corporal and strictly outrank the target.
		if (localPlayer.rank < FriendsChatRank.CORPORAL.getValue()) {
			return;
		}

		if (localPlayer.rank <= targetMember.rank) {
			return;
		}

		String changeRankOption = "Change rank " + targetMember.name;

		boolean optionExists = false;

		String[] extraMenuEntries = options;

		for (String extraMenuEntry : extraMenuEntries) {
			if (changeRankOption.equalsIgnoreCase(extraMenuEntry)) {
				optionExists = true;
				break;
			}
		}

		if (!optionExists) {
			// Slot 0 is overwritten, not appended to.
			options[0] = "Change rank " + targetMember.name;
		}
	}

	int clanIconId;

	byte rank;

	int world;

	String displayName;

	String name;

	ChatMember() {
		// The icon id stays -1 until something assigns it.
		this.clanIconId = -1;
	}

	public static int getFilteredCount()
	{
		if (filterText != null && filterText.length() > 0) {
			int count = 0;
			int scanned = 0;

			for (final String member : WallObjectImpl.labelBuffer) {
				// Nulls are skipped here, but getFilteredIndex stops at the first null.
				if (scanned >= WallObjectImpl.labelCount) {
					break;
				}

				if (member != null && member.toLowerCase().contains(filterText.toLowerCase())) {
					count++;
				}

				scanned++;
			}

			return count;
		}

		return WallObjectImpl.labelCount;
	}

	public static int getFilteredIndex(int index)
	{
		if (filterText != null && filterText.length() > 0) {
			int matched = 0;
			int position = 0;

			for(final String element : WallObjectImpl.labelBuffer) {
				if (element == null || position >= WallObjectImpl.labelCount) {
					break;
				}

				if (element.toLowerCase().contains(filterText.toLowerCase())) {
					// With filter "ab" and buffer ["abc","x","zab"], index 1 returns position 2.
					// With no match, the index comes back unchanged.
					if (matched == index) {
						return position;
					}

					matched++;
				}

				position++;
			}

			return index;
		}

		return index;
	}

	public static void resetColorTag(int seed) {
		try {
			// When (seed + 70) / 32 is zero, the modulo throws ArithmeticException, which the
			// catch wraps with the seed.
			int remainder = 41 % ((seed + 70) / 32);

			colorTag = null;
			ColorTags.secondaryTag = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kl.A(" + seed + ')');
		}
	}

	@Override
	public int getWorld()
	{
		return this.world;
	}

	@Override
	public int getClanIconId()
	{
		return this.clanIconId;
	}

	@Override
	public FriendsChatRank getRank()
	{
		return FriendsChatRank.valueOf(this.rank);
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	@Override
	public String getPrevName()
	{
		// This returns the current name.
		return this.name;
	}

	@Override
	public int compareTo(Object other) {
		// Every pair compares as equal.
		return 0;
	}
}
