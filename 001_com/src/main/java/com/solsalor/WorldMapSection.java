/*
 * Holds one world-map section decoded from a Buffer and answers point lookups against the elements
 * it contains. load reads the header fields in a fixed order, then a counted list of elements,
 * each built by readElement and left to read its own fields. onLoaded then passes the section to
 * every element's expandSection. The lookup methods walk the elements in list order and act on the
 * first one containing the point. Elements and position stay null until load runs, so queries need
 * load first.
 */
package com.solsalor;

import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.worldmap.WorldMapData;

public class WorldMapSection implements WorldMapData {
   int id = -1;
   String name;
   String description;
   int iconColor = -1;
   int backgroundColor = -16777216;
   int textColor = -1;
   TileCoord position = null;
   /**
    * Chunk bounds start inverted (min above max), so containsChunkPosition rejects every point
    * until something narrows them.
    */
   int minChunkX = Integer.MAX_VALUE;
   int maxChunkX = 0;
   int minChunkY = Integer.MAX_VALUE;
   int maxChunkY = 0;
   boolean members = false;
   LinkedList elements;

   /**
    * Linear search returning the first entry whose getId equals id, or null when none does.
    */
   public static Coded findType(Coded[] types, int id) {
      for(int i = 0; i < types.length; ++i) {
         Coded type = types[i];
         if (id == type.getId()) {
            return type;
         }
      }

      return null;
   }

   public void load(Buffer buffer, int id) {
      this.id = id;
      this.name = buffer.readString();
      this.description = buffer.readString();
      this.position = new TileCoord(buffer.readTile());
      this.iconColor = buffer.readTile();
      this.backgroundColor = buffer.readInt();
      // unused byte
      buffer.readUnsignedByte();
      // Only a byte of exactly 1 marks the section as members; any other value gives false.
      this.members = buffer.readUnsignedByte() == 1;
      this.textColor = buffer.readUnsignedByte();
      // Read as an unsigned byte, so a section holds 0 to 255 elements.
      int count = buffer.readUnsignedByte();
      this.elements = new LinkedList();

      for(int i = 0; i < count; ++i) {
         this.elements.add(this.readElement(buffer));
      }

      // Runs only after every element has been read, so each expandSection call sees a fully
      // loaded element.
      this.onLoaded();
   }

   TileSource readElement(Buffer stream) {
      int type = stream.readUnsignedByte();
      TileSource element = null;
      // Lookup is by id, so array order does not matter; an unmatched type byte makes findType
      // return null and the .type access throws NullPointerException.
      switch(((WorldMapSectionType)findType(new WorldMapSectionType[]{WorldMapSectionType.WORLDMAPSECTIONTYPE2, WorldMapSectionType.WORLDMAPSECTIONTYPE3, WorldMapSectionType.WORLDMAPSECTIONTYPE0, WorldMapSectionType.WORLDMAPSECTIONTYPE1}, type)).type) {
      case 0:
         element = new WorldMapArea();
         break;
      case 1:
         element = new WorldMapLabel();
         break;
      case 2:
         element = new WorldMapLine();
         break;
      case 3:
         element = new LocalRegion();
         break;
      default:
         throw new IllegalStateException("");
      }

      // The type byte is already consumed here, so the element reads only its own payload.
      element.read(stream);
      return element;
   }

   /**
    * Plane-aware check; true on the first element that matches, false for an empty list.
    */
   public boolean containsPosition(int plane, int x, int y) {
      Iterator iterator = this.elements.iterator();

      TileSource element;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         element = (TileSource)iterator.next();
      } while(!element.containsPosition(plane, x, y));

      return true;
   }

   public boolean containsChunkPosition(int x, int y) {
      // Integer division by 64, so x=130 gives chunk 2; negatives truncate toward zero, so -1
      // gives chunk 0.
      int chunkX = x / 64;
      int chunkY = y / 64;
      if (chunkX >= this.minChunkX && chunkX <= this.maxChunkX) {
         if (chunkY >= this.minChunkY && chunkY <= this.maxChunkY) {
            // Only reached inside the chunk box; the exact answer still comes from the elements'
            // plane-less containsPosition.
            Iterator iterator = this.elements.iterator();

            TileSource element;
            do {
               if (!iterator.hasNext()) {
                  return false;
               }

               element = (TileSource)iterator.next();
            } while(!element.containsPosition(x, y));

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Data comes from the first element containing the point; null when none does.
    */
   public int[] getElementData(int plane, int x, int y) {
      Iterator iterator = this.elements.iterator();

      TileSource element;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         element = (TileSource)iterator.next();
      } while(!element.containsPosition(plane, x, y));

      return element.getElementData(plane, x, y);
   }

   /**
    * Uses the plane-less containsPosition, then asks that same element to map the point to a tile.
    */
   public TileCoord findTile(int x, int y) {
      Iterator iterator = this.elements.iterator();

      TileSource element;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         element = (TileSource)iterator.next();
      } while(!element.containsPosition(x, y));

      return element.getTile(x, y);
   }

   void onLoaded() {
      Iterator iterator = this.elements.iterator();

      while(iterator.hasNext()) {
         TileSource element = (TileSource)iterator.next();
         element.expandSection(this);
      }

   }

   public int getId() {
      return this.id;
   }

   public boolean isMembers() {
      return this.members;
   }

   public String getName() {
      return this.name;
   }

   public String getDescription() {
      return this.description;
   }

   int getIconColor() {
      return this.iconColor;
   }

   int getBackgroundColor() {
      return this.backgroundColor;
   }

   public int getTextColor() {
      return this.textColor;
   }

   public int getMinChunkX() {
      return this.minChunkX;
   }

   public int getMaxChunkX() {
      return this.maxChunkX;
   }

   public int getMinChunkY() {
      return this.minChunkY;
   }

   public int getMaxChunkY() {
      return this.maxChunkY;
   }

   public int getX() {
      return this.position.x;
   }

   public int getPlane() {
      return this.position.plane;
   }

   public int getY() {
      return this.position.y;
   }

   /**
    * Builds a new TileCoord from position through its copy constructor rather than handing back
    * the field.
    */
   public TileCoord copyPosition() {
      return new TileCoord(this.position);
   }

   @Override
   public boolean surfaceContainsPosition(int x, int y) {
      return this.containsChunkPosition(x, y);
   }
}
