package com.solsalor;

/**
 * The straight-line move of a world entity: x and y go toward the target at walking pace (4 fine
 * units a cycle, one tile in 32 cycles), that pace times the number of queued steps while the
 * entity lags behind; height and orientation follow in proportion and are the target's on arrival.
 */
final class DefaultMovementController implements MovementController {

    static final int SPEED = 4;

    private final WorldPosition from = new WorldPosition();
    private final WorldPosition destination = new WorldPosition();
    private int lastCycle;

    @Override
    public void setLocation(int dx, int dy) {
        from.translate(dx, dy);
        destination.translate(dx, dy);
    }

    @Override
    public void start(WorldPosition current, PathStep target, int cycle) {
        from.copyFrom(current);
        destination.copyFrom(target.position);
        lastCycle = cycle;
    }

    @Override
    public boolean step(WorldPosition current, int cycle, int queued) {
        int cycles = Math.max(1, cycle - lastCycle);
        lastCycle = cycle;
        int dx = destination.x - current.x;
        int dy = destination.y - current.y;
        double left = Math.sqrt((double) dx * dx + (double) dy * dy);
        double move = (double) SPEED * Math.max(1, queued) * cycles;
        if (left <= move) {
            current.copyFrom(destination);
            return true;
        }
        current.x += (int) Math.round(dx * move / left);
        current.y += (int) Math.round(dy * move / left);
        int totalX = destination.x - from.x;
        int totalY = destination.y - from.y;
        double total = Math.sqrt((double) totalX * totalX + (double) totalY * totalY);
        double done = total == 0.0 ? 1.0 : 1.0 - (left - move) / total;
        current.z = from.z + (int) Math.round((destination.z - from.z) * done);
        // The turn takes the short way round the 2048-unit circle.
        int turn = ((destination.orientation - from.orientation + 1024) & 2047) - 1024;
        current.setOrientation(from.orientation + (int) Math.round(turn * done));
        return false;
    }
}
