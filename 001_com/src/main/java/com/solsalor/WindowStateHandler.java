package com.solsalor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * Forwards every window state change to the owning Solsalor instance.
 */
class WindowStateHandler implements WindowStateListener {
	final com.solsalor.Solsalor solsalor;

	WindowStateHandler(final Solsalor solsalor) {
		super();
		this.solsalor = solsalor;
	}

	@Override
	public void windowStateChanged(final WindowEvent event) {
		solsalor.frame__windowStateChanged(event);
	}
}
