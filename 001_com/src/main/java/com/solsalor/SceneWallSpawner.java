/*
 * Builds a wall object from position, two renderables and orientations, attaches it to a scene
 * tile, and posts a WallObjectSpawned event through the client callbacks. spawnWallObject first
 * creates any missing tile on the target plane and on every lower plane. getWallObject reads back
 * from the same tiles array. The static fields are set at class load, and clearCaches sets most of
 * them to null.
 */
package com.solsalor;

import net.runelite.api.events.WallObjectSpawned;

final class SceneWallSpawner {

   static AdvancedMemoryCache objectCache;
   static int counter ;
   static String waitMessage;
   static int[] buffer;
   static AdvancedMemoryCache smallCache;
   static AdvancedMemoryCache mediumCache;
   static int index ;
   static String glowPrefix;
   static String glowKey;
   // clearCaches is the only member that writes it.
   static SceneState state;

    static {
       objectCache = new AdvancedMemoryCache(64);
       waitMessage = "Please wait - attempting to reestablish.";
       buffer = new int[14];
       smallCache = new AdvancedMemoryCache(5);
       mediumCache = new AdvancedMemoryCache(50);
       index = -1;
       glowKey = glowPrefix = "glow2:";
    }

   SceneWallSpawner() {
   }

   static void spawnWallObject(int wallObjPlane, int sceneX, int sceneY, int height, AbstractRenderer renderable1, AbstractRenderer renderable2, int orientationA, int orientationB, long hash,
         long seed, SceneTiles scene, int flags) {
     // When both renderables are null, nothing is created, no tile is added and no event is
     // posted.
     if (renderable1 != null || renderable2 != null) {
        WallObjectImpl wallObject = new WallObjectImpl();
        wallObject.hash = hash;
        wallObject.seed = seed;
        wallObject.plane = wallObjPlane;
        wallObject.flag = flags;
        // centre of the tile in local coordinates
        wallObject.sceneX = sceneX * 128 + 64;
        wallObject.sceneY = sceneY * 128 + 64;
        wallObject.height = height;
        wallObject.renderable1 = renderable1;
        wallObject.renderable2 = renderable2;
        wallObject.orientationA = orientationA;
        wallObject.orientationB = orientationB;

        // make sure a tile exists on this plane and every plane below it
        for(int i = wallObjPlane; i >= 0; --i) {
           if (scene.tiles[i][sceneX][sceneY] == null) {
            RotatedTile.setTile(i, sceneX, sceneY, new MapTile(i, sceneX, sceneY), scene);
           }
        }

        // The loop above makes sure this tile is not null, so the assignment can't fail. Any wall
        // object already on the tile is replaced.
        scene.tiles[wallObjPlane][sceneX][sceneY].wallObject = wallObject;
        // The event is posted only after the object is on the tile, so listeners see the tile
        // already holding it.
        WallObjectSpawned wallObjectSpawned = new WallObjectSpawned();
        wallObjectSpawned.setTile(scene.tiles[wallObjPlane][sceneX][sceneY]);
        wallObjectSpawned.setWallObject(wallObject);
        Client.getInstance().getCallbacks().post(wallObjectSpawned);
     }
  }

   /**
    * Returns null when the tile is missing. Indices are not checked, so out-of-range values throw.
    */
   static WallObjectImpl getWallObject(int plane, int x, int y, SceneTiles scene) {
      MapTile tile = scene.tiles[plane][x][y];
      return tile == null?null:tile.wallObject;
   }

   // Nothing calls it (formatValue, in SceneWallSpawnerStatics, does).
   public static void clearCaches(byte guard) {
      try {
         objectCache = null;
         glowKey = null;
         waitMessage = null;
         if(guard >= -41) {
            getWallObject(-28, 103, -37, Client.topLevelWorldView.scene);
         }

         buffer = null;
         state = null;
         mediumCache = null;
         glowPrefix = null;
         smallCache = null;
      } catch (RuntimeException e) {
         // Rethrows any runtime failure through ErrorReporter.wrap with the guard in the text, so
         // a guard of 5 gives "vf.A(5)".
         throw ErrorReporter.wrap(e, "vf.A(" + guard + ')');
      }
   }
}
