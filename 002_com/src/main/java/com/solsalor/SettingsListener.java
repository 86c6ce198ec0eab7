package com.solsalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener bound to the client that ignores all events
 */
class SettingsListener implements ActionListener {

	SettingsListener(final Client gameClient) {
		owner = gameClient;
	}

	final Client owner;

	/**
	 * Every action event is dropped, and the client reference stays held by this listener.
	 */
	@Override
	public void actionPerformed(final ActionEvent event) {
	}
}
