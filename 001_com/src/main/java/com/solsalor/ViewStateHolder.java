package com.solsalor;

/**
 * sceneRoot: a widget whose presence holds MenuProcessor's menu pass back, as the dragged widget
 * (SampleRecorder.regionLoader) does. No file sets it yet, so it stays null.
 */
final class ViewStateHolder {

    static Widget2 sceneRoot;

    private ViewStateHolder() {
    }
}
