/*
 * Represents a non-player character in the client's scene and adapts it to RuneLite's NPC
 * interface. Most interface methods read or write fields inherited from AbstractActor, while the
 * definition field supplies the id, name, size and model. buildModel picks the sequences to play,
 * builds the mesh from the local player's appearance or from the definition, then applies the
 * single-tile flag and recoloring. drawModelWithFlags repeats that selection for scene drawing,
 * may draw an extra model first, and calls onHitsplatUpdate and resetMovement before drawing the
 * npc. setDefinition should run before most getters, because several of them read definition
 * without a null check. The class also holds static client-wide values, including a music loader
 * (initClient) and a table of month abbreviations.
 */
package com.solsalor;

import net.runelite.api.ActorSpotAnim;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Model;
import net.runelite.api.NPC;
import net.runelite.api.NPCComposition;
import net.runelite.api.Node;
import net.runelite.api.NpcOverrides;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;

import org.jetbrains.annotations.Nullable;

/**
 * NPC actor that exposes the NPC interface. It counts as loaded only while definition is
 * non-null, and many getters here expect that definition to be set.
 */
final class Npc extends AbstractActor implements NPC {

   static int viewportCycle;
   /**
    * Set through setDefinition or setDefinitionInternal. getCombatLevel, getHeight,
    * getDisplayName, the head-icon getters and buildModel's size checks all read it directly, so
    * they should only be called once it is set.
    */
   NpcDefinition definition;
   /**
    * The per-slot spot animations the definition poses the model parts with (as Player's
    * frameState); null for none.
    */
   SpotAnimation[] frameState;
   static boolean loadingFlag;
   /**
    * An empty string means no override. getDisplayName tests isEmpty rather than null, which is
    * why setNameOverride turns null into an empty string.
    */
   String nameOverride = "";
   static AbstractSprite[] headIconSprites;
   public int renderPriority = 0;
   /**
    * When this is non-null and has useLocalPlayer set, buildModel and drawModelWithFlags build the
    * mesh from the local player's appearance instead of from the definition.
    */
   NpcOverrideData modelOverrides;
   /**
    * Null means the definition's own head-icon arrays are used. setHeadIcons creates the holder
    * from the definition the first time it is needed.
    */
   HeadIconArrays headIconHolder;
   static int[] cacheIndices;
   static String loginScreenName;
   static int cameraX;
   NpcOverrideData chatheadOverrides;
   /**
    * When true, every CPU-path buildModel overwrites the recolor fields with the definition's
    * overlap tint at amount 127.
    */
   boolean overlapTint;
   /**
    * The npc update's per-npc values (ViewTransform): the transform block's flag, and the
    * definition values the server may override one by one (size multiplier, ambient sequence, the
    * varbit and varp the transform reads, three animation overrides and the walk, turn and idle
    * sequences); a definition change resets them to the definition's own.
    */
   boolean transformActive;
   int currentSizeMultiplier;
   int currentAmbientAnimation;
   int currentVarbitId;
   int currentVarpId;
   int currentAnimOverrideA;
   int currentAnimOverrideB;
   int currentAnimOverrideC;
   int currentWalkAnimation;
   int currentTurnAnimation;
   int currentTurnAroundAnimation;
   int currentIdleAnimation;
   int currentIdleTurnLeftAnimation;
   int currentIdleTurnRightAnimation;
   int currentIdleOverrideAnimation;
   static int[] hueTable;
   static String tradePrefix;
   static int tickCounter;
   static int stateFlags;
   private static String monthDec;
   private static String monthJul;
   private static String monthMay;
   private static String monthNov;
   private static String monthMar;
   private static String flashPrefix;
   static String flashPrefixA;
   static String flashPrefixB;
   private static String monthJan;
   private static String monthFeb;
   private static String monthAug;
   private static String monthApr;
   private static String monthJun;
   private static String monthSep;
   private static String monthOct;
   /**
    * Twelve three-letter month abbreviations, filled in by the static block, so index 0 is Jan and
    * index 11 is Dec.
    */
   static String[] monthNames;


   /**
    * The index is the value getIndex returns. The definition stays null until setDefinition runs,
    * so isVisible reports a new Npc as not loaded.
    */
   public Npc(int index) {
      this.index = index;
   }

   /**
    * A deterministic hash of a grid coordinate. It mixes x + 57*y with a shift-xor and a cubic
    * polynomial, masks the result to non-negative, then keeps bits 19 to 26, so any input gives
    * 0..255. Example: (0,0) gives seed 0, hash 1376312589, and (1376312589 >> 19) & 255 = 2625 &
    * 255 = 65.
    */
   static int cell(int x, int y) {
      int seed = x + y * 57;
      seed ^= seed << 13;
      int hash = (seed * seed * '\u3d73' + 789221) * seed + 1376312589 & Integer.MAX_VALUE;
      return hash >> 19 & 255;
   }

