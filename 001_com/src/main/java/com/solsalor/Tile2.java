package com.solsalor;

/**
 * Immutable triple, with all three values fixed at construction.
 */
public class Tile2 {
  final int totx;
  final int toty;
  final int rotation;

  Tile2(int totx, int toty, int rotation) {
    this.totx = totx;
    this.toty = toty;
    this.rotation = rotation;
  }
}
