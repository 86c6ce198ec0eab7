package com.solsalor;

/**
 * The draw settings of one world view: the transform of the world entity that carries it, the
 * plane it is drawn on, its fog, its colour tint and its size. A world entity sets them each frame
 * (LocalWorldEntity.applyRender) and when it takes its config.
 */
final class WorldViewSettings {

    /** The carrying entity's transform: identity, or the root bone of its skeletal sequence. */
    final Matrix4 matrix = new Matrix4();
    int drawPlane;
    int fogNear;
    float fogDensity = 1.0f;
    /** The hue, saturation, lightness and amount of the tint over the view's models. */
    final FlagBytes effects = new FlagBytes();
    int sizeX;
    int sizeY;
}
