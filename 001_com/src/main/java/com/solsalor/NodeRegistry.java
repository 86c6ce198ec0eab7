package com.solsalor;

/**
 * nodes: the registered nodes by index, of which SelectionState.selectedIndex names the selected
 * one (IntValueNodeStatics.execute unlinks it). No file registers any, so it stays null.
 */
final class NodeRegistry {
    static Node2[] nodes;

    private NodeRegistry() {
    }
}
