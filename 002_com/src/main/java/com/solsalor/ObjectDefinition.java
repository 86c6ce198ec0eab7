package com.solsalor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import net.runelite.api.ObjectComposition;
import net.runelite.api.events.ItemDespawned;

final class ObjectDefinition implements ObjectComposition {
   public static final ArrayList<Integer> excludedIds = new ArrayList<>(List.of(25913));

   public int[] types;
   public int[] models;

   public static void clearCaches(int check) {
      try {
         tileData = null;
         tileFlags = null;
         // Any argument other than -11 also resets offsetY2 to -96; the tile arrays are dropped
         // either way.
         if(check != -11) {
            offsetY2 = -96;
         }

      } catch (RuntimeException e) {
         // Rethrows the reported exception tagged with the argument value, so callers still see a
         // failure.
         throw ErrorReporter.report(e, "pb.B(" + check + ')');
      }
   }

   public int varpId;
   public int varbitId;

   /**
    * Detaches the chunk data at the given position and queues an ItemDespawned
    * event for its ground item, if it has one.
    */
   static ChunkData takeChunkData(int plane, int x, int y) {
      // Returns null when no chunk exists at the position; otherwise the chunk always loses its
      // data.
      InstanceChunk chunk = InstanceChunks.chunks[plane][x][y];
      if(chunk == null) {
         return null;
      } else {
         ChunkData cd = chunk.chunkData;
         // The field is cleared before the event is queued, so a second call at the same position
         // returns null and queues nothing.
         chunk.chunkData = null;
         if(cd != null && cd.groundItem != null) {
            ItemDespawned event = new ItemDespawned(chunk, (GroundItem) cd.groundItem);
            // The despawn is delivered on the next tick, not during this call.
            Solsalor.getInstance().queueEventForNextTick(event);
         }

         return cd;
      }
   }

   boolean contouredGround = false;

   static int loadState = 1;

   static int offsetY2 = 0;

   static short defaultScale = 320;

   private static int counter = 0;

   int contourLevel;

   int sizeX = 1;

   int mapIconId;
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
   int[] impostorIds;
   boolean isMirrored;
   int objectId;

   int ambientSoundDelay;
   int ambientSoundChance;
   boolean hasBakedLight;

   int animationId;
   boolean hasLootbeam = false;
   int mapAreaId;
   boolean isOccluder;

   int interactType;

   int[] extraIds;
   int cachedInteractType;
   boolean blocksPath;

   private short[] recolorFind;
   private short[] colorsFrom;
   private int ambientScale;
   private int diffuseScale;
   private int iconHeight;
   private int contrast;
   private int lightness = 0;
   private short[] faceColors;
   private int offsetX;
   private short colorShift;
   private ModelData modelData;
   private int alphaLevel;
   private byte contourIndex;
   private short[] colorsTo;
   private int offsetY;
   private byte[] faceSkins;
   private int offsetZ;
   private boolean isRotated;
   private boolean cullBackfaces;

   static final HashMap<Integer, Boolean> membershipIds = new HashMap<>();
   static boolean[] tileFlags = new boolean[112];
   static int[][][] tileData = new int[4][13][13];

   /**
    * The actions array always has five slots, filled with nulls until decoding sets them.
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
      if (revision == -1) {
         return loadObjectDefinition(objectId);
      } else {
         ObjectDefinition w;
         byte[] bs;
         ObjectDefinition w1;
         // Clients at or below revision 474 fall through to loadObjectDefinition whatever the
         // requested revision is.
         if (revision <= 474 && Client.cacheRevision > 474) {
            // The cache is keyed by objectId alone, so whichever branch loads an id first supplies
            // the definition for later lookups from either branch.
            w = (ObjectDefinition)ClientContext.definitionCache.getCachedDefinition(objectId);
            if (w != null) {
               return w;
            } else {
               bs = ModelLoader.archive.readArchive(6, objectId);
               w1 = new ObjectDefinition();
               w1.objectId = objectId;
               // A missing entry still yields a cached definition holding only the constructor
               // defaults.
               if (null != bs) {
                  // Archive 6 data is decoded with the flag false and archive 36 data with it
                  // true.
                  w1.decode(new Buffer(bs), false);
               }

               // Only definitions read from archive 6 are marked as contoured ground.
               w1.contouredGround = true;
               ClientContext.definitionCache.cacheDefinition(w1, objectId);
               storeDefinition(objectId, w1);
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
               storeDefinition(objectId, w1);
               return w1;
            }
         } else {
            return loadObjectDefinition(objectId);
         }
      }
   }
}
