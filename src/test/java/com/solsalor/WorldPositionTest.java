package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class WorldPositionTest {

    @Test
    void updateDeltasMoveTheHeadPositionAndWrapItsOrientation() {
        WorldPosition position = new WorldPosition();
        position.setPosition(1280, 640);
        position.setOrientation(2000);

        // the world-entity update applies its four deltas as x, z, y, orientation
        position.moveBy(-1408, 5, 128, 100);

        assertEquals(-128, position.getX());
        assertEquals(5, position.getZ());
        assertEquals(768, position.getY());
        assertEquals(52, position.getOrientation());
    }

    @Test
    void chunksRoundDownOnBothSidesOfTheOrigin() {
        WorldPosition position = new WorldPosition();
        position.setPosition(-1, 13311);

        // a target outside chunks 0..103 is teleported to instead of walked to
        assertEquals(-1, position.getChunkX());
        assertEquals(103, position.getChunkY());
        position.translate(1, 1);
        assertEquals(0, position.getChunkX());
        assertEquals(104, position.getChunkY());
    }
}
