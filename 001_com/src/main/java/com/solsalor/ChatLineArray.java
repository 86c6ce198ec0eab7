/*
 * Keeps up to 750 chat nodes newest-first: insert shifts every slot down by one and puts the new
 * node at slot 0, so on a full array the node in slot 749 is dropped. Removal clears the node's
 * text in the shared ChatMessages arrays and nulls its slot, and getLength counts only non-null
 * slots.
 */
package com.solsalor;

import net.runelite.api.ChatLineBuffer;
import net.runelite.api.MessageNode;

class ChatLineArray implements ChatLineBuffer {
   final ChatMessageNode[] lines = new ChatMessageNode[750];

   @Override
   public MessageNode[] getLines() {
      return this.lines;
   }

   @Override
   public int getLength() {
      int count = 0;
      ChatMessageNode[] allLines = this.lines;
      int length = allLines.length;

      for(int i = 0; i < length; ++i) {
         ChatMessageNode line = allLines[i];
         if (line != null) {
            ++count;
         }
      }

      return count;
   }

   @Override
   public void removeMessageNode(MessageNode messageNode) {
      if (messageNode != null) {
         // The index comes from the node's position in ChatMessages.messageNodes, not from this
         // array; -1 means the node is unknown there, so no text is cleared.
         int index = ChatMessages.messageNodes.indexOf(messageNode);
         if (index >= 0 && index <= this.lines.length - 1) {
            ChatMessages.names[index] = null;
            ChatMessages.messages[index] = null;
            ChatMessages.formattedMessages[index] = null;
            ChatMessages.senders[index] = null;
         }

         for(index = 0; index < this.lines.length; ++index) {
            if (this.lines[index] != null && this.lines[index].equals(messageNode)) {
               this.lines[index] = null;
               break;
            }
         }
      }
   }

   public void insert(ChatMessageNode msgNode) {
      for(int i = this.lines.length - 1; i > 0; --i) {
         this.lines[i] = this.lines[i - 1];
      }

      this.lines[0] = msgNode;
   }
}
