/*
 * Decodes object definitions from the config archive, keeps them in static caches by id, patches
 * many of them by id, and builds their 3D models for the scene. getDefinition and
 * getDefinitionForRevision check objectCache or revisionCache first. On a miss they read a file
 * from archive 6 or 36 and run decode, which passes each opcode to readEntry or readSubEntry until
 * opcode 0. They then run patchDefinition and store the result. The model methods turn the
 * parallel models/types arrays into UnlitModel, ModelData or RenderModel, and getModel and
 * getModelData share the static sceneCache entry and model caches. resolveImpostor picks a variant
 * id from varbit or varp values, and the trailing overrides expose all of this through RuneLite's
 * ObjectComposition.
 */
package com.solsalor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import net.runelite.api.ObjectComposition;
import net.runelite.api.events.ItemDespawned;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;

/**
 * One decoded object definition, together with static caches and helpers shared by all instances.
 */
public final class ObjectDefinition implements ObjectComposition {
    /**
     * The constructor copies these three defaults into shadingMode, soundFadeInStart and
     * soundFadeOutStart, in that order.
     */
    public static final Easing defaultShadingMode = Easing.DEFAULT;
    public static final Easing defaultAmbientMode = Easing.DEFAULT;
    public static final Easing defaultBlendMode = Easing.DEFAULT;
    /**
     * isAvailable returns false for ids in this list, so a second model-list opcode for such an id
     * is skipped instead of replacing the models already read.
     */
    public static final ArrayList<Integer> excludedIds = new ArrayList<>(List.of(25913));
    /**
     * isMembers only checks whether a key is present and never reads the Boolean values, and only
     * for ids below 24000.
     */
    static final HashMap<Integer, Boolean> flagCache = new HashMap<>();
    /**
     * Decoded definitions by id: objectCache for the plain lookup, revisionCache for the lookup
     * that names a revision.
     */
    static final AdvancedMemoryCache objectCache = new AdvancedMemoryCache(64);
    static final AdvancedMemoryCache revisionCache = new AdvancedMemoryCache(64);
    /**
     * clearCaches sets this and collisionFlags to null.
     */
    static boolean[] flags = new boolean[200];
    static int[][][] collisionFlags = new int[4][13][13];
    static int loadCounter = 1;
    /**
     * clearCaches sets this to -96 unless it is called with -11.
     */
    static int resetOffset = 0;
    static short screenWidth = 320;
    /**
     * File count of archive 6, loaded on the first getDefinition call; 0 means it has not been
     * loaded yet.
     */
    private static int idCounter = 0;
    /**
     * Client cycle up to which getModel returns an empty entry for this definition, set to cycle +
     * 1500 after a model fails to load so the load is not retried every frame.
     */
    int cacheExpiry = -1;
    /**
     * Placement type of each entry in models, at the same index; when this is null, models are
     * parts that are merged and used only for type 10.
     */
    public int[] types;
    /**
     * Model file ids; the loaders mask them with 65535, so only the low 16 bits select the file.
     */
    public int[] models;
    /**
     * Varbit whose value indexes impostorIds in resolveImpostor; -1 when unset, and a stored 65535
     * is read back as -1.
     */
    public int varbitId;
    public int varpId;
    /**
     * Selects the model index through Client.getModelIndex(flipped), and selects revision 474
     * (true) or 602 (false) when UnlitModel.load is called.
     */
    boolean flipped = false;
    int mapIconPlacement;
    int sizeX = 1;
    int mapIconId;
    boolean blocksPath = false;
    boolean deferAnimChange;
    int ambientSoundDistance;
    int ambientSoundRetain;
    int sizeY = 1;
    boolean interactable;
    boolean clearActions;
    boolean castsShadow;
    int contourIndex;
    boolean clipped;
    /**
     * Five menu option slots filled by opcodes 30-34 (and 150-154 in readEntry); option text equal
     * to the hidden-action string is stored as null.
     */
    String[] actions;
    boolean hollow = false;
    boolean isShadowed;
    String name;
    boolean hasAnimation;
    boolean inverted;
    int ambientSoundId;
    int ambientSoundChangeTicksMax;
    int ambientSoundRadiusMin;
    int mapFunctionId;
    int ambientSoundChangeTicksMin;
    /** Copied onto the object's sound area (AmbientSoundArea, WallObjectImpl.addSound); no opcode sets them, nothing reads them there. */
    int retainDistance;
    int soundFlag;
    int transformVarbitId;
    int decorationId;
    /**
     * Variant ids read by opcodes 77/92, of length count + 2; the last slot holds the default
     * variant, which is -1 unless opcode 92 supplies one.
     */
    public int[] impostorIds;
    boolean castsShadow2;
    int objectId;
    int animationFrame;
    /**
     * Stays -1 until initFlags or an opcode fixes it; the HD path of getModel passes whether it
     * equals 0 to configure.
     */
    int actionFlag;
    boolean isMultiLoc;
    public int animationId;
    boolean isLootBeam = false;
    int clipType;
    boolean isTransparent;
    int interactType;
    int[] soundIds;
    /**
     * Stays -1 until initFlags derives it from interactType, unless opcode 75 sets it first.
     */
    int supportsItems;
    boolean modelClipped;
    /**
     * Find texture color substitutions for the model
     */
    public short[] textureFrom;
    /**
     * Find color substitutions for the model
     */
    public short[] recolorFind;
    /**
     * Scale the model using X axis
     */
    public int scaleX;
    /**
     * Scale the model using Z axis
     */
    public int scaleZ;
    /**
     * Scale the model using Y axis
     */
    public int scaleY;
    private int ambient;
    /**
     * Signed byte from opcode 29; the model builders add 64 to it to get the model's ambient
     * value.
     */
    private int lightness = 0;
    /**
     * Replace texture color substitutions for the model
     */
    public short[] textureTo;
    /**
     * Offset the model from its tile
     */
    private int translateX;
    private short mapSpriteId;
    /**
     * Parameter table filled by opcode 249, sized to the next power of two of the first entry
     * count; getParams, setParams and the value lookups all use it.
     */
    private NodeHashTable cachedAnimation;
    /**
     * Set by opcodes 21, 81, 93, 94 and 95; the RenderModel paths use 768 + (1 or 5) * contrast as
     * the model contrast.
     */
    private int contrast;
    /**
     * Mode 1 to 5 set by opcodes 21, 81, 93, 94 and 95; in the HD path, any mode other than 0
     * makes getModel call applyModifiers with it.
     */
    private byte shadowMode;
    /**
     * Replace color substitutions for the model
     */
    public short[] faceTextures;
    /**
     * Offset the model from its tile
     */
    private int translateY;
    /**
     * Bytes from readEntry opcode 42; when present, buildModel uses each byte as an index into
     * RecolorPalette.colors instead of faceTextures.
     */
    private byte[] rawModelData;
    /**
     * Offset the model from its tile
     */
    private int translateZ;
    private boolean isRotated;
    private boolean disableCulling;
    private boolean unknown1;
    public Easing shadingMode;
    public int soundFadeInDuration;
    public int soundFadeOutDuration;
    public Easing soundFadeInStart;
    public Easing soundFadeOutStart;
    public ObjectEffectType effectType;

    /**
     * Sets the decode defaults: -1 marks an absent id or option, scale 128 on each axis is the
     * identity (buildModel skips scaling then), and actions starts as five empty slots so that
     * readEntry can write options directly.
     */
    public ObjectDefinition() {
        name = Strings.defaultName;
        isShadowed = true;
        contourIndex = -1;
        ambientSoundChangeTicksMax = 0;
        ambientSoundRadiusMin = -1;
        contrast = -1;
        shadowMode = 0;
        clearActions = false;
        mapFunctionId = -1;
        translateX = 0;
        ambientSoundChangeTicksMin = 0;
        mapIconId = -1;
        inverted = false;
        transformVarbitId = -1;
        mapSpriteId = -1;
        scaleZ = 128;
        actions = new String[5];
        scaleX = 128;
        castsShadow = true;
        scaleY = 128;
        clipped = false;
        actionFlag = -1;
        isMultiLoc = false;
        castsShadow2 = true;
        varpId = -1;
        decorationId = -1;
        clipType = 0;
        interactable = true;
        translateZ = 0;
        mapIconPlacement = 0;
        animationFrame = 16;
        isTransparent = false;
        translateY = 0;
        ambientSoundDistance = 0;
        ambient = 0;
        animationId = -1;
        hasAnimation = false;
        ambientSoundId = -1;
        interactType = 2;
        isRotated = false;
        varbitId = -1;
        supportsItems = -1;
        disableCulling = false;
        modelClipped = false;
        ambientSoundRetain = 0;
        shadingMode = defaultShadingMode;
        soundFadeInDuration = 300;
        soundFadeOutDuration = 300;
        soundFadeInStart = defaultAmbientMode;
        soundFadeOutStart = defaultBlendMode;
        effectType = ObjectEffectType.DEFAULT;
    }

