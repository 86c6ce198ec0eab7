package com.solsalor;

import java.applet.Applet;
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

    /** The folder that holds the client's files (settings, screenshots), made when missing. */
    static String getCacheDir() {
        File folder = new File(System.getProperty("user.home"), ".solsalor");
        folder.mkdirs();
        return folder.getPath();
    }
}
