package com.solsalor;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;

public final class ItemDefinition implements ColorTextureOverride, ItemComposition {
  public short[] colorFind;

  public short[] colorReplace;

  short[] textureReplace;

  int offsetY;

  int cost = 1;

  int placeholderId2;

  int stackable;

  int zan2d;

  String name;

  String examine;

  boolean members;

  int xan2d;

  int itemId;

  int offsetX;

  int yan2d;

  int modelZoom;

  boolean enlargedModel = false;

  private int inventoryModel;

  private short[] textureFind;

  private int femaleTranslate;

  private int ambient;

  private byte[] texturePalette;

  private int contrast;

  private int ambientSoundVolume;

  private int lightX;

  /**
   * The name, examine text, cost, members flag and enlargedModel come from unnoted, and the
   * appearance comes from template. Arrays are shared by reference, not copied. itemId,
   * placeholderId2, ambient, contrast, lightX and ambientSoundVolume keep their current values.
   * femaleTranslate changes only when shiftTranslate is set.
   */
  void toNote(ItemDefinition unnoted, ItemDefinition template, boolean shiftTranslate) {
    try {
      this.name = unnoted.name;
      this.examine = unnoted.examine;
      this.modelZoom = template.modelZoom;
      if (shiftTranslate) {
        this.femaleTranslate = -70;
      }

      this.colorReplace = template.colorReplace;
      this.colorFind = template.colorFind;
      this.xan2d = template.xan2d;
      this.yan2d = template.yan2d;
      this.textureReplace = template.textureReplace;
      this.inventoryModel = template.inventoryModel;
      this.texturePalette = template.texturePalette;
      this.zan2d = template.zan2d;
      this.cost = unnoted.cost;
      this.stackable = 1;
      this.offsetY = template.offsetY;
      this.offsetX = template.offsetX;
      this.textureFind = template.textureFind;
      this.members = unnoted.members;
      this.enlargedModel = unnoted.enlargedModel;
    } catch (RuntimeException e) {
      // A null argument shows up only as "null" in the message, and object contents are never
      // printed.
      throw ErrorReporter.wrap(
          e, "h.N(" + (unnoted != null ? "{...}" : "null") + "," + (template != null ? "{...}" : "null") + "," + shiftTranslate + ")");
    }
  }

  BitUtil getModel2(int i) {
    try {
      // The value 602 is passed only when revision <= 474 and the model is not enlarged; otherwise
      // -1 is passed.
      Model2 modelData = Model2.fromArchive(
          Client.revision > 474 && this.enlargedModel
              ? ModelArchives.enlargedModels
              : Client.getModelArchive(this.inventoryModel),
          this.inventoryModel, 0, -1, Client.revision <= 474 && !this.enlargedModel ? 602 : -1);
      // Callers must handle a null model when the archive has no model data.
      if (modelData == null) {
        return null;
      } else {
        int index;
        // colorFind must be at least as long as colorReplace wherever the palette does not cover
        // an index. Otherwise the ArrayIndexOutOfBoundsException is wrapped below.
        if (this.colorReplace != null) {
          for (index = 0; this.colorReplace.length > index; ++index) {
            // Bitwise NOT reverses ordering, so this test means index < texturePalette.length. A
            // palette entry masked with 255 gives a colour index from 0 to 255. If the palette
            // covers this index but ItemPalette.colors is null, the index is skipped and does not
            // fall back to colorFind.
            if (null != this.texturePalette && ~index > ~this.texturePalette.length) {
              if (ItemPalette.colors != null) {
                modelData.recolor(
                    this.colorReplace[index],
                    ItemPalette.colors[this.texturePalette[index] & 255]);
              }
            } else if (this.colorFind != null) {
              modelData.recolor(this.colorReplace[index], this.colorFind[index]);
            }
          }
        }

        // Matching on placeholderId2 as well as itemId gives both ids the same fixed recolor. It
        // runs after the table recolors, so it applies on top of them.
        if (this.itemId == 13670 || this.itemId == 13674 || this.itemId == 13676 || this.itemId == 13678 || this.placeholderId2 == 13670
            || this.placeholderId2 == 13674 || this.placeholderId2 == 13676 || this.placeholderId2 == 13678) {
          modelData.recolor((short) 70, (short) 14237);
          if (this.itemId == 13674 || this.placeholderId2 == 13674) {
            modelData.recolor((short) 20, (short) 14237);
          }
        }

        if (this.textureFind != null && this.textureReplace != null) {
          // textureReplace must be at least as long as textureFind.
          for (index = 0; index < this.textureFind.length; ++index) {
            modelData.retexture(this.textureFind[index], this.textureReplace[index]);
          }
        }

        // ambient and contrast are offsets added to the bases 64 and 768.
        BitUtil model = modelData.light(64 + this.ambient, 768 + this.contrast, -50, -10, -50);
        // Only rescale when a dimension differs from 128.
        if (-129 != ~this.lightX || -129 != ~this.femaleTranslate || -129 != ~this.ambientSoundVolume) {
          model.scale(this.lightX, this.femaleTranslate, this.ambientSoundVolume);
        }

        return model;
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "h.L(" + i + ")");
    }
  }

