/*
 * Adds a name to the friend list, refusing a zero hash, a full list, a duplicate, an ignored name
 * or the local player's own name, with a chat message for each refusal but the first. An accepted
 * name fills the next slot of several parallel arrays and queues an outgoing packet.
 */
package com.solsalor;

import net.runelite.api.events.PlayerDespawned;

final class PlayerListSync extends ClientModule {
   static int[] tempIndices;
   static String[] tempNames = new String[750];
   static boolean initialized = true;
   static byte[][] tempBytes;
   static String colorTag = "<col=ff3000>";
   static int[] offsets;

   /**
    * Nulls colorTag, offsets and tempNames on every call, and tempBytes and tempIndices only when
    * guard is 37.
    */
   public static void clearStatics(byte guard) {
      try {
         colorTag = null;
         offsets = null;
         tempNames = null;
         if(guard == 37) {
            tempBytes = null;
            tempIndices = null;
         }

      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fb.A(" + guard + ')');
      }
   }

   static void addFriend(long nameHash, byte guard) {
      try {
         // ~nameHash equals -1 only when nameHash is 0, so a zero hash skips the body without any
         // message.
         if(-1L != ~nameHash) {
            // ~count <= -401 holds once count reaches 400; for example, count 400 gives ~400 =
            // -401.
            if(FriendList.count >= 400 && !MemberStatus.isMember || ~FriendList.count <= -401) {
               ChatMessages.addMessage("", FriendLimitText.message, 0);
               return;
            }

            String name = NameHash.toName(nameHash);
            if(guard != -91) {
               clearStatics((byte)22);
            }

            int i;
            for(i = 0; FriendList.count > i; ++i) {
               // Comparing complements gives the same result as comparing the hashes directly.
               if(~MapPoint.entryValues[i] == ~nameHash) {
                  ChatMessages.addMessage("", name + FriendListHandler.alreadyFriendMessage, 0);
                  return;
               }
            }

            // A name on the ignore list cannot be added as a friend
            for(i = 0; ~IgnoreListHelper.count < ~i; ++i) {
               if(~nameHash == ~IgnoreListHelper.hashes[i]) {
                  ChatMessages.addMessage("", FriendListHandler.onIgnoreListPrefix + name + FriendListHandler.onIgnoreListSuffix, 0);
                  return;
               }
            }

            if(name.equalsIgnoreCase(Client.localPlayer.username)) {
               ChatMessages.addMessage("", SelfAddText.message, 0);
               return;
            }

            // Each per-friend array is written at index count before the increment, which keeps
            // the arrays aligned by slot.
            SceneWallObject.cachedNames[FriendList.count] = name;
            SceneWallObject.tempStrings[FriendList.count] = "";
            MapPoint.setEntry(FriendList.count, nameHash, name);
            FriendWorlds.worlds[FriendList.count] = 0;
            CacheableBase.extraNames[FriendList.count] = "";
            FriendRanks.ranks[FriendList.count] = 0;
            FriendFlags.flags[FriendList.count] = false;
            FriendList.count++;
            FriendFriendListHandler.lastChangeCycle = GameShell.cycle;
            Network.outBuffer.writeOpcode(197);
            // The length byte is the name's character count plus one, for example 5 for a
            // four-letter name.
            Network.outBuffer.writeByte(name.length() + 1);
            Network.outBuffer.writeString(name);
            return;
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fb.C(" + nameHash + ',' + guard + ')');
      }
   }

   static {
      offsets = new int[]{-1, -1, 1, 1};
   }
}
