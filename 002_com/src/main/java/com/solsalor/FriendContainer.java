/*
 * Presents the client's loaded players as a RuneLite NameableContainer of friends. The member list
 * keeps non-null players whose username MapPoint reports as known. Name lookup scans the same
 * array without that check, so findByName can return a player absent from getMembers.
 */
package com.solsalor;

import java.util.ArrayList;

import net.runelite.api.Friend;
import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

class FriendContainer implements NameableContainer {

	@Override
	public int getCount() {
		// The count comes from MapPoint, not from the scan that getFriends performs.
		return MapPoint.countEntries();
	}

	public Friend[] getFriends() {
		ArrayList<Player> friends = new ArrayList<>();
		for (final Player player : Client.players) {
			if (player != null && MapPoint.isKnown(player.username)) {
				friends.add(player);
			}
		}
		final Player[] toReturn = new Player[friends.size()];
		for (int i = 0; i < friends.size(); i++) {
			toReturn[i] = friends.get(i);
		}
		return toReturn;
	}

	public Friend findFriend(String name) {
		for (final Player player : Client.players) {
			// The null check is on getName(), but the comparison ignores case and uses username;
			// the first match wins.
			if (player != null && player.getName() != null && player.username.equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	@Override
	public Nameable findByName(String s) {
		return findFriend(s);
	}

	@Override
	public Nameable[] getMembers() {
		return getFriends();
	}
}