  /**
   * Items in the first id list return true even when their name contains "(untradable)". Ids in
   * the later list do not, because that name check runs first.
   */
  public static boolean isSpecialItem(ItemDefinition item) {
    int id = item.getId();
    if (item.getId() == 2963 || id == 10034 || id == 10033 || id == 12899 || id == 11907 || id == 22981 || id == 12877 || id == 12881
        || id == 12873 || id == 12883 || id == 12879 || id == 12875 || id == 5317 || id == 27869) {
      return true;
    } else {
      // Lowercasing makes every name match case-insensitive.
      String name = item.getName().toLowerCase();
      if (name.contains("(untradable)")) {
        return false;
      } else {
        // && binds tighter than ||, so "moonclan" counts only without "manual", and "mystery box"
        // counts only without "ancient".
        return name.contains("booster") || name.contains("bond") || name.contains("mudskipper hat") || name.contains("anger") || name.contains("bryophyta")
            || name.contains("large spade") || name.contains("beach boxing glove") || name.contains("skeleton mask") || name.contains("skeleton boots")
            || name.contains("skeleton gloves") || name.contains("skeleton leggings") || name.contains("skeleton shirt") || name.contains("skeleton lantern")
            || name.contains("flower crown") || name.contains("deadman's") || name.contains("moonclan") && !name.contains("manual") || name.contains("instance")
            || name.contains("name change") || name.contains("removal ticket") || name.contains("imbuement") || name.contains("vote book")
            || name.contains("wise old man") || name.contains("partyhat") || name.contains("mystery box") && !name.contains("ancient")
            || name.contains("easter box") || name.contains("inferno training") || name.contains("elysian spirit shield ornament")
            || name.contains("mysterious emblem") || name.contains("archaic emblem") || name.contains("gravedigger") || name.contains("slayer ring")
            || name.contains("banshee") || item.getId() == 22323 || item.getId() == 12904 || item.getId() == 20481 || item.getId() == 5020
            || item.getId() == 4084 || item.getId() == 24699 || item.getId() == 13441 || item.getId() == 1419 || item.getId() == 4284
            || item.getId() == 4285 || item.getId() == 10595 || item.getId() == 19941 || item.getId() == 13344 || item.getId() == 13343
            || item.getId() == 732 || item.getId() == 22292 || item.getId() == 22288 || item.getId() == 12931 || item.getId() == 1037
            || item.getId() == 4565 || item.getId() == 12006 || item.getId() == 11847 || item.getId() == 13201 || item.getId() == 13200
            || item.getId() == 5607 || item.getId() == 22545 || item.getId() == 22555 || item.getId() == 11283 || item.getId() == 27438
            || item.getId() == 27434 || item.getId() == 27428 || item.getId() == 27436 || item.getId() == 27430 || item.getId() == 27432
            || item.getId() == 26755 || item.getId() == 26745 || item.getId() == 26747 || item.getId() == 26743 || item.getId() == 26749
            || item.getId() == 13190 || item.getId() == 22081 || item.getId() == 22084 || item.getId() == 22550 || item.getId() == 22618
            || item.getId() == 22621 || item.getId() == 22627 || item.getId() == 22630 || item.getId() == 22633 || item.getId() == 22640
            || item.getId() == 22643 || item.getId() == 22646 || item.getId() == 22652 || item.getId() == 22655 || item.getId() == 22658
            || item.getId() == 23946 || item.getId() == 12926 || item.getId() == 13197 || item.getId() == 13199;
      }
    }
  }

  @Override
  public IterableHashTable<Node> getParams() {
    return this.modelParams;
  }

  @Override
  public void setParams(IterableHashTable<Node> table) {
    // Any table that is not a ParamTable throws ClassCastException here.
    this.modelParams = (ParamTable) table;
  }

  @Override
  public int getIntValue(int key) {
    return getIntParam(-1, key);
  }

  @Override
  public void setValue(int key, int value) {
    // Without a table, the write is dropped silently and no table is created.
    if (this.modelParams == null) {
      return;
    }

    this.modelParams.put(new IntNode(value), key);
  }

  @Override
  public String getStringValue(int key) {
    return getStringParam("", key);
  }

  @Override
  public void setValue(int key, String value) {
    if (this.modelParams == null) {
      return;
    }

    this.modelParams.put(new StringNode(value), key);
  }
}
