package com.solsalor;

/**
 * A player in a world view: an actor with a name, combat level and appearance.
 */
final class Player extends AbstractActor implements net.runelite.api.Player {

    String username;
    String title;
    int combatLevel;
    int team;
    int rank;
    int headIcon = -1;
    int customHeadIcon = -1;
    PlayerAppearance appearance;
    int frameState;
    int frameCycle;

    /**
     * Players always stand on a single tile.
     */
    int getSize() {
        return 1;
    }

    @Override
    public String getName() {
        return username;
    }

    @Override
    public void setAnimation(int animation) {
        this.animation = animation;
    }

    @Override
    public void setActionFrame(int frame) {
        this.animationFrame = frame;
    }

    @Override
    protected boolean isNpc() {
        return false;
    }

    /**
     * A player is drawn once its appearance has arrived.
     */
    @Override
    boolean isVisible(byte check) {
        return appearance != null;
    }
}
