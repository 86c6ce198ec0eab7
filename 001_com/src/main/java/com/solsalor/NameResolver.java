/*
 * Tracks how far the archive has loaded three layers for one text, moving stage from 0 to 33, 66
 * and 100 as each file becomes available. setText skips null, empty or unchanged text, and
 * otherwise resets progress and tries at once. Later resolveStage calls resume from the stage
 * already reached.
 */
package com.solsalor;

public class NameResolver {
   final Archive source;
   String text;
   int stage = 0;
   boolean loaded = false;

   NameResolver(Archive source) {
      this.source = source;
   }

   void setText(String text) {
      if (text != null && !text.isEmpty() && !text.equals(this.text)) {
         this.text = text;
         this.stage = 0;
         this.loaded = false;
         this.resolveStage();
      }
   }

   int resolveStage() {
      if (this.stage < 33) {
         if (!this.source.hasFile(this.text, LayerType.COMPOSITE_MAP.name)) {
            return this.stage;
         }
         this.stage = 33;
      }

      if (this.stage == 33) {
         // The texture check waits only when an entry exists without its file; with no entry, this
         // step is passed straight through.
         if (this.source.hasEntry(LayerType.COMPOSITE_TEXTURE.name, this.text) && !this.source.hasFile(this.text, LayerType.COMPOSITE_TEXTURE.name)) {
            return this.stage;
         }

         this.stage = 66;
      }

      if (this.stage == 66) {
         if (!this.source.hasFile(LayerType.LABELS.name, this.text)) {
            return this.stage;
         }

         this.stage = 100;
         this.loaded = true;
      }

      return this.stage;
   }

   boolean isLoaded() {
      return this.loaded;
   }

   int getStage() {
      return this.stage;
   }
}
