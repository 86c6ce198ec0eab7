package com.solsalor;

/**
 * The players' part of the game tick (ClientGameTick.processGameTick): each cycle the local
 * player and every other player of the top-level world view move along their path or exact move,
 * turn and advance their sequences (processPlayer;
 * RenderHelper.renderNpcs runs it for the npcs).
 */
final class PlayerUpdates {

    /**
     * One cycle of all players: the local player first (kept 12 tiles inside the scene), then the
     * others of the player list: ClientUtil.updatePlayers.
     */
    static void process(int check) {
        ClientUtil.updatePlayers(check, Client.topLevelWorldView);
    }

    static void processPlayer(int index, int guard,
                              AbstractActor _plr, WorldView worldView) {
        try {
            // Same as cycle >= exactMoveStartCycle.
            if (~Client.cycle <= ~_plr.exactMoveStartCycle) {
                if (_plr.exactMoveEndCycle >= Client.cycle) {
                    ExactMoveProgress.process(_plr, (byte) -56);
                } else {
                    PathStepper.stepTowardTarget((byte) -22, _plr);
                }
            } else {
                ExactMoveStart.process(_plr, true);
            }
            // Positions are in 128 units per tile, so this is the far edge of the last usable
            // tile.
            int sceneMax = (SceneData.SCENE_SIZE - 1) * 128;
            // outside the scene: snap back to the first path tile
            if (-129 < ~_plr.x || _plr.y < 128 || _plr.x >= sceneMax || _plr.y >= sceneMax) {
                _plr.animation = -1;
                _plr.graphicId = -1;
                _plr.exactMoveStartCycle = 0;
                _plr.exactMoveEndCycle = 0;
                // Centre of the first path tile, scaled by size: tile 10 with size 1 gives 1344.
                _plr.x = 128 * _plr.pathX[0] + 64 * _plr.getSize();
                _plr.y = 128 * _plr.pathY[0] + 64 * _plr.getSize();
                _plr.resetPath();
                _plr.resetTimers(guard - 2395);
            }
            // Only this guard value applies the local-player margin and runs the facing and actor
            // updates.
            if (guard == 2279) {
                int sceneEdge = (SceneData.SCENE_SIZE - 12) * 128;
                // 1536 is 12 tiles, so the local player is held 12 tiles inside every scene edge;
                // -1537 < ~y means y < 1536.
                if (_plr == Client.localPlayer && (_plr.x < 1536 || -1537 < ~_plr.y || _plr.x >= sceneEdge || _plr.y >= sceneEdge)) {
                    _plr.graphicId = -1;
                    _plr.exactMoveStartCycle = 0;
                    _plr.exactMoveEndCycle = 0;
                    _plr.animation = -1;
                    _plr.x = _plr.pathX[0] * 128 + _plr.getSize() * 64;
                    _plr.y = 128 * _plr.pathY[0] + 64 * _plr.getSize();
                    _plr.resetPath();
                    _plr.resetTimers(-98);
                }
                MovementUpdater.updateMovement(_plr, worldView);
                Client.updateActor(_plr, -11973, worldView);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "vg.C(" + index + "," + guard + "," + (_plr != null ? "{...}" : "null") + ")");
        }
    }
}
