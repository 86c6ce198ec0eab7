/*
 * Holds one world-map element definition that is filled from a byte stream of opcode/value records
 * and provides its icon sprites. Callers pass a Buffer to decode, which hands each nonzero opcode
 * to decodeField; some opcodes set fields and others are read only so the next opcode starts at
 * the right byte. After decoding, computeBounds turns the polygon points into a bounding box. Icon
 * lookups go through getSprite, which checks the static spriteCache before loading from the static
 * definitionBuffer archive.
 */
package com.solsalor;

import net.runelite.api.SpritePixels;
import net.runelite.api.worldmap.MapElementConfig;

public class MapElementDefinition extends Node2 implements MapElementConfig {

   /**
    * Shared by every definition and keyed by sprite id, so each sprite is loaded from the archive
    * once while it stays cached.
    */
   public static final AdvancedMemoryCache spriteCache = new AdvancedMemoryCache(256);
   /**
    * Archive that getSprite loads sprites from on a cache miss; it must be set before any icon is
    * requested.
    */
   static Archive definitionBuffer;
   static MapElementDefinition[] definitions;
   public final int index;
   public int spriteId = -1;
   public String name;
   public int textColor;
   public int textSize;
   public int sortOrder = 0;
   public boolean visible = true;
   public boolean highlighted = false;
   public String[] actions = new String[5];
   public String tooltip;
   public HorizontalAlignment horizontalAlignment;
   public VerticalAlignment verticalAlignment;
   public int category;
   /**
    * Alternate sprite id, chosen by buildMapIcon when contrast is true; -1 means none.
    */
   int iconId = -1;
   /**
    * Interleaved x,y pairs from opcode 15, so its length is always even.
    */
   int[] points;
   int minX;
   int minY;
   int maxX;
   int maxY;
   int[] indices;
   /**
    * One byte per point, read after the indices in opcode 15.
    */
   byte[] flags3;

   /**
    * The min fields start at Integer.MAX_VALUE and the max fields at Integer.MIN_VALUE so the
    * first point computeBounds checks replaces all four.
    */
   MapElementDefinition(int var1) {
      this.minX = Integer.MAX_VALUE;
      this.minY = Integer.MAX_VALUE;
      this.maxX = Integer.MIN_VALUE;
      this.maxY = Integer.MIN_VALUE;
      this.horizontalAlignment = HorizontalAlignment.HorizontalAlignment_centered;
      this.verticalAlignment = VerticalAlignment.VerticalAlignment_centered;
      this.category = -1;
      this.index = var1;
   }

   static HorizontalAlignment[] horizontalAlignmentValues() {
      return new HorizontalAlignment[]{HorizontalAlignment.HorizontalAlignment_centered, HorizontalAlignment.LEFT, HorizontalAlignment.RIGHT};
   }

   static VerticalAlignment[] verticalAlignmentValues() {
      return new VerticalAlignment[]{VerticalAlignment.top, VerticalAlignment.VerticalAlignment_centered, VerticalAlignment.bottom};
   }

   // Reads opcodes until the terminating 0.
   void decode(Buffer var1) {
      while(true) {
         int var2 = var1.readUnsignedByte();
         if(var2 == 0) {
            return;
         }

         this.decodeField(var1, var2);
      }
   }

