/*
 * Describes one 8x8 chunk of a 64x64 map region and provides a shared monotonic clock. readHeader
 * fills the plane count, the base and target region and chunk coordinates, and the group and file
 * ids from one buffer. decode must run after readHeader, because it sizes its per-plane arrays
 * from planes and checks the chunk data against regionX, regionY, chunkX and chunkY. Equality and
 * hashing use only the region and chunk coordinates.
 */
package com.solsalor;

public class MonotonicRegion
    extends MapRegionBase {
  static long lastTimeMillis;
  static long timeOffset;
  int baseX;
  int baseY;
  int chunkX;
  int chunkY;

  // Returns a clock that never runs backwards, even if the system clock does.
  public static final synchronized long monotonicTime() {
    final long currentTimeMillis = System.currentTimeMillis();
    // When the system clock steps back, the gap is added to timeOffset so the result keeps
    // climbing: readings 1000 then 900 both return 1000, and a later 950 returns 1050.
    if (currentTimeMillis < lastTimeMillis) {
      timeOffset += lastTimeMillis - currentTimeMillis;
    }
    lastTimeMillis = currentTimeMillis;
    return currentTimeMillis + timeOffset;
  }

  MonotonicRegion() {
  }

  void readHeader(Buffer buffer) {
    // The first header byte must equal ToggleState.ON.value; any other byte rejects the buffer
    // before any field is set.
    if (buffer.readUnsignedByte() != ToggleState.ON.value) {
      throw new IllegalStateException("");
    }

    basePlane = buffer.readUnsignedByte();
    planes = buffer.readUnsignedByte();
    baseRegionX = buffer.readUnsignedShort();
    baseRegionY = buffer.readUnsignedShort();
    baseX = buffer.readUnsignedByte();
    baseY = buffer.readUnsignedByte();
    regionX = buffer.readUnsignedShort();
    regionY = buffer.readUnsignedShort();
    chunkX = buffer.readUnsignedByte();
    chunkY = buffer.readUnsignedByte();
    groupId = buffer.readInt();
    fileId = buffer.readInt();
  }

  @Override
  void decode(Buffer buffer) {
    // Planes are capped at 4 so the arrays below stay bounded.
    planes = Math.min(planes, 4);
    overlayIds = new short[planes][64][64];
    underlayIds = new short[planes][64][64];
    overlayTypes = new byte[planes][64][64];
    overlayOrientations = new byte[planes][64][64];
    tiles = new WorldMapLoc[planes][64][64][];
    int headerVersion = buffer.readUnsignedByte();
    if (headerVersion != 1) {
      throw new IllegalStateException("");
    }
    int readRegionX = buffer.readUnsignedByte();
    int readRegionY = buffer.readUnsignedByte();
    int readChunkX = buffer.readUnsignedByte();
    int readChunkY = buffer.readUnsignedByte();
    // The chunk is decoded only if its own coordinates match the header's. Each of its 64 tiles
    // maps into region space, so chunkX 3 and localX 5 give x 29.
    if (readRegionX == regionX && readRegionY == regionY && readChunkX == chunkX && readChunkY == chunkY) {
      for (int localX = 0; localX < 8; localX++) {
        for (int localY = 0; localY < 8; localY++) {
          decodeTile(localX + chunkX * 8, localY + chunkY * 8, buffer);
        }
      }

    } else {
      throw new IllegalStateException("");
    }
  }

  int getBaseX() {
    return baseX;
  }

  int getBaseY() {
    return baseY;
  }

  int getChunkX() {
    return chunkX;
  }

  int getChunkY() {
    return chunkY;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof MonotonicRegion)) {
      return false;
    } else {
      MonotonicRegion other = (MonotonicRegion) o;
      if (regionX == other.regionX && regionY == other.regionY) {
        return chunkX == other.chunkX && other.chunkY == chunkY;
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    return regionX | regionY << 8 | chunkX << 16 | chunkY << 24;
  }
}
