package com.solsalor;

import net.runelite.api.Ignore;
import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

/**
 * Exposes the player registry through the NameableContainer interface, taking live Player objects
 * from the top-level world view.
 */
class PlayerContainer implements NameableContainer {
   public int getCount() {
      return PlayerRegistry.players.size();
   }

   public Ignore[] getPlayers() {
      // Sized by the registry count, so any slots beyond the registered players found in the view
      // stay null.
      Player[] players = new Player[PlayerRegistry.players.size()];
      int i = 0;

      for(Player player : (Iterable<Player>) Client.topLevelWorldView.players) {
         if (player != null && PlayerRegistry.isRegistered(player.username)) {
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
