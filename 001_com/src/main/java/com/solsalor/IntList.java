/*
 * Fixed-capacity int list; adding past the constructor's count throws
 * ArrayIndexOutOfBoundsException, and clear only resets size.
 */
package com.solsalor;

public class IntList {
  final int[] values;
  int         size;

  public IntList(int count){
    values = new int[count];
  }

  public void add(int v){
    values[(size+= 1)-1] = v;
  }

  public int get(int i){
    return values[i];
  }

  public int size(){
    return size;
  }

  public void clear(){
    size = 0;
  }
}
