package com.solsalor;

/**
 * A value kept in a cache through a holder: ClientGlobals holds it strongly, SoftReferenceHolder
 * softly (isCached says which).
 */
abstract class Resource extends Node2 {

    abstract Object get();

    abstract boolean isCached();
}
