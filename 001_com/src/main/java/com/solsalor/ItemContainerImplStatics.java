package com.solsalor;

import javax.annotation.Nullable;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;

/*
 * A static member that stood in {@link ItemContainerImpl}: an unlink of a menu entry
 * unless ClientFlags.locked is set. Nothing calls it.
 */
final class ItemContainerImplStatics {

   static void unlinkEntry(MenuEntryImpl entry) {
      // While ClientFlags.locked is set, the entry stays linked and menuCount is unchanged.
      if (!ClientFlags.locked) {
         entry.unlink();
         MenuManager.menuCount -= 1;
      }
   }

}
