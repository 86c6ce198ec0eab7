/*
 * Keeps one integer collision mask per cell of a rectangular tile grid and answers reachability
 * and line-of-sight questions from those bits. Wall edits (setFlagColumn, setFlagRow), object
 * footprints (blockSide, removeObject) and floor markers (blockFloor, addFloorDecoration,
 * removeFloorDecoration) write into the shared flags array. isBlocked, canReachWallDecoration,
 * blockPathCheck and isPathClear read the same bits to decide whether an area reaches a target or
 * a straight line is open. Grid methods subtract baseX and baseY from incoming coordinates before
 * indexing, and the constructor runs reset so every cell holds its starting value before any
 * query. canMoveWithin is a separate static camera projection test that does not touch the grid.
 */
package com.solsalor;

import net.runelite.api.CollisionData;

/**
 * Collision flag map for a region tile grid.
 *
 * <p>Each tile has an integer flag mask where wall bits block movement across tile edges and blocked
 * bits prevent standing or moving onto the tile.
 */
final class CollisionMap implements CollisionData {
  /**
   * sizeX is the length of the first array dimension and sizeY of the second; the bounds checks in
   * blockSide, removeObject and isPathClear compare the first index against sizeX and the second
   * against sizeY.
   */
  private final int sizeX;
  private final int sizeY;
  /**
   * Offsets subtracted from incoming coordinates before the grid is indexed; the constructor sets
   * both baseX and baseY to 0.
   */
  private final int baseX;
  /**
   * One collision mask per cell, allocated as [sizeX][sizeY]; bits are merged with BitMasks.or and
   * cleared with BitMasks.and, and getFlags hands out this same array.
   */
  int[][] flags;
  private int baseY;

  /**
   * Allocates the grid and fills it through reset, so a new map starts with border and interior
   * values rather than zeros.
   */
  CollisionMap(int width, int height) {
    try {
      this.sizeY = height;
      this.baseX = 0;
      this.baseY = 0;
      this.sizeX = width;
      this.flags = new int[this.sizeX][this.sizeY];
      this.reset();
    } catch (RuntimeException e) {
      // Any RuntimeException, such as a negative array size, is rethrown through
      // ErrorReporter.wrap with the call's arguments in the text; most methods below follow the
      // same pattern.
      throw ErrorReporter.wrap(e, "mj.<init>(" + width + "," + height + ")");
    }
  }

