/*
 * Picks a random server host as the initial address, then measures each entry's latency, sorts the
 * list and switches to its first host. It falls back to resolveFallbackServer when the chosen host
 * string is empty.
 */
package com.solsalor;

class ClientStarter extends Thread {
   @Override
   public void run() {
      // Setting a random host first leaves an address in place if the later lookup fails.
      Client.serverAddress = Client.servers.get(Client.randomInt
               (
                  0,
                  Client.servers.size()
                     - 1
               )
            )
            .getHost();

      // Measure every entry, sort the list, then take the first one.
      for (ServerEntry entry : Client.servers) {
         // A failed measurement is printed and skipped, so the remaining hosts are still measured.
         try {
            entry.setLatency(
               Client.measureLatency(
                  entry.getHost(), Client.port
               )
            );
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      Client.sortServers(
         Client.servers
      );

      try {
         Client.serverAddress = Client.servers.get(0).getHost();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The fallback runs only for an empty host string.
      if (Client.serverAddress.length() == 0) {
         try {
            Client.resolveFallbackServer();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
