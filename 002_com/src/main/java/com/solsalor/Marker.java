/*
 * Declares an empty final class with no members or behavior.
 */
package com.solsalor;

final class Marker {}
