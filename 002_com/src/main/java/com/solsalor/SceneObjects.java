package com.solsalor;

import net.runelite.api.events.GameObjectChanged;
import net.runelite.api.events.GameObjectSpawned;

final class SceneObjects {

    static Coordinate origin = new Coordinate(0, 0);

    static AdvancedMemoryCache cache = new AdvancedMemoryCache(128);

    static MenuTarget target = null;
    static String highlightTag = "<col=ffff00>";
    static MenuOption[] optionBuffer;
    static String arrowTag = " -> <col=ffffff>";
    static int menuIndex = 0;

    static String walkHere = "Walk here";

    // Converts an RGB colour into the packed 16-bit HSL format (6 bits hue, 3 bits saturation, 7 bits lightness).
    static int packHsl(int defaultHue, int rgb) {
        int sat;
        int lum;
        int hue;
        try {
            // Channels are divided by 256, not 255, so white gives l = 255/256 and lum is at most
            // 255.
            double r = (0xff & rgb >> 16) / 256.0;
            double g = (0xff & rgb >> 8) / 256.0;
            double hueFraction = 0.0;
            double b = (0xff & rgb) / 256.0;
            double min = r;
            // For a grey input (min == max) this value is kept as the saturation, so it is scaled
            // by 256 and clamped like a computed one.
            double sat0 = defaultHue;
            double max = r;
            if (r > g) {
                min = g;
            }
            if (b < min) {
                min = b;
            }
            if (g > r) {
                max = g;
            }
            if (b > max) {
                max = b;
            }
            double l = (min + max) / 2.0;
            if (min != max) {
                if (0.5 > l) {
                    sat0 = (-min + max) / (min + max);
                }
                if (l >= 0.5) {
                    sat0 = (-min + max) / (2.0 - max - min);
                }
                if (max == r) {
                    hueFraction = (g - b) / (-min + max);
                } else if (g == max) {
                    hueFraction = 2.0 + (-r + b) / (max - min);
                } else if (max == b) {
                    hueFraction = 4.0 + (-g + r) / (-min + max);
                }
            }
            sat = (int) (sat0 * 256.0);
            lum = (int) (256.0 * l);
            double h = hueFraction / 6.0;
            if (0 > lum) {
                lum = 0;
            } else if (~lum < -256) {
                lum = 255;
            }
            hue = (int) (h * 256.0);
            // ~sat <= -1 means sat >= 0; negative values become 0.
            if (~sat <= -1) {
                if (sat > 255) {
                    sat = 255;
                }
            } else {
                sat = 0;
            }
            // Very bright colours lose saturation in steps
            if (-244 <= ~lum) {
                if (~lum >= -218) {
                    if (-193 > ~lum) {
                        sat >>= 2;
                    } else if (~lum < -180) {
                        sat >>= 1;
                    }
                } else {
                    sat >>= 3;
                }
            } else {
                sat >>= 4;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ib.A(" + defaultHue + "," + rgb + ")");
        }
        // Example: pure red 0xff0000 gives hue 0, sat 255 and lum 127, which pack to (7 << 7) + 63
        // = 959.
        return (hue >> 2 << 10) + (sat >> 5 << 7) + (lum >> 1);
    }

    public static void clearStatics(int key) {
        try {
            if (key != 30351) {
                // Any key other than 30351 first inserts an object before the fields are cleared.
                addObject(-73, -127, -26, 43, 67, 125, 38, 80, null, -92, true, 27L, 0L, 0);
            }
            // Afterwards every field cleared here is null, so later calls that read them fail.
            walkHere = null;
            arrowTag = null;
            target = null;
            Client.menuCache = null;
            highlightTag = null;
            cache = null;
            optionBuffer = null;
            origin = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ib.B(" + key + ")");
        }
    }

    static void clearCaches(int key) {
        try {
            MouseInput.cachedInts = null;
            TextureStore.textures = null;
            FontCache.cache = null;
            AdvancedMemoryCache.entries = null;
            DialogChatBuilder.overlayRotations = null;
            SampleRecorder.regionData = null;
            ModelStore.models = null;
            SoundStore.sounds = null;
            SpriteStore.sprites = null;
            MapStore.regions = null;
            AnimationStore.frames = null;
        } catch (RuntimeException e) {
            // The key only appears in the error context.
            throw ErrorReporter.wrap(e, "ib.D(" + key + ")");
        }
    }

    static boolean addObject(int plane, int x, int y, int sizeX, int sizeY, int worldX, int worldY, int zOffset, ColorMath entity, int orientation, boolean addToList, long hash, long extra, int flag) {
        // With RuneLite enabled, a false draw callback keeps the object out of the scene.
        boolean drawn = !(Client.runeliteEnabled && !Client.getInstance().getCallbacks().draw(entity, false));
        if (!drawn) {
            // worldX >> 7 divides by 128, e.g. worldX 640 gives index 5.
            RenderMasks.regionFlags[worldX >> 7][worldY >> 7] = -1;
        }
        return drawn && insertObject(plane, x, y, sizeX, sizeY, worldX, worldY, zOffset, entity, orientation, addToList, hash, extra, flag);
    }

    static boolean insertObject(int plane, int x, int y, int sizeX, int sizeY, int worldX, int worldY, int zOffset, ColorMath entity, int orientation, boolean addToList, long hash, long extra, int flag) {
        int markerFlag = ErrorReporter.clientMode == ClientMode.MARKING ? 1 : 0;

        int markValue = 0;
        // Every covered tile must lie inside the scene and have room for another object
        for (int tileX = x; tileX < x + sizeX; tileX++) {
            for (int tileY = y; tileY < y + sizeY; tileY++) {
                if (tileX < 0 || tileY < 0 || tileX >= SceneBounds.width || tileY >= SceneRows.height) {
                    return false;
                }
                MapTile object = SceneGraph.tiles[plane][tileX][tileY];
                if (object != null && (object.objectCount >= 15)) {
                    return false;
                }
            }
        }

        GameObjectImpl sceneObject = new GameObjectImpl();
        sceneObject.hash = hash;
        sceneObject.extraData = extra;
        sceneObject.flag = flag;
        sceneObject.plane = plane;
        sceneObject.worldX = worldX;
        sceneObject.worldY = worldY;
        sceneObject.z = zOffset;
        sceneObject.renderable = entity;
        sceneObject.orientation = orientation;
        sceneObject.minX = x;
        sceneObject.minY = y;
        sceneObject.maxX = x + sizeX - 1;
        sceneObject.maxY = y + sizeY - 1;
        sceneObject.ambient = ObjectDefinition.getDefinition(sceneObject.getId()).ambientSoundChance == 1;
        // An id matching a static or registered object at the same world location posts no spawn
        // or change events.
        if (sceneObject.getId() < Client.staticObjects.length && Client.staticObjects[sceneObject.getId()] != null && Client.staticObjects[sceneObject.getId()].getWorldLocation().equals(sceneObject.getWorldLocation())) {
            sceneObject.postEvents = false;
        } else if (sceneObject.getId() < ObjectRegistry.objects.length
                && ObjectRegistry.objects[sceneObject.getId()] != null && ObjectRegistry.objects[sceneObject.getId()].getWorldLocation().equals(sceneObject.getWorldLocation())) {
            sceneObject.postEvents = false;
        }

        for (int tileX = x; tileX < x + sizeX; tileX++) {
            for (int tileY = y; tileY < y + sizeY; tileY++) {

                // Marks which sides of this tile the object continues onto
                int flagBits = 0;

                // Bits: 1 lower x, 4 higher x, 8 lower y, 2 higher y. A 2x2 object at (10,10)
                // gives tile (10,10) 6 and tile (11,11) 9; a 1x1 object gives 0.
                if (tileX > x) {
                    flagBits++;
                }
                if (tileX < x + sizeX - 1) {
                    flagBits += 4;
                }
                if (tileY > y) {
                    flagBits += 8;
                }
                if (tileY < y + sizeY - 1) {
                    flagBits += 2;
                }

                // Tiles are created on this plane and every lower plane, so the lookup below is
                // never null.
                for (int level = plane; level >= 0; level--) {
                    if (SceneGraph.tiles[level][tileX][tileY] == null) {
                        SceneGraph.putTile(level, tileX, tileY, new MapTile(level, tileX, tileY));
                    }
                }

                MapTile tile = SceneGraph.tiles[plane][tileX][tileY];

                // The slot being written may still hold an earlier object; if so a change event is
                // posted instead of a spawn.
                GameObjectImpl previous = tile.gameObjects[tile.objectCount];
                tile.gameObjects[tile.objectCount] = sceneObject;
                tile.objectEdges[tile.objectCount] = flagBits;
                tile.edgeMask |= flagBits;
                tile.objectCount++;

                // Covered tiles are visited x outer, y inner, so the last nonzero marker met in
                // that order is the one spread.
                if (markerFlag != 0 && TileMarkers.values[tileX][tileY] != 0) {
                    markValue = TileMarkers.values[tileX][tileY];
                }

                // Events go out once per covered tile, so a multi-tile object posts several.
                boolean isNormalObject = sceneObject.renderable != null
                        && !(sceneObject.renderable instanceof Npc)
                        && !(sceneObject.renderable instanceof Player)
                        && !(sceneObject.renderable instanceof DecorationEntry);

                if (isNormalObject) {
                    if (previous == null && sceneObject.postEvents && sceneObject.hash != -1L) {
                        GameObjectSpawned spawned = new GameObjectSpawned();
                        spawned.setTile(tile);
                        spawned.setGameObject(sceneObject);
                        Client.getInstance().getCallbacks().post(spawned);
                    } else if (sceneObject.postEvents && sceneObject.hash != -1L) {
                        GameObjectChanged changed = new GameObjectChanged();
                        changed.setTile(tile);
                        changed.setPrevious(previous);
                        changed.setGameObject(sceneObject);
                        Client.getInstance().getCallbacks().post(changed);
                    }
                }

            }
        }

        // Spread the found marker value to the unmarked tiles the object covers
        if (markerFlag != 0 && markValue != 0) {
            for (int tileX = x; tileX < x + sizeX; tileX++) {
                for (int tileY = y; tileY < y + sizeY; tileY++) {
                    if (TileMarkers.values[tileX][tileY] == 0) {
                        TileMarkers.values[tileX][tileY] = markValue;
                    }
                }
            }
        }

        if (addToList) {
            // The count is advanced only here, when the caller asks for the object to be listed.
            DynamicObjects.objects[DynamicObjectCount.count++] = sceneObject;
        }

        return true;
    }

}
