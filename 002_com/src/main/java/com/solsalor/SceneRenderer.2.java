package com.solsalor;

import net.runelite.api.events.GameObjectDespawned;

final class SceneRenderer {

    /**
     * Clears every static reference. Later calls that read these fields will see null.
     */
    public static void release() {
        currentWidget = null;
        cachePrefix = null;
        offsetTable = null;
    }

    static short[][] offsetTable = {{6554, 115, 10304, 28, 5702, 7756, 5681, 4510, -31835, 22437, 2859, -11339, 16, 5157, 10446, 3658, -27314, -21965, 472, 580, 784, 21966, 28950, -15697, -14002}, {9104, 10275, 7595, 3610, 7975, 8526, 918, -26734, 24466, 10145, -6882, 5027, 1457, 16565, -30545, 25486, 24, 5392, 10429, 3673, -27335, -21957, 192, 687, 412, 21821, 28835, -15460, -14019}, new short[0], new short[0], new short[0]};
    static String cachePrefix = "Cache:";
    static boolean initialized = false;
    static Widget2 currentWidget;

    /**
     * Coordinates are in units of 128 per tile, and size is a half-extent on each side.
     */
    static boolean drawTileBounds(int plane, int x, int y, int z, int size, ChatState renderable, int orientation, long hash, boolean euclidean) {
        // A null renderable counts as success without touching the region.
        if (renderable == null) {
            return true;
        }
        int lft = x - size;
        int bot = y - size;
        int rgt = x + size;
        int top = y + size;
        // Orientation widens the box by one tile toward the side it faces. The windows overlap, so
        // 768 extends both top and left, while 1024 extends only top.
        if (euclidean) {
            if (orientation > 640 && orientation < 1408) {
                top += 128;
            }
            if (orientation > 1152 && orientation < 1920) {
                rgt += 128;
            }
            if (orientation > 1664 || orientation < 384) {
                bot -= 128;
            }
            if (orientation > 128 && orientation < 896) {
                lft -= 128;
            }
        }
        lft /= 128;
        bot /= 128;
        rgt /= 128;
        top /= 128;
        // Dividing by 128 turns fine coordinates into tile indices, and the span counts both end
        // tiles. For example, x=320, y=192, size=64 gives tiles 2..3 by 1..2, so a 2 by 2 area.
        return RegionPainter.paintRegion(plane, lft, bot, rgt - lft + 1, top - bot + 1, x, y, z, renderable, orientation, true, hash, 0x0L, 0);
    }

