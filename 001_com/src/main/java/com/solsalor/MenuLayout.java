/*
 * Lays out the right-click menu: layoutMenu takes the widest of the header text and each queued
 * option's text, adds padding, derives the height from the client's non-null entries, centres the
 * menu on x, clamps it to the canvas and publishes position, size and the open flag to
 * MenuManager.
 */
package com.solsalor;

import net.runelite.api.MenuEntry;

final class MenuLayout {
   static int counter = 0;
   static ClientState lastState;
   static int pendingMode;
   static int visibleFlag = 1;
   static String highlightColor = "<col=ffff00>";
   static String[] optionTexts = new String[1500];
   static int phase = 0;
   static int lastClick;
   /** The menus draw the taller header (26 pixels instead of 22). */
   static boolean largeHeader;

   /**
    * Nulls the option texts, colour tag and last state; the byte only feeds the error context
    * string.
    */
   public static void clearCache(byte b) {
      try {
         optionTexts = null;
         highlightColor = null;
         lastState = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sf.A(" + b + ")");
      }
   }

   static void layoutMenu(int x, int y) {
      int width = Client.getMenuFont()
         .getTextWidth(ViewTransform.chooseOption);

      for (MenuEntryImpl entry = (MenuEntryImpl)MenuManager.menuQueue.getFirst(); entry != null; entry = (MenuEntryImpl)MenuManager.menuQueue
            .getNext()) {
         int entryWidth = Client.getMenuFont()
            .getTextWidth(
               MenuEntryImpl.describeOption(
                  entry
               )
            );
         if (entryWidth > width) {
            width = entryWidth;
         }
      }

      // For example, 4 options give 15*4+22 = 82 pixels (15*4+26 = 86 with the large header).
      int height = 15 * getMenuOptionCount() + (!largeHeader ? 22 : 26);
      int menuY = y;
      // Eight pixels of padding; e.g. a widest text of 70 gives width 78 and, with x=100, menuX =
      // 100-39 = 61.
      width += 8;
      int menuX = x - width / 2;
      // Keep the menu inside the canvas bounds.
      if (~(menuY + height) < ~Client.canvasHeight) {
         menuY = Client.canvasHeight - height;
      }

      if (Client.canvasWidth < menuX + width) {
         menuX = -width + Client.canvasWidth;
      }

      // ~v > -1 holds exactly when v < 0; these clamps run after the right and bottom ones, so a
      // menu larger than the canvas is pinned at 0.
      if (-1 < ~menuX) {
         menuX = 0;
      }

      if (~menuY > -1) {
         menuY = 0;
      }

      MenuManager.menuX = menuX;
      MenuManager.menuY = menuY;
      MenuManager.menuWidth = width;
      // The stored height uses the same 22 or 26 header as the clamping above.
      updateMenuHeight();
      MenuManager.menuOpen = true;
   }

   /**
    * Counts the non-null client menu entries, so an empty menu gets only the header height.
    */
   public static int getMenuOptionCount() {
      int count = 0;
      MenuEntry[] entries = Client.getInstance().getMenuEntries();

      for (MenuEntry entry : entries) {
         if (entry != null) {
            count++;
         }
      }

      return count;
   }

   public static void updateMenuHeight() {
      MenuManager.menuHeight = getMenuOptionCount() * 15
         + (
            !largeHeader
               ? 22
               : 26
         );
   }
}