    /**
     * Releases the static flags and collisionFlags arrays; any RuntimeException is rethrown
     * through ErrorReporter.wrap with the argument attached.
     */
    public static void clearCaches(int i) {
        try {
            collisionFlags = null;
            flags = null;
            if (i != -11) {
                resetOffset = -96;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "pb.B(" + i + ')');
        }
    }

    // Detaches the item layer from the tile and reports its item as despawned.
    static SceneItemLayer removeItemLayer(int plane, int x, int y, SceneTiles scene) {
        MapTile tile = scene.tiles[plane][x][y];
        // A missing tile returns null; otherwise the layer (which may itself be null) is detached
        // and returned.
        if (tile == null) {
            return null;
        }
        SceneItemLayer result = tile.itemLayer;
        tile.itemLayer = null;
        if (result != null) {
            if (result.middleRenderable != null) {
                // The despawn event is queued for the next tick only when the layer holds a middle
                // renderable, which is cast to GroundItem.
                ItemDespawned event = new ItemDespawned(tile, (GroundItem)result.middleRenderable);
                Client.getInstance().queueEventForNextTick(event);
            }
        }
        return result;
    }

    // Loads from archive 6 for revisions up to 474 and from archive 36 for later ones.
    public static ObjectDefinition getDefinitionForRevision(int id, int revision) {
        // -1 means no revision was given, so the plain id lookup applies.
        if (revision == -1) {
            return getDefinition(id);
        }
        ObjectDefinition result = null;
        // Revision-specific loading applies only when the cache itself is past revision 474;
        // otherwise both branches fall through to getDefinition.
        if (revision <= 474 && Client.cacheRevision > 474) {
            // The cache is keyed by id here and by 1L << 32 | id for revisions past 474, so each
            // archive's definition of an id is kept apart from the other's.
            result = (ObjectDefinition) revisionCache.get(id);
            if (result == null) {
                byte[] data;
                data = Archive.configs.getFile(6, id);
                // When the archive has no file, a default definition carrying only the id is still
                // built, patched and cached.
                result = new ObjectDefinition();
                result.objectId = id;
                if (data != null) {
                    result.decode(new Buffer(data), false);
                }
                // Definitions from archive 6 get flipped true, so their models load through the
                // older model index with revision 474.
                result.flipped = true;
                revisionCache.put(result, id);
                patchDefinition(id, result);
            }
        } else if (revision > 474 && Client.cacheRevision > 474) {
            // Example: id 100 with revision 600 uses key 4294967296 + 100 = 4294967396 and archive
            // 36, while revision 400 uses key 100 and archive 6.
            result = (ObjectDefinition) revisionCache.get(1L << 32 | id);
            if (result == null) {
                byte[] data;
                data = Archive.configs.getFile(36, id);
                result = new ObjectDefinition();
                result.objectId = id;
                if (data != null) {
                    result.decode(new Buffer(data), true);
                }
                result.flipped = false;
                revisionCache.put(result, 1L << 32 | id);
                patchDefinition(id, result);
            }
        } else {
            result = getDefinition(id);
        }
        return result;
    }

  public static ObjectDefinition getDefinition(int id) {
    // When true, the file comes from archive 36, decode runs in extended mode, and the definition
    // ends with flipped false.
    boolean pattern = false;
    // useFlag is used only for revisions up to 474 on members worlds with the object flag setting
    // on, and only for ids that isMembers rejects.
    boolean useFlag = Client.revision <= 474 && ClientSettings.objectFlagEnabled && Client.membersWorld && !isMembers(id);
    boolean flag = false;

    // For revisions past 474 some ids are remapped before the cache lookup. Example: 1514 becomes
    // 26915 and 1515 becomes 26912, and both load from archive 36; 205 becomes 23735 but still
    // loads from archive 6.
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

    // The cache key is the remapped id, so a request for 205 shares the entry of 23735 when the
    // revision is past 474.
    ObjectDefinition definition = (ObjectDefinition) objectCache.get(id);
    if (definition != null) {
      return definition;
    }

    // A cache miss for 31130 loads and caches the definition under id -1, and objectId becomes -1
    // as well.
    if (id == 31130) {
      id = -1;
    }

    byte[] objectFile = Archive.configs.getFile(pattern ? 36 : 6, id);
    if (idCounter == 0) {
      idCounter = Archive.configs.getFileCount(6);
    }

    definition = new ObjectDefinition();
    definition.objectId = id;

    if (null != objectFile) {
      definition.decode(new Buffer(objectFile), pattern);
    }

    // Since flag is false in this method, the test reduces to: revision past 474 or useFlag, and
    // the id passes isMembers.
    if ((flag || Client.revision > 474 || useFlag) && isMembers(id) && !flag) {
      definition.flipped = true;
    }
    // Patching runs before the flipped overrides below, so patchDefinition sees the
    // membership-based value of flipped.
    patchDefinition(id, definition);

    // These overrides come last: archive 36 definitions always end with flipped false, and for
    // revisions up to 474 flipped becomes !useFlag, which replaces the membership result.
    if (pattern) {
      definition.flipped = false;
    } else if (Client.revision <= 474) {
      definition.flipped = !useFlag;
    }

    objectCache.put(definition, id);

    return definition;
  }

  /**
   * Example: 24000 and above always returns true; 1514 returns true only if flagCache has that
   * key.
   */
  public static boolean isMembers(int id) {
    if (id >= 24000) {
      return true;
    }
    return flagCache.containsKey(id);
  }

  private static void patchDefinition(int id, ObjectDefinition objectDefinition) {
    // initFlags runs first, so actionFlag and supportsItems are derived from the decoded data
    // before any override below changes models or actions.
    objectDefinition.initFlags();
    // With focus not allowed, definitions that read opcode 91 lose their whole actions array, not
    // just single options.
    if (!KeyboardHandler.focusAllowed && objectDefinition.clearActions) {
      objectDefinition.actions = null;
    }

    // Unless clip overrides are switched off: the listed ids and ranges become path-blocking, and 42755
    // and 42665 become non-blocking.
    if (!Settings.disableClipOverrides) {
      if ((id < 29953 || id > 29974) && (id < 25124 || id > 25126) && id != 29265 && id != 29266 && id != 15258 && id != 29134 && id != 29135 && id != 15451 && (id < 29275 || id > 29287) && (id < 36149 || id > 36165) && (id < 36046 || id > 36060) && (id < 32030 || id > 32050) && (id < 45646 || id > 45648) && id != 52377 && id != 30291 && (id < 30347 || id > 30351) && id != 269 && id != 36507 && (id < 32816 || id > 32855) && (id < 52664 || id > 52665) && id != 50745) {
        if (id == 42755 || id == 42665) {
          objectDefinition.blocksPath = false;
        }
      } else {
        objectDefinition.blocksPath = true;
      }
    }

    // Opcode 74 in readSubEntry sets clipped; here it also makes the object non-interactable.
    if (objectDefinition.clipped) {
      objectDefinition.interactType = 0;
      objectDefinition.interactable = false;
    }

    if (objectDefinition.name != null && objectDefinition.name.equals("Poll booth")) {
      objectDefinition.name = "Vote booth";
      objectDefinition.actions[1] = "Shop";
    }

    if (id == 1535) {
      objectDefinition.impostorIds = new int[]{1535, 41362};
    }

    // getName is called without a null check here, unlike the name check above.
    if (objectDefinition.getName().equalsIgnoreCase("bank deposit box") && objectDefinition.actions != null && objectDefinition.actions[0].equalsIgnoreCase("deposit")) {
      objectDefinition.actions[1] = "Deposit-inventory";
    }

    // This chain picks at most one branch in order. 2459 loses its animation only when the setting
    // is on. 26945 and 884 reach the final else (Well of Goodwill). 49994 and 55890 reach the else
    // that clears option 1. 29150 and 31858-31861 reach the else that sets animation 7303.
    if (ClientSettings.objectFlagEnabled && id == 2459) {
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
        objectDefinition.actions[1] = null;
      }
    } else {
      objectDefinition.name = "Well of Goodwill";
      objectDefinition.actions = new String[5];
      objectDefinition.actions[0] = "Contribute to";
      objectDefinition.actions[1] = "View help";
      objectDefinition.actions[2] = "Top contributors";
    }

    // The length test guards slot 2 for 677, 26502-26505 and 1817, because actions may be null
    // after the clearActions rule above.
    if ((id == 677 || (id >= 26502 && id <= 26505) || id == 1817) && objectDefinition.actions != null && objectDefinition.actions.length > 2) {
      objectDefinition.actions[2] = "Private-room";
    }

