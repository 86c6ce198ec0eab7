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

    /**
     * Places the camera for the view from its focus (Client.cameraFocusX/Y, the ground height under
     * it Client.freeCameraZ), the pitch (AbstractRenderer.pitchDelta), the yaw (LocType.loadCount)
     * and the zoom of the view's height (334 pixels the nearest, 100 more the farthest): the
     * camera stands back from the focus by the pitch's distance, 600 + 3 a pitch unit at zoom 256
     * (the distance the scene's visibility tables take, DebugRenderer.drawScaledSprite).
     */
    static void followPlayer(WorldView view) {
        int height = Client.viewportHeight > 0 ? Client.viewportHeight : 334;
        int zoomPercent = Math.max(0, Math.min(100, height - 334));
        int zoom = (ObjectDefinition.screenWidth - SceneUtil.limit) * zoomPercent / 100 + SceneUtil.limit;
        int pitch = AbstractRenderer.pitchDelta;
        int distance = (pitch * 3 + 600) * zoom / 256;
        AnimatedGraphicsObject.updateCameraPosition(Client.cameraFocusX, view.plane, height, Client.freeCameraZ, distance,
                LocType.loadCount, Client.cameraFocusY, pitch);
    }
}
