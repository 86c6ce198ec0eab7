package com.solsalor;

/**
 * A display state that is told when the client state updates and when the display is refreshed
 * (ViewportState), and that keeps an index and a mode.
 */
interface StateHandler {

    void onUpdate();

    void setIndex(int index);

    int getMode();

    void onRefresh();
}
