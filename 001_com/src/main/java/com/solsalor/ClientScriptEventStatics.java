package com.solsalor;

import net.runelite.api.ScriptEvent;
import net.runelite.api.widgets.ComponentID;
import net.runelite.api.widgets.Widget;
import org.jetbrains.annotations.Nullable;

/*
 * Static members that stood in {@link ClientScriptEvent}: nothing calls them, and
 * what they use is declared in no file (LookupTable, ActiveTables, TableRegistry, SelectedEntry,
 * CacheCleaner, CameraOffset, CameraSpeed, CameraTurn, CameraAngle, CameraHeading, LocType.heightOffset),
 * so this file stays out of the build until they are. (writeFrame, jl.C, is in ClientScriptEvent:
 * after its bytes on the reset output stream it resets the four fields that the login requests reset
 * after theirs, ItemNode.sendPacket (da.B: Network.loginStatus -3, loginStage, loginTicks 0, and a
 * LocType tick 0) and SpriteOverrides' gd.D: its stream.buffer, ResponseState.status,
 * RequestState.mode and FrameCounter.tickCount are those.)
 * updateCamera's cut-scene camera speeds and angles are set by no file (nothing sets
 * GameBootstrap.cameraEasing, its easing share, either).
 */
final class ClientScriptEventStatics {

