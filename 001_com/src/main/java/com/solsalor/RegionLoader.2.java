package com.solsalor;

class RegionLoader extends Node2 {

   int pos;

	/**
	 * Reads the region's tile stream, then its optional override blocks, and, when localY is 4,
	 * its object and sound records. Buffer reads must stay in this order because each step starts
	 * where the last one stopped.
	 */
	static final void decodeRegion(TilePlane[] tilePlanes, boolean loadTiles, int decoderArg, int localX, int localY, int baseX, int baseY, byte[] regionData, int regionId,WorldView wv) {
      try {
         int mapped;
         if(!loadTiles) {
            for(mapped = 0; mapped < 4; ++mapped) {
               for(int isLinked = 0; ~isLinked > -65; ++isLinked) {
                  for(int pe = 0; ~pe > -65; ++pe) {
                     // Skips the outer edge of the world: each index must be greater than 0 and
                     // less than size minus 1.
                     if(~(baseX + isLinked) < -1 && baseX + isLinked < wv.getSizeX() - 1 && ~(localX + pe) < -1 && ~(pe + localX) > -wv.getSizeY()) {
                        // The mask -16777217 is ~0x01000000, so only bit 24 is affected.
                        tilePlanes[mapped].tiles[baseX + isLinked][localX + pe] = TileFlags.clearFlags(tilePlanes[mapped].tiles[baseX + isLinked][localX + pe], -16777217);
                     }
                  }
               }
            }
         }

         RegionLoader buffer = new RegionLoader(regionData);
         mapped = 0;
         int planeCount;
         if(!loadTiles) {
            planeCount = 4;
         } else {
            planeCount = 1;
         }

         int isLinked1;
         int plane;
         for(plane = 0; plane < planeCount; ++plane) {
            for(isLinked1 = 0; ~isLinked1 > -65; ++isLinked1) {
               for(int pe1 = 0; ~pe1 > -65; ++pe1) {
                  // This runs 64*64*planeCount times, and each call reads its tile from the shared
                  // buffer in turn.
                  TileDecoder.decodeRegion(decoderArg, baseY, loadTiles, buffer, pe1 + localX, baseX + isLinked1, (byte)91, 0, plane, regionId,wv);
               }
            }
         }

         // A missing flags byte counts as 0, so the method returns with no overrides.
         int flags = (buffer.pos < buffer.data.length?buffer.readUnsignedByte():0) & 1;
         isLinked1 = 0;
         if(flags != 0) {
            isLinked1 = 1;
         }

         if(isLinked1 == 0) {
            return;
         }

         // Each override block starts with 129 and holds one opcode per plane
         for(mapped = 0; buffer.pos < buffer.data.length; ++mapped) {
            // This assumes readCommand used exactly one byte. Stepping back leaves a non-129 byte
            // for the object section to read.
            if(buffer.readCommand() != 129) {
               --buffer.pos;
               break;
            }

            // Every block holds 4 levels. Opcode 0 or 2 reads no more bytes.
            for(int level = 0; ~level > -5; ++level) {
               byte opcode = buffer.readOpcode();
               // Clamps the 64x64 window to [0, size] and zeroes its tile ids.
               if(0 == opcode) {
                  int startX = baseX;
                  int endX = baseX + 64;
                  if(startX < 0) {
                     startX = 0;
                  } else if(startX >= wv.getSizeX()) {
                     startX = wv.getSizeX();
                  }

                  if(endX < 0) {
                     endX = 0;
                  } else if(endX >= wv.getSizeX()) {
                     endX = wv.getSizeX();
                  }

                  int startY = localX;
                  int tile = localX + 64;
                  if(startY < 0) {
                     startY = 0;
                  } else if(startY >= wv.getSizeY()) {
                     startY = wv.getSizeY();
                  }

                  if(tile < 0) {
                     tile = 0;
                  } else if(tile >= wv.getSizeY()) {
                     tile = wv.getSizeY();
                  }

                  int tileId;
                  for(tileId = startX; ~tileId > ~endX; ++tileId) {
                     for(int packedOverlay = startY; ~tile < ~packedOverlay; ++packedOverlay) {
                        wv.sceneData.tileIds[level][tileId][packedOverlay] = 0;
                     }
                  }
               } else if(1 == opcode) {
                  // Reads 16x16 bytes, 256 in all, and each byte fills a 4x4 tile cell.
                  for(int blockX = 0; ~blockX > -65; blockX += 4) {
                     for(int blockY = 0; ~blockY > ~64; blockY += 4) {
                        byte blockValue = buffer.readOpcode();

                        for(int textureId = blockX + baseX; textureId < 4 + baseX + blockX; ++textureId) {
                           for(int scaled = blockY + localX; scaled < 4 + localX + blockY; ++scaled) {
                              if(textureId >= 0 && textureId < wv.getSizeX() && scaled >= 0 && ~scaled > -(wv.getSizeY() + 1)) {
                                 wv.sceneData.tileIds[level][textureId][scaled] = blockValue;
                              }
                           }
                        }
                     }
                  }
               } else if(~opcode == -3 && -1 > ~level) {
                  int endX = baseX + 64;
                  int startY = localX;
                  int endY = localX + 64;
                  if(endX < 0) {
                     endX = 0;
                  } else if(endX >= wv.getSizeX()) {
                     endX = wv.getSizeX();
                  }

                  if(0 >= ~localX) {
                     if(localX >= wv.getSizeY()) {
                        startY = wv.getSizeY();
                     }
                  } else {
                     startY = 0;
                  }

                  if(0 >= ~endY) {
                     if(-(wv.getSizeY() + 1) >= ~endY) {
                        endY = wv.getSizeY();
                     }
                  } else {
                     endY = 0;
                  }

                  int startX = baseX;
                  if(baseX < 0) {
                     startX = 0;
                  } else if(~baseX <= -(wv.getSizeX() + 1)) {
                     startX = wv.getSizeX();
                  }

                  // Copy the block from the plane below
                  for(; ~startX > ~endX; ++startX) {
                     for(int y = startY; y < endY; ++y) {
                        wv.sceneData.tileIds[level][startX][y] = wv.sceneData.tileIds[level - 1][startX][y];
                     }
                  }
               }
            }
         }

         // Objects and the coarse-map reset happen only when localY is 4.
         if(4 == localY) {
            if(RegionFlags.hasObjects && !loadTiles) {
               ObjectRef objectRef = null;

               // Reads until the buffer ends. Any command other than 0 or 1 throws, and the catch
               // below reports it.
               while(~buffer.pos > ~buffer.data.length) {
                  int command = buffer.readCommand();
                  switch(command) {
                  case 0:
                     // If several records are present, the last one is kept.
                     objectRef = new ObjectRef(buffer);
                     break;
                  case 1:
                     int count = buffer.readCommand();
                     if(0 < count) {
                        for(isLinked1 = 0; count > isLinked1; ++isLinked1) {
                           ToneSynth synth = new ToneSynth(buffer);
                           // Only mode 31 reads an extra spawn entry.
                           if(-32 == ~synth.mode) {
                              SpawnData spawn = SpawnData.read(buffer.readSpawnId());
                              synth.init((byte) -67, spawn.waveform, spawn.frequency, spawn.duration, spawn.volume);
                           }

                           // Positions use 128 units per tile. For example, localX 64 adds 8192,
                           // and 8192 >> 7 gives tile 64.
                           synth.y += localX << 7;
                           synth.x += baseX << 7;
                           int tileY = synth.y >> 7;
                           int tileX = synth.x >> 7;
                           if(~tileX <= -1 && tileY >= 0 && ~tileX > -(wv.getSizeX() + 1) && ~tileY > -(wv.getSizeY() + 1)) {
                              synth.enabled = 0 != (wv.settings[1][tileX][tileY] & 2);
                              // Stores z as the tile height minus the value that was read.
                              synth.z = wv.sceneData.tileHeights[synth.level][tileX][tileY] - synth.z;
                              EntityUpdater.updateEntity(synth);
                           }
                        }
                     }
                     break;
                  default:
                     throw new IllegalStateException();
                  }
               }

               if(objectRef == null) {
                  objectRef = new ObjectRef();
               }

               // Covers 8x8 chunks of 8 tiles, which is the same 64 tiles, and keeps only chunks 0
               // to 12.
               for(isLinked1 = 0; ~isLinked1 > -9; ++isLinked1) {
                  for(int dx = 0; ~dx > -9; ++dx) {
                     int chunkX = dx + (baseX >> 3);
                     int chunkY = isLinked1 + (localX >> 3);
                     if(0 <= chunkX && 13 > chunkX && -1 >= ~chunkY && ~chunkY > -14) {
                        SceneTiles.refs[chunkX][chunkY] = objectRef;
                     }
                  }
               }
            }

            // mapped is 0 here only if no 129 block was read. In that case every level's
            // quarter-scale 16x16 area, which is 64 tiles, is cleared.
            if(0 == mapped) {
               for(mapped = 0; mapped < 4; ++mapped) {
                  for(int dx = 0; ~dx > -17; ++dx) {
                     for(int dy = 0; dy < 16; ++dy) {
                        int x = (baseX >> 2) + dx;
                        int y = (localX >> 2) + dy;
                        if(x >= 0 && x < 26 && y >= 0 && 26 > y) {
                           wv.sceneData.tileIds[mapped][x][y] = 0;
                        }
                     }
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.report(ex, "wa.OA(" + (tilePlanes != null?"{...}":"null") + "," + loadTiles + "," + decoderArg + "," + localX + "," + localY + "," + baseX + "," + baseY + "," + (regionData != null?"{...}":"null") + ")");
      }
   }
}
