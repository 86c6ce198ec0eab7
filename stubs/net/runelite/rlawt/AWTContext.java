/*
 * Stand-in for outside code that no package registry serves: a native library that sets the pixel
 * format of an AWT canvas and makes a GL context on it. GlRenderer makes one and destroys it at
 * once before JOGL draws on the canvas. This stand-in holds only the members that GlRenderer calls
 * and does nothing: no native library is loaded, the canvas keeps the format JOGL gives it.
 */
package net.runelite.rlawt;

import java.awt.Component;

public class AWTContext
{
    public AWTContext(Component component)
    {
    }

    public static void loadNatives()
    {
    }

    public void configurePixelFormat(int alphaDepth, int depth, int stencil)
    {
    }

    public void createGLContext()
    {
    }

    public void destroy()
    {
    }
}
