/*
 * Keeps one ambient sound slot in step with its source and exposes it through RuneLite's
 * AmbientSoundEffect. set(mode) looks at the attached sources in a fixed order (object, then NPC,
 * then plain sound source) and copies sound id, range and related settings from the first one
 * present. It flags any change in sound id and, in mode 1, drops the queued sound that is now
 * outdated. The getters return the stored fields, and the bounds are rebuilt as LocalPoints on
 * each call.
 */
package com.solsalor;

import net.runelite.api.AmbientSoundEffect;
import net.runelite.api.coords.LocalPoint;

import org.jetbrains.annotations.Nullable;

final class AmbientSoundSlot extends Node2 implements AmbientSoundEffect {
    void set(int mode) {
        try {
            int previousSoundId = this.soundEffectId;
            int newSoundId;
            // If no source is attached at all, no field is touched and the id stays unchanged.
            if (null != this.objectSource) {
                ObjectDefinition definition = this.objectSource.getObjectDefinition();
                // A missing definition clears the sound and falls back to the shared
                // ObjectDefinition defaults, with 300 for both fade durations.
                if (definition == null) {
                    this.soundEffectId = -1;
                    this.backgroundSoundIds = null;
                    this.soundChangeTicksMax = 0;
                    this.soundDistance = 0;
                    this.soundRetain = 0;
                    this.soundChangeTicksMin = 0;
                    this.defaultShadingMode = ObjectDefinition.defaultShadingMode;
                    this.defaultBlendMode = ObjectDefinition.defaultBlendMode;
                    this.soundFadeOutDuration = 300;
                    this.defaultAmbientMode = ObjectDefinition.defaultAmbientMode;
                    this.soundFadeInDuration = 300;
                } else {
                    this.soundChangeTicksMax = definition.ambientSoundChangeTicksMax;
                    this.soundEffectId = definition.ambientSoundId;
                    this.soundChangeTicksMin = definition.ambientSoundChangeTicksMin;
                    // Distance and retain are multiplied by 128; for example, a definition
                    // distance of 3 gives 384.
                    this.soundDistance = definition.ambientSoundDistance * 128;
                    this.soundRetain = definition.ambientSoundRetain * 128;
                    // The definition's array is stored as is, not copied, so
                    // getBackgroundSoundEffectIds hands out that same array.
                    this.backgroundSoundIds = definition.soundIds;
                    this.defaultShadingMode = definition.defaultShadingMode;
                    this.defaultAmbientMode = definition.defaultAmbientMode;
                    this.soundFadeInDuration = definition.soundFadeInDuration;
                    this.defaultBlendMode = definition.defaultBlendMode;
                    this.soundFadeOutDuration = definition.soundFadeOutDuration;
                }
            } else if (this.npcSource == null) {
                if (null != this.soundSource) {
                    this.soundEffectId = soundTable.lookupSoundId(mode - 1, this.soundSource);
                    this.soundDistance = this.soundSource.range * 128;
                }
            } else {
                newSoundId = SoundUtils.decodeSoundId(this.npcSource, mode ^ -2);
                // NPC settings are reloaded only when the decoded id differs from the current one.
                if (previousSoundId != newSoundId) {
                    NpcDefinition npcDefinition = this.npcSource.definition;
                    this.soundEffectId = newSoundId;
                    if (npcDefinition.transformIds != null) {
                        // If resolving the transform yields null, the distance falls back to 0
                        // below.
                        npcDefinition = npcDefinition.resolveTransform((byte) -87);
                    }
                    if (npcDefinition != null) {
                        this.soundDistance = npcDefinition.modelFlags * 128;
                    } else {
                        this.soundDistance = 0;
                    }
                }
            }
            // The flag is only ever set here, never cleared.
            if (previousSoundId != this.soundEffectId) {
                this.soundChanged = true;
            }
            // Only mode 1 removes the pending sound from the shared ambient list, and only when
            // the id changed.
            if (mode == 1 && this.soundEffectId != previousSoundId && this.pendingAmbientSound != null) {
                clientContext.ambientSounds.removeSound(this.pendingAmbientSound);
                this.pendingAmbientSound = null;
            }
        } catch (RuntimeException e) {
            // Failures are rethrown through ErrorHandler.report with the mode in the message.
            throw ErrorHandler.report(e, "fl.A(" + mode + ")");
        }
    }

    int y;

    int plane;

    int x;

    /**
     * Filled from the definition, or set to 300 when the object definition is missing.
     */
    int soundFadeOutDuration;

    int soundFadeInDuration;

    @Override
    public int getSoundEffectId() {
        return soundEffectId;
    }

    @Override
    @Nullable
    public int[] getBackgroundSoundEffectIds() {
        return backgroundSoundIds;
    }

    @Override
    public int getPlane() {
        return plane;
    }

    @Override
    public LocalPoint getMinPosition() {
        // The minimum corner comes from x and y, and the maximum corner from maxX and maxY.
        return new LocalPoint(x, y);
    }

    @Override
    public LocalPoint getMaxPosition() {
        return new LocalPoint(maxX, maxY);
    }
}
