package com.solsalor;

import java.util.Iterator;

import net.runelite.api.IterableHashTable;
import net.runelite.api.MessageNode;
import net.runelite.api.Node;

/**
 * Keys are positions in ChatMessages.messageNodes. The long key is narrowed to int, so only keys
 * inside the int range map to the intended position.
 */
class MessageHashTable implements IterableHashTable {
   public MessageNode getMessageNode(long key) {
      return ChatMessages.messageNodes.get((int)key);
   }

   public void setMessageNode(MessageNode node, long key) {
      ChatMessages.messageNodes.set((int)key, node);
   }

   @Override
   public Iterator<MessageNode> iterator() {
      return ChatMessages.messageNodes.iterator();
   }

   @Override
   public void put(Node node, long key) {
      this.setMessageNode((MessageNode)node, key);
   }

   @Override
   public Node get(long key) {
      return this.getMessageNode(key);
   }
}
