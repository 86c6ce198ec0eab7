package com.solsalor;

import net.runelite.api.PlayerComposition;
import net.runelite.api.kit.KitType;

/**
 * Worn look of one player: twelve slot ids and five colour indices, turned into a model that is
 * cached by key and then animated. Slot ids are encoded as below 256 for empty, 256 up to
 * ITEM_ID_OFFSET for kits, and ITEM_ID_OFFSET and above for items.
 */
final class PlayerAppearance implements PlayerComposition {
   public static final int ITEM_ID_OFFSET;
   public int gender;
   public boolean defaultLook = false;
   int bodyType;
   boolean female;
   boolean modified = false;
   private long cachedKey;
   public int[] equipmentIds;
   private long cacheKey;
   private int[] colorIndices;
   private int[][] kitIds;

   static {
      // With a cache revision of 224 or more, equipment id 2148 decodes to item 100 and id 300 to
      // kit 44. Every decode in this class subtracts this same offset.
      ITEM_ID_OFFSET = Client.cacheRevision >= 224?2048:512;
   }

   /**
    * Returns null when a needed part is not loaded and no earlier model is cached, or when any
    * exception is thrown, so callers must handle null.
    */
   AbstractRenderer buildModel(Player player, AnimFrame[] animFrames, int primaryNextFrame, ItemRef secondary, ItemRef primary, int secondaryCycle, int secondaryNextFrame, int extraValue, int primaryCycle, boolean cache, int primaryFrame, int secondaryFrame) {
      try {
         // This flag switches slot 10 and the swapped body slots to the members item definitions.
         boolean membersAnimation = (null != primary && Player.isMembers(primary.id) || secondary != null && Player.isMembers(secondary.id));
         // A bodyType of -1 means no transform. Any other value builds the npc model instead.
         if(0 != ~this.bodyType) {
            // transformed into an npc: the npc definition builds the model
            NpcDefinition npc = NpcDefinition.getNpcDefinition(this.bodyType);
            return npc.buildNpcModel(animFrames, secondaryNextFrame, (byte)-128, secondaryFrame, primaryNextFrame, primaryCycle, primaryFrame, secondary, secondaryCycle, primary);
         }

         int[] equipment = this.equipmentIds;
         long key = this.cacheKey;
         // A default look or an animation that names body slots makes a private copy of the
         // equipment, so equipmentIds itself is never changed.
         boolean overridden = defaultLook || primary != null && (primary.bodySlotA >= 0 || primary.bodySlotB >= 0);
         if(overridden) {
            // the animation swaps the shown items of slots 5 and 3
            equipment = new int[12];
            // This assumes equipmentIds holds at least 12 entries.
            System.arraycopy(this.equipmentIds, 0, equipment, 0, 12);
            if(primary != null) {
               // On revision 464 or under a members animation, ids go through toItemIndex instead
               // of having the offset added.
               if(Client.revision != 464 && !membersAnimation) {
                  if(primary.bodySlotA >= 0) {
                     equipment[5] = primary.bodySlotA + ITEM_ID_OFFSET;
                     // The key is shifted by the swapped id so the swapped look does not share a
                     // cache entry with the plain look.
                     key += primary.bodySlotA - ((long)this.equipmentIds[5] << 8);
                  }

                  if(primary.bodySlotB >= 0) {
                     equipment[3] = primary.bodySlotB + ITEM_ID_OFFSET;
                     key += primary.bodySlotB - ((long)this.equipmentIds[3] << 16);
                  }
               } else {
                  if(primary.bodySlotA >= 0) {
                     equipment[5] = this.toItemIndex(primary.bodySlotA);
                     key += primary.bodySlotA - ((long)this.equipmentIds[5] << 8);
                  }

                  if(primary.bodySlotB >= 0) {
                     equipment[3] = this.toItemIndex(primary.bodySlotB);
                     key += primary.bodySlotB - ((long)this.equipmentIds[3] << 16);
                  }
               }
            } else if(defaultLook) {
               // With a default look and no animation, slot 3 is forced to this fixed id.
               equipment[3] = 6126;
               key += 6126L - ((long)this.equipmentIds[3] << 16);
            }
         }

         AbstractRenderer model = (AbstractRenderer)ModelCache.memoryCache.get(key);
         if(null == model) {
            boolean missing = false;

            // This first pass only checks that every part is loaded. Nothing is built until all
            // parts are present.
            for(int slot = 0; 12 > slot; ++slot) {
               // This must match the legacyItem test in the build loop, or readiness is checked
               // against a different definition than the one built.
               boolean legacyItem = Client.revision > 474 && (primary != null || secondary != null && null != player) && slot == 10 && membersAnimation;
               int id = equipment[slot];
               if(id >= ITEM_ID_OFFSET && (!legacyItem?!ItemDefinition.fromItemId(id - ITEM_ID_OFFSET).isMembersModelReady(this.female):!ItemDefinition.getItemDefinition(id - ITEM_ID_OFFSET, 474).isMembersModelReady(this.female))) {
                  missing = true;
               }

               if(id >= 256 && id < ITEM_ID_OFFSET && !KitLoader.getKit(id - 256).isReady(101)) {
                  missing = true;
               }
            }

            if(missing) {
               // fall back to the last model built while parts are still loading
               if(this.cachedKey != -1L) {
                  // A cachedKey of -1 means no model has been cached yet, so there is nothing to
                  // fall back to.
                  model = (AbstractRenderer)ModelCache.memoryCache.get(this.cachedKey);
               }

               if(null == model) {
                  return null;
               }
            }

            if(null == model) {
               // Entries 0 to 11 hold the equipment slots. Entry 12 holds the extra worn model
               // from gender.
               Model2[] parts = new Model2[13];
               int soloSlot = -1;
               boolean specialWeapon = Client.revision > 474 && ItemDefinition.isSpecialItem(this.getEquipmentId(KitType.WEAPON));

               Model2 part;
               for(int slot = 0; slot < 12; ++slot) {
                  int id = equipment[slot];
                  if(id >= 256 && id < ITEM_ID_OFFSET) {
                     // Kit torsos answer from KitLoader.isLong, and item torsos answer from
                     // enlargedModel.
                     boolean longTorso = equipment[KitType.TORSO.getIndex()] < ITEM_ID_OFFSET?!KitLoader.isLong(equipment[KitType.TORSO.getIndex()] - 256):ItemDefinition.fromItemId(this.getEquipmentId(KitType.TORSO)).enlargedModel;
                     part = KitLoader.getKit(id - 256).buildKitModel((byte)-26, longTorso, equipment[KitType.HAIR.getIndex()] - 256, slot == KitType.JAW.getIndex(), this.female, specialWeapon && slot == KitType.HANDS.getIndex());
                     if(null != part) {
                        if(9 == slot && Client.revision > 474) {
                           // The slot 9 kit is recoloured from the raw number of slot 4. An item
                           // id has the offset removed, a kit id has 256 removed, and any other
                           // value is passed as is.
                           ItemDefinition.addRecolor(null, equipment[4] >= ITEM_ID_OFFSET?equipment[4] - ITEM_ID_OFFSET:(equipment[4] >= 256?equipment[4] - 256:equipment[4]), part, this.female, -1);
                        }

                        parts[slot] = part;
                     }
                  }

                  if(id >= ITEM_ID_OFFSET) {
                     int itemId = id - ITEM_ID_OFFSET;
                     boolean legacyItem = Client.revision > 474 && (primary != null || secondary != null && null != player) && slot == 10 && membersAnimation;
                     boolean legacyHands = specialWeapon && slot == KitType.HANDS.getIndex();
                     if(itemId > 0 && slot == KitType.WEAPON.getIndex() && null != player && 4424 == player.getIdlePoseAnimation() && itemId == 24327) {
                        // this weapon is not drawn while the player stands in idle pose 4424
                     } else {
                        if(ItemDefinition.colorOverrides2.containsKey(itemId)) {
                           // If several slots qualify, the last one wins.
                           soloSlot = slot;
                        }

                        if(legacyItem || legacyHands) {
                           part = ItemDefinition.getItemDefinition(itemId, 474).buildWornModel(this.female, 80, slot, equipment[4], equipment[7], this.getEquipmentId(KitType.HANDS));
                        } else {
                           part = ItemDefinition.fromItemId(itemId).buildWornModel(this.female, 80, slot, equipment[4], equipment[7], this.getEquipmentId(KitType.HANDS));
                        }

                        if(part != null) {
                           parts[slot] = part;
                        }
                     }
                  }
               }

               // An extra model is added only for a gender above 0, a look that is not default,
               // and a primary animation other than this id.
               boolean hideExtra = primary != null && primary.id == 11786;
               if(this.gender > 0 && !this.defaultLook && !hideExtra) {
                  parts[12] = ItemDefinition.getItemDefinition(this.gender, 474).buildWornModel(this.female, 80, 12, equipment[4], equipment[7], this.getEquipmentId(KitType.HANDS));
               } else {
                  parts[12] = null;
               }

               Model2 combined;
               // When soloSlot is greater than 0, only that one part is drawn. A soloSlot of 0
               // still merges all parts.
               if(soloSlot > 0) {
                  combined = new Model2(parts[soloSlot], true, true, true, true);
               } else {
                  combined = new Model2(parts, parts.length);
               }

               // colorIndices must hold five entries. Each recolour runs only when its index falls
               // inside the table for that slot.
               for(int index = 0; 5 > index; ++index) {
                  if(LoaderThread.shortCache[index].length > this.colorIndices[index]) {
                     // A modified look replaces colour slot 4 with baseColorC.
                     if(this.modified && index == 4) {
                        combined.recolor(SceneTiles.shortSlots[index], (short)ItemDefinition.baseColorC);
                     }else{
                        combined.recolor(SceneTiles.shortSlots[index], LoaderThread.shortCache[index][this.colorIndices[index]]);
                     }
                  }

                  if(ItemContainerImpl.textureColors[index].length > this.colorIndices[index]) {
                     combined.recolor(ModelLoader.textureSlots[index], ItemContainerImpl.textureColors[index][this.colorIndices[index]]);
                  }
               }

               model = combined.finish(64, 850, -30, -50, -30);
               if (RenderSettings.applyModelFlags) {
                  ((BitUtil) model).setLit(false, false, true, true, false, false, true);
               }

               // cachedKey is updated only when the model is cached, so the loading fallback
               // always points at a stored entry.
               if(cache) {
                  ModelCache.memoryCache.put(model, key);
                  this.cachedKey = key;
               }
            }
         }

         boolean animated = false;
         boolean secondaryFlagged = false;
         int frameCount = null != animFrames?animFrames.length:0;
         boolean flagged = false;
         boolean sideFlagged = false;

         // This reads as slot < frameCount. A null animFrames gives 0 iterations.
         for(int slot = 0; ~frameCount < ~slot; ++slot) {
            if(animFrames[slot] != null) {
               ItemRef sequence = ItemRef.getAnimation(animFrames[slot].animationId);
               if(sequence.frameData != null) {
                  animated = true;
                  AnimationSlots.models[slot] = sequence;
                  int frame = animFrames[slot].frame;
                  int nextFrame = animFrames[slot].nextFrame;
                  int frameId = sequence.frameData[frame];
                  // high 16 bits: transform group, low 16 bits: frame within it
                  FrameSlots.frames[slot] = FrameTransform.getTransform(frameId >>> 16, sequence.id, sequence.transformData);
                  // For example, 0x00030005 gives group 3 and frame 5.
                  int frameIndex = frameId & '\uffff';
                  FrameIndexes.depthBuffer[slot] = frameIndex;
                  if(null != FrameSlots.frames[slot]) {
                     flagged |= FrameSlots.frames[slot].hasFlag(frameIndex);
                     secondaryFlagged |= FrameSlots.frames[slot].hasSecondaryFlag(frameIndex);
                     sideFlagged |= sequence.sideFlag;
                  }

                  // A slot interpolates toward its next frame only if the sequence is not looping,
                  // interpolation is wanted, and nextFrame is neither -1 nor past the last frame.
                  if(!sequence.looping && (sequence.rotating || AnimationSettings.interpolationEnabled && !Solsalor.runeliteEnabled || Solsalor.shouldInterpolatePlayerAnimation(sequence.id)) && 0 != ~nextFrame && nextFrame < sequence.frameData.length) {
                     FrameDelays.delays[slot] = sequence.frameIndexes[frame];
                     FrameCycles.cycles[slot] = animFrames[slot].cycle;
                     int nextFrameId = sequence.frameData[nextFrame];
                     NextFrameSlots.nextFrames[slot] = FrameTransform.getTransform(nextFrameId >>> 16, sequence.id, sequence.transformData);
                     int nextIndex = nextFrameId & '\uffff';
                     NextFrameIndexes.indexes[slot] = nextIndex;
                     if(null != NextFrameSlots.nextFrames[slot]) {
                        flagged |= NextFrameSlots.nextFrames[slot].hasFlag(nextIndex);
                        secondaryFlagged |= NextFrameSlots.nextFrames[slot].hasSecondaryFlag(nextIndex);
                     }
                  } else {
                     // Interpolation data is reset here because these arrays are static and would
                     // still hold values from the previous call.
                     FrameDelays.delays[slot] = 0;
                     FrameCycles.cycles[slot] = 0;
                     NextFrameSlots.nextFrames[slot] = null;
                     NextFrameIndexes.indexes[slot] = -1;
                  }
               }
            }
         }

         // With no frame data and no sequences, the base model is returned without a copy.
         if(!animated && null == primary && null == secondary) {
            if(model instanceof AttachedModel) {

               // The overlay is applied only while the cycle lies in the range from overlayStart
               // up to, but not including, overlayEnd. Outside that range it is cleared to 0.
               if (player != null && player.overlayId != 0 && GameClock.cycle >= player.overlayStart && GameClock.cycle < player.overlayEnd) {
                  ((AttachedModel) model).overlayX = player.overlayX;
                  ((AttachedModel) model).overlayY = player.overlayY;
                  ((AttachedModel) model).overlayZ = player.overlayZ;
                  ((AttachedModel) model).overlayId = player.overlayId;
               }else{
                  ((AttachedModel) model).overlayId = 0;
               }
            }

            return model;
         }

         int primaryIndex = -1;
         int primaryNextIndex = -1;
         int primaryDelay = 0;
         FrameTransform primaryNextTransform = null;
         FrameTransform primaryTransform = null;
         // When isReady() is true, the transform path is skipped and cloneFrame or
         // cloneBlendedFrame is used below.
         if(null != primary && !primary.isReady()) {
            int frameId = primary.frameData[primaryFrame];
            int group = frameId >>> 16;
            primaryTransform = FrameTransform.getTransform(group, primary.id, primary.transformData);
            primaryIndex = frameId & '\uffff';
            if(null != primaryTransform) {
               flagged |= primaryTransform.hasFlag(primaryIndex);
               secondaryFlagged |= primaryTransform.hasSecondaryFlag(primaryIndex);
               sideFlagged |= primary.sideFlag;
            }

            if(!primary.looping && (primary.rotating || AnimationSettings.interpolationEnabled && !Solsalor.runeliteEnabled || Solsalor.shouldInterpolatePlayerAnimation(primary.id)) && primaryNextFrame != -1 && primary.frameData.length > primaryNextFrame) {
               int nextFrameId = primary.frameData[primaryNextFrame];
               int nextGroup = nextFrameId >>> 16;
               primaryNextIndex = nextFrameId & '\uffff';
               primaryDelay = primary.frameIndexes[primaryFrame];
               // Both frames in one group reuse the same transform and avoid a second lookup.
               if(~group != ~nextGroup) {
                  primaryNextTransform = FrameTransform.getTransform(nextGroup, primary.id, primary.transformData);
               } else {
                  primaryNextTransform = primaryTransform;
               }

               if(null != primaryNextTransform) {
                  flagged |= primaryNextTransform.hasFlag(primaryNextIndex);
                  secondaryFlagged |= primaryNextTransform.hasSecondaryFlag(primaryNextIndex);
               }
            }
         }

         int secondaryIndex = -1;
         int secondaryNextIndex = -1;
         FrameTransform secondaryTransform = null;
         FrameTransform secondaryNextTransform = null;
         int secondaryDelay = 0;
         if(secondary != null && !secondary.isReady()) {
            int frameId = secondary.frameData[secondaryFrame];
            int group = frameId >>> 16;
            secondaryIndex = frameId & '\uffff';
            secondaryTransform = FrameTransform.getTransform(group, secondary.id, secondary.transformData);
            if(null != secondaryTransform) {
               flagged |= secondaryTransform.hasFlag(secondaryIndex);
               secondaryFlagged |= secondaryTransform.hasSecondaryFlag(secondaryIndex);
               sideFlagged |= secondary.sideFlag;
            }

            if(!secondary.looping && (secondary.rotating || AnimationSettings.interpolationEnabled && !Solsalor.runeliteEnabled || Solsalor.shouldInterpolatePlayerAnimation(secondary.id)) && 0 != ~secondaryNextFrame && secondary.frameData.length > secondaryNextFrame) {
               secondaryDelay = secondary.frameIndexes[secondaryFrame];
               int nextFrameId = secondary.frameData[secondaryNextFrame];
               int nextGroup = nextFrameId >>> 16;
               secondaryNextIndex = nextFrameId & '\uffff';
               if(~group != ~nextGroup) {
                  secondaryNextTransform = FrameTransform.getTransform(nextGroup, secondary.id, secondary.transformData);
               } else {
                  secondaryNextTransform = secondaryTransform;
               }

               if(null != secondaryNextTransform) {
                  flagged |= secondaryNextTransform.hasFlag(secondaryNextIndex);
                  secondaryFlagged |= secondaryNextTransform.hasSecondaryFlag(secondaryNextIndex);
               }
            }
         }

         // Frames are applied to the copy, never to the model looked up from the cache.
         AbstractRenderer animatedModel = model.copy(!secondaryFlagged, !flagged, !sideFlagged);
         int index = 0;

         // The mask doubles per slot: slot 0 gets 1, slot 1 gets 2, and slot 2 gets 4.
         for(int mask = 1; index < frameCount; mask <<= 1) {
            // Slots with no transform set in this call were nulled by the previous call, so they
            // are skipped.
            if(FrameSlots.frames[index] != null) {
               animatedModel.applySlotFrame(FrameSlots.frames[index], FrameIndexes.depthBuffer[index], NextFrameSlots.nextFrames[index], NextFrameIndexes.indexes[index], FrameCycles.cycles[index] - 1, FrameDelays.delays[index], mask, AnimationSlots.models[index].sideFlag,
               kitIds[index]);
            }

            ++index;
         }

         // Blending needs both transforms. Otherwise the primary builds a blended clone from the
         // base model.
         if(primary != null && secondary != null) {
            if(null != primaryTransform && null != secondaryTransform && !primary.isReady() && !secondary.isReady()) {
               animatedModel.applyBlendedFrames(primaryTransform, primaryIndex, primaryNextTransform, primaryNextIndex, primaryCycle - 1, primaryDelay, secondaryTransform, secondaryIndex, secondaryNextTransform, secondaryNextIndex, secondaryCycle - 1, secondaryDelay, primary.frameMask, primary.sideFlag | secondary.sideFlag);
            } else {
               animatedModel = primary.cloneBlendedFrame(model, primaryFrame, secondary, secondaryFrame);
            }
         } else if(primary == null) {
            if(secondary != null && secondary.isReady()) {
               animatedModel = secondary.cloneFrame(model, secondaryFrame);
            } else if(secondary != null && primaryTransform == null && null != secondaryTransform) {
               animatedModel.applyFrame(secondaryTransform, secondaryIndex, secondaryNextTransform, secondaryNextIndex, secondaryCycle - 1, secondaryDelay, secondary.sideFlag);
            }
         } else if(primary.isReady()) {
            animatedModel = primary.cloneFrame(model, primaryFrame);
         } else {
            animatedModel.applyFrame(primaryTransform, primaryIndex, primaryNextTransform, primaryNextIndex, primaryCycle - 1, primaryDelay, primary.sideFlag);
         }

         // Transforms and sequences are cleared so that stale slots are skipped next time and no
         // references stay in the static arrays.
         for(index = 0; index < frameCount; ++index) {
            FrameSlots.frames[index] = null;
            NextFrameSlots.nextFrames[index] = null;
            AnimationSlots.models[index] = null;
         }

         if(animatedModel instanceof AttachedModel) {
            if (player != null && player.overlayId != 0 && GameClock.cycle >= player.overlayStart && GameClock.cycle < player.overlayEnd) {
               ((AttachedModel) animatedModel).overlayX = player.overlayX;
               ((AttachedModel) animatedModel).overlayY = player.overlayY;
               ((AttachedModel) animatedModel).overlayZ = player.overlayZ;
               ((AttachedModel) animatedModel).overlayId = player.overlayId;
            }else{
               ((AttachedModel) animatedModel).overlayId = 0;
            }
         }

         return animatedModel;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

}
