package com.solsalor;

/**
 * The camera view's adjustments that the camera tick (KeyboardHandler.updateCamera) makes once the
 * keys and the mouse have turned it.
 */
final class ViewState {

    private ViewState() {
    }

    /**
     * Keeps the camera pitch (AbstractRenderer.pitchDelta) within Client.minPitch..Client.maxPitch,
     * the bounds the look-at camera clamps to as well.
     */
    static void clampPitch() {
        if (AbstractRenderer.pitchDelta < Client.minPitch) {
            AbstractRenderer.pitchDelta = Client.minPitch;
        }
        if (AbstractRenderer.pitchDelta > Client.maxPitch) {
            AbstractRenderer.pitchDelta = Client.maxPitch;
        }
    }
}
