/*
 * Stand-in for outside code that no package registry serves: the ColorTextureOverride interface of
 * the client API. It declares only the members that this project's classes implement or call
 * through it.
 */
package net.runelite.api;

public interface ColorTextureOverride
{
    short[] getColorToReplace();

    void setColorToReplace(short[] colors);

    short[] getColorToReplaceWith();

    void setColorToReplaceWith(short[] colors);

    short[] getTextureToReplace();

    void setTextureToReplace(short[] textures);

    short[] getTextureToReplaceWith();

    void setTextureToReplaceWith(short[] textures);
}
