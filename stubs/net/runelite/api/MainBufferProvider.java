/*
 * Stand-in for outside code that no package registry serves: the MainBufferProvider interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import java.awt.Image;

public interface MainBufferProvider extends BufferProvider
{
    Image getImage();
    int[] getPixels();
    int getWidth();
    int getHeight();
}
