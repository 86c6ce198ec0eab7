/*
 * Applies a server-sent animation to an npc. If the npc already runs that animation, its
 * sequence's replay mode decides whether to restart it (mode 1) or only clear the loop count (mode
 * 2). A different id replaces the current one only when the new id is -1, the npc has none, or the
 * new sequence's forcedPriority is at least the current one's. A replacement resets the animation
 * counters, plays the first frame's sounds if the new id is not -1, and posts an AnimationChanged
 * event to the client's callbacks.
 */
package com.solsalor;

import net.runelite.api.events.AnimationChanged;

/**
 * The animation block of the npc update (ViewTransform.updateNpcs): an npc starts, restarts or
 * keeps its animation, looked up for the npc's own sequence revision. The method stood unchanged in
 * NodeHashTable (NodeHashTableStatics.updateNpc); stateCode is the static it writes when the marker
 * is not 39, which nothing reads.
 */
final class NpcTransformer {

    static int stateCode;

    private NpcTransformer() {
    }

    static void transform(int delay, int animationId, int marker, Npc npc, WorldView worldView) {
        try {
            if (npc.animation == animationId && -1 != animationId) {
                SequenceDefinition definition = SequenceDefinition.get(animationId, npc.getRevision());
                int restartMode = definition.replayMode;
                if (restartMode == 1) {
                    npc.animationState = 1;
                    npc.animationFrame = 0;
                    npc.animationFrameCycle = 0;
                    npc.animationLoopCount = 0;
                    npc.animationDelay = delay;
                    AnimationSounds.playFrame(npc.y, definition, 183921384, npc.x, false, npc.animationFrame, worldView);
                }
                // ~restartMode equals -(restartMode + 1), so this tests restartMode == 2; that
                // mode keeps the running frame and only starts the loop count again.
                if (-3 == ~restartMode) {
                    npc.animationLoopCount = 0;
                }
            } else if (~animationId == 0 || -1 == npc.animation
                    || SequenceDefinition.get(animationId, npc.getRevision()).forcedPriority
                    >= SequenceDefinition.get(npc.animation, npc.getRevision()).forcedPriority) {
                // Reached with animationId -1 as well, which stops the animation; pathLength is
                // copied so the new sequence starts from the npc's current path length.
                npc.animationFrameCycle = 0;
                npc.animation = animationId;
                npc.animationState = 1;
                npc.animationLoopCount = 0;
                npc.animationDelay = delay;
                npc.animationPathLength = npc.pathLength;
                npc.animationFrame = 0;
                if (npc.animation != -1) {
                    // With the usual marker of 39 the third argument is 39 + 183921345 =
                    // 183921384, the same value the restart branch passes.
                    AnimationSounds.playFrame(npc.y, SequenceDefinition.get(npc.animation, npc.getRevision()), marker + 183921345, npc.x, false, npc.animationFrame, worldView);
                }
                // Posted for every replacement, including a stop to -1, but not for a restart of
                // the same animation.
                final AnimationChanged animationChanged = new AnimationChanged();
                animationChanged.setActor(npc);
                Client.getInstance().getCallbacks().post(animationChanged);
            }
            if (marker != 39) {
                stateCode = 41;
            }
        } catch (final RuntimeException e) {
            throw ErrorReporter.wrap(e, "sc.J(" + delay + "," + animationId + "," + marker + "," + ((null != npc) ? "{...}" : "null") + ")");
        }
    }
}
