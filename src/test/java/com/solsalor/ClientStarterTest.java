/*
 * Tests the start-up server pick. The pick reads the solsalor.servers and solsalor.host system
 * properties, measures each listed host at Client.serverPort, sorts them, and stores the chosen
 * host in Client.selectedHost. All of this state is static, so a test's settings and results would
 * carry into the next one unless cleared.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The server pick at start-up (Client.setUp: StartupDataLoader, then ClientStarter). */
class ClientStarterTest {
    @AfterEach
    void clearPick() {
        // Every property and static list the pick writes is reset, so the next setUp starts with
        // no servers, hosts or earlier choice.
        System.clearProperty("solsalor.servers");
        System.clearProperty("solsalor.host");
        Client.servers.clear();
        Client.hosts.clear();
        Client.startupData = "";
        Client.selectedHost = "";
        Client.bestHost = "";
    }

    @Test
    void theStartMeasuresTheServersOfTheSettingAndPicksTheOneThatAnswers() throws Exception {
        try (ServerSocket second = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.2"))) {
            Client.serverPort = second.getLocalPort();
            System.setProperty("solsalor.servers", "127.0.0.1, 127.0.0.2");

            new Client().setUp();

            assertEquals("127.0.0.2", Client.selectedHost);
            assertEquals("127.0.0.2", Client.servers.get(0).getHost());
            assertTrue(Client.servers.get(0).getLatency() >= 0);
            assertEquals(-1L, Client.servers.get(1).getLatency());
        }
    }

    @Test
    void sortPutsTheQuickestFirstAndTheUnreachableLast() {
        List<ServerEntry> list = new ArrayList<>();
        // Traced: the measured hosts come first in rising latency (host2 at 10, host4 at 20, host1
        // at 30), then the two -1 entries follow in their list order, host0 before host3.
        long[] latencies = {-1L, 30L, 10L, -1L, 20L};
        for (int i = 0; i < latencies.length; i++) {
            list.add(new ServerEntry("host" + i));
            list.get(i).setLatency(latencies[i]);
        }

        Client.sortServers(list);

        List<String> order = new ArrayList<>();
        list.forEach(entry -> order.add(entry.getHost()));
        assertEquals(List.of("host2", "host4", "host1", "host0", "host3"), order);
    }

    @Test
    void anEmptyServerSettingFallsBackToTheHostSetting() throws Exception {
        // A port opened and closed at once has no listener left, so no host answers.
        try (ServerSocket closed = new ServerSocket(0)) {
            Client.serverPort = closed.getLocalPort();
        }
        // With an empty server list the pick takes solsalor.host, even though nothing answers
        // there.
        System.setProperty("solsalor.servers", "");
        System.setProperty("solsalor.host", "127.0.0.3");

        new Client().setUp();

        assertEquals("127.0.0.3", Client.selectedHost);
    }
}
