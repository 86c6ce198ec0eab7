/*
 * Declares no members; it only tags the types that implement it, such as MapEdgeUtil.
 */
package com.solsalor;

interface Marker4
{
}
