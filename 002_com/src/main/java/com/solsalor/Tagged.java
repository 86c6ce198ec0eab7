package com.solsalor;

/**
 * A type that carries a numeric tag.
 */
interface Tagged {

    int getTag();
}
