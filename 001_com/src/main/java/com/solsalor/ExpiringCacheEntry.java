package com.solsalor;

public final class ExpiringCacheEntry implements Comparable {
  Object value;
  Object key; // needed to remove the entry from the map
  long   lastAccess;
  long   accessRank;

  ExpiringCacheEntry(Object val,Object k){
    value = val;
    key   = k;
  }

  /**
   * Natural order is by accessRank, lowest first; keys play no part, so it disagrees with equals.
   */
  int compareByRank(ExpiringCacheEntry e){
    if(accessRank < e.accessRank){
      return -1;
    }else if(accessRank > e.accessRank){
      return 1;
    }
    return 0;
  }

  // entries are equal when their keys are
  public boolean equals(Object o){
    if(o instanceof ExpiringCacheEntry){
      return key.equals(((ExpiringCacheEntry)o).key);
    }
    // Any other type, or null, compares unequal.
    return false;
  }

  public int hashCode(){
    return key.hashCode();
  }

  public int compareTo(Object o){
    return compareByRank((ExpiringCacheEntry)o);
  }
}
