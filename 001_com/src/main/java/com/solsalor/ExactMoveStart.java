package com.solsalor;

/**
 * The first stage of an actor's exact move (the update's exact-move block): until the move's start
 * cycle the actor goes to the start tile, covering an equal share of what is left each cycle.
 */
final class ExactMoveStart {

    /** One cycle before exactMoveStartCycle; nothing happens unless apply is set. */
    static void process(AbstractActor actor, boolean apply) {
        int remainingCycles = actor.exactMoveStartCycle - Client.cycle;
        if (!apply || remainingCycles <= 0) {
            return;
        }
        // The centre of the start tile: tile 10 at size 1 is 1344.
        int targetX = 128 * actor.exactMoveStartX + 64 * actor.getSize();
        int targetY = 128 * actor.exactMoveStartY + 64 * actor.getSize();
        actor.x += (targetX - actor.x) / remainingCycles;
        actor.y += (targetY - actor.y) / remainingCycles;
        actor.pathStepCycle = 0;
    }
}
