/*
 * Public mutable ints giving a frame's position, size and depth.
 */
package com.solsalor;

public class Frame2 {

   public int frameX = 0;
   public int frameY = 1;
   public int frameWidth = 0;
   public int frameHeight = 0;
   public int frameDepth = 0;

   /**
    * Overwrites every field, so the declared defaults such as frameY's 1 never survive
    * construction.
    */
   Frame2(int frameX, int frameY, int frameWidth, int frameHeight, int frameDepth) {
      this.frameX = frameX;
      this.frameY = frameY;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.frameDepth = frameDepth;
   }

}
