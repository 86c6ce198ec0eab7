package com.solsalor;

final class ObjectCache extends Node2 {
  static Cache instance = new Cache(4);

  public static void reset() {
    // Code reading instance after reset gets null until it is assigned again.
    instance = null;
  }
}
