package com.solsalor;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

/**
 * A game object standing on one or more scene tiles, from (minX, minY) to (maxX, maxY); every tile
 * it covers holds it. Its position is kept in local units (128 a tile) and its id in the high word
 * of its hash.
 */
final class GameObjectImpl implements GameObject {

    long hash;
    long extraData;
    int flag;
    int plane;
    int worldX;
    int worldY;
    int z;
    AbstractRenderer renderable;
    int orientation;
    int minX;
    int minY;
    int maxX;
    int maxY;
    boolean ambient;
    /** Whether adding or replacing the object posts spawn and change events. */
    boolean postEvents = true;

    int getId() {
        return ObjectHash.idFromHash(hash);
    }

    WorldPoint getWorldLocation() {
        net.runelite.api.Client client = Client.getInstance();
        return new WorldPoint(client.getBaseX() + (worldX >> 7), client.getBaseY() + (worldY >> 7), plane);
    }
}
