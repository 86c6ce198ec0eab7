/*
 * Stand-in for the client-script engine. The scripts an interface event names (arguments[0] an
 * Integer script id, then its arguments) are cache scripts in an instruction set that no file of
 * the project holds, so this stand-in runs NO cache script: such an event is dropped. An event whose arguments[0] is a Java callback (a JavaScriptCallback, called with the
 * event, or a Runnable) is run, as the listeners the project's code sets on widgets are.
 * ticks is the script clock the game tick advances (ClientGameTick).
 */
package com.solsalor;

import net.runelite.api.widgets.JavaScriptCallback;

public final class ScriptRunner {
    /** The op limit of an event run without one (ToneSynth.runScript passes 500000 too). */
    static final int DEFAULT_MAX_OPS = 500000;
    /** Game ticks counted by the tick loop. */
    public static int ticks = 0;

    private ScriptRunner() {
    }

    public static void execute(ClientScriptEvent event) {
        execute(DEFAULT_MAX_OPS, event);
    }

    /** Runs the event's Java callback; maxOps bounds a cache script, which this stand-in never runs. */
    public static void execute(int maxOps, ClientScriptEvent event) {
        if (event == null || event.arguments == null || event.arguments.length == 0) {
            return;
        }
        Object handler = event.arguments[0];
        if (handler instanceof JavaScriptCallback) {
            ((JavaScriptCallback) handler).run(event);
        } else if (handler instanceof Runnable) {
            ((Runnable) handler).run();
        }
    }
}
