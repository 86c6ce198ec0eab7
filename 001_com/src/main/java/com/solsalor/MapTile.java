package com.solsalor;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.DecorativeObject;
import net.runelite.api.GameObject;
import net.runelite.api.GroundObject;
import net.runelite.api.ItemLayer;
import net.runelite.api.Point;
import net.runelite.api.SceneTileModel;
import net.runelite.api.SceneTilePaint;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.WallObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

final class MapTile extends HashNode implements Tile {

  static int sizeHint = 2;

  int x;
  int y;
  int plane;
  int renderLevel;

  /**
   * <p>
   * Layer of items lying on this tile.
   *
   * @see SceneItemLayer
   */
  SceneItemLayer itemLayer;
  GroundObjectImpl groundObject;
  WallObjectImpl wallObject;
  DecorativeObjectEntry decorativeObject;
  final GameObjectImpl[] gameObjects = new GameObjectImpl[20];
  /** For each game object, the sides on which it continues onto the next tile. */
  final int[] objectEdges;
  int objectCount;
  int edgeMask;
  TilePaint sceneTilePaint;
  SceneTileModelImpl sceneTileModel;

  MapTile bridge;
  int flags;
  int tileFlags;

  boolean dirty;

  int counter2;

  int cullFlags;

  boolean visible;
  boolean draw;
  /** Whether the tile pass draws the game objects standing on it (it has any). */
  boolean drawEntities;

  int bridgeIndex;

  int pendingCount = 0;

  int hitCount = 0;

  MapTile(int plane, int x, int y)
  {
    objectEdges = new int[20];

    try {
      this.x = x;
      this.y = y;
      this.plane = plane;
      // Render level starts at the plane but is a separate field that can be reassigned.
      this.renderLevel = plane;


    } catch (RuntimeException e) {
      // Rethrows with the constructor arguments attached for context.
      throw ErrorReporter.wrap(e, "bj.<init>(" + plane + ',' + x + ',' + y + ')');
    }
  }

  public static void clearStatics(int unused)
  {
    try {


      // After this call these statics stay null until reassigned.
      nodeCache = null;
      colorTable = null;
      loadingText = null;


    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "bj.A(" + unused + ')');
    }
  }

  static int counter = 0;

  static AdvancedMemoryCache nodeCache = new AdvancedMemoryCache(32);
  static String loadingText = "Please wait...";
  static int sentinel = -1;
  static short[] colorTable = new short[]{
          (short) -4160,
          (short) -4163,
          (short) -8256,
          (short) -8259,
          (short) 22461
  };


  /**
   * Returns the key of the ground object on the given scene tile, or 0 if there is none
   * or the coordinates are out of range.
   */
  static long groundObjectKey(int plane, int x, int y) {
    MapTile tile;
    try {
      // Any exception from the lookup, such as an out-of-range index or a missing scene, turns
      // into 0, so callers may pass unchecked coordinates.
      tile = Client.topLevelWorldView.scene.tiles[plane][x][y];
    } catch (Exception e) {
      return 0L;
    }

    // A missing tile and a tile without a ground object also give 0, so 0 never tells these cases
    // apart.
    return tile != null && tile.groundObject != null ? tile.groundObject.hash : 0L;
  }

  public DecorativeObjectEntry decorativeObjectImpl() {
    return this.decorativeObject;
  }

  @Override
  public GameObject[] getGameObjects() {

    // The live array is returned, not a copy; empty slots of the 20 are null.
    return gameObjects;

  }

  public SceneItemLayer itemLayerImpl() {
    return this.itemLayer;
  }

  public GroundObjectImpl groundObjectImpl() {
    return this.groundObject;
  }


  @Override
  public WallObject getWallObject() {
    return wallObject;
  }

  @Override
  public void setSceneTilePaint(SceneTilePaint paint)
  {
    // Throws ClassCastException unless the paint is a TilePaint.
    this.sceneTilePaint = (TilePaint) paint;
  }

  @Override
  public SceneTilePaint getSceneTilePaint() {

    return sceneTilePaint;

  }

  @Override
  public void setSceneTileModel(SceneTileModel model) {
    // Throws ClassCastException unless the model is a SceneTileModelImpl.
    sceneTileModel = (SceneTileModelImpl) model;
  }

  @Override
  public SceneTileModel getSceneTileModel() {
    return sceneTileModel;
  }


  @Override
  public WorldPoint getWorldLocation() {
    int x = Client.getInstance().getBaseX();
    int y = Client.getInstance().getBaseY();
    // Scene coordinates are offsets from the loaded base, so base 3200,3200 and tile 10,5 give
    // world 3210,3205.
    return new WorldPoint(x + this.x, y + this.y, this.getPlane());
  }

  @Override
  public Point getSceneLocation() {
    return new Point(x, y);
  }

  @Override
  public LocalPoint getLocalLocation() {

    return LocalPoint.fromScene(x, y);

  }

  @Override
  public int getPlane() {

    return plane;

  }

  @Override
  public int getRenderLevel() {

    return renderLevel;

  }

  @Override
  public List<TileItem> getGroundItems() {
    List<TileItem> result = new ArrayList<>();
    // The tile's items are the pile the top-level view keeps for it (WorldView.groundItems), walked
    // by its links so that the queue's own cursor is left alone.
    NodeQueue pile = Client.topLevelWorldView.groundItems[plane][x][y];
    if (pile != null) {
      for (Node2 node = pile.head.next; node != pile.head; node = node.next) {
        result.add(((ItemNode) node).item);
      }
    }

    return result;
  }

  @Override
  public Tile getBridge() {
    return bridge;
  }

  @Override
  public GroundObject getGroundObject() {
    return this
            .groundObjectImpl();
  }

  @Override
  public net.runelite.api.ItemLayer getItemLayer() {

    return this
            .itemLayerImpl();
  }

  @Override
  public DecorativeObject getDecorativeObject() {
    return this
            .decorativeObjectImpl();
  }


}
