package com.solsalor;

/**
 * The walls and map scenes of a scene tile, drawn into the minimap image (Minimap.buildScene's second
 * pass, with the image set as the drawing target). A tile is 4 x 4 pixels of the 512-wide image, tile
 * (x, y) of the 104-tile scene window at pixel (48 + 4x, 48 + 4(103 - y)), north up.
 *
 * <p>Three things of the tile are drawn, as the loc placer put them (SceneRasterizer: a placed loc's
 * config is its type | rotation << 6, its tag says whether it can be interacted with):
 * <ul>
 *   <li>its wall: a loc whose definition names a map scene (ObjectDefinition.ambientSoundRadiusMin,
 *   opcode 68, the index the world map draws the map scenes by too) is drawn as that map scene sprite,
 *   centred on the loc's size; else a straight wall (type 0) is a 4-pixel line on its side (rotation
 *   0 west, 1 north, 2 east, 3 south), a corner (type 2) that line and the next side's, a wall corner
 *   post (type 3) the one corner pixel of its side;</li>
 *   <li>the game object that starts on the tile: its map scene, or for a diagonal wall (type 9) the
 *   tile's diagonal (rotation 0 and 2 south-west to north-east, 1 and 3 north-west to south-east);</li>
 *   <li>its floor decoration: its map scene.</li>
 * </ul>
 * Lines are drawn in wallColor, or doorColor for a loc that can be interacted with (a door).
 */
final class WallPainter {

    private WallPainter() {
    }

    static void drawWalls(int plane, int sceneX, int sceneY, int wallColor, int doorColor) {
        PixelSprite image = Minimap.sprite;
        MapTile tile = Client.topLevelWorldView.scene.tiles[plane][sceneX][sceneY];
        if (image == null || tile == null) {
            return;
        }
        int x = sceneX - Client.getSceneOffset();
        int y = sceneY - Client.getSceneOffset();
        int[] pixels = image.pixels;
        int offset = 24624 + x * 4 + (103 - y) * 2048;

        WallObjectImpl wall = tile.wallObject;
        if (wall != null) {
            ObjectDefinition def = ObjectDefinition.getDefinition(ObjectHash.idFromHash(wall.hash));
            if (!drawMapScene(def, x, y)) {
                int color = interactive(wall.hash) ? doorColor : wallColor;
                int type = wall.flag & 0x1f;
                int rotation = wall.flag >> 6 & 3;
                if (type == 0 || type == 2) {
                    drawSide(pixels, offset, rotation, color);
                    if (type == 2) {
                        drawSide(pixels, offset, rotation + 1 & 3, color);
                    }
                } else if (type == 3) {
                    // The corner post stands at the corner that starts the rotation's side.
                    pixels[offset + CORNERS[rotation]] = color;
                }
            }
        }

        for (int index = 0; index < tile.objectCount; index++) {
            GameObjectImpl object = tile.gameObjects[index];
            if (object == null || ObjectHash.typeOf(object.hash) != 2 || object.minX != sceneX || object.minY != sceneY) {
                continue;
            }
            ObjectDefinition def = ObjectDefinition.getDefinition(ObjectHash.idFromHash(object.hash));
            if (!drawMapScene(def, x, y) && (object.flag & 0x1f) == 9) {
                int color = interactive(object.hash) ? doorColor : wallColor;
                if ((object.flag >> 6 & 1) == 0) {
                    for (int step = 0; step < 4; step++) {
                        pixels[offset + (3 - step) * 512 + step] = color;
                    }
                } else {
                    for (int step = 0; step < 4; step++) {
                        pixels[offset + step * 512 + step] = color;
                    }
                }
            }
            break;
        }

        GroundObjectImpl floor = tile.groundObject;
        if (floor != null) {
            drawMapScene(ObjectDefinition.getDefinition(ObjectHash.idFromHash(floor.hash)), x, y);
        }
    }

    /** Pixel offsets in a tile of the corner each rotation's side starts at: north-west, north-east, south-east, south-west. */
    private static final int[] CORNERS = {0, 3, 3 + 3 * 512, 3 * 512};

    /** Draws one side of the tile: 0 west, 1 north, 2 east, 3 south. */
    private static void drawSide(int[] pixels, int offset, int side, int color) {
        for (int step = 0; step < 4; step++) {
            switch (side) {
                case 0:
                    pixels[offset + step * 512] = color;
                    break;
                case 1:
                    pixels[offset + step] = color;
                    break;
                case 2:
                    pixels[offset + step * 512 + 3] = color;
                    break;
                default:
                    pixels[offset + 3 * 512 + step] = color;
                    break;
            }
        }
    }

    /** A loc's tag without the not-interactive bit (ObjectHash): one that can be interacted with. */
    private static boolean interactive(long tag) {
        return (tag & 1L << 19) == 0;
    }

    /**
     * Draws the definition's map scene over the loc's tiles, its south-west tile (x, y); false where it
     * has none or the map scene sprites are not loaded.
     */
    private static boolean drawMapScene(ObjectDefinition def, int x, int y) {
        int scene = def == null ? -1 : def.ambientSoundRadiusMin;
        AbstractSprite[] sprites = MinimapRenderer.mapScenes;
        if (scene < 0 || sprites == null || scene >= sprites.length || sprites[scene] == null) {
            return false;
        }
        AbstractSprite sprite = sprites[scene];
        int dx = (def.sizeX * 4 - sprite.width) / 2;
        int dy = (def.sizeY * 4 - sprite.height) / 2;
        sprite.draw(48 + x * 4 + dx, 48 + (104 - y - def.sizeY) * 4 + dy);
        return true;
    }
}
