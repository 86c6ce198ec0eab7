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

   // The query's kind selects which scene layer is looked up for its tile.
   static void resolveTarget(int action, ObjectQuery obj, SceneTiles grid) {
      try {
         long tag = 0L;
         int objectId = -1;
         if (action <= 17) {
            phase = -43;
         }

         int objectType = 0;
         // Kinds 0 to 3 select boundary, wall decoration, game object and floor decoration; ~kind
         // == -1 means kind == 0.
         if (-1 == ~obj.kind) {
            tag = BoundaryObjects.getBoundaryTag(obj.plane, obj.x, obj.y, grid, false);
         }

         int orientation = 0;
         if (-2 == ~obj.kind) {
            tag = WallDecorations.getWallDecorationTag(obj.plane, obj.x, obj.y, grid);
         }

         if (obj.kind == 2) {
            tag = GameObjects.getGameObjectTag(obj.plane, obj.x, obj.y, grid, false);
         }

         if (~obj.kind == -4) {
            tag = FloorDecorations.getFloorDecorationTag(obj.plane, obj.x, obj.y);
         }

         // A zero tag means nothing was found, so the id stays -1 and type and orientation stay 0.
         if (tag != 0L) {
            objectId = ObjectHash.idFromHash(tag);
            int config = GameObjects.getObjectConfig(obj.plane, obj.x, obj.y, tag, grid);
            objectType = SceneTiles.getShape(config);
            orientation = SceneTiles.getRotation(config);
         }

         obj.objectId = objectId;
         obj.orientation = orientation;
         obj.objectType = objectType;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(
            e, "sf.B(" + action + "," + (obj != null ? "{...}" : "null") + ")"
         );
      }
   }

   static void trapDivide(byte b, ClientState obj) {
      try {
         // Assigned before the division, so it stays set even when the division throws and is
         // wrapped.
         ClientStateHolder.current = obj;
         int unused = 113 / ((1 - b) / 63);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sf.C(" + b + "," + (obj != null ? "{...}" : "null") + ")");
      }
   }

   public static void clearCache(byte b) {
      try {
         // These fields remain null until something reassigns them.
         optionTexts = null;
         highlightColor = null;
         lastState = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sf.A(" + b + ")");
      }
   }

   static void layoutMenu(int x, int y) {
      // Width is the widest of the title and every entry text, plus 8 padding, centred on x.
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

      // For example, 4 options give 15*4+21 = 81 pixels.
      int height = 15 * getMenuOptionCount() + 21;
      int menuY = y;
      width += 8;
      int menuX = x - width / 2;
      // Keep the menu inside the canvas bounds.
      if (~(menuY + height) < ~Client.canvasHeight) {
         menuY = Client.canvasHeight - height;
      }

      if (Client.canvasWidth < menuX + width) {
         menuX = -width + Client.canvasWidth;
      }

      // Left and top clamps run last, so a menu larger than the canvas is pinned at 0.
      if (-1 < ~menuX) {
         menuX = 0;
      }

      if (~menuY > -1) {
         menuY = 0;
      }

      MenuManager.menuX = menuX;
      MenuManager.menuY = menuY;
      MenuManager.menuWidth = width;
      // The stored height uses a 22 or 26 header, not the 21 used for clamping above.
      updateMenuHeight();
      MenuManager.menuOpen = true;
   }

   public static int getMenuOptionCount() {
      int count = 0;
      MenuEntry[] entries = Client.getInstance().getMenuEntries();

      // Null slots are not counted; an empty array gives 0.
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
