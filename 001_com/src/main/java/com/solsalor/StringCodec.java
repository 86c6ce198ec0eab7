package com.solsalor;

import java.util.Iterator;

final class StringCodec implements SerialType {
    /**
     * Static and unsynchronized, so every user shares this same iterator.
     */
    static Iterator sharedIterator;
}
