/*
 * Sizes the main drawing buffer from the client's viewport dimensions, scaled by ViewportScale,
 * and builds its image once, at construction, as a ScratchImage backed by a new Graphics2DHD.
 */
package com.solsalor;

import java.awt.Image;

import net.runelite.api.MainBufferProvider;

class MainBuffer implements MainBufferProvider
{
	private final Image image;
	final Client client;

	MainBuffer(Client solsalor)
	{
		this.client = solsalor;
		// client must be set first, since getWidth and getHeight read it.
		this.image = createBuffer(getWidth(), getHeight());
	}

	@Override
	public Image getImage()
	{
		return image;
	}

	@Override
	public int[] getPixels()
	{
		return null;
	}

	@Override
	public int getWidth()
	{
		// Recomputed on each call, so it can differ from the image size fixed at construction.
		return ViewportScale.apply(client.getViewportWidth());
	}

	@Override
	public int getHeight()
	{
		return ViewportScale.apply(client.getViewportHeight());
	}

	private Image createBuffer(int width, int height)
	{
		Graphics2DHD objectRef = new Graphics2DHD();
		return new ScratchImage(this, width, height, objectRef);
	}
}
