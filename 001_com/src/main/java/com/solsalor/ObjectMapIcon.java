/*
 * Describes a world map icon tied to an object. The constructor stores the object id and region,
 * then init looks up the object's map icon sprite id, the region's label for that sprite, and the
 * built sprite's size. The getters then report those stored values, and getCoordinate picks a tile
 * from the inherited coordinates.
 */
package com.solsalor;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

public class ObjectMapIcon
    extends MapElementHitTest
    implements WorldMapIcon
{
    final int objectId;

    final WorldMapRegionImpl iconSource;

    int spriteId;
    TextBlock anchor;

    int width;
    int height;

    ObjectMapIcon(TileCoord origin,
                  TileCoord extent,
                  int objectId, WorldMapRegionImpl iconSource) {
        super(origin, extent);

        this.objectId = objectId;
        this.iconSource = iconSource;

        // init must run after objectId and iconSource are assigned, since it reads both fields.
        init();
    }

    void init() {
        ObjectDefinition def = ObjectDefinition.getDefinition(objectId);
        // spriteId has to be set before the next two lines, which read it directly and through
        // getSpriteId.
        spriteId = def.mapIconId;
        anchor = iconSource.getLabelFor(CachedMapRenderer.getCachedEntry(spriteId));
        AbstractSprite sprite = CachedMapRenderer.getCachedEntry(getSpriteId()).buildMapIcon(false);
        // If no sprite can be built, the icon gets zero width and height.
        if(sprite != null) {
            width = sprite.width;
            height = sprite.height;
        } else {
            width = 0;
            height = 0;
        }
    }






    @Override
    public int getSpriteId()
    {
        return spriteId;
    }

    @Override
    TextBlock getAnchor() {
        return anchor;
    }
    @Override
    int getWidth() {
        return width;
    }
    @Override
    int getHeight() {
        return height;
    }

    @Override
    public int getType() {
        // Returns 1, whereas StaticMapIcon returns 0.
        return 1;
    }

    /**
     * Gets the tile in the game world this icon should be drawn at.
     */
    @Override
    public WorldPoint getCoordinate() {
        // The second coordinate wins whenever it is set. The first is used only when it is the
        // sole one set, and neither being set yields null.
        if(first != null && second == null) {
            return new WorldPoint(first.x, first.y, first.plane);
        } else if(second != null) {
            return new WorldPoint(second.x, second.y, second.plane);
        } else {
            return null;
        }
    }

}
