package com.solsalor;

/**
 * The npcs' part of the game tick (ClientTickPart2.processGameTick): each cycle every npc of the
 * top-level world view moves along its path or exact move, turns and advances its sequences, as
 * the players do (PlayerUpdates.processPlayer).
 */
final class NpcUpdates {

    /** One cycle of every npc in the npc list. The check value only labels the call. */
    static void process(int check) {
        WorldView view = Client.topLevelWorldView;
        if (view == null) {
            return;
        }
        for (int i = 0; i < view.npcCount; i++) {
            Npc npc = (Npc) view.npcs.get(view.npcIndices[i]);
            if (npc != null && npc.definition != null) {
                processNpc(npc, view);
            }
        }
    }

    /**
     * Before its exact move starts the npc goes to the move's start tile, during it toward its end
     * tile, and otherwise it steps along its path; one that left the scene is put back on its
     * newest path tile with its sequence, graphic and exact move dropped.
     */
    static void processNpc(Npc npc, WorldView view) {
        if (Client.cycle < npc.exactMoveStartCycle) {
            ExactMoveStart.process(npc, true);
        } else if (npc.exactMoveEndCycle >= Client.cycle) {
            ExactMoveProgress.process(npc, (byte) -56);
        } else {
            PathStepper.stepTowardTarget((byte) -22, npc);
        }
        int sceneMax = (SceneData.SCENE_SIZE - 1) * 128;
        if (npc.x < 128 || npc.y < 128 || npc.x >= sceneMax || npc.y >= sceneMax) {
            npc.animation = -1;
            npc.graphicId = -1;
            npc.exactMoveStartCycle = 0;
            npc.exactMoveEndCycle = 0;
            npc.x = 128 * npc.pathX[0] + 64 * npc.getSize();
            npc.y = 128 * npc.pathY[0] + 64 * npc.getSize();
            npc.resetPath();
            npc.resetTimers(-116);
        }
        MovementUpdater.updateMovement(npc, view);
        Client.updateActor(npc, -11973, view);
    }
}
