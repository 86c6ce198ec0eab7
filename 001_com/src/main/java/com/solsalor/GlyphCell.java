package com.solsalor;

/**
 * One character cell and its position; x and y start at zero.
 */
public class GlyphCell {
  public char ch;    // visible char
  public int x = 0;  // x position
  public int y = 0;  // y position

  GlyphCell(){
  }
}
