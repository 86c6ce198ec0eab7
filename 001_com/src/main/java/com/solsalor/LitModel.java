package com.solsalor;

/**
 * A model that is drawn through the RenderModel it is lit into (UnlitModel with its own ambient and
 * contrast, ModelData with the GL renderer's): the draws and the drawn model pass on to lit().
 */
abstract class LitModel extends AbstractRenderer {

    /** The lit model, lit now if it is not yet. */
    abstract RenderModel lit();

    @Override
    void render(int orientation, Matrix4 context, int sinA, int cosA, int sinB, int cosB, int x, int y, long uid, long extra) {
        lit().render(orientation, context, sinA, cosA, sinB, cosB, x, y, uid, extra);
    }

    @Override
    void renderAt(int orientation, int x, int y, int z, int flags) {
        lit().renderAt(orientation, x, y, z, flags);
    }

    @Override
    void drawModel(int orientation, int yawSin, int yawCos, int pitchSin, int pitchCos, int x, int y, int z, long uid, long extra, int alpha, PointSpriteConfig config, SceneTiles sceneTiles) {
        lit().drawModel(orientation, yawSin, yawCos, pitchSin, pitchCos, x, y, z, uid, extra, alpha, config, sceneTiles);
    }

    @Override
    void drawModelWithFlags(int orientation, int yawSin, int yawCos, int pitchSin, int pitchCos, int x, int y, int z, long uid, int alpha, PointSpriteConfig config, SceneTiles sceneTiles, long flags) {
        lit().drawModelWithFlags(orientation, yawSin, yawCos, pitchSin, pitchCos, x, y, z, uid, alpha, config, sceneTiles, flags);
    }

    /**
     * The model height, as the other renderables answer it under this name.
     */
    @Override
    int computeRotation() {
        return lit().computeRotation();
    }

    @Override
    public net.runelite.api.Model getModel() {
        return lit();
    }
}
