/*
 * Stand-in for the sprite interface of the outside client API (not served by any registry): the
 * methods that the project's sprite classes implement.
 */
package net.runelite.api;

import java.awt.Color;
import java.awt.image.BufferedImage;

public interface SpritePixels
{
	void drawAt(int x, int y);

	int getWidth();

	int getHeight();

	int[] getPixels();

	int getMaxWidth();

	int getMaxHeight();

	int getOffsetX();

	int getOffsetY();

	BufferedImage toBufferedImage();

	void toBufferedImage(BufferedImage image) throws IllegalArgumentException;

	BufferedImage toBufferedOutline(Color color);

	void toBufferedOutline(BufferedImage image, int color);

	SpritePixels getSprite();

	SpritePixels getHardCopy();
}
