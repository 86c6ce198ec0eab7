/*
 * Each call of updateScene refreshes VarbitDefinition.current and then, when check is above -106,
 * runs renderScene. renderScene works only while GameState.getState() is 2. It stamps one column
 * of TileCycleTable.cycles on every level and, unless SceneData.plane is 3, clears the two roof
 * bound slots. It then passes chosen tiles whose TileSettings flag has bit 4 to
 * GroundItem.updateTile. Which tiles are chosen depends on CameraSettings.mode and, in mode 1, on
 * the bits of Client.roofFlags.
 */
package com.solsalor;

import java.nio.ByteBuffer;
import java.util.Arrays;
import com.jogamp.opengl.GL2;
import com.jogamp.opengl.glu.GLU;
import net.runelite.api.Texture;

/**
 * Static members that stood in {@link RasterTexture} and have nothing to do with textures: the roof test of the
 * scene draw (updateScene, renderScene, isPlayerInScene) and a codec field. Nothing calls
 * them, and what they use (VarbitDefinition, TileSettings, TileCycleTable, CameraSettings, CameraTarget,
 * SceneFlags, FreeCamera, FreeCameraTarget, ClientClock, PixelCodec, PixelCodecFactory) is declared in no file,
 * so this file stays out of the build.
 */
final class RasterTextureStatics {

   /**
    * Created during class initialization, so a RuntimeException from PixelCodecFactory.create
    * surfaces as an ExceptionInInitializerError on first use of the class.
    */
   static PixelCodec pixelCodec = PixelCodecFactory.create(31431);

   static void updateScene(int check) {
      try {
         VarbitDefinition.current.updateState();
         // A check of -106 or lower stops after the varbit update; renderScene always receives 71,
         // not check.
         if(check > -106) {
            renderScene(71);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "uh.B(" + check + ")");
      }
   }

