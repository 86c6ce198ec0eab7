/*
 * Drains DiskRequest nodes from Client.node: type 0 writes data to its store then unlinks, type 1
 * reads data and queues the node on Client.diskResponses. An empty poll sleeps 100 ms and spends
 * one Client.diskIdleTicks; at 1 or less it zeroes the count, notifies Client.queue waiters and
 * exits.
 */
package com.solsalor;

/**
 * Processes queued disk read/write requests, stopping once it has been idle long enough.
 */
final class QueueWorker implements Runnable {

	@Override
	public void run() {
		try {
			while (true) {
				DiskRequest node;
				synchronized (Client.node) {
					node = (DiskRequest) Client.node.pop();
				}
				if (node == null) {
					SceneSupport.sleep(100L);
					synchronized (Client.queue) {
						if (Client.diskIdleTicks <= 1) {
							Client.diskIdleTicks = 0;
							Client.queue.notifyAll();
							return;
						}
						Client.diskIdleTicks--;
					}
				} else {
					if (node.type == 0) {
						node.store.write((int) node.hash, node.data.length, node.data);
						synchronized (Client.node) {
							node.unlink();
						}
					} else if (node.type == 1) {
						node.data = node.store.read((int) node.hash);
						synchronized (Client.node) {
							Client.diskResponses.add(node);
						}
					}
					synchronized (Client.queue) {
						if (Client.diskIdleTicks <= 1) {
							Client.diskIdleTicks = 0;
							Client.queue.notifyAll();
							return;
						}
						// 600 empty polls of 100 ms each give roughly a minute of idleness before
						// the loop exits.
						Client.diskIdleTicks = 600;
					}
				}
			}
		} catch (Exception exception) {
			return;
		}
	}
}