    static void addSceneObject(int check, int pitch, int height, int plane, int type, int orientation, SceneData data) {
        try {
            int interactType = 1;
            long tag = 0L;
            if (type == 0) {
                tag = GroundKeys.encode(plane, height, pitch);
            } else if (type == 1) {
                tag = WallKeys.encode(plane, height, pitch);
            } else if (~type == -3) {
                tag = DecorKeys.encode(plane, height, pitch);
            } else if (type == 3) {
                tag = ObjectKeys.encode(plane, height, pitch);
            }
            int hsh1 = 0;
            // The mask and shift leave at most five bits, so hsh2 is 0..31.
            int facade = (int) tag & 0x7ebd8;
            int hsh2 = facade >> 14;
            // values of -94 and above skip the update
            if (check < -94) {
                // The mask's top bits are 20 and 21, so dim is 0..3 and can index the four-entry
                // offset arrays below.
                int idx2 = (int) tag & 0x3eb4ac;
                int dim = idx2 >> 20;
                // The upper half of the tag, without its sign bit, is the definition id.
                int rot = (int) (tag >>> 32) & 2147483647;
                ObjectDefinition def = ObjectDefinition.loadObjectDefinition(rot);
                if (def.hasAmbientSound(28933)) {
                    ModelPainter.paintModel(height, def, (byte) -73, pitch, plane);
                }
                // A zero tag means no object is encoded at this spot, so nothing is cleared or
                // repainted.
                if (~tag != -1L) {
                    ChatState primary = null;
                    ChatState secondary = null;
                    if (type == 0) {
                        SceneWallObject wallObject = WallObjectLookup.find(plane, height, pitch);
                        if (wallObject != null) {
                            primary = wallObject.renderableA;
                            secondary = wallObject.renderableB;
                        }
                        // Blocking is cleared only when the definition's interact type is nonzero.
                        if (-1 != ~def.interactType) {
                            data.setBlocked(dim, def.blocksMovement, -Solsalor.getSceneSize(), pitch, hsh2, height);
                        }
                    } else if (type == 1) {
                        WallInfo wallInfo = WallLookup.find(plane, height, pitch);
                        if (wallInfo != null) {
                            primary = wallInfo.renderableA;
                            secondary = wallInfo.renderableB;
                        }
                    } else if (~type == -4) {
                        ObjectInfo objectInfo = ObjectLookup.find(plane, height, pitch);
                        if (objectInfo != null) {
                            primary = objectInfo.renderable;
                        }
                        if (def.interactType == 1) {
                            data.setOccupied(pitch, (byte) -73, height);
                        }
                    } else if (type == 2) {
                        DecorInfo decor = DecorLookup.find(plane, height, pitch);
                        if (decor != null) {
                            primary = decor.renderable;
                        }
                        // Each of height and pitch, plus each of sizeX and sizeY, must stay below
                        // the scene size, so the whole footprint lies inside the scene before
                        // markTile runs.
                        if (def.interactType != 0 && height + def.sizeX < Solsalor.getSceneSize() && -(Solsalor.getSceneSize() + 1) < ~(pitch + def.sizeX) && Solsalor.getSceneSize() > height + def.sizeY && ~(pitch + def.sizeY) > -(Solsalor.getSceneSize() + 1)) {
                            data.markTile(20851, height, def.sizeX, def.blocksMovement, dim, def.sizeY, pitch);
                        }
                        // The event is posted whether or not the lookup found a decor, so the
                        // object it carries may be null.
                        GameObjectDespawned despawned = new GameObjectDespawned();
                        despawned.setTile(SceneState.tiles[plane][height][pitch]);
                        despawned.setGameObject(decor);
                        Solsalor.getInstance().getCallbacks().post(despawned);
                    }
                    // animated renderables restart their animation, others get their face painted
                    if (RenderSettings.enabled && def.castsShadow) {
                        // The ~ comparisons test hsh2 against 2, 5, 6, 7 and 11. Any other value
                        // falls through to the generic face paint using dim and hsh2.
                        if (~hsh2 != -3) {
                            if (~hsh2 != -6) {
                                if (~hsh2 != -7) {
                                    if (~hsh2 == -8) {
                                        if (primary instanceof Renderable) {
                                            Renderable animated = (Renderable) primary;
                                            animated.setAnimation(-1);
                                        } else {
                                            // 3 & 2 + dim is (dim + 2) & 3, the opposite rotation.
                                            // For example, dim 1 gives 3, so face 7.
                                            Painter.paintFace(def, 0, 4 + (3 & 2 + dim), 0, 4, height, pitch, orientation);
                                        }
                                    } else if (hsh2 == 8) {
                                        if (primary instanceof Renderable) {
                                            Renderable animated = (Renderable) primary;
                                            animated.setAnimation(-1);
                                        } else {
                                            Painter.paintFace(def, TileOffsets.offsetX[dim] * 8, dim + 4, 8 * ChannelMixer.tileWidths[dim], 4, height, pitch, orientation);
                                        }
                                        // Shape 8 has two renderables, and each is handled on its
                                        // own.
                                        if (secondary instanceof Renderable) {
                                            Renderable animated = (Renderable) secondary;
                                            animated.setAnimation(-1);
                                        } else {
                                            Painter.paintFace(def, TileOffsets.offsetX[dim] * 8, 4 + (3 & 2 + dim), ChannelMixer.tileWidths[dim] * 8, 4, height, pitch, orientation);
                                        }
                                    } else if (~hsh2 == -12) {
                                        if (primary instanceof Renderable) {
                                            Renderable animated = (Renderable) primary;
                                            animated.setAnimation(-1);
                                        } else {
                                            Painter.paintFace(def, 0, dim + 4, 0, 10, height, pitch, orientation);
                                        }
                                    } else if (primary instanceof Renderable) {
                                        Renderable animated = (Renderable) primary;
                                        animated.setAnimation(-1);
                                    } else {
                                        Painter.paintFace(def, 0, dim, 0, hsh2, height, pitch, orientation);
                                    }
                                } else if (primary instanceof Renderable) {
                                    Renderable animated = (Renderable) primary;
                                    animated.setAnimation(-1);
                                } else {
                                    Painter.paintFace(def, 8 * TileOffsets.offsetX[dim], dim + 4, 8 * ChannelMixer.tileWidths[dim], 4, height, pitch, orientation);
                                }
                            } else if (primary instanceof Renderable) {
                                Renderable animated = (Renderable) primary;
                                animated.setAnimation(-1);
                            } else {
                                Painter.paintFace(def, WallOffsets.offsetX[dim] * 8, dim, Client.wallOffsetY[dim] * 8, 4, height, pitch, orientation);
                            }
                        } else {
                            if (primary instanceof Renderable) {
                                Renderable animated = (Renderable) primary;
                                animated.setAnimation(-1);
                            } else {
                                Painter.paintFace(def, 0, dim + 4, 0, hsh2, height, pitch, orientation);
                            }
                            if (secondary instanceof Renderable) {
                                Renderable animated = (Renderable) secondary;
                                animated.setAnimation(-1);
                            } else {
                                // (dim + 1) & 3 is the next rotation, wrapping 3 back to 0.
                                Painter.paintFace(def, 0, 3 & dim + 1, 0, hsh2, height, pitch, orientation);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            // Runtime failures are rethrown with every argument attached, showing data only as
            // present or null.
            throw ErrorReporter.wrap(runtimeexception, "dg.B(" + check + ',' + pitch + ',' + height + ',' + plane + ',' + type + ',' + orientation + ',' + (data != null ? "{...}" : "null") + ')');
        }
    }
}
