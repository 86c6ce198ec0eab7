package com.solsalor;

import java.awt.EventQueue;
import java.awt.Toolkit;

/**
 * The engine shell: one thread that runs the client's logic cycles at a steady 50 a second and
 * draws a frame after them, until the shell is shut down.
 */
public abstract class GameShell implements Runnable {

    /** The shell that runs (the client). */
    static GameShell instance;

    /** Logic cycles run since the start; each cycle advances it once. */
    public static int cycle;

    /** Opens the sockets and streams the client asks for. */
    static CacheManager signLink = new CacheManager();

    /** 0 until the shell is started, 1 while it runs, 2 once it has stopped. */
    static int state;

    /** The shell's thread; the renderer switch lowers its priority in the low-detail mode. */
    static Thread thread;

    /** Milliseconds of one logic cycle. */
    static final int CYCLE_MILLIS = 20;

    /** The AWT event queue, drained before the shell posts its own events. */
    EventQueue systemEventQueue;

    private final Limiter limiter = new FrameLimiter();

    volatile boolean running;

    /** The shell made is the one that runs: the start's first resize pass asks for it before the thread starts. */
    GameShell() {
        instance = this;
    }

    /** Starts the shell's thread. */
    final void startShell() {
        instance = this;
        try {
            systemEventQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        } catch (Exception e) {
            systemEventQueue = null;
        }
        running = true;
        state = 1;
        thread = new Thread(this, "Client");
        thread.start();
    }

    @Override
    public void run() {
        try {
            setUp();
            limiter.reset(0);
            while (running) {
                int cycles = limiter.tick(-1, 1, CYCLE_MILLIS);
                // In HD the GL context is the loop's while it runs, and free while it waits (GlRenderer.makeCurrent).
                GlRenderer.makeCurrent();
                for (int i = 0; i < cycles && running; i++) {
                    processCycle();
                }
                processFrame();
                GlRenderer.release();
            }
        } catch (Exception e) {
            // A wrapped failure keeps its cause and the trace tags of the calls it went through in its own fields.
            if (e instanceof WrappedException) {
                System.err.println("error in " + ((WrappedException) e).message);
                ((WrappedException) e).cause.printStackTrace();
            } else {
                e.printStackTrace();
            }
        } finally {
            state = 2;
            cleanUp();
        }
    }

    /** Stops the running shell's loop after the cycle in progress. */
    static void shutdown() {
        if (instance != null) {
            instance.running = false;
        }
    }

    /** Draws a frame of the running shell at once, out of the loop's turn. */
    static void flush() {
        if (instance != null) {
            instance.processFrame();
        }
    }

    /** Starts the shell's cycle timer again from now: the time a long step took is not caught up (RenderSync). */
    static void resetTiming() {
        if (instance != null) {
            instance.limiter.reset(0);
        }
    }

    /** Runs once on the shell's thread before the first cycle. */
    abstract void setUp();

    /** One logic cycle; it advances {@link #cycle}. */
    abstract void processCycle();

    /** Draws one frame. */
    abstract void processFrame();

    /** Runs once on the shell's thread after the last cycle. */
    void cleanUp() {
    }
}
