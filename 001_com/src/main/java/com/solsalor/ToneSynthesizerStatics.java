package com.solsalor;

import java.awt.Component;

/**
 * A static member that stood in {@link ToneSynthesizer}: a slot unlink (resetSlot). Nothing calls it, and
 * what it uses (Engine.slots) is declared in no file, so this file stays out of the build. (The per-tick
 * countdown of the overhead text, decrementHits, is in ToneSynthesizer.)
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

}
