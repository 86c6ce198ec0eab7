package com.solsalor;

import net.runelite.api.Ignore;
import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

/**
 * Exposes the player registry through the NameableContainer interface, taking live Player objects
 * from the top-level world view.
 * The registry is the ignore list (IgnoreListHelper): this is the client's ignore container
 * (Client.getIgnoreContainer), as FriendContainer is its friend container.
 */
class PlayerContainer implements NameableContainer {
   public int getCount() {
      return IgnoreListHelper.count;
   }

   public Ignore[] getPlayers() {
      // Sized by the registry count, so any slots beyond the registered players found in the view
      // stay null.
      Player[] players = new Player[IgnoreListHelper.count];
      int i = 0;

      for(Player player : (Iterable<Player>) Client.topLevelWorldView.players) {
         if (player != null && IgnoreListHelper.isIgnored(player.username)) {
            players[i++] = player;
         }
      }

      return players;
   }

   public Ignore findPlayerByName(String string) {
      for(Player player : (Iterable<Player>) Client.topLevelWorldView.players) {
         // Matches on username ignoring case, but only for players whose getName() is non-null.
         if (player != null && player.getName() != null && player.username.equalsIgnoreCase(string)) {
            return player;
         }
      }

      return null;
   }

   public Nameable findByName(String string) {
      return this.findPlayerByName(string);
   }

   public Nameable[] getMembers() {
      return this.getPlayers();
   }
}
