package com.solsalor;

/**
 * A read or write of one entry of a disk {@link Cache} that the disk worker PacketPump carries out:
 * type 0 writes data under the node's hash, type 1 reads the entry into data.
 */
final class DiskRequest extends HashNode {
    int type;
    Cache stream;
    byte[] data;
}
