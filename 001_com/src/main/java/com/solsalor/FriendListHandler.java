package com.solsalor;

final class FriendListHandler extends ScriptBase {
    static String[] names = new String[750];
    static int[] ids;
    static boolean enabled = true;
    static String highlightColor = "<col=ff3000>";
    static int[] offsets = new int[]{-1, -1, 1, 1};
    static byte[][] buffers;

    public static void clearCache(byte guard) {
        try {
            highlightColor = null;
            offsets = null;
            names = null;
            // Only guard 37 also nulls buffers and ids.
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
            if (nameHash != 0L) {
                // friend list is full
                if (WallObjectImpl.labelCount >= 800 && !AccountState.isMember || -801 >= ~WallObjectImpl.labelCount) {
                    ChatBox.send("", FriendLimitText.friendsLabel, 0);
                } else {
                    String name = Names.decode(nameHash);
                    // Any guard other than -91 calls clearCache, which nulls names, offsets and
                    // highlightColor.
                    if (guard != -91) {
                        clearCache((byte) 22);
                    }

                    int i;
                    for (i = 0; WallObjectImpl.labelCount > i; ++i) {
                        if (~MapPoint.entryValues[i] == ~nameHash) {
                            ChatBox.send("", name + AlreadyFriendText.alreadyFriendsMessage, 0);
                            return;
                        }
                    }

                    // ~count < ~i is the same test as i < count, so every ignore entry is checked.
                    for (i = 0; ~IgnoreListState.count < ~i; ++i) {
                        if (~nameHash == ~IgnoreList.entries[i]) {
                            ChatBox.send("", IgnorePrefixText.prefix + name + IgnoreSuffixText.ignoreMessage, 0);
                            return;
                        }
                    }

                    // The self-add check ignores case.
                    if (name.equalsIgnoreCase(Client.localPlayer.username)) {
                        ChatBox.send("", SelfAddText.selfAddMessage, 0);
                    } else {
                        // The new entry goes at index count before the increment, so all the
                        // parallel arrays stay aligned.
                        WallObjectImpl.labelBuffer[WallObjectImpl.labelCount] = name;
                        WallObjectImpl.labelCache[WallObjectImpl.labelCount] = "";
                        MapPoint.setEntry(WallObjectImpl.labelCount, nameHash, name);
                        FriendFlags.flags[WallObjectImpl.labelCount] = 0;
                        FriendLabels.labels[WallObjectImpl.labelCount] = "";
                        FriendCounters.counters[WallObjectImpl.labelCount] = 0;
                        HashNode.flags[WallObjectImpl.labelCount] = false;
                        WallObjectImpl.labelCount++;
                        FriendListSync.lastFriendUpdate = GameClock.friendUpdateTime;
                        Network.outBuffer.writeOpcode(197);
                        // The length byte is one more than the name length, e.g. 6 for a
                        // 5-character name.
                        Network.outBuffer.writeByte(name.length() + 1);
                        Network.outBuffer.writeString(name);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "fb.C(" + nameHash + ',' + guard + ')');
        }
    }
}
