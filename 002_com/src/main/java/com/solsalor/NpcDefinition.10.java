/*
 * Adapts an NPC's parameter table to NPCComposition: reads fall back to defaults through
 * getIntParam and getStringParam, and writes wrap each value in an IntegerNode or StringNode
 * stored under its key.
 */
package com.solsalor;
import net.runelite.api.IterableHashTable;
import net.runelite.api.NPCComposition;
import net.runelite.api.Node;

public final class NpcDefinition implements NPCComposition
{
    @Override
    public IterableHashTable<Node> getParams()
    {
        return params;
    }

    @Override
    public void setParams(IterableHashTable<Node> table)
    {
        // Any table that is not a NodeHashTable fails this cast with a ClassCastException.
        params = (NodeHashTable) table;
    }

    @Override
    public int getIntValue(int key)
    {
        // A missing key yields -1.
        return getIntParam(key, -1);
    }

    @Override
    public void setValue(int key, int value)
    {
        // Writes are silently dropped until setParams supplies a table.
        if (params == null)
        {
            return;
        }
        // The node comes first, then the key it is stored under
        params.put(new IntegerNode(value), key);
    }

    @Override
    public String getStringValue(int key)
    {
        return getStringParam(key, "", true);
    }

    @Override
    public void setValue(int key, String value)
    {
        if (params == null)
        {
            return;
        }
        params.put(new StringNode(value), key);
    }
}