   static void setLookups(int index, LookupTable primary, LookupTable secondary) {
      try {
         ActiveTables.primary = primary;
         TableRegistry.secondary = secondary;
         // secondary must be stored before the lookup, because the lookup reads it through
         // TableRegistry.
         SelectedEntry.value = TableRegistry.secondary.lookup(index);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "jl.D(" + index + "," + (primary != null ? "{...}" : "null") + "," + (secondary != null ? "{...}" : "null") + ")");
      }
   }

   public static void clearCaches(boolean releaseNow) {
      try {
         // Both caches are left null, so anything reading them afterwards needs them reassigned
         // first.
         ClientScriptEvent.sceneCache = null;
         if (releaseNow) {
            CacheCleaner.clear(97);
         }

         ClientScriptEvent.frameCache = null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "jl.E(" + releaseNow + ")");
      }
   }

   // Eases the camera position, pitch and heading toward the focus and look-at tiles
   static void updateCamera(int playerYaw, WorldView view) {
      try {
         // Tile coordinates times 128, plus 64, give the tile centre. Example: tile 10 gives 1344.
         int focusY = CameraState.tileY * 128 + 64;
         int focusX = CameraState.tileX * 128 + 64;
         int focusHeight = TerrainLighting.sampleHeight(view.plane, 1, focusX, focusY, view) - CameraOffset.offsetY;
         // At cameraEasing 100 or more the share would reach the full distance, so the camera snaps
         // straight to the focus.
         if (100 <= GameBootstrap.cameraEasing) {
            Npc.cameraX = CameraState.tileX * 128 + 64;
            CameraState.cameraY = CameraState.tileY * 128 + 64;
            MapEdgeUtil.cameraZ = TerrainLighting.sampleHeight(view.plane, playerYaw - 1023, Npc.cameraX, CameraState.cameraY, view) - CameraOffset.offsetY;
         } else {
            if (Npc.cameraX < focusX) {
               // Each step is a fixed speed plus a share of the distance in thousandths. Example:
               // distance 1000, cameraEasing 50, speed 2 gives a step of 52.
               Npc.cameraX += CameraSpeed.speed + (-Npc.cameraX + focusX) * GameBootstrap.cameraEasing / 1000;
               // The step can overshoot, so cameraX is clamped back to focusX. Each pair of
               // blocks eases one axis up, then down, and never past the target.
               if (~Npc.cameraX < ~focusX) {
                  Npc.cameraX = focusX;
               }
            }

            if (~MapEdgeUtil.cameraZ > ~focusHeight) {
               MapEdgeUtil.cameraZ += (-MapEdgeUtil.cameraZ + focusHeight) * GameBootstrap.cameraEasing / 1000 + CameraSpeed.speed;
               if (MapEdgeUtil.cameraZ > focusHeight) {
                  MapEdgeUtil.cameraZ = focusHeight;
               }
            }

            if (~Npc.cameraX < ~focusX) {
               Npc.cameraX -= CameraSpeed.speed + (Npc.cameraX - focusX) * GameBootstrap.cameraEasing / 1000;
               if (Npc.cameraX < focusX) {
                  Npc.cameraX = focusX;
               }
            }

            if (CameraState.cameraY < focusY) {
               CameraState.cameraY += CameraSpeed.speed + (focusY - CameraState.cameraY) * GameBootstrap.cameraEasing / 1000;
               if (~focusY > ~CameraState.cameraY) {
                  CameraState.cameraY = focusY;
               }
            }

            if (focusHeight < MapEdgeUtil.cameraZ) {
               MapEdgeUtil.cameraZ -= (MapEdgeUtil.cameraZ - focusHeight) * GameBootstrap.cameraEasing / 1000 + CameraSpeed.speed;
               if (~MapEdgeUtil.cameraZ > ~focusHeight) {
                  MapEdgeUtil.cameraZ = focusHeight;
               }
            }

            if (~CameraState.cameraY < ~focusY) {
               CameraState.cameraY -= CameraSpeed.speed + (-focusY + CameraState.cameraY) * GameBootstrap.cameraEasing / 1000;
               if (~CameraState.cameraY > ~focusY) {
                  CameraState.cameraY = focusY;
               }
            }
         }

         int lookY = CameraState.lookTileY * 128 + 64;
         int lookX = CameraState.lookTileX * 128 + 64;
         // The height is taken relative to the camera's eased height, so the pitch reflects the
         // vertical drop between them.
         int lookHeight = TerrainLighting.sampleHeight(view.plane, 1, lookX, lookY, view) - LocType.heightOffset - MapEdgeUtil.cameraZ;
         int deltaY = -CameraState.cameraY + lookY;
         int deltaX = -Npc.cameraX + lookX;
         // 325.949 is 2048 / (2 * pi), so radians become 2048 units per full turn, and & 2047
         // wraps the result into 0..2047.
         int targetPitch = (int)(325.949 * Math.atan2((double)lookHeight, (int)Math.sqrt((double)(deltaX * deltaX + deltaY * deltaY)))) & 2047;
         if (128 > targetPitch) {
            targetPitch = 128;
         }

         // ~a < ~b holds exactly when a > b, so this clamps pitch above 383. Together with the
         // check above, targetPitch stays within 128..383.
         if (-384 > ~targetPitch) {
            targetPitch = 383;
         }

         int targetYaw = (int)(Math.atan2((double)deltaX, (double)deltaY) * -325.949) & 2047;
         if (~CameraAngle.yaw > ~targetPitch) {
            CameraAngle.yaw += CameraTurn.turnBase + (-CameraAngle.yaw + targetPitch) * CameraSpeed.turnRate / 1000;
            if (CameraAngle.yaw > targetPitch) {
               CameraAngle.yaw = targetPitch;
            }
         }

         if (CameraAngle.yaw > targetPitch) {
            CameraAngle.yaw -= (CameraAngle.yaw - targetPitch) * CameraSpeed.turnRate / 1000 + CameraTurn.turnBase;
            if (~CameraAngle.yaw > ~targetPitch) {
               CameraAngle.yaw = targetPitch;
            }
         }

         int yawDelta = -CameraHeading.heading + targetYaw;
         // Deltas above playerYaw wrap down by 2048, and those below -1024 wrap up, so the heading
         // turns the short way.
         if (yawDelta > playerYaw) {
            yawDelta -= 2048;
         }

         if (-1024 > yawDelta) {
            yawDelta += 2048;
         }

         // This test means yawDelta > 0, and the one below means yawDelta < 0. At zero the heading
         // is left as it is.
         if (~yawDelta < -1) {
            CameraHeading.heading += yawDelta * CameraSpeed.turnRate / 1000 + CameraTurn.turnBase;
            CameraHeading.heading &= 2047;
         }

         if (-1 < ~yawDelta) {
            CameraHeading.heading -= CameraSpeed.turnRate * -yawDelta / 1000 + CameraTurn.turnBase;
            CameraHeading.heading &= 2047;
         }

         int remainingDelta = -CameraHeading.heading + targetYaw;
         if (1024 < remainingDelta) {
            remainingDelta -= 2048;
         }

         // This holds when remainingDelta < -1024.
         if (~remainingDelta > 1023) {
            remainingDelta += 2048;
         }

         // A remaining delta with the opposite sign to yawDelta means the turn overshot, so the
         // heading snaps to targetYaw.
         if (remainingDelta < 0 && -1 > ~yawDelta || remainingDelta > 0 && ~yawDelta > -1) {
            CameraHeading.heading = targetYaw;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "jl.B(" + playerYaw + ")");
      }
   }

}