    if (id == 10177 && objectDefinition.actions != null && objectDefinition.actions.length > 3) {
      objectDefinition.actions[3] = "Private-room";
    }

    if (id == 9563 && objectDefinition.actions != null) {
      objectDefinition.actions[1] = "Unlock";
    }

    if (id == 42988) {
      // Every instance field of 30030's definition is copied over this one, and array fields then
      // share the same array objects as the cached 30030 definition; the lines below replace the
      // id and other fields that must differ.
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
      // 12093 is fetched through getDefinition, so it is decoded, patched and cached on first use,
      // and its models array is shared by reference.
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

    // 30284-30287 are made 3 by 3 tiles regardless of the decoded size.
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
      // models[0] is overwritten in place, so a decoded models array must exist for 2953, 2954,
      // 2955, 2956, 33352 and 33353.
      objectDefinition.models[0] = 32112;
      objectDefinition.animationId = 7304;
      objectDefinition.flipped = true;
    } else if (id == 33120 || id == 3121) {
      objectDefinition.name = "Wilderness Supply Chest";
    } else if (id != 33353 && id != 33352) {
      // This runs after the name set for 33016 above, and sets the same name.
      if (id == 33016) {
        objectDefinition.name = "Larran's Big Chest";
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
      objectDefinition.models[0] = 12892;
    }
  }

  // Copies every declared instance field of source onto copyDef via reflection.
  public static void copyFields(ObjectDefinition copyDef, ObjectDefinition source) {
    try {
      for (Field sourceField : source.getClass().getDeclaredFields()) {
        // Static fields are skipped, so the shared caches and counters stay as they are.
        if (Modifier.isStatic(sourceField.getModifiers())) continue;
        // Needed because many of the fields are private.
        sourceField.setAccessible(true);
        sourceField.set(copyDef, sourceField.get(source));
      }
    } catch (Exception e) {}
  }

   /**
    * Reports whether the model files needed for placement type are loaded. With a type table, only
    * the first model matching type is checked, and a type with no match counts as ready. Without a
    * table, only type 10 is checked and all parts must be ready.
    */
   boolean hasModels(int dummy, int type) {
      try {
         if (types != null) {
            for (int index = 0; index < types.length; index++) {
               if (type == types[index]) {
                  return Client.getModelIndex(flipped).isFileReady(0, models[index] & 65535);
               }
            }
            return true;
         }
         if (null == models)
            return true;
         // ~type equals -11 only when type is 10, so any other untyped request reports ready
         // without checking.
         if (-11 != ~type)
            return true;
         boolean bool = true;
         for (int index = 0; models.length > index; index++)
            bool &= (Client.getModelIndex(flipped).isFileReady(0, 65535 & models[index]));
         return bool;
      } catch (RuntimeException runtimeexception) {
         throw ErrorReporter.wrap(runtimeexception, "pb.H(" + dummy + ',' + type + ')');
      }
   }

   /**
    * Picks the variant to show from a varbit, or else a varp, used as an index into impostorIds.
    * Ids 1535 and 31681 are special-cased. Callers must only use this when impostorIds is set,
    * because it is indexed without a null check.
    */
   ObjectDefinition resolveImpostor() {
      int i = -1;
      if (varbitId != -1)
         i = NpcDefinition.getVarbit(varbitId);
      else if (varpId != -1)
         i = MenuProcessor.configs[varpId];
      if (objectId == 1535) {
         i = MenuProcessor.configs[1170];
      }
      if (objectId == 31681 && MenuProcessor.configs[1169] == 1)
         return getDefinition(31673);
      // ~i <= -1 means i >= 0, and ~i > -length means i < length - 1, so the trailing default slot
      // is excluded. Example: with impostorIds {10, 11, 12, -1}, i = 1 gives getDefinition(11),
      // and i = 3 or -1 falls through to the last slot.
      if (~i <= -1 && ~i > -impostorIds.length && ~impostorIds[i] != 0) {
         if (impostorIds[i] == -1)
            return this;
         return getDefinition(impostorIds[i]);
      }
      // An index out of range or a -1 entry falls back to the last slot, which holds the opcode 92
      // default; -1 there returns this definition unchanged.
      int lastId = impostorIds[-1 + impostorIds.length];
      if (lastId == -1)
         return this;
      return ~lastId == 0 ? null : getDefinition(lastId);
   }

   public UnlitModel getModel(int orientation, int type, int shading) {
      return buildModel(orientation, type, shading, null, null);
   }

   // Builds the model for the given orientation and placement type, then applies recolors, retextures, scale and offset
   public UnlitModel buildModel(int orientation, int type, int shading, short[] overrideFind, short[] overrideReplace) {
      try {
         UnlitModel merged = null;
         boolean rotate = isRotated;
         // ~type equals -3 when type is 2, so type 2 with an orientation above 3 mirrors the model
         // the other way.
         if (-3 == ~type && 3 < orientation) {
            rotate = !rotate;
         }

         if (null != types) {
            int typeIndex = -1;
            for (int index = 0; types.length > index; index++) {
               if (type == types[index]) {
                  typeIndex = index;
                  break;
               }
            }
            // A placement type that is not in the table gives no model.
            if (~typeIndex == 0)
               return null;
            int modelId = models[typeIndex];
            // Mirrored models get their own cache key. Example: model 1234 mirrored is cached
            // under 66770, and the & 65535 below still loads file 1234.
            if (rotate)
                  modelId += 65536;
            merged = (UnlitModel) ModelCache.objectModels
                  .get(modelId);
            if (null == merged) {
               merged = UnlitModel.load(Client.getModelIndex(flipped), modelId & 65535, 0, -1, flipped ? 474 : 602);
               if (null == merged)
                  return null;
               if (rotate)
                  merged.mirror();
               ModelCache.objectModels
                     .put(merged, modelId);
            }
         } else {
            // Untyped definitions only build type 10.
            if (-11 != ~type)
               return null;
            if (models == null)
               return null;
            int count = models.length;
            // ~index > ~count is index < count. When there are several parts, each loaded part is
            // placed in the shared ModelCache.cachedModels buffer and merged once the loop ends.
            for (int index = 0; ~index > ~count; index++) {
               int modelId = models[index];
               if (rotate)
                  modelId += 65536;
               merged = (UnlitModel) ModelCache.objectModels.get(modelId);
               if (merged == null) {
                  merged = UnlitModel.load(Client.getModelIndex(flipped), modelId & 65535, 0, -1, flipped ? 474 : 602);
                  if (merged == null)
                     return null;
                  if (rotate)
                     merged.mirror();
                  ModelCache.objectModels
                        .put(merged, modelId);
               }
               if (1 < count)
                  ModelCache.cachedModels[index] = merged;
            }
            // ~count < -2 means count > 1; a single part is used as it is.
            if (~count < -2)
               merged = new UnlitModel(ModelCache.cachedModels, count);
         }
         // Each flag is 0 when that step would change nothing: all scales at 128, or all offsets
         // at 0.
         int scaled = 128 == scaleX && ~scaleY == -129 && 128 == scaleZ ? 0 : 1;
         int translated = translateX == 0 && -1 == ~translateY && 0 == translateZ ? 0 : 1;
         // With shading -1, as getModel passes it, the first flag is true only when orientation is
         // 0 and neither scaling nor an offset applies. The next two flags are true when there are
         // no recolor or retexture tables to apply.
         UnlitModel transformed = new UnlitModel(merged, shading == ~orientation && scaled == 0 && translated == 0, recolorFind == null && overrideFind == null, null == textureFrom, true);
         // ~type equals -5 when type is 4; such wall decorations with an orientation above 3 turn
         // by 256 and shift by (45, 0, -45) before the quarter turn below.
         if (~type == -5 && orientation > 3) {
            transformed.rotateY(256);
            transformed.move(45, 0, -45);
         }
         // Only the low two bits select the quarter turn. Example: orientation 5 becomes 1 and
         // uses rotate90, while 0 applies no rotation.
         orientation &= 3;
         if (-2 != ~orientation) {
            if (-3 != ~orientation) {
               if (3 == orientation) {
                  transformed.rotate270();
               }
            } else
               transformed.rotate180();
         } else
            transformed.rotate90();
         // Caller-supplied override tables replace this definition's own recolors entirely;
         // overrideReplace must be at least as long as overrideFind.
         if (null != overrideFind) {
            for (int index = 0; overrideFind.length > index; index++)
               transformed.recolor(overrideFind[index], overrideReplace[index]);
         } else if (null != recolorFind) {
            for (int index = 0; recolorFind.length > index; index++) {
               // A palette byte takes precedence over faceTextures only for the indices it covers.
               if (null != rawModelData && rawModelData.length > index)
                  transformed.recolor(recolorFind[index], RecolorPalette.colors[0xff & rawModelData[index]]);
               else
                  transformed.recolor(recolorFind[index], faceTextures[index]);
            }
         }
         if (textureFrom != null) {
            for (int index = 0; textureFrom.length > index; index++) {
               transformed.retexture(textureFrom[index], textureTo[index]);
            }
         }
         // Scaling and offset run after the rotation and recolor steps, so the offset is applied
         // in the rotated frame.
         if (scaled != 0)
            transformed.scale(scaleX, scaleY, scaleZ);
         if (translated != 0)
            transformed.move(translateX, translateY, translateZ);
         return transformed;
      } catch (RuntimeException runtimeexception) {
         throw ErrorReporter.wrap(runtimeexception, "pb.O(" + orientation + ',' + type + ',' + shading + ')');
      }
   }

