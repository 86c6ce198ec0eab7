/*
 * Wraps a wall-decoration scene entry as a RuneLite DecorativeObject, storing its local-unit
 * position, plane, tile height, two renderers and offsets in package-visible fields. Each location
 * method builds a LocalPoint from x and y and hands it, with the shared client instance, to
 * Perspective for canvas, tile, text or minimap placement. The hull and clickbox methods project
 * the models of the two renderers. The id is read out of the stored hash, and varbit and varp come
 * from the ObjectDefinition for that id.
 */
package com.solsalor;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import net.runelite.api.DecorativeObject;
import net.runelite.api.Model;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.Renderable;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.geometry.Shapes;
import net.runelite.api.model.Jarvis;

final class DecorativeObjectEntry implements DecorativeObject {
   static String colorTag = "<col=00ff00>";
   static int counter = 0;
   int slot;
   long hash = 0L;
   int x;
   int y;
   int plane;
   int orientation;
   int tileHeight;
   AbstractRenderer renderable;
   AbstractRenderer renderable2;
   int xOffset;
   int yOffset;
   int flag = 0;
   long extraHash = 0L;

   public static void reset(byte check) {
      try {
         byte expected = 112;
         if (check != expected) {
            reset((byte)-42);
         }

         DecorativeObjectEntry.colorTag = null;
      } catch (RuntimeException e) {
         // Errors are rethrown through ErrorReporter with a label that carries the argument value.
         throw ErrorReporter.wrap(e, "df.A(" + check + ")");
      }
   }

   @Override
   public Shape getConvexHull() {
      if (this.renderable == null) {
         return null;
      } else {
         Model model = this.renderable.getModel();
         if (model == null) {
            return null;
         } else {
            // These arrays receive the projected screen coordinates, one entry per model vertex.
            int[] xs = new int[model.getVerticesCount()];
            int[] ys = new int[model.getVerticesCount()];
            net.runelite.api.Client client = Client.getInstance();
            LocalPoint localLocation = this.getLocalLocation();
            int localX = localLocation.getX();
            int localY = localLocation.getY();
            // The ground height comes from the client's current plane, not from this object's
            // stored plane.
            int height = Perspective.getTileHeight(client, localLocation, client.getPlane());
            // Z vertices go in the second coordinate slot and Y vertices in the third, so the
            // model's vertical axis is projected as height; rotation 0 projects the vertices
            // unrotated.
            Perspective.modelToCanvas(client, model.getVerticesCount(), localX, localY, height, 0, model.getVerticesX(), model.getVerticesZ(), model.getVerticesY(), xs, ys);
            // The screen outline is the convex hull of the projected vertex points.
            return Jarvis.convexHull(xs, ys);
         }
      }
   }

   @Override
   public Shape getConvexHull2() {
      if (this.renderable2 == null) {
         return null;
      } else {
         Model model = this.renderable2.getModel();
         if (model == null) {
            return null;
         } else {
            // Projects the second renderer's model the same way getConvexHull projects the first
            // one.
            int[] xs = new int[model.getVerticesCount()];
            int[] ys = new int[model.getVerticesCount()];
            net.runelite.api.Client client = Client.getInstance();
            LocalPoint localLocation = this.getLocalLocation();
            int localX = localLocation.getX();
            int localY = localLocation.getY();
            int height = Perspective.getTileHeight(client, localLocation, client.getPlane());
            Perspective.modelToCanvas(client, model.getVerticesCount(), localX, localY, height, 0, model.getVerticesX(), model.getVerticesZ(), model.getVerticesY(), xs, ys);
            return Jarvis.convexHull(xs, ys);
         }
      }
   }

   @Override
   public Renderable getRenderable() {
      // UnlitModel renderers are reported as absent, so callers get null even when the field is set.
      return (Renderable)(this.renderable instanceof UnlitModel ? null : this.renderable);
   }

   @Override
   public Renderable getRenderable2() {
      // As with getRenderable, an UnlitModel in the second slot is reported as null.
      return (Renderable)(this.renderable2 instanceof UnlitModel ? null : this.renderable2);
   }

