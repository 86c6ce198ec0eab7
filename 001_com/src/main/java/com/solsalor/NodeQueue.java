package com.solsalor;

final class NodeQueue {

   static Cache cache;
   final Node2 head = new Node2();
   private Node2 cursor;


   /**
    * The head is a sentinel that links to itself, so the list is empty exactly when head.next is
    * head, and no link is ever null while a node is in the list.
    */
   public NodeQueue() {
      this.head.next = this.head;
      this.head.previous = this.head;
   }

   public static void resetCache(byte unused) {
      cache = null;
   }

   static void addSpawn(int plane, int loc, int rotation, int x, int hitpoints, int id, int z, int speed, int delay, WorldView view) {
      Spawn spawn = null;

      for(Spawn candidate = (Spawn)view.spawns.first(); candidate != null; candidate = (Spawn)view.spawns.next()) {
         // Comparing the complements is the same as comparing x and z directly.
         if(candidate.plane == plane && ~x == ~candidate.tileX && loc == candidate.type && ~candidate.tileY == ~z) {
            spawn = candidate;
            candidate.matched = -1;
            break;
         }
      }

      // No existing spawn at this position: create and register a new one
      if(null == spawn) {
         spawn = new Spawn();
         spawn.tileX = x;
         spawn.type = loc;
         spawn.plane = plane;
         spawn.tileY = z;
         SpawnFactory.add(72, spawn, view.scene);
         view.spawns.add(spawn);
      }

      // These fields are overwritten whether the spawn was reused or newly created.
      spawn.speed = speed;
      spawn.delay = delay;
      spawn.hitpoints = hitpoints;
      spawn.id = id;
      spawn.rotation = rotation;
      spawn.reset(31);
   }

   static void reset(int slot, int pendingCount) {
      try {
         Network.index = 0;
         SpawnFactory.tick = -1;
         Queue.active = 1;
         LocType.pendingCount = pendingCount;
         Session.connected = false;
         Buffers.buffer = null;
         Slots.slot = slot;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ce.F(" + slot + "," + pendingCount + ")");
      }
   }

   static Entry findEntry(int secondary, byte check, int primary) {
      try {
         Entry entry = (Entry)Owner.entries.first();

         // Throws ArithmeticException for some values of check
         int guard = -82 % ((check - 11) / 32);
         do {
            if(entry == null) {
               return null;
            }

            if(entry.active && entry.matches(primary, (byte)97, secondary)) {
               break;
            }

            entry = (Entry)Owner.entries.next();
         } while(true);

         return entry;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ce.D(" + secondary + "," + check + "," + primary + ")");
      }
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

   Node2 getFirstAndCursor() {
      Node2 node = this.head.next;
      if(this.head != node) {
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

   /**
    * Only valid after getFirstAndCursor. The cursor already holds the following node, so the
    * returned node can be removed without ending the walk.
    */
   Node2 nextCursor() {
      Node2 node = this.cursor;
      if(node == this.head) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   /**
    * A node already in a list is unlinked first, so one node is never in two lists at once.
    */
   void addLast(Node2 node) {
      if(node.previous != null) {
         node.unlink2();
      }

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

   /**
    * Unlinks nodes one at a time until only the sentinel remains, then drops any cursor.
    */
   void clear() {
      do {
         Node2 node = this.head.next;
         if(this.head == node) {
            this.cursor = null;
            return;
         }

         node.unlink2();
      } while(true);
   }
}
