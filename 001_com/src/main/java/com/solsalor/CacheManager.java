package com.solsalor;

import java.applet.Applet;
import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.io.DataInputStream;
import java.io.File;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sign link: the instance that the engine shell hands around (GameShell.signLink, the
 * cacheManager parameters) opens sockets and URL streams off the caller's thread, one request
 * after another. Each call returns its QueueNode at once: flags stays 0 while the request is
 * pending, becomes 1 with the opened object in result, or 2 when opening failed.
 */
final class CacheManager {
    static String javaVendor = System.getProperty("java.vendor", "");
    static String javaVersion = System.getProperty("java.version", "");

    Applet applet;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SignLink");
        thread.setDaemon(true);
        return thread;
    });

    QueueNode openSocket(String host, int port) {
        QueueNode node = new QueueNode();
        node.type = 1;
        node.key = host;
        worker.execute(() -> {
            try {
                node.result = new Socket(host, port);
                node.flags = 1;
            } catch (Exception e) {
                node.flags = 2;
            }
        });
        return node;
    }

    QueueNode open(boolean unused, URL url) {
        QueueNode node = new QueueNode();
        node.type = 4;
        node.key = url;
        worker.execute(() -> {
            try {
                node.result = new DataInputStream(url.openStream());
                node.flags = 1;
            } catch (Exception e) {
                node.flags = 2;
            }
        });
        return node;
    }

    /** Opens the client's file of that name in its folder (the preferences: "runescape") to read. */
    QueueNode loadCache(String name) {
        QueueNode node = new QueueNode();
        node.type = 3;
        node.key = name;
        worker.execute(() -> {
            try {
                node.result = new RandomAccessSource(new File(getCacheDir(), name), "r");
                node.flags = 1;
            } catch (Exception e) {
                node.flags = 2;
            }
        });
        return node;
    }

    /** Whether the screen can take a full-screen window (and so list its display modes). */
    boolean hasCacheStore() {
        try {
            return !GraphicsEnvironment.isHeadless()
                    && GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().isFullScreenSupported();
        } catch (Exception e) {
            return false;
        }
    }

    /** Lists the screen's display modes: four ints a mode (width, height, bit depth, refresh rate). */
    QueueNode requestCacheRead() {
        QueueNode node = new QueueNode();
        node.type = 6;
        worker.execute(() -> {
            try {
                DisplayMode[] modes = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayModes();
                int[] data = new int[modes.length << 2];
                for (int i = 0; i < modes.length; i++) {
                    data[i << 2] = modes[i].getWidth();
                    data[(i << 2) + 1] = modes[i].getHeight();
                    data[(i << 2) + 2] = modes[i].getBitDepth();
                    data[(i << 2) + 3] = modes[i].getRefreshRate();
                }
                node.result = data;
                node.flags = 1;
            } catch (Exception e) {
                node.flags = 2;
            }
        });
        return node;
    }

    /** Takes the frame out of full screen (the screen's own display mode comes back). */
    QueueNode request(Frame frame) {
        QueueNode node = new QueueNode();
        node.type = 7;
        node.key = frame;
        worker.execute(() -> {
            try {
                GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
                if (device.getFullScreenWindow() == frame) {
                    device.setFullScreenWindow(null);
                }
                node.flags = 1;
            } catch (Exception e) {
                node.flags = 2;
            }
        });
        return node;
    }

    /**
     * Loads the OpenGL library for the given class's loader: flags 1 when the GL renderer can be
     * used, 2 when its natives cannot be loaded.
     */
    QueueNode awaitNode(Class<?> owner) {
        QueueNode node = new QueueNode();
        node.type = 8;
        node.key = owner;
        worker.execute(() -> {
            try {
                com.jogamp.opengl.GLProfile.initSingleton();
                node.flags = 1;
            } catch (Throwable e) {
                node.flags = 2;
            }
        });
        return node;
    }

    /** The folder that holds the client's files (settings, screenshots), made when missing. */
    static String getCacheDir() {
        File folder = new File(System.getProperty("user.home"), ".solsalor");
        folder.mkdirs();
        return folder.getPath();
    }

    /** Runs runnable on a daemon thread of its own at priority (1 to 10): the audio output's feeder. */
    void register(Runnable runnable, int priority) {
        Thread thread = new Thread(runnable, "Audio");
        thread.setDaemon(true);
        thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
        thread.start();
    }

    /**
     * The native audio backend FallbackBuffer plays through. This machine has none, so FallbackBuffer
     * fails to open and BufferManager keeps the bare OutputBuffer, which plays nothing.
     */
    ComponentRenderer getRenderer(byte guard) {
        return null;
    }
}
