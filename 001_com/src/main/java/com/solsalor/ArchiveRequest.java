package com.solsalor;

/**
 * One group asked of the cache server, keyed by archive << 16 | group: the archive that stores
 * the answer, the CRC the answer must match, and the count of trailing bytes reserved after it.
 */
final class ArchiveRequest extends Node2 {
    RemoteArchive model;
    int checksum;
    int size;
}
