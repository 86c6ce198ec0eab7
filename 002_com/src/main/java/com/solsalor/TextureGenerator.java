package com.solsalor;

import java.util.ArrayList;

final class NodeGraph {
    private static final ArrayList<String> names = new ArrayList<>();

    static AdvancedMemoryCache nodeCache = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache pathCache = new AdvancedMemoryCache(64);
    static int baseY;
    private final Node rootA;
    private final Node[] nodes;
    private final Node rootB;
    private final int[] leaves;
    private int[] inner;

    public NodeGraph() {
        try {
            leaves = new int[0];
            inner = new int[0];
            // Without input, the graph is just two weight-1 leaf roots and no inner or leaf
            // entries.
            rootA = new Leaf();
            rootA.weight = 1;
            rootB = new Leaf();
            nodes = new Node[]{rootA, rootB};
            rootB.weight = 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lc.<init>()");
        }
    }

    /**
     * Reads the node table, then links each node's children by their indices in that table.
     */
    NodeGraph(DataReader reader) {
        try {
            final int count = reader.readInt();
            final ArrayList<Node> nodeList = new ArrayList<>();
            final ArrayList<int[]> childIndexList = new ArrayList<>();
            int leafCount = 0;
            int innerCount = 0;
            for (int n = 0; count > n; n++) {
                final Node node = NodeReader.readNode((byte) -67, reader);
                if (0 <= node.getIndex(4)) {
                    innerCount++;
                }
                if (~node.getValue((byte) 19) <= -1) {
                    leafCount++;
                }
                final int len = node.children.length;
                final int[] indices = new int[len];
                // Complementing both sides reverses the comparison, so this runs while c < len
                // (len 3, c 0: -4 < -1).
                for (int c = 0; ~len < ~c; c++) {
                    indices[c] = reader.readInt();
                }
                childIndexList.add(indices);
                nodeList.add(node);
            }
            nodes = nodeList.toArray(new Node[0]);
            final int[][] childIndices = childIndexList.toArray(new int[0][]);
            this.inner = new int[innerCount];
            this.leaves = new int[leafCount];
            int n = 0;
            int c = 0;
            for (int m = 0; m < nodes.length; m++) {
                final Node node = nodes[m];
                final int len = node.children.length;
                for (int k = 0; ~k > ~len; k++) {
                    // Children are linked only after the whole table is read, so an index may
                    // point to a node stored later; an index outside the table throws and is
                    // reported.
                    node.children[k] = nodes[childIndices[m][k]];
                }
                final int k = node.getIndex(4);
                final int flag = node.getValue((byte) 19);
                if (-1 > ~k) {
                    this.inner[n++] = k;
                }
                if (~flag < -1) {
                    leaves[c++] = flag;
                }
                // The index row is not needed once its node is linked.
                childIndices[m] = null;
            }
            // The two root indices follow the table; a count of zero or less leaves the table
            // empty, so this lookup throws.
            rootA = nodes[reader.readInt()];
            rootB = nodes[reader.readInt()];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lc.<init>(" + (reader != null ? "{...}" : "null") + ")");
        }
    }

}
