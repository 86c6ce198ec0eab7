package com.solsalor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;

/*
 * Static members that stood in {@link Settings}: nothing calls them, and what
 * they use is declared in no file (MemoryCaches, ResourceCaches, AssetCaches; Player.cachedData), so
 * this file stays out of the build until they are.
 * 002 Settings (a second copy, kept out) holds both under the same tags: its sg.D clears
 * CacheSet/CacheBundle/CachePool.primary and .secondary, its sg.A nulls Player.sharedCache where this
 * one nulls Player.cachedData; none of these is in any file (reset's other fields are Settings').
 */
final class SettingsStatics {

    /**
     * Clears all six caches only when b is 4 or more; smaller values change nothing.
     */
    static void apply(byte b) {
        try {
            if(b >= 4) {
                MemoryCaches.firstCache.clear();
                MemoryCaches.secondCache.clear();
                ResourceCaches.firstCache.clear();
                ResourceCaches.secondCache.clear();
                AssetCaches.firstCache.clear();
                AssetCaches.secondCache.clear();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "sg.D(" + b + ")");
        }
    }

    /**
     * Nulls every listed static reference, including Player.cachedData, whatever code is.
     */
    public static void reset(int code) {
        try {
            Settings.settingsName = null;
            Player.cachedData = null;
            Settings.table = null;
            Settings.cache = null;
            Settings.widget = null;
            if (code != 25) {
                Settings.cache = null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "sg.A(" + code + ")");
        }
    }

}
