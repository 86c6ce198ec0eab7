package com.solsalor;

public final class SetEntry implements Comparable {
  Object element;
  long   createTime; // fifo

  long accessRank; // lru

  /**
   * Natural order is by accessRank, lowest first, and ignores element, so it disagrees with
   * equals.
   */
  int compareByRank(SetEntry e){
    if(accessRank < e.accessRank){
      return -1;
    }else if(accessRank > e.accessRank){
      return 1;
    }
    return 0;
  }

  // entries are equal when their elements are
  public boolean equals(Object o){
    if(o instanceof SetEntry){
      return element.equals(((SetEntry)o).element);
    }
    // Any other type, or null, compares unequal.
    return false;
  }

  public int hashCode(){
    return element.hashCode();
  }

  public int compareTo(Object o){
    return compareByRank((SetEntry)o);
  }
}
