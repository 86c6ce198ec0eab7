/*
 * Checks that the chat history keeps at most SIZE lines: after SIZE + 1 additions the first node
 * is gone, and the arrays hold the newest line first, so the oldest line left sits in the last
 * slot.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChatMessagesTest {

    @BeforeEach
    void emptyHistory() {
        // The history is static and shared, so it is emptied first to make the count and slots
        // depend on this test alone.
        ChatMessages.messageNodes.clear();
        Arrays.fill(ChatMessages.messages, null);
        Arrays.fill(ChatMessages.names, null);
        Arrays.fill(ChatMessages.senders, null);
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
}
