package com.solsalor;

/**
 * Static members that stood in {@link Archive} but have nothing to do with archives: a check that
 * queues an item node and clears a pending state. Nothing calls them, and the classes they use
 * (NodeFactory, the pending state) do not exist yet, so this file stays out of the build until
 * they do.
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

   static final void addNode(int spanStart, int nodeId, int widthHint, int heightHint) {
      ItemNode node = NodeFactory.createNode(8, nodeId);
      node.markForRemoval();
      node.spanStart = spanStart;
      node.heightHint = heightHint;
      node.widthHint = widthHint;
   }
}
