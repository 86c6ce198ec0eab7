package com.solsalor;

import java.awt.Component;

final class BufferManager {
   static int[] table = new int[14];
   static String tag = "::fpson";
   static Marker4 marker = null;
   static boolean flagged = false;
   static int counter;
   static int[][][] buffers = new int[2][][];
   static CacheManager2 cache;
   static int errorCode = -1;
   // The thread that keeps the outputs fed, made with the first output.
   static LoaderThread loader;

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

   static OutputBuffer createBuffer(int requestedSize, CacheManager cacheManager, Component component, int slot, int check) {
      try {
         if(GameShell.state == 0) {
            throw new IllegalStateException();
         } else if(0 > slot || 2 <= slot) {
            throw new IllegalArgumentException();
         } else {
            // raise sizes below 256 to 256
            if(-257 < ~requestedSize) 
               requestedSize = 256;

            OutputBuffer output;
            try {
               output = new DirectBuffer();
               output.bufferStart = requestedSize;
               // Twice the length when the scene is dirty: 512 instead of 256.
               output.buffer = new int[256 * (!AudioSettings.stereo?1:2)];
               output.open(component);
               // Rounds down to a multiple of 1024 and adds one block, so 256 gives 1024, 1500
               // gives 2048 and 2048 gives 3072.
               output.capacity = 1024 + (requestedSize & ~0x3ff);
               // capacity is capped at 16384
               if(-16385 > ~output.capacity) {
                  output.capacity = 16384;
               }

               output.allocate(output.capacity);
               // The loader is created once, and only when bufferLimit is positive; later calls
               // reuse it.
               if(0 < AudioSettings.mode && null == BufferManager.loader) {
                  BufferManager.loader = new LoaderThread();
                  BufferManager.loader.listener = cacheManager;
                  cacheManager.register(BufferManager.loader, AudioSettings.mode);
               }

               if(BufferManager.loader != null) {
                  // A taken slot throws here, which the catch below turns into the fallback path;
                  // that path hits the same check and ends by returning a bare OutputBuffer.
                  if(null != BufferManager.loader.tasks[slot]) {
                     throw new IllegalArgumentException();
                  }

                  BufferManager.loader.tasks[slot] = output;
               }

               return output;
            } catch (Throwable failure) {
               // Any failure of the direct buffer sets errorCode to 124 unless check is 14.
               if(check != 14) 
                  errorCode = 124;

               try {
                  output = new FallbackBuffer(cacheManager, slot);
                  output.buffer = new int[256 * (!AudioSettings.stereo?1:2)];
                  output.bufferStart = requestedSize;
                  output.open(component);
                  output.capacity = 16384;
                  output.allocate(output.capacity);
                  // Same test as the first path: true only when bufferLimit is positive.
                  if(~AudioSettings.mode < -1 && null == BufferManager.loader) {
                     BufferManager.loader = new LoaderThread();
                     BufferManager.loader.listener = cacheManager;
                     cacheManager.register(BufferManager.loader, AudioSettings.mode);
                  }

                  if(BufferManager.loader != null) {
                     if(BufferManager.loader.tasks[slot] != null) {
                        throw new IllegalArgumentException();
                     }

                     BufferManager.loader.tasks[slot] = output;
                  }
               } catch (Throwable fallbackFailure) {
                  // This buffer is neither sized nor registered with the loader.
                  return new OutputBuffer();
               }

               return output;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "id.D(" + requestedSize + ',' + (cacheManager != null ?"{...}":"null") + ',' + (component != null?"{...}":"null") + ',' + slot + ',' + check + ')');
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
            createBuffer(-53, (CacheManager)null, (Component)null, 79, 12);
         TargetState.target = target;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "id.E(" + (target != null ?"{...}":"null") + ',' + check + ')');
      }
   }
}
