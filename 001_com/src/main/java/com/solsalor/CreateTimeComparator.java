/*
 * Orders SetEntry objects by createTime, earliest first; ExpiringSet gives it to its creation-time
 * queue, so that queue's head is the oldest entry.
 */
package com.solsalor;

import java.util.Comparator;

class CreateTimeComparator implements Comparator {
  final ExpiringSet set;

  CreateTimeComparator(ExpiringSet s){
    set = s;
  }

  int compareByCreate(SetEntry a,SetEntry b){
    if(a.createTime > b.createTime){
      return 1;
    }else if(a.createTime < b.createTime){
      return -1;
    }
    return 0;
  }

  public int compare(Object a,Object b){
    return compareByCreate((SetEntry)a,(SetEntry)b);
  }

  public boolean equals(Object o){
    return super.equals(o);
  }
}
