/*
 * Holds widget ids for interface roles in shared static fields, with -1 meaning unset, and serves
 * each node's id and mode through WidgetNode.
 */
package com.solsalor;

import net.runelite.api.WidgetNode;

public final class WidgetNodeImpl extends Node2 implements WidgetNode
{
    public static int modalWidgetId = -1;
    public static int dialogWidgetId = -1;
    public static int chatboxWidgetId = -1;
    public static int tooltipWidgetId = -1;

    public static int overlayWidgetId = -1;
    public static int underlayWidgetId = -1;
    public static int ghostWidgetId = -1;
    public static int draggedWidgetId = -1;

    public static int scrollWidgetId = -1;

    /**
     * Any id of zero or more in either slot counts as present.
     */
    public static boolean hasOverlay() {
        return overlayWidgetId > -1 || underlayWidgetId > -1;
    }

    /**
     * Passing -1 returns true whenever either slot is unset, since it matches the sentinel.
     */
    public static boolean isOverlayId(int widgetId)
    {
        return widgetId == WidgetNodeImpl.overlayWidgetId || widgetId == WidgetNodeImpl.underlayWidgetId;
    }
    
    static AdvancedMemoryCache widgetCache = new AdvancedMemoryCache(64);
    static int[] packedIds;
    static int lastIndex;
    static String suffix = "/l=";
    int uid;
    int type;
    boolean dirty = false;

    /**
     * Reports uid, which stays 0 until something assigns it.
     */
    @Override
    public int getId()
    {
        return uid;
    }

    @Override
    public int getModalMode()
    {
        return type;
    }
}
