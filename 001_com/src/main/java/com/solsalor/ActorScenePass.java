package com.solsalor;

/**
 * The actors' part of a frame's scene (Client.drawView, after the scene's per-frame clear and
 * before the scene is drawn): every shown player and npc of the view goes into the scene as a
 * one-frame object (SceneObjectBuilder.addToScene lists it, and the next frame's
 * SceneTiles.clearDynamicObjects takes it off its tiles again), at its place and facing, on the
 * ground under it.
 *
 * <p>Written from the two passes that stand out of the build (TextureProviderImplStatics.processNpcs,
 * 002 SceneSupportStatics.renderPlayers), with the names the build has: the local player first,
 * then the other players, then the npc the local player interacts with, then the other npcs; an
 * actor is shown once it can be drawn (isVisible) and while the entity hider keeps it
 * (Client.shouldHidePlayer / shouldHideNpcMobile, hideLocalPlayer); its draw half-extent is
 * 64 * (size - 1) + 60; a one-tile player that shares its tile with other one-tile players
 * counted before it among the other players is left out (only the last of them is drawn; the
 * local player has a pass of its own there and is always drawn); the tag (the scene object's extra
 * data) is that of ObjectHash with kind 0 for a player and 1 for an npc and the actor's index as
 * id, an npc that is not interactable flagged so; an npc stands lifted by its playing sequence's
 * height offset.
 */
final class ActorScenePass {

    private ActorScenePass() {
    }

    static void addActors(WorldView view) {
        if (view == null || view.scene == null) {
            return;
        }
        int[][] shared = new int[view.getSizeX()][view.getSizeY()];
        Player local = Client.localPlayer;
        boolean localShown = local != null && local.worldViewId == view.id && local.isVisible((byte) 17)
                && !(Client.hideLocalPlayer && Client.hideLocalPlayerActive);
        // First pass: the other one-tile players standing on each tile centre.
        for (int i = 0; i < view.playerCount; i++) {
            Player player = view.getPlayer(view.playerIndices[i]);
            if (player != null && player != local && player.isVisible((byte) 17) && !Client.shouldHidePlayer(player)) {
                countTile(player, shared, view);
            }
        }
        if (localShown) {
            add(local, ObjectHash.pack(0, 0, 0, 0, false, local.index, view.id), view);
        }
        for (int i = 0; i < view.playerCount; i++) {
            Player player = view.getPlayer(view.playerIndices[i]);
            if (player != null && player != local && player.isVisible((byte) 17) && !Client.shouldHidePlayer(player)
                    && keepOnSharedTile(player, shared)) {
                add(player, ObjectHash.pack(0, 0, 0, 0, false, view.playerIndices[i], view.id), view);
            }
        }
        Npc target = local != null && local.getInteracting() instanceof Npc ? (Npc) local.getInteracting() : null;
        if (target != null && view.npcs.get(target.index) == target) {
            addNpc(target, view);
        }
        for (int i = 0; i < view.npcCount; i++) {
            Npc npc = (Npc) view.npcs.get(view.npcIndices[i]);
            if (npc != null && npc != target) {
                addNpc(npc, view);
            }
        }
    }

    private static void addNpc(Npc npc, WorldView view) {
        if (!npc.isVisible((byte) 17) || Client.shouldHideNpcMobile(npc)) {
            return;
        }
        npc.tileHeight = TerrainLighting.sampleHeight(view.plane, 1, npc.x, npc.y, view) - npc.getHeightOffset();
        long tag = ObjectHash.pack(0, 0, 0, 1, !npc.definition.isInteractable, npc.index, view.id);
        addAt(npc, npc.tileHeight, tag, view);
    }

    private static void add(Player player, long tag, WorldView view) {
        player.tileHeight = TerrainLighting.sampleHeight(view.plane, 1, player.x, player.y, view);
        addAt(player, player.tileHeight, tag, view);
    }

    private static void addAt(AbstractActor actor, int height, long tag, WorldView view) {
        int size = actor.getSize();
        // As the world entities go in (WorldViewManager): no loc hash, the tag as the object's extra data.
        SceneObjectBuilder.addToScene(view.plane, actor.x, actor.y, height, 64 * (size - 1) + 60, actor,
                actor.orientation, 0L, tag, true, view);
    }

    /** Counts a one-tile actor centred on its tile (renderPlayers' first pass). */
    private static void countTile(AbstractActor actor, int[][] shared, WorldView view) {
        if (actor.getSize() == 1 && (actor.x & 127) == 64 && (actor.y & 127) == 64) {
            int tileX = actor.x >> 7;
            int tileY = actor.y >> 7;
            if (tileX >= 0 && tileY >= 0 && tileX < view.getSizeX() && tileY < view.getSizeY()) {
                shared[tileX][tileY]++;
            }
        }
    }

    /** False for a one-tile actor another counted actor still shares its tile with; each call uses up one count. */
    private static boolean keepOnSharedTile(AbstractActor actor, int[][] shared) {
        if (actor.getSize() != 1 || (actor.x & 127) != 64 || (actor.y & 127) != 64) {
            return true;
        }
        int tileX = actor.x >> 7;
        int tileY = actor.y >> 7;
        if (tileX < 0 || tileY < 0 || tileX >= shared.length || tileY >= shared[0].length) {
            return false;
        }
        if (shared[tileX][tileY] > 1) {
            shared[tileX][tileY]--;
            return false;
        }
        return true;
    }
}
