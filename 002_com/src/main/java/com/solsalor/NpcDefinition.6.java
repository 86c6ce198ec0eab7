/*
 * Resolves the model an NPC definition draws on a given tick. When transformIds is set it hands
 * off to the override definition; otherwise it loads and merges the model parts, applies texture
 * and color replacements, lights the result and caches it in ModelCaches.npcModels. Each call then
 * copies the cached model and applies spot-animation, primary and secondary sequence frames to the
 * copy, tweening toward the next frame when that is enabled. Per-slot spot-animation state passes
 * through static arrays such as CurrentFrameSets and NextFrames, which are filled in a first pass
 * and cleared once the frames are applied. Npc tint and any sizeX/sizeY scaling are applied last,
 * and any exception yields null.
 */
package com.solsalor;
import net.runelite.api.NPCComposition;

/**
 * NPC definition data implementing RuneLite's NPCComposition. getModel reads these fields, and an
 * Npc's customDefinition replaces modelIds, textureTo and recolorTo when it supplies them.
 */
public final class NpcDefinition implements NPCComposition {
    /**
     * Picks the model archive (getModelArchive receives its negation) and the sequence archive for
     * spot animations: 602 when true, 474 when false.
     */
    boolean alternateArchive = false;
    int npcId;
    /**
     * When true, getModel returns null before any other check.
     */
    boolean hidden = false;
    /**
     * When non-null, getModel ignores this definition's own models and returns the override's
     * default model, or null if getOverride finds none.
     */
    int[] transformIds;
    public short[] recolorTo;
    /**
     * Signed bytes, read with & 0xff, that index RecolorPalette.colors; for every texture index
     * below this array's length they replace textureTo as the replacement.
     */
    private byte[] colorTransformTypes;
    public short[] textureFrom;
    /**
     * Added to 64 to form the ambient argument of applyLighting, so 0 gives 64.
     */
    private int ambient;
    public short[] textureTo;
    /**
     * One entry per spot-animation slot, passed unchanged to applySpotAnimation for that slot.
     */
    private int[][] spotAnimTransforms;
    /**
     * Optional x, y, z offsets per model part, indexed like the model id list; a null row leaves
     * that part unmoved.
     */
    private int[][] modelOffsets;
    /**
     * Scale for both horizontal axes, since scale receives sizeX, sizeY, sizeX; 128 together with
     * a sizeY of 128 skips scaling.
     */
    private int sizeX;
    /**
     * Vertical scale; scaling runs whenever this or sizeX differs from 128.
     */
    private int sizeY;
    /**
     * Colors to replace, paired by index with recolorTo or with customDefinition.recolorTo, which
     * must be at least as long.
     */
    public short[] recolorFrom;
    /**
     * Added to 850 to form the contrast argument of applyLighting.
     */
    private int contrast;
    /**
     * Model ids merged into one model; -1 marks an empty entry that is neither checked nor loaded.
     */
    private int[] modelIds;

