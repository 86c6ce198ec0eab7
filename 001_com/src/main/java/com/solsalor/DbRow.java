/*
 * A table row node that reports which table it belongs to, with a cache built with 64 and a row
 * list shared by all rows.
 */
package com.solsalor;

import java.util.List;

import net.runelite.api.dbtable.DBRowConfig;

public class DbRow extends Node2 implements DBRowConfig {
   static final AdvancedMemoryCache cache = new AdvancedMemoryCache(64);
   static List rows;
   /**
    * Returned unchanged by getTableID and zero until something assigns it.
    */
   public int tableId;

   @Override
   public int getTableID() {
      return this.tableId;
   }
}
