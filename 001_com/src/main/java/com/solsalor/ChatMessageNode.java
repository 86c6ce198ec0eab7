/*
 * A MessageNode that keeps only its timestamp, hidden, friendly, clickable and original-text state
 * itself; name, sender, message, formatted message and type live in the static ChatMessages arrays
 * at the slot given by id. For friends-chat messages whose text contains ">] ", the name, sender
 * and value accessors edit the combined message string, falling back to the plain array slot when
 * that edit throws. Linked-list and hash methods return null and 0.
 */
package com.solsalor;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;
import net.runelite.api.Node;

public class ChatMessageNode implements MessageNode {
   private final int nodeKey;
   private final int baseIndex = 0;
   private int timestamp;
   int id = 0;
   private final int count;
   private boolean hidden = false;
   boolean friendly = false;
   private String originalMessage = null;
   private boolean clickable = false;

   public ChatMessageNode() {
      // Records how many nodes messageNodes held when this one was built, which is the position it
      // takes if appended next.
      this.nodeKey = ChatMessages.messageNodes.size();
      this.timestamp = (int)(System.currentTimeMillis() / 1000L);
      // A snapshot of the global counter; getId returns this, not id.
      this.count = ChatMessages.messageCounter;
   }

   final int currentIndex() {
      return this.getMessageIndex();
   }

   @Override
   public int getMessageIndex() {
      return this.id;
   }

   @Override
   public int getId() {
      return this.count;
   }

   @Override
   public boolean isHidden() {
      return this.hidden;
   }

   @Override
   public void setHidden(boolean hidden) {
      this.hidden = hidden;
   }

   @Override
   public ChatMessageType getType() {
      String message;
      // Without a formatted message there is no type; otherwise ChatMessages.resolveType combines
      // the stored raw type with that text.
      return (message = this.getRuneLiteFormatMessage()) == null ? null : ChatMessages.resolveType(ChatMessages.messageTypes[this.currentIndex()], message);
   }

   @Override
   public String getName() {
      return ChatMessages.names[this.currentIndex()];
   }

   @Override
   public void setName(String name) {
      if (this.getType() == ChatMessageType.FRIENDSCHAT && ChatMessages.messages[this.currentIndex()].contains(">] ")) {
         try {
            // String.replace swaps every literal occurrence of the current name in the combined
            // line; a null current name throws, and the catch stores the name directly.
            ChatMessages.messages[this.currentIndex()] = ChatMessages.messages[this.currentIndex()].replace(this.getName(), name);
            return;
         } catch (Exception e) {
            ChatMessages.names[this.currentIndex()] = name;
            return;
         }
      } else {
         ChatMessages.names[this.currentIndex()] = name;
      }
   }

   @Override
   public String getSender() {
      return ChatMessages.senders[this.currentIndex()];
   }

   @Override
   public void setSender(String sender) {
      if (this.getType() == ChatMessageType.FRIENDSCHAT && ChatMessages.messages[this.currentIndex()].contains(">] ")) {
         try {
            // replaceFirst reads the current sender as a regular expression, so a null or invalid
            // pattern throws and the catch stores the sender in the senders array instead.
            ChatMessages.messages[this.currentIndex()] = ChatMessages.messages[this.currentIndex()].replaceFirst(this.getSender(), sender);
            return;
         } catch (Exception e) {
            ChatMessages.senders[this.currentIndex()] = sender;
            return;
         }
      } else {
         ChatMessages.senders[this.currentIndex()] = sender;
      }
   }

   @Override
   public String getValue() {
      if (this.getType() == ChatMessageType.FRIENDSCHAT && ChatMessages.messages[this.currentIndex()].contains(">] ")) {
         try {
            // The body is the piece after the first ":<col=...>" tag, e.g. "x>] Bob:<col=ff>hi"
            // gives "hi"; with no such tag, index 1 is out of range and the whole line is
            // returned.
            return ChatMessages.messages[this.currentIndex()].split(":<col=\\S*>")[1];
         } catch (Exception e) {
            return ChatMessages.messages[this.currentIndex()];
         }
      } else {
         return ChatMessages.messages[this.currentIndex()];
      }
   }

   @Override
   public void setValue(String value) {
      if (this.getType() == ChatMessageType.FRIENDSCHAT && ChatMessages.messages[this.currentIndex()].contains(">] ")) {
         try {
            // Swaps the body text found by getValue for the new value wherever it occurs in the
            // whole line.
            ChatMessages.messages[this.currentIndex()] = ChatMessages.messages[this.currentIndex()].replace(this.getValue(), value);
            return;
         } catch (Exception e) {
            ChatMessages.messages[this.currentIndex()] = value;
            return;
         }
      } else {
         ChatMessages.messages[this.currentIndex()] = value;
      }
   }

   @Override
   public String getRuneLiteFormatMessage() {
      return ChatMessages.formattedMessages[this.currentIndex()];
   }

   @Override
   public void setRuneLiteFormatMessage(String message) {
      ChatMessages.formattedMessages[this.currentIndex()] = message;
   }

   @Override
   public int getTimestamp() {
      return this.timestamp;
   }

   @Override
   public void setTimestamp(int timestamp) {
      this.timestamp = timestamp;
   }

   @Override
   public boolean isFriendly() {
      return this.friendly;
   }

   @Override
   public Node getNext() {
      return null;
   }

   @Override
   public Node getPrevious() {
      return null;
   }

   @Override
   public long getHash() {
      return 0L;
   }

   public String getOriginalMessage() {
      return this.originalMessage;
   }

   @Override
   public void setOriginalMessage(String originalMessage) {
      this.originalMessage = originalMessage;
   }

   @Override
   public boolean isClickable() {
      return this.clickable;
   }

   public void setClickable(boolean clickable) {
      this.clickable = clickable;
   }
}
