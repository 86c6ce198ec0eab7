/*
 * Runs a worker thread that drains Client.requestQueue, writing or reading each request's bytes
 * through its stream and handing reads to Client.responseQueue. Queue access synchronizes on
 * requestQueue; Client.workerIdleCycles, guarded by workerLock, decides when the thread returns.
 * Every exit sets that counter to 0 and calls notifyAll, so waiters can tell the worker stopped.
 */
package com.solsalor;

final class PacketPump implements Runnable {
    @Override
    public void run() {
        try {
            while (true) {

                DiskRequest packet;
                synchronized (Client.requestQueue) {
                    packet = (DiskRequest) ((HashNodeDeque) Client.requestQueue).takeNext();
                }

                if (packet == null) {
                    // request queue is empty - sleep a little while
                    GroundItemRenderer.pause(100L);

                    // Each empty pass sleeps 100 ms and decrements the counter; starting from 600,
                    // about 600 passes, roughly a minute, go by before the thread returns.
                    synchronized (Client.workerLock) {
                        if (Client.workerIdleCycles <= 1) {
                            // stop the thread
                            Client.workerIdleCycles = 0;
                            Client.workerLock.notifyAll();
                            return;
                        }

                        Client.workerIdleCycles--;
                    }
                } else {
                    // Type 0 writes data under the key hash, then unlinks it; type 1 reads into
                    // data and enqueues it on responseQueue; other types only count as activity.
                    if (packet.type == 0) {
                        // write single

                        packet.stream.writeBytes((int) packet.hash, packet.data.length, packet.data);

                        // remove from queue
                        synchronized (Client.requestQueue) {
                            packet.unlink();
                        }
                    } else if (packet.type == 1) {
                        // read single

                        packet.data = packet.stream.readBytes((int) packet.hash);

                        // move to response queue
                        synchronized (Client.requestQueue) {
                            ((HashNodeDeque) Client.responseQueue).enqueue(packet);
                        }
                    }

                    synchronized (Client.workerLock) {
                        if (Client.workerIdleCycles <= 1) {
                            // stop thread
                            Client.workerIdleCycles = 0;
                            Client.workerLock.notifyAll();
                            return;
                        }

                        // Any handled request resets the idle allowance to 600.
                        Client.workerIdleCycles = 600;
                    }
                }
            }
        } catch (Exception exception) {
            synchronized (Client.workerLock) {
                // mark the worker as stopped so it can be started again
                Client.workerIdleCycles = 0;
                Client.workerLock.notifyAll();
            }
        }
    }

}
