/*
 * Holds width, height and two int arrays by reference; the constructor's last argument is not
 * stored.
 */
package com.solsalor;

public class Frame extends Node2 {

   public final int width;
   public final int height;
   public final int[] pcmData;
   public final int[] envelope;


   Frame(int width, int height, int[] pcmData, int[] envelope, int extra) {
      this.width = width;
      this.height = height;
      this.pcmData = pcmData;
      this.envelope = envelope;
   }

}
