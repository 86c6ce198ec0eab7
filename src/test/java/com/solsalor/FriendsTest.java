/*
 * Tests the add-friend action on a friends chat row and the panel refresh with no members. Both
 * run through static state: the widget table in AbstractRenderer.tileSprites, the friend count in
 * WallObjectImpl.labelCount, the names in MapPoint, and the outgoing packet in Network.outBuffer.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.runelite.api.MenuAction;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The friends job: a friends chat member added as a friend from the panel's row, and the list's refusals. */
class FriendsTest {
    /**
     * The table is saved at construction so the after-each hook can put it back after a test swaps
     * in its own.
     */
    private final Widget2[][] groups = AbstractRenderer.tileSprites;

    @AfterEach
    void emptyLists() {
        WallObjectImpl.labelCount = 0;
        Arrays.fill(MapPoint.entryValues, 0L);
        MapPoint.knownNames.clear();
        AbstractRenderer.tileSprites = groups;
    }

    @Test
    void clickOnAFriendsChatRowAddsTheMemberAsAFriendOnce() {
        Client.localPlayer = new Player();
        Client.localPlayer.username = "alice";
        Widget2 row = new Widget2();
        // The row's text carries the member name; the add turns it into bob in the packet, the
        // known names and the refusal, without the tag after the colon.
        row.text = "Bob: <img=1>";
        // The table is sized just to reach group 104, child 50, the widget the action's id packs.
        AbstractRenderer.tileSprites = new Widget2[105][];
        AbstractRenderer.tileSprites[104] = new Widget2[51];
        AbstractRenderer.tileSprites[104][50] = row;
        // Resets the write position so the packet the add sends starts at index 0.
        Network.outBuffer.pos = 0;
        ActionExecutor.invoke(-1, 104 << 16 | 50, MenuAction.CC_OP.getId(), 1, "", "Add friend", 0, 0, true, null, null);

        assertEquals(1, WallObjectImpl.labelCount);
        assertTrue(MapPoint.isKnown("bob"));
        byte[] sent = Arrays.copyOf(Network.outBuffer.data, Network.outBuffer.pos);
        // The test expects 197 in the first byte and the name's three bytes from offset 2.
        assertEquals(197, sent[0] & 0xff);
        assertEquals("bob", new String(sent, 2, 3, StandardCharsets.ISO_8859_1));

        ActionExecutor.invoke(-1, 104 << 16 | 50, MenuAction.CC_OP.getId(), 1, "", "Add friend", 0, 0, true, null, null);
        // A second add of the same name keeps the count at 1 and puts the refusal in the newest
        // chat slot.
        assertEquals(1, WallObjectImpl.labelCount);
        assertEquals("bob is already on your friend list.", ChatMessages.messages[0]);
    }

    @Test
    void theFriendsChatPanelOpensWhileNoOneIsInTheChat() {
        // No members list at all; the test checks the refresh keeps the same child array in place.
        Client.friendsChatMembers = null;
        Widget2[] children = new Widget2[46];
        children[39] = new Widget2();
        children[41] = new Widget2();
        AbstractRenderer.tileSprites = new Widget2[105][];
        AbstractRenderer.tileSprites[104] = children;

        FriendsChatPanel.refreshMembers();

        assertSame(children, AbstractRenderer.tileSprites[104]);
    }
}
