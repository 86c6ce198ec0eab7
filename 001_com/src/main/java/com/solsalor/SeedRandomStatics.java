package com.solsalor;

/**
 * A static member that stood in {@link SeedRandom} but has nothing to do with it: an npc
 * animation check. Nothing calls it. The pose it compares with the idle one was named
 * currentAnimation; it is the npc's movementAnimation, which Npc and MovementUpdater compare with
 * idleAnimation the same way.
 */
final class SeedRandomStatics {

    static int resolveNpcIndex(Npc npc, int guard) {
        try {
            // Any guard other than -1 returns 103 without reading the npc.
            if (guard != -1) {
                return 103;
            }

            NpcDefinition definition = npc.definition;
            if (null != definition.transformIds) {
                definition = definition.resolveTransform((byte) -108);
                if (definition == null) {
                    return -1;
                }
            }

            if (npc.movementAnimation == npc.idleAnimation) {
                return -1;
            } else {
                return -1;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "ij.B(" + (npc != null ? "{...}" : "null") + ',' + guard + ')');
        }
    }
}
