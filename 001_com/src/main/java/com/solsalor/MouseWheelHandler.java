/*
 * Forwards each wheel event from attached components to client callbacks and sums its rotation;
 * getRotation returns the sum since its last call.
 */
package com.solsalor;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class MouseWheelHandler extends MouseWheel implements MouseWheelListener {

	private int rotation = 0;

	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent event) {
		Client.getInstance().getCallbacks().mouseWheelMoved(event);
		rotation += event.getWheelRotation();
	}

	@Override
	void attach(Component component) {
		component.addMouseWheelListener(this);
	}

	@Override
	void detach(Component component) {
		component.removeMouseWheelListener(this);
	}

	@Override
	synchronized int getRotation() {
		// Shares the lock with mouseWheelMoved, so no rotation is lost between this read and the
		// reset.
		int rotation = this.rotation;
		this.rotation = 0;
		return rotation;
	}

}
