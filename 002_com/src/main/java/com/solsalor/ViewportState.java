package com.solsalor;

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
}
