/*
 * Holds a map location's totx and toty values and its rotation, all fixed at construction.
 */
package com.solsalor;

public class WorldMapLoc {
  final int totx;
  final int toty;
  final int rotation;

  WorldMapLoc(int totx, int toty, int rotation) {
    this.totx = totx;
    this.toty = toty;
    this.rotation = rotation;
  }
}
