/*
 * Describes one item container as parallel id and quantity arrays, where slot i holds itemIds[i]
 * with itemQuantities[i]; every lookup except find rebuilds an Item array from them on each call.
 * A new container has one empty slot, id -1 with quantity 0. Static 50-slot scratch arrays are
 * shared by all instances, and reset nulls them.
 */
package com.solsalor;

import javax.annotation.Nullable;

import net.runelite.api.Item;
import net.runelite.api.ItemContainer;

final class ItemContainerImpl extends HashNode implements ItemContainer {
   static short[] shortSlots;
   static int[] slotIds = new int[50];
   static int[] slotCounts = new int[50];
   static int[] slotFlags = new int[50];
   static Object cachedItems;
   int[] itemIds;
   int containerId;
   int[] itemQuantities;

   ItemContainerImpl() {
      this.itemIds = new int[]{-1};
      this.itemQuantities = new int[]{0};
   }

   public static void reset(int value) {
      try {
         // Any value above -73 first recurses once with -73; either way the static fields end up
         // null, and a RuntimeException is rethrown wrapped with the argument.
         if (value > -73) {
            reset(-73);
         }

         cachedItems = null;
         shortSlots = null;
         slotIds = null;
         slotCounts = null;
         slotFlags = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qe.B(" + value + ')');
      }
   }

   @Override
   public Item[] getItems() {
      Item[] items = new Item[this.itemIds.length];

      for(int i = 0; i < this.itemIds.length; ++i) {
         int itemId = this.itemIds[i];
         // Assumes itemQuantities is at least as long as itemIds.
         int quantity = this.itemQuantities[i];
         items[i] = new Item(itemId, quantity);
      }

      return items;
   }

   @Override
   @Nullable
   public Item getItem(int index) {
      Item[] items = getItems();

      // Indexes past the end give null; a negative index still throws
      // ArrayIndexOutOfBoundsException.
      if(index >= items.length) {
         return null;
      }

      return items[index];
   }

   @Override
   public boolean contains(int id) {
      Item[] items = this.getItems();

      for(Item item : items) {
         if (item.getId() == id) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int count(int id) {
      int total = 0;

      for(Item item : this.getItems()) {
         if (item != null && item.getId() == id) {
            total += item.getQuantity();
         }
      }

      return total;
   }

   @Override
   public int count() {
      int size = 0;

      for(Item item : this.getItems()) {
         // Only ids above 0 count as filled, so the -1 empty slot and id 0 are skipped; size()
         // counts every slot.
         if (item != null && item.getId() > 0) {
            ++size;
         }
      }

      return size;
   }

   @Override
   public int size() {
      return this.getItems().length;
   }

   @Override
   public int getId() {
      return this.containerId;
   }

   @Override
   public int find(int id) {
      for(int i = 0; i < this.itemIds.length; ++i) {
         if (this.itemIds[i] == id) {
            return i;
         }
      }

      return -1;
   }
}
