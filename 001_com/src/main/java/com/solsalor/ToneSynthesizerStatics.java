package com.solsalor;

import java.awt.Component;

/**
 * Static members that stood in {@link ToneSynthesizer}: a slot unlink (resetSlot) and a per-tick countdown of
 * an actor timer that clears the actor's target at zero (decrementHits). Nothing calls them, and what they use
 * (Engine.slots; a timer and target field on Player and Npc) is declared in no file, so this file stays out of
 * the build.
 */
final class ToneSynthesizerStatics {

	static void resetSlot(int slot, int flag) {
		try {
			if (flag != 0) {
				resetSlot(38, 29);
			}
			Engine.slots.unlink(slot);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bi.U(" + slot + "," + flag + ")");
		}
	}

	static void decrementHits(byte dummy, WorldView view) {
		try {
			int index;
			for (index = -1; view.playerCount > index; ++index) {
				int slot;
				// Index -1 stands for slot 2047, so that slot is visited before the listed
				// players.
				if (~index != 0) {
					slot = view.playerIndices[index];
				} else {
					slot = 2047;
				}

				Player player = (Player) view.players.get(slot);
				if (player != null && 0 < player.timer) {
					player.timer--;
					// The target is cleared only when the timer reaches exactly zero.
					if (-1 == ~player.timer) {
						player.target = null;
					}
				}
			}

			for (index = 0; ~view.npcCount < ~index; ++index) {
				int slot = view.npcIndices[index];
				Npc npc = (Npc) view.npcs.get(slot);
				if (null != npc && -1 > ~npc.timer) {
					npc.timer--;
					if (-1 == ~npc.timer) {
						npc.target = null;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bi.B(" + dummy + ")");
		}
	}
}
