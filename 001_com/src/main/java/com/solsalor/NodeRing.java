package com.solsalor;

/**
 * The ring IgnoreListHelper holds one of; DebugRenderer keeps its current entry here.
 */
final class NodeRing {

    static Resource entry;
}
