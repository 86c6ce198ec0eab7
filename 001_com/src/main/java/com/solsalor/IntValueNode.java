/*
 * Wraps a single int in a Node2 so it can also serve as RuneLite's IntegerNode.
 */
package com.solsalor;

import net.runelite.api.IntegerNode;

final public class IntValueNode extends Node2 implements IntegerNode
{
    int value;

    /**
     * Leaves value at Java's default of 0 until setValue is called.
     */
    public IntValueNode()
    {
    }

    public IntValueNode(int value)
    {
        this.value = value;
    }

    @Override
    public int getValue()
    {
        return value;
    }

    @Override
    public void setValue(int value)
    {
        this.value = value;
    }
}
