/*
 * Sets the shared Client.resized flag whenever the watched component changes size.
 */
package com.solsalor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {

	@Override
	public void componentResized(ComponentEvent event) {
		Client.resized = true;
	}

}