   /**
    * Replaces the whole override set. isDisguised and the two model builders read the new value on
    * their next call.
    */
   void setModelOverrides(NpcOverrideData overrides) {
      this.modelOverrides = overrides;
   }

   // The extra-data block of the last npc update that carried one (Buffer.readExtraData); kept
   // as read, nothing reads it back.
   byte[] extraData;

   void setExtraData(byte[] extraData) {
      this.extraData = extraData;
   }

   void clearModelOverrides() {
      this.modelOverrides = null;
   }

   /**
    * Falls back to the definition's modelIds2 when no per-npc icons were set. That fallback needs
    * definition to be non-null.
    */
   int[] getHeadIconArchiveIds() {
      return this.headIconHolder != null?this.headIconHolder.getArchiveIds():this.definition.modelIds2;
   }

   /**
    * Uses the same holder-or-definition choice as getHeadIconArchiveIds, so both arrays always
    * come from the same source.
    */
   short[] getHeadIconSpriteIndex() {
      return this.headIconHolder != null?this.headIconHolder.getSpriteIndices():this.definition.headIconIndices;
   }

   /**
    * After the holder is created, only its arrays are replaced. clearHeadIcons drops the holder,
    * so both getters go back to the definition's arrays.
    */
   void setHeadIcons(int[] archiveIds, short[] spriteIndices) {
      if(this.headIconHolder == null) {
         this.headIconHolder = new HeadIconArrays(this.definition);
      }

      this.headIconHolder.setArrays(archiveIds, spriteIndices);
   }

   void clearHeadIcons() {
      this.headIconHolder = null;
   }

   /**
    * An npc drawn with the local player's look (its model overrides say so) is disguised.
    */
   boolean isDisguised() {
      return this.modelOverrides != null && this.modelOverrides.useLocalPlayer;
   }

   /**
    * How far the playing sequence lifts the npc off its tile (0 when none plays).
    */
   int getHeightOffset() {
      SequenceDefinition sequence = this.getCurrentSequence();
      return sequence == null ? 0 : sequence.animationHeightOffset;
   }

   /**
    * Returns false in low-memory mode, whatever LoadingState.ready holds.
    */
   static boolean isReady() {
      return Client.lowMemory?false:LoadingState.ready;
   }

   /**
    * Makes progress only when MusicPlayer.loadStage is 2 (~x != -3 is the same as x != 2);
    * otherwise it returns false at once. It loads the shared MIDI data and the sample cache if
    * they are missing. It returns false, to be called again, while player.load is not finished. On
    * success it configures the player and sets loadStage to 0.
    */
   static boolean initClient() {
      try {
         if(~MusicPlayer.loadStage != -3) {
            return false;
         }

         if(EntryCache.sharedCache == null) {
            EntryCache.sharedCache = MidiSequence.load(MusicPlayer.archive, MusicPlayer.group, MusicPlayer.file);
            // A null result leaves sharedCache null, so the next call tries the load again.
            if(null == EntryCache.sharedCache) {
               return false;
            }
         }

         if(MusicPlayer.samples == null) {
            MusicPlayer.samples = new EntryCache(SoundSystem.soundArchive, SoundSystem.sampleArchive);
         }

         // While load is not finished, the caches built above stay in their static fields, so a
         // later call continues from them instead of loading them again.
         if(!SoundClient.player.load(EntryCache.sharedCache, -122, SoundSystem.patchArchive, MusicPlayer.samples, 22050)) {
            return false;
         }

         SoundClient.player.init((byte)53);
         SoundClient.player.setup(128, MusicPlayer.volume);
         SoundClient.player.prepare(MusicPlayer.looping, EntryCache.sharedCache, 17774);
         // Setting loadStage to 0 makes later calls return false at the top. The loading
         // references are then cleared.
         MusicPlayer.loadStage = 0;
         EntryCache.sharedCache = null;
         MusicPlayer.samples = null;
         MusicPlayer.archive = null;
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         // The failure path clears the same state as success and sets loadStage to 0. Later calls
         // return false until loadStage is set to 2 again.
         SoundClient.player.release((byte)-128);
         MusicPlayer.archive = null;
         EntryCache.sharedCache = null;
         MusicPlayer.loadStage = 0;
         MusicPlayer.samples = null;
         return false;
      }
   }

