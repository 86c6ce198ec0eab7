/*
 * Stand-in for the map element interface of the outside client API (not served by any registry):
 * the methods that the project's map element definition implements.
 */
package net.runelite.api.worldmap;

import net.runelite.api.SpritePixels;

public interface MapElementConfig
{
	SpritePixels getMapIcon(boolean isSelected);

	int getCategory();
}
