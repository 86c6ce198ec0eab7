package com.solsalor;

/**
 * One read or write of a disk cache entry that ChatCommandHandler's worker loop carries out: type 2
 * writes data under key, type 3 reads the entry into data; processing stays true until the worker
 * is done with it (whatever the outcome).
 */
final class IdentityHashtable extends Node2 {

    int type;
    Cache cache;
    long key;
    byte[] data;
    volatile boolean processing = true;
}
