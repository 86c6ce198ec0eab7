/*
 * Turns numeric chat codes and list indices into ChatChannel and ChatVisibility values, and writes
 * one outgoing packet to the shared Network.outBuffer. The mappers keep no state; only send
 * changes shared data.
 */
package com.solsalor;

public class ChatChannelMapper {

	public static ChatChannel DEFAULT_CHANNEL = ChatChannel.ALL;

	/**
	 * Several codes share one channel, and unknown codes return null, unlike the other mappers:
	 * 105 gives GAME, while 7 gives null.
	 */
	public static ChatChannel channelFromCode(int code) {
		switch (code) {
		case 0:
		case 100:
		case 105:
			return ChatChannel.GAME;
		case 2:
			return ChatChannel.PUBLIC;
		case 9:
		case 11:
			return ChatChannel.CLAN;
		case 4:
		case 8:
			return ChatChannel.TRADE;
		case 3:
		case 5:
		case 6:
			return ChatChannel.PRIVATE;
		case 10:
		case 15:
			return ChatChannel.YELL;
		}
		return null;
	}

	/**
	 * Indices 0 to 6 run ALL, GAME, PUBLIC, PRIVATE, CLAN, TRADE, YELL; any other index falls back
	 * to ALL.
	 */
	public static ChatChannel channelFromIndex(int index) {
		switch (index) {
		case 0:
			return ChatChannel.ALL;
		case 1:
			return ChatChannel.GAME;
		case 2:
			return ChatChannel.PUBLIC;
		case 3:
			return ChatChannel.PRIVATE;
		case 4:
			return ChatChannel.CLAN;
		case 5:
			return ChatChannel.TRADE;
		case 6:
			return ChatChannel.YELL;
		}
		return ChatChannel.ALL;
	}

	// Sends packet 157 with the two given values followed by a zero byte.
	public static void send(int i, int j) {
		Network.outBuffer.writeOpcode(157);
		Network.outBuffer.writeByte(i);
		Network.outBuffer.writeByte(j);
		Network.outBuffer.writeByte(0);
	}

	/**
	 * Codes outside 0 to 3 fall back to SHOW_ALL.
	 */
	public static ChatVisibility visibilityFromCode(int code) {
		switch (code) {
		case 0:
			return ChatVisibility.SHOW_ALL;
		case 1:
			return ChatVisibility.SHOW_FRIENDS;
		case 2:
			return ChatVisibility.SHOW_NONE;
		case 3:
			return ChatVisibility.HIDE;
		}
		return ChatVisibility.SHOW_ALL;
	}

}
