package com.solsalor;

import java.util.ArrayList;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;

/**
 * The chat history: SIZE lines, newest at index 0, held in parallel arrays by line index (type,
 * name, message, the message as plug-ins see it, sender). messageNodes holds one node per line,
 * at the same index, and each node's id is that index.
 */
public final class ChatMessages
{
    static final int SIZE = 750;

    static final int[] messageTypes = new int[SIZE];
    static final String[] names = new String[SIZE];
    static final String[] messages = new String[SIZE];
    static final String[] formattedMessages = new String[SIZE];
    static final String[] senders = new String[SIZE];
    static final ArrayList<MessageNode> messageNodes = new ArrayList<>();

    /**
     * Counts every line ever added; a node keeps the count of its own line as its id for
     * plug-ins.
     */
    static int messageCounter;

    private ChatMessages()
    {
    }

    /**
     * Adds a line with no sender.
     */
    public static ChatMessageNode addMessage(String name, String message, int type)
    {
        return addMessage(type, name, message, null);
    }

    /**
     * Adds a line at the top of the history. Every older line moves down one, and the line at
     * the bottom falls off with its node.
     */
    public static ChatMessageNode addMessage(int type, String name, String message, String sender)
    {
        for (int i = SIZE - 1; i > 0; i--)
        {
            messageTypes[i] = messageTypes[i - 1];
            names[i] = names[i - 1];
            messages[i] = messages[i - 1];
            formattedMessages[i] = formattedMessages[i - 1];
            senders[i] = senders[i - 1];
        }
        messageTypes[0] = type;
        names[0] = name;
        messages[0] = message;
        formattedMessages[0] = message;
        senders[0] = sender;

        messageCounter++;
        ChatMessageNode node = new ChatMessageNode();
        messageNodes.add(0, node);
        while (messageNodes.size() > SIZE)
        {
            messageNodes.remove(messageNodes.size() - 1);
        }
        for (int i = 0; i < messageNodes.size(); i++)
        {
            if (messageNodes.get(i) instanceof ChatMessageNode)
            {
                ((ChatMessageNode) messageNodes.get(i)).id = i;
            }
        }
        return node;
    }

    /**
     * The plug-in type of a chat type code: the type that carries this code, a game message for
     * the codes of the game channel and friends chat for those of the clan channel (the channels
     * ChatSettings.channelFromCode files the codes in); null for any other code. The text does
     * not change the type.
     */
    static ChatMessageType resolveType(int type, String message)
    {
        for (ChatMessageType t : ChatMessageType.values())
        {
            if (t.getType() == type)
            {
                return t;
            }
        }
        ChatChannel channel = ChatSettings.channelFromCode(type);
        if (channel == ChatChannel.GAME)
        {
            return ChatMessageType.GAMEMESSAGE;
        }
        if (channel == ChatChannel.CLAN)
        {
            return ChatMessageType.FRIENDSCHAT;
        }
        return null;
    }
}
