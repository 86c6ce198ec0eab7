package com.solsalor;

import java.math.BigInteger;
import net.runelite.api.events.NpcDespawned;

/**
 * Static members that stood in {@link FractalRenderer} (a texture operation) and have nothing to do with it: a
 * flag set (markEnabled) and a reset of the NPC update state (resetState; the built npc update ends in
 * RemovedNpcs.despawn). Nothing calls them, and what they use (options, HealthBarSprites, cache, stream,
 * buffer, canvas, Canvas2, npcTable, npcManager, packet, table, ColorTable) is declared in no file, so this
 * file stays out of the build. The clear of the statics (clearStatics) went back to FractalRenderer: its
 * errors.wrap is ErrorReporter.wrap.
 */
final class FractalRendererStatics {

	static void markEnabled(byte code) {
		try {
			// Only code 64 sets the flag. Other codes do nothing.
			if (code == 64)
				options.enabled = true;
		} catch (RuntimeException ex) {
			throw errors.wrap(ex, "gm.C(" + code + ')');
		}
	}

	static void resetState(int code) {
		try {
			HealthBarSprites.cursor = 0;
			cache.size = 0;
			stream.flush((byte) -11);
			buffer.flush(113);
			canvas.clear();
			for (int index = 0; ~index > ~cache.size; index++) {
				int slot = Canvas2.ids[index];
				if (~npcTable.entries[slot].id != ~errors.NONE) {
					if (npcTable.entries[slot].model.check(-1))
						npcManager.removeNpc(npcTable.entries[slot], false);
					NpcDespawned despawned = new NpcDespawned(npcTable.entries[slot]);
					Client.getInstance().getCallbacks().post(despawned);
					npcTable.entries[slot].setAnimation(-1, null);
					npcTable.entries[slot] = null;
				}
			}
			if (code != 8169)
				resetState(96);
			if (packet.size != Network.inBuffer.pos)
				throw new RuntimeException("gnp1 pos:" + Network.inBuffer.pos + " psize:" + packet.size);
			for (int index = 0; index < table.count; index++) {
				if (null == npcTable.entries[ColorTable.order[index]])
					throw new RuntimeException("gnp2 pos:" + index + " size:" + table.count);
			}
		} catch (RuntimeException runtimeex) {
			throw runtimeex;
		}
	}
}
