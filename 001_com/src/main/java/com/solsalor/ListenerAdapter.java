package com.solsalor;

/*
 * Out of the build: Listener, FocusState and GameCanvas.setFocused are in no file. Listener has the form of
 * StateMachine, the GL material pass ListenerTable.listeners holds (two calls with no argument, one with an
 * int, one returning an int, as 002's ViewportState implements StateHandler), which would make this one of
 * the material passes the stubs stand in for: clear (onTick) sets X(Client.hasFocus) and reset (onFocusLost)
 * X(false) while FocusState.tracking; no file tells which GL switch X is.
 */
final class ListenerAdapter implements Listener {
	
	@Override
	public void onFocusLost() {
		if (FocusState.tracking)
			GameCanvas.setFocused(false);
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public void onAction(int i1) {
		
	}

	@Override
	public void onTick() {
		// Focus changes only while FocusState.tracking; each tick copies Client.hasFocus.
		if (FocusState.tracking)
			GameCanvas.setFocused(Client.hasFocus);
	}
}
