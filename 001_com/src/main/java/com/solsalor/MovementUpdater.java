/*
 * Steps an actor's orientation on each call toward the heading of whatever it faces, and picks a
 * turning animation while it turns. updateMovement resolves the interaction target by index:
 * values below 32768 are NPCs and values from 32768 up are players. It searches every world view
 * for that target and converts the positional difference into a heading in 2048 units. A pending
 * target tile can then set the heading again. reset clears the class's static fields.
 */
package com.solsalor;

import java.util.Iterator;

final class MovementUpdater {
   /**
    * reset sets all three of these static fields to null.
    */
   static ExtendedTextureProvider textureProvider;
   static Thread thread;
   static QueueNode queueNode;

   /**
    * Does nothing when turnSpeed is 0. view is treated as the actor's own world view: its id
    * decides how coordinates are translated, and its base coordinates turn target tiles into local
    * units.
    */
   static void updateMovement(AbstractActor actor, WorldView view) {
      try {
         WorldView targetView = null;
         AbstractActor target = null;
         if (actor.turnSpeed != 0) {
            // An interacting value of -1 means there is no target.
            if (actor.interacting != -1) {
               if (32768 > actor.interacting) {
                  WorldViewManager manager = Client.worldViews;
                  Iterator iterator = manager.iterator();

                  WorldView worldView;
                  // Picks the first world view whose NPC table has an entry at this index, falling
                  // back to the top-level view; that fallback may hold no NPC there, so npc can be
                  // null.
                  while(true) {
                     if (iterator.hasNext()) {
                        WorldView candidate = (WorldView)iterator.next();
                        if (candidate.npcs.get(actor.interacting) == null) {
                           continue;
                        }

                        worldView = candidate;
                        break;
                     }

                     worldView = manager.getTopLevel();
                     break;
                  }

                  targetView = worldView;
                  Npc npc = (Npc)worldView.npcs.get(actor.interacting);
                  target = npc;
                  if (npc != null) {
                     int dy = -npc.y + actor.y;
                     int dx = -npc.x + actor.x;
                     // Equal positions give no direction, so the heading is left unchanged. atan2
                     // takes dx first, a quarter turn of PI/2 comes out near 512, and the mask
                     // wraps negative results, e.g. -1 becomes 2047.
                     if (0 != dx || dy != 0) {
                        double x = (double)dx;
                        double y = (double)dy;
                        double angle = Math.atan2(x, y);
                        // 325.949 is 2048 / (2 * PI): radians to orientation units
                        actor.orientationTarget = (int)(angle * 325.949) & 2047;
                     }
                  }
               }

               if (actor.interacting >= 32768) {
                  WorldViewManager manager = Client.worldViews;
                  Iterator iterator = manager.iterator();
                  // Player indices are stored as 32768 plus the slot, so 32773 gives slot 5.
                  int i = -32768 + actor.interacting;

                  WorldView worldView;
                  // Unlike the NPC search, views with id -1 are skipped here, so the top-level
                  // view is reached only through the fallback.
                  while(true) {
                     if (iterator.hasNext()) {
                        WorldView candidate = (WorldView)iterator.next();
                        if (candidate.players.get(i) == null || candidate.id == -1) {
                           continue;
                        }

                        worldView = candidate;
                        break;
                     }

                     worldView = manager.getTopLevel();
                     break;
                  }

                  // ~a == ~b holds exactly when a == b, so a target that is the local player is
                  // looked up at LocalPlayerReader.LOCAL_SLOT instead.
                  if (~i == ~Client.localPlayerIndex) {
                     i = LocalPlayerReader.LOCAL_SLOT;
                  }

                  targetView = worldView;
                  Player player = (Player)worldView.players.get(i);
                  target = player;
                  if (null != player) {
                     int dy = -player.y + actor.y;
                     int dx = -player.x + actor.x;
                     if (dx != 0 || dy != 0) {
                        double x = (double)dx;
                        double y = (double)dy;
                        double angle = Math.atan2(x, y);
                        actor.orientationTarget = (int)(angle * 325.949) & 2047;
                     }
                  }
               }

               // Recomputes the heading with both positions in one frame, because actor and target
               // may sit in different world views; this overwrites the value set above.
               if (target != null) {
                  Vector3f vector_src = Vector3f.obtain(actor.x, 0.0F, actor.y);
                  Vector3f v1;
                  int dx;
                  int dy;
                  // Id -1 marks the top-level view. If only the actor is top-level, the target
                  // passes through its view entity's local transform. If only the target is, it
                  // passes through the actor view's centered transform. Otherwise it passes
                  // through both in turn, and the intermediate vector is released.
                  if (view.id != targetView.id) {
                     if (view.id == -1) {
                        v1 = ((LocalWorldEntity)Client.topLevelWorldView.worldEntities.get(targetView.id)).getLocalTransform(target.x, target.y);
                     } else if (targetView.id == -1) {
                        v1 = ((LocalWorldEntity)Client.topLevelWorldView.worldEntities.get(view.id)).getCenteredTransform(target.x, target.y);
                     } else {
                        LocalWorldEntity targetViewEntity = (LocalWorldEntity)Client.topLevelWorldView.worldEntities.get(targetView.id);
                        LocalWorldEntity viewEntity = (LocalWorldEntity)Client.topLevelWorldView.worldEntities.get(view.id);
                        Vector3f vector = targetViewEntity.getLocalTransform(target.x, target.y);
                        v1 = viewEntity.getCenteredTransform((int)vector.x, (int)vector.y);
                        vector.release();
                     }
                  } else {
                     v1 = Vector3f.obtain(target.x, 0.0F, target.y);
                  }

                  dx = (int)(vector_src.x - v1.x);
                  dy = (int)(vector_src.y - v1.y);
                  if (dx != 0 || dy != 0) {
                     double x = (double)dx;
                     double y = (double)dy;
                     double angle = Math.atan2(x, y);
                     actor.orientationTarget = (int)(angle * 325.94932345220167) & 2047;
                  }

                  // Both vectors came from Vector3f.obtain and are handed back once the heading is
                  // known.
                  vector_src.release();
                  v1.release();
               }
            }

            // Runs when a target tile is set and the actor has no path or pathStepCycle is above 0
            // (~n < -1 means n > 0). The tile is then cleared, so it sets the heading only once.
            if ((0 != actor.targetTileX || 0 != actor.targetTileY) && (actor.pathLength == 0 || ~actor.pathStepCycle < -1)) {
               int dx = actor.x - (-view.baseX + (actor.targetTileX - view.baseX)) * 64;
               int dy = -((-view.baseY + (actor.targetTileY - view.baseY)) * 64) + actor.y;
               // ~dx != -1 means dx != 0.
               if (~dx != -1 || dy != 0) {
                  double x = (double)dx;
                  double y = (double)dy;
                  double angle = Math.atan2(x, y);
                  actor.orientationTarget = (int)(angle * 325.949) & 2047;
               }

               actor.targetTileY = 0;
               actor.targetTileX = 0;
            }

            // Subtraction binds before the mask, so delta is the gap in the increasing direction,
            // in 0..2047; orientation 100 with target 2000 gives 1900.
            int delta = actor.orientationTarget - actor.orientation & 2047;
            if (-1 != ~delta) {
               ++actor.turnCycle;
               // Gaps above 1024 are shorter the other way, so 1900 is covered by decreasing 148
               // units.
               boolean turningLeft = delta > 1024;
               int direction;
               if (turningLeft) {
                  direction = -1;
               } else {
                  direction = 1;
               }

               // ~delta < -1025 means delta > 1024, the same test as turningLeft.
               if (-1025 > ~delta) {
                  actor.orientation -= actor.turnSpeed;
                  boolean stillTurning = true;
                  // Snaps to the target once the gap is within one step, i.e. delta below
                  // turnSpeed or above 2048 - turnSpeed. With turnSpeed 32, a delta of 2030 snaps
                  // and 1900 does not.
                  if (~delta > ~actor.turnSpeed || delta > -actor.turnSpeed + 2048) {
                     actor.orientation = actor.orientationTarget;
                     stillTurning = false;
                  }

                  // A turn animation replaces movement only while the actor is on its idle
                  // animation and not animation-locked. A snapping step still applies it once
                  // turnCycle exceeds 25. Decreasing orientation uses turnLeftAnimation and
                  // increasing uses turnRightAnimation, with walkAnimation used when that one is
                  // -1.
                  if (!actor.animationLocked && actor.idleAnimation == actor.movementAnimation && (25 < actor.turnCycle || stillTurning)) {
                     if (direction == -1 && actor.turnLeftAnimation != -1) {
                        actor.movementAnimation = actor.turnLeftAnimation;
                     } else if (direction == 1 && actor.turnRightAnimation != -1) {
                        actor.movementAnimation = actor.turnRightAnimation;
                     } else {
                        actor.movementAnimation = actor.walkAnimation;
                     }
                  }
               } else {
                  boolean stillTurning = true;
                  actor.orientation += actor.turnSpeed;
                  // Same snap test, written with complements: ~delta < ~(2048 - turnSpeed) means
                  // delta > 2048 - turnSpeed.
                  if (actor.turnSpeed > delta || ~delta < ~(2048 - actor.turnSpeed)) {
                     stillTurning = false;
                     actor.orientation = actor.orientationTarget;
                  }

                  if (!actor.animationLocked && actor.idleAnimation == actor.movementAnimation && (25 < actor.turnCycle || stillTurning)) {
                     if (direction == -1 && actor.turnLeftAnimation != -1) {
                        actor.movementAnimation = actor.turnLeftAnimation;
                     } else if (direction == 1 && actor.turnRightAnimation != -1) {
                        actor.movementAnimation = actor.turnRightAnimation;
                     } else {
                        actor.movementAnimation = actor.walkAnimation;
                     }
                  }
               }

               // Wraps the stepped value into 0..2047, e.g. 10 minus 32 becomes 2026.
               actor.orientation &= 2047;
            } else {
               // Once the actor faces its target, both counters restart at 0.
               actor.turnCycle = 0;
               actor.moveCounter = 0;
            }
         }

      } catch (RuntimeException runtimeexception) {
         // The label records the method tag and whether actor was null, not the actor's contents.
         throw ErrorReporter.wrap(runtimeexception, "cm.A(" + (actor != null ? "{...}" : "null") + ')');
      }
   }

   /**
    * Whatever code is, textureProvider, queueNode and thread all end up null; code otherwise
    * appears only in the error label.
    */
   public static void reset(int code) {
      try {
         textureProvider = null;
         queueNode = null;
         if (code != -24912) {
            queueNode = null;
         }

         thread = null;
      } catch (RuntimeException runtimeexception) {
         throw ErrorReporter.wrap(runtimeexception, "cm.B(" + code + ')');
      }
   }
}
