/*
 * Carries one NPC's appearance overrides for RuneLite's NpcOverrides interface: an id, the model
 * ids, colour and texture replacements, and whether the local player is used. The values are set
 * once by the constructor and read back through the interface getters.
 */
package com.solsalor;

import net.runelite.api.NpcOverrides;

import org.jetbrains.annotations.Nullable;

public class NpcOverrideData implements NpcOverrides
{
    public long id;

    int[] modelIds;
    short[] colorReplacements;
    short[] textureReplacements;
    public boolean useLocalPlayer = false;

    /**
     * Keeps the given array references, so later changes to those arrays show through the getters.
     */
    public NpcOverrideData(final long id, final int[] modelIds, final short[] colorReplacements, final short[] textureReplacements, boolean localPlayer)
    {
        this.id = id;
        this.modelIds = modelIds;
        this.colorReplacements = colorReplacements;
        this.textureReplacements = textureReplacements;
        useLocalPlayer = localPlayer;
    }

    /**
     * Any of the three arrays may be null, as the Nullable annotations allow.
     */
    @Nullable
    @Override
    public int[] getModelIds()
    {
        return this.modelIds;
    }

    @Nullable
    @Override
    public short[] getColorToReplaceWith()
    {
        return this.colorReplacements;
    }

    @Nullable
    @Override
    public short[] getTextureToReplaceWith()
    {
        return this.textureReplacements;
    }

    @Override
    public boolean useLocalPlayer() {
        return useLocalPlayer;
    }
}
