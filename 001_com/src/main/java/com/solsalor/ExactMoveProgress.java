package com.solsalor;

/**
 * The second stage of an actor's exact move, as the tick calls it: AnimatedGraphicsObject.moveActor
 * (the step itself). The check value only labels the call.
 */
final class ExactMoveProgress {

    static void process(AbstractActor actor, byte check) {
        AnimatedGraphicsObject.moveActor(actor, true);
    }
}
