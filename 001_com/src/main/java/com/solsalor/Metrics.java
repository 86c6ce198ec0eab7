package com.solsalor;

/**
 * Mutable size holder; only classes in com.solsalor can construct it.
 */
public class Metrics 
{
  public int width;
  public int height;
  public int baseline;

  Metrics()
  {
  }
}
