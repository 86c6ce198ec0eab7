/*
 * Stand-in for outside code that no package registry serves: the TextureProvider interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface TextureProvider
{
    double getBrightness();
    void setBrightness(double brightness);
    Texture[] getTextures();
    int[] load(int textureId);
    int getDefaultColor(int textureId);
    int[] loadTexture(int key, int textureId);
    void preloadTexture(int textureId, boolean requestLoad, boolean vertexHsl, boolean load);
    int getTileSetting(int tile, boolean recolorMap);
    int getTileOpacity(int tile, int level);
    int getTileOverlay(int level, int tile);
    boolean isOccluder(byte mode, int tile);
    boolean hasOccluder(int level, int tile);
    boolean isTileBlocked(int tile);
    int getTileUnderlay(int level, int tile);
    boolean isHidden(byte mode, int tile, boolean flag);
    boolean isFlagged(int tile);
}
