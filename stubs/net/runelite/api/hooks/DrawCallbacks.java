/*
 * Stand-in for outside code that no package registry serves: the DrawCallbacks interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api.hooks;

import net.runelite.api.Scene;
import net.runelite.api.SceneTileModel;
import net.runelite.api.SceneTilePaint;
import net.runelite.api.Texture;
import net.runelite.api.WorldView;

public interface DrawCallbacks
{
    void drawScene(double cameraX, double cameraY, double cameraZ, double cameraPitch, double cameraYaw, int plane);
    void postDrawScene();
    void drawScenePaint(Scene scene, SceneTilePaint paint, int plane, int tileX, int tileY);
    void drawSceneTileModel(Scene scene, SceneTileModel model, int tileX, int tileY);
    boolean tileInFrustum(Scene scene, float pitchSin, float pitchCos, float yawSin, float yawCos, int cameraX, int cameraY, int cameraZ, int plane, int tileX, int tileY);
    void despawnWorldView(WorldView worldView);
    void animate(Texture texture, int ticks);
}
