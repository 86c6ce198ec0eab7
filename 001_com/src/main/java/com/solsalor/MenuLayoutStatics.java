package com.solsalor;

import net.runelite.api.MenuEntry;

/*
 * Static members that stood in {@link MenuLayout}: nothing calls them, and what
 * they use is declared in no file (ObjectQuery, BoundaryObjects, WallDecorations, GameObjects,
 * FloorDecorations, ClientStateHolder), so this file stays out of the build until they are.
 * resolveTarget's GameObjects.getObjectConfig(plane, x, y, tag, grid) has the form of the built
 * SceneTiles.getObjectFlags, SceneTiles has the wall and object tags of a tile (getTileKey,
 * getSecondaryTileKey), MapTile.groundObjectKey the ground decoration's (top-level scene) and
 * SceneRenderer.getTileTag the wall decoration's, but no file has ObjectQuery. trapDivide's
 * ClientState holder could be MenuLayout.lastState or ClientUtil.state (each nulled and never set):
 * no file tells which.
 */
final class MenuLayoutStatics {

   // The query's kind selects which scene layer is looked up for its tile.
   static void resolveTarget(int action, ObjectQuery obj, SceneTiles grid) {
      try {
         long tag = 0L;
         int objectId = -1;
         if (action <= 17) {
            MenuLayout.phase = -43;
         }

         int objectType = 0;
         // Kinds 0 to 3 select boundary, wall decoration, game object and floor decoration; ~kind
         // == -1 means kind == 0.
         if (-1 == ~obj.kind) {
            tag = BoundaryObjects.getBoundaryTag(obj.plane, obj.x, obj.y, grid, false);
         }

         int orientation = 0;
         if (-2 == ~obj.kind) {
            tag = WallDecorations.getWallDecorationTag(obj.plane, obj.x, obj.y, grid);
         }

         if (obj.kind == 2) {
            tag = GameObjects.getGameObjectTag(obj.plane, obj.x, obj.y, grid, false);
         }

         if (~obj.kind == -4) {
            tag = FloorDecorations.getFloorDecorationTag(obj.plane, obj.x, obj.y);
         }

         // A zero tag means nothing was found, so the id stays -1 and type and orientation stay 0.
         if (tag != 0L) {
            objectId = ObjectHash.idFromHash(tag);
            int config = GameObjects.getObjectConfig(obj.plane, obj.x, obj.y, tag, grid);
            objectType = SceneTiles.getShape(config);
            orientation = SceneTiles.getRotation(config);
         }

         obj.objectId = objectId;
         obj.orientation = orientation;
         obj.objectType = objectType;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(
            e, "sf.B(" + action + "," + (obj != null ? "{...}" : "null") + ")"
         );
      }
   }

   static void trapDivide(byte b, ClientState obj) {
      try {
         // Assigned before the division, so it stays set even when the division throws and is
         // wrapped.
         ClientStateHolder.current = obj;
         int unused = 113 / ((1 - b) / 63);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sf.C(" + b + "," + (obj != null ? "{...}" : "null") + ")");
      }
   }

}