   @Override
   public int getId() {
      // Returns -1 when no definition is set, which isVisible also treats as not loaded.
      return this.definition == null?-1:this.definition.npcId;
   }

   /**
    * A non-empty nameOverride takes precedence. Otherwise a definition with transformIds is
    * resolved to its current transform, and the base definition is used when that resolution
    * returns null. The chosen definition's name is returned. Unlike getName, this needs definition
    * to be set.
    */
   public String getDisplayName() {
      if (!nameOverride.isEmpty()) return nameOverride;
      NpcDefinition definition = this.definition;
      if (definition.transformIds != null) {
         definition = definition.resolveTransform((byte)-87);
         if (definition == null) {
            definition = this.definition;
         }
      }
      return definition.name;
   }

   public void setNameOverride(String value) {
      this.nameOverride = value == null ? "" : value;
   }

   @Override
   public String getName() {
      return this.definition == null?null:this.definition.name;
   }

   @Override
   public int getRSInteracting() {
      return this.interacting;
   }

   public WorldView getWorldViewRaw() {
      return super.getWorldView();
   }

   @Override
   public LocalPoint getCameraFocus() {
      return null;
   }

   @Override
   public int getCombatLevel() {
      return this.definition.combatLevel;
   }

   @Override
   public int getIndex() {
      return this.index;
   }

   @Override
   public int getCurrentOrientation() {
      return this.orientation;
   }

   @Override
   public NPCComposition getComposition() {
      return this.definition;
   }

   /**
    * Only a composition with configs is passed through transform(). Other compositions, and a null
    * definition, are returned as they are.
    */
   @Override
   public NPCComposition getTransformedComposition() {
      NPCComposition composition = this.definition;
      if(composition != null && composition.getConfigs() != null) {
         composition = composition.transform();
      }

      return composition;
   }

   /**
    * The ids 12166 and 12167 and the range 9434 to 9445 are never reported dead. Any other npc is
    * dead when healthScale is non-zero and healthRatio has reached 0. Example: scale 30 with ratio
    * 0 gives true; scale 0 gives false whatever the ratio.
    */
   @Override
   public boolean isDead() {
      return this.getId() == 12167?false:(this.getId() == 12166?false:(this.getId() >= 9434 && this.getId() <= 9445?false:(0 != this.healthScale && this.healthRatio == 0)));
   }

   @Nullable
   public NpcOverrideData getModelOverrideData() {
      return this.modelOverrides;
   }

   @Nullable
   public NpcOverrideData getChatheadOverrideData() {
      return this.chatheadOverrides;
   }

   @Override
   @Nullable
   public int[] getOverheadArchiveIds() {
      return this.getHeadIconArchiveIds();
   }

   @Override
   @Nullable
   public short[] getOverheadSpriteIds() {
      return this.getHeadIconSpriteIndex();
   }

   @Override
   public boolean isMoving() {
      return this.pathLength > 0;
   }

   @Override
   public IterableHashTable<ActorSpotAnim> getSpotAnims() {
      return this.graphics;
   }

