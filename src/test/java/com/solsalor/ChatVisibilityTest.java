package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ChatVisibilityTest {

    @Test
    void friendsModeIsNamedAfterTheChannel() {
        ChatVisibility friends = ChatVisibility.SHOW_FRIENDS;

        assertEquals("<col=ffff00>News", friends.getString(ChatChannel.YELL.ordinal()));
        assertEquals("<col=ffff00>Chat", friends.getString(ChatChannel.CLAN.ordinal()));
        assertEquals("<col=ffff00>Friends", friends.getString(ChatChannel.PUBLIC.ordinal()));
        assertEquals("<col=00ff00>On", ChatVisibility.SHOW_ALL.getString(ChatChannel.YELL.ordinal()));
    }
}
