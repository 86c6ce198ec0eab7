/*
 * Adapts a scene decoration to the RuneLite DecorativeObject interface, using its two renderers,
 * its local position, its plane and a packed hash. Position getters feed the Perspective helpers,
 * which project the object onto the canvas or minimap through the live client instance. The
 * model-based methods work only when a renderer is itself a Model. The id comes from the high half
 * of the hash and in turn selects the ObjectDefinition that supplies the varbit and varp.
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

final class SceneDecoration implements DecorativeObject {
    static String colorTag = "<col=00ff00>";
    static int count = 0;
    int uid;
    AbstractRenderer modelA;
    int x;
    int spare;
    int plane;
    int yOffset;
    int y;
    /**
     * The object id is packed into the upper 32 bits; see getId.
     */
    long hash = 0L;
    long hashLow = 0L;
    int flag = 0;
    AbstractRenderer modelB;
    int xOffset;
    int orientation;

    public static void resetColorTag(byte b) {
        try {
            if (b != 112) {
                resetColorTag((byte) -42);
            }

            colorTag = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, (new StringBuilder(10)).append("df.A(").append((int) b).append(")").toString());
        }

    }

    @Override
    public Shape getConvexHull() {
        // Only a renderer that is itself a Model has vertices to project; anything else yields no
        // hull.
        if (!(this.modelB instanceof Model)) {
            return null;
        } else {
            Model model = (Model) this.modelB;
            int[] xs = new int[model.getVerticesCount()];
            int[] ys = new int[model.getVerticesCount()];
            net.runelite.api.Client client = Client.getInstance();
            LocalPoint localLocation = getLocalLocation();
            int localX = localLocation.getX();
            int localY = localLocation.getY();
            int tileHeight = Perspective.getTileHeight(client, localLocation, client.getPlane());
            Perspective.modelToCanvas(client, model.getVerticesCount(), localX, localY, tileHeight, 0, model.getVerticesX(), model.getVerticesZ(), model.getVerticesY(), xs, ys);
            return Jarvis.convexHull(xs, ys);
        }
    }

    @Override
    public Shape getConvexHull2() {
        if (!(this.modelA instanceof Model)) {
            return null;
        } else {
            Model model = (Model) this.modelA;
            int[] xs = new int[model.getVerticesCount()];
            int[] ys = new int[model.getVerticesCount()];
            net.runelite.api.Client client = Client.getInstance();
            LocalPoint localLocation = getLocalLocation();
            int localX = localLocation.getX();
            int localY = localLocation.getY();
            int tileHeight = Perspective.getTileHeight(client, localLocation, client.getPlane());
            Perspective.modelToCanvas(client, model.getVerticesCount(), localX, localY, tileHeight, 0, model.getVerticesX(), model.getVerticesZ(), model.getVerticesY(), xs, ys);
            return Jarvis.convexHull(xs, ys);
        }
    }

    @Override
    public Renderable getRenderable() {
        if (this.modelA instanceof UnlitModel) {
            return null;
        } else {
            return this.modelA instanceof DynamicRenderable ? ((DynamicRenderable) this.modelA).getModel() : this.modelA;
        }
    }

    @Override
    public Renderable getRenderable2() {
        if (this.modelB instanceof UnlitModel) {
            return null;
        } else {
            return this.modelB instanceof DynamicRenderable ? ((DynamicRenderable) this.modelB).getModel() : this.modelB;
        }
    }

    @Override
    public int getVarbit() {
        ObjectDefinition definition = ObjectDefinition.getDefinition(this.getId());
        return definition != null ? definition.varbitId : -1;
    }

    @Override
    public int getVarp() {
        ObjectDefinition definition = ObjectDefinition.getDefinition(this.getId());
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
        return Perspective.getTileHeight(Client.getInstance(), this.getLocalLocation(), this.getPlane());
    }

    @Override
    public int getPlane() {
        return this.plane;
    }

    @Override
    public int getId() {
        return 0x7FFFFFFF & (int) (this.getHash() >>> 32);
    }

    @Override
    public WorldPoint getWorldLocation() {
        int baseX = Client.getInstance().getBaseX();
        int baseY = Client.getInstance().getBaseY();
        return new WorldPoint(baseX + (this.getX() >> 7), baseY + (this.getY() >> 7), this.getPlane());
    }

    @Override
    public LocalPoint getLocalLocation() {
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
        Shape s1 = this.modelA instanceof Model ? Perspective.getClickbox(Client.getInstance(), (Model) this.modelA, 0, this.getX(), this.getY(), this.getZ()) : null;
        Shape s2 = this.modelB instanceof Model ? Perspective.getClickbox(Client.getInstance(), (Model) this.modelB, 0, this.getX(), this.getY(), this.getZ()) : null;
        if (s1 == null && s2 == null) {
            return null;
        } else if (s1 != null && s2 != null) {
            return new Shapes<>(s1, s2);
        } else {
            return s1 != null ? s1 : s2;
        }
    }

}
