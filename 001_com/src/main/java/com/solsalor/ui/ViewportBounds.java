/*
 * Reports the game viewport as a widget's bounds, reading offsets and size from the Client
 * singleton on each call.
 */
package com.solsalor.ui;

import com.solsalor.Client;

import java.awt.Rectangle;

public class ViewportBounds extends EmptyWidget
{
	@Override
	public Rectangle getBounds()
	{
		Client instance = Client.getInstance();
		// For example, with a positive frameMode and a 765 by 503 viewport, Windows gives 750 by
		// 478 and other systems 750 by 463.
		if (Client.frameMode > 0) {
			// trim fixed margins off the viewport; the bottom margin differs on Windows
			return new Rectangle(instance.getViewportXOffset(), instance.getViewportYOffset(), instance.getViewportWidth() - 15, instance.getViewportHeight() - (Client.isWindows() ? 25 : 40));
		} else {
			return new Rectangle(instance.getViewportXOffset(), instance.getViewportYOffset(), instance.getViewportWidth(), instance.getViewportHeight());
		}
	}
}