   static void renderScene(int check) {
      try {
         // With check 71, (-60 - 71) / 41 truncates to -3 and 67 / -3 gives -22, which is never
         // read; a check from -100 to -20 makes the divisor 0, and the catch below wraps the
         // ArithmeticException.
         int divisorCheck = 67 / ((-60 - check) / 41);
         int state = GameState.getState();
         // ~state is -3 only when state is 2, so every other game state skips the whole pass.
         if(-3 != ~state) {
            ;
         }
         else
         {
            // Subtraction binds tighter than &, so this is the low byte of cycle - 4; with cycle
            // 1000, column is 1000 % 104 = 64 and the byte is 996 & 0xff = 228, stored as -28.
            byte cycle = (byte)(0xff & ClientClock.cycle - 4);
            int column = ClientClock.cycle % 104;
            int level;
            int index;
            // ~level > -5 means level < 4, so levels 0 to 3 get the stamp.
            for(level = 0; ~level > -5; ++level) {
               for(index = 0; Client.getSceneSize() > index; ++index) {
                  TileCycleTable.cycles[level][column][index] = cycle;
               }
            }

            if(SceneData.plane != 3) {
               for(index = 0; index < 2; ++index) {
                  SceneTiles.roofHeight[index] = -1000000;
                  SceneTiles.roofMinX[index] = 1000000;
                  SceneTiles.roofMaxX[index] = 0;
                  SceneTiles.roofMinY[index] = 1000000;
                  SceneTiles.roofMaxY[index] = 0;
               }

               // Outside mode 1 only the camera tile is tested, with Npc.cursor and CameraTarget.y
               // shifted right by 7 to give tile indices. The tile is passed on when
               // SceneFlags.addFlag minus CameraState.height is under 800.
               if(1 != CameraSettings.mode) {
                  if(800 > SceneFlags.addFlag(SceneData.plane, 1, Npc.cursor, CameraTarget.y) - CameraState.height
                        && (4 & TileSettings.flags[SceneData.plane][Npc.cursor >> 7][CameraTarget.y >> 7]) != 0) {
                     GroundItem.updateTile((byte)-107, false, Npc.cursor >> 7, CameraTarget.y >> 7, Client.topLevelWorldView.scene.tiles, 1, Client.topLevelWorldView);
                  }

               } else {
                  // Bit 1, or roofFlags -1, tests the tile of Client.localPosition; bits 2 and 4
                  // below need roofFlags >= 0, so -1 enables only this test and the line walk.
                  if((Client.roofFlags == -1 || (Client.roofFlags & 1) > 0)
                        && (4 & TileSettings.flags[SceneData.plane][Client.localPosition.x >> 7][Client.localPosition.y >> 7]) != 0) {
                     GroundItem.updateTile((byte)-85, false, Client.localPosition.x >> 7, Client.localPosition.y >> 7, Client.topLevelWorldView.scene.tiles, 0, Client.topLevelWorldView);
                  }

                  // A flagged hovered tile inside the scene is passed on and remembered with
                  // hoverTimer 10.
                  if(Client.roofFlags >= 0 && (Client.roofFlags & 2) > 0) {
                     if(Client.hoveredTileY >= 0 && Client.hoveredTileX >= 0 && Client.hoveredTileY < Client.getSceneSize() && Client.hoveredTileX < Client.getSceneSize() && (4 & TileSettings.flags[SceneData.plane][Client.hoveredTileX][Client.hoveredTileY]) != 0) {
                        GroundItem.updateTile((byte)-85, false, Client.hoveredTileX, Client.hoveredTileY, Client.topLevelWorldView.scene.tiles, 0, Client.topLevelWorldView);
                        Client.hoverTimer = 10;
                        Client.lastHoveredX = Client.hoveredTileX;
                        Client.lastHoveredY = Client.hoveredTileY;
                     } else if(Client.hoverTimer > 0 && Client.lastHoveredY >= 0 && Client.lastHoveredX >= 0 && (4 & TileSettings.flags[SceneData.plane][Client.lastHoveredX][Client.lastHoveredY]) != 0) {
                        GroundItem.updateTile((byte)-85, false, Client.lastHoveredX, Client.lastHoveredY, Client.topLevelWorldView.scene.tiles, 0, Client.topLevelWorldView);
                     }
                  }

                  // After a hover sets 10, that call leaves 9; each of the next nine calls passes
                  // the remembered tile and counds down, and the ninth reaches 0 and clears the
                  // position to -1.
                  if(Client.hoverTimer > 0) {
                     --Client.hoverTimer;
                     if(Client.hoverTimer <= 0) {
                        Client.lastHoveredX = -1;
                        Client.lastHoveredY = -1;
                     }
                  }

                  // && evaluates isPlayerInScene first, so the coordinates used as indices are at
                  // most getSceneSize() - 1.
                  if(Client.roofFlags >= 0 && (Client.roofFlags & 4) > 0 && isPlayerInScene() && (4 & TileSettings.flags[SceneData.plane][Client.localPlayer.getSceneLocation().getX()][Client.localPlayer.getSceneLocation().getY()]) != 0) {
                     GroundItem.updateTile((byte)-85, false, Client.localPlayer.getSceneLocation().getX(), Client.localPlayer.getSceneLocation().getY(), Client.topLevelWorldView.scene.tiles, 0, Client.topLevelWorldView);
                  }

                  // ~pitch > -311 means pitch below 310; only then is the line from camera tile to
                  // target tile walked.
                  if((Client.roofFlags == -1 || (Client.roofFlags & 8) > 0) && -311 < ~CameraView.pitch) {
                     int targetX;
                     int targetY;
                     if(Client.cameraMode == CameraMode.FREE) {
                        targetX = FreeCamera.focusX >> 7;
                        targetY = FreeCameraTarget.focusY >> 7;
                     } else {
                        targetX = Client.localPosition.x >> 7;
                        targetY = Client.localPosition.y >> 7;
                     }

                     if(targetX >= 0 && targetY >= 0 && targetX < Client.getSceneSize() && targetY < Client.getSceneSize()) {
                        int cameraY = CameraTarget.y >> 7;
                        int deltaY;
                        if(cameraY < targetY) {
                           deltaY = targetY - cameraY;
                        } else {
                           deltaY = -targetY + cameraY;
                        }

                        if(deltaY == 0 && targetX == Npc.cursor >> 7) {
                           return;
                        }

                        int cameraX = Npc.cursor >> 7;
                        int deltaX;
                        // ~targetX < ~cameraX means targetX > cameraX, so deltaX is the absolute
                        // distance, like deltaY.
                        if(~targetX < ~cameraX) {
                           deltaX = -cameraX + targetX;
                        } else {
                           deltaX = -targetX + cameraX;
                        }

                        if(cameraX >= 0 && cameraY >= 0 && cameraX < Client.getSceneSize() && cameraY < Client.getSceneSize()) {
                           int fraction;
                           // walks the tiles between the camera and the target, stopping at the first flagged one
                           if(deltaX > deltaY) {
                              // Each turn steps one tile along the longer axis; fraction starts at
                              // half of 65536. With deltaX 4 and deltaY 1, step is 16384 and
                              // fraction runs 49152, then 65536. So y moves right after the second
                              // x step and fraction drops back to 0.
                              fraction = 32768;
                              int step = deltaY * 65536 / deltaX;

                              while(targetX != cameraX) {
                                 if(targetX <= cameraX) {
                                    if(cameraX > targetX) {
                                       --cameraX;
                                    }
                                 } else {
                                    ++cameraX;
                                 }

                                 // The starting camera tile is never tested; each test is on the
                                 // tile just stepped onto, and the first flagged one ends the
                                 // pass.
                                 if(~(TileSettings.flags[SceneData.plane][cameraX][cameraY] & 4) != -1) {
                                    GroundItem.updateTile((byte)-29, false, cameraX, cameraY, Client.topLevelWorldView.scene.tiles, 1, Client.topLevelWorldView);
                                    return;
                                 }

                                 fraction += step;
                                 if(fraction >= 65536) {
                                    if(cameraY >= targetY) {
                                       if(targetY < cameraY) {
                                          --cameraY;
                                       }
                                    } else {
                                       ++cameraY;
                                    }

                                    fraction -= 65536;
                                    if(~(4 & TileSettings.flags[SceneData.plane][cameraX][cameraY]) != -1) {
                                       GroundItem.updateTile((byte)-120, false, cameraX, cameraY, Client.topLevelWorldView.scene.tiles, 1, Client.topLevelWorldView);
                                       return;
                                    }
                                 }
                              }

                           } else {
                              fraction = 32768;
                              // The return above when camera and target share a tile means this
                              // division never has a zero divisor.
                              int step = 65536 * deltaX / deltaY;

                              // ~cameraY != ~targetY is cameraY != targetY; this branch mirrors
                              // the one above with y as the longer axis.
                              while(~cameraY != ~targetY) {
                                 if(cameraY < targetY) {
                                    ++cameraY;
                                 } else if(cameraY > targetY) {
                                    --cameraY;
                                 }

                                 if(~(4 & TileSettings.flags[SceneData.plane][cameraX][cameraY]) != -1) {
                                    GroundItem.updateTile((byte)-13, false, cameraX, cameraY, Client.topLevelWorldView.scene.tiles, 1, Client.topLevelWorldView);
                                    // Nothing follows the loop in the method, so break ends the
                                    // pass just as return does above.
                                    break;
                                 }

                                 fraction += step;
                                 // ~fraction <= -65537 means fraction >= 65536.
                                 if(~fraction <= -65537) {
                                    if(targetX > cameraX) {
                                       ++cameraX;
                                    } else if(targetX < cameraX) {
                                       --cameraX;
                                    }

                                    fraction -= 65536;
                                    if(0 != (4 & TileSettings.flags[SceneData.plane][cameraX][cameraY])) {
                                       GroundItem.updateTile((byte)-37, false, cameraX, cameraY, Client.topLevelWorldView.scene.tiles, 1, Client.topLevelWorldView);
                                       break;
                                    }
                                 }
                              }

                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         // The message, exception and stack trace reach standard error before the wrap, even if a
         // caller later catches the wrapped exception.
         System.err.println("var12 : " + e.getMessage() + " string: " + e + " stack: " + Arrays.toString(e.getStackTrace()));
         throw ErrorReporter.wrap(e, "uh.A(" + check + ")");
      }
   }

   /**
    * True when there is a local player and both of its scene coordinates are at most
    * getSceneSize() - 1.
    */
   public static boolean isPlayerInScene() {
      return Client.localPlayer != null && Client.localPlayer.getSceneLocation().getX() <= Client.getSceneSize() - 1 && Client.localPlayer.getSceneLocation().getY() <= Client.getSceneSize() - 1;
   }
}
