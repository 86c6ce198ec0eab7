package com.solsalor;

/**
 * Makes the holder a cached value is kept in (SoftReferenceFactory: a soft one).
 */
abstract class ReferenceFactory {

    abstract Resource create(Resource ref);
}
