/*
 * Loads scenery object definitions from cache archives, patches them per id and builds their
 * models, exposing each one through the RuneLite ObjectComposition interface. lookup and
 * loadObjectDefinition choose an archive and decode its opcode stream, using decodeOpcode or, for
 * the versioned format with a leading 1, decodeAlternateOpcode. They then run applyOverrides,
 * which calls computeCachedFlags first, and cache the result by id. Renderers call the getModel
 * and buildModel variants, which pick models by placement type, mirror them for rotation, recolor,
 * scale and offset them, and cache them under keys built from id, type and rotation. The static
 * caches, the ModelCache.cachedModels scratch array and the ModelResults.shared and
 * SceneModels.scratch holders are common to every instance, so each result must be read before the
 * next call.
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

final class ObjectDefinition implements ObjectComposition {
   /**
    * Ids in this list make isUsableObject return false, and the decoders consult that before
    * letting a second model list replace one already decoded; wrapping List.of in an ArrayList
    * keeps the list mutable.
    */
   public static final ArrayList<Integer> excludedIds = new ArrayList<>(List.of(25913));

   /**
    * Parallel to models: types[i] is the placement type served by models[i]. When null, as after
    * opcode 5, the whole models list forms one combined model that only placement type 10 can use.
    */
   public int[] types;
   public int[] models;

   /**
    * Nulls both static tile tables; any check value other than -11 also sets offsetY2 to -96. A
    * RuntimeException is rethrown wrapped with a label holding the argument.
    */
   public static void clearCaches(int check) {
      try {
         tileData = null;
         tileFlags = null;
         if(check != -11) {
            offsetY2 = -96;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "pb.B(" + check + ')');
      }
   }

   /**
    * Both hold -1 when unset, because decoding maps the wire value 65535 to -1. resolveImpostor
    * reads the varbit and falls back to the varp only when varbitId is -1.
    */
   public int varpId;
   public int varbitId;

   /**
    * Detaches the chunk data at the given position and queues an ItemDespawned
    * event for its ground item, if it has one.
    */
   static ChunkData takeChunkData(int plane, int x, int y) {
      // plane, x and y index straight into the chunk array, so out-of-range values throw rather
      // than return null.
      InstanceChunk chunk = InstanceChunks.chunks[plane][x][y];
      if(chunk == null) {
         return null;
      } else {
         ChunkData cd = chunk.chunkData;
         // The slot is cleared before the event is queued, so it is already empty when listeners
         // run on the next tick; the caller becomes the only holder of the returned data.
         chunk.chunkData = null;
         if(cd != null && cd.groundItem != null) {
            ItemDespawned event = new ItemDespawned(chunk, (GroundItem) cd.groundItem);
            Client.getInstance().queueEventForNextTick(event);
         }

         return cd;
      }
   }

   /**
    * Selects the model source: the model methods pass it to Client.getModelIndex, and the loaders
    * get format revision 474 when it is true and 602 when it is false. lookup sets it true for
    * archive 6 and false for archive 36, and loadObjectDefinition settles it after the overrides.
    */
   boolean contouredGround = false;

   static int loadState = 1;

   static int offsetY2 = 0;

   static short defaultScale = 320;

   private static int counter = 0;

   int contourLevel;

   /**
    * Footprint in tiles, 1 by 1 by default; opcodes 14 and 15 and a few overrides change it.
    */
   int sizeX = 1;

   int mapIconId;
   /**
    * Set by alternate opcode 73 and by the id ranges in applyOverrides when
    * Settings.disableClipOverrides is off.
    */
   boolean clipDisabled = false;
   int ambientSoundRadius;
   int sizeY = 1;
   boolean blocksMovement;
   boolean clipped;
   boolean hollow;
   int ambientSoundRadius2;
   boolean clipOff;
   String[] actions;
   boolean flipped = false;
   boolean castsShadow;
   String name;
   boolean hasAnimationLoop;
   boolean isInteractive;
   int ambientSoundId;
   int ambientSoundMinDistance;
   int contourId;
   int mapAreaId2;
   int ambientSoundMaxDistance;
   int contourStart;
   int clipMask;
   /**
    * Variant ids filled by opcodes 77 and 92 or replaced in applyOverrides; the last slot holds
    * the fallback id that resolveImpostor uses when the variable value picks no entry.
    */
   int[] impostorIds;
   boolean isMirrored;
   int objectId;

   int ambientSoundDelay;
   /**
    * -1 means undecided; computeCachedFlags turns it into 0 or 1 from the models and actions.
    * buildModel's alternate pipeline passes whether it is 0, with isInteractive false, to
    * setFlags.
    */
   int ambientSoundChance;
   boolean hasBakedLight;

   int animationId;
   boolean hasLootbeam = false;
   int mapAreaId;
   boolean isOccluder;

   /**
    * Defaults to 2; opcode 17 and clipOff zero it and opcode 27 sets 1. computeCachedFlags derives
    * cachedInteractType from it once.
    */
   int interactType;

   int[] soundIds;
   int cachedInteractType;
   boolean blocksPath;

   /**
    * recolorFind pairs with faceColors (opcode 41) and colorsFrom with colorsTo (opcode 40); the
    * getModel methods walk each pair by one index, so both arrays of a pair must keep equal
    * length.
    */
   private short[] recolorFind;
   private short[] colorsFrom;
   /**
    * With iconHeight and diffuseScale, these are the three factors passed in that order to scale()
    * by both model builders.
    */
   private int ambientScale;
   private int diffuseScale;
   private int iconHeight;
   private int contrast;
   private int lightness = 0;
   private short[] faceColors;
   private int offsetX;
   private short colorShift;
   /**
    * Param table from opcode 249, keyed by param id and holding int or string nodes. It stays null
    * when no params were decoded, and the setters then do nothing.
    */
   private ModelData modelData;
   /**
    * Starts at -1, which makes alphaLevel * 65536 negative, so buildModel and the scene getModel
    * skip terrain fitting; opcode 21 sets it to 0, which lets fitting run.
    */
   private int alphaLevel;
   /**
    * 0 means no contour step. Opcode 21 sets 1 in both decoders and the alternate decoder also
    * sets 2 to 5; the alternate buildModel path and the scene getModel apply the contour only when
    * it is nonzero.
    */
   private byte contourIndex;
   private short[] colorsTo;
   private int offsetY;
   private byte[] faceSkins;
   private int offsetZ;
   /**
    * Opcode 62 sets it. The model builders flip it for placement type 2 at rotations above 3 and
    * then use the mirrored variant.
    */
   private boolean isRotated;
   private boolean cullBackfaces;

   /**
    * Only its keys matter: isMembersObject tests containsKey and ignores the Boolean values.
    */
   static final HashMap<Integer, Boolean> membershipIds = new HashMap<>();
   /**
    * clearCaches nulls this and tileData, so anything reading them afterwards has to handle null.
    */
   static boolean[] tileFlags = new boolean[112];
   static int[][][] tileData = new int[4][13][13];

   /**
    * Each field starts at a sentinel or neutral value: -1 for unset ids and for ambientSoundChance
    * and cachedInteractType, which computeCachedFlags resolves later, and 128 for the scale
    * factors. actions starts as an empty five-slot array matching opcodes 30 to 34.
    */
   public ObjectDefinition() {
      this.name = ObjectStrings.unnamed;
      this.castsShadow = true;
      this.ambientSoundRadius2 = -1;
      this.ambientSoundMinDistance = 0;
      this.contourId = -1;
      this.alphaLevel = -1;
      this.contourIndex = 0;
      this.clipped = false;
      this.mapAreaId2 = -1;
      this.offsetX = 0;
      this.ambientSoundMaxDistance = 0;
      this.mapIconId = -1;
      this.isInteractive = false;
      this.contourStart = -1;
      this.colorShift = -1;
      this.diffuseScale = 128;
      this.actions = new String[5];
      this.ambientScale = 128;
      this.hollow = true;
      this.iconHeight = 128;
      this.clipOff = false;
      this.ambientSoundChance = -1;
      this.hasBakedLight = false;
      this.isMirrored = true;
      this.varpId = -1;
      this.clipMask = -1;
      this.mapAreaId = 0;
      this.blocksMovement = true;
      this.offsetZ = 0;
      this.contourLevel = 0;
      this.ambientSoundDelay = 16;
      this.isOccluder = false;
      this.offsetY = 0;
      this.ambientSoundRadius = 0;
      this.contrast = 0;
      this.animationId = -1;
      this.hasAnimationLoop = false;
      this.ambientSoundId = -1;
      this.interactType = 2;
      this.isRotated = false;
      this.varbitId = -1;
      this.cachedInteractType = -1;
      this.cullBackfaces = false;
      this.blocksPath = false;
   }

   /**
    * Definitions for revisions up to 474 are read from archive 6, newer ones
    * from archive 36; both only when the client itself is past revision 474.
    */
   static ObjectDefinition lookup(int objectId, int revision) {
      // A revision of -1 skips the archive choice and goes to the loader that keys off
      // Client.revision instead.
      if (revision == -1) {
         return loadObjectDefinition(objectId);
      } else {
         ObjectDefinition w;
         byte[] bs;
         ObjectDefinition w1;
         // Example: with Client.cacheRevision 500, revision 400 reads archive 6 with the plain
         // decoder and marks contouredGround true, and revision 500 reads archive 36 with the
         // versioned decoder and marks it false. Any call while Client.cacheRevision is 474 or
         // lower falls through to loadObjectDefinition.
         if (revision <= 474 && Client.cacheRevision > 474) {
            // Both branches query the same definitionCache with only objectId, so whichever
            // archive loads an id first decides what later calls for that id get.
            w = (ObjectDefinition)ClientContext.definitionCache.getCachedDefinition(objectId);
            if (w != null) {
               return w;
            } else {
               bs = ModelLoader.archive.readArchive(6, objectId);
               w1 = new ObjectDefinition();
               w1.objectId = objectId;
               if (null != bs) {
                  w1.decode(new Buffer(bs), false);
               }

               w1.contouredGround = true;
               ClientContext.definitionCache.cacheDefinition(w1, objectId);
               applyOverrides(objectId, w1);
               return w1;
            }
         } else if (revision > 474 && Client.cacheRevision > 474) {
            w = (ObjectDefinition)ClientContext.definitionCache.getCachedDefinition(objectId);
            if (w != null) {
               return w;
            } else {
               bs = ModelLoader.archive.readArchive(36, objectId);
               w1 = new ObjectDefinition();
               w1.objectId = objectId;
               if (null != bs) {
                  w1.decode(new Buffer(bs), true);
               }

               w1.contouredGround = false;
               ClientContext.definitionCache.cacheDefinition(w1, objectId);
               applyOverrides(objectId, w1);
               return w1;
            }
         } else {
            return loadObjectDefinition(objectId);
         }
      }
   }
    private static int cacheKey = 0;

    static ObjectDefinition loadObjectDefinition(int objectId) {
        boolean newVersion = false;
        // True only on revision 474 or lower with LegacyPatch.act and Client.members set, and only
        // for an id isMembersObject rejects; it decides contouredGround near the end.
        boolean legacyMemberConvert = ((Client.revision <= 474) && (LegacyPatch.act) && Client.members
                && !isMembersObject(objectId));
        boolean newTextureSystem = false;
        // Above revision 474 a few ids are redirected before the cache lookup, so the cache stores
        // them under the new id. 1514 and 1515 also switch to archive 36 and the versioned
        // decoder, and 884 keeps its id but switches too.
        if (Client.revision > 474) {
            if (objectId == 205)
                objectId = 23735;
            else if (objectId == 1902)
                objectId = 23734;
            else if (objectId == 1514 || objectId == 1515) {
                objectId = objectId == 1514 ? 26915 : 26912;
                newTextureSystem = true;
            }
            if (objectId == 884)
                newTextureSystem = true;
        }
        ObjectDefinition ob = (ObjectDefinition) Caches.objectCache.get(objectId);
        if (ob != null)
            return ob;
        // This runs after the cache lookup, so 31130 is read, overridden and cached as id -1
        // rather than 31130.
        if (objectId == 31130)
            objectId = -1;
        byte[] data = Archives.definitionArchive.read(newTextureSystem ? 36 : 6, objectId);
        // Fetched from archive 6 only on the first load, while it is still 0; no other line in
        // this class reads it.
        if (cacheKey == 0)
            cacheKey = Archives.definitionArchive.getKey(6);
        ob = new ObjectDefinition();
        ob.objectId = objectId;
        if (null != data)
            ob.decode(new Buffer(data), newTextureSystem);
        // With newVersion false, this marks members objects as contoured whenever the revision is
        // above 474 or legacyMemberConvert holds.
        if (newVersion || Client.revision > 474 || legacyMemberConvert)
            if (isMembersObject(objectId) && !newVersion)
                ob.contouredGround = true;
        applyOverrides(objectId, ob);
        // This runs after applyOverrides, so it also replaces any contouredGround an override set.
        // Example: on revision 500, id 1514 becomes 26915, which is at least 24000, so it is first
        // marked true and then forced false because it came from archive 36. On revision 474 the
        // result is false when legacyMemberConvert is true and true otherwise.
        if (newTextureSystem)
            ob.contouredGround = false;
        else if (Client.revision <= 474)
            ob.contouredGround = !legacyMemberConvert;
        Caches.objectCache.put(ob, objectId);
        return ob;
    }

    public static boolean isMembersObject(int id) {
        // Ids from 24000 upward count as members objects without a lookup; an id such as 23999
        // counts only if it is a key in membershipIds.
        if (id >= 24_000)
            return true;
        return membershipIds.containsKey(id);
    }

    private static void applyOverrides(int objectId, ObjectDefinition w) {
        // Runs first, so ambientSoundChance and cachedInteractType are settled from the decoded
        // data before overrides below set ambientSoundChance to 1 directly.
        w.computeCachedFlags();
        // When KeyboardHandler.focusAllowed is false, definitions flagged clipped by alternate
        // opcode 91 lose their whole action array.
        if (!KeyboardHandler.focusAllowed && w.clipped)
            w.actions = null;
        // The id ranges get clipDisabled only while Settings.disableClipOverrides is off, and in
        // that case 42755 and 42665 are forced back to false.
        if (!Settings.disableClipOverrides) {
            if ((objectId >= 29953 && objectId <= 29974) || (objectId >= 25124 && objectId <= 25126)
                    || objectId == 29265 || objectId == 29266 || objectId == 15258 || objectId == 29134
                    || objectId == 29135 || objectId == 15451 || (objectId >= 29275 && objectId <= 29287)
                    || (objectId >= 36149 && objectId <= 36165) || (objectId >= 36046 && objectId <= 36060)
                    || (objectId >= 32030 && objectId <= 32050) || (objectId >= 45646 && objectId <= 45648)
                    || objectId == 30291 || (objectId >= 30347 && objectId <= 30351) || objectId == 269)
                w.clipDisabled = true;
            else if (objectId == 42755 || objectId == 42665)
                w.clipDisabled = false;
        }
        // When set, this has the same effect as opcode 17, applied after the clip overrides above.
        if (w.clipOff) {
            w.interactType = 0;
            w.blocksMovement = false;
        }
        // Matches on the decoded name, so it applies to every id with that name, and it writes
        // slot 1 of the existing action array.
        if (w.name != null && w.name.equals("Poll booth")) {
            w.name = "Vote booth";
            w.actions[1] = "Shop";
        }
        // resolveImpostor reads config 1170 for this id, so a value of 0 picks 1535 itself and any
        // other value picks the last entry, 41362.
        if (objectId == 1535)
            w.impostorIds = new int[] { 1535, 41362 };
        // Matches on name and first option rather than id, so every deposit box with that first
        // option gains the second one.
        if (w.getName().equalsIgnoreCase("bank deposit box") && w.actions != null
                && w.actions[0].equalsIgnoreCase("deposit"))
            w.actions[1] = "Deposit-inventory";
        // Branches that set several options replace actions with a fresh five-slot array;
        // single-slot branches below write into the decoded array and keep its other options.
        if (objectId == 26945 || objectId == 884) {
            w.name = "Well of Goodwill";
            w.actions = new String[5];
            w.actions[0] = "Contribute to";
            w.actions[1] = "View help";
            w.actions[2] = "Top contributors";
        } else if (objectId == 46076) {
            w.ambientSoundChance = 1;
            w.actions = new String[5];
            w.actions[0] = "Bank";
        } else if (objectId == 49994) {
            w.actions[1] = "Channel (Kourend)";
            w.actions[2] = "Channel (Karamja)";
            w.actions[3] = "Channel (Desert)";
        } else if (objectId == 34858) {
            w.actions = new String[5];
            w.actions[0] = "Slash through";
            w.actions[1] = "Enter Instance";
        } else if (objectId == 28900) {
            w.name = "Dark Altar";
            w.actions = new String[5];
            w.actions[0] = "Pray-to";
            w.actions[1] = "Sacrifice";
        } else if (objectId == 31949) {
            w.name = "Storage Box";
            w.actions = new String[5];
            w.actions[0] = "Open";
            w.actions[1] = "Help";
        } else if (objectId == 40386)
            w.actions[1] = "Quick-Jump down";
        else if (objectId == 29777)
            w.actions[1] = "Toggle layouts";
        else if (objectId == 33441) {
            w.name = "Group Ironman Orb";
            w.actions = new String[5];
            w.actions[0] = "Open";
            w.actions[1] = "Bank";
            w.actions[2] = "Shop";
            w.actions[3] = "Group Change Details";
        } else if (objectId == 32653) {
            // This id keeps its decoded actions, so the slot is written only when that array
            // exists and has at least two entries.
            if (w.actions != null && w.actions.length > 1)
                w.actions[1] = "Enter (Hard-mode)";
        } else if (objectId >= 36240 && objectId <= 36246)
            w.animationId = 8456;
        else if (objectId == 31861)
            w.animationId = 7303;
        else if (objectId == 37739)
            w.animationId = 8630;
        else if (objectId == 28929)
            w.animationId = 2057;
        else if (objectId == 26185) {
            w.actions = new String[5];
            w.actions[0] = "Cook";
        } else if (objectId == 15477 || objectId == 15478 || objectId == 15479 || objectId == 15480
                || objectId == 15481 || objectId == 15482 || objectId == 34947 || objectId == 28822)
            w.actions[4] = "Last Entered Home";
        // 677, 26502 to 26505 and 1817 change slot 2 only when their decoded action array has at
        // least three entries.
        if ((objectId == 677 || (objectId >= 26502 && objectId <= 26505) || objectId == 1817) && w.actions != null
                && w.actions.length > 2)
            w.actions[2] = "Private-room";
        if (objectId == 10177 && w.actions != null && w.actions.length > 3)
            w.actions[3] = "Private-room";
        if (objectId == 9563 && w.actions != null)
            w.actions[1] = "Unlock";
        // copyFields copies every declared instance field, including objectId and the actions array
        // reference. Models is replaced below and objectId is restored. Other arrays stay shared
        // with the cached 30030 definition, so replace them before writing into them.
        if (objectId == 42988) {
            // loadObjectDefinition(30030) decodes, overrides and caches 30030 first, so w receives
            // the final state of that definition, contouredGround included.
            copyFields(w, loadObjectDefinition(30030));
            w.models = new int[] { 43330 };
            w.name = "Lootbeam";
            w.animationId = 9260;
            w.objectId = objectId;
            w.hasLootbeam = true;
        }
        if (objectId == 9039 || objectId == 9038)
            w.actions[1] = "Quick-pay(2000)";
        if (objectId == 37582) {
            w.name = "Fire";
            w.actions = new String[5];
            w.actions[0] = "Douse";
            w.ambientSoundChance = 1;
        }
        if (objectId == 961) {
            w.name = "Lottery Board";
            w.actions = new String[5];
            w.actions[0] = "Check-Winners";
            w.actions[1] = "Check-Tickets";
            w.ambientSoundChance = 1;
        }
        if (objectId == 12202 && w.actions != null && w.actions.length > 3) {
            w.actions[2] = "Look-inside";
            w.actions[3] = "Private-room";
            w.actions[4] = null;
        }
        if (objectId == 535) {
            if (w.actions != null && w.actions.length > 3)
                w.actions[1] = "Private-room";
        } else if (objectId == 33120 || objectId == 3121) {
            w.name = "Wilderness Supply Chest";
        } else if (objectId == 29091) {
            w.actions = new String[5];
            w.actions[0] = "Offer";
            w.name = "Vending shrine";
            // The shrine takes the models array of 12093 by reference, so both definitions share
            // one array, and copies its contouredGround so those ids resolve in the same model
            // source. loadObjectDefinition returns a definition on every path, so the null check
            // always passes.
            ObjectDefinition w1 = loadObjectDefinition(12093);
            if (w1 != null) {
                w.models = w1.models;
                w.contouredGround = w1.contouredGround;
            }
        }
        if (objectId == 29990) {
            if (w.actions != null && w.actions.length > 2)
                w.actions[2] = "Enter <img=40>Leagues";
        } else if (objectId == 27785) {
            if (w.actions != null && w.actions.length > 2)
                w.actions[2] = "Enter Instanced";
        } else if (objectId == 36365)
            w.clipDisabled = true;
        else if (objectId == 34862 || objectId == 34865) {
            if (w.actions != null && w.actions.length > 2)
                w.actions[2] = "Enter <img=40>Leagues";
        }
        if (objectId == 32572)
            w.name = "Larran's Small Chest";
        if (objectId == 33016)
            w.name = "Larran's Big Chest";
        if (objectId == 11357) {
            w.name = "Item Consumption Device";
            w.actions = new String[] { "Check", null, null, null, null };
        }
        if (objectId == 9095) {
            if (w.actions != null)
                w.actions[2] = "Empty";
        }
        if (objectId == 30281) {
            w.actions = new String[5];
            w.actions[0] = "Jump-in";
        }
        if (objectId == 19053) {
            w.actions = new String[5];
            w.actions[0] = "Enter";
            w.actions[3] = "Private-room";
        }
        if (objectId == 26259 || objectId == 35949 || objectId == 26262) {
            w.actions[0] = "Travel";
        }
        // 30284 to 30287 inclusive become 3 by 3 tiles.
        if (objectId >= 30284 && objectId <= 30287) {
            w.sizeX = 3;
            w.sizeY = 3;
        }

        // Wilderness scoreboard
        if (objectId == 3192) {
            w.name = "Wilderness scoreboard";
            w.actions = new String[5];
            w.actions[0] = "View all-time top 30";
            w.actions[1] = "View top 30 online";
            w.actions[2] = "Recent kills";
            w.actions[3] = "Toggle <img=26> Iron-only";
        }
        // Tournament cup
        if (objectId == 7127) {
            w.name = "Tournament cup";
        }
        if (objectId == 20839) {
            w.interactType = 0;
            w.blocksMovement = false;
        }
        if (objectId == 29073 || objectId == 29077 || objectId == 29074 || objectId == 29078) {
            w.actions = new String[5];
            w.actions[0] = "Open";
        }
        // Writes model 0 in place, which needs a decoded models array with at least one entry; the
        // same holds for 2953, 2954, 2955 and 2956 below.
        if (objectId == 33353 || objectId == 33352)
            w.models[0] = 12892;
        if (objectId == 2936) {
            w.name = "Trading Post";
            w.actions = new String[5];
            w.actions[0] = "Exchange";
            w.actions[1] = "Collect";
            w.actions[2] = "Help";
            w.actions[3] = "Sets";
            w.ambientScale = 160;
            w.iconHeight = 160;
        }
        if (objectId == 2953) {
            w.name = "Pool of Rejuvenation";
            w.actions = new String[5];
            w.actions[0] = "Drink";
            w.sizeX = 2;
            w.sizeY = 2;
            w.models[0] = 32112;
            w.animationId = 7304;
            // The true value survives only where the caller does not reset it afterwards: lookup
            // keeps it, and loadObjectDefinition keeps it only for archive 6 reads above revision
            // 474.
            w.contouredGround = true;
        } else if (objectId == 2954) {
            w.name = "Altar of the Occult";
            w.actions = new String[5];
            w.actions[0] = "Venerate";
            w.actions[1] = "Switch-normal";
            w.actions[2] = "Switch-ancient";
            w.actions[3] = "Switch-lunar";
            w.actions[4] = "Switch-arceuus";
            w.sizeX = 2;
            w.sizeY = 2;
            w.models[0] = 32160;
            w.animationId = 7303;
            w.contouredGround = true;
        } else if (objectId == 33418)
            w.actions[0] = "Verdant Valley";
        else if (objectId == 2955) {
            w.name = "PvM record lectern";
            w.actions = new String[5];
            w.actions[0] = "View fastest boss-kills";
            w.actions[1] = "View highest boss-killcounts";
            w.actions[2] = "View highest killcounts";
            // 2955 and 2956 are reset to one tile and no animation, whatever the decoded
            // definition held.
            w.sizeX = 1;
            w.sizeY = 1;
            w.models[0] = 12510;
            w.animationId = -1;
        } else if (objectId == 2956) {
            w.name = "Public house list";
            w.actions = new String[5];
            w.actions[0] = "View";
            w.sizeX = 1;
            w.sizeY = 1;
            w.models[0] = 38855;
            w.animationId = -1;
        } else if (objectId == 12309) {
            w.actions = new String[5];
            w.actions[0] = "Bank";
            w.actions[1] = "Buy-gloves";
        } else if (objectId == 27277)
            w.name = "Bloody chest";
        else if (objectId == 33016)
            w.name = "Larran's Big Chest";
        else if (objectId >= 40968 && objectId <= 40979) {
            w.name = "Ammunition crate";
            w.actions = new String[5];
            w.actions[0] = "Fill";
            w.ambientSoundChance = 1;
        } else if (objectId == 9100 || objectId == 9101)
            w.animationId = 2435;
        else if (objectId == 103) {
            w.actions = new String[5];
            w.actions[0] = "Open";
            w.actions[1] = "Check";
        } else if (objectId == 27979) {
            w.actions[1] = "Switch-arceuus";
            w.actions[2] = "Switch-normal";
        }
    }

    /**
     * A shallow reflective copy of every declared instance field from w1 onto w, private ones included.
     * Arrays end up shared between both objects. Any exception stops the copy silently, leaving
     * the fields copied so far in place.
     */
    public static void copyFields(ObjectDefinition w, ObjectDefinition w1) {
        try {
            for (Field field : w1.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()))
                    continue;
                field.setAccessible(true);
                // A final instance field would throw here and end the loop through the catch; this
                // class declares final only static fields, and those are skipped above.
                field.set(w, field.get(w1));
            }
        } catch (Exception e) {
        }
    }


  boolean isModelReady(int dummy, int type) {
    try {
      if (this.types != null) {
        // ~x equals -x - 1, so ~var5 > ~length means var5 < length and -11 != ~type means type !=
        // 10. With types, only the first entry matching the requested type is checked, and a type
        // absent from the list reports ready. Without types, only type 10 checks models, and every
        // one must be loaded.
        for (int var5 = 0; ~var5 > ~this.types.length; ++var5) {
          if (~type == ~this.types[var5]) {
            // The 0xffff mask keeps the low 16 bits of the id as the archive index, dropping any
            // 65536 variant offset.
            return Client.getModelIndex(contouredGround).loadModelData(0, this.models[var5] & '\uffff');
          }
        }

        return true;
      } else if (null == this.models) {
        return true;
      } else if (-11 != ~type) {
        return true;
      } else {
        boolean var4 = true;

        for (int var3 = 0; this.models.length > var3; ++var3) {
          // &= does not short-circuit, so each model is still asked to load in this pass even
          // after an earlier one is missing.
          var4 &= Client.getModelIndex(contouredGround).loadModelData(0, '\uffff' & this.models[var3]);
        }

        return var4;
      }
    } catch (RuntimeException runtimeException) {
      throw ErrorReporter.wrap(runtimeException, "pb.H(" + dummy + ',' + type + ')');
    }
  }


  // Resolves the variant of this object selected by its varbit or varp; the last entry is the default.
  ObjectDefinition resolveImpostor() {
    // Needs impostorIds to be non-null; a definition without opcode 77 or 92 and no override
    // leaves it null.
    int varVal = -1;
    if (this.varbitId != -1) {
      varVal = Varbits.getValue(64835055, this.varbitId);
    } else if (this.varpId != -1) {
      varVal = MenuProcessor.configs[this.varpId];
    }

    // For 1535, config 1170 replaces the varbit or varp value, and 31681 switches to 31673
    // outright when config 1169 is 1, before the impostor list is consulted.
    if (objectId == 1535) {
      varVal = MenuProcessor.configs[1170];
    }

    if (objectId == 31681 && MenuProcessor.configs[1169] == 1) {
      return loadObjectDefinition(31673);
    }

    // ~varVal <= -1 means varVal >= 0, and ~varVal > -length means varVal < length - 1, so the
    // value picks only among the decoded entries and never the fallback slot; an entry of -1 also
    // falls back. Example: [100, 200, -1] with value 1 loads 200, while value 2 or -1 reaches the
    // last slot, -1, and returns this.
    if (~varVal <= -1 && ~varVal > -this.impostorIds.length && 0 != ~this.impostorIds[varVal]) {
      if (this.impostorIds[varVal] == -1) {
        return this;
      } else {
        ObjectDefinition def = loadObjectDefinition(this.impostorIds[varVal]);
        return def == null ? null : def;
      }
    } else if (this.impostorIds[-1 + this.impostorIds.length] == -1) {
      return this;
    } else {
      ObjectDefinition def = loadObjectDefinition(this.impostorIds[-1 + this.impostorIds.length]);
      return def == null ? null : def;
    }
  }

  /**
   * Shorthand for the full version with no caller colors, so the definition's own recolor pairs
   * apply.
   */
  public UnlitModel getModel(int rotation, int type, int flag) {
    return getModel(rotation, type, flag, null, null);
  }

  public UnlitModel getModel(int rotation, int type, int flag, short[] face, short[] alphas) {
    try {
      UnlitModel ourModelData = null;
      boolean swapped = this.isRotated;
      // -3 == ~type means type 2, and for that type rotations 4 to 7 flip the mirror choice.
      // Example: isRotated false, type 2, rotation 5 loads the mirrored variant and later turns by
      // 5 & 3 = 1, a quarter turn.
      if (-3 == ~type && 3 < rotation) {
        swapped = !swapped;
      }

      if (null != this.types) {
        int ourMapType = -1;

        for (int var8 = 0; this.types.length > var8; ++var8) {
          if (type == this.types[var8]) {
            ourMapType = var8;
            break;
          }
        }

        if (~ourMapType == 0) {
          return null;
        }

        // Mirrored models share the cache with plain ones under id + 65536: model 1200 mirrored is
        // key 66736, and the load masks the offset off before reading the archive.
        int ourModelID = this.models[ourMapType];
        if (swapped) {
          ourModelID += 65536;
        }

        ourModelData = (UnlitModel) ModelCache.objectModels.get(ourModelID);
        if (null == ourModelData) {
          // The last argument picks the model format revision, 474 for the contoured source and
          // 602 otherwise. The model is mirrored once before caching, so cache hits come back
          // already mirrored.
          ourModelData = UnlitModel.load(Client.getModelIndex(contouredGround), ourModelID & '\uffff', 0, -1, contouredGround ? 474 : 602);
          if (null == ourModelData) {
            return null;
          }

          if (swapped) {
            ourModelData.mirror();
          }

          ModelCache.objectModels.put(ourModelData, ourModelID);
        }
      } else {
        // Without types, only placement 10 has a model, and it is built from every entry.
        if (-11 != ~type) {
          return null;
        }

        if (this.models == null) {
          return null;
        }

        int var12 = this.models.length;

        for (int var13 = 0; ~var13 > ~var12; ++var13) {
          int var9 = this.models[var13];
          if (swapped) {
            var9 += 65536;
          }

          ourModelData = (UnlitModel) ModelCache.objectModels.get(var9);
          if (ourModelData == null) {
            ourModelData = UnlitModel.load(Client.getModelIndex(contouredGround), '\uffff' & var9, 0, -1, contouredGround ? 474 : 602);
            if (ourModelData == null) {
              return null;
            }

            if (swapped) {
              ourModelData.mirror();
            }

            ModelCache.objectModels.put(ourModelData, var9);
          }

          // ModelCache.cachedModels is a static scratch array that this and the lit getModel both
          // fill; parts go there only when there are several (~var12 < -2 means var12 > 1), and
          // the merge reads the first var12 slots, so a build must finish before another reuses
          // it.
          if (1 < var12) {
            ModelCache.cachedModels[var13] = ourModelData;
          }
        }

        if (~var12 < -2) {
          ourModelData = new UnlitModel(ModelCache.cachedModels, var12);
        }
      }

      // A value of 128 is the neutral setting for each scale field, and scale runs only
      // when one of them differs.
      boolean var10 = 128 != this.ambientScale || ~this.iconHeight != -129 || 128 != this.diffuseScale;
      boolean var11 = 0 != this.offsetX || ~this.offsetY != -1 || 0 != this.offsetZ;
      // The second argument is true only when flag equals ~rotation and nothing is scaled or
      // moved; with flag -1 that means rotation 0, since ~0 is -1. The third is true when neither
      // caller nor definition colors are given, and the fourth when there is no retexture list.
      UnlitModel var14 = new UnlitModel(ourModelData, flag == ~rotation && !var10 && !var11, null == this.colorsFrom && null == face, null == this.recolorFind, true);
      // ~type == -5 means type 4: rotations 4 to 7 first turn by 256 and shift 45 on x and -45 on
      // z, before the quarter-turn step.
      if (~type == -5 && rotation > 3) {
        var14.rotateY(256);
        var14.move(45, 0, -45);
      }

      // Only the low two bits choose the quarter turn: 1 is 90, 2 is 180, 3 is 270 and 0 leaves
      // the model as it is. For example, rotation 6 becomes 2.
      rotation &= 3;
      if (-2 != ~rotation) {
        if (-3 != ~rotation) {
          if (3 == rotation) {
            var14.rotate270();
          }
        } else {
          var14.rotate180();
        }
      } else {
        var14.rotate90();
      }

      int var15;
      // Caller colors replace the definition's recolor pairs entirely; face and alphas are read
      // pairwise, so alphas must be at least as long as face.
      if (null != face) {
        for (var15 = 0; face.length > var15; ++var15) {
          var14.recolor(face[var15], alphas[var15]);
        }
      } else if (null != this.colorsFrom) {
        for (var15 = 0; this.colorsFrom.length > var15; ++var15) {
          // When faceSkins has an entry at this index, its unsigned byte picks the target color
          // from ColorTable.colorsTo instead of the definition's own colorsTo.
          if (null != this.faceSkins && this.faceSkins.length > var15) {
            var14.recolor(this.colorsFrom[var15], ColorTable.colorsTo['\u00ff' & this.faceSkins[var15]]);
          } else {
            var14.recolor(this.colorsFrom[var15], this.colorsTo[var15]);
          }
        }
      }

      if (null != this.recolorFind) {
        for (var15 = 0; this.recolorFind.length > var15; ++var15) {
          var14.retexture(this.recolorFind[var15], this.faceColors[var15]);
        }
      }

      if (var10) {
        var14.scale(this.ambientScale, this.iconHeight, this.diffuseScale);
      }

      if (var11) {
        var14.move(this.offsetX, this.offsetY, this.offsetZ);
      }

      return var14;
    } catch (RuntimeException runtimeException) {
      throw ErrorReporter.wrap(runtimeException, "pb.O(" + rotation + ',' + type + ',' + flag + ')');
    }
  }

	void computeCachedFlags() {
		// Runs only on the -1 sentinel, so a value from opcode 19 or from decoded actions wins.
		// Example: models with types [10] give 1, types [0] with no actions give 0, and any
		// non-null action gives 1. The loop reads exactly five slots, so a non-null actions array
		// needs at least five entries.
		if (ambientSoundChance == -1) {
			ambientSoundChance = 0;
			if (this.models != null && (this.types == null || -11 == ~this.types[0])) {
				this.ambientSoundChance = 1;
			}
			for (int i = 0; this.actions != null && i < 5; i++) {
				if (this.actions[i] != null) {
					this.ambientSoundChance = 1;
					break;
				}
			}
		}
		// Derived once: 1 when interactType is nonzero (2 by default) and 0 otherwise; opcode 75
		// sets it directly and so bypasses this.
		if (-1 == this.cachedInteractType) {
			this.cachedInteractType = this.interactType != 0 ? 1 : 0;
		}
	}

	boolean hasAmbientSound(int i) {
		try {
			if (impostorIds != null) {
				if (i != 28933) {
					buildModel(34, 54, null, 55, 80, null, true, null, (byte) 127, true, -38);
				}
				// An impostor with ambient sound counts for this object too
				for (int i1 = 0; ~i1 > ~impostorIds.length; i1++) {
					if (0 != ~impostorIds[i1]) {
						// 0 != ~x means x != -1, so empty slots are skipped. Each impostor goes
						// through loadObjectDefinition, so this call may decode and cache those
						// definitions.
						ObjectDefinition w = loadObjectDefinition(impostorIds[i1]);
						if (0 != ~w.ambientSoundId || w.soundIds != null) {
							return true;
						}
					}
				}
				return false;
			} else {
				// Without impostors, the object's own ambientSoundId (-1 for none) or a soundIds
				// list from opcode 79 decides.
				return ambientSoundId != -1
						|| soundIds != null;
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, "pb.F(" + i + ")");
		}
	}

	int getModelDataValue(int defaultValue, int key, byte flag) {
		try {
			// A flag of 76 or less returns -40 without looking anything up, and getIntValue passes
			// 105 to get past this. Otherwise a missing table or key gives defaultValue, and a
			// found entry is cast to IntegerNode.
			if (flag <= 76) {
				return -40;
			}

			if (modelData == null)
				return defaultValue;

			IntegerNode node = (IntegerNode) modelData.get(key);
			return node != null ? node.value : defaultValue;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, "pb.N(" + defaultValue + "," + key + "," + flag + ")");
		}
	}

	void decode(Buffer source, boolean versioned) {
		// Both loops stop at opcode 0. Every other opcode reads its own operands, so an operand
		// read at the wrong size shifts every field after it.
		if (!versioned) {
			while (true) {
				int i = source.readUnsignedByte();
				if (i == 0) {
					return;
				}
				decodeOpcode(source, i);

			}
		} else {
			// A leading 1 selects the alternate opcode decoder
			int i = (source.readUnsignedByte() == 1 ? 1 : 0);
			// The choice holds for the whole stream; any leading value other than 1 is still
			// consumed, and the rest is read with decodeOpcode.
			while (true) {
				int i1 = source.readUnsignedByte();
				if (i1 == 0) {
					return;
				}
				if (i != 0) {
					decodeAlternateOpcode(source, i1);
				} else {
					decodeOpcode(source, i1);
				}
			}
		}
	}
	boolean obstructsGround = false;
	boolean isHollow;

	private void decodeOpcode(Buffer buffer, int opcode) {
		if (opcode == 1) {
			// A model list with types. Once models is set, a later list replaces it only when
			// isUsableObject holds; otherwise its bytes are skipped, so 4 entries skip 12 bytes. A
			// count of 0 changes nothing.
			int count = buffer.readUnsignedByte();
			if (count > 0) {
				if (this.models != null && !isUsableObject()) {
					// skip model id (short) and type (byte) for each entry
					buffer.pos += count * 3;
				} else {
					this.types = new int[count];
					this.models = new int[count];
					for (int index = 0; index < count; index++) {
						this.models[index] = buffer.readUnsignedShort();
						this.types[index] = buffer.readUnsignedByte();
					}
				}
			}
		} else if (opcode == 2) {
			this.name = buffer.getString();
		} else if (opcode == 5) {
			// A model-only list of 2-byte ids. It clears types, so the model builders treat it as
			// one combined placement-10 model; the same replace-or-skip rule applies, at 2 bytes
			// per entry.
			int count = buffer.readUnsignedByte();
			if (count > 0) {
				if (this.models != null && !isUsableObject()) {
					buffer.pos += count * 2;
				} else {
					this.models = new int[count];
					this.types = null;
					for (int index = 0; index < count; index++) {
						this.models[index] = buffer.readUnsignedShort();
					}
				}
			}
		} else if (opcode == 14) {
			this.sizeX = buffer.readUnsignedByte();
		} else if (opcode == 15) {
			this.sizeY = buffer.readUnsignedByte();
		} else if (opcode == 17) {
			this.interactType = 0;
			this.blocksMovement = false;
		} else if (opcode == 18) {
			this.blocksMovement = false;
		} else if (opcode == 19) {
			this.ambientSoundChance = buffer.readUnsignedByte();
		} else if (opcode == 21) {
			this.alphaLevel = 0;
			this.contourIndex = 1;
		} else if (opcode == 22) {
			this.cullBackfaces = true;
		} else if (opcode == 23) {
			this.blocksPath = true;
		} else if (opcode == 24) {
			this.animationId = buffer.readUnsignedShort();
			// 65535 is how the stream encodes -1, meaning no animation.
			if (this.animationId == 65535) {
				this.animationId = -1;
			}
		} else if (opcode == 27) {
			this.interactType = 1;
		} else if (opcode == 28) {
			this.ambientSoundDelay = buffer.readUnsignedByte();
		} else if (opcode == 29) {
			this.lightness = buffer.readByte();
		} else if (opcode == 39) {
			// Contrast is stored as 25 times the byte here and 5 times in the alternate decoder,
			// and the builders use 5 * contrast + 768; a byte of 2 gives 50 here, so the builders
			// use 1018.
			this.contrast = buffer.readByte() * 25;
		} else if (opcode >= 30 && opcode < 35) {
			// Opcodes 30 to 34 fill slots 0 to 4. A hidden action string is stored as null, and
			// the array is created here if an override or earlier step left it null.
			if (this.actions == null) {
				this.actions = new String[5];
			}
			this.actions[opcode - 30] = buffer.getString();
			if (this.actions[opcode - 30].equalsIgnoreCase(ClientStrings.hiddenAction)) {
				this.actions[opcode - 30] = null;
			}
			// any remaining real action makes the object interactable
			if (this.ambientSoundChance != 1 && this.actions[opcode - 30] != null
					&& !this.actions[opcode - 30].equalsIgnoreCase(ClientStrings.hiddenAction)
					&& !this.actions[opcode - 30].equalsIgnoreCase(MenuStrings.passiveAction)) {
				this.ambientSoundChance = 1;
			}
		} else if (opcode == 40) {
			int count = buffer.readUnsignedByte();
			// Both arrays come from one count, which keeps the pairwise walk in the model builders
			// in range.
			this.colorsFrom = new short[count];
			this.colorsTo = new short[count];
			for (int index = 0; index < count; index++) {
				this.colorsFrom[index] = (short) buffer.readUnsignedShort();
				this.colorsTo[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 41) {
			int count = buffer.readUnsignedByte();
			this.faceColors = new short[count];
			this.recolorFind = new short[count];
			for (int index = 0; index < count; index++) {
				this.recolorFind[index] = (short) buffer.readUnsignedShort();
				this.faceColors[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 42) {
			int count = buffer.readUnsignedByte();
			// Stored as signed bytes; getModel masks them to 0 through 255 before indexing
			// ColorTable.colorsTo.
			this.faceSkins = new byte[count];
			for (int index = 0; index < count; index++) {
				this.faceSkins[index] = buffer.readByte();
			}
		} else if (opcode == 61) {
			// value is read but not stored
			buffer.readUnsignedShort();
		} else if (opcode == 62) {
			this.isRotated = true;
		} else if (opcode == 64) {
			this.isMirrored = false;
		} else if (opcode == 65) {
			this.ambientScale = buffer.readUnsignedShort();
		} else if (opcode == 66) {
			this.iconHeight = buffer.readUnsignedShort();
		} else if (opcode == 67) {
			this.diffuseScale = buffer.readUnsignedShort();
		} else if (opcode == 68) {
			this.mapAreaId2 = buffer.readUnsignedShort();
		} else if (opcode == 69) {
			this.mapAreaId = buffer.readUnsignedByte();
		} else if (opcode == 70) {
			this.offsetX = buffer.readShort();
		} else if (opcode == 71) {
			this.offsetY = buffer.readShort();
		} else if (opcode == 72) {
			this.offsetZ = buffer.readShort();
		} else if (opcode == 73) {
			this.obstructsGround = true;
		} else if (opcode == 74) {
			this.isHollow = true;
		} else if (opcode == 75) {
			this.cachedInteractType = buffer.readUnsignedByte();
		} else if (opcode != 77 && opcode != 92) {
			if (opcode == 78) {
				this.ambientSoundId = buffer.readUnsignedShort();
				this.ambientSoundRadius = buffer.readUnsignedByte();
			} else if (opcode == 79) {
				this.ambientSoundMinDistance = buffer.readUnsignedShort();
				this.ambientSoundMaxDistance = buffer.readUnsignedShort();
				this.ambientSoundRadius = buffer.readUnsignedByte();
				int count = buffer.readUnsignedByte();
				this.soundIds = new int[count];
				for (int index = 0; index < count; index++) {
					this.soundIds[index] = buffer.readUnsignedShort();
				}
			} else if (opcode == 81) {
				// The byte is scaled by 256, so 3 gives 768; any value set here passes the
				// non-negative alphaLevel test that gates terrain fitting.
				this.alphaLevel = buffer.readUnsignedByte() * 256;
			} else if (opcode == 82) {
				this.mapIconId = buffer.readUnsignedShort();
			} else if (opcode != 89) {
				if (opcode == 249) {
					// key/value parameters, each either a string or an int
					int count = buffer.readUnsignedByte();
					if (this.modelData == null) {
						// The table is created only on the first 249, so a repeated 249 block adds
						// to the same table.
						int size = BitUtils.nextPowerOfTwo(count);
						this.modelData = new NodeHashTable(size);
					}
					for (int index = 0; index < count; index++) {
						int isString = buffer.readUnsignedByte() == 1 ? 1 : 0;
						int key = buffer.readMedium();
						Node value;
						if (isString == 0) {
							value = new IntNode(buffer.readInt());
						} else {
							value = new StringNode(buffer.getString());
						}
						this.modelData.put(value, key);
					}
				} else {
					// The byte printed after an unknown opcode is consumed, and decoding continues
					// from the next byte as if it were an opcode.
					System.err.println("Unrecognized object opcode: " + opcode + ", " + buffer.readByte());
				}
			}
		} else {
			// morph data: varbit, varp, optional default (92) and the list of transform ids
			int defaultTransform = -1;
			this.varbitId = buffer.readUnsignedShort();
			if (this.varbitId == 65535) {
				this.varbitId = -1;
			}
			this.varpId = buffer.readUnsignedShort();
			if (this.varpId == 65535) {
				this.varpId = -1;
			}
			if (opcode == 92) {
				defaultTransform = buffer.readUnsignedShort();
				if (defaultTransform == 65535) {
					defaultTransform = -1;
				}
			}
			int lastIndex = buffer.readUnsignedByte();
			// lastIndex counts from 0: a byte of 2 reads three ids into an array of four, and slot
			// 3 holds the default, which stays -1 for opcode 77.
			this.impostorIds = new int[lastIndex + 2];
			for (int index = 0; index <= lastIndex; index++) {
				this.impostorIds[index] = buffer.readUnsignedShort();
				if (this.impostorIds[index] == 65535) {
					this.impostorIds[index] = -1;
				}
			}
			this.impostorIds[lastIndex + 1] = defaultTransform;
		}
	}
	int secondaryClipMask;
	int secondaryContourStart;
	boolean randomizeAnimationStart;

	private void decodeAlternateOpcode(Buffer buffer, int opcode) {
		int value;
		int index;
		// ~x is -x - 1, so the negated tests below are plain equalities: ~value < -1 is value > 0,
		// ~opcode == -96 is opcode 95, and -94 == ~opcode is opcode 93.
		if (1 == opcode) {
			value = buffer.readUnsignedByte();
			if (~value < -1) {
				// Same rule as decodeOpcode: a repeated model list replaces the first only when
				// isUsableObject holds, and otherwise 3 bytes per entry are skipped.
				if (models == null || isUsableObject()) {
					types = new int[value];
					models = new int[value];
					for (index = 0; value > index; ++index) {
						models[index] = buffer.readUnsignedShort();
						types[index] = buffer.readUnsignedByte();
					}
				} else {
					buffer.pos += value * 3;
				}
			}
		} else if (2 == opcode) {
			name = buffer.getString();
		} else if (5 == opcode) {
			value = buffer.readUnsignedByte();
			if (~value < -1) {
				if (null != models && !isUsableObject()) {
					buffer.pos += value * 2;
				} else {
					models = new int[value];
					types = null;
					for (index = 0; value > index; ++index) {
						models[index] = buffer.readUnsignedShort();
					}
				}
			}
		} else if (opcode == 14) {
			sizeX = buffer.readUnsignedByte();
		} else if (opcode == 15) {
			sizeY = buffer.readUnsignedByte();
		} else if (opcode == 17) {
			interactType = 0;
			blocksMovement = false;
		} else if (opcode == 18) {
			blocksMovement = false;
		} else if (opcode == 19) {
			ambientSoundChance = buffer.readUnsignedByte();
		} else if (opcode == 21) {
			alphaLevel = 0;
			contourIndex = 1;
		} else if (opcode == 22) {
			cullBackfaces = true;
		} else if (opcode == 23) {
			blocksPath = true;
		} else if (opcode == 24) {
			animationId = buffer.readUnsignedShort();
			if (animationId == 65535) {
				animationId = -1;
			}
		} else if (opcode == 27) {
			interactType = 1;
		} else if (opcode == 28) {
			ambientSoundDelay = buffer.readUnsignedByte();
		} else if (opcode == 29) {
			lightness = buffer.readByte();
		} else if (opcode == 39) {
			contrast = buffer.readByte() * 5;
		} else if (opcode >= 30 && opcode < 35) {
			// Unlike decodeOpcode, this writes into the existing actions array and leaves
			// ambientSoundChance for computeCachedFlags to decide.
			actions[opcode - 30] = buffer.getString();
			if (actions[-30 + opcode].equalsIgnoreCase(StringConstants.HIDDEN_ACTION)) {
				actions[-30 + opcode] = null;
			}
		} else if (opcode == 40) {
			value = buffer.readUnsignedByte();
			colorsFrom = new short[value];
			colorsTo = new short[value];
			for (index = 0; index < value; ++index) {
				colorsFrom[index] = (short) buffer.readUnsignedShort();
				colorsTo[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 41) {
			value = buffer.readUnsignedByte();
			faceColors = new short[value];
			recolorFind = new short[value];
			for (index = 0; ~index > ~value; ++index) {
				recolorFind[index] = (short) buffer.readUnsignedShort();
				faceColors[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 42) {
			value = buffer.readUnsignedByte();
			faceSkins = new byte[value];
			for (index = 0; ~index > ~value; ++index) {
				faceSkins[index] = buffer.readByte();
			}
		} else if (opcode == 60) {
			// Opcode 60 carries the map icon in this format; decodeOpcode reads it from 82
			// instead.
			mapIconId = buffer.readUnsignedShort();
		} else if (opcode == 62) {
			isRotated = true;
		} else if (opcode == 64) {
			isMirrored = false;
		} else if (opcode == 65) {
			ambientScale = buffer.readUnsignedShort();
		} else if (opcode == 66) {
			iconHeight = buffer.readUnsignedShort();
		} else if (opcode == 67) {
			diffuseScale = buffer.readUnsignedShort();
		} else if (opcode == 69) {
			mapAreaId = buffer.readUnsignedByte();
		} else if (70 == opcode) {
			// Offsets are 4-byte ints here but 2-byte signed shorts in decodeOpcode, so the same
			// opcode has a different length in each format.
			offsetX = buffer.readInt();
		} else if (71 == opcode) {
			offsetY = buffer.readInt();
		} else if (72 == opcode) {
			offsetZ = buffer.readInt();
		} else if (opcode != 73) {
			if (opcode != 74) {
				if (75 == opcode) {
					cachedInteractType = buffer.readUnsignedByte();
				} else if (~opcode != -78 && -93 != ~opcode) {
					// Each else below belongs to the test just above it: 78 reads ambient sound,
					// 79 a sound list, 81 contour 2 with a color shift, 82 baked light, 88 no
					// shadow, 89 no random animation start and 90 an animation loop. An opcode
					// matched nowhere in this chain reads nothing and is ignored without a
					// message.
					if (78 != opcode) {
						if (~opcode != -80) {
							if (81 != opcode) {
								if (~opcode != -83) {
									if (opcode != 88) {
										if (-90 != ~opcode) {
											if (90 != opcode) {
												if (opcode == 91) {
													clipped = true;
												} else if (-94 == ~opcode) {
													contourIndex = 3;
													colorShift = (short) buffer.readUnsignedShort();
													// 93 uses the full 16-bit value as both colorShift
													// and alphaLevel, while 81 uses a byte times 256, so
													// 2 gives 512.
													alphaLevel = colorShift;
												} else if (opcode != 94) {
													if (~opcode == -96) {
														alphaLevel = 5;
														contourIndex = 5;
													} else if (~opcode != -97) {
														if (~opcode == -98) {
															isOccluder = true;
														} else if (opcode == 98) {
															isInteractive = true;
														} else if (~opcode != -100) {
															if (-101 == ~opcode) {
																contourStart = buffer.readUnsignedByte();
																clipMask = buffer.readUnsignedShort();
															} else if (opcode == 101) {
																contourLevel = buffer.readUnsignedByte();
															} else if (opcode == 102) {
																contourId = buffer.readUnsignedShort();
															} else if (opcode == 103) {
																// 103 and 105 carry no operand and change no field.
																int flag = 0;
															} else if (opcode == 104) {
																buffer.readUnsignedByte();
															} else if (opcode == 105) {
																int flag = 1;
															} else if (opcode == 106) {
																// 106 is a count followed by a 2-byte and a 1-byte
																// value per entry; they are read only to keep the
																// stream aligned and are not stored.
																value = buffer.readUnsignedByte();
																index = 0;
																for (int entry = 0; value > entry; ++entry) {
																	buffer.readUnsignedShort();
																	index += buffer.readUnsignedByte();
																}
															} else if (opcode == 107) {
																buffer.readUnsignedShort();
															} else if (opcode >= 150 && opcode < 155) {
																actions[opcode - 150] = buffer.getString();
																if (actions[opcode - 150].equalsIgnoreCase(StringConstants.HIDDEN_ACTION)) {
																	actions[opcode - 150] = null;
																}
															} else if (opcode == 160) {
																// 160 is a count followed by that many 2-byte
																// values, all discarded.
																value = buffer.readUnsignedByte();
																for (index = 0; value > index; ++index) {
																	buffer.readUnsignedShort();
																}
															} else if (249 == opcode) {
																// Keyed entries: a string flag, a key, then an int or string value.
																value = buffer.readUnsignedByte();
																// Unlike decodeOpcode, keys here come from
																// readUnsignedSmart and ints from readIntValue, and
																// the table size comes from HashTableUtils.sizeFor.
																if (null == modelData) {
																	index = HashTableUtils.sizeFor(value);
																	modelData = new NodeHashTable(index);
																}
																for (index = 0; value > index; ++index) {
																	int isString = -2 == ~buffer.readUnsignedByte() ? 1 : 0;
																	int key = buffer.readUnsignedSmart();
																	PRenderIcon node;
																	if (isString == 0) {
																		node = new IntNode(buffer.readIntValue());
																	} else {
																		node = new StringNode(buffer.getString());
																	}
																	modelData.put(node, key);
																}
															}
														} else {
															secondaryContourStart = buffer.readUnsignedByte();
															secondaryClipMask = buffer.readUnsignedShort();
														}
													} else {
														flipped = true;
													}
												} else {
													alphaLevel = 4;
													contourIndex = 4;
												}
											} else {
												hasAnimationLoop = true;
											}
										} else {
											randomizeAnimationStart = false;
										}
									} else {
										castsShadow = false;
									}
								} else {
									hasBakedLight = true;
								}
							} else {
								contourIndex = 2;
								colorShift = (short) (256 * buffer.readUnsignedByte());
								alphaLevel = colorShift;
							}
						} else {
							ambientSoundMinDistance = buffer.readUnsignedShort();
							ambientSoundMaxDistance = buffer.readUnsignedShort();
							ambientSoundRadius = buffer.readUnsignedByte();
							value = buffer.readUnsignedByte();
							soundIds = new int[value];
							for (index = 0; ~value < ~index; ++index) {
								soundIds[index] = buffer.readUnsignedShort();
							}
						}
					} else {
						ambientSoundId = buffer.readUnsignedShort();
						ambientSoundRadius = buffer.readUnsignedByte();
					}
				} else {
					// Impostor ids; the last slot holds the fallback id (opcode 92 only).
					value = -1;
					varbitId = buffer.readUnsignedShort();
					if (65535 == varbitId) {
						varbitId = -1;
					}
					varpId = buffer.readUnsignedShort();
					if (65535 == varpId) {
						varpId = -1;
					}
					if (92 == opcode) {
						value = buffer.readUnsignedShort();
						if (value == 65535) {
							value = -1;
						}
					}
					index = buffer.readUnsignedByte();
					impostorIds = new int[index + 2];
					for (int slot = 0; index >= slot; ++slot) {
						impostorIds[slot] = buffer.readUnsignedShort();
						if (65535 == impostorIds[slot]) {
							impostorIds[slot] = -1;
						}
					}
					impostorIds[1 + index] = value;
				}
			} else {
				hollow = true;
			}
		} else {
			clipDisabled = true;
		}

	}

	boolean modelsReady(boolean dummy) {
        // Checks every model id and ignores types and the argument, unlike isModelReady, which
        // checks only the matching type; it asks isModelLoaded rather than loadModelData.
        if(null == models) {
            return true;
        } else {
            boolean loaded = true;
            for(int index = 0; models.length > index; index++) {
				loaded &= Client.getModelIndex(contouredGround).isModelLoaded(0, '\uffff' & models[index]);
            }
            return loaded;
        }
	}

    Model getModel(int orientation,boolean variant,boolean share,int type) {
        // Shorthand with no caller colors, so the definition's recolor pairs apply.
        return getModel(orientation,variant,share,type,null,null);
    }

    Model getModel(int orientation,boolean variant,boolean share,int type,short[] ff, short[] tt){
        try {
            // The lighting pair is lightness + 64 and 5 * contrast + 768, the same values the
            // other builders pass to RenderModel; lightness 0 and contrast 0 give 64 and 768.
            int lightness2 = lightness + 64;
            int contrast2 = 5 * contrast + 768;
            Model model;
            if(types != null) {
                int typeIndex = -1;
                for(int index = 0; ~index > ~types.length; index++) {
                    if(~types[index] == ~type) {
                        typeIndex = index;
                        break;
                    }
                }
                if(0 == ~typeIndex) {
                    return null;
                }
                int modelId = models[typeIndex];
                // The variant model is cached under id + 65536 in ModelLoader.cache, apart from
                // the plain one.
                if(variant) {
                    modelId += 65536;
                }
                model = (Model)ModelLoader.cache.get(modelId);
                if(null == model) {
				UnlitModel data = UnlitModel.load(Client.getModelIndex(contouredGround), '\uffff' & modelId, 0,
					-1, contouredGround ? 474 : 602);
                    if(null == data) {
                        return null;
                    }
                    model = new Model(data, lightness2, contrast2, variant);
                    ModelLoader.cache.put(model, modelId);
                }
            } else {
                if(type != 10) {
                    return null;
                }
                if(models == null) {
                    return null;
                }
                int count = models.length;
                if(-1 == ~count) {
                    return null;
                }
                // cache key combined from all model ids
                long key = 0L;
                int index;
                for(index = 0; ~count < ~index; index++) {
                    // The ids are folded in order with multiplier 67783, so order matters. Models
                    // [10, 20] give 10 and then 20 + 10 * 67783 = 677850, and the variant is
                    // stored under its complement, -677851.
                    key = models[index] + key * 67783L;
                }
                if(variant) {
                    key ^= -1L;
                }
                model = (Model)ModelLoader.cache.get(key);
                if(null == model) {
                    UnlitModel data = null;
                    for(index = 0; ~count < ~index; index++) {
					data = UnlitModel.load(Client.getModelIndex(contouredGround), '\uffff' & models[index], 0,
						-1, contouredGround ? 474 : 602);
                        if(null == data) {
                            return null;
                        }
                        if(count > 1) {
                            // The same shared scratch array as the unlit getModel; parts are
                            // merged only when there is more than one.
                            ModelCache.cachedModels[index] = data;
                        }
                    }
                    if(1 < count) {
                        data = new UnlitModel(ModelCache.cachedModels, count);
                    }
                    model = new Model(data, lightness2, contrast2, variant);
                    ModelLoader.cache.put(model, key);
                }
            }
            // Every change below is made on the result of copy(), not on the cached model, and
            // copy's boolean arguments are worked out from which of those changes will apply.
            boolean rotated = isRotated;
            if(~type == -3 && orientation > 3) {
                rotated = !rotated;
            }
            boolean unscaledY = 128 == iconHeight && -1 == ~offsetY;
            Model result = model.copy(-1 == ~orientation && 128 == ambientScale && ~diffuseScale == -129 && ~offsetX == -1 && offsetZ == 0 && !rotated, unscaledY, colorsFrom == null && ff == null, true, ~model.getShade() == ~lightness2, -1 == ~orientation && !rotated, share, ~contrast2 == ~model.getScale(), true, !rotated, recolorFind == null);
            if(rotated) {
                result.flipX();
            }
            if(type == 4 && 3 < orientation) {
                result.rotateY(256);
                result.move(45, 0, -45);
            }
            orientation &= 3;
            if(1 == orientation) {
                result.rotate90();
            } else if(~orientation != -3) {
                if(~orientation == -4) {
                    result.rotate270();
                }
            } else {
                result.rotate180();
            }
            if(ff != null) {
                for(int index = 0; ~ff.length < ~index; index++) {
                    result.recolor(ff[index], tt[index]);
                }
            } else if(null != colorsFrom) {
                for(int index = 0; ~colorsFrom.length < ~index; index++) {
                    result.recolor(colorsFrom[index], colorsTo[index]);
                }
            }
            if(null != recolorFind) {
                for(int index = 0; ~recolorFind.length < ~index; index++) {
                    result.retexture(recolorFind[index], faceColors[index]);
                }
            }
            if(ambientScale != 128 || -129 != ~iconHeight || ~diffuseScale != -129) {
                result.scale(ambientScale, iconHeight, diffuseScale);
            }
            if(-1 != ~offsetX || offsetY != 0 || 0 != offsetZ) {
                result.move(offsetX, offsetY, offsetZ);
            }
            // Shade and scale are reset only when the copy differs, because the types branch
            // caches by model id alone and another definition with other lighting may have built
            // the cached model.
            if(lightness2 != result.getShade()) {
                result.setShade(lightness2);
            }
            if(result.getScale() != contrast2) {
                result.setScale(contrast2);
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pb.L(" + orientation + "," + variant + "," + share + "," + type + ")");
        }
    }

    // Builds or fetches from the cache the model for this object; the result is written into the shared holder.
    ModelHolder
            buildModel(int localId, int sizeHint, int[][] vertexData, int orientation, int x, int[][] faceData, boolean forceFlag, GameClient client, byte pass,
                                               boolean hidden, int z) {
        try {
            long key;
            // Any pass of -5 or higher returns null at once, so callers must pass -6 or lower to
            // get a model.
            if (pass >= -5)
                return null;


            if (!RenderOptions.altPipeline) {
                if (null != types) {
                    // localId is passed to getModel as the rotation and orientation as the
                    // placement type. The id sits from bit 10, the type from bit 3 and the
                    // rotation in the low three bits, so id 1000, type 10 and rotation 2 give
                    // 1024000 + 80 + 2 = 1024082. Rotations must stay below 8 and types below 128
                    // to keep keys distinct.
                    key = (localId + ((long) objectId << 10)) + ((long) orientation << 3);
                } else {
                    key = ((long) objectId << 10) + localId;
                }

                boolean flag = forceFlag && cullBackfaces;


                if (flag) {
                    // flagged variants get their own cache entry
                    key |= Long.MIN_VALUE;
                }

                Object object = Caches.objectModels.get(key);
                UnlitModel modelData;
                if (null == object) {
                    modelData = getModel(localId, orientation, -1);
                    if (modelData == null) {
                        // ModelResults.shared is one static holder returned by every call, so
                        // callers must read it before the next call overwrites it; a failed load
                        // is reported as a null model inside it, not as a null return.
                        ModelResults.shared.model = null;
                        return ModelResults.shared;
                    }

                    modelData.load();
                    // Placement 10 at rotations 4 to 7 gets a further 256 turn on top of the
                    // quarter turn getModel already applied.
                    if (~orientation == -11 && localId > 3) {
                        modelData.rotateY(256);
                    }

                    if (!flag) {
                        // Unflagged entries are cached as RenderModel lit with 64 + lightness and
                        // 768 + 5 * contrast; the flagged path instead stores those values on the
                        // UnlitModel itself.
                        object = new RenderModel(modelData,
                                64 + lightness, 768 + 5 * contrast, -50, -10, -50);
                    } else {
                        modelData.ambient = (short) (64 + lightness);
                        modelData.contrast = (short) (768 + 5 * contrast);
                        object = modelData;
                        modelData.finish();
                    }

                    Caches.objectModels.put(object,

                            key);
                }

                if (flag) {
                    // Flagged entries are cached as UnlitModel, so terrain adjustment works on a
                    // duplicate rather than on the cached object.
                    object = ((UnlitModel) object).copy();
                }
                // The default alphaLevel of -1 gives -65536, so terrain fitting is skipped, while
                // 0 from opcode 21 passes the test.
                if (alphaLevel * 65536 >= 0) {
                    if (!(object instanceof RenderModel)) {
                        if (object instanceof UnlitModel) {
                            object = ((UnlitModel) object).adjustToTerrain(vertexData, sizeHint, x, z, true, alphaLevel * 65536);
                        }
                    } else {
                        object = ((RenderModel) object).adjustToTerrain(vertexData, sizeHint, x, z, true, alphaLevel * 65536);
                    }
                }

                ModelResults.shared.model = (ColorMath) object;
                return ModelResults.shared;
            }
            if (null != types) {
                key = (localId + ((long) objectId << 10)) + ((long) orientation << 3);
            } else {
                key = ((long) objectId << 10) + localId;
            }


            // In this path the cache entries are ModelHolder instances, unlike the UnlitModel or
            // ModelData2 entries stored above.
            ModelHolder cachedRef =
                    (ModelHolder) Caches.objectModels.get(key);
            SceneModel baseModel;

            GameClient linked;
            if (null == cachedRef) {
                // This path builds through the lit getModel with variant false and share true,
                // passing orientation as the type there too.
                baseModel = getModel(localId, false, true, orientation);

                if (null == baseModel) {
                    ModelResults.shared.model = null;
                    ModelResults.shared.clientData = null;
                    return ModelResults.shared;
                } else {
                    if (~orientation == -11 && localId > 3) {
                        baseModel.applyTransform(256);
                    }

                    // Client data is derived only for hidden calls and is cached with the model,
                    // so later cache hits reuse it.
                    linked = !hidden ? null : baseModel.derive(client);


                    ModelHolder newRef =
                            new ModelHolder();
                    newRef.model = baseModel;

                    newRef.clientData = linked;
                    Caches.objectModels.put(newRef,
                            key);
                }
            } else {
                baseModel = (SceneModel) cachedRef.model;
                linked = cachedRef.clientData;
            }

            // This is worked out after the cache lookup, so flagged and unflagged calls share one
            // entry and differ only in the copy flag and in backfaceCulled.
            boolean culled = cullBackfaces & forceFlag;
            SceneModel modelCopy =
                    baseModel.copy(3 != contourIndex,

                            ~contourIndex == -1, true, true, true, true, !culled, true,

                            true, true, true);


            // Any nonzero contour mode reshapes the copy from the base model and the vertexData,
            // faceData, sizeHint, x and z arguments; mode 0 leaves it as copied.
            if (~contourIndex != -1) {
                modelCopy.applyContour(contourIndex, colorShift, baseModel, vertexData, faceData, sizeHint, x, z);
            }

            modelCopy.setFlags(-1 == ~ambientSoundChance && !isInteractive,

                    true, true, true, ~ambientSoundChance == -1, true, false);


            ModelResults.shared.
                    model =
                    modelCopy;
            modelCopy.
                    backfaceCulled =
                    culled;
            ModelResults.shared.
                    clientData =
                    linked;
            return

                    ModelResults.shared;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "pb.A(" + localId + "," + sizeHint + "," + (vertexData != null ? "{...}" : "null") + "," + orientation + "," + x + ","
                    + (faceData != null ? "{...}" : "null") + "," + forceFlag + "," + (client != null ? "{...}" : "null") + "," + pass + ","
                    + hidden + "," + z + ")");
        }
    }

    ModelHolder getModel(int x, int y, GameClient client, int t, ModelLoader ml, int orientation, int[][] c, boolean random, int frame,
                         int dummy, int[][] t2, int nextFrame, int type, int dir)
    {

        try
        {
            short[] original_colors = null;
            short[] original_textures = null;

            // guard value check; any other value marks an invalid call
            if (dummy != 8308)
                invalidate(false);
            // ClientConfig.act chooses the ModelData2 pipeline and otherwise the RenderModel one.
            // Both cache in Caches.modelCache under id << 10, plus type << 3 when types exist,
            // plus orientation, so id 5, type 10 and orientation 1 give 5120 + 80 + 1 = 5201.
            if (ClientConfig.act) {
                // cache key: object id, placement type and orientation
                long key;
                if (this.types != null) {
                    key = ((long) type << 3) + ((long) objectId << 10) + orientation;
                } else {
                    key = orientation + ((long) objectId << 10);
                }
                if (original_textures != null) {
                    key += original_textures != null ? 131072 + Math.abs(original_textures[0]) : 0L;
                }
                ModelData2 cached = (ModelData2) Caches.modelCache.get(key);
                if (null == cached) {
                    // Built once per key by the lit getModel with variant and share both true,
                    // then finished, given its options and cached.
                    cached = this.getModel(orientation, true, true, type,
                            original_colors, original_textures);
                    if (null == cached) {
                        return null;
                    }
                    cached.finish();
                    cached.applyOptions(false, false, false, true,
                            false, false, true);

                    Caches.modelCache.put(cached, key);
                }
                // copied is set once ml.buildModel or a prepare call has replaced result; the turn
                // and contour steps call prepare first only while it is still false.
                boolean copied = false;
                ModelData2 result = cached;
                if (null != ml) {
                    result = (ModelData2) ml.buildModel(nextFrame, frame, dir, orientation, cached, 3);
                    copied = true;
                }
                if (10 == type && orientation > 3) {
                    if (!copied) {
                        result = (ModelData2) result.prepare(true, true, true);
                        copied = true;
                    }
                    result.scale(256);
                }
                if (random) {
                    // Without random the pending data is cleared, so a value from an earlier call
                    // does not carry over in the shared holder.
                    SceneModels.scratch.pendingData = result.bind(client);
                } else {
                    SceneModels.scratch.pendingData = null;
                }
                if (this.contourIndex != 0) {
                    if (!copied) {
                        result = (ModelData2) result.prepare(true, true, true);
                        copied = true;
                    }

                    result.applyTransform(this.contourIndex, this.colorShift, cached, c, t2, y, t, x);
                }
                // SceneModels.scratch is one shared holder that each call overwrites, in both
                // pipelines.
                SceneModels.scratch.pendingModel = result;
                return SceneModels.scratch;
            } else {
                long key;
                if (this.types == null) {
                    key = orientation + ((long) objectId << 10);
                } else {
                    key = orientation + ((long) objectId << 10) + ((long) type << 3);
                }
                if (original_textures != null) {
                    key += original_textures != null ? 131072 + Math.abs(original_textures[0]) : 0L;
                }
                RenderModel model = (RenderModel) Caches.modelCache.get(key);
                if (null == model) {
                    UnlitModel data = getModel(orientation, type, -1, original_colors, original_textures);
                    if (null == data) {
                        return null;
                    }

                    model = new RenderModel(data, this.lightness + 64, 5 * this.contrast + 768, -50, -10, -50);
                    Caches.modelCache.put(model, key);
                }
                boolean copied = false;
                if (ml != null) {
                    copied = true;
                    model = (RenderModel) ml.buildModel(19749, frame, nextFrame, model, orientation, dir);
                }

                if (10 == type && orientation > 3) {
                    if (!copied) {
                        model = (RenderModel) model.copy(true, true, true);
                        copied = true;
                    }
                    model.rotateY(256);
                }

                // Skipped while alphaLevel is -1; when it runs it first takes a copy unless
                // animation or the turn already made one.
                if (this.alphaLevel * 65536 >= 0) {
                    if (!copied) {
                        model = (RenderModel) model.copy(true, true, true);
                        copied = true;
                    }
                    model = model.adjustToTerrain(c, y, t, x, false, alphaLevel * 65536);
                }
                SceneModels.scratch.pendingModel = model;
                return SceneModels.scratch;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pb.M(" + x + ',' + y + ','
                    + (null != client ? "{...}" : "null") + ',' + t + ','
                    + (ml != null ? "{...}" : "null") + ','
                    + orientation + ','
                    + (null == c ? "null" : "{...}") + ','
                    + random + ',' + frame + ','
                    + dummy + ','
                    + (t2 != null ? "{...}" : "null") + ',' + nextFrame + ','
                    + type + ',' + dir
                    + ')');
        }
    }

    // Looks up a string param, falling back to the given default when absent.
    String getStringParam(String s, int i, int i2) {
        try {
            if (i != -23085) {
                handleInvalidGuard(108, -11, 57);
            }
            // A missing table or key returns the default s, and a found entry is cast to
            // StringNode.
            if (null == modelData) {
                return s;
            }
            StringNode y = (StringNode)modelData.get(i2);
            return y == null ? s : y.value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,  "pb.E(" + (s != null ? "{...}" : "null") + "," + i + "," + i2 + ")");
        }
    }

    public boolean isUsableObject() {
        // The decoders consult this to decide whether a second model list may replace the first.
        if (!Config.objectsEnabled) return false;
        if (excludedIds.contains(objectId)) return false;
        return true;
    }


    @Override
    public int getId() {
        return objectId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String[] getActions() {
        return actions;
    }

    @Override
    public int getMapSceneId() {
        // The map scene id comes from contourId, which alternate opcode 102 sets.
        return contourId;
    }

    @Override
    public int getMapIconId() {
        return mapIconId;
    }

    @Override
    public int[] getImpostorIds() {
        return impostorIds;
    }

    @Override
    public ObjectComposition getImpostor() {
        // Goes through resolveImpostor, so impostorIds must be non-null.
        return resolveImpostor();
    }

    @Override
    public int getVarbitId() {
        return varbitId;
    }

    @Override
    public int getVarPlayerId() {
        return varpId;
    }

    @Override
    public int getSizeX() {
        return sizeX;
    }

    @Override
    public int getSizeY() {
        return sizeY;
    }

    @Override
    public IterableHashTable<Node> getParams() {
        // Returns the table itself, which is null when no opcode 249 was decoded and setParams was
        // not called.
        return modelData;
    }

    @Override
    public void setParams(IterableHashTable<Node> table) {
        // The cast means the table passed in must be a NodeHashTable.
        this.modelData = (NodeHashTable)table;
    }

    @Override
    public int getIntValue(int intStackDefault) {
        // The argument is the param id; flag 105 gets past the gate in getModelDataValue, and -1
        // is returned when the param is absent.
        return getModelDataValue(-1, intStackDefault, (byte) 105);
    }

    @Override
    public void setValue(int paramId, int value) {
        // Does nothing without a param table and never creates one, so values set on a definition
        // with no params are dropped.
        if (this.modelData == null) {
            return;
        }
        this.modelData.put(new IntNode(value), paramId);
    }

    @Override
    public String getStringValue(int stringStackDefault) {
        // Returns an empty string when the table or the param is absent.
        return getStringParam("", -23085, stringStackDefault);
    }

    @Override
    public void setValue(int paramId, String value) {
        // Same rule as the int setter: without a table the value is dropped.
        if (this.modelData == null) {
            return;
        }
        this.modelData.put(new StringNode(value), paramId);
    }
}
