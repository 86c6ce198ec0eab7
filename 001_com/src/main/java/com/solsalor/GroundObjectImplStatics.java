package com.solsalor;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import net.runelite.api.GroundObject;
import net.runelite.api.InventoryID;
import net.runelite.api.Model;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.Renderable;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.model.Jarvis;

/**
 * A static member that stood in {@link GroundObjectImpl}: the quantity in one slot of an item
 * container. Nothing calls it, and the table it reads for equipment slot 14 (ConstantTables) is
 * declared in no file, so this file stays out of the build.
 */
final class GroundObjectImplStatics {

   static int quantityOf(int lowerBound, int containerId, int slot) {
      try {
         if(containerId == InventoryID.EQUIPMENT.getId() && slot == 14) {
            return ConstantTables.values[4141];
         } else {
            ItemContainerImpl container = (ItemContainerImpl)ClientState.containers.get(containerId);
            // With lowerBound -1 this accepts slot >= 0; a missing container or an out-of-range
            // slot gives 0.
            return null == container?0:(lowerBound >= ~slot && slot < container.itemQuantities.length?container.itemQuantities[slot]:0);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bm.C(" + lowerBound + ',' + containerId + ',' + slot + ')');
      }
   }
}
