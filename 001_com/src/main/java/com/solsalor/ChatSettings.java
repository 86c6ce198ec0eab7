/*
 * Static helpers that turn integer codes or selector indexes into chat channel and visibility
 * values, and write chat visibility settings to the shared outbound network buffer.
 */
package com.solsalor;

public class ChatSettings {

    /**
     * Mutable static shared by all callers; starts as ALL.
     */
    public static ChatChannel defaultChannel = ChatChannel.ALL;

    // Maps a chat message type to its channel; unknown types give null.
    public static ChatChannel channelFromCode(int code) {
        switch (code) {
            // Several codes share one channel, so code 100 or 116 gives GAME just as 0 does.
            case 0, 100, 105, 116 -> {
                return ChatChannel.GAME;
            }
            case 2 -> {
                return ChatChannel.PUBLIC;
            }
            case 3, 5, 6 -> {
                return ChatChannel.PRIVATE;
            }
            case 9, 11 -> {
                return ChatChannel.CLAN;
            }
            case 4, 8 -> {
                return ChatChannel.TRADE;
            }
            case 10, 15 -> {
                return ChatChannel.YELL;
            }
        }
        return null;
    }

    /**
     * Indexes 1 to 6 pick a specific channel; 0, negatives and anything above 6 fall back to ALL.
     */
    public static ChatChannel channelFromIndex(int index) {
        return switch (index) {
            case 1 -> ChatChannel.GAME;
            case 2 -> ChatChannel.PUBLIC;
            case 3 -> ChatChannel.PRIVATE;
            case 4 -> ChatChannel.CLAN;
            case 5 -> ChatChannel.TRADE;
            case 6 -> ChatChannel.YELL;
            default -> ChatChannel.ALL;
        };
    }

    // Sends packet 157 with both visibility values followed by a zero byte.
    public static void sendChatSettings(int publicVis, int privateVis) {
        // The opcode must go first, since the three payload bytes follow it in order.
        Network.outBuffer.writeOpcode(157);
        Network.outBuffer.writeByte(publicVis);
        Network.outBuffer.writeByte(privateVis);
        Network.outBuffer.writeByte(0);
    }

    /**
     * Indexes outside 1 to 3 default to SHOW_ALL.
     */
    public static ChatVisibility visibilityFromIndex(int index) {
        return switch (index) {
            case 1 -> ChatVisibility.SHOW_FRIENDS;
            case 2 -> ChatVisibility.SHOW_NONE;
            case 3 -> ChatVisibility.HIDE;
            default -> ChatVisibility.SHOW_ALL;
        };
    }
}
