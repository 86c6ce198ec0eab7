package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ProxyProberTest {
    @AfterEach
    void clearPreference() {
        ProxyProber.preferredProxy = "";
    }

    @Test
    void picksTheReachableHostAndRecordsBothLatencies() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Client.proxyPort = server.getLocalPort();
            ServerEntry unreachable = new ServerEntry("no-such-host.invalid");
            ServerEntry reachable = new ServerEntry("localhost");

            assertSame(reachable, ProxyProber.choose(List.of(unreachable, reachable)));
            assertTrue(reachable.getLatency() >= 0 && reachable.getLatency() < 1500);
            assertEquals(2305843009213693951L, unreachable.getLatency());
        }
    }

    @Test
    void thePreferredHostWinsWhenItScoresCloseToTheBest() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Client.proxyPort = server.getLocalPort();
            ServerEntry first = new ServerEntry("localhost");
            ServerEntry preferred = new ServerEntry("127.0.0.1");
            ProxyProber.preferredProxy = "127.0.0.1";

            assertSame(preferred, ProxyProber.choose(List.of(first, preferred)));
        }
    }
}