    /**
     * Returns a per-call copy of this definition's model posed for the given frames. It returns
     * null when hidden, when a model file is not yet loaded, or on any exception. Frame and
     * next-frame arguments index the sequences' frames arrays, frame cycles are passed on reduced
     * by one, and a next frame of -1 turns tweening off for that sequence. npc may be null, in
     * which case no custom definition or tint applies.
     */
    Renderable getModel(SpotAnimation[] spotAnimations,
            int secondaryNextFrame, byte check, int secondaryFrame, int primaryNextFrame, int primaryFrameCycle, int primaryFrame,
            Sequence secondarySequence,
            int secondaryFrameCycle,
            Sequence primarySequence,
            Npc npc) {
        try {
            if (hidden) {
                return null;
            }
            if (transformIds != null) {
                // Control passes entirely to the override's getDefaultModel; npc is not passed to
                // it.
                NpcDefinition override = getOverride((byte) 32);
                return null != override
                        ? override.getDefaultModel(spotAnimations,
                        secondaryNextFrame, (byte) -102, secondaryFrame, primaryNextFrame, primaryFrameCycle, primaryFrame,
                        secondarySequence, secondaryFrameCycle, primarySequence) : null;
            }
            if (this.modelIds == null) {
                return null;
            }
            // a custom definition's variant goes into the upper bits of the cache key
            long cacheKey = npcId;
            // With npcId 300 and customVariant 2 the key is 300 | (2 << 16) = 131372, so the
            // variants of one NPC are looked up separately.
            if (npc != null && npc.customDefinition != null) {
                cacheKey |= npc.customDefinition.customVariant << 16;
            }
            // Everything inside the following if runs only on a cache miss; a hit goes straight to
            // the per-frame work.
            Renderable model = (Renderable) ModelCaches.npcModels.get(cacheKey);
            if (null == model) {
                int missing = 0;
                int[] ids;
                // A custom modelIds list replaces this definition's list entirely, but
                // modelOffsets is still read from this definition by the same index.
                if (npc != null && npc.customDefinition != null && npc.customDefinition.modelIds != null) {
                    ids = npc.customDefinition.modelIds;
                } else {
                    ids = this.modelIds;
                }
                // Every file is checked before any is loaded, so a partly loaded set returns null
                // rather than a model with parts missing.
                for (int index = 0; index < ids.length; index++) {
                    if (ids[index] != -1
                            && !getModelArchive(ids[index], !alternateArchive).isFileLoaded(0, ids[index])) {
                        missing = 1;
                    }
                }
                if (missing != 0) {
                    return null;
                }
                // ~ids.length < ~index is the same test as index < ids.length, because ~ reverses
                // ordering; the same idiom recurs in later loops. Entries for id -1 stay null in
                // parts.
                MergedModelData[] parts = new MergedModelData[ids.length];
                for (int index = 0; ~ids.length < ~index; index++) {
                    if (0 != ~ids[index]) {
                        parts[index] = MergedModelData.load(getModelArchive(ids[index], !alternateArchive), ids[index], 0);
                        if (null != modelOffsets && modelOffsets[index] != null && parts[index] != null) {
                            parts[index].move(modelOffsets[index][0], modelOffsets[index][1], modelOffsets[index][2]);
                        }
                    }
                }
                MergedModelData modelData;
                // A single part is used as it is; several parts are merged by the MergedModelData
                // constructor.
                if (parts.length == 1) {
                    modelData = parts[0];
                } else {
                    modelData = new MergedModelData(parts, parts.length);
                }
                if (textureFrom != null) {
                    short[] replacements;
                    if (npc != null && npc.customDefinition != null && npc.customDefinition.customTextureTo != null) {
                        replacements = npc.customDefinition.customTextureTo;
                    } else {
                        replacements = textureTo;
                    }
                    for (int index = 0; ~textureFrom.length < ~index; index++) {
                        // colorTransformTypes wins for the indices it covers. With three texture
                        // entries and two transform types, indices 0 and 1 take
                        // RecolorPalette.colors and index 2 takes the replacement array; & 0xff
                        // turns a byte of -1 into index 255.
                        if (null != colorTransformTypes && ~colorTransformTypes.length < ~index) {
                            modelData.replaceTexture(textureFrom[index],
                                    RecolorPalette.colors[colorTransformTypes[index]
                                    & 0xff]);
                        } else {
                            modelData.replaceTexture(textureFrom[index],
                                    replacements[index]);
                        }
                    }
                }
                if (null != recolorFrom) {
                    short[] replacements;
                    // A custom recolorTo replaces this definition's recolorTo, but it is still
                    // paired with recolorFrom by index.
                    if (npc != null && npc.customDefinition != null && npc.customDefinition.recolorTo != null) {
                        replacements = npc.customDefinition.recolorTo;
                    } else {
                        replacements = recolorTo;
                    }
                    for (int index = 0; recolorFrom.length > index; index++) {
                        modelData.recolor(recolorFrom[index],
                                replacements[index]);
                    }
                }
                // Lighting produces the Renderable that gets cached; ambient and contrast are
                // offset so that zero fields give 64 and 850.
                model = modelData.applyLighting(ambient
                        + 64, contrast + 850, -30, -50, -30);
                // With RenderOptions.shouldDeanimate set, the lit model is cast to Model2 and
                // given fixed render flags before it is cached, so the flags stay with the cached
                // model.
                if (RenderOptions.shouldDeanimate) {
                    ((Model2) model)
                            .setRenderFlags(false,
                            false, false, true, false, false, true);
                }
                ModelCaches.npcModels.put(model,
                        npcId);
            }
            // These flags record whether any applied frame changes alpha, colors or textures; they
            // are passed negated to model.copy later on.
            int hasSpotAnimFrames = 0;
            boolean colorsAnimated = false;
            boolean alphaAnimated = false;
            boolean texturesAnimated = false;
            // A null array counts as zero slots; slot also indexes the static per-slot arrays,
            // which must be at least spotAnimations.length long.
            int spotAnimCount = null != spotAnimations ? spotAnimations.length : 0;
            for (int slot = 0; ~spotAnimCount < ~slot; slot++) {
                if (spotAnimations[slot] != null) {
                    Sequence spotSequence = Sequence.get(spotAnimations[slot].animationId,
                            alternateArchive ? 602 : 474);
                    // A sequence with no frames leaves the slot's CurrentFrameSets entry null (it
                    // is cleared at the end of every call), so the apply loop skips that slot.
                    if (null != spotSequence.frames) {
                        ActiveSpotAnims.sequences[slot] = spotSequence;
                        int nextFrame = spotAnimations[slot].nextFrame;
                        hasSpotAnimFrames = 1;
                        int frame = spotAnimations[slot].frame;
                        // Each frames entry packs a frame-set group in the upper 16 bits and a
                        // frame index in the lower 16: 0x00050003 gives group 5 and index 3.
                        int packedFrame = spotSequence.frames[frame];
                        CurrentFrameSets.frameSets[slot] = AnimationFrameSet.get(packedFrame
                                >>> 16, 0, -1);
                        int frameIndex = packedFrame & 0xffff;
                        CurrentFrames.frames[slot] = frameIndex;
                        if (CurrentFrameSets.frameSets[slot]
                                != null) {
                            alphaAnimated |= CurrentFrameSets.frameSets[slot]
                                    .modifiesAlpha(frameIndex);
                            colorsAnimated |= CurrentFrameSets.frameSets[slot]
                                    .modifiesColors(frameIndex);
                            texturesAnimated |= spotSequence.modifiesTextures;
                        }
                        // without tweening only the current frame is shown
                        if (!spotSequence.tween
                                && (!AnimationSettings.smoothAnimations
                                || Solsalor.runeliteEnabled) && !Client.forceTweening || 0 == ~nextFrame || ~spotSequence.frames.length >= ~nextFrame) {
                            // Single-frame slots get zero length and cycle and no next set. A
                            // nextFrame of -1, or one at or past the end (nextFrame 4 with 4
                            // frames), lands here even when tweening is on.
                            FrameLengths.lengths[slot] = 0;
                            FrameCycles.cycles[slot] = 0;
                            NextFrameSets.frameSets[slot] = null;
                            NextFrames.frames[slot] = -1;
                        } else {
                            // Tweening keeps the current frame's length, the slot's frameCycle and
                            // the next frame's set and index, so that applySpotAnimation receives
                            // both frames.
                            FrameLengths.lengths[slot] = spotSequence.frameLengths[frame];
                            FrameCycles.cycles[slot] = spotAnimations[slot].frameCycle;
                            int nextPacked = spotSequence.frames[nextFrame];
                            NextFrameSets.frameSets[slot] = AnimationFrameSet.get(nextPacked
                                    >>> 16, 0, -1);
                            int nextFrameIndex = nextPacked & 0xffff;
                            NextFrames.frames[slot] = nextFrameIndex;
                            if (null != NextFrameSets.frameSets[slot]) {
                                alphaAnimated |= NextFrameSets.frameSets[slot]
                                        .modifiesAlpha(nextFrameIndex);
                                colorsAnimated |= NextFrameSets.frameSets[slot]
                                        .modifiesColors(nextFrameIndex);
                            }
                        }
                    }
                }
            }
            // The cached model is tinted in place. Resetting tintAmount to 0 outside the npc's
            // window stops an earlier tint from staying on the shared cached model. The window
            // runs from tintStartCycle, inclusive, to tintEndCycle, exclusive.
            if (model instanceof TintableModel) {
                if (npc != null && npc.tintAmount != 0
                        && GameClock.cycle
                        >= npc.tintStartCycle
                        && GameClock.cycle
                        < npc.tintEndCycle) {
                    ((TintableModel) model).tintHue = npc.tintHue;
                    ((TintableModel) model).tintSaturation = npc.tintSaturation;
                    ((TintableModel) model).tintLightness = npc.tintLightness;
                    ((TintableModel) model).tintAmount = npc.tintAmount;
                } else {
                    ((TintableModel) model).tintAmount = 0;
                }
            }
            // With no frames to apply, a full copy is returned, so scaling never touches the
            // cached model.
            if (hasSpotAnimFrames == 0 && null == primarySequence && secondarySequence == null) {
                Renderable copy = model.copy(true,
                        true, true);
                // -129 == ~sizeY means sizeY == 128; with 128 on both axes the copy is returned
                // unscaled.
                if (sizeX == 128 && -129 == ~sizeY) {
                    return copy;
                }
                copy.scale(sizeX,
                        sizeY, sizeX);
                return copy;
            }
            // Defaults of index -1, length 0 and null sets mean there is no next frame; they
            // remain whenever tweening is off.
            int primaryNextIndex = -1;
            int primaryIndex = -1;
            int primaryLength = 0;
            AnimationFrameSet primaryFrameSet = null;
            AnimationFrameSet primaryNextFrameSet = null;
            if (primarySequence != null
                    && !primarySequence.isEmpty()) {
                // primaryFrame must be a valid index into frames whenever the sequence is not
                // empty.
                int packed = primarySequence.frames[primaryFrame];
                int group = packed >>> 16;
                primaryIndex = packed & 0xffff;
                primaryFrameSet = AnimationFrameSet.get(group,
                        primarySequence.id,
                        primarySequence.frameArchive);
                if (null != primaryFrameSet) {
                    alphaAnimated |= primaryFrameSet.modifiesAlpha(primaryIndex);
                    colorsAnimated |= primaryFrameSet.modifiesColors(primaryIndex);
                    texturesAnimated |= primarySequence.modifiesTextures;
                }
                // Tweening needs the sequence's tween flag, smooth animations without RuneLite, or
                // forced tweening, plus a next frame that is not -1 and is below frames.length. &&
                // binds before ||, so Client.forceTweening alone satisfies the first part.
                if ((primarySequence.tween
                        || AnimationSettings.smoothAnimations
                        && !Solsalor.runeliteEnabled || Client.forceTweening) && 0 != ~primaryNextFrame && ~primarySequence.frames.length < ~primaryNextFrame) {
                    primaryLength = primarySequence.frameLengths[primaryFrame];
                    int nextPacked = primarySequence.frames[primaryNextFrame];
                    int nextGroup = nextPacked >>> 16;
                    primaryNextIndex = nextPacked & 0xffff;
                    // When both frames share a group, the loaded set is reused instead of being
                    // fetched again.
                    if (group != nextGroup) {
                        primaryNextFrameSet = AnimationFrameSet.get(nextGroup,
                                primarySequence.id,
                                primarySequence.frameArchive);
                    } else {
                        primaryNextFrameSet = primaryFrameSet;
                    }
                    if (primaryNextFrameSet != null) {
                        alphaAnimated |= primaryNextFrameSet.modifiesAlpha(primaryNextIndex);
                        colorsAnimated |= primaryNextFrameSet.modifiesColors(primaryNextIndex);
                    }
                }
            }
            int secondaryIndex = -1;
            int secondaryNextIndex = -1;
            AnimationFrameSet secondaryFrameSet = null;
            int secondaryLength = 0;
            AnimationFrameSet secondaryNextFrameSet = null;
            // Mirrors the primary block for the secondary sequence; ~nextGroup == ~group is simply
            // nextGroup == group.
            if (secondarySequence != null
                    && !secondarySequence.isEmpty()) {
                int packed = secondarySequence.frames[secondaryFrame];
                int group = packed >>> 16;
                secondaryIndex = packed & 0xffff;
                secondaryFrameSet = AnimationFrameSet.get(group,
                        secondarySequence.id,
                        secondarySequence.frameArchive);
                if (secondaryFrameSet != null) {
                    alphaAnimated |= secondaryFrameSet.modifiesAlpha(secondaryIndex);
                    colorsAnimated |= secondaryFrameSet.modifiesColors(secondaryIndex);
                    texturesAnimated |= secondarySequence.modifiesTextures;
                }
                if ((secondarySequence.tween
                        || AnimationSettings.smoothAnimations
                        && !Solsalor.runeliteEnabled || Client.forceTweening) && 0 != ~secondaryNextFrame && secondaryNextFrame < secondarySequence.frames.length) {
                    secondaryLength = secondarySequence.frameLengths[secondaryFrame];
                    int nextPacked = secondarySequence.frames[secondaryNextFrame];
                    int nextGroup = nextPacked >>> 16;
                    secondaryNextIndex = nextPacked & 0xffff;
                    if (~nextGroup == ~group) {
                        secondaryNextFrameSet = secondaryFrameSet;
                    } else {
                        secondaryNextFrameSet = AnimationFrameSet.get(nextGroup,
                                secondarySequence.id,
                                secondarySequence.frameArchive);
                    }
                    if (null != secondaryNextFrameSet) {
                        alphaAnimated |= secondaryNextFrameSet.modifiesAlpha(secondaryNextIndex);
                        colorsAnimated |= secondaryNextFrameSet.modifiesColors(secondaryNextIndex);
                    }
                }
            }
            // The copy flags are the negated animation flags, so the copy is made knowing which of
            // colors, alpha and textures the frames change.
            Renderable animated = model.copy(!colorsAnimated,
                    !alphaAnimated, !texturesAnimated);
            // one bit per spot animation slot
            int mask = 1;
            // mask takes 1, 2, 4 for slots 0, 1, 2 and shifts even for empty slots, so each slot
            // keeps its own bit; frame cycles are passed minus one, as for the sequences.
            for (int slot = 0; slot < spotAnimCount; slot++) {
                if (CurrentFrameSets.frameSets[slot]
                        != null) {
                    animated.applySpotAnimation(CurrentFrameSets.frameSets[slot],
                            CurrentFrames.frames[slot],
                            NextFrameSets.frameSets[slot],
                            NextFrames.frames[slot], -1 + FrameCycles.cycles[slot],
                            FrameLengths.lengths[slot],
                            mask,
                            ActiveSpotAnims.sequences[slot].modifiesTextures,
                            spotAnimTransforms[slot]);
                }
                mask <<= 1;
            }
            // With both sequences, frame blending needs both to be non-skeletal and both frame
            // sets to be loaded. Otherwise applySkeletalBlend builds from the cached model, and
            // its result replaces the copy that spot animations were applied to.
            if (primarySequence != null && secondarySequence != null) {
                if (!primarySequence.isSkeletal()
                        && !secondarySequence.isSkeletal()
                        && primaryFrameSet != null && secondaryFrameSet != null) {
                    animated.applyBlendedFrames(primaryFrameSet,
                            primaryIndex, primaryNextFrameSet, primaryNextIndex, primaryFrameCycle - 1, primaryLength,
                            secondaryFrameSet, secondaryIndex, secondaryNextFrameSet, secondaryNextIndex, secondaryFrameCycle - 1, secondaryLength,
                            primarySequence.interleaveOrder,
                            primarySequence.modifiesTextures
                            | secondarySequence.modifiesTextures);
                } else {
                    animated = primarySequence.applySkeletalBlend(model,
                            primaryFrame, secondarySequence, secondaryFrame);
                }
            } else if (secondarySequence != null) {
                // A skeletal sequence likewise returns a new model built from the cached one,
                // replacing the copy.
                if (secondarySequence.isSkeletal()) {
                    animated = secondarySequence.applySkeletal(model,
                            secondaryFrame);
                } else if (null != secondaryFrameSet) {
                    animated.applyFrames(secondaryFrameSet,
                            secondaryIndex, secondaryNextFrameSet, secondaryNextIndex, -1 + secondaryFrameCycle, secondaryLength,
                            secondarySequence.modifiesTextures);
                }
            } else if (primarySequence != null
                    && primarySequence.isSkeletal()) {
                animated = primarySequence.applySkeletal(model,
                        primaryFrame);
            } else if (primaryFrameSet != null) {
                animated.applyFrames(primaryFrameSet,
                        primaryIndex, primaryNextFrameSet, primaryNextIndex, primaryFrameCycle - 1, primaryLength,
                        primarySequence.modifiesTextures);
            }
            // Clears the frame-set and sequence entries this call filled, so the next call, for
            // any NPC, starts with empty slots. The int arrays are always rewritten before they
            // are read, because they are read only when CurrentFrameSets is set.
            for (int slot = 0; ~slot > ~spotAnimCount; slot++) {
                CurrentFrameSets.frameSets[slot] = null;
                NextFrameSets.frameSets[slot] = null;
                ActiveSpotAnims.sequences[slot] = null;
            }
            // Tint is applied again because the skeletal paths replace animated with a new model;
            // the same window and reset rules hold as for the cached model.
            if (animated instanceof TintableModel) {
                if (npc != null && npc.tintAmount != 0
                        && GameClock.cycle
                        >= npc.tintStartCycle
                        && GameClock.cycle
                        < npc.tintEndCycle) {
                    ((TintableModel) animated).tintHue = npc.tintHue;
                    ((TintableModel) animated).tintSaturation = npc.tintSaturation;
                    ((TintableModel) animated).tintLightness = npc.tintLightness;
                    ((TintableModel) animated).tintAmount = npc.tintAmount;
                } else {
                    ((TintableModel) animated).tintAmount = 0;
                }
            }
            // ~sizeX != -129 is sizeX != 128; if either axis differs from 128, the animated result
            // is scaled, with sizeX applied to both x and z.
            if (~sizeX != -129 || -129 != ~sizeY) {
                animated.scale(sizeX,
                        sizeY, sizeX);
            }
            return animated;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
