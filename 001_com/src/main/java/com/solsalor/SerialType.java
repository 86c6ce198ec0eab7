/*
 * Marker interface with no methods, implemented by the codecs that DataType stores.
 */
package com.solsalor;

public interface SerialType
{
}
