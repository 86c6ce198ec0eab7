/*
 * Holds a ground item per instance and two static helpers. One nulls the stored login fields and
 * cached data, but only behind a byte guard. The other updates a player's animation state: it
 * restarts or resets the current sequence, or it switches to a new one. On a switch it posts a
 * RuneLite AnimationChanged event and plays sounds for frame zero.
 */
package com.solsalor;

import net.runelite.api.events.AnimationChanged;

final class AnimationManager extends Node2 {
   static boolean initialized = false;
   static byte[][] cacheData;
   static int cacheSize;
   static boolean[] flags = new boolean[100];
   GroundItem groundItem;

   /**
    * Any RuntimeException is rethrown through ErrorReporter with a label that shows only whether
    * the argument was null.
    */
   AnimationManager(GroundItem groundItem) {
      try {
         this.groundItem = groundItem;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "pa.<init>(" + (groundItem != null ? "{...}" : "null") + ')');
      }
   }

   /**
    * Acts only when guard is -112 or lower: -112 or -128 clears the fields, while -111 leaves them
    * unchanged.
    */
   public static void clear(byte guard) {
      try {
         if(guard <= -112) {
            Client.username = null;
            Client.password = null;
            cacheData = null;
            flags = null;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "pa.A(" + guard + ')');
      }
   }


   /**
    * Restarts the current animation or switches to a new one; a new animation only
    * replaces the current one if its forced priority is at least as high.
    */
static void updateAnimation(int localX, int frame, int animationId, Player player, WorldView ws) {
      // ~a == ~b holds exactly when a == b, and ~a != 0 excludes -1, so this branch handles a
      // repeat request for the animation already playing.
      if(~animationId == ~player.animation && ~animationId != 0) {
         SequenceDefinition sequence = SequenceDefinition.get(animationId);
         int type = sequence.replayMode;
         // Replay mode 1 restarts from frame 0 with the new delay and replays that frame's sounds,
         // mode 2 only resets the loop count, and any other mode changes nothing.
         if(1 == type) {
            player.animationDelay = frame;
            player.animationFrameCycle = 0;
            player.animationState = 1;
            player.animationFrame = 0;
            player.animationLoopCount = 0;
            AnimationSounds.playFrame(player.y, sequence, localX + 183921384, player.x, Client.localPlayer == player, player.animationFrame, ws);
         }

         if(type == 2) {
            player.animationLoopCount = 0;
         }
      } else if(-1 == animationId || player.animation == -1 || SequenceDefinition.get(animationId).forcedPriority >= SequenceDefinition.get(player.animation).forcedPriority) {
         // Reached when clearing with -1, when the player has no animation, or on equal or higher
         // priority; a priority of 5 replaces a current 5, but 4 would be ignored.
         player.animationState = 1;
         player.animationFrame = 0;
         player.animationDelay = frame;
         player.animationPathLength = player.pathLength;
         player.animationLoopCount = 0;
         player.animationFrameCycle = 0;
         player.animation = animationId;
         // Posted after the fields are set, so listeners read the new animation id from the actor.
         AnimationChanged callbacks = new AnimationChanged();
         callbacks.setActor(player);
         Client.getInstance().getCallbacks().post(callbacks);
         // Skipped when the animation was just cleared to -1, since there is no sequence to play
         // sounds from.
         if(player.animation != -1) {
            AnimationSounds.playFrame(player.y, SequenceDefinition.get(player.animation), 183921384, player.x, player == Client.localPlayer, player.animationFrame, ws);
         }
      }

   }


}
