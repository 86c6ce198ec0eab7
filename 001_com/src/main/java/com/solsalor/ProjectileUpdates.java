package com.solsalor;

/** The projectiles' part of the game tick (ClientGameTick.processGameTick). */
final class ProjectileUpdates {

    private ProjectileUpdates() {
    }

    /**
     * Once a tick: the projectiles of the top-level view whose end cycle has passed, or that fly
     * on another plane, are dropped. Their flight itself is worked out each frame, for the frame's
     * cycles (ProjectileRenderer.updateProjectiles). The guard plays no part.
     */
    static void process(byte guard) {
        WorldView view = Client.topLevelWorldView;
        if (view == null) {
            return;
        }
        for (ProjectileImpl projectile = (ProjectileImpl) view.projectiles.first(); projectile != null;
                projectile = (ProjectileImpl) view.projectiles.next()) {
            if (projectile.level != view.plane || projectile.endCycle < GameShell.cycle) {
                projectile.unlink();
            }
        }
    }
}
