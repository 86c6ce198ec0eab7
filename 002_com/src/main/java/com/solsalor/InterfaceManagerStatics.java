package com.solsalor;

/**
 * Static members that stood in {@link InterfaceManager}: nothing calls them, and their bodies use names
 * declared in no file (OpcodeHistory, SessionFlags, IdleTracker, InputRecorder, FrameCounter, SelectionState,
 * AbstractSprite.activeCount, ActorCache, RedrawFlags, PlatformComponent, DefaultPlatformComponent), so this
 * file stays out of the build until they are.
 */
final class InterfaceManagerStatics {

    /**
     * Puts packet buffers, counters and selection back to their start values, marks every cached
     * actor stale with updateCycle -1 and flags the first 100 redraw slots; RedrawFlags.flags must
     * hold at least 100 entries.
     */
    static void resetGameState(boolean enabled)
    {
        try
        {
            Network.inBuffer.pos = 0;
            OpcodeHistory.lastOpcode = -1;
            SessionFlags.enabled = enabled;
            IdleTracker.ticks = 0;
            InputRecorder.position = 0;
            Client.menuState = 0;
            StringNode.busyState = -1;
            FrameCounter.frames = 0;
            SessionFlags.counter = 0;
            SelectionState.selectedIndex = -1;
            Network.outBuffer.pos = 0;
            AbstractSprite.activeCount = 0;
            SceneRenderer.opcode = -1;
            for (int i = 0; Client.actors.length > i; i++)
            {
                if (null != Client.actors[i])
                {
                    Client.actors[i].updateCycle = -1;
                }
            }
            // ~i > ~length is the same test as i < length, because ~x is -x - 1 and flips the
            // order; with length 3, at i = 3 the test -4 > -4 is false and the loop stops.
            for (int i = 0; ~i > ~ActorCache.entries.length; i++)
            {
                if (ActorCache.entries[i] != null)
                {
                    ActorCache.entries[i].updateCycle = -1;
                }
            }
            RenderState.reset((byte) 80);
            LoadingState.stage = 1;
            Client.setGameState(0x1e);
            for (int i = 0; i < 100; i++)
            {
                RedrawFlags.flags[i] = true;
            }
            return;
        } catch (RuntimeException e)
        {
            throw ErrorReporter.wrap(e, "dh.F(" + enabled + ")");
        }
    }

    /**
     * Any Throwable, errors included, turns into null, so callers must handle a missing component.
     */
    static PlatformComponent createPlatformComponent(int i)
    {
        try
        {
            return new DefaultPlatformComponent();
        } catch (Throwable e)
        {
            return null;
        }
    }
}
