/*
 * Builds an audio output buffer for slot 0 or 1, trying a direct buffer first, then a fallback
 * buffer if any step throws, then a bare OutputBuffer if that also throws. Both real paths size,
 * open and allocate the buffer. When the audio mode is positive, they create the shared loader
 * thread once, register it with the cache manager, and store the output in the loader's task slot.
 */
package com.solsalor;

import java.awt.Component;

final class BufferManager {
   static int errorCode = -1;
   // The thread that keeps the outputs fed, made with the first output.
   static LoaderThread loader;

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
               // Room for 256 samples, doubled when stereo is on.
               output.buffer = new int[256 * (!AudioSettings.stereo?1:2)];
               output.open(component);
               // Rounds down to a multiple of 1024 and adds 1024, so 3000 gives 2048 + 1024 = 3072
               // and 256 gives 1024.
               output.capacity = 1024 + (requestedSize & ~0x3ff);
               // capacity is capped at 16384
               if(-16385 > ~output.capacity) {
                  output.capacity = 16384;
               }

               output.allocate(output.capacity);
               // The loader is made only on the first call with a positive mode, and later calls
               // reuse it.
               if(0 < AudioSettings.mode && null == BufferManager.loader) {
                  BufferManager.loader = new LoaderThread();
                  BufferManager.loader.listener = cacheManager;
                  cacheManager.register(BufferManager.loader, AudioSettings.mode);
               }

               if(BufferManager.loader != null) {
                  // An occupied slot throws here, which the catch below turns into the fallback
                  // path; that path hits the same check and ends by returning a bare OutputBuffer.
                  if(null != BufferManager.loader.tasks[slot]) {
                     throw new IllegalArgumentException();
                  }

                  BufferManager.loader.tasks[slot] = output;
               }

               return output;
            } catch (Throwable failure) {
               if(check != 14) 
                  errorCode = 124;

               try {
                  output = new FallbackBuffer(cacheManager, slot);
                  output.buffer = new int[256 * (!AudioSettings.stereo?1:2)];
                  output.bufferStart = requestedSize;
                  output.open(component);
                  // The fallback ignores the requested size and always allocates the 16384 cap.
                  output.capacity = 16384;
                  output.allocate(output.capacity);
                  // Same test as the direct path, since ~mode < -1 holds exactly when mode > 0.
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
                  return new OutputBuffer();
               }

               return output;
            }
         }
      } catch (RuntimeException e) {
         // Object arguments appear only as present or null in the wrapped message.
         throw ErrorReporter.wrap(e, "id.D(" + requestedSize + ',' + (cacheManager != null ?"{...}":"null") + ',' + (component != null?"{...}":"null") + ',' + slot + ',' + check + ')');
      }
   }

}
