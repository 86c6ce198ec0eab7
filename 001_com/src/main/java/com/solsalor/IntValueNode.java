package com.solsalor;

import net.runelite.api.IntegerNode;

final public class IntValueNode extends Node2 implements IntegerNode
{
    static DefaultNode defaultNode = new DefaultNode();
    static int[] cache;
    static int[] flags4 = new int[]{0, 0, 2, 0, 0, 2, 1, 1, 0};
    static int counter;
    int value;

    public IntValueNode()
    {
    }

    public IntValueNode(int value)
    {
        this.value = value;
    }

    /**
     * Afterwards defaultNode, cache and flags4 are null until reassigned.
     */
    public static void reset()
    {
        cache = null;
        defaultNode = null;
        flags4 = null;
    }

    /**
     * index must lie within NodeRegistry.nodes when it equals the selected index.
     */
    static void execute(int index)
    {
        // only acts on the currently selected, non-zero index
        if (index == SelectionState.selectedIndex && ~index != -1)
        {
            NodeRegistry.nodes[index].unlink2(Sentinel.instance);
        }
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
