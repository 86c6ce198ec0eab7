package com.solsalor;

import net.runelite.api.PlayerComposition;
import net.runelite.api.kit.KitType;

/**
 * Player look built from 12 slot values. A value of 512 or more is an item (id = value - 512), 256
 * to 511 is an identity kit (id = value - 256), and lower values build no part.
 */
final class PlayerAppearance implements PlayerComposition 
{
	public int auraId;
	public boolean useDefaultLook = false;
	int npcId;
	boolean female;
	boolean forceRecolor = false;
	private long lastModelKey;
	private int[] equipSlots;
	private long hash;
	private int[] colorIndexes;
	private int[][] textureIndexes;

	/**
	 * Builds the player's model and applies the frame slots and the two animations to it. Returns
	 * null when parts are not ready and nothing is cached to fall back on, or when any exception
	 * is thrown.
	 */
	ModelBase buildModel(Player p, AnimationFrame[] fs, int idleObjectAnimationId, Animation secondary,
			Animation tertiary, int objectAnimationId, int int1, int objectAnimationSequenceId2,
			int idleSequence, boolean cacheModel, int secondaryObjectAnimationId, int sequence) {
		try {
			int f = tertiary != null && Player.isSpecialId(tertiary.id) || secondary != null && Player.isSpecialId(secondary.id) ? 1 : 0;
			// ~npcId is nonzero for every value except -1, so any npcId other than -1 renders the
			// NPC model instead of the equipment.
			if (0 != ~this.npcId) {
				NpcDefinition npc = NpcDefinition.loadNpc(this.npcId);
				return npc.buildNpcModel(fs,
						int1, (byte) -128, sequence,
						idleObjectAnimationId, idleSequence, secondaryObjectAnimationId, secondary, objectAnimationId,
						tertiary);
			}

			int[] slots = this.equipSlots;
			long modelKey = this.hash;
			// The animation may put its own items into the shield (5) and weapon (3) slots
			if (tertiary != null && (tertiary.shieldItem >= 0 || tertiary.weaponItem >= 0) || useDefaultLook) {
				// The copy keeps overrides from changing this.equipSlots.
				slots = new int[12];
				System.arraycopy(this.equipSlots, 0, slots, 0, 12);
				if (tertiary != null) {
					// In this branch the animation's items are stored as raw ids without the 512
					// item offset, unlike the else branch below.
					if(Client.revision == 464 || f != 0) {
						if (tertiary.shieldItem >= 0) {
							slots[5] = tertiary.shieldItem;
							// The cache key is changed along with the slot, so a look with
							// animation-supplied items is cached apart from the plain equipment
							// look.
							modelKey += tertiary.shieldItem - ((long) this.equipSlots[5] << 8);
						}

						if (tertiary.weaponItem >= 0) {
							slots[3] = tertiary.weaponItem;
							modelKey += tertiary.weaponItem - ((long) this.equipSlots[3] << 16);
						}				
					} else {
						if (tertiary.shieldItem >= 0) {
							slots[5] = tertiary.shieldItem + 512;
							modelKey += tertiary.shieldItem - ((long) this.equipSlots[5] << 8);
						}

						if (tertiary.weaponItem >= 0) {
							slots[3] = tertiary.weaponItem + 512;
							modelKey += tertiary.weaponItem - ((long) this.equipSlots[3] << 16);
						}				
					}
					
				} else if (useDefaultLook) {
					slots[3] = 6126;
					modelKey += 6126L - ((long) this.equipSlots[3] << 16);
				} 
			}

			ModelBase cast = (ModelBase) ModelCache.models.getModel(modelKey);
			if (cast == null) {
				boolean needsCast = false;

				for (int i = 0; 12 > i; ++i) {
					int slot = slots[i];
					boolean cosmetic = Client.revision > 474 && (tertiary != null || secondary != null && p != null) && i == 10 && f != 0;
					if (slot >= 512 && (cosmetic ? !ItemDefinition.getItemFlag(slot - 512, 474).isMale(this.female) : !ItemDefinition.getItem(slot - 512).isMale(this.female))) {
						needsCast = true;
					}

					if (slot >= 256 && slot < 512 && !IdentityKit.get(slot - 256).has(101)) {
						needsCast = true;
					}
				}

				// Parts not loaded yet: fall back to the last cached model
				if (needsCast) {
					// -1 means no model has been cached yet. With nothing to fall back on, null is
					// returned and the caller has to handle it.
					if (this.lastModelKey != -1L) {
						cast = (ModelBase) ModelCache.models.getModel(this.lastModelKey);
					}

					if (null == cast) {
						return null;
					}
				}

				if (null == cast) {
					// There are 13 parts: the 12 equipment slots plus the aura at index 12.
					ModelData2[] parts = new ModelData2[13];
					int overrideSlot = -1;
					boolean item = Client.revision > 474 && ItemDefinition.isCosmeticItem(getEquipmentId(KitType.WEAPON));
					for (int slotIndex = 0; slotIndex < 12; ++slotIndex) {
						int slot = slots[slotIndex];
						if (slot >= 256 && slot < 512) {
							int kitId = slot - 256;
							boolean torsoFlag = slots[KitType.TORSO.getIndex()] < 512 ? !IdentityKit.isFemaleOnly(slots[KitType.TORSO.getIndex()] - 256)
									: ItemDefinition.getItem(getEquipmentId(KitType.TORSO)).bankerStyle;

							ModelData2 kitModel = IdentityKit
									.get(kitId).buildKitModel((byte) -26, torsoFlag, slots[KitType.HAIR.getIndex()]
											- 256, slotIndex == KitType.JAW.getIndex(), this.female, item && slotIndex == KitType.HANDS.getIndex());
							
							if (null != kitModel) {
								// Slot 9's kit model also gets the part for slot 4, after its item
								// or kit offset is removed.
								if (slotIndex == 9 && Client.revision > 474) {
									ItemDefinition.applyPart(null, slots[4] >= 512
											? slots[4] - 512
													: (slots[4] >= 256 ? slots[4] - 256
															: slots[4]),
											kitModel, this.female, -1);
								}

								parts[slotIndex] = kitModel;
							}
						}

						if (slot >= 512) {
							int itemId = slot - 512;
							boolean cosmetic = Client.revision > 474 && (tertiary != null || secondary != null && p != null) && slotIndex == 10 && f != 0;
							boolean cosmeticHands = item && slotIndex == KitType.HANDS.getIndex();
							if (ItemDefinition.colorOverrides.containsKey(itemId)) {
								overrideSlot = slotIndex;
							}

							ModelData2 itemModel = !cosmetic && !cosmeticHands ? ItemDefinition.getItem(itemId)
									.buildItemModel(this.female, 80,
											slotIndex, slots[4], slots[7], getEquipmentId(KitType.HANDS))
									: ItemDefinition.getItemFlag(itemId, 474).buildItemModel(this.female, 80,
													slotIndex, slots[4], slots[7], getEquipmentId(KitType.HANDS));
							
							if (null != itemModel) {
								parts[slotIndex] = itemModel;
							}
						}
					}

					boolean hidesAura = tertiary != null && tertiary.id == 11786;
					if (auraId > 0 && !useDefaultLook && !hidesAura) {
						parts[12] = ItemDefinition.getItemFlag(auraId, 474).buildItemModel(this.female, 80, 12,
								slots[4], slots[7], getEquipmentId(KitType.HANDS));
					} else {
						parts[12] = null;
					}
					ModelData2 modeldata_13;
					// When some item has a colour override, only that one part is built and the
					// other parts and the aura are left out. The last such slot wins, and an
					// override in slot 0 does not take this path.
					if (overrideSlot > 0) {
						modeldata_13 = new ModelData2(parts[overrideSlot], true, true, true, true);
					} else {
						modeldata_13 = new ModelData2(parts, parts.length);
					}

					// Five colour channels. An index outside a palette leaves that channel
					// unrecoloured, and forceRecolor swaps channel 4 for the cycling colour.
					for (int i = 0; 5 > i; ++i) {
						if (ColorTable.palette[i].length > this.colorIndexes[i]) {
							if(this.forceRecolor && i == 4) {
								modeldata_13.recolor(ColorMath.colors[i], (short)ItemDefinition.cycleColor);
							} else {							
								modeldata_13.recolor(ColorMath.colors[i], ColorTable.palette[i][this.colorIndexes[i]]);
							}
						}

						if (TexturePalette.textures[i].length > this.colorIndexes[i]) {
							modeldata_13.recolor(TextureMap.sources[i], TexturePalette.textures[i][this.colorIndexes[i]]);
						}
					}

					cast = modeldata_13.finish(64, 850, -30, -50, -30);
					if (RenderOptions.animated) {
						((Model) cast).applyAnimation(false, false, true, true, false, false, true);
					}
					// lastModelKey only moves when the model is cached, so the fallback above
					// always names a key that was put in the cache.
					if (cacheModel) {
						ModelCache.models.put(cast, modelKey);
						this.lastModelKey = modelKey;
					}
				}
			}
			boolean hasFrames = false;
			boolean alphaChanged = false;
			int frameCount = fs != null ? fs.length : 0;
			boolean extendSkin = false;
			boolean skinnedFlag = false;

			// ~frameCount < ~i is the same test as i < frameCount.
			for (int i = 0; ~frameCount < ~i; ++i) {
				if (fs[i] != null) {
					Animation animation = Animation.get(fs[i].animationId);
					if (animation.frames != null) {
						hasFrames = true;
						AnimationCache.animations[i] = animation;
						int frame = fs[i].frameIndex;
						int nextFrame = fs[i].nextFrameIndex;
						// A packed frame holds the frame set group in its upper 16 bits and the
						// frame index within that group in its lower 16 bits.
						int packed = animation.frames[frame];
						FrameSlots.frameSets[i] = FrameSet.load(packed >>> 16, animation.id, animation.frameKey);
						int index = packed & 0xFFFF;
						FrameCursor.indexes[i] = index;
						if (FrameSlots.frameSets[i] != null) {
							extendSkin |= FrameSlots.frameSets[i].hasSkin(index);
							alphaChanged |= FrameSlots.frameSets[i].hasAlpha(index);
							skinnedFlag |= animation.skinned;
						}

						// nextFrame == -1 or past the end turns interpolation off for this slot.
						if (!animation.noInterpolate && (animation.interpolate || GameOptions.smoothAnimations && !Solsalor.runeliteEnabled || Client.forceSmoothAnimations) && 0 != ~nextFrame && nextFrame < animation.frames.length) {
							FrameLengths.values[i] = animation.frameLengths[frame];
							FrameCycles.values[i] = fs[i].frameCycle;
							int nextPacked = animation.frames[nextFrame];
							NextFrameSlots.frameSets[i] = FrameSet.load(nextPacked >>> 16, animation.id, animation.frameKey);
							int nextIndex = nextPacked & 0xFFFF;
							NextFrameIndexes.values[i] = nextIndex;
							if (null != NextFrameSlots.frameSets[i]) {
								extendSkin |= NextFrameSlots.frameSets[i].hasSkin(nextIndex);
								alphaChanged |= NextFrameSlots.frameSets[i].hasAlpha(nextIndex);
							}
						} else {
							FrameLengths.values[i] = 0;
							FrameCycles.values[i] = 0;
							NextFrameSlots.frameSets[i] = null;
							NextFrameIndexes.values[i] = -1;
						}
					}
				}
			}

			// With no animation at all, the model is returned without combine, and the key fields
			// below are written on that instance itself.
			if (!hasFrames && null == tertiary && null == secondary) {
				// Key data is copied only while the clock is in [minTime, maxTime). Otherwise
				// animationId is reset to 0 so an old value does not linger.
				if (cast instanceof Model2 && p != null && p.animationId != 0 && GameClock.time >= p.minTime
						&& GameClock.time < p.maxTime) {
					((Model2) cast).keyX = p.keyX;
					((Model2) cast).keyY = p.keyY;
					((Model2) cast).keyZ = p.keyZ;
					((Model2) cast).animationId = p.animationId;
				} else if (cast instanceof Model2) {
					((Model2) cast).animationId = 0;
				}

				return cast;
			}

			int actionIndex = -1;
			int actionNextIndex = -1;
			int actionLength = 0;
			FrameSet actionNext = null;
			FrameSet actionFrames = null;
			// Animations with an alternate skip frame decoding and are applied through
			// buildCombined or buildSingle below.
			if (null != tertiary && !tertiary.hasAlternate()) {
				int packed = tertiary.frames[secondaryObjectAnimationId];
				int group = packed >>> 16;
				actionFrames = FrameSet.load(group, tertiary.id, tertiary.frameKey);
				actionIndex = packed & '\uffff';
				if (null != actionFrames) {
					extendSkin |= actionFrames.hasSkin(actionIndex);
					alphaChanged |= actionFrames.hasAlpha(actionIndex);
					skinnedFlag |= tertiary.skinned;
				}

				if (!tertiary.noInterpolate
						&& (tertiary.interpolate || GameOptions.smoothAnimations && !Solsalor.runeliteEnabled || Client.forceSmoothAnimations)
						&& idleObjectAnimationId != -1 && tertiary.frames.length > idleObjectAnimationId) {
					int nextPacked = tertiary.frames[idleObjectAnimationId];
					int nextGroup = nextPacked >>> 16;
					actionNextIndex = nextPacked & '\uffff';
					actionLength = tertiary.frameLengths[secondaryObjectAnimationId];
					// Comparing the complements is the same as group != nextGroup. When both
					// frames share a group, the set already loaded is reused.
					if (~group != ~nextGroup) {
						actionNext = FrameSet.load(nextGroup, tertiary.id, tertiary.frameKey);
					} else {
						actionNext = actionFrames;
					}

					if (null != actionNext) {
						extendSkin |= actionNext.hasSkin(actionNextIndex);
						alphaChanged |= actionNext.hasAlpha(actionNextIndex);
					}
				}
			}

			int movementIndex = -1;
			int movementNextIndex = -1;
			FrameSet movementFrames = null;
			FrameSet movementNext = null;
			int movementLength = 0;
			if (secondary != null && !secondary.hasAlternate()) {
				int packed = secondary.frames[sequence];
				int group = packed >>> 16;
				movementIndex = packed & '\uffff';
				movementFrames = FrameSet.load(group, secondary.id, secondary.frameKey);
				if (null != movementFrames) {
					extendSkin |= movementFrames.hasSkin(movementIndex);
					alphaChanged |= movementFrames.hasAlpha(movementIndex);
					skinnedFlag |= secondary.skinned;
				}

				if (!secondary.noInterpolate
						&& (secondary.interpolate || GameOptions.smoothAnimations && !Solsalor.runeliteEnabled || Client.forceSmoothAnimations)
						&& 0 != ~int1 && secondary.frames.length > int1) {
					movementLength = secondary.frameLengths[sequence];
					int nextPacked = secondary.frames[int1];
					int nextGroup = nextPacked >>> 16;
					movementNextIndex = nextPacked & '\uffff';
					if (~group != ~nextGroup) {
						movementNext = FrameSet.load(nextGroup, secondary.id, secondary.frameKey);
					} else {
						movementNext = movementFrames;
					}

					if (movementNext != null) {
						extendSkin |= movementNext.hasSkin(movementNextIndex);
						alphaChanged |= movementNext.hasAlpha(movementNextIndex);
					}
				}
			}
			
			// The alpha, skin and skinned flags must be gathered from every frame set loaded above
			// before this call, so all loading happens first.
			ModelBase mb = cast.combine(!alphaChanged, !extendSkin, !skinnedFlag);

			// Each frame slot is applied with its own bit
			for (int i = 0, bit = 1; i < frameCount; i++, bit <<= 1) {
				if (FrameSlots.frameSets[i] != null) {
					mb.addPart(FrameSlots.frameSets[i], FrameCursor.indexes[i],
							NextFrameSlots.frameSets[i], NextFrameIndexes.values[i],
							FrameCycles.values[i] - 1, FrameLengths.values[i], bit,
							AnimationCache.animations[i].skinned, this.textureIndexes[i]);
				}
			}
			if (tertiary != null && secondary != null) {
				if (null != actionFrames && null != movementFrames && !tertiary.hasAlternate()
						&& !secondary.hasAlternate()) {
					mb.mergeParts(actionFrames,
							actionIndex, actionNext,
							actionNextIndex, idleSequence - 1,
							actionLength,
							movementFrames, movementIndex, movementNext,
							movementNextIndex, objectAnimationId - 1,
							movementLength, tertiary.interleaveOrder,
							tertiary.skinned | secondary.skinned);
				} else {
					mb = tertiary.buildCombined(cast, secondaryObjectAnimationId,
							secondary, sequence);
				}
			} else if (tertiary == null) {
				if (secondary != null && secondary.hasAlternate()) {
					mb = secondary.buildSingle(cast, sequence);
				} else if (secondary != null && actionFrames == null && null != movementFrames) {
					mb.mergeParts(movementFrames,
							movementIndex, movementNext,
							movementNextIndex, objectAnimationId - 1,
							movementLength,
							secondary.skinned);
				}
			} else if (tertiary.hasAlternate()) {
				mb = tertiary.buildSingle(cast, secondaryObjectAnimationId);
			} else {
				mb.mergeParts(actionFrames,
						actionIndex, actionNext,
						actionNextIndex, idleSequence - 1,
						actionLength,
						tertiary.skinned);
			}

			// Release the shared static slots so the next call and other models do not pick up
			// these frame sets or animations.
			for (int i = 0; i < frameCount; ++i) {
				FrameSlots.frameSets[i] = null;
				NextFrameSlots.frameSets[i] = null;
				AnimationCache.animations[i] = null;
			}

			if (mb instanceof Model2 && p != null && p.animationId != 0 && GameClock.time >= p.minTime
					&& GameClock.time < p.maxTime) {
				((Model2) mb).keyX = p.keyX;
				((Model2) mb).keyY = p.keyY;
				((Model2) mb).keyZ = p.keyZ;
				((Model2) mb).animationId = p.animationId;
			} else if (mb instanceof Model2) {
				((Model2) mb).animationId = 0;
			}

			return mb;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


}
