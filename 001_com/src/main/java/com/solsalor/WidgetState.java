package com.solsalor;

/** Interface drawing state that several files share. */
final class WidgetState {
    /** A widget to be drawn again on the next pass (an interface opened, closed or scrolled in it); null when none. */
    static Widget2 pendingWidget;
    /** The game-view widget (35913791) the last frame drew the scene into. */
    static Widget2 activeWidget;
    /** The widget whose content WidgetLayout last laid out. */
    static Widget2 contentWidget;
    static int timer;
    static boolean visible;

    private WidgetState() {
    }
}
