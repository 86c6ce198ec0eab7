/*
 * Orders ExpiringCache entries by lastAccess, oldest first, so the cache's access queue keeps the
 * least recently touched entry at its head; a non-entry argument throws ClassCastException.
 */
package com.solsalor;

import java.util.Comparator;

class AccessTimeComparator implements Comparator {
  final ExpiringCache cache;

  AccessTimeComparator(ExpiringCache c){
    this.cache = c;
  }

  int compareByTime(ExpiringCacheEntry a,ExpiringCacheEntry b){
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
    return compareByTime((ExpiringCacheEntry)a,(ExpiringCacheEntry)b);
  }
}
