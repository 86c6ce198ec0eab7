/*
 * Stand-in for the chat line interface of the outside client API (not served by any registry): the
 * methods that the project's chat message node implements.
 */
package net.runelite.api;

public interface MessageNode extends Node
{
	int getId();

	ChatMessageType getType();

	String getName();

	void setName(String name);

	String getSender();

	void setSender(String sender);

	String getValue();

	void setValue(String value);

	String getRuneLiteFormatMessage();

	void setRuneLiteFormatMessage(String message);

	int getTimestamp();

	void setTimestamp(int timestamp);

	int getMessageIndex();

	boolean isHidden();

	void setHidden(boolean hidden);

	boolean isFriendly();

	void setOriginalMessage(String originalMessage);

	boolean isClickable();
}
