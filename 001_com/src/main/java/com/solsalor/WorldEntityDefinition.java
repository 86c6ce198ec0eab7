/*
 * Holds one world-entity configuration decoded from an opcode stream and exposes it through the
 * WorldEntityConfig interface. The constructor sets defaults, then decode hands each nonzero
 * opcode to readOpcode, which overwrites only the fields that opcode carries. initBounds builds
 * the RotationSet bounds from the decoded values, so it belongs after decoding. getSprite loads
 * the sprite on demand and keeps it in a static cache shared by every definition.
 */
package com.solsalor;

import net.runelite.api.WorldEntityConfig;

public class WorldEntityDefinition extends Node2 implements WorldEntityConfig {
   static AdvancedMemoryCache modelCache;
   static AdvancedMemoryCache spriteCache;
   public String name;
   public String[] options;
   public boolean hasOptions;
   int sizeX;
   int sizeY;
   int boundsX;
   int boundsY;
   int boundsWidth;
   int boundsHeight;
   int heightOffset;
   RotationSet bounds;
   RotationSet[] boundsArray;
   int id;
   int plane;
   Channel type;
   EntityType entityKind;
   int spriteId;
   int modelFlags;
   int category = 0;

   WorldEntityDefinition() {
      this.name = "null";
      this.options = new String[5];
      this.hasOptions = false;
      this.sizeX = 0;
      this.sizeY = 0;
      this.boundsX = 0;
      this.boundsY = 0;
      this.boundsWidth = 0;
      this.boundsHeight = 0;
      // Stays -1 unless opcode 25 supplies a value.
      this.heightOffset = -1;
      this.boundsArray = new RotationSet[4];
      this.id = -1;
      this.plane = 0;
      this.type = Channel.FOUR;
      this.entityKind = EntityType.DEFAULT;
      // A negative id means no sprite, so getSprite returns null without touching the cache.
      this.spriteId = -1;
      this.modelFlags = 39188;
   }

   public int getWorldEntityId() {
      return this.id;
   }

   // Reads opcodes until the terminating zero opcode.
   void decode(Buffer buffer) {
      while (true) {
         int opcode = buffer.readUnsignedByte();
         if (opcode == 0) {
            return;
         }
         // readOpcode must consume exactly the payload of its opcode so that the next byte read is
         // an opcode; opcodes it does not handle read nothing.
         this.readOpcode(buffer, opcode);
      }
   }

   void readOpcode(Buffer buffer, int opcode) {
      switch (opcode) {
         case 2:
            this.plane = buffer.readUnsignedByte();
            break;
         case 4:
            this.sizeX = buffer.readShort();
            break;
         case 5:
            this.sizeY = buffer.readShort();
            break;
         case 6:
            this.boundsX = buffer.readShort();
            break;
         case 7:
            this.boundsY = buffer.readShort();
            break;
         case 8:
            this.boundsWidth = buffer.readUnsignedShort();
            break;
         case 9:
            this.boundsHeight = buffer.readUnsignedShort();
            break;
         case 12:
            this.name = buffer.readString();
            break;
         case 14:
            this.hasOptions = true;
            break;
         case 15:
         case 16:
         case 17:
         case 18:
         case 19:
            // Opcodes 15 to 19 fill option slots 0 to 4, so opcode 17 writes options[2]. An option
            // named Hidden, in any letter case, is stored as null, yet hasOptions still becomes
            // true.
            this.options[opcode - 15] = buffer.readString();
            if (this.options[opcode - 15].equalsIgnoreCase("Hidden")) {
               this.options[opcode - 15] = null;
            }

            this.hasOptions = true;
            break;
         case 20:
            this.category = buffer.readUnsignedShort();
            break;
         case 23:
            this.type = (Channel)EnumLookup.findById(Channel.values(), buffer.readUnsignedByte());
            break;
         case 24:
            // The byte is resolved only among the four kinds returned by getEntityKinds.
            this.entityKind = (EntityType)EnumLookup.findById(getEntityKinds(), buffer.readUnsignedByte());
            break;
         case 25:
            this.heightOffset = buffer.readUnsignedShort();
            break;
         case 26:
            // Stored sprite ids are offset by 1665.
            this.spriteId = buffer.readIndex() + 1665;
            break;
         case 27:
            this.modelFlags = buffer.readUnsignedShort();
      }

   }

   /**
    * A new array is built on each call, in the order PLAYER, NPC, WORLD_ENTITY, DEFAULT.
    */
   public static EntityType[] getEntityKinds() {
      return new EntityType[]{EntityType.PLAYER, EntityType.NPC, EntityType.WORLD_ENTITY, EntityType.DEFAULT};
   }

   void initBounds() {
      this.bounds = new RotationSet(this.boundsWidth, this.boundsHeight, this.boundsX, this.boundsY);
      this.initBoundsArray();
   }

   void initBoundsArray() {
      // Each slot pads width and height by a fixed amount while keeping the same x and y: with
      // boundsWidth 100, slot 0 gets 356, slot 1 gets 434 and slot 2 gets 462.
      int offset0 = 256;
      this.boundsArray[0] = new RotationSet(offset0 + this.boundsWidth, offset0 + this.boundsHeight, this.boundsX, this.boundsY);
      int offset2 = 362;
      this.boundsArray[2] = new RotationSet(offset2 + this.boundsWidth, offset2 + this.boundsHeight, this.boundsX, this.boundsY);
      int offset1 = 334;
      this.boundsArray[1] = new RotationSet(offset1 + this.boundsWidth, offset1 + this.boundsHeight, this.boundsX, this.boundsY);
      // Slot 3 holds the same object as slot 1, so a change made through either is seen through
      // both.
      this.boundsArray[3] = this.boundsArray[1];
   }

   public int getPlane() {
      return this.plane;
   }

   public int getSizeX() {
      return this.sizeX;
   }

   public int getSizeY() {
      return this.sizeY;
   }

   public int getHeightOffset() {
      return this.heightOffset;
   }

   public RotationSet getBounds() {
      return this.bounds;
   }

   public AbstractSprite getSprite() {
      if (this.spriteId < 0) {
         return null;
      } else {
         AbstractSprite cached = (AbstractSprite)spriteCache.get(this.spriteId);
         if (cached != null) {
            return cached;
         } else {
            AbstractSprite loaded = SpriteOverrides.getSprite(Archive.spriteArchive, this.spriteId, 0);
            // Only non-null results are cached, so a sprite that fails to load is looked up again
            // on each call.
            if (loaded != null) {
               spriteCache.put(loaded, this.spriteId);
            }

            return loaded;
         }
      }
   }

   @Override
   public int getId() {
      return this.getWorldEntityId();
   }

   @Override
   public int getCategory() {
      return this.category;
   }

   @Override
   public int getBoundsX() {
      return this.boundsX;
   }

   @Override
   public int getBoundsY() {
      return this.boundsY;
   }

   @Override
   public int getBoundsWidth() {
      return this.boundsWidth;
   }

   @Override
   public int getBoundsHeight() {
      return this.boundsHeight;
   }

   static {
      // Both caches are created once when the class loads and are shared by all instances.
      modelCache = new AdvancedMemoryCache(64);
      spriteCache = new AdvancedMemoryCache(64);
   }
}
