package com.solsalor;

/**
 * Static members that stood in {@link Node2} but have nothing to do with nodes: a block rotation, a
 * shared-resource lookup and the release of Node2's string and int caches. Nothing calls them under
 * these names, and the classes they use (SharedResource, ByteUtil.shared, ClientCaches) exist nowhere
 * yet, so this file stays out of the build until they do. (The player entry update, updatePlayer,
 * is in Node2.) rotation (rg.RA) is
 * Node2.localIndex(rotation, flag, y, x): the same arguments and the same quarter turn within the 8 x 8
 * chunk, without the guard's getShared call; as a duplicate it stays here.
 */
final class Node2Statics {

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
            Node2.stringCache = null;
            Node2.intCache = null;
            Node2.startupMessage = null;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "rg.QA(" + mode + ")");
      }

   }
}
