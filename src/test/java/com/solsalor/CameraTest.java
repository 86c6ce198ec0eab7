package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The camera tick (KeyboardHandler.updateCamera): a middle-mouse drag turns the free camera, each
 * invert setting turning the axis it names.
 */
class CameraTest {

    @Test
    void unlockedFrameRateInvertsTheYawWhenOnlyYawIsInverted() {
        Client client = new Client();
        client.setUnlockedFps(true);
        client.setInvertYaw(true);
        Client.cameraMode = CameraMode.FREE;
        Client.middleMouseCamera = true;
        MouseInput.button = 4;
        Client.lastMouseX = 100;
        MouseInput.cursorX = 90;
        Client.lastMouseY = 50;
        MouseInput.cursorY = 50;
        LocType.loadCount = 1000;
        AbstractRenderer.pitchDelta = 256;

        KeyboardHandler.updateCamera((byte) 0);

        // A 10 px drag to the left turns the yaw by 10, the other way round as it is inverted; the
        // pitch, not dragged, stays.
        assertEquals(990, LocType.loadCount);
        assertEquals(256, AbstractRenderer.pitchDelta);
    }
}
