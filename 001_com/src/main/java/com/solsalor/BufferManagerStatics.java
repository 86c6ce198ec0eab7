package com.solsalor;

import java.awt.Component;

/**
 * Static members that stood in {@link BufferManager} but are no part of making the audio output:
 * the release of some labels, buffers and a pending scene buffer, the run of a flush task and a
 * sync task, and the setting of a render pitch, varbit, file, mode and target. Nothing calls them,
 * and the holders they set (FlushTasks, SyncTasks, VarbitState, FileState, ModeState, TargetState,
 * Target, RenderState.rowPitch, WorldView.sceneState) exist nowhere, so this file stays out of the
 * build until they do.
 */
final class BufferManagerStatics {

   static int[] table = new int[14];
   static String tag = "::fpson";
   static Marker4 marker = null;
   static boolean flagged = false;
   static int counter;
   static int[][][] buffers = new int[2][][];
   static CacheDownloader cache;

   public static void clear(int check) {
      try {
         marker = null;
         buffers = null;
         Client.topLevelWorldView.sceneState.pendingBuffer = null;
         cache = null;
         table = null;
         tag = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "id.C(" + check + ')');
      }
   }

   static void flush() {
      if(null != FlushTasks.flushTask) 
         FlushTasks.flushTask.run();

      if(null != SyncTasks.syncTask) {
         SyncTasks.syncTask.run();
      }

   }

   static void configure(int fileIndex, int varbitId, byte check, int mode, int rowPitch) {
      try {
         RenderState.rowPitch = rowPitch;
         if(check != 111) {
            flagged = true;
         }

         VarbitState.varbitId = varbitId;
         FileState.fileIndex = fileIndex;
         ModeState.mode = mode;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "id.B(" + fileIndex + ',' + varbitId + ',' + check + ',' + mode + ',' + rowPitch + ')');
      }
   }

   static void setTarget(Target target, byte check) {
      try {
         // Any other check passes slot 79, which is out of range and throws, so the target is left
         // unchanged.
         if(check != 69) 
            BufferManager.createBuffer(-53, (CacheManager)null, (Component)null, 79, 12);
         TargetState.target = target;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "id.E(" + (target != null ?"{...}":"null") + ',' + check + ')');
      }
   }
}
