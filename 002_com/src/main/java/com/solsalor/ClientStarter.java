/*
 * Runs on its own thread to set Client.selectedHost: it starts with a random server, records each
 * server's measured latency, reorders the list with Client.sortServers, then takes one of the
 * first entries, calling Client.selectFallbackHost only when the chosen host is empty.
 */
package com.solsalor;

class ClientStarter extends Thread {

    @Override
    public void run() {
        // Needs at least one server, since this pick is outside any try block.
        Client.selectedHost = Client.servers.get(Client.randomInclusive(0, Client.servers.size() - 1)).getHost();

        for (ServerEntry server : Client.servers) {
            try {
                // A failed measurement is printed and that server is skipped.
                server.setLatency
                        (
                                Client.measureLatency
                                (server.getHost(), Client.serverPort)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Client.sortServers(Client.servers);

        try {
            // pick one of the first three entries when there are more than two
            boolean f = Client.servers.size() > 2;
            int rnd = Client.randomInclusive(0, 2);
            Client.selectedHost = Client.servers.get(
                    f ? rnd : 0
            ).getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Client.selectedHost.length() == 0) {
            try {
                Client.selectFallbackHost();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
