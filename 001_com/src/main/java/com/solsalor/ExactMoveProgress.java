package com.solsalor;

/**
 * The second stage of an actor's exact move: from its start cycle to its end cycle the actor goes
 * to the end tile, an equal share of what is left each cycle, turned to the orientation its direction
 * code names (the table of AnimatedGraphicsObjectStatics.moveActor, this step under its 002 names;
 * code 4 keeps the orientation).
 */
final class ExactMoveProgress {

    /** One cycle up to exactMoveEndCycle. The check value only labels the call. */
    static void process(AbstractActor actor, byte check) {
        // On the end cycle itself the actor is put on the end tile.
        int remainingCycles = Math.max(1, actor.exactMoveEndCycle - Client.cycle);
        int targetX = 128 * actor.exactMoveEndX + 64 * actor.getSize();
        int targetY = 128 * actor.exactMoveEndY + 64 * actor.getSize();
        actor.x += (targetX - actor.x) / remainingCycles;
        actor.y += (targetY - actor.y) / remainingCycles;
        actor.pathStepCycle = 0;
        switch (actor.exactMoveDirection) {
            case 0: actor.orientation = 1024; break;
            case 1: actor.orientation = 1536; break;
            case 2: actor.orientation = 0; break;
            case 3: actor.orientation = 512; break;
            case 5: actor.orientation = 1280; break;
            case 6: actor.orientation = 1792; break;
            case 7: actor.orientation = 768; break;
            case 8: actor.orientation = 256; break;
            default: break;
        }
    }
}
