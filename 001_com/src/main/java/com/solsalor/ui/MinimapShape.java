/*
 * Reports the minimap's canvas location and size through static FilterPanel getters, and keeps
 * EmptyWidget behaviour for everything else.
 */
package com.solsalor.ui;

import com.solsalor.FilterPanel;

import net.runelite.api.Point;

public class MinimapShape extends EmptyWidget
{
    @Override
    public Point getCanvasLocation()
    {
        return FilterPanel.getMinimapLocation();
    }

    /**
     * getBounds and getRealBounds still read the inherited width and height fields, not these
     * overrides.
     */
    @Override
    public int getWidth()
    {
        return FilterPanel.getWidgetWidth();
    }

    @Override
    public int getHeight()
    {
        return FilterPanel.getWidgetHeight();
    }
}
