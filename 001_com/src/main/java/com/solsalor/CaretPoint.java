package com.solsalor;

/**
 * Where a caret stands in a laid-out text: x from the left of the text, y the top of its line.
 */
public class CaretPoint {
  public final int x;
  public final int y;

  CaretPoint(int x, int y){
    this.x = x;
    this.y = y;
  }
}
