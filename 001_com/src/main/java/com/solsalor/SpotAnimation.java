/*
 * Holds one spot animation shown on an actor: its id, height, scale, current frame and cycle, with
 * the ActorSpotAnim getters and setters. scale, delta and nextFrame have no accessors here; cycle
 * starts at 0 and delta at 1.
 */
package com.solsalor;

import net.runelite.api.ActorSpotAnim;

public class SpotAnimation extends Node2 implements ActorSpotAnim {
   public int id;
   public int frame;
   public int cycle = 0;
   public int scale;
   public int height;
   public int delta = 1;
   public int nextFrame;

   /**
    * Argument order is id, height, scale, frame; cycle, delta and nextFrame keep their defaults.
    */
   public SpotAnimation(int id, int height, int scale, int frame) {
      this.id = id;
      this.height = height;
      this.scale = scale;
      this.frame = frame;
   }

   @Override
   public int getId() {
      return this.id;
   }

   @Override
   public void setId(int id) {
      this.id = id;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   public void setHeight(int height) {
      this.height = height;
   }

   @Override
   public int getFrame() {
      return this.frame;
   }

   @Override
   public void setFrame(int frame) {
      this.frame = frame;
   }

   @Override
   public int getCycle() {
      return this.cycle;
   }

   @Override
   public void setCycle(int cycle) {
      this.cycle = cycle;
   }
}
