package com.solsalor;

/**
 * Vertical alignments whose value and id both run top 0, VerticalAlignment_centered 1, bottom 2.
 */
public enum VerticalAlignment implements Coded{

  top(0,0),
  VerticalAlignment_centered(1,1),
  bottom(2,2);

  public final int value;
  final int id;
  VerticalAlignment(int value, int id){
    this.value = value;
    this.id = id;
  }

  @Override public int getId(){ return id;}
  
}
