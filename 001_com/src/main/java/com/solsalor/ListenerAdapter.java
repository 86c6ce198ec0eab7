package com.solsalor;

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
