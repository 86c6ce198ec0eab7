/*
 * Sets up the storage for a set whose entries are ordered by createTime through
 * CreateTimeComparator and, when bounded, by accessRank in accessOrder. A maxSize of -1 builds no
 * accessOrder queue; any other size requires an EvictMode. The public constructor passes -1 for
 * expireMillis.
 */
package com.solsalor;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

public class ExpiringSet {
  final Comparator      comparator = new CreateTimeComparator(this);
  final Map             map;
  final PriorityQueue byCreateTime, accessOrder;
  final long            expireMillis;
  final EvictMode       evictMode;
  final int             maxSize;

  // can have max size with or without expire millis
  ExpiringSet(long expMillis,int maxSz,EvictMode mode){
    expireMillis = expMillis;
    maxSize      = maxSz;
    evictMode    = mode;

    if(maxSize == -1){
      map          = new HashMap(64);
      byCreateTime = new PriorityQueue(64,comparator);
      accessOrder  = null;
    }else{
      if(evictMode == null){
        throw new IllegalArgumentException("");
      }
      map          = new HashMap(maxSize);
      byCreateTime = new PriorityQueue(maxSize,comparator);
      accessOrder  = new PriorityQueue(maxSize);
    }
  }

  public ExpiringSet(int maxSz,EvictMode mode){
    this(-1,maxSz,mode);
  }
}
