package com.solsalor.ui;

import com.solsalor.Solsalor;
import com.solsalor.Client;

import java.awt.Rectangle;

/**
 * Ignores the stored position and size fields; the rectangle follows the live viewport on every
 * call.
 */
public class ViewportBounds extends EmptyWidget
{
	@Override
	public Rectangle getBounds()
	{
		Solsalor instance = Solsalor.getInstance();
		if (Client.frameMode > 0) {
			// trim fixed margins off the viewport; the bottom margin differs on Windows
			return new Rectangle(instance.getViewportXOffset(), instance.getViewportYOffset(), instance.getViewportWidth() - 15, instance.getViewportHeight() - (Solsalor.isWindows() ? 25 : 40));
		} else {
			// When frameMode is 0 or below, no margins are trimmed.
			return new Rectangle(instance.getViewportXOffset(), instance.getViewportYOffset(), instance.getViewportWidth(), instance.getViewportHeight());
		}
	}
}
