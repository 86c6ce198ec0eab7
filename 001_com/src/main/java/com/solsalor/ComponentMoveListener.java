/*
 * Copies each moved component's x and y position into Client's shared static xPos and yPos fields.
 */
package com.solsalor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentMoveListener extends ComponentAdapter {
	final Client owner;

	ComponentMoveListener(Client solsalor) {
		owner = solsalor;
	}

	@Override
	public void componentMoved(ComponentEvent event) {
		Client.yPos = event.getComponent().getY();
		Client.xPos = event.getComponent().getX();
	}
}
