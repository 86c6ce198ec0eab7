package com.solsalor;

import javax.annotation.Nullable;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;

/*
 * A static member that stood in {@link ItemContainerImpl}, moved here unchanged: nothing calls it, and
 * the ClientFlags.locked it reads is declared in no file, so this file stays out of the build until it
 * is.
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
