package com.solsalor;

/**
 * One queued move target of a world entity: where it goes, and the game cycle it was queued at.
 */
final class PathStep {

    final WorldPosition position = new WorldPosition();
    int delay;
}
