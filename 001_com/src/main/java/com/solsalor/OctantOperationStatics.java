package com.solsalor;

/**
 * Members that stood in {@link OctantOperation}: resetCaches and clearIfRequested (nothing outside calls them; the cache and state holders they use, AnimatedTexture, SoundCache, AnimationCache, NpcCache, ItemCache, VarbitCache, CoordinateState, SequenceState, EnumCache, ParamCache, StructCache, FloorCache, UiFlags, PreviewCache, and resetShared, are in no file), so this file stays out of the build. (setView is in OctantOperation; so is markUpdated, the impostor update of the ambient sound areas: its SceneNode entries with needsUpdate and set(1), per view in view.entities and then in GlobalScene.nodes, are the AmbientSoundArea entries WallObjectImpl.addSound flags hasImpostors exactly when it calls update(1), held per view in WorldView.objectSounds and for npcs in AmbientSoundArea.npcSounds.)
 */
final class OctantOperationStatics {

    static void resetCaches(int i) {
        try {
            AnimatedTexture.loadTopLevelView(-109);
            ModelCache.reset((byte) 126);
            // When i is 8 this passes 8 ^ 0xffffc3a1 = -15447.
            SpriteCache.reset(i
                    ^ 0xffffc3a1);
            FontCache.reset(22683);
            SoundCache.reset((byte) 127);
            AnimationCache.reset();
            ObjectCache.reset((byte) 22);
            NpcCache.reset();
            ItemCache.reset(-3782);
            resetShared((byte) -114);
            VarbitCache.reset(-68);
            CoordinateState.reset(128);
            SequenceState.flushAt(103);
            WidgetCache.reset(false);
            if (i != 8) {
                resetCaches(-120);
            }
            Client.renderer.reset();
            EnumCache.reset((byte) -6);
            ParamCache.reset((byte) 3);
            StructCache.reset(21);
            FloorCache.reset((byte) 115);
            MapCache.regions.clear();
            TextCache.entries.clear();
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "je.O(" + i + ")");
        }
    }

    static void clearIfRequested(byte b) {
        try {
            // Integer division makes the divisor 0 for b from -79 to 1, which throws
            // ArithmeticException and is wrapped below.
            int i = 105 % ((b + 39) / 41);
            if (UiFlags.resetRequested) {
                PreviewCache.image = null;
                UiFlags.resetRequested = false;
                ItemCache.activeEntry = null;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "je.F(" + b + ")");
        }
    }
}
