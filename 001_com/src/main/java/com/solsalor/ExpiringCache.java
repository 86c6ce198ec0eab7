/*
 * Caches key/value pairs, can drop entries idle longer than expireMillis, and, when bounded,
 * evicts the lowest-ranked entry once full. A HashMap finds entries by key, byAccess orders them
 * by last access for expiry, and byRank orders them by accessRank for eviction. get and put hold
 * the cache lock, expire stale entries first, then call record to re-queue the touched entry.
 */
package com.solsalor;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

public final class ExpiringCache {
  final Comparator comparator = new AccessTimeComparator(this);
  final Map map;
  final PriorityQueue byAccess;
  final PriorityQueue byRank;

  final long       expireMillis;
  final UpdateMode mode;
  final int        maxSize;

// can have max size with or without expire millis
  ExpiringCache(long expMillis,int maxSz,UpdateMode updtMode){
    expireMillis = expMillis;
    maxSize      = maxSz;
    mode         = updtMode;

    // A maxSize of -1 means unbounded: byRank stays null and hasMaxSize is false, so every byRank
    // use is skipped.
    if(maxSize == -1){
      map      = new HashMap(64);
      byAccess = new PriorityQueue(64,comparator);
      byRank   = null;
    }else{
      if(mode == null){
        throw new IllegalArgumentException("");
      }
      map      = new HashMap(maxSize);
      byAccess = new PriorityQueue(maxSize,comparator);
      byRank   = new PriorityQueue(maxSize);
    }
  }

  public ExpiringCache(int maxSz,UpdateMode updtMode){
    this(-1,maxSz,updtMode);
  }

  boolean hasMaxSize(){
    return maxSize != -1;
  }

  public Object get(Object key){
    synchronized(this){
      if(expireMillis != -1){
        evictExpired();
      }

      ExpiringCacheEntry entry = (ExpiringCacheEntry)map.get(key);
      if(entry == null){
        return null;
      }else{
        record(entry,false);
        return entry.value;
      }
    }
  }

  public Object put(Object key,Object val){
    synchronized(this){
      if(-1 != expireMillis){
        evictExpired();
      }

      ExpiringCacheEntry entry = (ExpiringCacheEntry)map.get(key);
      if(entry != null){
        final Object old = entry.value;
        entry.value      = val;
        record(entry,false);
        return old;
      }

      if(hasMaxSize()){
        // When full, the entry with the lowest accessRank leaves the map and both queues before
        // the new entry goes in.
        if(map.size() == maxSize){
          ExpiringCacheEntry replaced = (ExpiringCacheEntry)byRank.remove();
          map.remove(replaced.key);
          byAccess.remove(replaced);
        }
      }

      entry = new ExpiringCacheEntry(val,key);
      map.put(key,entry);
      record(entry,true);
      return null;
    }
  }

  void record(ExpiringCacheEntry entry,boolean isNew){
    if(!isNew){
      // A PriorityQueue does not reorder an element whose key changes, so the entry is taken out
      // before lastAccess and accessRank change and added back afterwards.
      byAccess.remove(entry);
      if(hasMaxSize() && !byRank.remove(entry)){
        throw new IllegalStateException("");
      }
    }

    entry.lastAccess = System.currentTimeMillis();

    if(hasMaxSize()){
      switch(mode.value){
      case 0:
        // Count mode: a new entry gets rank 1 from put, and two later gets raise it to 3, so the
        // least used entry is evicted first.
        entry.accessRank+= 1;
        break;
      case 1:
        entry.accessRank = entry.lastAccess;
        break;
      }

      byRank.add(entry);
    }

    byAccess.add(entry);
  }

  // drops entries not accessed within expireMillis
  void evictExpired(){
    if(expireMillis == -1){
      throw new IllegalStateException("");
    }

    final long bound = System.currentTimeMillis()-expireMillis;

    while(!byAccess.isEmpty()){
      ExpiringCacheEntry head = (ExpiringCacheEntry)byAccess.peek();
      // The queue is oldest first, so the first entry inside the window ends the scan.
      if(head.lastAccess >= bound){
        return;
      }

      map.remove(head.key);
      byAccess.remove(head);

      if(hasMaxSize()){
        byRank.remove(head);
      }
    }
  }

  public void clear(){
    synchronized(this){
      map.clear();
      byAccess.clear();
      if(hasMaxSize()){
        byRank.clear();
      }
    }
  }
}
