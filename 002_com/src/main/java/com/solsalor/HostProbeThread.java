/*
 * Measures each known host's latency on port 54901 in a background thread and stores it on the
 * host's entry, keeping the lowest non-negative one as Client.bestHost. If bestHost is still empty
 * afterwards, Client picks a fallback, and hostProbeDone is then set.
 */
package com.solsalor;

class HostProbeThread extends Thread {
    final Client client;

    HostProbeThread(Client client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Measure every host and remember the one with the lowest non-negative latency
        for (ServerEntry host : Client.hosts) {
            try {
                String string = host.getHost();
                long l = Client.measureLatency(string, 54901);
                host.setLatency(l);
                // Negative latencies are skipped, and a bestLatency of -1 means nothing is kept
                // yet, so the first non-negative latency always replaces it.
                if (l < 0L || client.bestLatency != -1L && l >= client.bestLatency) continue;
                client.bestLatency = l;
                Client.bestHost = string;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        if (Client.bestHost.length() == 0) {
            try {
                Client.selectFallbackHost();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Set last, after bestHost and any fallback are settled.
        client.hostProbeDone = true;
    }
}
