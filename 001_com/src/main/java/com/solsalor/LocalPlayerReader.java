package com.solsalor;

/**
 * The first part of the player update: the local player's own bits, read as SceneObject reads
 * another player's (1 bit changed, then 2 bits of kind) with a fourth kind that places the player
 * as LocDefinition places an npc. The local player stands in slot 2047 of the view's players.
 */
final class LocalPlayerReader {
    static final int LOCAL_SLOT = 2047;

    /**
     * Starts the packet's bit block and reads the local player's part: 0 masks only, 1 a walk
     * step (3 bits), 2 a run (two 3-bit steps), each then 1 bit masks follow; 3 placed: 2 bits
     * plane, x, 1 bit teleport, y (Client.coordBits bits each), 1 bit masks follow.
     */
    static void read(WorldView view) {
        Network.inBuffer.beginBitAccess();
        Player player = Client.localPlayer;
        if (Network.inBuffer.readBits(1) == 0) {
            return;
        }
        player.lastUpdateCycle = GameShell.cycle;
        int kind = Network.inBuffer.readBits(2);
        boolean masks;
        if (kind == 0) {
            masks = true;
        } else if (kind == 1) {
            player.setMovement(MovementState.WALKING, (byte) 0, Network.inBuffer.readBits(3));
            masks = Network.inBuffer.readBits(1) == 1;
        } else if (kind == 2) {
            player.setMovement(MovementState.RUNNING, (byte) 0, Network.inBuffer.readBits(3));
            player.setMovement(MovementState.RUNNING, (byte) 0, Network.inBuffer.readBits(3));
            masks = Network.inBuffer.readBits(1) == 1;
        } else {
            view.plane = Network.inBuffer.readBits(2);
            int x = Network.inBuffer.readBits(Client.coordBits) + Client.getSceneOffset();
            boolean teleport = Network.inBuffer.readBits(1) == 1;
            int y = Network.inBuffer.readBits(Client.coordBits) + Client.getSceneOffset();
            masks = Network.inBuffer.readBits(1) == 1;
            player.setPosition(x, teleport, y);
        }
        if (masks) {
            PlayerUpdate.updateIndices[PlayerUpdate.updateCount++] = LOCAL_SLOT;
        }
    }
}
