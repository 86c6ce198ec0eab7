package com.solsalor;

/**
 * Static members that stood in {@link NodeQueue} but have nothing to do with the queue: a spawn
 * update, a connection state reset and an entry lookup. Nothing calls them under these names, and
 * the classes they use (SpawnFactory, Queue, Session, Buffers, Slots, Owner, Entry) and Network.index
 * exist nowhere yet, so this file stays out of the build until they do. (A cache slot and its release are
 * in NodeQueue.) findEntry's Entry is RegionNode (bn.B: the boolean flag tested first and
 * contains(x, (byte) 97, y), guarded by 97; the 002 copy LinkedNodeList.findActiveObject, ce.D, calls the same
 * pair active/isAt), but the list it walks, Owner.entries, is in no file (nothing makes RegionNodes). reset
 * (ce.F) is the 002 copy LinkedNodeList.resetCamera: its seven holders are camera state there (CameraMotion,
 * SceneManager.selectedIndex, CameraMode, CameraAngles, CameraLock, CameraTarget, CameraPitch), in no file
 * either; addSpawn's SpawnFactory.add(72, spawn, scene) and Spawn.reset(31) have no twin.
 */
final class NodeQueueStatics {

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
}
