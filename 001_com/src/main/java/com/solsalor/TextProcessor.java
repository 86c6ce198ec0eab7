package com.solsalor;

/**
 * The frame sound hook a sequence walk hands each frame it reaches (SoundEmitter): set the view
 * and place the sounds come from, play the sounds of a frame, then forget the place.
 */
public interface TextProcessor {
  void setViewPosition(WorldView worldView, int sceneX, int sceneY, boolean localOnly);

  void drawFrame(SequenceDefinition sequence, int frame);

  void flush();
}
