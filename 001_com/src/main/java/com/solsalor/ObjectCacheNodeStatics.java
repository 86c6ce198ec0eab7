package com.solsalor;

/**
 * Static methods that stood in {@link ObjectCacheNode}: nothing calls them,
 * and their bodies use names that exist in no file (SceneTiles.pendingNode, NpcNode, client.npcNodes,
 * renderQueue.linkPool, NodeRegistry.pending). Out of the build; ObjectCacheNode keeps
 * addDecorativeObject, which the loc placer SceneRasterizer.rasterize calls.
 */
final class ObjectCacheNodeStatics {

	public static void clearPending(int dummy) {
		try {
			if (dummy != -11346) {
				ObjectCacheNode.counter = -69;
			}
			Client.topLevelWorldView.scene.pendingNode = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "hc.A(" + dummy + ")");
		}
	}

	static void removeNpc(Npc npc, boolean dummy) {
		try {
			if (!dummy) {
				for (NpcNode node = (NpcNode) client.npcNodes.first(); node != null; node = (NpcNode) client.npcNodes.next()) {
					if (npc == node.npc) {
						// The link goes back to the pool before unlinking, so it is not dropped
						// with the node. Only the first matching node is removed.
						if (node.link != null) {
							renderQueue.linkPool.add(node.link);
							node.link = null;
						}
						node.unlink();
						break;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "hc.D(" + (npc != null ? "{...}" : "null") + "," + dummy + ")");
		}
	}

	static void restore(Node2 node, int dummy) {
		try {
			if (dummy != -1) {
				restore(null, -1);
			}
			NodeRegistry.pending = node;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "hc.C(" + (node != null ? "{...}" : "null") + "," + dummy + ")");
		}
	}
}
