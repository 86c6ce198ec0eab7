package com.solsalor;

public final class PlayerMenuBuilder extends TextureOperation {

    static long menuSeed;
    static int[] pendingFlags = new int[64];

    public PlayerMenuBuilder() {
        super(0, true);
    }

    private int noise(int x, int id, int seed) {
        try {
            if (id != 7001) {
                noise(-83, 92, 48);
            }
            int hash = seed + (x * 57);
            hash ^= hash << 1;
            // The masked value is 0 to 2^31 - 1; dividing by 262144 gives 0 to 8191, so the result
            // lies between -4095 and 4096.
            return 4096 - (hash * (hash * hash * 15731 + 789221) + 1376312589 & 0x7fffffff) / 262144;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, ("rj.O(" + x + "," + id + ',' + seed + ')'));
        }
    }

    @Override
    int[] getMonochromeOutput(int index, byte flags) {
        try {
            // Integer division by zero for flags between -5 and 65.
            int check = 104 % ((30 - flags) / 36);
            int[] temp = monoCache.getRow(-16409, index);
            if (monoCache.dirty) {
                int baseSeed = (TextureOperation.yFractions[index]);
                for (int sample = 0; sample < TextureOperation.width; sample++) {
                    // Java's % keeps the sign, leaving values from -4095 to 4095; 4096 becomes 0.
                    temp[sample] = noise(baseSeed, 7001, TextureOperation.xFractions[sample]) % 4096;
                }
            }
            return temp;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "rj.D(" + index + ',' + flags + ')');
        }
    }

    static void drawScene(CollisionMap[] objectRefs, int plane, byte[] data, int sourcePlane, int rotation, int baseX, int baseY, boolean swB, int sceneX, int sceneY, byte guard, WorldView worldview) {
        try {
            if (guard == -54) {
                int gameObjectId = -1;
                Buffer buffer = new Buffer(data);
                // Object ids are delta-coded from -1, so a first delta of 1 means id 0; a delta of
                // 0 ends the data.
                for (; ; ) {
                    int offset = buffer.readExtendedSmart();
                    if (offset == 0) {
                        break;
                    }
                    gameObjectId += offset;
                    int packedLocation = 0;
                    for (; ; ) {
                        int locOffset = buffer.readSmart();
                        if (locOffset == 0) {
                            break;
                        }
                        // Offsets are stored plus one so that zero can end the list. The packing
                        // is y in bits 0-5, x in bits 6-11 and the plane above that, so 4756 gives
                        // plane 1, x 10, y 20.
                        packedLocation += locOffset + -1;
                        int localY = packedLocation & 0x3f;
                        int localX = packedLocation >> 6 & 0x3f;
                        int localZ = packedLocation >> 12;
                        int attrs = buffer.readUnsignedByte();
                        int type = attrs >> 2;
                        int orientation = attrs & 0x3;
                        // Equivalent to localZ == sourcePlane; keeps only objects in the 8x8 block
                        // at sceneX, sceneY. The attribute byte is read before this test, so
                        // skipped objects do not shift the stream.
                        if (~localZ == ~sourcePlane && localX >= sceneX && localX < 8 + sceneX && localY >= sceneY && localY < sceneY + 8) {
                            ObjectDefinition objectType = ObjectDefinition.getDefinition(gameObjectId);
                            int worldX = baseX + GameUtil.rotateIndex(localY & 7, rotation, orientation, objectType.sizeY, objectType.sizeX, 1, localX & 7);
                            int worldY = baseY + AbstractRenderer.rotateIndex(objectType.sizeX, rotation, (byte) 126, objectType.sizeY, localX & 7, orientation, localY & 7);
                            // Accepts only 0 < worldX < sizeX - 1 and 0 < worldY < sizeY - 1, so
                            // the outermost tiles never receive objects.
                            if (~worldX < -1 && worldY > 0 && -worldview.getSizeX() < ~worldX && worldY < worldview.getSizeY() - 1) {
                                CollisionMap ref = null;
                                if (!swB) {
                                    int adjZ = plane;
                                    // Bit 2 of the plane-1 flags lowers the reference plane by
                                    // one; on plane 0 that gives -1 and no reference.
                                    if (2 == (worldview.scene.settings[1][worldX][worldY] & 2)) {
                                        adjZ = plane - 1;
                                    }
                                    if (adjZ >= 0) {
                                        ref = objectRefs[adjZ];
                                    }
                                }
                                // The & applies after the sum: orientation 3 with rotation 2 gives
                                // 1.
                                SceneRasterizer.rasterize(plane, !swB, plane, swB, ref, gameObjectId, type, worldX, worldY, 3 & orientation + rotation, -1, -1, worldview);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, ("rj.F(" + (objectRefs != null ? "{...}" : "null") + ',' + plane + ',' + (data != null ? "{...}" : "null") + ',' + sourcePlane + ',' + rotation + ',' + baseX + ',' + baseY + ',' + swB + ',' + sceneX + ',' + sceneY + ',' + guard + ')'));
        }
    }
}
