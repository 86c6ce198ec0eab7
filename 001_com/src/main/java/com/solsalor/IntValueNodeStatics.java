package com.solsalor;

/**
 * Static members that stood in {@link IntValueNode} but have nothing to do with an int node: a
 * default node queue, a scratch int table, a flag table, and a release of the selected entry of
 * the node registry. The default queue is a NodeQueue; the release uses SelectionState,
 * NodeRegistry and Sentinel.instance (plain holders: nothing selects or registers a node); its
 * callers (TileModel, ClipRegion, SceneObjectRenderer, ColourUtils) name it.
 */
final class IntValueNodeStatics
{
    static NodeQueue defaultNode = new NodeQueue();
    static int[] cache;
    static int[] flags4 = new int[]{0, 0, 2, 0, 0, 2, 1, 1, 0};
    static int counter;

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
}
