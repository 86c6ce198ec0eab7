package com.solsalor;

import java.lang.reflect.Field;
import java.util.HashMap;
import net.runelite.api.ObjectComposition;

/**
 * Client-side object definition. Each one is loaded from the cache store, patched by id and stored
 * in DefinitionCache keyed by id.
 */
public final class ObjectDefinition implements ObjectComposition {

  static final HashMap<Integer, Boolean> flagCache = new HashMap<>();
  private static int idCounter = 0;
  public int[] models;
  boolean flipped = false;
  int sizeX = 1;
  boolean blocksPath = false;
  int sizeY = 1;
  boolean interactable;
  boolean clearActions;
  boolean clipped;
  String[] actions;
  String name;
  public int[] impostorIds;
  int objectId;
  int actionFlag;
  public int animationId;
  boolean isLootBeam = false;
  int interactType;
  public int scaleX, scaleY;

  public static ObjectDefinition getDefinition(int id) {
    boolean pattern = false;
    // Built from the id before remapping. That is harmless because remapping only happens above
    // revision 474, and useFlag can only be true at 474 or below.
    boolean useFlag = Client.revision <= 474 && ClientContext.objectFlagEnabled && Client.membersWorld && !isMembers(id);
    boolean flag = false;

    // Remaps happen before the cache lookup, so the cache is keyed by the remapped id. pattern
    // switches the file read to index 36 instead of 6.
    if (Client.revision > 474) {
      if (id == 205) {
        id = 23735;
      } else if (id == 1902) {
        id = 23734;
      } else if (id == 1514 || id == 1515) {
        id = id == 1514 ? 26915 : 26912;
        pattern = true;
      }

      if (id == 884) {
        pattern = true;
      }
    }

    ObjectDefinition definition = (ObjectDefinition) DefinitionCache.objectCache.get(id);
    if (definition != null) {
      return definition;
    }

    // The lookup above still used 31130. From here on, the file read, objectId and cache key all
    // use -1.
    if (id == 31130) {
      id = -1;
    }

    byte[] objectFile = CacheStore.indexes.getFile(pattern ? 36 : 6, id);
    // Read only once: the file count of index 6 is captured on the first cache miss.
    if (idCounter == 0) {
      idCounter = CacheStore.indexes.getFileCount(6);
    }

    definition = new ObjectDefinition();
    definition.objectId = id;

    if (null != objectFile) {
      definition.decode(new Buffer(objectFile), pattern);
    }

    // With flag false, this sets flipped only when the id counts as members and either the
    // revision is above 474 or useFlag holds.
    if ((flag || Client.revision > 474 || useFlag) && isMembers(id) && !flag) {
      definition.flipped = true;
    }
    patchDefinition(id, definition);

    // Runs after patchDefinition, so it overrides any flipped value set there. For pattern ids and
    // revisions up to 474 the result is decided here alone.
    if (pattern) {
      definition.flipped = false;
    } else if (Client.revision <= 474) {
      definition.flipped = !useFlag;
    }

    // Stored after patching, so patchDefinition runs once per cached id and later lookups return
    // the patched instance.
    DefinitionCache.objectCache.store(definition, id);

    return definition;
  }

  /**
   * Every id from 24000 up counts as members. Below that, only the presence of a key in flagCache
   * matters, not its value.
   */
  public static boolean isMembers(int id) {
    if (id >= 24000) {
      return true;
    }
    return flagCache.containsKey(id);
  }