	void initFlags() {
		// The default is 0; it becomes 1 when there are models and either no type table or a first
		// placement type of 10.
		if (actionFlag == -1) {
			actionFlag = 0;
			if (models != null && (types == null || types[0] == 10)) {
				actionFlag = 1;

				for (int i = 0; i < 5; ++i) {
					if (actions[i] != null) {
						actionFlag = 1;
						break;
					}
				}
			}
		}

		// Without opcode 75, objects are treated as supporting items exactly when interactType is
		// not 0.
		if (supportsItems == -1) {
			supportsItems = interactType != 0 ? 1 : 0;
		}

	}

	/**
	 * Reports whether the object has an ambient sound or a sound list. When impostors exist, only
	 * the variants are checked (each loaded through getDefinition), and this definition's own
	 * sound fields are ignored.
	 */
	boolean hasModelsOrSound() {
		try {
			if (impostorIds != null) {
				for (int id = 0; id < impostorIds.length; ++id) {
					if (impostorIds[id] != -1) {
						ObjectDefinition definition = getDefinition(impostorIds[id]);
						if (definition.ambientSoundId != -1 || definition.soundIds != null) {
							return true;
						}
					}
				}

				return false;
			} else {
				return ambientSoundId != -1 || soundIds != null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pb.F()");
		}
	}

	int getIntParam(int defaultValue, int key, byte guard) {
		try {
			// A guard of 76 or less returns -40 without a lookup; getIntValue passes 105, which
			// does the real lookup.
			if (guard <= 76) {
				return -40;
			}
			if (this.cachedAnimation == null) {
				return defaultValue;
			} else {
				// The cast assumes the key holds an int entry; a string stored under the same key
				// throws, and the exception is wrapped below.
				IntValueNode opcode = (IntValueNode) this.cachedAnimation.get(key);
				return opcode != null ? opcode.value : defaultValue;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pb.N(" + defaultValue + "," + key + "," + guard + ")");
		}
	}

	// When extended, a leading opcode of 1 routes every following entry to readSubEntry.
	void decode(Buffer buffer, boolean extended) {
		if (extended) {
			// In extended mode the first byte is always used up as a marker: if it is 1, every
			// following opcode goes to readSubEntry, and any other value is discarded before
			// readEntry handles the rest.
			extended = buffer.readOpcode() == 1;

			while (true) {
				int i;
				while (true) {
					i = buffer.readOpcode();
					// Opcode 0 ends the definition in both modes; an opcode after it would not be
					// read.
					if (i == 0) {
						return;
					}

					if (!extended) {
						break;
					}

					this.readSubEntry(buffer, i);
				}

				this.readEntry(buffer, i);
			}
		} else {
			while (true) {
				int opcode = buffer.readOpcode();
				if (opcode == 0) {
					return;
				}

				this.readEntry(buffer, opcode);
			}
		}
	}

    /**
     * Reads one attribute of this definition from the buffer, selected by its opcode.
     */
    private void readSubEntry(Buffer buffer, int opcode) {
        if (opcode == 1) {
            // Counts and several sizes in this reader are smart values, where readEntry reads
            // single bytes.
            int count = buffer.readSmart();
            if (count > 0) {
                // When models were already read and the id is not available, the model list is
                // skipped by moving pos past count * 3 bytes.
                if (this.models != null && !this.isAvailable()) {
                    buffer.pos += count * 3;
                } else {
                    this.types = new int[count];
                    this.models = new int[count];
                    for (int index = 0; count > index; index++) {
                        this.models[index] = buffer.readUnsignedWord();
                        this.types[index] = buffer.readSmart();
                    }
                }
            }
        } else if (opcode == 2) {
            this.name = buffer.readString();
        } else if (opcode == 5) {
            int count = buffer.readSmart();
            if (count > 0) {
                if (null != this.models && !this.isAvailable()) {
                    buffer.pos += count * 2;
                } else {
                    this.models = new int[count];
                    this.types = null;
                    for (int index = 0; count > index; index++) {
                        this.models[index] = buffer.readUnsignedWord();
                    }
                }
            }
        } else if (opcode == 14) {
            this.sizeX = buffer.readSmart();
        } else if (opcode == 15) {
            this.sizeY = buffer.readSmart();
        } else if (opcode == 17) {
            this.interactType = 0;
            this.interactable = false;
        } else if (opcode == 18) {
            this.interactable = false;
        } else if (opcode == 19) {
            this.actionFlag = buffer.readSmart();
        } else if (opcode == 21) {
            this.contrast = 0;
            this.shadowMode = 1;
        } else if (opcode == 22) {
            this.disableCulling = true;
        } else if (opcode == 23) {
            this.modelClipped = true;
        } else if (opcode == 24) {
            this.animationId = buffer.readUnsignedWord();
            // 65535 marks "no animation"
            if (~this.animationId == -65536) {
                this.animationId = -1;
            }
        } else if (opcode == 27) {
            this.interactType = 1;
        } else if (opcode == 28) {
            this.animationFrame = buffer.readSmart();
        } else if (opcode == 29) {
            // Stored as a signed byte, so values range from -128 to 127 before the 64 offset is
            // added.
            this.lightness = buffer.readByte();
        } else if (opcode == 39) {
            // Here the byte is multiplied by 25; readEntry multiplies the same opcode by 5.
            this.ambient = buffer.readByte() * 25;
        } else if (opcode >= 30 && opcode < 35) {
            // The array is created only when missing; text equal to the null-action string is
            // stored as null.
            if (this.actions == null) {
                this.actions = new String[5];
            }
            this.actions[opcode - 30] = buffer.readString();
            if (this.actions[opcode - 30].equalsIgnoreCase(ActionText.nullAction)) {
                this.actions[opcode - 30] = null;
            }
            // Any real option sets actionFlag to 1, so the object counts as having actions even
            // when initFlags would give 0.
            if (this.actionFlag != 1 && this.actions[opcode - 30] != null &&
                    !this.actions[opcode - 30].equalsIgnoreCase(ActionText.nullAction) &&
                    !this.actions[opcode - 30].equalsIgnoreCase(Strings.hiddenAction))
            {
                this.actionFlag = 1;
            }
        } else if (opcode == 40) {
            int count = buffer.readSmart();
            this.recolorFind = new short[count];
            this.faceTextures = new short[count];
            for (int index = 0; index < count; index++) {
                this.recolorFind[index] = (short) buffer.readUnsignedWord();
                this.faceTextures[index] = (short) buffer.readUnsignedWord();
            }
        } else if (opcode == 41) {
            int count = buffer.readSmart();
            this.textureTo = new short[count];
            this.textureFrom = new short[count];
            for (int index = 0; ~index > ~count; index++) {
                this.textureFrom[index] = (short) buffer.readUnsignedWord();
                this.textureTo[index] = (short) buffer.readUnsignedWord();
            }
        } else if (opcode == 61) {
            // The value of opcode 61 is read only to keep the buffer aligned.
            buffer.readUnsignedWord();
        } else if (opcode == 62) {
            this.isRotated = true;
        } else if (opcode == 64) {
            this.castsShadow2 = false;
        } else if (opcode == 65) {
            this.scaleX = buffer.readUnsignedWord();
        } else if (opcode == 66) {
            this.scaleY = buffer.readUnsignedWord();
        } else if (opcode == 67) {
            this.scaleZ = buffer.readUnsignedWord();
        } else if (opcode == 68) {
            this.ambientSoundRadiusMin = buffer.readUnsignedWord();
        } else if (opcode == 69) {
            this.clipType = buffer.readSmart();
        } else if (opcode == 70) {
            this.translateX = buffer.readShort();
        } else if (opcode == 71) {
            this.translateY = buffer.readShort();
        } else if (opcode == 72) {
            this.translateZ = buffer.readShort();
        } else if (opcode == 73) {
            this.blocksPath = true;
        } else if (opcode == 74) {
            this.clipped = true;
        } else if (opcode == 75) {
            this.supportsItems = buffer.readSmart();
        } else if (opcode != 77 && opcode != 92) {
            if (opcode == 78) {
                this.ambientSoundId = buffer.readUnsignedWord();
                this.ambientSoundDistance = buffer.readSmart();
                this.ambientSoundRetain = buffer.readSmart();
            } else if (opcode == 79) {
                this.ambientSoundChangeTicksMin = buffer.readUnsignedWord();
                this.ambientSoundChangeTicksMax = buffer.readUnsignedWord();
                this.ambientSoundDistance = buffer.readSmart();
                this.ambientSoundRetain = buffer.readSmart();
                int count = buffer.readSmart();
                this.soundIds = new int[count];
                for (int index = 0; ~count < ~index; index++) {
                    this.soundIds[index] = buffer.readUnsignedWord();
                }
            } else if (opcode == 81) {
                // Example: a smart value of 3 gives contrast 768.
                this.contrast = buffer.readSmart() * 256;
            } else if (opcode == 82) {
                this.mapIconId = buffer.readUnsignedWord();
            } else if (opcode == 89) {
                this.castsShadow = false;
            } else if (opcode == 90) {
                this.deferAnimChange = true;
            } else if (opcode == 91) {
                this.shadingMode = Easing.lookup(buffer.readUnsignedByte());
            } else if (opcode == 93) {
                this.soundFadeInStart = Easing.lookup(buffer.readUnsignedByte());
                this.soundFadeInDuration = buffer.readUnsignedShort();
                this.soundFadeOutStart = Easing.lookup(buffer.readUnsignedByte());
                this.soundFadeOutDuration = buffer.readUnsignedShort();
            } else if (opcode == 94) {
                this.unknown1 = true;
            } else if (opcode == 95) {
                this.effectType = EffectTypes.lookup(
                        new ObjectEffectType[] { ObjectEffectType.EFFECT_A, ObjectEffectType.EFFECT_B, ObjectEffectType.EFFECT_C },
                        buffer.readUnsignedByte()
                );
            } else if (249 == opcode) {
                // The table is created only once, sized to the next power of two of the first
                // count; later 249 entries add to it.
                int count = buffer.readSmart();
                if (null == this.cachedAnimation) {
                    int size = Util.nextPowerOfTwo(count);
                    this.cachedAnimation = new NodeHashTable(size);
                }
                for (int index = 0; count > index; index++) {
                    // A leading 1 marks a string value (isInt = 1 builds a StringNode); any other
                    // value marks an int. The key is a 3-byte value.
                    int isInt = -2 == ~buffer.readSmart() ? 1 : 0;
                    int key = buffer.readMedium();
                    Node2 node;
                    if (isInt == 0) {
                        node = new IntValueNode(buffer.readInt());
                    } else {
                        node = new StringNode(buffer.readString());
                    }
                    this.cachedAnimation.put(node, key);
                }
            } else {
                // An unknown opcode consumes one byte before decoding continues.
                System.err.println("Unrecognized object opcode: " + opcode + ", " + buffer.readByte());
            }
        } else {
            // Opcodes 77 and 92 share this layout, and 92 adds a default variant that is read
            // between the varp and the count.
            int i1 = -1;
            this.varbitId = buffer.readUnsignedWord();
            if (65535 == this.varbitId) {
                this.varbitId = -1;
            }
            this.varpId = buffer.readUnsignedWord();
            if (65535 == this.varpId) {
                this.varpId = -1;
            }
            if (92 == opcode) {
                i1 = buffer.readUnsignedWord();
                if (i1 == 65535) {
                    i1 = -1;
                }
            }
            int count = buffer.readSmart();
            // Example: count 2 gives a four-slot array, where slots 0-2 come from the buffer and
            // slot 3 holds the 92 default (or -1 for 77); 65535 entries become -1.
            this.impostorIds = new int[count + 2];
            for (int index = 0; count >= index; index++) {
                this.impostorIds[index] = buffer.readUnsignedWord();
                if (65535 == this.impostorIds[index]) {
                    this.impostorIds[index] = -1;
                }
            }
            this.impostorIds[1 + count] = i1;
        }
    }
	boolean randomizeAnimation;
	int contourOffset;

	/**
	 * Reads one attribute for the non-extended format, where most counts and sizes are single
	 * unsigned bytes and ids are unsigned shorts.
	 */
	private void readEntry(Buffer buffer, int opcode) {
		if (1 == opcode) {
			int count = buffer.readUnsignedByte();
			// ~count < -1 means count > 0; a zero count leaves models and types unchanged.
			if (~count < -1)
				if (models != null && !isAvailable()) {
					buffer.pos += count * 3;
				} else {
					types = new int[count];
					models = new int[count];
					for (int index = 0; count > index; ++index) {
						models[index] = buffer.readUnsignedShort();
						types[index] = buffer.readUnsignedByte();
					}
				}
		} else if (2 == opcode)
			name = buffer.readString();
		else if (5 == opcode) {
			// A type-less model list clears types, so buildModel then treats the models as merged
			// parts that are only valid for type 10.
			int count = buffer.readUnsignedByte();
			if (~count < -1)
				if (null != models && !isAvailable()) {
					buffer.pos += count * 2;
				} else {
					models = new int[count];
					types = null;
					for (int index = 0; count > index; ++index)
						models[index] = buffer.readUnsignedShort();
				}
		} else if (opcode == 14)
			sizeX = buffer.readUnsignedByte();
		else if (opcode == 15)
			sizeY = buffer.readUnsignedByte();
		else if (opcode == 17) {
			interactType = 0;
			interactable = false;
		} else if (opcode == 18)
			interactable = false;
		else if (opcode == 19)
			actionFlag = buffer.readUnsignedByte();
		else if (opcode == 21) {
			contrast = 0;
            shadowMode = 1;
		} else if (opcode == 22)
			disableCulling = true;
		else if (opcode == 23)
			modelClipped = true;
		else if (opcode == 24) {
//			Set animation id to the object
			animationId = buffer.readUnsignedShort();
			if (animationId == 65535)
				animationId = -1;
		} else if (opcode == 27)
			interactType = 1;
		else if (opcode == 28)
			animationFrame = buffer.readUnsignedByte();
		else if (opcode == 29)
			lightness = buffer.readByte();
		else if (opcode == 39)
			ambient = buffer.readByte()
					* 5;
		else if (opcode >= 30 && opcode < 35) {
			// Writes into actions with no null check, relying on the array created in the
			// constructor.
			actions[opcode - 30] = buffer.readString();
			if (actions[- 30 + opcode]
					.equalsIgnoreCase(Strings.hiddenAction))
				actions[- 30 + opcode] = null;
		} else if (opcode == 40) {
			// Each pair stores its first value in textureTo and its second in faceTextures;
			// buildModel recolors with recolorFind[i] to faceTextures[i].
			int count = buffer.readUnsignedByte();
			textureTo = new short[count];
			faceTextures = new short[count];
			for (int index = 0; index < count; ++index) {
				textureTo[index] = (short) buffer.readUnsignedShort();
				faceTextures[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 41) {
			// Each pair stores its first value in recolorFind and its second in textureFrom;
			// buildModel retextures textureFrom[i] to textureTo[i].
			int count = buffer.readUnsignedByte();
			textureFrom = new short[count];
			recolorFind = new short[count];
			for (int index = 0; ~index > ~count; ++index) {
				recolorFind[index] = (short) buffer.readUnsignedShort();
				textureFrom[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 42) {
			int count = buffer.readUnsignedByte();
			rawModelData = new byte[count];
			for (int index = 0; ~index > ~count; ++index)
				rawModelData[index] = buffer.readByte();
		} else if (opcode == 60)
			mapIconId = buffer.readUnsignedShort();
		else if (opcode == 62)
//			Model rotation
			isRotated = true;
		else if (opcode == 64)
			castsShadow2 = false;
		else if (opcode == 65)
			scaleX = buffer.readUnsignedShort();
		else if (opcode == 66)
			scaleY = buffer.readUnsignedShort();
		else if (opcode == 67)
			scaleZ = buffer.readUnsignedShort();
		else if (opcode == 69)
			clipType = buffer.readUnsignedByte();
		else if (70 == opcode)
			translateX = buffer.readShort();
		else if (71 == opcode)
			translateY = buffer.readShort();
		else if (72 == opcode)
			translateZ = buffer.readShort();
		else if (opcode == 73)
			blocksPath = true;
		else if (opcode == 74)
			castsShadow = true;
		else if (75 == opcode)
			supportsItems = buffer.readUnsignedByte();
		else if (~opcode == -78 || -93 == ~opcode) {
			int count = -1;
			varbitId = buffer.readUnsignedShort();
			if (65535 == varbitId)
				varbitId = -1;
			varpId = buffer.readUnsignedShort();
			if (65535 == varpId)
				varpId = -1;
			if (92 == opcode) {
				count = buffer.readUnsignedShort();
				if (count == 65535)
					count = -1;
			}
			int index = buffer.readUnsignedByte();
			impostorIds = new int[index + 2];
			for (int j2 = 0; index >= j2; ++j2) {
				impostorIds[j2] = buffer
						.readUnsignedShort();
				if (65535 == impostorIds[j2])
					impostorIds[j2] = -1;
			}
			impostorIds[1 + index] = count;
		} else if (78 == opcode) {
            ambientSoundId = buffer.readUnsignedShort();
            ambientSoundDistance = buffer.readUnsignedByte();
		} else if (~opcode == -80) {
			ambientSoundChangeTicksMin = buffer.readUnsignedShort();
			ambientSoundChangeTicksMax = buffer.readUnsignedShort();
            ambientSoundDistance = buffer.readUnsignedByte();
			int count = buffer.readUnsignedByte();
			soundIds = new int[count];
			for (int index = 0; ~count < ~index; ++index)
				soundIds[index] = buffer.readUnsignedShort();
		} else if (81 == opcode) {
            shadowMode = 2;
            mapSpriteId = (short) (256
					* buffer.readUnsignedByte());
			contrast = mapSpriteId;
		} else if (~opcode == -83)
			isMultiLoc = true;
		else if (opcode == 88)
			isShadowed = false;
		else if (-90 == ~opcode)
			randomizeAnimation = false;
		else if (90 == opcode)
			hollow = true;
        else if (opcode == 91)
			clearActions = true;
        else if (-94 == ~opcode) {
            shadowMode = 3;
			mapSpriteId = (short) buffer.readUnsignedShort();
			contrast = mapSpriteId;
		} else if (opcode == 94) {
			contrast = 4;
            shadowMode = 4;
        } else if (~opcode == -96) {
			contrast = 5;
            shadowMode = 5;
        }
		 else if (~opcode == -97)
			hasAnimation = true;
		else if (~opcode == -98)
			isTransparent = true;
		else if (opcode == 98)
			inverted = true;
		else if (~opcode == -100) {
			contourIndex = buffer.readUnsignedByte();
			contourOffset = buffer.readUnsignedShort();
		} else if (-101 == ~opcode) {
			transformVarbitId = buffer.readUnsignedByte();
            decorationId = buffer.readUnsignedShort();
		} else if (opcode == 101)
			mapIconPlacement = buffer.readUnsignedByte();
		else if (opcode == 102)
			mapFunctionId = buffer.readUnsignedShort();
		else if (opcode == 103) {
			// Opcodes 103 and 105 carry no data and change no field.
			int value = 0;
		} else if (opcode == 104)
            buffer.readUnsignedByte();
		else if (opcode == 105) {
			int value = 1;
		} else if (opcode == 106) {
			// Opcode 106 holds count pairs of a short and a byte; they are read only to keep the
			// buffer aligned.
			int count = buffer.readUnsignedByte();
			int sum = 0;
			for (int j = 0; count > j; ++j) {
				buffer.readUnsignedShort();
				sum += buffer.readUnsignedByte();
			}
		} else if (opcode == 107)
			buffer.readUnsignedShort();
		else if (opcode >= 150 && opcode < 155) {
			actions[opcode - 150] = buffer.readString();
			if (actions[opcode - 150]
					.equalsIgnoreCase(Strings.hiddenAction))
				actions[opcode - 150] = null;
		} else if (opcode == 160) {
			// Opcode 160 holds a byte count of shorts, which are read and dropped.
			int count = buffer.readUnsignedByte();
			for (int index = 0; count > index; ++index)
				buffer.readUnsignedShort();

		} else if (249 == opcode) {
			// Keyed entries, each holding either an int or a string value
			int count = buffer.readUnsignedByte();
			if (null == cachedAnimation) {
				int index = Util.nextPowerOfTwo(count);
				cachedAnimation = new NodeHashTable(index);
			}
			for (int index = 0; count > index; ++index) {
				// As in readSubEntry, a leading 1 marks a string value and anything else an int.
				int flag = -2
						== ~buffer.readUnsignedByte()
						? 1 : 0;
				int value = buffer.readMedium();
				Node2 node;
				if (flag == 0)
					node = new IntValueNode(buffer.readInt());
				else
					node = new StringNode(buffer.readString());
				cachedAnimation.put(node,
						value);
			}
		}
	}

	/**
	 * Reports whether every model file in models is loaded, ignoring the type table and the
	 * argument; no models counts as ready.
	 */
	boolean modelsReady(boolean flag)
	{
		if (null == models)
		{
			return true;
		}
		else
		{
			boolean ready = true;

			for (int i = 0; this.models.length > i; ++i)
			{
				ready &= Client.getModelIndex(this.flipped).isFileReady(0, 65535 & this.models[i]);
			}

			return ready;
		}
	}

	ModelData getModel(int var1, boolean var2, boolean var3, int var4)
	{
		// Delegates with no recolor override tables.
		return this.buildModel(var1, var2, var3, var4, (short[])null, (short[])null);
	}

	ModelData buildModel(int orientation, boolean inverted, boolean shaded, int modelType, short[] recolorFrom, short[] recolorTo)
	{
		try
		{
			// Example: lightness 0 gives ambient 64. With ambient 10 (opcode 39 byte 2 via
			// readEntry) and flipped false, the contrast target is 768 + 5 * 10 = 818.
			int lightnessValue = this.lightness + 64;
			int shade = 768 + (this.flipped ? 1 : 5) * this.ambient;
			ModelData model;
			int index;
			UnlitModel modelData;
			long key;
			if (null != this.types)
			{
				index = -1;
				int i;
				for (i = 0; ~i > ~this.types.length; ++i)
				{
					if (~this.types[i] == ~modelType)
					{
						index = i;
						break;
					}
				}

				if (0 == ~index)
				{
					return null;
				}

				i = this.models[index];
				if (inverted)
				{
					i += 65536;
				}

				ModelData cached = (ModelData)ModelCaches.objectModels.get(i);
				model = cached;
				if (null == cached)
				{
					modelData = UnlitModel.load(Client.getModelIndex(this.flipped), i & '\uffff', 0, -1, this.flipped ? 474 : 602);
					if (null == modelData)
					{
						return null;
					}

					model = new ModelData(modelData, lightnessValue, shade, inverted);
					ModelCaches.objectModels.put(model, i);
				}
			}
			else
			{
				if (modelType != 10)
				{
					return null;
				}

				if (this.models == null)
				{
					return null;
				}

				int length = this.models.length;
				// -1 == ~length is length 0, which yields no model.
				if (-1 == ~length)
				{
					return null;
				}

				// Models without a type table are merged from all parts and cached by a hash of their ids
				key = 0L;
				for (index = 0; ~length < ~index; ++index)
				{
					// Example: models {10, 20} give key 10 and then 10 * 67783 + 20 = 677850;
					// inverted uses ~677850 = -677851.
					key = (long)this.models[index] + key * 67783L;
				}

				if (inverted)
				{
					key ^= -1L;
				}

				ModelData cached = (ModelData)ModelCaches.objectModels.get(key);
				model = cached;
				if (null == cached)
				{
					modelData = null;
					index = 0;

					while (~length < ~index)
					{
						modelData = UnlitModel.load(Client.getModelIndex(this.flipped), this.models[index] & '\uffff', 0, -1, this.flipped ? 474 : 602);
						if (null == modelData)
						{
							return null;
						}

						if (length > 1)
						{
							// Parts go through the shared ModelParts.buffer, so only the first
							// length slots are valid for this merge.
							ModelParts.buffer[index] = modelData;
						}

						++index;
					}

					if (1 < length)
					{
						modelData = new UnlitModel(ModelParts.buffer, length);
					}

					model = new ModelData(modelData, lightnessValue, shade, inverted);
					ModelCaches.objectModels.put(model, key);
				}
			}

			// Mirroring here is decided after the cache lookup and applied to the copy, so the
			// cached ModelData is never mirrored.
			boolean isRotated = this.isRotated;
			if (~modelType == -3 && orientation > 3)
			{
				isRotated = !isRotated;
			}

			boolean unchangedY = 128 == this.scaleY && -1 == ~this.translateY;
			// Each boolean is computed from whether this definition leaves orientation, mirroring,
			// scale, offset, recolor, texture, ambient or contrast at their defaults, so the copy
			// is told which of those stay unchanged.
			ModelData result = model.shallowCopy(-1 == ~orientation && 128 == this.scaleX && -129 == ~this.scaleZ && -1 == ~this.translateX && this.translateZ == 0 && !isRotated, unchangedY, this.recolorFind == null && recolorFrom == null, true, ~model.getAmbient() == ~lightnessValue, -1 == ~orientation && !isRotated, shaded, ~shade == ~model.getContrast(), true, !isRotated, this.textureFrom == null);

			if (isRotated)
			{
				result.mirror();
			}

			// As in the UnlitModel builder, placement type 4 with an orientation above 3 is turned
			// 256 and shifted before the quarter turn.
			if (modelType == 4 && 3 < orientation)
			{
				result.rotate(256);
				result.move(45, 0, -45);
			}

			orientation &= 3;
			if (1 == orientation)
			{
				result.rotate90();
			}
			else if (~orientation == -3)
			{
				result.rotate180();
			}
			else if (~orientation == -4)
			{
				result.rotate270();
			}

			int i;
			if (recolorFrom != null)
			{
				for (i = 0; ~recolorFrom.length < ~i; ++i)
				{
					result.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			else if (null != this.recolorFind)
			{
				for (i = 0; ~this.recolorFind.length < ~i; ++i)
				{
					result.recolor(this.recolorFind[i], this.faceTextures[i]);
				}
			}

			if (null != this.textureFrom)
			{
				for (i = 0; ~this.textureFrom.length < ~i; ++i)
				{
					result.retexture(this.textureFrom[i], this.textureTo[i]);
				}
			}

			if (this.scaleX != 128 || -129 != ~this.scaleY || ~this.scaleZ != -129)
			{
				result.scale(this.scaleX, this.scaleY, this.scaleZ);
			}

			if (-1 != ~this.translateX || this.translateY != 0 || 0 != this.translateZ)
			{
				result.move(this.translateX, this.translateY, this.translateZ);
			}

			// Ambient and contrast are reset only when they differ from the targets computed at
			// the top.
			if (lightnessValue != result.getAmbient())
			{
				result.setAmbient(lightnessValue);
			}

			if (result.getContrast() != shade)
			{
				result.setContrast(shade);
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "pb.L(" + orientation + "," + inverted + "," + shaded + "," + modelType + ")");
		}
	}
	/**
	 * Chooses a contrast multiplier of 1 instead of 5 in the RenderModel paths.
	 */
	boolean reducedContrast = false;

	// The one holder getModel fills and returns on every call; callers read it before the next.
	static final class SceneCache {
		final CacheEntry entry = new CacheEntry();
	}

	static final SceneCache sceneCache = new SceneCache();

	// The models getModelData builds before posing them (ModelData in HD, RenderModel otherwise), by
	// the same object key as getModel's.
	static final AdvancedMemoryCache animatedModels = new AdvancedMemoryCache(50);

	/**
	 * Returns the shared sceneCache entry holding this object's renderable for the scene. The type
	 * argument is passed as the builders' orientation and shape as their placement type. The
	 * result is only valid until the next call, because every call reuses the same entry.
	 */
	CacheEntry getModel(int type, int orientation, int[][] colorsFrom, int shape, int offset, int[][] colorsTo, boolean flag,
            AlphaImage widget, byte interactType, boolean applyCache, int id) {
try {
    // Until the retry cycle set after a failed load, an empty entry is returned without touching
    // the caches.
    if (this.cacheExpiry > Client.cycle) {
        sceneCache.entry.renderable = null;
        return sceneCache.entry;
    }

    // Callers must pass an interactType below -5; any other value returns null.
    if (interactType >= -5) {
        return null;
    }

    if (!GlRenderer.enabled) {
       long key;
       if (this.types != null) {
          // Example: objectId 100, type 2 and typed shape 10 give 102400 + 80 + 2 = 102482;
          // untyped definitions ignore shape.
          key = ((long)shape << 3) + (((long)this.objectId << 10) + type);
       } else {
          key = ((long)this.objectId << 10) + type;
       }

       boolean copyNeeded;
       if (flag && this.disableCulling) {
          // separate cache slot for models that are copied before use
          key |= Long.MIN_VALUE;
          copyNeeded = true;
       } else {
          copyNeeded = false;
       }

       Object model = Caches.objectModels.get(key);
       if (null == model) {
          // getModel(type, shape, -1) calls buildModel with orientation = type and placement type
          // = shape.
          UnlitModel base = this.getModel(type, shape, -1);
          if (base == null) {
             // The load is retried after 1500 client cycles.
             this.cacheExpiry = Client.cycle + 1500;
             sceneCache.entry.renderable = null;
             return sceneCache.entry;
          }

          base.load();
          // Only shape 10 with a type above 3 is turned an eighth of a turn (256 of 2048).
          if (shape == 10 && type > 3) {
        	  base.rotateY(256);
          }

          // The normal case caches a RenderModel. The copy case caches the finished UnlitModel
          // itself, with ambient and contrast written into it.
          if (!copyNeeded) {
             model = new RenderModel(base, 64 + this.lightness, (this.reducedContrast ? 1 : 5) * this.contrast + 768, -50, -10, -50);
          } else {
             base.ambient = (short)(64 + this.lightness);
             model = base;
             base.contrast = (short)(768 + (this.reducedContrast ? 1 : 5) * this.contrast);
             base.finish();
          }

          Caches.objectModels.put(model, key);
       }

       if (copyNeeded) {
          // Each call gets its own copy, so later terrain adjustment cannot change the cached
          // model.
          model = ((UnlitModel)model).copy();
       }

       // This product is an int. A negative contourOffset skips the terrain contour, and so does any value
       // of 32768 or more, because 32768 * 65536 overflows to a negative number.
       if (this.contourOffset * 65536 >= 0) {
          if (!(model instanceof RenderModel)) {
             if (model instanceof UnlitModel) {
                model = ((UnlitModel)model).adjustToTerrain(colorsFrom, orientation, offset, id, true, this.contourOffset * 65536);
             }
          } else {
             model = ((RenderModel)model).adjustToTerrain(colorsFrom, orientation, offset, id, true, this.contourOffset * 65536);
          }
       }

       sceneCache.entry.renderable = (AbstractRenderer)model;
       return sceneCache.entry;
    } else {
       long key;
       if (null != this.types) {
          key = (long)type + ((long)this.objectId << 10) + ((long)shape << 3);
       } else {
          key = ((long)this.objectId << 10) + type;
       }

       CacheEntry cached = (CacheEntry)Caches.objectModels.get(key);
       AbstractRenderer base;
       AlphaImage alpha;
       if (null == cached) {
          // getModel(type, false, true, shape) builds a ModelData with orientation = type, not
          // inverted, shaded, and placement type = shape.
          base = getModel(type, false, true, shape);
          if (base == null) {
             this.cacheExpiry = Client.cycle + 1500;
             sceneCache.entry.renderable = null;
             sceneCache.entry.alpha = null;
             return sceneCache.entry;
          }

          if (shape == 10 && type > 3) {
        	  base.scale(256);
          }

          // The alpha image is built only when asked for and is cached alongside the renderable
          // under the same key.
          if (applyCache) {
             alpha = base.applyAlpha(widget);
          } else {
             alpha = null;
          }

          CacheEntry entry = new CacheEntry();
          entry.renderable = base;
          entry.alpha = alpha;
          Caches.objectModels.put(entry, key);
       } else {
          base = cached.renderable;
          alpha = cached.alpha;
       }

       boolean clickable = this.disableCulling & flag;
       // Each call derives a fresh renderable from the cached base, so the modifiers and flags
       // below never reach the cache.
       AbstractRenderer derived = base.derive(this.shadowMode != 3, this.shadowMode == 0, true, true, true, true, !clickable, true, true, true, true);
       if (this.shadowMode != 0) {
    	   derived.applyModifiers(this.shadowMode, this.mapSpriteId, base, colorsFrom, colorsTo, orientation, offset, id);
       }

	// Objects with actionFlag 0 are configured differently, and the first flag also requires
	// inverted to be false.
	derived.configure(this.actionFlag == 0 && !this.inverted, true, true, true, this.actionFlag == 0, true, false);
       sceneCache.entry.renderable = derived;
       derived.clickable = clickable;
       sceneCache.entry.alpha = alpha;
       return sceneCache.entry;
    }
} catch (RuntimeException e) {
    throw ErrorReporter.wrap(e, "pb.A(" + type + "," + orientation + "," + (colorsFrom != null ? "{...}" : "null") + "," + shape + "," + offset + "," + (colorsTo != null ? "{...}" : "null") + "," + flag + "," + (widget != null ? "{...}" : "null") + "," + interactType + "," + applyCache + "," + id + ")");
}
}
    private short adjustValue;
    private int groundOffset;
    private byte adjustMode;

    /**
     * Builds an animated or posed renderable through the shared sceneCache entry. Base models are
     * cached in animatedModels and then posed with the given sequence. In the HD path the pose
     * goes through attach and then applyShading copies, and otherwise through RenderModel copies.
     */
    CacheEntry getModelData(int x, int y, AlphaImage sceneGraph, int renderTypeId, SequenceDefinition object, int rotationFlags, int[][] tmaEntry, boolean animationUpdatable, int animationStartCycle, int render, int[][] isMember, int baseX, int modelType, int vertexWrapStartIndex) {
        short[] vertexWrapX = null;
        short[] vertexWrapY = null;
        try {
            if (GlRenderer.enabled) {
                long l;
                // Cache key built from the object id, rotation and (when typed) the model type
                if (this.types != null) {
                    // Same key layout as getModel with the terms reordered. Example: objectId 100,
                    // rotation 1 and typed modelType 10 give 102400 + 80 + 1 = 102481.
                    l = rotationFlags + ((long) this.objectId << 10) + ((long) modelType << 3);
                } else {
                    l = rotationFlags + ((long) this.objectId << 10);
                }

                if (vertexWrapY != null) {
                    l += vertexWrapY != null ? 131072 + Math.abs(vertexWrapY[0]) : 0L;
                }

                ModelData localModelData = (ModelData) animatedModels.get(l);

                if (localModelData == null) {
                    localModelData = this.buildModel(rotationFlags, true, true, modelType, vertexWrapX, vertexWrapY);

                    if (null == localModelData) {
                        return null;
                    }

                    // The base model is finished and flagged once, before it is cached, so later
                    // calls reuse it as it is.
                    localModelData.finish();
                    localModelData.setFlags(false, false, false, true, false, false, true);
                    animatedModels.put(localModelData, l);
                }

                boolean modified = false;
                ModelData localModelData2 = localModelData;

                if (null != object) {
                    // attach returns the posed model, and modified marks that localModelData2 is
                    // no longer the cached instance.
                    localModelData2 = (ModelData) object.attach(baseX, animationStartCycle, vertexWrapStartIndex, rotationFlags, localModelData, 3);
                    modified = true;
                }

                // The applyShading copy before scaling keeps the cached base from being scaled.
                if (~modelType == -11 && 3 < rotationFlags) {
                    if (modified == false) {
                        modified = true;
                        localModelData2 = localModelData2.applyShading(true, true, true);
                    }

                    localModelData2.scale(256);
                }

                if (animationUpdatable) {
                    sceneCache.entry.alpha = localModelData2.toRenderable(sceneGraph);
                } else {
                    sceneCache.entry.alpha = null;
                }

                // Mode 0 applies no overlay; other modes work on a private copy and pass the
                // cached base as a reference.
                if (this.adjustMode != 0) {
                    if (modified == false) {
                        modified = true;
                        localModelData2 = localModelData2.applyShading(true, true, true);
                    }

                    localModelData2.applyOverlay(this.adjustMode, this.adjustValue, localModelData, tmaEntry, isMember, y, renderTypeId, x);
                }

                sceneCache.entry.renderable = localModelData2;

                return sceneCache.entry;
            }

            long l;

            if (this.types == null) {
                l = rotationFlags + ((long) this.objectId << 10);
            } else {
                l = rotationFlags + ((long) this.objectId << 10) + ((long) modelType << 3);
            }

            if (vertexWrapY != null) {
                l += vertexWrapY != null ? 131072 + Math.abs(vertexWrapY[0]) : 0L;
            }

            RenderModel localMathUtil = (RenderModel) animatedModels.get(l);

            if (localMathUtil == null) {
                UnlitModel localModelLoader = this.buildModel(rotationFlags, modelType, -1, vertexWrapX, vertexWrapY);

                if (localModelLoader == null) {
                    return null;
                }

                localMathUtil = new RenderModel(localModelLoader, 64 + lightness, 768 + (reducedContrast ? 1 : 5) * contrast, -50, -10, -50);
                animatedModels.put(localMathUtil, l);
            }

            boolean modified = false;
            RenderModel localMathUtil2 = localMathUtil;

            if (object != null) {
                modified = true;
                // The sequence poses the cached RenderModel; modified records that the result is a
                // separate model.
                localMathUtil2 = object.attach(19749, animationStartCycle, baseX, localMathUtil, rotationFlags, vertexWrapStartIndex);
            }

            if (-11 == ~modelType && rotationFlags > 3) {
                if (modified == false) {
                    modified = true;
                    localMathUtil2 = localMathUtil2.copy(true, true, true);
                }

                localMathUtil2.rotateY(256);
            }

            // Same sign test as getModel's contour check; the model is copied first so the cached
            // RenderModel is not reshaped.
            if (groundOffset * 65536 >= 0) {
                if (modified == false) {
                    modified = true;
                    localMathUtil2 = localMathUtil2.copy(true, true, true);
                }

                localMathUtil2 = localMathUtil2.adjustToTerrain(tmaEntry, y, renderTypeId, x, false, groundOffset * 65536);
            }

            sceneCache.entry.renderable = localMathUtil2;

            return sceneCache.entry;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pb.M(" + x + ',' + y + ',' + ((sceneGraph != null) ? "{...}" : "null") + ',' + renderTypeId + ',' + ((object != null) ? "{...}" : "null") + ',' + rotationFlags + ',' + ((tmaEntry != null) ? "{...}" : "null") + ',' + animationUpdatable + ',' + animationStartCycle + ',' + render + ',' + ((isMember != null) ? "{...}" : "null") + ',' + baseX + ',' + modelType + ',' + vertexWrapStartIndex + ')');
        }
    }

    @Override
    public String getStringValue(int n) {
        // The empty string is the default, and -23085 only appears in the error report.
        return this.lookupString(  "",-23085,n);
    }
    @Override
    public int getIntValue(int n) {
        // Default -1 for absent keys; 105 passes getIntParam's guard.
        return getIntParam(-1, n, (byte)105);
    }
    // Returns the string param stored under the key n2, or the given default when absent.
    String lookupString(String string, int n, int n2) {
        try {
            if (null == cachedAnimation) {
                return string;
            }
            // The cast assumes this key holds a StringNode; an IntValueNode stored by setValue(int,
            // int) throws ClassCastException, which is wrapped below.
            StringNode stringNode = (StringNode)cachedAnimation.get(n2);
            return stringNode == null ? string : stringNode.value;
        }
        catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "pb.E(" + (string != null ? "{...}" : "null") + "," + n + "," + n2 + ")");
        }
    }
    @Override
    public void setValue(int n, String string) {
        // Without a parameter table (no opcode 249 and no setParams), values are silently dropped.
        if (cachedAnimation == null) {
            return;
        }
        cachedAnimation.put(new StringNode(string), n);
    }
    @Override
    public void setValue(int n, int n2) {
        if (cachedAnimation == null) {
            return;
        }
        cachedAnimation.put(new IntValueNode(n2), n);
    }
    public boolean isAvailable() {
        // False for every id when the setting is off, and for ids in excludedIds otherwise.
        return ClientSettings.enabled && !excludedIds.contains(objectId);
    }
    @Override
    public int getId() {
        return this.objectId;
    }
    @Override
    public String getName() {
        return this.name;
    }
    @Override
    public String[] getActions() {
        return this.actions;
    }
    @Override
    public int getMapSceneId() {
        // Returns the value that readSubEntry's opcode 68 stores.
        return this.ambientSoundRadiusMin;
    }
    @Override
    public int getMapIconId() {
        return this.mapIconId;
    }
    @Override
    public int[] getImpostorIds() {
        return this.impostorIds;
    }
    @Override
    public ObjectComposition getImpostor() {
        // Follows the varbit or varp rules of resolveImpostor, so it can return this definition
        // itself.
        return resolveImpostor();
    }
    @Override
    public int getVarbitId() {
        return this.varbitId;
    }
    @Override
    public int getVarPlayerId() {
        return this.varpId;
    }
    @Override
    public int getSizeX() {
        return this.sizeX;
    }
    @Override
    public int getSizeY() {
        return this.sizeY;
    }

	@Override
	public IterableHashTable<Node> getParams()
	{
		// Null unless opcode 249 was decoded or setParams was called.
		return cachedAnimation;
	}

    @Override
    public void setParams(IterableHashTable<Node> table) {
		// The cast requires the table to be a NodeHashTable; any other implementation throws
		// ClassCastException.
		cachedAnimation = (NodeHashTable) table;
	}
}
