/*
 * Widget node reporting uid as its id and type as its modal mode, plus static helpers that clear
 * cache entries and drop shared static state.
 */
package com.solsalor;

import net.runelite.api.WidgetNode;

public final class CachedWidgetNode extends Node2 implements WidgetNode {

    public static int cachedIndexA = -1;

    public static int cachedIndexB = -1;

    public static int cachedIndexC = -1;

    public static int cachedIndexD = -1;

    public static int cachedIndexE = -1;

    public static int cachedIndexF = -1;

    public static int cachedIndexG = -1;

    public static int cachedIndexH = -1;
    static AdvancedMemoryCache cache;
    static int[] values;
    static int count;
    static String paramPrefix;

    static {
        // Cache is built with 64 at class load; release sets it back to null.
        cache = new AdvancedMemoryCache(64);
        paramPrefix = "/l=";
    }

    int uid;
    int type;
    boolean hidden = false;

	/**
	 * Primary registry is always cleared; only mode 64 also clears the secondary table. Failures
	 * are rethrown wrapped with both arguments.
	 */
	static void clearEntry(int token, int mode) {
        try {
            CacheRegistry.primary.clear(token);
            if (mode == 64) {
                CacheTables.secondary.clear(token);
                return;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "wk.C(" + token + "," + mode + ")");
        }
    }

    /**
     * Nulls shared statics first; any token except 26971 then clears entry -51 with mode -76, so
     * only the primary registry is touched.
     */
    public static void release(int token) {
        try {
            cache = null;
            values = null;
            paramPrefix = null;
            if (token != 26971) {
                clearEntry(-51, -76);
                return;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "wk.B(" + token + ")");
        }
    }

    @Override
    public int getId() {
        return uid;
    }

    @Override
    public int getModalMode() {
        return type;
    }
}
