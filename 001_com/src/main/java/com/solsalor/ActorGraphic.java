package com.solsalor;

/**
 * A spot graphic playing on an actor, kept in the actor's graphics slots. Frame -1 means it still
 * waits for its start cycle.
 */
final class ActorGraphic extends HashNode {

    final int id;
    final int height;
    final int startCycle;
    int frame;
    int frameCycle;
    int nextFrame;

    ActorGraphic(int id, int height, int startCycle, int frame) {
        this.id = id;
        this.height = height;
        this.startCycle = startCycle;
        this.frame = frame;
    }
}
