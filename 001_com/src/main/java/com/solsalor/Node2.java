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

   /** unlink2 for a caller that names its marker (IntValueNodeStatics.execute); the marker only labels the call. */
   final void unlink2(Sentinel marker) {
      unlink2();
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
   static int currentIndex = -1;

   /**
    * The x within its 8 x 8 chunk of the tile (x, y) of a chunk copied into the scene turned by
    * rotation quarter turns (Cache.tileId gives the y). The flag is the caller's.
    */
   static int localIndex(int rotation, boolean flag, int y, int x) {
      rotation &= 3;
      return rotation == 0 ? x : rotation == 1 ? y : rotation == 2 ? 7 - x : 7 - y;
   }

   // Nothing calls it. A player's ambient sound area: its PlayerRegistry.entries,
   // ObjectRef.set and ClientObjects.addPlayerEntry are AmbientSoundArea.playerSounds (keyed by the encoded
   // username, as WallObjectImpl.addSound puts it there), AmbientSoundArea.update (1: the player branch's
   // sound id, as addSound gives it) and WallObjectImpl.addSound.
   static final void updatePlayer(Player player, WorldView view) {
      // Players are keyed by their encoded username; an unknown player gets a new entry at the
      // first path point on the view's plane.
      AmbientSoundArea ref = (AmbientSoundArea)AmbientSoundArea.playerSounds.get(NameEncoder.stringToLong(player.username));
      if (ref != null) {
         ref.update(1);
      } else {
         WallObjectImpl.addSound(player.pathX[0], false, null, 0, null, player.pathY[0], view.plane, player, view);
      }

   }
}
