/*
 * Keeps nodes in a circular doubly linked list around a sentinel head, which is empty when head
 * links to itself. Adding links a node beside head, detaching it first through unlink2 if it
 * already has a previous link. A cursor set by getFirstAndCursor lets nextCursor walk forward
 * until it comes back to head.
 */
package com.solsalor;

final class NodeQueue {

   final Node2 head = new Node2();
   private Node2 cursor;


   public NodeQueue() {
      // Self-links mean an empty list needs no null end checks.
      this.head.next = this.head;
      this.head.previous = this.head;
   }

   // The names other files call these by.

   Node2 first() {
      return this.getFirstAndCursor();
   }

   Node2 peek() {
      return this.getFirstAndCursor();
   }

   Node2 next() {
      return this.nextCursor();
   }

   Node2 poll() {
      return this.pollFirst();
   }

   void append(Node2 node) {
      this.addLast(node);
   }

   void add(Node2 node) {
      this.addLast(node);
   }

   Node2 getFirstAndCursor() {
      Node2 node = this.head.next;
      if(this.head != node) {
         // With one node, cursor becomes head, so the next nextCursor call returns null.
         this.cursor = node.next;
         return node;
      } else {
         this.cursor = null;
         return null;
      }
   }

   Node2 pollFirst() {
      Node2 node = this.head.next;
      if(node == this.head) {
         return null;
      } else {
         node.unlink2();
         return node;
      }
   }

   Node2 peekFirst() {
      Node2 node = this.head.next;
      return node == this.head?null:node;
   }

   Node2 nextCursor() {
      Node2 node = this.cursor;
      // Back at head means the walk ended; cursor is cleared, so a new walk starts with
      // getFirstAndCursor.
      if(node == this.head) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   void addLast(Node2 node) {
      if(node.previous != null) {
         node.unlink2();
      }

      // The node's own links are set before its neighbours point at it, placing it between the old
      // tail and head.
      node.previous = this.head.previous;
      node.next = this.head;
      node.previous.next = node;
      node.next.previous = node;
   }

   void addFirst(Node2 node) {
      if(node.previous != null) {
         node.unlink2();
      }

      node.next = this.head.next;
      node.previous = this.head;
      node.previous.next = node;
      node.next.previous = node;
   }

   void clear() {
      // Unlinks the first node repeatedly until head points to itself.
      do {
         Node2 node = this.head.next;
         if(this.head == node) {
            this.cursor = null;
            return;
         }

         node.unlink2();
      } while(true);
   }

   static Cache cache;

   public static void resetCache(byte unused) {
      cache = null;
   }
}