   @Override
   public boolean hasSpotAnim(int id) {
      // The table is typed as ActorSpotAnim, so it is cast through the raw type to read
      // SpotAnimation.id. This is a linear scan over every entry.
      for(SpotAnimation spotAnim : (IterableHashTable<SpotAnimation>) (IterableHashTable) this.getSpotAnims()) {
         if(spotAnim.id == id) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void createSpotAnim(int slot, int id, int height, int delay) {
      this.setGraphic(slot, id, height, delay);
   }

   /**
    * Looks up the slot in the graphics table and unlinks that entry with remove(). An empty slot
    * is ignored.
    */
   @Override
   public void removeSpotAnim(int slot) {
      SpotAnimation spotAnim = (SpotAnimation)this.graphics.get(slot);
      if(spotAnim != null) {
         spotAnim.remove();
      }

   }

   @Override
   public void clearSpotAnims() {
      this.clearGraphics();
   }

   /**
    * Looks up the current animation id's sequence definition directly. getHeightOffset instead
    * goes through getCurrentSequence and returns 0 when nothing plays.
    */
   @Override
   public int getAnimationHeightOffset() {
      return SequenceDefinition.get(this.animation).animationHeightOffset;
   }

   @Override
   public int getHealthRatio() {
      // Returns -1 when healthScale is not positive, so callers can tell "no health bar" apart
      // from a real ratio of 0.
      return this.healthScale > 0?this.healthRatio:-1;
   }

   @Override
   public int getHealthScale() {
      return this.healthScale > 0?this.healthScale:-1;
   }

   @Override
   public boolean isInteracting() {
      return this.interacting >= 0;
   }

   @Override
   public int getPoseFrame() {
      return this.movementAnimation;
   }

   @Override
   public int getPoseFrameCycle() {
      return this.walkFrameCycle;
   }

   /**
    * Only a scale of 0 is mapped to -1 here. getHealthScale maps every non-positive scale to -1.
    */
   @Override
   public int getMaxHealth() {
      return this.healthScale == 0?-1:this.healthScale;
   }

   @Override
   public int getPoseAnimationFrame() {
      return this.walkFrame;
   }

   @Override
   public void setPoseAnimationFrame(int frame) {
      this.walkFrame = frame;
   }

   @Override
   public int getOrientation() {
      return this.orientation;
   }

   @Override
   public int getPoseAnimation() {
      return this.movementAnimation;
   }

   @Override
   public void setPoseAnimation(int animation) {
      this.movementAnimation = animation;
   }

   @Override
   public int getIdlePoseAnimation() {
      return this.idleAnimation;
   }

   @Override
   public void setIdlePoseAnimation(int animation) {
      this.idleAnimation = animation;
   }

   @Override
   public void setAnimation(int animation) {
      this.animation = animation;
   }

   @Override
   public int getAnimationFrame() {
      return this.animationFrame;
   }

   @Override
   public void setAnimationFrame(int frame) {
      this.animationFrame = frame;
   }

   /**
    * When spot animations are counted, the first entry in the graphics table provides the frame.
    * The spotAnimFrame field is returned only when graphicCount is 0 or that entry is missing.
    */
   @Override
   public int getSpotAnimFrame() {
      if(this.graphicCount > 0) {
         SpotAnimation spotAnim = (SpotAnimation)this.graphics.getFirst();
         if(spotAnim != null) {
            return spotAnim.frame;
         }
      }

      return this.spotAnimFrame;
   }

   /**
    * Writes both the first table entry and the spotAnimFrame field, so either getter path sees the
    * new frame.
    */
   @Override
   public void setSpotAnimFrame(int frame) {
      if(this.graphicCount > 0) {
         SpotAnimation spotAnim = (SpotAnimation)this.graphics.getFirst();
         if(spotAnim != null) {
            spotAnim.frame = frame;
         }
      }

      this.spotAnimFrame = frame;
   }

   /**
    * Like setSpotAnimFrame, this updates the first entry's id and also graphicId, keeping both
    * stores in step.
    */
   @Override
   public void setGraphic(int graphic) {
      if(this.graphicCount > 0) {
         SpotAnimation spotAnim = (SpotAnimation)this.graphics.getFirst();
         if(spotAnim != null) {
            spotAnim.id = graphic;
         }
      }

      this.graphicId = graphic;
   }

   /**
    * The area is size by size tiles, starting at the world location. The size comes from the
    * transformed composition when there is one, and is 1 otherwise. Example: a size-2 composition
    * gives a 2x2 area.
    */
   @Override
   public WorldArea getWorldArea() {
      int size = 1;
      NPCComposition composition = this.getComposition();
      if(composition != null && composition.getConfigs() != null) {
         composition = composition.transform();
      }

      if(composition != null) {
         size = composition.getSize();
      }

      return new WorldArea(this.getWorldLocation(), size, size);
   }

   @Override
   public String getOverheadText() {
      return this.overheadText;
   }

   @Override
   public void setOverheadText(String text) {
      this.overheadText = text;
   }

   @Override
   public int getActionFrame() {
      return this.animationFrame;
   }

   @Override
   public void setActionFrame(int frame) {
      this.animationFrame = frame;
   }

   @Override
   public int getActionFrameCycle() {
      return this.animationFrameCycle;
   }

   @Override
   public int getOverheadCycle() {
      return this.overheadCycle;
   }

   @Override
   public void setOverheadCycle(int cycle) {
      this.overheadCycle = cycle;
   }

   @Override
   public int getIdleRotateLeft() {
      return this.turnLeftAnimation;
   }

   @Override
   public void setIdleRotateLeft(int animation) {
      this.turnLeftAnimation = animation;
   }

   @Override
   public int getIdleRotateRight() {
      return this.turnRightAnimation;
   }

   @Override
   public void setIdleRotateRight(int animation) {
      this.turnRightAnimation = animation;
   }

   @Override
   public int getWalkAnimation() {
      return this.walkAnimation;
   }

   @Override
   public void setWalkAnimation(int animation) {
      this.walkAnimation = animation;
   }

   @Override
   public int getWalkRotateLeft() {
      return this.walkLeftAnimation;
   }

   @Override
   public void setWalkRotateLeft(int animation) {
      this.walkLeftAnimation = animation;
   }

   @Override
   public int getWalkRotateRight() {
      return this.walkRightAnimation;
   }

   @Override
   public void setWalkRotateRight(int animation) {
      this.walkRightAnimation = animation;
   }

   @Override
   public int getWalkRotate180() {
      return this.walkBackAnimation;
   }

   @Override
   public void setWalkRotate180(int animation) {
      this.walkBackAnimation = animation;
   }

   @Override
   public int getRunAnimation() {
      return this.runAnimation;
   }

   @Override
   public void setRunAnimation(int runAnimation) {
      this.runAnimation = runAnimation;
   }

   /**
    * When graphicCount is positive but the first entry is missing, this returns -1. It does not
    * fall back to graphicHeight.
    */
   @Override
   public int getGraphicHeight() {
      if(this.graphicCount > 0) {
         SpotAnimation spotAnim = (SpotAnimation)this.graphics.getFirst();
         return spotAnim == null?-1:spotAnim.height;
      } else {
         return this.graphicHeight;
      }
   }

   /**
    * Only one store is written: the first entry when graphicCount is positive, otherwise the
    * graphicHeight field.
    */
   @Override
   public void setGraphicHeight(int height) {
      if(this.graphicCount > 0) {
         SpotAnimation spotAnim = (SpotAnimation)this.graphics.getFirst();
         if(spotAnim != null) {
            spotAnim.height = height;
         }

      } else {
         this.graphicHeight = height;
      }
   }

   /**
    * A sizeMultiplier of -1 makes the inherited height apply. Any other value is returned directly
    * as the height.
    */
   @Override
   int getHeight() {
      return this.definition.sizeMultiplier == -1?super.getHeight():this.definition.sizeMultiplier;
   }

   @Override
   public Model getModel() {
      return this.buildModel();
   }

   @Override
   public int getModelHeight() {
      return this.getHeight();
   }

   @Override
   public void setModelHeight(int height) {
   }

   @Override
   public Node getNext() {
      return null;
   }

   @Override
   public Node getPrevious() {
      return null;
   }

   @Override
   public long getHash() {
      return 0L;
   }

   @Override
   protected void finalize() {
   }

   /**
    * Returns the value cached in height by the last buildModel, drawModelWithFlags or render call.
    */
   @Override
   int computeRotation() {
      try {
         return this.height;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "km.MA()");
      }
   }

   /**
    * Returns null when there is no definition. Sequence definitions are fetched in the format that
    * getRevision selects. The mesh comes from the local player's appearance when the model
    * overrides ask for it, and from the definition otherwise. On the CPU path it then gets its
    * single-tile and recolor settings. Its bounds cylinder is computed last.
    */
   public RenderModel buildModel() {
      if(this.definition != null) {
         // ~animation != 0 means animation != -1, and -1 == ~animationDelay means animationDelay
         // == 0. So the action sequence is used only when one is set and its delay is 0.
         SequenceDefinition sequence = 0 != ~this.animation && -1 == ~this.animationDelay?SequenceDefinition.get(this.animation, this.getRevision()):null;
         // Example: if movementAnimation equals idleAnimation and an action sequence is present,
         // this gives null. A different movementAnimation, or no action sequence, gives its
         // definition.
         SequenceDefinition poseSequence = -1 != this.movementAnimation && (this.movementAnimation != this.idleAnimation || sequence == null)?SequenceDefinition.get(this.movementAnimation, this.getRevision()):null;
         RenderModel model;
         if(this.modelOverrides != null && this.modelOverrides.useLocalPlayer) {
            model = (RenderModel) Client.localPlayer.appearance.buildModel(Client.localPlayer, Client.localPlayer.frameState, this.animationNextFrame, poseSequence, sequence, this.walkFrameCycle, this.walkNextFrame, -120, this.animationFrameCycle, true, this.animationFrame, this.walkFrame);
         } else {
            model = (RenderModel) this.definition.getModel(this.frameState, this.walkNextFrame, (byte)-116, this.walkFrame, this.animationNextFrame, this.animationFrameCycle, this.animationFrame, poseSequence, this.walkFrameCycle, sequence, this);
         }

         if(model != null) {
            // This caches the built model's height, which computeRotation returns. It stays
            // 0 until a model has been built.
            this.height = model.computeRotation();
            NpcDefinition definition = this.definition;
            if(null != definition.transformIds) {
               definition.resolveTransform((byte)-110);
            }

            boolean animating = null != sequence && sequence.isSkeletal() || null != poseSequence && poseSequence.isSkeletal();
            RenderModel attachment = null;
            Object[] extraModels = null;
            if(!GlRenderer.enabled) {
               model = this.getEntryOrSelf(model);
            }

            if(!GlRenderer.enabled) {
               if(null != attachment) {
                  model = model.mergeWith(attachment);
               }

               // Size-1 npcs get the singleTile flag. The GPU branch tests the same condition
               // written as -2 == ~size.
               if(this.definition.size == 1) {
                  model.singleTile = true;
               }

               if(model instanceof RenderModel) {
                  // The timed recolor applies only while Client.cycle lies in [recolorStartCycle,
                  // recolorEndCycle) and the amount is non-zero. Otherwise overrideAmount is set
                  // to 0.
                  if(this.recolorAmount != 0 && Client.cycle >= this.recolorStartCycle && Client.cycle < this.recolorEndCycle) {
                     model.overrideHue = this.recolorHue;
                     model.overrideSaturation = this.recolorSaturation;
                     model.overrideLuminance = this.recolorLuminance;
                     model.overrideAmount = this.recolorAmount;
                  } else {
                     model.overrideAmount = 0;
                  }
               }

               // The packed HSL is split into a 6-bit hue (bits 10-15), a 3-bit saturation (bits
               // 7-9) and a 7-bit luminance (bits 0-6). Example: 0x1C7F gives hue 7, saturation 0
               // and luminance 127. The values are stored in the recolor fields at amount 127,
               // then the model is tinted and shifted.
               if(this.overlapTint) {
                  int overlapTintHSL = this.definition.getOverlapTintHSL();
                  byte hue = (byte)(overlapTintHSL >> 10 & 63);
                  byte saturation = (byte)(overlapTintHSL >> 7 & 7);
                  byte luminance = (byte)(overlapTintHSL & 127);
                  this.recolorHue = hue;
                  this.recolorSaturation = saturation;
                  this.recolorLuminance = luminance;
                  this.recolorAmount = 127;
                  model.overrideHue = this.recolorHue;
                  model.overrideSaturation = this.recolorSaturation;
                  model.overrideLuminance = this.recolorLuminance;
                  model.overrideAmount = this.recolorAmount;
                  model.recolorIndexCount = (short)model.getIndicesCount();
                  model.scaleTint(0.01F);
                  model.shift(-5);
               }
            } else {
               if(-2 == ~this.definition.size) {
                  model.singleTile = true;
               }

               if(null != attachment && -2 == ~this.definition.size) {
                  attachment.singleTile = true;
               }

               if(extraModels != null) {
                  for(int index = 0; index < extraModels.length; ++index) {
                     if(extraModels[index] != null && -2 == ~this.definition.size) {
                        ((RenderModel)extraModels[index]).singleTile = true;
                     }
                  }
               }
            }
         }

         if(model != null) {
            // Bounds are computed for every model built, on both the CPU and the GPU path.
            model.calculateBoundsCylinder();
         }

         return model;
      } else {
         return null;
      }
   }

   @Override
   void drawModel(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int offsetX, int offsetY, int offsetZ, long hash, long tag, int cycle, PointSpriteConfig config, SceneTiles tiles) {
      this.drawModelWithFlags(orientation, pitchSin, pitchCos, yawSin, yawCos, offsetX, offsetY, offsetZ, hash, cycle, config, tiles, tag);
   }

   /**
    * Draws the npc for the given camera terms. It rebuilds the model with the same sequence choice
    * as buildModel. When neither sequence is skeletal, ProjectileImpl.initialized is set and the
    * resolved definition is clickable, it first draws an extra model from SceneObject.createModel.
    * It then draws the npc itself. Runtime errors are rethrown wrapped with the call's arguments.
    */
   @Override
   void drawModelWithFlags(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int offsetX, int offsetY, int offsetZ, long hash, int cycle, PointSpriteConfig config, SceneTiles tiles, long tag) {
      try {
         // The view is looked up from the tiles' world view id and is only passed to
         // SceneObject.createModel.
         WorldView view = Client.worldViews.getViewById(tiles.worldViewId);
         if(this.definition != null) {
            SequenceDefinition sequence = 0 != ~this.animation && -1 == ~this.animationDelay?SequenceDefinition.get(this.animation, this.getRevision()):null;
            SequenceDefinition poseSequence = -1 != this.movementAnimation && (this.movementAnimation != this.idleAnimation || sequence == null)?SequenceDefinition.get(this.movementAnimation, this.getRevision()):null;
            RenderModel model;
            if(this.modelOverrides != null && this.modelOverrides.useLocalPlayer) {
               model = (RenderModel) Client.localPlayer.appearance.buildModel(Client.localPlayer, Client.localPlayer.frameState, this.animationNextFrame, poseSequence, sequence, this.walkFrameCycle, this.walkNextFrame, -120, this.animationFrameCycle, true, this.animationFrame, this.walkFrame);
            } else {
               model = (RenderModel) this.definition.getModel(this.frameState, this.walkNextFrame, (byte)-116, this.walkFrame, this.animationNextFrame, this.animationFrameCycle, this.animationFrame, poseSequence, this.walkFrameCycle, sequence, this);
            }

            if(model != null) {
               this.height = model.computeRotation();
               NpcDefinition definition = this.definition;
               if(null != definition.transformIds) {
                  // The resolved transform is kept here and used for the clickable test. The extra
                  // model's other parameters still come from the base definition.
                  definition = definition.resolveTransform((byte)-110);
               }

               boolean animating = null != sequence && sequence.isSkeletal() || null != poseSequence && poseSequence.isSkeletal();
               if(!animating && ProjectileImpl.initialized && definition.clickable) {
                  // Uses the pose sequence and walkFrame when a pose sequence plays; otherwise it
                  // uses the action sequence and animationFrame.
                  RenderModel shadow = SceneObject.createModel(this.definition.pitchOffset, this.definition.shadowExpands, null == poseSequence?sequence:poseSequence, this.x, this.definition.category, this.y, this.definition.shadowColor, this.definition.size, model, orientation, null != poseSequence?this.walkFrame:this.animationFrame, this.tileHeight, this.definition.walkAnim2, (byte)-49, view);
                  // On the GPU path, the second depth-range value is lowered by 150 for this one
                  // draw, inside a push and pop of renderer state. Both saved values are then
                  // restored, so the npc itself draws with the normal range.
                  if(GlRenderer.enabled) {
                     float savedX = GlRenderer.getDepthBias();
                     float savedY = GlRenderer.getDepthRange();
                     GlRenderer.pushState();
                     GlRenderer.setDepthRange(savedX, -150.0F + savedY);
                     shadow.drawModelWithFlags(0, pitchSin, pitchCos, yawSin, yawCos, offsetX, offsetY, offsetZ, -1L, cycle, this.pointSpriteConfig, tiles, tag);
                     GlRenderer.popState();
                     GlRenderer.setDepthRange(savedX, savedY);
                  } else {
                     shadow.drawModelWithFlags(0, pitchSin, pitchCos, yawSin, yawCos, offsetX, offsetY, offsetZ, -1L, cycle, this.pointSpriteConfig, tiles, tag);
                  }
               }

               // Both calls receive the model as built, before the CPU path may replace it through
               // getEntryOrSelf.
               this.onHitsplatUpdate(model);
               this.resetMovement(model, orientation);
               RenderModel attachment = null;
               Object extraModels = null;
               if(!GlRenderer.enabled) {
                  model = this.getEntryOrSelf(model);
               }

               if(!GlRenderer.enabled) {
                  if(null != attachment) {
                     model = model.mergeWith(attachment);
                  }

                  if(this.definition.size == 1) {
                     model.singleTile = true;
                  }

                  if(model instanceof RenderModel) {
                     if(this.recolorAmount != 0 && Client.cycle >= this.recolorStartCycle && Client.cycle < this.recolorEndCycle) {
                        model.overrideHue = this.recolorHue;
                        model.overrideSaturation = this.recolorSaturation;
                        model.overrideLuminance = this.recolorLuminance;
                        model.overrideAmount = this.recolorAmount;
                     } else {
                        model.overrideAmount = 0;
                     }
                  }

                  // On the CPU path attachments are merged into the model first, so one
                  // drawModelWithFlags call draws everything. The GPU branch below adds each part
                  // separately.
                  model.drawModelWithFlags(orientation, pitchSin, pitchCos, yawSin, yawCos, offsetX, offsetY, offsetZ, hash, cycle, this.pointSpriteConfig, tiles, tag);
               } else {
                  // -2 == ~size is the same as size == 1. The same test is passed to moveEntries
                  // as its single-tile flag.
                  if(-2 == ~this.definition.size) {
                     model.singleTile = true;
                  }

                  model.drawModelWithFlags(orientation, pitchSin, pitchCos, yawSin, yawCos, offsetX, offsetY, offsetZ, hash, cycle, this.pointSpriteConfig, tiles, tag);
                  if(attachment != null) {
                     if(-2 == ~this.definition.size) {
                        attachment.singleTile = true;
                     }

                     attachment.drawModelWithFlags(orientation, pitchSin, pitchCos, yawSin, yawCos, offsetX, offsetY, offsetZ, hash, cycle, this.pointSpriteConfig, tiles, tag);
                  }

                  this.moveEntries(model, -2 == ~this.definition.size, orientation, pitchSin, pitchCos, yawSin, yawCos, offsetX, offsetY, offsetZ, hash, cycle, tiles, tag);
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "km.IA(" + orientation + ',' + pitchSin + ',' + pitchCos + ',' + yawSin + ',' + yawCos + ',' + offsetX + ',' + offsetY + ',' + offsetZ + ',' + hash + ',' + cycle + ',' + (config == null?"null":"{...}") + ')');
      }
   }

   @Override
   void render(int orientation, Matrix4 matrix, int x, int y, int z, int pitch, int yaw, int roll, long hash, long tag) {
      RenderModel model = this.buildModel();
      if(model != null) {
         // This overwrites the computeRotation value that buildModel just cached with
         // getModelHeight. After render, computeRotation returns the model height.
         this.height = model.getModelHeight();
         model.render(orientation, matrix, x, y, z, pitch, yaw, roll, hash, tag);
      }

   }

   @Override
   void renderAt(int x, int y, int z, int pitch, int yaw) {
   }

   @Override
   boolean isVisible(byte check) {
      try {
         if(check != 17) {
            cell(-101, 63);
         }

         return null != this.definition;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "km.L(" + check + ')');
      }
   }

   @Override
   protected boolean isNpc() {
      return true;
   }

   void setDefinition(NpcDefinition definition) {
      // Mode -1 also resets pointSpriteConfig. Only these five animations are copied from the
      // definition; run and idle-rotate keep their previous values.
      this.setDefinitionInternal(-1, definition);
      this.setSize(definition.size, 2);
      this.idleAnimation = definition.animLeft;
      this.walkAnimation = definition.animRight;
      this.walkBackAnimation = definition.animIdle;
      this.walkRightAnimation = definition.animWalk;
      this.walkLeftAnimation = definition.animRun;
   }

   /**
    * With healthScale at 0, getHealthRatio and getHealthScale return -1 and isDead returns false
    * until new health values arrive.
    */
   public void resetHealth() {
      this.healthRatio = 0;
      this.healthScale = 0;
      this.healthBarCycle = 0;
   }

   void setDefinitionInternal(int mode, NpcDefinition definition) {
      try {
         this.definition = definition;
         // Any mode other than -1 only swaps the definition and leaves pointSpriteConfig untouched.
         if(mode == -1 && this.pointSpriteConfig != null) {
            this.pointSpriteConfig.dispose();
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "km.R(" + mode + ',' + (definition == null?"null":"{...}") + ')');
      }
   }

   /**
    * The sequence lookups in buildModel and drawModelWithFlags pass this value. A definition
    * flagged newFormat gives 602; no definition, or the old format, gives 474.
    */
   public int getRevision() {
      return this.definition != null && this.definition.newFormat?602:474;
   }

   @Override
   public WorldView getWorldView() {
      return this.getWorldViewRaw();
   }

   @Override
   @Nullable
   public NpcOverrides getChatheadOverrides() {
      return this.getChatheadOverrideData();
   }

   @Override
   @Nullable
   public NpcOverrides getModelOverrides() {
      return this.getModelOverrideData();
   }

   static {
      // monthNames is built from the individual month fields, so those fields must be assigned
      // before the array line. flashPrefixA and flashPrefixB both take flashPrefix's value, so it
      // is assigned first.
      viewportCycle = 1;
      loadingFlag = false;
      cacheIndices = new int[32];
      loginScreenName = "loginscreen";
      hueTable = new int[]{19, 55, 38, 155, 255, 110, 137, 205, 76};
      tradePrefix = ":trade:";
      stateFlags = 0;
      monthDec = "Dec";
      monthJul = "Jul";
      monthMay = "May";
      monthNov = "Nov";
      monthMar = "Mar";
      flashPrefix = "flash3:";
      flashPrefixA = flashPrefix;
      flashPrefixB = flashPrefix;
      monthJan = "Jan";
      monthFeb = "Feb";
      monthAug = "Aug";
      monthApr = "Apr";
      monthJun = "Jun";
      monthSep = "Sep";
      monthOct = "Oct";
      monthNames = new String[]{monthJan, monthFeb, monthMar, monthApr, monthMay, monthJun, monthJul, monthAug, monthSep, monthOct, monthNov, monthDec};
   }
}
