package com.solsalor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * Forwards every window state change to the owning Client instance.
 */
class WindowStateHandler implements WindowStateListener {
	final com.solsalor.Client solsalor;

	WindowStateHandler(final Client solsalor) {
		super();
		this.solsalor = solsalor;
	}

	@Override
	public void windowStateChanged(final WindowEvent event) {
		solsalor.frame__windowStateChanged(event);
	}
}
