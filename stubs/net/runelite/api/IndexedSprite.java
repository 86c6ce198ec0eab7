/*
 * Stand-in for the indexed sprite interface of the outside client API (not served by any
 * registry): the methods that the project's indexed sprite class implements.
 */
package net.runelite.api;

import java.awt.image.BufferedImage;

public interface IndexedSprite
{
	byte[] getPixels();

	void setPixels(byte[] pixels);

	int[] getPalette();

	void setPalette(int[] palette);

	BufferedImage toBufferedImage();

	int getOffsetX();

	void setOffsetX(int offsetX);

	int getOffsetY();

	void setOffsetY(int offsetY);

	int getWidth();

	void setWidth(int width);

	int getHeight();

	void setHeight(int height);

	int getOriginalWidth();

	void setOriginalWidth(int originalWidth);

	int getOriginalHeight();

	void setOriginalHeight(int originalHeight);
}
