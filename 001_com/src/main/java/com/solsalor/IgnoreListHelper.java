/*
 * Keeps the ignore list as parallel arrays of encoded keys and names: addIgnore fills them and
 * isIgnored reads them. Before storing a name and sending it to the server through
 * Network.outBuffer, addIgnore refuses a zero key, a full list, a duplicate key, a key found in
 * the MapPoint entry list and the local player's own name. Separate helpers copy 24 bytes from the
 * start of ResourceCache.randomFile into a buffer, pick one of a player's two values, wait for a
 * system event queue to drain, and clear shared references.
 */
package com.solsalor;

import java.awt.event.ActionEvent;
import java.io.IOException;

final class IgnoreListHelper {

    /**
     * Shared ring; within this class only reset touches it, setting it to null.
     */
    static NodeRing nodeRing = new NodeRing();

    /** The ignore list: how many names it holds (up to 200), their keys (NameEncoder) and names. */
    static int count;
    static long[] hashes = new long[200];
    static String[] names = new String[200];

    /** Puts the name and its key at index of the ignore list. */
    static void insert(int index, long hash, String name) {
        hashes[index] = hash;
        names[index] = name;
    }

    /** Whether name is on the ignore list: its key (NameEncoder) is one of the list's. */
    static boolean isIgnored(String name) {
        if (name == null) {
            return false;
        }
        long hash = NameEncoder.stringToLong(name);
        // Only the first count slots are searched, so stale keys beyond count never match.
        for (int i = 0; i < count; i++) {
            if (hashes[i] == hash) {
                return true;
            }
        }
        return false;
    }

    static void saveIgnores(final Buffer heap, final boolean value)
    {
        try
        {
            // A false value clears Client.cachedObject before the read.
            if(!value)
                Client.cachedObject = null;
            final byte[] bytes = new byte[24];
            // Without a random file, the 24 zero bytes the array starts with are written
            // unchanged.
            if (ResourceCache.randomFile != null)
                try {
                    ResourceCache.randomFile.seek(0L);
                    ResourceCache.randomFile.readFully(false, bytes);
                    int offset = 0;
                    while (offset < 24)
                        if (bytes[offset] == 0) {
                            offset++;
                        } else
                            break;
                    // a block of only zero bytes counts as unreadable
                    if (offset >= 24)
                        throw new IOException();
                } catch (Exception exception) {
                    // Any read failure, or an all-zero block, leaves every byte at -1, so the
                    // buffer still receives exactly 24 bytes.
                    for (int i = 0; i < 24; i++)
                        bytes[i] = -1;

                }
            heap.writeRange(bytes, 0, 24, 88);
        } catch (final RuntimeException runtimeexception) {
            // The wrapped error names the arguments but shows heap only as present or null.
            throw ErrorReporter.wrap(runtimeexception, "la.G(" + (heap != null ? "{...}" : "null") + "," + value + ")");
        }
    }

    static int resolveValue(int index, Player player)
    {
        try
        {
            // A nonzero index first runs saveIgnores with a null heap and false.
            if(index != 0)
                saveIgnores(null, false);
            if (player.currentState == player.defaultState)
                return player.defaultValue;
            else
                return player.alternateValue;
        } catch (final RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "la.A(" + index + "," + (player != null ? "{...}" : "null") + ")");
        }
    }

    static void addIgnore(final int check, final long encodedName)
    {
        try
        {
            // A zero key is dropped silently, with no chat message.
            if(encodedName != 0L)
            {
                if(count < 200)
                {
                    // throws for some values of the check parameter
                    int guard = -103 / ((check + 20) / 41);
                    final String name = NameEncoder.longToName(encodedName);
                    for(int i = 0; i < count; i++)
                        if(hashes[i] == encodedName)
                        {
                            ChatMessages.addMessage("", name + " is already on your ignore list.", 0);
                            return;
                        }

                    // Only the first WallObjectImpl.labelCount entries of MapPoint.entryValues are
                    // checked.
                    for(int index = 0; index < WallObjectImpl.labelCount; index++)
                        if(MapPoint.entryValues[index] == encodedName)
                        {
                            ChatMessages.addMessage("", ClientUtil.removeMessage + name + GameWindow.FRIEND_LIST_MESSAGE, 0);
                            return;
                        }

                    // Compared ignoring case, so a differently capitalised own name is still
                    // refused.
                    if(name.equalsIgnoreCase(Client.localPlayer.username))
                    {
                        ChatMessages.addMessage("", Util.ignoreSelfMessage, 0);
                        return;
                    }
                    // The change counter and the GameShell.cycle stamp record the change.
                    FriendListHandler.changeCount++;
                    // The entry goes in slot count before count grows: with count 5, slot 5 is
                    // filled and count becomes 6.
                    insert(count, encodedName, name);
                    names[count++] = name;
                    FriendListHandler.lastChangeCycle = GameShell.cycle;
                    Network.outBuffer.writeOpcode(102);
                    // The length byte is the name length plus one, so "Bob" sends 4.
                    Network.outBuffer.writeByte(name.length() + 1);
                    Network.outBuffer.writeString(name);
                    return;
                }
                // Reached only when count has reached 200.
                ChatMessages.addMessage("", EntityRenderer.ignoreListFullMessage, 0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw ErrorReporter.wrap(e, "la.B(" + check + "," + encodedName + ")");
        }
    }

    static void drainEvents(final GameShell user, final Object obj) {
        if (user.systemEventQueue != null) {
            int loop = 0;
            // The wait is bounded at 50 one-unit pauses, even if the queue never empties.
            while (loop < 50 && user.systemEventQueue.peekEvent() != null) {
                GroundItemRenderer.pause(1L);
                loop++;
            }
            if (obj != null) {
                // Event id 1001 is ActionEvent.ACTION_PERFORMED, with obj as its source.
                user.systemEventQueue.postEvent(new ActionEvent(obj, 1001, "dummy"));
            }
        }
    }

    public static void reset() {
        nodeRing = null;
        Client.cachedObject = null;
    }
}