   @Override
   public int getVarbit() {
      ObjectDefinition definition = ObjectDefinition.getDefinition(this.getId());
      // Returns -1 when no definition is found for this object's id.
      return definition != null ? definition.varbitId : -1;
   }

   @Override
   public int getVarp() {
      ObjectDefinition definition = ObjectDefinition.getDefinition(this.getId());
      // Returns -1 when no definition is found for this object's id.
      return definition != null ? definition.varpId : -1;
   }

   @Override
   public int getXOffset() {
      return this.xOffset;
   }

   @Override
   public int getYOffset() {
      return this.yOffset;
   }

   @Override
   public int getConfig() {
      return this.flag;
   }

   @Override
   public long getHash() {
      return this.hash;
   }

   @Override
   public int getX() {
      return this.x;
   }

   @Override
   public int getY() {
      return this.y;
   }

   @Override
   public int getZ() {
      // The stored tile height is reported as the Z coordinate and serves as the height for
      // clickbox projection.
      return this.tileHeight;
   }

   @Override
   public int getPlane() {
      return this.plane;
   }

   public WorldView worldView() {
      return Client.topLevelWorldView;
   }

   @Override
   public int getId() {
      // The object id is not kept as its own field; it is extracted from the stored hash on every
      // call.
      return ObjectHash.idFromHash(this.getHash());
   }

   @Override
   public WorldPoint getWorldLocation() {
      int baseX = Client.getInstance().getBaseX();
      int baseY = Client.getInstance().getBaseY();
      // Local units are shifted right by 7, so each tile spans 128 units. For example, x = 640
      // gives tile 5, and with baseX 3200 the world X is 3205.
      return new WorldPoint(baseX + (this.getX() >> 7), baseY + (this.getY() >> 7), this.getPlane());
   }

   @Override
   public LocalPoint getLocalLocation() {
      // x and y are used directly as local coordinates, so they must already be in local units
      // rather than tiles.
      return new LocalPoint(this.getX(), this.getY());
   }

   @Override
   public Point getCanvasLocation() {
      return Perspective.localToCanvas(Client.getInstance(), this.getLocalLocation(), this.getPlane(), 0);
   }

   @Override
   public Point getCanvasLocation(int zOffset) {
      return Perspective.localToCanvas(Client.getInstance(), this.getLocalLocation(), this.getPlane(), zOffset);
   }

   @Override
   public Polygon getCanvasTilePoly() {
      return Perspective.getCanvasTilePoly(Client.getInstance(), this.getLocalLocation());
   }

   @Override
   public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
      return Perspective.getCanvasTextLocation(Client.getInstance(), graphics, this.getLocalLocation(), text, zOffset);
   }

   @Override
   public Point getMinimapLocation() {
      return Perspective.localToMinimap(Client.getInstance(), this.getLocalLocation());
   }

   @Override
   public Shape getClickbox() {
      // A clickbox comes only from renderers that are Model instances; any other renderer type
      // adds nothing.
      Shape clickbox = null;
      Shape clickbox2 = null;
      if (this.renderable instanceof Model) {
         clickbox = Perspective.getClickbox(Client.getInstance(), this.worldView(), (Model)this.renderable, 0, this.getX(), this.getY(), this.getZ());
      }

      if (this.renderable2 instanceof Model) {
         clickbox2 = Perspective.getClickbox(Client.getInstance(), this.worldView(), (Model)this.renderable2, 0, this.getX(), this.getY(), this.getZ());
      }

      // Returns the union of both clickboxes when both exist, whichever one exists when there is
      // only one, and null when there is none.
      if (clickbox != null || clickbox2 != null) {
         if (clickbox != null && clickbox2 != null) {
            return new Shapes<>(clickbox, clickbox2);
         } else if (clickbox != null) {
            return clickbox;
         } else {
            return clickbox2;
         }
      } else {
         return null;
      }
   }

   @Override
   public net.runelite.api.WorldView getWorldView() {
      // Always the static top-level world view, whatever scene this entry belongs to.
      return this.worldView();
   }
}
