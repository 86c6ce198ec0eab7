package com.solsalor;

/** The ambient sound an npc gives out (AmbientSoundArea, WallObjectImpl.addSound). */
final class NpcSounds {

    private NpcSounds() {
    }

    /**
     * The ambient sound of the npc's definition, after its transform (a morphing npc's current
     * form); -1 when the npc has no current form or no sound. The guard is -1.
     */
    static int getSoundId(Npc npc, int guard) {
        NpcDefinition definition = npc.definition;
        if (definition.transformIds != null) {
            definition = definition.resolveTransform((byte) -87);
            if (definition == null) {
                return -1;
            }
        }
        return definition.ambientSound;
    }
}
