/*
 * Two distinct shared instances that callers can tell apart by identity.
 */
package com.solsalor;

public class Marker2
{
  static final Marker2 first = new Marker2();
  static final Marker2 second = new Marker2();
}
