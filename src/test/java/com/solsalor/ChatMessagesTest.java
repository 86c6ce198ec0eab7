package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import net.runelite.api.ChatMessageType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChatMessagesTest {

    @BeforeEach
    void emptyHistory() {
        ChatMessages.messageNodes.clear();
        Arrays.fill(ChatMessages.messages, null);
        Arrays.fill(ChatMessages.names, null);
        Arrays.fill(ChatMessages.senders, null);
    }

    @Test
    void newestLineIsOnTopAndNodesFollowTheirLines() {
        ChatMessageNode first = ChatMessages.addMessage(2, "Alice", "hi", null);
        ChatMessageNode second = ChatMessages.addMessage("", "Welcome", 0);

        assertEquals("Welcome", second.getValue());
        assertEquals("hi", first.getValue());
        assertEquals("Alice", first.getName());
        assertEquals(1, first.getMessageIndex());
        assertSame(second, ChatMessages.messageNodes.get(0));
        assertEquals(ChatMessageType.GAMEMESSAGE, second.getType());
        assertNull(first.getType());
    }

    @Test
    void oldestLineFallsOffAFullHistory() {
        ChatMessageNode oldest = ChatMessages.addMessage("", "oldest", 0);
        for (int i = 0; i < ChatMessages.SIZE; i++) {
            ChatMessages.addMessage("", "line " + i, 0);
        }

        assertEquals(ChatMessages.SIZE, ChatMessages.messageNodes.size());
        assertEquals(-1, ChatMessages.messageNodes.indexOf(oldest));
        assertEquals("line 0", ChatMessages.messages[ChatMessages.SIZE - 1]);
    }

    @Test
    void clanCodesAreFriendsChat() {
        assertEquals(ChatMessageType.FRIENDSCHAT, ChatMessages.resolveType(11, "[Clan] hi"));
        int npcSay = ChatMessageType.NPC_SAY.getType();
        assertEquals(ChatMessageType.NPC_SAY, ChatMessages.resolveType(npcSay, "Hello"));
        assertNull(ChatMessages.resolveType(3, "pm"));
    }
}
