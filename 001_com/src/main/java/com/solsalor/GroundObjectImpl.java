/*
 * Holds a ground object's scene state (local coordinates, plane, height, hash, renderable) and
 * answers GroundObject queries by passing that state through the client's Perspective helpers; the
 * object id and its varbit and varp come from the hash. The static floodRegion fills a rectangle
 * of a SceneTiles plane. It marks the rectangle's cells in SampleRecorder.regionData, seeds each
 * cell from the plane below, then copies values into the rectangle's left column, bottom row and
 * corner from neighbouring cells outside it. The static reset sets the shared static strings and
 * archive to null.
 */
package com.solsalor;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import net.runelite.api.GroundObject;
import net.runelite.api.InventoryID;
import net.runelite.api.Model;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.Renderable;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.model.Jarvis;

final class GroundObjectImpl implements GroundObject {
   static float scale;
   static Archive bufferHolder;
   /**
    * Static, so shared by all instances; reset sets these and bufferHolder to null.
    */
   static String updateStatus = "Checking for updates - ";
   static String formatArg = "%1";
   AbstractRenderer renderable;
   int localX;
   int z;
   int plane;
   long hash;
   long createdAt;
   long tag;
   boolean shaded;
   boolean active = false;
   int localY;
   int flag = 0;

   /**
    * Each loop checks every cell against getSizeX and getSizeY, so a rectangle hanging off the
    * scene edge only touches its in-range cells. Any RuntimeException is passed to
    * ErrorReporter.wrap with the arguments, and the result is thrown.
    */
   static void floodRegion(int plane, byte dummy, int y0, int x0, int height, int width, SceneTiles sceneTiles) {
      try {
         // Both bounds are inclusive, covering (width+1) by (height+1) cells: x0=2 with width=2
         // marks x 2, 3 and 4.
         for(int y = y0; height + y0 >= y; ++y) {
            for(int x = x0; width + x0 >= x; ++x) {
               if(-1 >= ~x && sceneTiles.getSizeX() > x && -1 >= ~y && sceneTiles.getSizeY() > y) {
                  SampleRecorder.regionData[plane][x][y] = 127;
               }
            }
         }

         // These bounds are exclusive, so x0=2 with width=2 seeds only x 2 and 3. Plane 0 gets 0,
         // and higher planes copy the value beneath.
         for(int y = y0; height + y0 > y; ++y) {
            for(int x = x0; ~(x0 + width) < ~x; ++x) {
               if(~x <= -1 && ~x > -(sceneTiles.getSizeX() + 1) && ~y <= -1 && y < sceneTiles.getSizeY()) {
                  sceneTiles.setTile(plane, x, y, plane <= 0?0:sceneTiles.tileValues[plane - 1][x][y]);
               }
            }
         }

         // Runs only when x0 > 0, so column x0-1 exists. It copies rows y0+1 through y0+height-1
         // from the left neighbour and leaves row y0 to the corner step.
         if(0 < x0 && ~x0 > -(sceneTiles.getSizeX() + 1)) {
            for(int y = 1 + y0; ~(y0 + height) < ~y; ++y) {
               if(-1 >= ~y && y < sceneTiles.getSizeY()) {
                  sceneTiles.setTile(plane, x0, y, sceneTiles.tileValues[plane][x0 - 1][y]);
               }
            }
         }

         // ~y0 < -1 means y0 > 0. The bottom row copies from row y0-1 for x from x0+1 through
         // x0+width-1.
         if(~y0 < -1 && ~y0 > -(sceneTiles.getSizeY() + 1)) {
            for(int x = x0 + 1; ~(x0 + width) < ~x; ++x) {
               if(x >= 0 && sceneTiles.getSizeX() > x) {
                  sceneTiles.setTile(plane, x, y0, sceneTiles.tileValues[plane][x][y0 - 1]);
               }
            }
         }

         // The corner cell (x0,y0) takes its value from at most one neighbour, trying left, then
         // lower, then diagonal, and the first match wins.
         if(x0 >= 0 && y0 >= 0 && x0 < sceneTiles.getSizeX() && ~y0 > -(sceneTiles.getSizeY() + 1)) {
            // Above plane 0, a neighbour is copied when it differs from the cell under it on the
            // plane below.
            if(plane != 0) {
               if(~x0 < -1 && sceneTiles.tileValues[-1 + plane][x0 - 1][y0] != sceneTiles.tileValues[plane][-1 + x0][y0]) {
                  sceneTiles.setTile(plane, x0, y0, sceneTiles.tileValues[plane][-1 + x0][y0]);
               } else if(0 < y0 && ~sceneTiles.tileValues[plane][x0][-1 + y0] != ~sceneTiles.tileValues[-1 + plane][x0][y0 - 1]) {
                  sceneTiles.setTile(plane, x0, y0, sceneTiles.tileValues[plane][x0][y0 - 1]);
               } else if(-1 > ~x0 && -1 > ~y0 && ~sceneTiles.tileValues[plane][-1 + x0][y0 - 1] != ~sceneTiles.tileValues[plane - 1][-1 + x0][y0 - 1]) {
                  sceneTiles.setTile(plane, x0, y0, sceneTiles.tileValues[plane][-1 + x0][y0 - 1]);
               }
            } else if(0 < x0 && 0 != sceneTiles.tileValues[plane][x0 - 1][y0]) {
               sceneTiles.setTile(plane, x0, y0, sceneTiles.tileValues[plane][x0 - 1][y0]);
            } else if(-1 > ~y0 && ~sceneTiles.tileValues[plane][x0][y0 - 1] != -1) {
               sceneTiles.setTile(plane, x0, y0, sceneTiles.tileValues[plane][x0][y0 - 1]);
            } else if(x0 > 0 && 0 < y0 && sceneTiles.tileValues[plane][x0 - 1][y0 - 1] != 0) {
               sceneTiles.setTile(plane, x0, y0, sceneTiles.tileValues[plane][x0 - 1][y0 - 1]);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bm.B(" + plane + "," + dummy + "," + y0 + "," + x0 + "," + height + "," + width + ')');
      }
   }

   public static void reset(byte check) {
      try {
         updateStatus = null;
         formatArg = null;
         bufferHolder = null;
         // When (2 - check) / 50 is zero, as for check 2, this division throws
         // ArithmeticException, which the catch wraps.
         int dummy = -93 / ((2 - check) / 50);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bm.A(" + check + ')');
      }
   }

   public Renderable getRenderable() {
      // UnlitModel renderables are never exposed.
      return this.renderable instanceof UnlitModel?null :this.renderable;
   }

   /**
    * Returns null when there is no renderable or model. Otherwise it projects every model vertex
    * to canvas at the object's local point and at the tile height on the client's current plane,
    * then returns the convex hull of the projected points.
    */
   public Shape getConvexHull() {
      if(this.renderable == null) {
         return null;
      } else {
         Model model = this.renderable.getModel();
         if(model == null) {
            return null;
         } else {
            int[] xPoints = new int[model.getVerticesCount()];
            int[] yPoints = new int[model.getVerticesCount()];
            net.runelite.api.Client instance = Client.getInstance();
            LocalPoint localLocation = this.getLocalLocation();
            int x = localLocation.getX();
            int y = localLocation.getY();
            int tileHeight=Perspective.getTileHeight(instance, localLocation, instance.getPlane());
            Perspective.modelToCanvas(instance, model.getVerticesCount(), x, y, tileHeight, 0, model.getVerticesX(), model.getVerticesZ(), model.getVerticesY(), xPoints, yPoints);
            return Jarvis.convexHull(xPoints, yPoints);
         }
      }
   }

   public int getVarbit() {
      // Both come from the definition looked up by the id decoded from the hash.
      return ObjectDefinition.getDefinition(this.getId()).varbitId;
   }

   public int getVarp() {
      return ObjectDefinition.getDefinition(this.getId()).varpId;
   }

   public int getConfig() {
      return this.flag;
   }

   public long getHash() {
      return this.hash;
   }

   public int getX() {
      return this.localX;
   }

   public int getY() {
      return this.localY;
   }

   public int getPlane() {
      return this.plane;
   }

   /**
    * Every instance reports the client's top-level world view, and getWorldView delegates here.
    */
   public WorldView worldView() {
      return Client.topLevelWorldView;
   }

   public int getId() {
      return ObjectHash.idFromHash(this.getHash());
   }

   public int getZ() {
      return this.z;
   }

   public WorldPoint getWorldLocation() {
      int baseX = Client.getInstance().getBaseX();
      int baseY = Client.getInstance().getBaseY();
      // Shifting by 7 divides local units by 128: localX 640 with baseX 3200 gives world x 3205.
      return new WorldPoint(baseX+(this.getX() >> 7), baseY+(this.getY() >> 7), this.getPlane());
   }

   public LocalPoint getLocalLocation() {
      return new LocalPoint(this.getX(), this.getY());
   }

   public Point getCanvasLocation() {
      return Perspective.localToCanvas(Client.getInstance(), this.getLocalLocation(), this.getPlane(),0);
   }

   public Point getCanvasLocation(int i) {
      return Perspective.localToCanvas(Client.getInstance(), this.getLocalLocation(), this.getPlane(),i);
   }

   public Polygon getCanvasTilePoly() {
      return Perspective.getCanvasTilePoly(Client.getInstance(), this.getLocalLocation());
   }

   public Point getCanvasTextLocation(Graphics2D graphics2D, String s, int i) {
      return Perspective.getCanvasTextLocation(Client.getInstance(), graphics2D, this.getLocalLocation(), s, i);
   }

   public Point getMinimapLocation() {
      return Perspective.localToMinimap(Client.getInstance(), this.getLocalLocation());
   }

   public Shape getClickbox() {
      // Only a renderable that is itself a Model yields a clickbox; any other renderable gives
      // null.
      if(this.renderable instanceof Model) {
         Model model = (Model)this.renderable;
         return Perspective.getClickbox(Client.getInstance(), this.worldView(), model, 0, this.getX(), this.getY(), this.getZ());
      } else {
         return null;
      }
   }
   @Override
   public net.runelite.api.WorldView getWorldView() {
      return worldView();
   }
}
