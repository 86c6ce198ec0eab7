package com.solsalor;

/**
 * How a world entity (LocalWorldEntity) moves toward the path step it is walking to: started once
 * per step, then stepped every game cycle until it stands on the step. Positions are in fine units
 * (128 to a tile).
 */
interface MovementController {

    /** Shifts the move in progress by (dx, dy) fine units, as a region change shifts the entity. */
    void setLocation(int dx, int dy);

    /** Begins the move from current toward the target step at the given game cycle. */
    void start(WorldPosition current, PathStep target, int cycle);

    /**
     * Moves current on to the given game cycle; queued is the number of steps waiting, the one in
     * progress included. Returns true once current stands on the target.
     */
    boolean step(WorldPosition current, int cycle, int queued);
}
