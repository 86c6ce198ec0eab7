package com.solsalor;

import java.util.Comparator;

class AccessTimeComparator implements Comparator {
  final ExpiringCache cache;

  AccessTimeComparator(ExpiringCache c){
    this.cache = c;
  }

  /**
   * Oldest access sorts first, so a queue head is the next entry to expire.
   */
  int compareByTime(CacheEntry2 a,CacheEntry2 b){
    if(a.lastAccess > b.lastAccess){
      return 1;
    }else if(a.lastAccess < b.lastAccess){
      return -1;
    }
    return 0;
  }

  public boolean equals(Object o){
    return super.equals(o);
  }

  public int compare(Object a,Object b){
    return compareByTime((CacheEntry2)a,(CacheEntry2)b);
  }
}
