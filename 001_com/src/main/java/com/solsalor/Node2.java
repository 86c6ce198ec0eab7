package com.solsalor;

class Node2 extends HashNode {

   final void unlink2() {
      // A null previous marks an unlinked node, so a second call does nothing.
      if(this.previous != null) {
         this.previous.next = this.next;
         // Assumes next is non-null whenever previous is set.
         this.next.previous = this.previous;
         // Clearing both links lets the check above recognise the node as unlinked.
         this.next = null;
         this.previous = null;
      }

   }

   static String[] stringCache = new String[800];
   static int count;
   static int[] intCache = new int[14];
   static int total;
   static int startupFlag = 0;
   static String startupMessage = "Started 3d Library";
   long key;
   Node2 previous;
   Node2 next;
   static int index = -1;
}
