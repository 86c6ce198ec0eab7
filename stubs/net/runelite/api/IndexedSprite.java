/*
 * Stand-in for the indexed sprite interface of the outside client API (not served by any
 * registry): the methods that the project's indexed sprite class implements.
 */
package net.runelite.api;

public interface IndexedSprite
{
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
