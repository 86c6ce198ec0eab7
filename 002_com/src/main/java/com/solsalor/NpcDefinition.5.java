/*
 * Describes one NPC type for the RuneLite NPCComposition interface, mostly by returning stored
 * fields such as name, actions, models, sizes and recolour arrays. The part with logic picks which
 * other NPC definition this one currently turns into. A varbit, or else a varp read from
 * ConfigStore.configs, gives an index into transformIds, whose last slot is a fallback. transform,
 * resolveTransform and hasTransforms share that lookup, and hasDependencies loads every transform
 * target through loadNpc. Runtime failures in these methods go to ErrorReporter.report with a tag
 * holding the guard argument.
 */
package com.solsalor;

import java.util.Objects;

import net.runelite.api.HeadIcon;
import net.runelite.api.NPCComposition;

import org.jetbrains.annotations.Nullable;

public final class NpcDefinition implements NPCComposition {
    final int idleAnim;
    public int[] modelIds2;
    public short[] headIconIndices;
    public String name;
    /**
     * Defaults to a one-tile footprint; clickable and isInteractable likewise start true.
     */
    int size = 1;
    boolean clickable = true;
    String[] actions;
    int combatLevel;
    /**
     * Returned by isVisible, while isInteractable is what isMinimapVisible returns.
     */
    boolean drawMapDot;
    boolean follower = false;
    boolean isInteractable = true;
    int npcId;
    /**
     * Transform target ids, also exposed by getConfigs; -1 marks no target, and the last slot is
     * the fallback used when the state index misses.
     */
    int[] transformIds;
    public short[] textureFrom;
    public short[] textureTo;
    /**
     * varbitId wins over varpId when both are set; -1 in both means no state, so the index stays
     * -1 and only the fallback slot applies.
     */
    private int varbitId;
    private int sizeX;
    private int sizeY;
    private int[] modelIds;
    private int varpId;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int[] getModels() {
        return modelIds;
    }

    @Override
    public String[] getActions() {
        return actions;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public boolean isInteractible() {
        // true as soon as the action list has any entry
        return actions.length > 0;
    }

    @Override
    public boolean isMinimapVisible() {
        return isInteractable;
    }

    @Override
    public boolean isVisible() {
        return drawMapDot;
    }

    @Override
    public int getId() {
        return npcId;
    }

    @Override
    public int getCombatLevel() {
        return combatLevel;
    }

    @Override
    public int[] getConfigs() {
        return transformIds;
    }

    @Override
    public int getVarbit() {
        return varbitId;
    }

    @Override
    public int getConfig() {
        return varpId;
    }

    @Override
    public NPCComposition transform() {
        // Passes a fixed guard value, so callers get the same resolution as resolveTransform.
        return this.resolveTransform((byte) -87);
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public HeadIcon getOverheadIcon() {
        // Both arrays must be present, and only the first head icon index is used, as an ordinal
        // into HeadIcon.values(); an index outside that range throws.
        if (null != modelIds2 && headIconIndices != null) {
            return HeadIcon.values()[headIconIndices[0]];
        }

        return null;
    }

    @Override
    public boolean isFollower() {
        return follower;
    }

    @Override
    @Nullable
    public short[] getColorToReplace() {
        return textureFrom;
    }

    @Override
    @Nullable
    public short[] getColorToReplaceWith() {
        return textureTo;
    }

    @Override
    public int getWidthScale() {
        return sizeX;
    }

    @Override
    public int getHeightScale() {
        return sizeY;
    }

    NpcDefinition resolveTransform(byte guard) {
        try {
            int index = -1;
            if (varbitId == -1) {
                if (varpId != -1) {
                    index = ConfigStore.configs[varpId];
                }
            } else {
                index = varbitId(64835055, varbitId);
            }

            // The bound excludes the last slot, which is kept as the fallback. Example: with
            // transformIds {10, -1, 20}, index 0 loads 10, while index 1 hits -1 and index 5 is
            // out of range, so both load 20; a fallback of -1 gives null.
            if (index >= 0 && index < transformIds.length - 1 && transformIds[index] != -1) {
                // result unused; only evaluated for its side effect on bad guard values
                int unused = (-24 % ((-46 - guard) / 41));
                return loadNpc(transformIds[index]);
            } else {
                int fallbackId = transformIds[-1 + transformIds.length];
                return fallbackId == -1 ? null : loadNpc(fallbackId);
            }
        } catch (RuntimeException e) {
            // A null transformIds fails on its length above and is reported here like any other
            // runtime error.
            throw ErrorReporter.report(e,
                    "me.G(" + guard + ")");
        }
    }

    boolean hasTransforms(byte guard) {
        try {
            // Any guard other than 74 returns true without looking at the state.
            if (guard != 74) {
                return true;
            }
            // A missing transform table counts as true, whereas resolveTransform would fail on it.
            if (null == transformIds) {
                return true;
            }

            int index = -1;
            if (-1 == varbitId) {
                if (varpId != -1) {
                    index = ConfigStore.configs[varpId];
                }
            } else {
                index = varbitId(64835055, varbitId);
            }

            if (index >= 0 && index < transformIds.length - 1 && -1 != transformIds[index]) {
                return true;
            } else {
                // Mirrors resolveTransform's fallback: true only when the last slot names a
                // target.
                return -1 != transformIds[-1 + transformIds.length];
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.report(e,
                    "me.L(" + guard + ")");
        }
    }

    boolean hasDependencies(int guard) {
        try {
            if (transformIds != null) {
                // The complement comparison is the same as i < length, and the next line's test is
                // the same as transformIds[i] != -1.
                for (int i = 0; ~transformIds.length < ~i; ++i) {
                    if (0 != ~transformIds[i]) {
                        // Each real target is loaded, so a missing one fails requireNonNull; the
                        // method returns true as soon as a target has an idle animation other than
                        // -1.
                        NpcDefinition transformed = loadNpc(transformIds[i]);
                        Objects.requireNonNull(transformed);
                        if (0 != ~-1 || 0 != ~transformed.idleAnim) {
                            return true;
                        }

                        Objects.requireNonNull(transformed);
                        if (-1 != -1) {
                            return true;
                        }
                    }
                }

                return false;
            } else {
                // Without transforms, only this definition's own idle animation decides.
                return idleAnim != -1;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.report(e,
                    "me.E(" + guard + ")");
        }
    }

    int getParam(int key, int defaultValue) {
        // Without a loader every key gives defaultValue, and a present loader with no node for the
        // key does too.
        if (null != modelLoader) {
            ParamNode node = (ParamNode) modelLoader.get(key);
            return node != null ? node.value : defaultValue;
        } else {
            return defaultValue;
        }
    }

    ModelData buildModel(ModelSource[] sources, int frame, byte guard, int nextFrame, int frameCycle, int frameLength,
                         int tick, ModelPart primary, int secondaryFrame, ModelPart secondary) {
        // Forwards every argument unchanged to buildModelFull and adds null as the last one.
        return this.buildModelFull(sources, frame, guard, nextFrame, frameCycle, frameLength, tick, primary,
                secondaryFrame, secondary, null);
    }

}
