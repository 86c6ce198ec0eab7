package com.solsalor;

/**
 * A static member that stood in {@link Archive} but has nothing to do with archives: a check that
 * queues an item node (addNode, in Archive) and clears a pending state. Nothing calls it, and the
 * pending state it clears (ClientState.pending) does not exist yet, so this file stays out of the
 * build until it does.
 */
final class ArchiveStatics {

   static final void verify(int value) {
      try {
         if (value != 100) {
            addNode(-91, 7, -83, 24);
         }

         ClientState.pending = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ve.AA(" + value + ")");
      }
   }
}
