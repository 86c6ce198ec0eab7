/*
 * Decodes one world map area from a Buffer and answers whether, and where, a plane position or
 * surface coordinate falls inside it. load reads the fields in a fixed order, builds each section
 * through decodeSection, then has linkSections hand this area to every section. The lookup methods
 * walk the sections in decode order and use the first one that matches. The chunk bounds start as
 * an empty range, with the minimum above the maximum, so while they keep those values
 * containsCoordinate rejects every coordinate.
 */
package com.solsalor;

import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.worldmap.WorldMapData;

public class VarTypeFactory implements WorldMapData {

   int id = -1;
   String internalName;
   String externalName;
   int textureId = -1;
   /**
    * Kept as the default when the Client.VERSION check in load skips the color field.
    */
   int backgroundColor = -16777216;
   int labelGroup = -1;
   WorldMapCoordinate origin = null;
   int minChunkX = Integer.MAX_VALUE;
   int maxChunkX = 0;
   int minChunkY = Integer.MAX_VALUE;
   int maxChunkY = 0;
   boolean members = false;
   LinkedList sections;


   /**
    * Linear scan that returns the first entry whose getId equals id, or null when none does.
    */
   public static Enumerated findType(Enumerated[] types, int id){
      for (int i = 0; i < types.length; i++) {
         Enumerated type = types[i];
         if (id == type.getId()){
            return type;
         }
      }
      return null;
   }

   public void load(Buffer buffer, final int id) {
      this.id = id;
      this.internalName = buffer.getString();
      this.externalName = buffer.getString();
      this.origin = new WorldMapCoordinate(buffer.readPackedInt());
      this.textureId = buffer.readPackedInt();
      // Data older than version 509 carries no color int, so reading it there would shift every
      // later field by four bytes.
      if(Client.VERSION >= 509){
         this.backgroundColor = buffer.readInt();
      }

      // skipped byte
      buffer.readUnsignedByte();
      // Any value other than exactly 1, including 2 or more, counts as non-members.
      this.members = buffer.readUnsignedByte() == 1;
      this.labelGroup = buffer.readUnsignedByte();
      // An unsigned byte, so an area holds 0 to 255 sections; with 0, every lookup below fails.
      int count = buffer.readUnsignedByte();
      this.sections = new LinkedList<>();

      for (int i = 0; i < count; i++) {
         this.sections.add(decodeSection(buffer));
      }

      // Runs only after all sections are decoded, so each one is linked to a fully loaded area.
      linkSections();
   }

   WorldMapSection decodeSection(Buffer buffer) {
      int type = buffer.readUnsignedByte();
      Object section;
      // The wire byte is matched against each constant's id, and the switch uses that constant's
      // separate type field, so a byte and the class it selects need not share a number.
      switch (((WorldMapSectionType) findType(new WorldMapSectionType[]{
              WorldMapSectionType.WORLDMAPSECTIONTYPE2,
              WorldMapSectionType.WORLDMAPSECTIONTYPE3,
              WorldMapSectionType.WORLDMAPSECTIONTYPE0,
              WorldMapSectionType.WORLDMAPSECTIONTYPE1
      },type)).type) {
         case 0:
            section = new WorldMapSectionZero();
            break;
         case 1:
            section = new WorldMapSectionOne();
            break;
         case 2:
            section = new WorldMapSectionTwo();
            break;
         case 3:
            section = new WorldMapSectionThree();
            break;
         default:
            throw new IllegalStateException("");
      }

      ((WorldMapSection) section).load(buffer);
      return (WorldMapSection) section;
   }

   /**
    * Stops at the first section that contains the position; an empty list gives false.
    */
   public boolean containsPosition(int plane, int x, int y) {
      Iterator iterator = this.sections.iterator();

      WorldMapSection section;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         section = (WorldMapSection) iterator.next();
      } while (!section.containsPosition(plane, x, y));

      return true;
   }

   public boolean containsCoordinate(int x, int y) {
      // Integer division gives the chunk, for example x = 3200 gives chunk 50. Because it
      // truncates toward zero, -1 also gives chunk 0.
      int chunkX = x / 64;
      int chunkY = y / 64;
      if (chunkX >= this.minChunkX && chunkX <= this.maxChunkX) {
         if (chunkY >= this.minChunkY && chunkY <= this.maxChunkY) {
            // The bounds check only rules areas out early; a section must still confirm the exact
            // coordinate.
            Iterator iterator = this.sections.iterator();

            WorldMapSection section;
            do {
               if (!iterator.hasNext()) {
                  return false;
               }

               section = (WorldMapSection) iterator.next();
            } while (!section.containsCoordinate(x, y));

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns null when no section contains the position; otherwise the result comes from the first
    * section that does.
    */
   public int[] getPosition(int plane, int x, int y) {
      Iterator iterator = this.sections.iterator();

      WorldMapSection section;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         section = (WorldMapSection) iterator.next();
      } while (!section.containsPosition(plane, x, y));

      return section.getPosition(plane, x, y);
   }

   /**
    * Same first-match walk as getPosition, but keyed on the surface coordinate and returning null
    * on a miss.
    */
   public WorldMapCoordinate getCoordinate(int x, int y) {
      Iterator iterator = this.sections.iterator();

      WorldMapSection section;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         section = (WorldMapSection) iterator.next();
      } while (!section.containsCoordinate(x, y));

      return section.getCoordinate(x, y);
   }

   void linkSections() {
      Iterator iterator = this.sections.iterator();

      while (iterator.hasNext()) {
         WorldMapSection section = (WorldMapSection) iterator.next();
         section.linkSection(this);
      }
   }

   public int getId() {
      return this.id;
   }

   public boolean isMembers() {
      return this.members;
   }

   public String getInternalName() {
      return this.internalName;
   }

   public String getExternalName() {
      return this.externalName;
   }

   int getTextureId() {
      return this.textureId;
   }

   int getBackgroundColor() {
      return this.backgroundColor;
   }

   public int getLabelGroup() {
      return this.labelGroup;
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

   /**
    * origin is null until load runs, so the origin getters need load to have been called first.
    */
   public int getOriginX() {
      return this.origin.x;
   }

   public int getOriginPlane() {
      return this.origin.plane;
   }

   public int getOriginY() {
      return this.origin.y;
   }

   /**
    * Builds a new WorldMapCoordinate from origin on every call, so each caller gets a distinct
    * object.
    */
   public WorldMapCoordinate getOriginCopy() {
      return new WorldMapCoordinate(this.origin);
   }

   @Override
   public boolean surfaceContainsPosition(int x, int y) {
      // Answers the WorldMapData query through the chunk-bounded check rather than the per-plane
      // one.
      return containsCoordinate(x, y);
   }
}
