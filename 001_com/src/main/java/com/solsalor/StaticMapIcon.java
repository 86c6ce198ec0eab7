/*
 * Describes a world map icon whose sprite id and label anchor are passed in directly. The
 * constructor also builds the sprite once to record its width and height. Every field is final, so
 * the getters return what was fixed at construction.
 */
package com.solsalor;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

public class StaticMapIcon
    extends MapElementHitTest
    implements WorldMapIcon
{
    final int spriteId;
    final TextBlock anchor;
    final int width;
    final int height;

    StaticMapIcon(TileCoord origin,
                  TileCoord extent,
                  int spriteId, TextBlock anchor) {
        super(origin, extent);
        this.spriteId = spriteId;
        this.anchor = anchor;

        // getSpriteId already returns the given id here, because spriteId is assigned just above.
        // A sprite that cannot be built leaves the icon with zero size.
        AbstractSprite sprite = CachedMapRenderer.getCachedEntry(getSpriteId()).buildMapIcon(false);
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
        // Returns 0, whereas ObjectMapIcon returns 1.
        return 0;
    }

    /**
     * Gets the tile in the game world this icon should be drawn at.
     */
    @Override
    public WorldPoint getCoordinate() {
        // Prefers the second coordinate when it is set, falls back to the first, and otherwise
        // returns null.
        if(first != null && second == null) {
            return new WorldPoint(first.x, first.y, first.plane);
        } else if(second != null) {
            return new WorldPoint(second.x, second.y, second.plane);
        } else {
            return null;
        }
    }
}
