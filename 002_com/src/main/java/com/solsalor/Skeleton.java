/*
 * Decodes a skeleton from a Buffer: one unsigned format byte, then the given number of Frame
 * entries, each read with that format. Parent indices are then turned into references. animate
 * walks the frames in order and calls ModelData2.applyFrame for each one the optional mask
 * selects.
 */
package com.solsalor;

public class Skeleton {
   final Frame[] frames;
   final int format;

   Skeleton(Buffer buffer, int frames) {
      this.frames = new Frame[frames];
      this.format = buffer.readUnsignedByte();

      for(int i = 0; i < this.frames.length; ++i) {
         Frame frame = new Frame(this.format, buffer, false);
         this.frames[i] = frame;
      }

      this.resolveParents();
   }

   void resolveParents() {
      Frame[] frames = this.frames;

      for(int i = 0; i < frames.length; ++i) {
         Frame fr = frames[i];
         // A negative parentIndex marks a root and leaves parent unset. Resolving only after every
         // frame is read lets a frame name a parent stored later.
         if (fr.parentIndex >= 0) {
            fr.parent = this.frames[fr.parentIndex];
         }
      }

   }

   public int getSize() {
      return this.frames.length;
   }

   Frame getFrame(int index) {
      // Only the upper bound is checked, so an index at or past the size gives null, while a
      // negative index throws.
      return index >= this.getSize() ? null : this.frames[index];
   }

   Frame[] getFrames() {
      return this.frames;
   }

   void animate(ModelData2 mdl, int frameData) {
      this.animate(mdl, frameData, (boolean[])null, false);
   }

   void animate(ModelData2 mdl, int frameData, boolean[] mask, boolean maskState) {
      int vertexCount = mdl.getVertexCount();
      int index = 0;
      Frame[] frames = this.getFrames();

      for(int i = 0; i < frames.length; ++i) {
         Frame fr = frames[i];
         // With a mask, frame i is applied only when mask[i] equals maskState, so the mask must be
         // at least as long as the frames array.
         if ((mask == null || maskState == mask[index]) ) {
            mdl.applyFrame(frameData, fr, index, vertexCount);
         }

         ++index;
      }

   }
}
