/*
 * Adapts the shared ChatMessages.messageNodes collection to RuneLite's IterableHashTable by using
 * each long key directly as an int position. put and get route through the typed setter and
 * getter.
 */
package com.solsalor;

import java.util.Iterator;

import net.runelite.api.IterableHashTable;
import net.runelite.api.MessageNode;
import net.runelite.api.Node;

class MessageNodeTable implements IterableHashTable {
   public MessageNode getMessageNode(long key) {
      // The cast keeps only the low 32 bits of the key, so keys outside the int range wrap.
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
      // Throws ClassCastException if the node is not a MessageNode.
      this.setMessageNode((MessageNode)node, key);
   }

   @Override
   public Node get(long key) {
      return this.getMessageNode(key);
   }
}