  private static void patchDefinition(int id, ObjectDefinition objectDefinition) {
    objectDefinition.resetFields();
    // Actions the definition marks for clearing are dropped unless the option keeps them.
    if (!GameOptions.clearActionsEnabled && objectDefinition.clearActions) {
      objectDefinition.actions = null;
    }

    // Only when keyboard input is off: the listed ids and ranges become path-blocking, and 42755
    // and 42665 become non-blocking.
    if (!InputHandler.keyboardEnabled) {
      if ((id < 29953 || id > 29974) && (id < 25124 || id > 25126) && id != 29265 && id != 29266 && id != 15258 && id != 29134 && id != 29135 && id != 15451 && (id < 29275 || id > 29287) && (id < 36149 || id > 36165) && (id < 36046 || id > 36060) && (id < 32030 || id > 32050) && (id < 45646 || id > 45648) && id != 52377 && id != 30291 && (id < 30347 || id > 30351) && id != 269 && id != 36507 && (id < 32816 || id > 32855) && (id < 52664 || id > 52665) && id != 50745) {
        if (id == 42755 || id == 42665) {
          objectDefinition.blocksPath = false;
        }
      } else {
        objectDefinition.blocksPath = true;
      }
    }

    // A clipped object is made non-interactable with interactType 0 before any per-id patches
    // below.
    if (objectDefinition.clipped) {
      objectDefinition.interactType = 0;
      objectDefinition.interactable = false;
    }

    if (objectDefinition.name != null && objectDefinition.name.equals("Poll booth")) {
      objectDefinition.name = "Vote booth";
      // This assumes the decoded definition has actions with at least two entries.
      objectDefinition.actions[1] = "Shop";
    }

    if (id == 1535) {
      objectDefinition.impostorIds = new int[]{1535, 41362};
    }

    if (objectDefinition.getName().equalsIgnoreCase("bank deposit box") && objectDefinition.actions != null && objectDefinition.actions[0].equalsIgnoreCase("deposit")) {
      objectDefinition.actions[1] = "Deposit-inventory";
    }

    // One if/else chain, so an id gets at most one of these patches. For example, 2459 with the
    // object flag on only loses its animation.
    if (ClientContext.objectFlagEnabled && id == 2459) {
      objectDefinition.animationId = -1;
    } else if (id != 26945 && id != 884) {
      if (id == 46076) {
        objectDefinition.actionFlag = 1;
        objectDefinition.actions = new String[5];
        objectDefinition.actions[0] = "Bank";
      } else if (id != 49994 && id != 55890) {
        if (id == 34858) {
          objectDefinition.actions = new String[5];
          objectDefinition.actions[0] = "Slash through";
          objectDefinition.actions[1] = "Enter Instance";
        } else if (id == 28900) {
          objectDefinition.name = "Dark Altar";
          objectDefinition.actions = new String[5];
          objectDefinition.actions[0] = "Pray-to";
          objectDefinition.actions[1] = "Sacrifice";
        } else if (id == 31949) {
          objectDefinition.name = "Storage Box";
          objectDefinition.actions = new String[5];
          objectDefinition.actions[0] = "Open";
          objectDefinition.actions[1] = "Help";
        } else if (id == 40386) {
          // This and other writes into existing slots rely on the decoded actions array being
          // present and long enough.
          objectDefinition.actions[1] = "Quick-Jump down";
        } else if (id == 29777) {
          objectDefinition.actions[1] = "Toggle layouts";
        } else if (id == 33441) {
          objectDefinition.name = "Group Ironman Orb";
          objectDefinition.actions = new String[5];
          objectDefinition.actions[0] = "Open";
          objectDefinition.actions[1] = "Bank";
          objectDefinition.actions[2] = "Shop";
          objectDefinition.actions[3] = "Group Change Details";
        } else if (id == 32653) {
          if (objectDefinition.actions != null && objectDefinition.actions.length > 1) {
            objectDefinition.actions[1] = "Enter (Hard-mode)";
          }
        } else if (id >= 36240 && id <= 36246) {
          objectDefinition.animationId = 8456;
        } else if (id == 31861) {
          objectDefinition.animationId = 7303;
        } else if (id == 37739) {
          objectDefinition.animationId = 8630;
        } else if (id == 28929) {
          objectDefinition.animationId = 2057;
        } else if (id != 29150 && (id < 31858 || id > 31861)) {
          if (id == 26185) {
            objectDefinition.actions = new String[5];
            objectDefinition.actions[0] = "Cook";
          } else if (id == 15477 || id == 15478 || id == 15479 || id == 15480 || id == 15481 || id == 15482 || id == 34947 || id == 28822) {
            objectDefinition.actions[4] = "Last Entered Home";
          }
        } else {
          objectDefinition.animationId = 7303;
        }
      } else {
        // Hides the second option of 49994 and 55890 without replacing the array.
        objectDefinition.actions[1] = null;
      }
    } else {
      objectDefinition.name = "Well of Goodwill";
      objectDefinition.actions = new String[5];
      objectDefinition.actions[0] = "Contribute to";
      objectDefinition.actions[1] = "View help";
      objectDefinition.actions[2] = "Top contributors";
    }

    if ((id == 677 || (id >= 26502 && id <= 26505) || id == 1817) && objectDefinition.actions != null && objectDefinition.actions.length > 2) {
      objectDefinition.actions[2] = "Private-room";
    }

    if (id == 10177 && objectDefinition.actions != null && objectDefinition.actions.length > 3) {
      objectDefinition.actions[3] = "Private-room";
    }

    if (id == 9563 && objectDefinition.actions != null) {
      objectDefinition.actions[1] = "Unlock";
    }

    // Recursively loads and caches 30030 first. The fields are copied by reference, so arrays not
    // replaced here stay shared with 30030's definition. The lines after the copy restore the
    // values that must differ, including objectId.
    if (id == 42988) {
      copyFields(objectDefinition, getDefinition(30030));
      objectDefinition.models = new int[]{43330};
      objectDefinition.name = "Lootbeam";
      objectDefinition.animationId = 9260;
      objectDefinition.objectId = id;
      objectDefinition.isLootBeam = true;
    }

    if (id == 9039 || id == 9038) {
      objectDefinition.actions[1] = "Quick-pay(2000)";
    }

    if (id == 37582) {
      objectDefinition.name = "Fire";
      objectDefinition.actions = new String[5];
      objectDefinition.actions[0] = "Douse";
      objectDefinition.actionFlag = 1;
    }

    if (id == 961) {
      objectDefinition.name = "Lottery Board";
      objectDefinition.actions = new String[5];
      objectDefinition.actions[0] = "Check-Winners";
      objectDefinition.actions[1] = "Check-Tickets";
      objectDefinition.actionFlag = 1;
    }

    if (id == 12202 && objectDefinition.actions != null && objectDefinition.actions.length > 3) {
      objectDefinition.actions[2] = "Look-inside";
      objectDefinition.actions[3] = "Private-room";
      objectDefinition.actions[4] = null;
    }

    if (id == 535) {
      if (objectDefinition.actions != null && objectDefinition.actions.length > 3) {
        objectDefinition.actions[1] = "Private-room";
      }
    } else if (id == 29091) {
      objectDefinition.actions = new String[5];
      objectDefinition.actions[0] = "Offer";
      objectDefinition.name = "Vending shrine";
      // models is shared with 12093's definition, not copied. Its flipped value survives only if
      // the override in getDefinition does not apply.
      ObjectDefinition other = getDefinition(12093);
      if (other != null) {
        objectDefinition.models = other.models;
        objectDefinition.flipped = other.flipped;
      }
    }

    if (id == 29990) {
      if (objectDefinition.actions != null && objectDefinition.actions.length > 2) {
        objectDefinition.actions[2] = "Enter <img=40>Leagues";
      }
    } else if (id == 27785) {
      if (objectDefinition.actions != null && objectDefinition.actions.length > 2) {
        objectDefinition.actions[2] = "Enter Instanced";
      }
    } else if (id == 36365) {
      objectDefinition.blocksPath = true;
    } else if ((id == 34862 || id == 34865) && objectDefinition.actions != null && objectDefinition.actions.length > 2) {
      objectDefinition.actions[2] = "Enter <img=40>Leagues";
    }

    if (id == 32572) {
      objectDefinition.name = "Larran's Small Chest";
    }

    if (id == 33016) {
      objectDefinition.name = "Larran's Big Chest";
    }

    if (id == 11357) {
      objectDefinition.name = "Item Consumption Device";
      objectDefinition.actions = new String[]{"Check", null, null, null, null};
    }

    if (id == 9095 && objectDefinition.actions != null) {
      objectDefinition.actions[2] = "Empty";
    }

    if (id == 30281) {
      objectDefinition.actions = new String[5];
      objectDefinition.actions[0] = "Jump-in";
    }

    if (id == 19053) {
      objectDefinition.actions = new String[5];
      objectDefinition.actions[0] = "Enter";
      objectDefinition.actions[3] = "Private-room";
    }

    if (id == 26259 || id == 35949 || id == 26262) {
      objectDefinition.actions[0] = "Travel";
    }

    // Widens the footprint of ids 30284 through 30287 to a 3 by 3 area.
    if (id >= 30284 && id <= 30287) {
      objectDefinition.sizeX = 3;
      objectDefinition.sizeY = 3;
    }

    if (id == 3192) {
      objectDefinition.name = "Wilderness scoreboard";
      objectDefinition.actions = new String[5];
      objectDefinition.actions[0] = "View all-time top 30";
      objectDefinition.actions[1] = "View top 30 online";
      objectDefinition.actions[2] = "Recent kills";
      objectDefinition.actions[3] = "Toggle <img=26> Iron-only";
    }

    if (id == 7127) {
      objectDefinition.name = "Tournament cup";
    }

    if (id == 20839) {
      objectDefinition.interactType = 0;
      objectDefinition.interactable = false;
    }

    if (id == 29073 || id == 29077 || id == 29074 || id == 29078) {
      objectDefinition.actions = new String[5];
      objectDefinition.actions[0] = "Open";
    }

    if (id == 2936) {
      objectDefinition.name = "Trading Post";
      objectDefinition.actions = new String[5];
      objectDefinition.actions[0] = "Exchange";
      objectDefinition.actions[1] = "Collect";
      objectDefinition.actions[2] = "Help";
      objectDefinition.actions[3] = "Sets";
      objectDefinition.scaleX = 160;
      objectDefinition.scaleY = 160;
    }

    if (id == 2953) {
      objectDefinition.name = "Pool of Rejuvenation";
      objectDefinition.actions = new String[5];
      objectDefinition.actions[0] = "Drink";
      objectDefinition.sizeX = 2;
      objectDefinition.sizeY = 2;
      // Assumes a decoded models array with at least one entry.
      objectDefinition.models[0] = 32112;
      objectDefinition.animationId = 7304;
      objectDefinition.flipped = true;
    } else if (id == 33120 || id == 3121) {
      objectDefinition.name = "Wilderness Supply Chest";
    } else if (id != 33353 && id != 33352) {
      // This runs after the name set for 33016 above, so 33016 ends up named "small chest".
      if (id == 33016) {
        objectDefinition.name = "small chest";
      } else if (id == 2954) {
        objectDefinition.name = "Altar of the Occult";
        objectDefinition.actions = new String[5];
        objectDefinition.actions[0] = "Venerate";
        objectDefinition.actions[1] = "Switch-normal";
        objectDefinition.actions[2] = "Switch-ancient";
        objectDefinition.actions[3] = "Switch-lunar";
        objectDefinition.actions[4] = "Switch-arceuus";
        objectDefinition.sizeX = 2;
        objectDefinition.sizeY = 2;
        objectDefinition.models[0] = 32160;
        objectDefinition.animationId = 7303;
        objectDefinition.flipped = true;
      } else if (id == 33418) {
        objectDefinition.actions[0] = "Verdant Valley";
      } else if (id == 2955) {
        objectDefinition.name = "PvM record lectern";
        objectDefinition.actions = new String[5];
        objectDefinition.actions[0] = "View fastest boss-kills";
        objectDefinition.actions[1] = "View highest boss-killcounts";
        objectDefinition.actions[2] = "View highest killcounts";
        objectDefinition.sizeX = 1;
        objectDefinition.sizeY = 1;
        objectDefinition.models[0] = 12510;
        objectDefinition.animationId = -1;
      } else if (id == 2956) {
        objectDefinition.name = "Public house list";
        objectDefinition.actions = new String[5];
        objectDefinition.actions[0] = "View";
        objectDefinition.sizeX = 1;
        objectDefinition.sizeY = 1;
        objectDefinition.models[0] = 38855;
        objectDefinition.animationId = -1;
      } else if (id == 12309) {
        objectDefinition.actions = new String[5];
        objectDefinition.actions[0] = "Bank";
        objectDefinition.actions[1] = "Buy-gloves";
      } else if (id == 27277) {
        objectDefinition.name = "Bloody chest";
      } else if (id >= 40968 && id <= 40979) {
        objectDefinition.name = "Ammunition crate";
        objectDefinition.actions = new String[5];
        objectDefinition.actions[0] = "Fill";
        objectDefinition.actionFlag = 1;
      } else if (id != 9100 && id != 9101) {
        if (id == 103) {
          objectDefinition.actions = new String[5];
          objectDefinition.actions[0] = "Open";
          objectDefinition.actions[1] = "Check";
        } else if (id == 27979) {
          objectDefinition.actions[1] = "Switch-arceuus";
          objectDefinition.actions[2] = "Switch-normal";
        }
      } else {
        objectDefinition.animationId = 2435;
      }
    } else {
      // Only ids 33352 and 33353 reach this branch, and they get their first model replaced.
      objectDefinition.models[0] = 12892;
    }
  }

  // Copies every declared field of source onto copyDef via reflection.
  public static void copyFields(ObjectDefinition copyDef, ObjectDefinition source) {
    try {
      for (Field sourceField : source.getClass().getDeclaredFields()) {
        sourceField.setAccessible(true);
        sourceField.set(copyDef, sourceField.get(source));
      }
    } catch (Exception e) {}
  }

}
