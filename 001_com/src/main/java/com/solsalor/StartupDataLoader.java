/*
 * Runs on its own thread: loads the startup data only when none is held yet, then marks the
 * client's startup finished.
 */
package com.solsalor;

class StartupDataLoader extends Thread {
    final Client client;

    StartupDataLoader(Client client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (Client.startupData.length() == 0) {
            try {
                Client.loadStartupData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached even when the load threw, since its exception is only printed.
        client.startupFinished = true;
    }
}
