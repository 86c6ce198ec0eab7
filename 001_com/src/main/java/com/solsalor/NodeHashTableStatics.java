package com.solsalor;

import java.awt.Component;

import net.runelite.api.events.AnimationChanged;

/**
 * Static members that stood in {@link NodeHashTable} but have nothing to do with hash tables: scene
 * tile removal and type instance creation. Nothing calls them under these names, and several classes
 * they use do not exist yet, so this file stays out of the build until they do. (The release of the
 * shared strings, reset, and the mouse listener removal it runs are in NodeHashTable.)
 * clearTiles is the very method SceneTiles.clearDynamicObjects (the listed
 * one-frame objects leave their tiles, each slot is nulled, the count goes to 0): its tileCount and tiles[l]
 * are SceneTiles.dynamicObjectCount and dynamicObjects[l], its SceneTileRemover.remove(object, scene) is
 * scene.removeObject(object); as a duplicate it stays here.
 */
final class NodeHashTableStatics {

    /**
     * Each removed slot is nulled so the array keeps no references to removed tiles. Slots at or
     * beyond tileCount are not touched.
     */
    static void clearTiles(SceneTiles scene) {
        for (int l = 0; l < scene.tileCount; ++l) {
            SceneTileRemover.remove(scene.tiles[l], scene);
            scene.tiles[l] = null;
        }
        scene.tileCount = 0;
    }

    /**
     * Returns null for any type outside 0 to 39, so callers must check the result.
     */
    static TypeInstance createInstance(int type, boolean flag) {
        try {
            switch (type) {
                case 0:
                    return new Type0Instance();
                case 1:
                    return new Type1Instance();
                case 2:
                    return new Type2Instance();
                case 3:
                    return new Type3Instance();
                case 4:
                    return new Type4Instance();
                case 5:
                    return new Type5Instance();
                case 6:
                    return new Type6Instance();
                case 7:
                    return new Type7Instance();
                case 8:
                    return new Type8Instance();
                case 9:
                    return new Type9Instance();
                case 10:
                    return new Type10Instance();
                case 11:
                    return new Type11Instance();
                case 12:
                    return new Type12Instance();
                case 13:
                    return new Type13Instance();
                case 14:
                    return new Type14Instance();
                case 15:
                    return new Type15Instance();
                case 16:
                    return new Type16Instance();
                case 17:
                    return new Type17Instance();
                case 18:
                    return new Type18Instance();
                case 19:
                    return new Type19Instance();
                case 20:
                    return new Type20Instance();
                case 21:
                    return new Type21Instance();
                case 22:
                    return new Type22Instance();
                case 23:
                    return new Type23Instance();
                case 24:
                    return new Type24Instance();
                case 25:
                    return new Type25Instance();
                case 26:
                    return new Type26Instance();
                case 27:
                    return new Type27Instance();
                case 28:
                    return new Type28Instance();
                case 29:
                    return new Type29Instance();
                case 30:
                    return new Type30Instance();
                case 31:
                    return new Type31Instance();
                case 32:
                    return new Type32Instance();
                case 33:
                    return new Type33Instance();
                case 34:
                    return new Type34Instance();
                case 35:
                    return new Type35Instance();
                case 36:
                    return new Type36Instance();
                case 37:
                    return new Type37Instance();
                case 38:
                    return new Type38Instance();
                case 39:
                    return new Type39Instance();
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "sc.I(" + type + "," + flag + ")");
        }
    }
}
