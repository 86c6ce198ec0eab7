package com.solsalor;

import java.applet.Applet;
import java.io.DataInputStream;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens sockets and URL streams off the caller's thread, one request after another. Each call
 * returns its QueueNode at once: flags stays 0 while the request is pending, becomes 1 with the
 * opened object in result, or 2 when opening failed.
 */
final class SignLink {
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
}
