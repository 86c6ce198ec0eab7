/*
 * Walks every node of a NodeHashTable bucket by bucket, where each bucket's head node marks the
 * end of its own chain. current holds the next node to hand out and index is one past the bucket
 * being walked; next and hasNext both advance these. remove unlinks the node that the last next
 * call returned.
 */
package com.solsalor;

import java.util.Iterator;

public class BucketIterator implements Iterator {

   NodeHashTable buckets;
   HashNode current;
   int index;
   HashNode last = null;


   BucketIterator(NodeHashTable buckets) {
      this.buckets = buckets;
      this.reset();
   }


   void reset() {
      this.current = this.buckets.buckets[0].next;
      this.index = 1;
      this.last = null;
   }


   @Override
   public Object next() {
      HashNode node;
      // Reaching the head of bucket index-1 means that chain is exhausted, so it skips ahead past
      // buckets whose head points back to itself; once index reaches count it returns null rather
      // than throwing.
      if(this.buckets.buckets[this.index - 1] == this.current) {
         do {
            if(this.index >= this.buckets.count) {
               return null;
            }

            node = this.buckets.buckets[this.index++].next;
         } while(node == this.buckets.buckets[this.index - 1]);

         this.current = node.next;
         this.last = node;
         return node;
      } else {
         node = this.current;
         this.current = node.next;
         this.last = node;
         return node;
      }
   }


   @Override
   public boolean hasNext() {
      if(this.buckets.buckets[this.index - 1] != this.current) {
         return true;
      } else {
         while(this.index < this.buckets.count) {
            if(this.buckets.buckets[this.index++].next != this.buckets.buckets[this.index - 1]) {
               this.current = this.buckets.buckets[this.index - 1].next;
               return true;
            }

            this.current = this.buckets.buckets[this.index - 1];
         }

         return false;
      }
   }


   @Override
   public void remove() {
      // Only one remove is allowed per next, since last is cleared here; a second call throws.
      if(this.last == null) {
         throw new IllegalStateException();
      } else {
         this.last.unlink();
         this.last = null;
      }
   }

}
