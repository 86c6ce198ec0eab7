package com.solsalor;

class Node2 extends HashNode {

   static final void updatePlayer(Player player, WorldView view) {
      // Players are keyed by their encoded username; an unknown player gets a new entry at the
      // first path point on the view's plane.
      ObjectRef ref = (ObjectRef)PlayerRegistry.entries.get(NameEncoder.stringToLong(player.username));
      if (ref != null) {
         ref.set(1);
      } else {
         ClientObjects.addPlayerEntry(player.pathX[0], false, null, 0, null, player.pathY[0], view.plane, player, view);
      }

   }

   static final int rotation(int orientation, boolean checked, int y, int x) {
      try {
         // Masking keeps orientation in 0..3, so 5 acts as 1.
         orientation &= 3;
         if(!checked) {
            // Called with -89, which gives (-89 + 48) / 33 = -1 and returns normally.
            getShared((byte) -89);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "rg.RA(" + orientation + "," + checked + "," + y + "," + x + ")");
      }

      // Quarter-turn rotation within a 0..7 block: orientation 2 with x = 3 gives 4.
      return 0 == orientation?x:(1 == orientation?y:(orientation == 2?7 - x:7 - y));
   }

   static final SharedResource getShared(byte check) {
      try {
         // throws ArithmeticException when (check + 48) / 33 is zero
         int guard = -122 % ((check + 48) / 33);
         return ByteUtil.shared;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "rg.OA(" + check + ")");
      }
   }

   public static void clearCaches(int mode) {
      try {
         ClientCaches.buffer = null;
         // Only mode -3 also drops the string and int caches and the startup message.
         if(mode == -3) {
            stringCache = null;
            intCache = null;
            startupMessage = null;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "rg.QA(" + mode + ")");
      }

   }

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
