/*
 * Holds two static routines. processConfig passes a config change and a cursor to UiContext.ui,
 * and for cursors in group 703 it saves or swaps in a remembered component under the Client flags.
 * updateWidgetAnimation sets a widget's scroll or model pose from its opcode. Both rethrow runtime
 * failures wrapped by ErrorReporter, with their arguments in the message.
 */
package com.solsalor;

import java.util.Arrays;
import net.runelite.api.widgets.ComponentID;

/*
 * Static members that stood in {@link WidgetUtil}: nothing calls them, and what
 * they use is declared in no file (ConfigState.queueCounter, UiContext.ui; Player.ownerId/ownerName/
 * ownerRank), so this file stays out of the build until they are.
 */
final class WidgetUtilStatics {

	static void processConfig(int configId, boolean nowait, int cursor) {
		if (ComponentID.TO_GROUP(cursor) == 1332) {
			System.out.println("Config: " + configId + " " + Arrays.toString(Thread.currentThread().getStackTrace()));
		}

		try {
			// A saved component replaces the cursor only when the cursor's upper 16 bits are 703
			// and all four Client flags allow it.
			if (cursor >> 16 == 703)
				if (Client.savedComponent >= 0 && Client.restoreComponent && Client.rememberComponent
						&& Client.restoreArmed) {
					cursor = Client.savedComponent;
				}

			ConfigState.queueCounter++;

			UiContext.ui.setOpacity(240);

			UiContext.ui.setCursor(cursor);
			UiContext.ui.refreshCache(configId);

			// A group-703 cursor is remembered unless a restore is under way. The restore flag is
			// cleared after one use, so the next call saves again.
			if (Client.rememberComponent && cursor >> 16 == 703 && !Client.restoreComponent) {
				Client.savedComponent = cursor;
			} else if (Client.restoreComponent) {
				Client.restoreComponent = false;
			}

			// Each group-703 call disarms the restore, so a saved component is swapped in at most
			// once until restoreArmed is set again.
			if (cursor >> 16 == 703)
				Client.restoreArmed = false;

		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"aa.E(" + configId + "," + nowait + "," + cursor + ")");
		}
	}

	static void updateWidgetAnimation(byte check, Widget2 widget) {
		try {
			// Any check value other than -128 first refreshes the widgets.
			if (check != -128) {
				WidgetUtil.refreshWidgets(null, true, 21);
			}
			int opcode = widget.opcode;

			if (324 == opcode) {
				// A scrollLast of -1 means nothing is stored yet, so the first call records this
				// widget's targetY and scrollY and later calls reuse them.
				if (-1 == WidgetUtil.scrollLast) {
					WidgetUtil.scrollTarget = widget.targetY;
					WidgetUtil.scrollLast = widget.scrollY;
				}

				if (Client.getInstance().smoothScroll) {
					widget.scrollY = WidgetUtil.scrollLast;
				} else {
					widget.scrollY = WidgetUtil.scrollTarget;
				}
			} else if (-326 == ~opcode) {
				if (-1 == WidgetUtil.scrollLast) {
					WidgetUtil.scrollTarget = widget.targetY;
					WidgetUtil.scrollLast = widget.scrollY;
				}

				if (!Client.getInstance().smoothScroll) {
					widget.scrollY = WidgetUtil.scrollLast;
				} else {
					widget.scrollY = WidgetUtil.scrollTarget;
				}
			} else if (327 == opcode) {
				widget.offsetX = 150;
				// 256·sin(cycle/40) swings between -256 and 256, and masking with 2047 wraps
				// negatives into 0..2047, so -1 becomes 2047.
				widget.angle = (int) (256.0 * Math.sin(GameShell.cycle / 40.0)) & 2047;
				widget.animFrame = 5;
				widget.animId = -1;
			} else if (opcode == 328) {
				// Without a username, only animId is set to 0 and the widget's other fields stay
				// as they were.
				if (null == Client.localPlayer.username) {
					widget.animId = 0;
				} else {
					widget.offsetX = 150;

					if (ComponentID.TO_GROUP(widget.uid) == 1) {
						// Group 1 turns by 4 each cycle, which is one full 2048 turn every 512
						// cycles.
						widget.angle = GameShell.cycle * 4 % 2048;
					} else {
						widget.angle = 2047 & (int) (256.0 * Math.sin(GameShell.cycle / 40.0));
					}

					widget.animFrame = 5;
					// The encoded name, cut to an int, is shifted left 11 and 2047 is added, so
					// the low 11 bits are all set.
					widget.animId = 2047 + ((int) NameEncoder.stringToLong(Client.localPlayer.username) << 11);
					widget.ownerId = Client.localPlayer.ownerId;
					widget.flags = 0;
					widget.ownerName = Client.localPlayer.ownerName;
					widget.ownerRank = Client.localPlayer.ownerRank;
				}
			} else if (opcode == 329) {
				if (null == Client.localPlayer.username) {
					widget.animId = 0;
				} else {
					widget.offsetX = 150;
					widget.angle = 2047 & (int) (256.0 * Math.sin(GameShell.cycle / 40.0));
					widget.animFrame = 5;
					widget.animId = 2047 + ((int) NameEncoder.stringToLong(Client.localPlayer.username) << 11);
					widget.ownerId = Client.localPlayer.ownerId;
					widget.flags = 0;
					widget.ownerName = Client.localPlayer.ownerName;
					widget.ownerRank = Client.localPlayer.ownerRank;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e,
					"aa.H(" + check + "," + (widget != null ? "{...}" : "null") + ")");
		}
	}

}
