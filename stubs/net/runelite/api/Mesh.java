/*
 * Stand-in for outside code that no package registry serves: the Mesh interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface Mesh
{
    int getVerticesCount();
    int[] getVerticesX();
    int[] getVerticesY();
    int[] getVerticesZ();
    int getFaceCount();
    int[] getFaceIndices1();
    int[] getFaceIndices2();
    int[] getFaceIndices3();
    byte[] getFaceTransparencies();
    short[] getFaceTextures();
    Mesh rotateY90Ccw();
    Mesh rotateY180Ccw();
    Mesh rotateY270Ccw();
    Mesh translate(int x, int y, int z);
    Mesh scale(int x, int y, int z);
}