   /**
    * Opcodes 5, 18, 21 to 25 and 28 read values and discard them. Opcode 16 and any opcode not
    * listed consume no bytes.
    */
   void decodeField(Buffer var1, int var2) {
      if(var2 == 1) {
         this.spriteId = var1.readLargeSmart();
      } else if(var2 == 2) {
         this.iconId = var1.readLargeSmart();
      } else if(var2 == 3) {
         this.name = var1.readString();
      } else if(var2 == 4) {
         this.textColor = var1.readMedium();
      } else if(var2 == 5) {
         var1.readMedium();
      } else if(var2 == 6) {
         this.sortOrder = var1.readUnsignedByte();
      } else if(var2 == 7) {
         // Bit 0 clear hides the element and bit 1 set highlights it. For example, 2 gives visible
         // false and highlighted true. These fields are only changed away from their defaults.
         int var3 = var1.readUnsignedByte();
         if((var3 & 1) == 0) {
            this.visible = false;
         }
         if((var3 & 2) == 2) {
            this.highlighted = true;
         }
      } else if(var2 == 8) {
         this.textSize = var1.readUnsignedByte();
      } else if(var2 >= 10 && var2 <= 14) {
         // Opcodes 10 to 14 fill action slots 0 to 4, the full length of actions.
         this.actions[var2 - 10] = var1.readString();
      } else if(var2 == 15) {
         // The point count n gives 2n shorts. These are followed by one discarded int, a
         // byte-counted list of int indices, and then n flag bytes.
         int var4 = var1.readUnsignedByte();
         this.points = new int[var4 * 2];

         for(int var5 = 0; var5 < var4 * 2; ++var5) {
            this.points[var5] = var1.readShort();
         }

         var1.readInt();
         this.indices = new int[var1.readUnsignedByte()];

         for(int var6 = 0; var6 < this.indices.length; ++var6) {
            this.indices[var6] = var1.readInt();
         }

         this.flags3 = new byte[var4];

         for(int var7 = 0; var7 < var4; ++var7) {
            this.flags3[var7] = var1.readByte();
         }
      } else if(var2 != 16) {
         if(var2 == 17) {
            this.tooltip = var1.readString();
         } else if(var2 == 18) {
            var1.readLargeSmart();
         } else if(var2 == 19) {
            this.category = var1.readUnsignedShort();
         } else if(var2 == 21) {
            var1.readInt();
         } else if(var2 == 22) {
            var1.readInt();
         } else if(var2 == 23) {
            var1.readUnsignedByte();
            var1.readUnsignedByte();
            var1.readUnsignedByte();
         } else if(var2 == 24) {
            var1.readShort();
            var1.readShort();
         } else if(var2 == 25) {
            var1.readLargeSmart();
         } else if(var2 == 28) {
            var1.readUnsignedByte();
         } else if(var2 == 29) {
            this.horizontalAlignment = (HorizontalAlignment) EnumLookup.findById(horizontalAlignmentValues(), var1.readUnsignedByte());
         } else if(var2 == 30) {
            this.verticalAlignment = (VerticalAlignment) EnumLookup.findById(verticalAlignmentValues(), var1.readUnsignedByte());
         }
      }

   }

   /**
    * Gives meaningful bounds only after decode has set points; with no points the sentinel values
    * stay. Example: points (3,-1),(5,4) give minX 3, maxX 5, minY -1, maxY 4.
    */
   void computeBounds() {
      if(this.points != null) {
         for(int var1 = 0; var1 < this.points.length; var1 += 2) {
            if(this.points[var1] < this.minX) {
               this.minX = this.points[var1];
            }
            if(this.points[var1] > this.maxX) {
               this.maxX = this.points[var1];
            }

            if(this.points[var1 + 1] < this.minY) {
               this.minY = this.points[var1 + 1];
            }
            if(this.points[var1 + 1] > this.maxY) {
               this.maxY = this.points[var1 + 1];
            }
         }
      }

   }

   /**
    * A chosen id of -1 returns null. Otherwise the id is offset by 1665 before lookup, so spriteId
    * 10 requests sprite 1675.
    */
   public AbstractSprite buildMapIcon(boolean contrast) {
      int spriteId = contrast ? this.iconId : this.spriteId;
      if(spriteId == -1) {
         return null;
      } else {
         AbstractSprite sprite = this.getSprite(spriteId + 1665);
         if (Client.isGpuMode && sprite != null) {
            ((PixelSprite) sprite).refresh();
         }
         return sprite;
      }
   }

   /**
    * Only non-null loads are cached, so a missing sprite is loaded again on each request.
    */
   AbstractSprite getSprite(int id) {
      if(id < 0) {
         return null;
      } else {
         AbstractSprite sprite = (AbstractSprite) spriteCache.get(id);
         if(sprite != null) {
            return sprite;
         } else {
            sprite = SpriteOverrides.loadSprite(0, definitionBuffer, -3178, id);
            if(sprite != null) {
               spriteCache.put(sprite, id);
            }

            if (Client.isGpuMode && sprite != null) {
               ((PixelSprite) sprite).refresh();
            }

            return sprite;
         }
      }
   }

   public int getIndex() {
      return index;
   }

   @Override
   public SpritePixels getMapIcon(boolean isSelected) {
      return buildMapIcon(isSelected);
   }

   @Override
   public int getCategory() {
      return category;
   }
}
