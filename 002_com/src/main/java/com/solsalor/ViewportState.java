package com.solsalor;

/*
 * Out of the build: GameState.active and DisplayControl are in no file. StateHandler has the form of
 * StateMachine, the GL material pass interface (see 001 ListenerAdapter, the same shape of class).
 */
final class ViewportState implements StateHandler {

    @Override
    public void onUpdate() {
        // Nothing happens while inactive; onRefresh passes Client.displayFlag instead of false.
        if(GameState.active) {
            DisplayControl.apply(false);
        }
    }

    @Override
    public void setIndex(final int index) {
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public void onRefresh() {
        if(GameState.active) {
            DisplayControl.apply(Client.displayFlag);
        }
    }


	static int[][] sceneFlags = new int[Client.getSceneSize()][Client.getSceneSize()];

	static int[] scratchBuffer = new int[1000];

	/** The applet's width when the canvas is sized to it (CanvasRenderer). */
	static int appletWidth;

	/** The offset UiRenderer's widget update last stored. Plain field. */
	static int offset;



	/**
	 * Recomputes the scrollbar state for a list of j rows, 15 pixels each, after an offset of l,
	 * and clamps the scroll position to the new maximum.
	 */
	public static void updateScrollOffset(int j, int l) {
		int scrollMax = l + j * 15;
		if(!Client.keepScrollPosition)
			Client.scrollPosition = 0;
		if(scrollMax > Client.scrollViewHeight) {
			// The position resets only when the scrollbar first appears. If it is already shown,
			// the position is kept.
			if(!Client.scrollbarVisible) {
				Client.scrollbarVisible = true;
				Client.scrollPosition = 0;
			}
		} else {
			Client.scrollbarVisible = false;
			Client.scrollPosition = 0;
		}
		// Visible rows are (scrollViewHeight - l) / 15. With 20 rows, height 165 and l 15, that
		// gives 10 rows, so the maximum is 20 - 10 - 1 = 9. The maximum is floored at 0.
		Client.maxScrollPosition = Math.max(0, Client.scrollRowCount - (Client.scrollViewHeight - l) / 15 - 1);
		Client.scrollPosition = Math.min(Client.maxScrollPosition, Math.max(0, Client.scrollPosition));
	}

}
