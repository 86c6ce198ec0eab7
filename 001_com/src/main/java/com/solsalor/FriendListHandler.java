/*
 * Adds a name to the friend list and closes out a player-update pass. addFriend decodes a name
 * hash and rejects it when the list is full, the name is already a friend or ignored, or it is the
 * local player's own name. Otherwise it appends the name to several parallel arrays indexed by
 * WallObjectImpl.labelCount and sends it to the server. finishPlayerUpdate resets the update
 * counters and runs the player readers. For a guard of -69 or lower it also despawns players not
 * updated this cycle and checks the packet and player table for consistency.
 */
package com.solsalor;

import net.runelite.api.events.PlayerDespawned;

final class FriendListHandler extends ClientModule {
    static String[] names = new String[750];
    static int[] ids;
    static boolean enabled = true;
    static String highlightColor = "<col=ff3000>";
    static int[] offsets = new int[]{-1, -1, 1, 1};
    static byte[][] buffers;

    /** The cycle the friend or ignore list last changed at, and how many changes were made. */
    static int lastChangeCycle;
    static int changeCount;

    /**
     * What addFriend answers with when it refuses a name, where no file holds the client's own text
     * (the others are SceneRenderer's, WidgetLayout's and ClientUtil's); alreadyFriendMessage and
     * onIgnoreListPrefix are the excluded twin's (PlayerListSync).
     */
    static String alreadyFriendMessage = WidgetLayout.friendMessage;
    static String onIgnoreListPrefix = ClientUtil.warningMessage;
    static String onIgnoreListSuffix = " from your ignore list first.";
    static String selfAddMessage = "You cannot add yourself to your own friend list.";

    /**
     * Always nulls highlightColor, offsets and names; buffers and ids are cleared only when guard
     * is 37. Any RuntimeException is rethrown through ErrorReporter.wrap, tagged with the guard
     * value.
     */
    public static void clearCache(byte guard) {
        try {
            highlightColor = null;
            offsets = null;
            names = null;
            if (guard == 37) {
                buffers = null;
                ids = null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fb.A(" + guard + ')');
        }
    }

    static void addFriend(long nameHash, byte guard) {
        try {
            // A hash of 0 does nothing at all: no message and no packet.
            if (nameHash != 0L) {
                // friend list is full
                if (WallObjectImpl.labelCount >= 800 && !Client.members || -801 >= ~WallObjectImpl.labelCount) {
                    ChatMessages.addMessage("", SceneRenderer.friendListFullMessage, 0);
                } else {
                    String name = NameEncoder.longToName(nameHash);
                    // Any guard other than -91 calls clearCache(22), which nulls highlightColor,
                    // offsets and names but keeps buffers and ids.
                    if (guard != -91) {
                        clearCache((byte) 22);
                    }

                    int i;
                    for (i = 0; WallObjectImpl.labelCount > i; ++i) {
                        // Comparing complements is the same as comparing the hashes, so a
                        // duplicate friend gets the name followed by friendMessage and no change.
                        if (~MapPoint.entryValues[i] == ~nameHash) {
                            ChatMessages.addMessage("", name + WidgetLayout.friendMessage, 0);
                            return;
                        }
                    }

                    // ~count < ~i is equivalent to i < count, so this scans every ignored hash.
                    for (i = 0; ~IgnoreListHelper.count < ~i; ++i) {
                        if (~nameHash == ~IgnoreListHelper.hashes[i]) {
                            ChatMessages.addMessage("", ClientUtil.warningMessage + name + onIgnoreListSuffix, 0);
                            return;
                        }
                    }

                    // The match ignores case, so "Bob" and "bob" both count as the player's own
                    // name.
                    if (name.equalsIgnoreCase(Client.localPlayer.username)) {
                        ChatMessages.addMessage("", selfAddMessage, 0);
                    } else {
                        // The new entry is written at index labelCount in each parallel array
                        // before the count is incremented, so all arrays describe the same slot.
                        WallObjectImpl.labelBuffer[WallObjectImpl.labelCount] = name;
                        WallObjectImpl.labelCache[WallObjectImpl.labelCount] = "";
                        MapPoint.setEntry(WallObjectImpl.labelCount, nameHash, name);
                        MapPoint.worlds[WallObjectImpl.labelCount] = 0;
                        Node2.stringCache[WallObjectImpl.labelCount] = "";
                        MapPoint.ranks[WallObjectImpl.labelCount] = 0;
                        HashNode.flags[WallObjectImpl.labelCount] = false;
                        WallObjectImpl.labelCount++;
                        // Only lastChangeCycle is updated here; changeCount is left as is.
                        lastChangeCycle = GameShell.cycle;
                        Network.outBuffer.writeOpcode(197);
                        // The length byte is one more than the name's character count.
                        Network.outBuffer.writeByte(name.length() + 1);
                        Network.outBuffer.writeString(name);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fb.C(" + nameHash + ',' + guard + ')');
        }
    }

   static void finishPlayerUpdate(byte guard, WorldView view) {
      PlayerUpdate.updateCount = 0;
      PlayerUpdate.removedCount = 0;
      LocalPlayerReader.read(view);
      SceneObject.loadCachedObjects(false, view);
      LoginHelper.updatePlayers(view);
      GameCanvas.refreshHealthBars(-102, view);
      // Guards above -69 skip despawning and both consistency checks.
      if(guard <= -69) {
         // Players that were not updated this cycle are despawned
         for(int i = 0; PlayerUpdate.removedCount > i; ++i) {
            int playerIndex = PlayerUpdate.removedIndices[i];
            // Only a removed index whose player was not touched during GameShell.cycle is
            // despawned.
            if(GameShell.cycle != view.getPlayer(playerIndex).lastUpdateCycle) {
               if(0 < view.getPlayer(playerIndex).graphicCount) {
                  view.getPlayer(playerIndex).clearGraphics();
               }

               // The event is posted before unlink, so subscribers receive the player while it is
               // still linked.
               PlayerDespawned despawned = new PlayerDespawned(view.getPlayer(playerIndex));
               Client.getInstance().getCallbacks().post(despawned);
               view.getPlayer(playerIndex).unlink();
            }
         }

         // The whole packet must have been consumed
         if(~Network.packetSize != ~Network.inBuffer.pos) {
            throw new RuntimeException("gpp1 pos:" + Network.inBuffer.pos + " psize:" + Network.packetSize);
         }

         // Every index listed in playerIndices must resolve to a player, or the pass fails.
         for(int i = 0; i < view.playerCount; ++i) {
            if(null == view.getPlayer(view.playerIndices[i])) {
               throw new RuntimeException("gpp2 pos:" + i + " size:" + view.playerCount);
            }
         }
      }

   }
}
