package com.solsalor;

/**
 * A cached entry named by two ids, kept in Client.packetCache under (first << 32 | second).
 */
final class Packet2 extends HashNode {

    final int first;
    final int second;

    Packet2(int first, int second) {
        this.first = first;
        this.second = second;
        this.hash = (long) second | (long) first << 32;
    }
}
