/*
 * Declares six methods an implementer supplies, for tiles, single bytes at an index, a java.awt
 * Component and int arrays; writeTile and drawComponent may throw checked exceptions.
 */
package com.solsalor;

import java.awt.Component;

public interface ComponentRenderer
{
    void drawTile(int position, int index);

    int readByte(byte b, int index);

    void writeTile(int x, int y, int z) throws Exception;

    void writeByte(byte b, int index);

    void drawComponent(int x, byte b, Component component, boolean isChecked) throws Exception;

    void fillArray(int value, int[] cacheIndex);
}