  public static void clearStatics(byte b) {
    try {
      if (b > -123) {
        clearStatics((byte) -27);
      }

      CollisionMap.unusedShorts = null;
      CollisionMap.names = null;
      CollisionMap.label = null;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "mj.R(" + b + ")");
    }
  }

  /**
   * Tests whether a vertical span between two heights at the given scene position projects into the
   * visible viewport of the given camera.
   */
  static boolean canMoveWithin(SceneTiles tiles, int index1, int index2, int depth1, int depth2,
      int maxDepth) {
    // w1 is the depth of the position after rotating (index1, depth2) by the camera yaw; index2
    // and depth1 are the two heights whose projections are compared.
    final float w1 = depth2 * tiles.yawCos - index1 * tiles.yawSin;
    // fn and fm are the camera-space depths of the span's two ends once pitch is applied.
    float fn = index2 * tiles.pitchSin + w1 * tiles.pitchCos;
    float fm = depth1 * tiles.pitchSin + w1 * tiles.pitchCos;
    // Depths are clamped to at least 1, so the divisions below can neither divide by zero nor flip
    // sign for points behind the camera.
    if (fm < 1.0F) {
      fm = 1.0F;
    }
    if (fn < 1.0F) {
      fn = 1.0F;
    }
    // The span is rejected only when both ends are nearer than 50 or both lie beyond maxDepth; one
    // end in range keeps it.
    if (fn < 50.0F && fm < 50.0F || fn > maxDepth && fm > maxDepth) {
      return false;
    }

    // Projection scale: in GPU mode the default resolution is divided by 2.4 when viewportMode is
    // positive and by 2.7 otherwise, so a resolution of 512 gives 213 or 189; outside GPU mode it
    // is used unchanged.
    final int rw = Client.isGpuMode ? (int) (Renderer.defaultResolution / (Client.viewportMode > 0 ? 2.4D : 2.7D)) : Renderer.defaultResolution;
    final float z1 = depth2 * tiles.yawSin + index1 * tiles.yawCos;
    // Screen x of each end is the sideways offset z1 scaled by rw over that end's depth; the span
    // is rejected only if both ends fall off the same side of the view.
    final float rfn = z1 * rw / fn;
    final float rfm = z1 * rw / fm;
    if (rfn < Renderer.viewMinX && rfm < Renderer.viewMinX
        || rfn > Renderer.viewMaxX && rfm > Renderer.viewMaxX) {
      return false;
    }
    // Screen y of each end; the result is true unless both ends lie under viewMinY or both lie
    // over viewMaxY.
    final float rf2 = (depth1 * tiles.pitchCos - w1 * tiles.pitchSin) * rw / fm;
    final float rf3 = (index2 * tiles.pitchCos - w1 * tiles.pitchSin) * rw / fn;
    return (rf3 >= Renderer.viewMinY || rf2 >= Renderer.viewMinY)
        && (rf3 <= Renderer.viewMaxY || rf2 <= Renderer.viewMaxY);
  }

  /**
   * Removes the collision flags of a wall from the tile grid.
   *
   * @param opposite whether the wall's projectile-blocking flags are removed as well.
   */
  void setFlagRow(int side, boolean opposite, int z, int y, int shape, int x) {
    try {
      // Here the x argument, offset by baseY, is the first array index (removeFlag's row) and y
      // the second; setFlagColumn uses its y argument first, so each flag cleared here matches the
      // one setFlagColumn sets when the two coordinates are passed in swapped roles.
      x -= this.baseY;
      y -= this.baseX;
      // Shape 0 affects one edge: it clears one bit on this cell and the matching bit on the
      // neighbour across that edge; for example, side 0 clears 128 here and 8 on the cell one
      // lower in the first index.
      if (0 == shape) {
        // ~side == -1 holds exactly when side is 0, and ~side == -n when side is n - 1; this idiom
        // recurs throughout, as does ~a < ~b meaning a > b.
        if (~side == -1) {
          // Every removeFlag call in this method passes a modify value of at least 18, which
          // removeFlag requires before it clears anything.
          this.removeFlag((byte) 114, y, x, 128);
          this.removeFlag((byte) 122, y, x - 1, 8);
        }

        if (side == 1) {
          this.removeFlag((byte) 77, y, x, 2);
          this.removeFlag((byte) 105, y + 1, x, 32);
        }

        if (~side == -3) {
          this.removeFlag((byte) 75, y, x, 8);
          this.removeFlag((byte) 38, y, x + 1, 128);
        }

        if (3 == side) {
          this.removeFlag((byte) 110, y, x, 32);
          this.removeFlag((byte) 26, y - 1, x, 2);
        }
      }

      // Shapes 1 and 3 share one set: 1, 4, 16 or 64 on this cell, paired with 16, 64, 1 or 4 on a
      // diagonal neighbour where both indices change by one. These are cleared for any call,
      // whereas setFlagColumn adds them only when wallMode is 2.
      if (shape == 1 || shape == 3) {
        if (~side == -1) {
          this.removeFlag((byte) 99, y, x, 1);
          this.removeFlag((byte) 23, y + 1, x - 1, 16);
        }

        if (~side == -2) {
          this.removeFlag((byte) 52, y, x, 4);
          this.removeFlag((byte) 60, y + 1, x + 1, 64);
        }

        if (~side == -3) {
          this.removeFlag((byte) 126, y, x, 16);
          this.removeFlag((byte) 103, y - 1, x + 1, 1);
        }

        if (~side == -4) {
          this.removeFlag((byte) 125, y, x, 64);
          this.removeFlag((byte) 64, y - 1, x - 1, 4);
        }
      }

      // Shape 2 clears two straight edges at once; side 0 clears 130 = 128 | 2 here plus 8 and 32
      // on the two neighbours, the union of shape 0's sides 0 and 1.
      if (~shape == -3) {
        if (-1 == ~side) {
          this.removeFlag((byte) 110, y, x, 130);
          this.removeFlag((byte) 78, y, x - 1, 8);
          this.removeFlag((byte) 45, y + 1, x, 32);
        }

        if (~side == -2) {
          this.removeFlag((byte) 93, y, x, 10);
          this.removeFlag((byte) 72, y + 1, x, 32);
          this.removeFlag((byte) 23, y, x + 1, 128);
        }

        if (2 == side) {
          this.removeFlag((byte) 33, y, x, 40);
          this.removeFlag((byte) 102, y, x + 1, 128);
          this.removeFlag((byte) 102, y - 1, x, 2);
        }

        if (side == 3) {
          this.removeFlag((byte) 24, y, x, 160);
          this.removeFlag((byte) 122, y - 1, x, 2);
          this.removeFlag((byte) 77, y, x - 1, 8);
        }
      }

      // The projectile set mirrors the wall set using higher bits: 0x10000 replaces 128, 4096
      // replaces 8, 1024 replaces 2, 16384 replaces 32 and 512 replaces 1. Shape 2 combines them
      // the same way, so 0x10400 = 0x10000 | 1024.
      if (opposite) {
        if (0 == shape) {
          if (-1 == ~side) {
            this.removeFlag((byte) 24, y, x, 0x10000);
            this.removeFlag((byte) 115, y, x - 1, 4096);
          }

          if (-2 == ~side) {
            this.removeFlag((byte) 120, y, x, 1024);
            this.removeFlag((byte) 110, y + 1, x, 16384);
          }

          if (side == 2) {
            this.removeFlag((byte) 101, y, x, 4096);
            this.removeFlag((byte) 38, y, x + 1, 0x10000);
          }

          if (-4 == ~side) {
            this.removeFlag((byte) 31, y, x, 16384);
            this.removeFlag((byte) 65, y - 1, x, 1024);
          }
        }

        if ((shape == 1 || shape == 3)) {
          if (side == 0) {
            this.removeFlag((byte) 47, y, x, 512);
            this.removeFlag((byte) 66, y + 1, x - 1, 8192);
          }

          if (-2 == ~side) {
            this.removeFlag((byte) 40, y, x, 2048);
            this.removeFlag((byte) 88, y + 1, x + 1, 32768);
          }

          if (-3 == ~side) {
            this.removeFlag((byte) 96, y, x, 8192);
            this.removeFlag((byte) 41, y - 1, x + 1, 512);
          }

          if (-4 == ~side) {
            this.removeFlag((byte) 90, y, x, 32768);
            this.removeFlag((byte) 47, y - 1, x - 1, 2048);
          }
        }

        if (shape == 2) {
          if (-1 == ~side) {
            this.removeFlag((byte) 51, y, x, 0x10400);
            this.removeFlag((byte) 82, y, x - 1, 4096);
            this.removeFlag((byte) 68, y + 1, x, 16384);
          }

          if (side == 1) {
            this.removeFlag((byte) 112, y, x, 5120);
            this.removeFlag((byte) 89, y + 1, x, 16384);
            this.removeFlag((byte) 48, y, x + 1, 0x10000);
          }

          if (side == 2) {
            this.removeFlag((byte) 126, y, x, 20480);
            this.removeFlag((byte) 25, y, x + 1, 0x10000);
            this.removeFlag((byte) 46, y - 1, x, 1024);
          }

          if (-4 == ~side) {
            this.removeFlag((byte) 39, y, x, 0x14000);
            this.removeFlag((byte) 113, y - 1, x, 1024);
            this.removeFlag((byte) 86, y, x - 1, 4096);
          }
        }
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e,
          "mj.L(" + side + "," + opposite + "," + z + "," + y + "," + shape + "," + x + ")");
    }
  }

  /**
   * Adds the collision flags of a wall to the tile grid. Diagonal and corner shapes and the
   * projectile-blocking flags are only applied when {@code wallMode} is 2.
   *
   * @param opposite whether the wall's projectile-blocking flags are added as well.
   */
  void setFlagColumn(int side, int wallMode, int shape, boolean opposite, int x, int y) {
    try {
      // Here y, offset by baseY, is the first array index and x the second, which is the reverse
      // of setFlagRow's parameter roles.
      y -= this.baseY;
      x -= this.baseX;
      // Straight walls (shape 0) are added for any wallMode: sides 0 to 3 set 128, 2, 8 or 32 on
      // this cell and the opposite bit 8, 32, 128 or 2 on the neighbour across the edge.
      if (-1 == ~shape) {
        if (0 == side) {
          this.addFlag(128, (byte) -80, y, x);
          this.addFlag(8, (byte) -80, y - 1, x);
        }

        if (-2 == ~side) {
          this.addFlag(2, (byte) -80, y, x);
          this.addFlag(32, (byte) -80, y, x + 1);
        }

        if (side == 2) {
          this.addFlag(8, (byte) -80, y, x);
          this.addFlag(128, (byte) -80, y + 1, x);
        }

        if (-4 == ~side) {
          this.addFlag(32, (byte) -80, y, x);
          this.addFlag(2, (byte) -80, y, x - 1);
        }
      }

      // All other shapes and every projectile bit are added only when wallMode is 2; with any
      // other value, a shape 1, 2 or 3 wall leaves the grid unchanged.
      if (wallMode == 2) {
        if (-2 == ~shape || ~shape == -4) {
          if (side == 0) {
            this.addFlag(1, (byte) -80, y, x);
            this.addFlag(16, (byte) -80, y - 1, x + 1);
          }

          if (-2 == ~side) {
            this.addFlag(4, (byte) -80, y, x);
            this.addFlag(64, (byte) -80, y + 1, x + 1);
          }

          if (-3 == ~side) {
            this.addFlag(16, (byte) -80, y, x);
            this.addFlag(1, (byte) -80, y + 1, x - 1);
          }

          if (side == 3) {
            this.addFlag(64, (byte) -80, y, x);
            this.addFlag(4, (byte) -80, y - 1, x - 1);
          }
        }

        // Shape 2 sets two edges at once; for example, side 1 puts 10 = 2 | 8 on this cell and 32
        // and 128 on the two neighbours.
        if (-3 == ~shape) {
          if (side == 0) {
            this.addFlag(130, (byte) -80, y, x);
            this.addFlag(8, (byte) -80, y - 1, x);
            this.addFlag(32, (byte) -80, y, x + 1);
          }

          if (-2 == ~side) {
            this.addFlag(10, (byte) -80, y, x);
            this.addFlag(32, (byte) -80, y, x + 1);
            this.addFlag(128, (byte) -80, y + 1, x);
          }

          if (-3 == ~side) {
            this.addFlag(40, (byte) -80, y, x);
            this.addFlag(128, (byte) -80, y + 1, x);
            this.addFlag(2, (byte) -80, y, x - 1);
          }

          if (~side == -4) {
            this.addFlag(160, (byte) -80, y, x);
            this.addFlag(2, (byte) -80, y, x - 1);
            this.addFlag(8, (byte) -80, y - 1, x);
          }
        }

        // Uses the same neighbour pattern as the wall bits above, with the higher counterparts
        // that setFlagRow clears when its opposite argument is true.
        if (opposite) {
          if (-1 == ~shape) {
            if (0 == side) {
              this.addFlag(0x10000, (byte) -80, y, x);
              this.addFlag(4096, (byte) -80, y - 1, x);
            }

            if (~side == -2) {
              this.addFlag(1024, (byte) -80, y, x);
              this.addFlag(16384, (byte) -80, y, x + 1);
            }

            if (side == 2) {
              this.addFlag(4096, (byte) -80, y, x);
              this.addFlag(0x10000, (byte) -80, y + 1, x);
            }

            if (side == 3) {
              this.addFlag(16384, (byte) -80, y, x);
              this.addFlag(1024, (byte) -80, y, x - 1);
            }
          }

          if (~shape == -2 || ~shape == -4) {
            if (0 == side) {
              this.addFlag(512, (byte) -80, y, x);
              this.addFlag(8192, (byte) -80, y - 1, x + 1);
            }

            if (side == 1) {
              this.addFlag(2048, (byte) -80, y, x);
              this.addFlag(32768, (byte) -80, y + 1, x + 1);
            }

            if (~side == -3) {
              this.addFlag(8192, (byte) -80, y, x);
              this.addFlag(512, (byte) -80, y + 1, x - 1);
            }

            if (3 == side) {
              this.addFlag(32768, (byte) -80, y, x);
              this.addFlag(2048, (byte) -80, y - 1, x - 1);
            }
          }

          if (2 == shape) {
            if (~side == -1) {
              this.addFlag(0x10400, (byte) -80, y, x);
              this.addFlag(4096, (byte) -80, y - 1, x);
              this.addFlag(16384, (byte) -80, y, x + 1);
            }

            if (-2 == ~side) {
              this.addFlag(5120, (byte) -80, y, x);
              this.addFlag(16384, (byte) -80, y, x + 1);
              this.addFlag(0x10000, (byte) -80, y + 1, x);
            }

            if (-3 == ~side) {
              this.addFlag(20480, (byte) -80, y, x);
              this.addFlag(0x10000, (byte) -80, y + 1, x);
              this.addFlag(1024, (byte) -80, y, x - 1);
            }

            if (~side == -4) {
              this.addFlag(0x14000, (byte) -80, y, x);
              this.addFlag(1024, (byte) -80, y, x - 1);
              this.addFlag(4096, (byte) -80, y - 1, x);
            }
          }
        }
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "mj.N(" + side + "," + wallMode + "," + shape + "," + opposite + ","
          + x + "," + y + ")");
    }
  }

  /**
   * Returns whether two rectangles overlap.
   */
  private boolean blocksPath(int secondWidth, int firstWidth, int southOffset, int secondHeight,
      int northOffset, int secondY, int firstHeight, int secondX, byte check) {
    try {
      // The ranges are separate on the first axis if one run ends at or before the other begins. A
      // run at 5 of width 2 covers 5 and 6, so a second run starting at 7 does not overlap;
      // touching edges do not count.
      if (firstWidth + southOffset <= secondX || southOffset >= secondWidth + secondX) {
        return false;
      }

      if (check != -125) {
        this.isBlocked(92, -42, true, -119, -67, -14, -88, 5);
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e,
          "mj.M(" + secondWidth + "," + firstWidth + "," + southOffset + "," + secondHeight + ","
              + northOffset + "," + secondY + "," + firstHeight + "," + secondX + "," + check + ")");
    }
    // ~(secondHeight + secondY) < ~northOffset means secondY + secondHeight > northOffset;
    // together with firstHeight + northOffset > secondY, this is the same strict overlap test on
    // the second axis.
    return ~(secondHeight + secondY) < ~northOffset && firstHeight + northOffset > secondY;
  }

  /**
   * Returns whether an area of the given size has reached a wall object of the given type (0, 2 or
   * 9) and rotation, taking the walls between them into account.
   */
  boolean isBlocked(int z, int originY, boolean projectile, int startX, int startY, int endX,
      int size, int endY) {
    // First the target (startY, z) is tested against the area itself, which covers originY to
    // originY + size - 1 by startX to startX + size - 1; ~z >= -(size + startX) means z <= startX
    // + size - 1. Any overlap counts as reached, whatever walls lie around it.
    try {
      if (1 != size) {
        if (originY <= startY && originY + size - 1 >= startY && startX <= z && ~z >= -(size + startX)) {
          return true;
        }
      } else if (originY == startY && startX == z) {
        return true;
      }

      // When projectile is true, only that overlap counts; no adjacency or flag test follows.
      if (projectile) {
        return false;
      }

      // Shifts to grid coordinates; in every flag read below, the Y-side value (originY, startY or
      // maxGridZ) is the first index.
      startX -= this.baseX;
      startY -= this.baseY;
      z -= this.baseX;
      originY -= this.baseY;
      // For a one-tile area, endX picks the wall type (0, 2 or 9) and endY its rotation. Each case
      // lists the neighbour tiles from which the wall counts as reached: some count
      // unconditionally, others only when the area's own cell, flags[originY][startX], lacks the
      // edge mask facing the target.
      if (1 == size) {
        if (0 == endX) {
          if (~endY == -1) {
            // ~originY == -startY means originY == startY - 1, so the tile just before the target
            // in the first coordinate reaches a rotation-0 wall with no flag test.
            if (~originY == -startY && startX == z) {
              return true;
            }

            // Masks such as 0x12c0120 are one edge bit (here 0x20) plus 0x100, 0x40000, 0x80000,
            // 0x200000 and 0x1000000. blockSide, addFloorDecoration, blockFloor and reset set four
            // of those extra bits, so a footprint, a floor marker or an interior cell as reset
            // leaves it also fails the test.
            if (originY == startY && z + 1 == startX
                && ((this.flags[originY][startX] & 0x12c0120) == 0)) {
              return true;
            }

            if (~startY == ~originY && -1 + z == startX
                && 0 == (this.flags[originY][startX] & 0x12c0102)) {
              return true;
            }
          } else if (1 != endY) {
            if (endY == 2) {
              if (1 + startY == originY && ~startX == ~z) {
                return true;
              }

              if (~startY == ~originY && startX == 1 + z
                  && ~(this.flags[originY][startX] & 0x12c0120) == -1) {
                return true;
              }

              if (startY == originY && -z == ~startX
                  && ~(this.flags[originY][startX] & 0x12c0102) == -1) {
                return true;
              }
            } else if (endY == 3) {
              // -z == ~startX means startX == z - 1.
              if (originY == startY && -z == ~startX) {
                return true;
              }

              if (-1 + startY == originY && ~z == ~startX
                  && -1 == ~(this.flags[originY][startX] & 0x12c0108)) {
                return true;
              }

              if (~(startY + 1) == ~originY && startX == z
                  && ~(this.flags[originY][startX] & 0x12c0180) == -1) {
                return true;
              }
            }
          } else {
            if (startY == originY && startX == z + 1) {
              return true;
            }

            if (startY - 1 == originY && ~z == ~startX
                && 0 == (this.flags[originY][startX] & 0x12c0108)) {
              return true;
            }

            if (originY == 1 + startY && startX == z
                && ~(this.flags[originY][startX] & 0x12c0180) == -1) {
              return true;
            }
          }
        }

        // Type 2 walls are reached from all four neighbours: the two on the open sides need no
        // flag test, and the other two need the area's cell to lack the facing mask.
        if (2 == endX) {
          if (endY != 0) {
            if (~endY == -2) {
              if (originY == startY - 1 && z == startX
                  && 0 == (this.flags[originY][startX] & 0x12c0108)) {
                return true;
              }

              if (startY == originY && ~(z + 1) == ~startX) {
                return true;
              }

              if (~originY == ~(startY + 1) && ~z == ~startX) {
                return true;
              }

              if (~startY == ~originY && startX == -1 + z
                  && -1 == ~(0x12c0102 & this.flags[originY][startX])) {
                return true;
              }
            } else if (-3 != ~endY) {
              if (~endY == -4) {
                if (~originY == -startY && z == startX) {
                  return true;
                }

                if (~originY == ~startY && z + 1 == startX
                    && 0 == (0x12c0120 & this.flags[originY][startX])) {
                  return true;
                }

                if (~originY == ~(startY + 1) && z == startX
                    && ~(0x12c0180 & this.flags[originY][startX]) == -1) {
                  return true;
                }

                if (~originY == ~startY && ~startX == ~(-1 + z)) {
                  return true;
                }
              }
            } else {
              if (originY == -1 + startY && ~z == ~startX
                  && ~(this.flags[originY][startX] & 0x12c0108) == -1) {
                return true;
              }

              if (startY == originY && ~startX == ~(1 + z)
                  && (0x12c0120 & this.flags[originY][startX]) == 0) {
                return true;
              }

              if (startY + 1 == originY && ~z == ~startX) {
                return true;
              }

              if (~originY == ~startY && z - 1 == startX) {
                return true;
              }
            }
          } else {
            if (originY == startY - 1 && z == startX) {
              return true;
            }

            if (~originY == ~startY && startX == 1 + z) {
              return true;
            }

            if (originY == 1 + startY && ~startX == ~z
                && (0x12c0180 & this.flags[originY][startX]) == 0) {
              return true;
            }

            if (startY == originY && startX == z - 1
                && (this.flags[originY][startX] & 0x12c0102) == 0) {
              return true;
            }
          }
        }

        // Type 9 is reached from any of the four neighbours whose cell lacks the single
        // straight-wall bit facing the target (0x20, 2, 8 or 0x80); the extra bits of the larger
        // masks are not tested in this one-tile case.
        if (9 == endX) {
          if (~originY == ~startY && ~(1 + z) == ~startX
              && 0 == (this.flags[originY][startX] & 0x20)) {
            return true;
          }

          if (originY == startY && ~startX == ~(-1 + z) && (this.flags[originY][startX] & 2) == 0) {
            return true;
          }

          if (originY == -1 + startY && ~startX == ~z
              && -1 == ~(this.flags[originY][startX] & 8)) {
            return true;
          }

          if (startY + 1 == originY && ~z == ~startX
              && ~(this.flags[originY][startX] & 0x80) == -1) {
            return true;
          }
        }

        return false;
      }

      // maxGridX and maxGridZ are the area's far edges; for example, size 2 at originY 10 and
      // startX 20 gives 11 and 21. A neighbour position now counts when the target lines up with
      // any tile along the area's facing side.
      int maxGridX = size - 1;
      int maxGridZ = size - 1;
      maxGridZ += originY;
      maxGridX += startX;
      if (~endX == -1) {
        if (0 == endY) {
          // originY == startY - size places the area directly before the target, and ~startX >= ~z
          // && ~z >= ~maxGridX means startX <= z <= maxGridX, so the target's column lies within
          // the area's width.
          if (~originY == ~(startY - size) && ~startX >= ~z && ~z >= ~maxGridX) {
            return true;
          }

          // Flag reads use only the area tile touching the wall: flags[startY][startX] on its near
          // side or flags[startY][maxGridX] on its far side, where startX == z - size makes
          // maxGridX equal to z - 1.
          if (originY <= startY && ~maxGridZ <= ~startY && ~(1 + z) == ~startX
              && 0 == (this.flags[startY][startX] & 0x12c0120)) {
            return true;
          }

          if (~originY >= ~startY && maxGridZ >= startY && ~(-size + z) == ~startX
              && (this.flags[startY][maxGridX] & 0x12c0102) == 0) {
            return true;
          }
        } else if (1 == endY) {
          if (~startY <= ~originY && startY <= maxGridZ && ~(z + 1) == ~startX) {
            return true;
          }

          if (~originY == ~(startY - size) && ~startX >= ~z && ~maxGridX <= ~z
              && ~(this.flags[maxGridZ][z] & 0x12c0108) == -1) {
            return true;
          }

          if (~originY == ~(startY + 1) && startX <= z && maxGridX >= z
              && 0 == (this.flags[originY][z] & 0x12c0180)) {
            return true;
          }
        } else if (2 != endY) {
          if (3 == endY) {
            if (originY <= startY && maxGridZ >= startY && z - size == startX) {
              return true;
            }

            if (originY == startY - size && z >= startX && ~maxGridX <= ~z
                && ~(0x12c0108 & this.flags[maxGridZ][z]) == -1) {
              return true;
            }

            if (~(1 + startY) == ~originY && startX <= z && ~z >= ~maxGridX
                && (this.flags[originY][z] & 0x12c0180) == 0) {
              return true;
            }
          }
        } else {
          if (1 + startY == originY && startX <= z && ~z >= ~maxGridX) {
            return true;
          }

          if (~startY <= ~originY && ~maxGridZ <= ~startY && ~startX == ~(1 + z)
              && ~(this.flags[startY][startX] & 0x12c0120) == -1) {
            return true;
          }

          if (~startY <= ~originY && ~maxGridZ <= ~startY && ~(z - size) == ~startX
              && 0 == (0x12c0102 & this.flags[startY][maxGridX])) {
            return true;
          }
        }
      }

      if (endX == 2) {
        if (~endY != -1) {
          if (~endY != -2) {
            if (-3 == ~endY) {
              if (-size + startY == originY && startX <= z && maxGridX >= z
                  && (this.flags[maxGridZ][z] & 0x12c0108) == 0) {
                return true;
              }

              if (~originY >= ~startY && startY <= maxGridZ && startX == 1 + z
                  && ~(this.flags[startY][startX] & 0x12c0120) == -1) {
                return true;
              }

              if (~originY == ~(1 + startY) && ~startX >= ~z && z <= maxGridX) {
                return true;
              }

              if (originY <= startY && ~maxGridZ <= ~startY && ~(-size + z) == ~startX) {
                return true;
              }
            } else if (endY == 3) {
              if (-size + startY == originY && z >= startX && z <= maxGridX) {
                return true;
              }

              if (~originY >= ~startY && startY <= maxGridZ && 1 + z == startX
                  && -1 == ~(this.flags[startY][startX] & 0x12c0120)) {
                return true;
              }

              if (originY == 1 + startY && ~z <= ~startX && z <= maxGridX
                  && ~(this.flags[originY][z] & 0x12c0180) == -1) {
                return true;
              }

              if (originY <= startY && ~maxGridZ <= ~startY && z - size == startX) {
                return true;
              }
            }
          } else {
            if (originY == startY - size && z >= startX && ~z >= ~maxGridX
                && (0x12c0108 & this.flags[maxGridZ][z]) == 0) {
              return true;
            }

            if (~originY >= ~startY && ~maxGridZ <= ~startY && startX == 1 + z) {
              return true;
            }

            if (startY + 1 == originY && z >= startX && ~z >= ~maxGridX) {
              return true;
            }

            if (~startY <= ~originY && ~startY >= ~maxGridZ && startX == -size + z
                && ~(this.flags[startY][maxGridX] & 0x12c0102) == -1) {
              return true;
            }
          }
        } else {
          if (originY == -size + startY && ~z <= ~startX && z <= maxGridX) {
            return true;
          }

          if (originY <= startY && ~maxGridZ <= ~startY && ~startX == ~(1 + z)) {
            return true;
          }

          if (~(1 + startY) == ~originY && z >= startX && z <= maxGridX
              && 0 == (this.flags[originY][z] & 0x12c0180)) {
            return true;
          }

          if (~startY <= ~originY && maxGridZ >= startY && -size + z == startX
              && ~(0x12c0102 & this.flags[startY][maxGridX]) == -1) {
            return true;
          }
        }
      }

      // -10 == ~endX means endX == 9. As in the one-tile case, type 9 is reached from all four
      // sides, but here each side tests the full 0x12c.. edge masks rather than single bits.
      if (-10 == ~endX) {
        if (~originY >= ~startY && ~startY >= ~maxGridZ && ~startX == ~(z + 1)
            && (this.flags[startY][startX] & 0x12c0120) == 0) {
          return true;
        }

        if (~startY <= ~originY && ~startY >= ~maxGridZ && ~startX == ~(z - size)
            && -1 == ~(0x12c0102 & this.flags[startY][maxGridX])) {
          return true;
        }

        if (~(-size + startY) == ~originY && z >= startX && ~z >= ~maxGridX
            && ~(0x12c0108 & this.flags[maxGridZ][z]) == -1) {
          return true;
        }

        if (~originY == ~(1 + startY) && ~z <= ~startX && maxGridX >= z
            && -1 == ~(this.flags[originY][z] & 0x12c0180)) {
          return true;
        }
      }

      return false;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "mj.D(" + z + "," + originY + "," + projectile + "," + startX + ","
          + startY + "," + endX + "," + size + "," + endY + ")");
    }
  }

  /**
   * Applies a scene object collision bounding box into the tile flag grid.
   */
  void blockSide(int startY, boolean blockProjectiles, byte check, int startX, int height,
      int width) {
    try {
      // Unlike removeObject, there is no rotation swap: height runs along the first index and
      // width along the second, exactly as given.
      startX -= this.baseX;
      startY -= this.baseY;
      // 256 is set for every footprint; blockProjectiles adds 0x20000, giving 0x20100.
      int mask = 256;
      if (blockProjectiles) {
        mask += 0x20000;
      }

      if (check > 57) {
        int maxY = height + startY;
        // Cells outside the grid are skipped one by one, so a footprint hanging off an edge is
        // clipped. For example, startX -1 with width 3 marks second-index cells 0 and 1 only;
        // ~sizeY < ~tileX means tileX < sizeY.
        for (int tileY = startY; tileY < maxY; tileY++) {
          if (tileY >= 0 && tileY < this.sizeX) {
            int maxX = width + startX;
            for (int tileX = startX; tileX < maxX; tileX++) {
              if (0 <= tileX && ~this.sizeY < ~tileX) {
                this.addFlag(mask, (byte) -80, tileY, tileX);
              }
            }
          }
        }
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "mj.B(" + startY + "," + blockProjectiles + "," + check + ","
          + startX + "," + height + "," + width + ")");
    }
  }

  /**
   * Merges flag into one cell through BitMasks.or, with row as the first index; an out-of-range
   * cell throws, and the catch rethrows it with the arguments.
   */
  private void addFlag(int flag, byte modify, int row, int column) {
    try {
      if (modify != -80) {
        this.blockPathCheck(false, 25, 78, -38, 60, 54, 58, 117, 109);
      }
      this.flags[row][column] = BitMasks.or(this.flags[row][column], flag);
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "mj.J(" + flag + "," + modify + "," + row + "," + column + ")");
    }
  }

  /**
   * Returns whether an area of the given size has reached a wall decoration of the given type (6, 7
   * or 8) and rotation.
   */
  boolean canReachWallDecoration(int targetX, int type, int targetY, int originX, int size,
      int rotation, int originY, int reserved) {
    try {
      // -2 == ~size means size is 1. A target on or inside the area counts as reached before any
      // flag is read.
      if (-2 == ~size) {
        if (targetY == originY && ~targetX == ~originX) {
          return true;
        }
      } else if (~originY >= ~targetY && ~(-1 + size + originY) <= ~targetY && originX <= targetX
          && -1 + originX + size >= targetX) {
        return true;
      }

      originY -= this.baseY;
      targetX -= this.baseX;
      targetY -= this.baseY;
      originX -= this.baseX;
      if (~size == -2) {
        if (6 == type || type == 7) {
          // Type 7 is checked as type 6 turned a half turn; + binds tighter than &, so rotation
          // becomes (rotation + 2) & 3, turning 3 into 1 and 1 into 3.
          if (-8 == ~type) {
            rotation = rotation + 2 & 3;
          }

          // For types 6 and 7, only two neighbours count for each rotation, and each needs the
          // area's cell flags[originY][originX] to lack one straight-wall bit facing the target.
          if (rotation == 0) {
            if (~originY == ~(1 + targetY) && targetX == originX
                && ~(this.flags[originY][originX] & 0x80) == -1) {
              return true;
            }

            if (~targetY == ~originY && originX == -1 + targetX
                && (2 & this.flags[originY][originX]) == 0) {
              return true;
            }
          } else if (rotation == 1) {
            if (originY == targetY - 1 && ~targetX == ~originX
                && -1 == ~(this.flags[originY][originX] & 8)) {
              return true;
            }

            if (targetY == originY && originX == -1 + targetX
                && -1 == ~(2 & this.flags[originY][originX])) {
              return true;
            }
          } else if (rotation != 2) {
            if (3 == rotation) {
              if (~originY == ~(targetY + 1) && originX == targetX
                  && (0x80 & this.flags[originY][originX]) == 0) {
                return true;
              }

              if (~targetY == ~originY && ~originX == ~(targetX + 1)
                  && (0x20 & this.flags[originY][originX]) == 0) {
                return true;
              }
            }
          } else {
            if (~originY == -targetY && ~originX == ~targetX
                && 0 == (8 & this.flags[originY][originX])) {
              return true;
            }

            if (targetY == originY && ~(1 + targetX) == ~originX
                && -1 == ~(0x20 & this.flags[originY][originX])) {
              return true;
            }
          }
        }

        // -9 == ~type means type 8, which is reached from all four neighbours under the same
        // single-bit rule; the last test is returned directly.
        if (-9 == ~type) {
          if (originY == targetY && 1 + targetX == originX
              && 0 == (0x20 & this.flags[originY][originX])) {
            return true;
          }

          if (~originY == ~targetY && targetX - 1 == originX
              && (this.flags[originY][originX] & 2) == 0) {
            return true;
          }

          if (-1 + targetY == originY && originX == targetX
              && 0 == (8 & this.flags[originY][originX])) {
            return true;
          }

          return ~originY == ~(targetY + 1) && targetX == originX
              && ~(0x80 & this.flags[originY][originX]) == -1;
        }

        return false;
      }

      // For larger areas, maxY and maxX are the far edges. With size 3 and targetX 7, originX ==
      // targetX - size means originX 4 and maxX 6, so the area ends just before the target.
      int maxY = originY + size - 1;
      int maxX = -1 + originX + size;
      if (6 == type || type == 7) {
        if (-8 == ~type) {
          rotation = 2 + rotation & 3;
        }

        if (~rotation != -1) {
          if (rotation == 1) {
            if (~(-size + targetY) == ~originY && targetX >= originX && ~maxX <= ~targetX
                && -1 == ~(8 & this.flags[maxY][targetX])) {
              return true;
            }

            if (~targetY <= ~originY && ~maxY <= ~targetY && targetX - size == originX
                && 0 == (this.flags[targetY][maxX] & 2)) {
              return true;
            }
          } else if (-3 != ~rotation) {
            if (rotation == 3) {
              if (~(1 + targetY) == ~originY && originX <= targetX && ~targetX >= ~maxX
                  && ~(0x80 & this.flags[originY][targetX]) == -1) {
                return true;
              }

              if (~targetY <= ~originY && ~targetY >= ~maxY && originX == targetX + 1
                  && 0 == (this.flags[targetY][originX] & 0x20)) {
                return true;
              }
            }
          } else {
            if (~originY == ~(-size + targetY) && targetX >= originX && ~targetX >= ~maxX
                && -1 == ~(8 & this.flags[maxY][targetX])) {
              return true;
            }

            if (originY <= targetY && targetY <= maxY && ~originX == ~(targetX + 1)
                && 0 == (0x20 & this.flags[targetY][originX])) {
              return true;
            }
          }
        } else {
          if (~(1 + targetY) == ~originY && ~originX >= ~targetX && targetX <= maxX
              && -1 == ~(this.flags[originY][targetX] & 0x80)) {
            return true;
          }

          if (~targetY <= ~originY && maxY >= targetY && ~(targetX - size) == ~originX
              && ~(2 & this.flags[targetY][maxX]) == -1) {
            return true;
          }
        }
      }

      // Anything but type 8 ends here with false once the earlier tests have failed.
      if (type != 8) {
        return false;
      }

      if (originY <= targetY && maxY >= targetY && originX == 1 + targetX
          && -1 == ~(this.flags[targetY][originX] & 0x20)) {
        return true;
      }

      if (~targetY <= ~originY && ~maxY <= ~targetY && originX == targetX - size
          && (this.flags[targetY][maxX] & 2) == 0) {
        return true;
      }

      if (originY == -size + targetY && originX <= targetX && ~maxX <= ~targetX
          && ~(this.flags[maxY][targetX] & 8) == -1) {
        return true;
      }

      return ~originY == ~(1 + targetY) && targetX >= originX && targetX <= maxX
          && 0 == (this.flags[originY][targetX] & 0x80);
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "mj.Q(" + targetX + "," + type + "," + targetY + "," + originX
          + "," + size + "," + rotation + "," + originY + "," + reserved + ")");
    }
  }

  /**
   * Returns whether a rectangle lies next to the edge of an area with no wall between them on at
   * least one tile, skipping the sides set in {@code blockedSides}.
   */
  private boolean reachesAreaEdge(int areaX, int areaY, int areaWidth, int blockedSides,
      boolean check, int areaHeight, int x, int y, int width, int height) {
    try {
      // endX and endY are one past the rectangle's last tile; the area likewise spans areaX to
      // areaEndX - 1 and areaY to areaEndY - 1.
      int endX = x + width;
      int endY = y + height;
      // When check is false, every test is skipped and the rectangle is reported as reaching the
      // edge; blockPathCheck passes true.
      if (!check) {
        return true;
      }

      int areaEndX = areaWidth + areaX;
      int areaEndY = areaY + areaHeight;
      // First case: the rectangle's start column lies inside the area's columns. It can cross the
      // area's low edge, guarded by blockedSides bit 4, when it ends at areaY, or the high edge,
      // guarded by bit 1, when it starts at areaEndY.
      if (x >= areaX && x < areaEndX) {
        if (endY == areaY && ~(4 & blockedSides) == -1) {
          int min = Math.min(areaEndX, endX);
          for (int tileX = x; min > tileX; tileX++) {
            // Scans the shared columns x to min(areaEndX, endX) - 1 in the rectangle's last row
            // endY - 1 and succeeds on the first cell lacking bit 2. With area columns 10 to 12, x
            // 11, width 2 and endY equal to areaY 7, it reads flags[11][6] and flags[12][6].
            if (0 == (this.flags[-this.baseY + tileX][endY - (this.baseX + 1)] & 2)) {
              return true;
            }
          }
          return false;
        }

        if (~areaEndY == ~y && ~(1 & blockedSides) == -1) {
          // ~endX < ~areaEndX means endX > areaEndX, so limit is the smaller of the two, as with
          // Math.min above.
          int limit = ~endX < ~areaEndX ? areaEndX : endX;
          for (int tileX = x; ~limit < ~tileX; tileX++) {
            // Reads the rectangle's first row y, which borders the area's high edge, and needs bit
            // 0x20 clear there.
            if ((0x20 & this.flags[tileX - this.baseY][y - this.baseX]) == 0) {
              return true;
            }
          }
          return false;
        }

        return false;
      }

      // Second case: the rectangle starts before the area but ends inside it, so the shared
      // columns run from areaX to endX - 1.
      if (endX > areaX && ~endX >= ~areaEndX) {
        if (~areaY == ~endY && 0 == (4 & blockedSides)) {
          for (int tileX = areaX; ~endX < ~tileX; tileX++) {
            if ((2 & this.flags[-this.baseY + tileX][endY - (this.baseX + 1)]) == 0) {
              return true;
            }
          }
          return false;
        }

        if (~y == ~areaEndY && -1 == ~(1 & blockedSides)) {
          for (int tileX = areaX; endX > tileX; tileX++) {
            if (~(0x20 & this.flags[-this.baseY + tileX][-this.baseX + y]) == -1) {
              return true;
            }
          }
          return false;
        }

        return false;
      }

      // The third and fourth cases repeat this along the other axis. Bit 8 of blockedSides guards
      // the area's low column edge, read with bit 8 on the rectangle's last column endX - 1; bit 2
      // guards the high edge, read with 0x80 on its first column x.
      if (y >= areaY && areaEndY > y) {
        if (endX == areaX && 0 == (8 & blockedSides)) {
          // ~areaEndY <= ~endY means areaEndY >= endY, so limit is again the smaller end.
          int limit = ~areaEndY <= ~endY ? endY : areaEndY;
          for (int tileY = y; ~tileY > ~limit; tileY++) {
            if (~(8 & this.flags[-1 - this.baseY + endX][tileY - this.baseX]) == -1) {
              return true;
            }
          }
          return false;
        }

        if (~x == ~areaEndX && -1 == ~(blockedSides & 2)) {
          int min = Math.min(areaEndY, endY);
          for (int tileY = y; ~tileY > ~min; tileY++) {
            if ((this.flags[-this.baseY + x][-this.baseX + tileY] & 0x80) == 0) {
              return true;
            }
          }
          return false;
        }

        return false;
      }

      if (areaY < endY && ~areaEndY <= ~endY) {
        if (~endX == ~areaX && (blockedSides & 8) == 0) {
          for (int tileY = areaY; endY > tileY; tileY++) {
            if (-1 == ~(this.flags[-this.baseY + endX - 1][-this.baseX + tileY] & 8)) {
              return true;
            }
          }
          return false;
        }

        if (~areaEndX == ~x && ~(blockedSides & 2) == -1) {
          for (int tileY = areaY; ~tileY > ~endY; tileY++) {
            if (-1 == ~(0x80 & this.flags[x - this.baseY][-this.baseX + tileY])) {
              return true;
            }
          }
          return false;
        }
      }

      // A rectangle that does not border the area, or borders it only on a skipped side, is not
      // adjacent.
      return false;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "mj.O(" + areaX + "," + areaY + "," + areaWidth + ","
          + blockedSides + "," + check + "," + areaHeight + "," + x + "," + y + "," + width + ","
          + height + ")");
    }
  }

  /**
   * ~sizeX < ~x means x < sizeX. The first row and column and the last five of each get 16777215
   * (0xFFFFFF, all 24 low bits); every other cell gets 16777216 (0x1000000). With sizeX 104, the
   * first-index border is 0 and 99 to 103.
   */
  void reset() {
    for (int x = 0; ~this.sizeX < ~x; x++) {
      for (int y = 0; ~this.sizeY < ~y; y++) {
        if (x == 0 || 0 == y || x >= this.sizeX - 5 || this.sizeY - 5 <= y) {
          this.flags[x][y] = 16777215;
        } else {
          this.flags[x][y] = 16777216;
        }
      }
    }
  }

  /**
   * Sets 0x200000 on one cell, using y minus baseY as the first index; this bit is part of the
   * masks isBlocked tests and of isPathClear's final destination test.
   */
  void blockFloor(int x, int y) {
    int column = x - this.baseX;
    int row = y - this.baseY;
    this.flags[row][column] = BitMasks.or(this.flags[row][column], 2097152);
  }

  /**
   * Returns whether a tile is inside or next to an area, with no wall between them on the side
   * taken.
   */
  boolean blockPathCheck(boolean check, int areaX, int currentY, int currentX, int size,
      int areaWidth, int blockedSides, int areaY, int areaHeight) {
    try {
      // -2 > ~size means size > 1. blocksPath's arguments are arranged so it tests the area
      // [areaX, areaX + areaWidth) by [areaY, areaY + areaHeight) against the size-by-size square
      // at (currentX, currentY); either overlap or an open adjacent edge counts.
      if (-2 > ~size) {
        return this.blocksPath(size, areaWidth, areaX, areaHeight, currentY, areaY, size, currentX,
            (byte) -125)
            || this.reachesAreaEdge(areaX, areaY, areaWidth, blockedSides, true, areaHeight,
            currentX, currentY, size, size);
      }

      // For a single tile, areaMaxX and areaMaxY are the area's last column and row, and a tile
      // inside the area counts at once.
      int areaMaxX = -1 + areaWidth + areaX;
      int areaMaxY = areaY + (areaHeight - 1);
      if (~areaX >= ~currentX && areaMaxX >= currentX && areaY <= currentY
          && ~currentY >= ~areaMaxY) {
        return true;
      }

      if (!check) {
        this.removeFlag((byte) -85, 4, 106, -39);
      }

      // Otherwise the tile must sit just outside one side, and its own cell must lack the bit
      // facing the area: west of areaX needs 8 clear, east of areaMaxX needs 0x80, at areaY - 1
      // needs 2 and at areaMaxY + 1 needs 0x20. Each side is skipped when blockedSides has 8, 2, 4
      // or 1 respectively; these are the same pairings reachesAreaEdge uses.
      return areaX - 1 == currentX && ~currentY <= ~areaY && currentY <= areaMaxY
          && -1 == ~(this.flags[-this.baseY + currentX][currentY - this.baseX] & 8)
          && -1 == ~(blockedSides & 8)
          || currentX == 1 + areaMaxX && ~areaY >= ~currentY && ~areaMaxY <= ~currentY
          && 0 == (0x80 & this.flags[currentX - this.baseY][-this.baseX + currentY])
          && (blockedSides & 2) == 0
          || ~currentY == -areaY && ~areaX >= ~currentX && areaMaxX >= currentX
          && (2 & this.flags[-this.baseY + currentX][-this.baseX + currentY]) == 0
          && -1 == ~(4 & blockedSides)
          || ~currentY == ~(1 + areaMaxY) && currentX >= areaX && ~areaMaxX <= ~currentX
          && ~(0x20 & this.flags[currentX - this.baseY][currentY - this.baseX]) == -1
          && -1 == ~(blockedSides & 1);
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "mj.S(" + check + "," + areaX + "," + currentY + "," + currentX
          + "," + size + "," + areaWidth + "," + blockedSides + "," + areaY + "," + areaHeight + ")");
    }
  }

  void removeFloorDecoration(int x, byte check, int y) {
    try {
      y -= this.baseY;
      x -= this.baseX;
      // -262145 is ~0x40000, so this clears only the bit addFloorDecoration sets; y minus baseY is
      // the first index.
      this.flags[y][x] = BitMasks.and(this.flags[y][x], -262145);
      if (check != -73) {
        this.removeObject(-117, 28, -110, true, 123, -33, 13);
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "mj.I(" + x + "," + check + "," + y + ")");
    }
  }

  /**
   * Tests a clear projectile/player line between two tile coordinates using West/East and North/South
   * wall collision flag pairs.
   */
  boolean isPathClear(int check, int startX, int startY, int endX, int endY) {
    try {
      // The start cell is (endY, startX) and the destination is (endX, startY), the first of each
      // pair being the first array index; equal pairs mean the same cell, which returns true at
      // once.
      if (endY == endX && ~startX == ~startY) {
        return true;
      }

      startY -= this.baseX;
      if (check != -2) {
        this.baseY = -82;
      }

      endX -= this.baseY;
      // The destination must lie in the grid: -1 < ~startY means startY < 0, and ~startY <= ~sizeY
      // means startY >= sizeY.
      if (0 > endX || this.sizeX <= endX || -1 < ~startY || ~startY <= ~this.sizeY) {
        return false;
      }

      startX -= this.baseX;
      endY -= this.baseY;
      int dx;
      // dx is the non-negative distance along the first index and dy the distance along the
      // second.
      if (~endX < ~endY) {
        dx = endX - endY;
      } else {
        dx = -endX + endY;
      }

      int dy;
      if (~startY >= ~startX) {
        dy = -startY + startX;
      } else {
        dy = startY - startX;
      }

      // ~dx >= ~dy means dx <= dy, so the walk steps along the second index every iteration and
      // along the first only when a 16.16 fixed-point accumulator, started at one half, reaches
      // 65536. dy is non-zero here because dx = dy = 0 returned above.
      if (~dx >= ~dy) {
        int total = 32768;
        // For example, dx 2 and dy 4 give delta 32768, so the accumulator reaches 65536 after the
        // first and third steps and the first index moves twice in four steps.
        int delta = 65536 * dx / dy;
        while (~startX != ~startY) {
          if (~startY < ~startX) {
            // Each step tests the current cell's mask for its direction of travel: 0x12c0102 for a
            // positive second-index step, 0x12c0120 for a negative one, 0x12c0180 for a negative
            // first-index step and 0x12c0108 for a positive one; any set bit stops the line.
            if (0 != (this.flags[endY][startX] & 0x12c0102)) {
              return false;
            }

            startX++;
          } else if (startY < startX) {
            if (0 != (0x12c0120 & this.flags[endY][startX])) {
              return false;
            }

            startX--;
          }

          total += delta;
          if (total >= 65536) {
            total -= 65536;
            // When endY already equals endX, the first index stays put even if the accumulator
            // overflows.
            if (endY >= endX) {
              if (endY > endX) {
                if (~(0x12c0180 & this.flags[endY][startX]) != -1) {
                  return false;
                }

                endY--;
              }
            } else {
              if (-1 != ~(0x12c0108 & this.flags[endY][startX])) {
                return false;
              }

              endY++;
            }
          }
        }
      } else {
        // Mirror case for dx > dy: the first index moves every iteration and the second on
        // overflow; dx is at least 1 here, so the division is defined.
        int totalValue = 65536 * dy / dx;
        int counter = 32768;
        while (~endX != ~endY) {
          if (~endY <= ~endX) {
            if (endX < endY) {
              if (~(this.flags[endY][startX] & 0x12c0180) != -1) {
                return false;
              }

              endY--;
            }
          } else {
            if (0 != (this.flags[endY][startX] & 0x12c0108)) {
              return false;
            }
            endY++;
          }

          counter += totalValue;
          // ~counter <= -65537 means counter >= 65536.
          if (~counter <= -65537) {
            counter -= 65536;
            if (~startX > ~startY) {
              if (0 != (this.flags[endY][startX] & 0x12c0102)) {
                return false;
              }

              startX++;
            } else if (startY < startX) {
              if (0 != (0x12c0120 & this.flags[endY][startX])) {
                return false;
              }

              startX--;
            }
          }
        }
      }

      // The destination cell itself must lack 0x1240100, which is 0x100, 0x40000, 0x200000 and
      // 0x1000000 with no edge bit and no 0x80000, so a footprint or floor-marked target is not
      // clear.
      return 0 == (0x1240100 & this.flags[endX][startY]);
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "mj.G(" + check + "," + startX + "," + startY + "," + endX + ","
          + endY + ")");
    }
  }

  /**
   * Clears flag from one cell through BitMasks.and with its complement, with row as the first
   * index; nothing changes when modify is below 18.
   */
  private void removeFlag(byte modify, int column, int row, int flag) {
    try {
      if (modify >= 18) {
        this.flags[row][column] = BitMasks.and(this.flags[row][column], ~flag);
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "mj.H(" + modify + "," + column + "," + row + "," + flag + ")");
    }
  }

  /**
   * Removes a scene object collision bounding box from the tile flag grid.
   */
  void removeObject(int z, int startY, int height, boolean blockProjectiles, int rotation,
      int width, int startX) {
    try {
      // Clears the same 256 or 0x20100 footprint mask that blockSide sets.
      startY -= this.baseY;
      startX -= this.baseX;
      int mask = 256;
      if (blockProjectiles) {
        mask += 0x20000;
      }

      if (1 == rotation || -4 == ~rotation) {
        // Rotated by a quarter turn: the footprint's sides swap.
        int swap = height;
        height = width;
        width = swap;
      }

      // After the swap, height runs along the first index and width along the second: width 2 and
      // height 3 at rotation 1 clear 2 first-index rows of 3 cells each. Out-of-grid cells are
      // skipped, and removeFlag receives modify 32, which is at least 18, so each in-range cell is
      // cleared.
      for (int tileY = startY; tileY < startY + height; tileY++) {
        if (0 <= tileY && tileY < this.sizeX) {
          for (int tileX = startX; ~tileX > ~(width + startX); tileX++) {
            if (-1 >= ~tileX && ~this.sizeY < ~tileX) {
              this.removeFlag((byte) 32, tileX, tileY, mask);
            }
          }
        }
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "mj.A(" + z + "," + startY + "," + height + ","
          + blockProjectiles + "," + rotation + "," + width + "," + startX + ")");
    }
  }

  /**
   * Sets 0x40000 on one cell, with y minus baseY as the first index; removeFloorDecoration clears
   * the same bit.
   */
  void addFloorDecoration(int y, int x) {
    int column = x - this.baseX;
    int row = y - this.baseY;
    this.flags[row][column] = BitMasks.or(this.flags[row][column], 262144);
  }

  @Override
  public int[][] getFlags() {
    // Returns the live array rather than a copy, so writes through it change this map's state.
    return this.flags;
  }

  /**
   * Static fields shared by all instances; clearStatics sets names, label and unusedShorts to
   * null.
   */
  static String[] names = new String[8];
  static String label = "%3";
  static byte unusedByte;
  static long unusedLong = 0L;
  static short[] unusedShorts;
}
