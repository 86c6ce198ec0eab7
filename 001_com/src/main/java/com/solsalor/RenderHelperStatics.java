package com.solsalor;


/**
 * Static members that stood in {@link RenderHelper}: a frame offset (getOffset), a scrollbar input handler
 * (adjustWidget; GameCanvas.adjustWidget is the one the widget code calls). Nothing calls them, and what they
 * use (Settings.enabled, Layout, MouseState) is declared in no file, so this file stays out of the build. (Its
 * npc pass, renderNpcs, is in RenderHelper: the tick's NpcUpdates.process.)
 */
final class RenderHelperStatics {

	static int getOffset() {
		return Settings.enabled ? 0 : Client.frameX;
	}

	/**
	 * Handles scrollbar arrow clicks, thumb dragging and mouse wheel scrolling for a widget.
	 */
	static void adjustWidget(int mouseX, int mouseY, Widget2 widget, byte mode, int min, int max, int spaceAvailable,
							 int contentHeight) {
		try {
			// A drag still active from the previous call widens the thumb hit range by 32 on each
			// side.
			if (!Client.dragging) {
				Layout.gap = 0;
			} else {
				Layout.gap = 32;
			}
			// Cleared each call; only a thumb hit below sets it again.
			Client.dragging = false;

			if (MouseState.hoverId != 0) {
				if (max <= min && max + 16 > min && mouseX >= spaceAvailable && mouseX < spaceAvailable + 16) {
					widget.dragOffset -= 4;
					Client.redraw(widget);
				} else if (min >= max && min < max + 16 && mouseX >= mouseY + spaceAvailable - 16 && mouseX < mouseY + spaceAvailable) {
					widget.dragOffset += 4;
					Client.redraw(widget);
				} else if (min >= max - Layout.gap && min < max + 16 + Layout.gap && mouseX >= spaceAvailable + 16
						&& mouseX < spaceAvailable - 16 + mouseY) {
					// Thumb length excludes both 16-pixel arrows, e.g. 200*(200-32)/800 = 42,
					// never below 8.
					int scrollbarHeight = mouseY * (mouseY - 32) / contentHeight;
					if (scrollbarHeight < 8) {
						scrollbarHeight = 8;
					}
					widget.dragOffset = (contentHeight - mouseY) * (mouseX - (spaceAvailable + 16) - scrollbarHeight / 2) / (mouseY - 32 - scrollbarHeight);
					Client.redraw(widget);
					Client.dragging = true;
				}
			}
			if (ObjectCache.counter != 0 && min >= max - widget.anchorX && mouseX >= spaceAvailable && min < max + 16
					&& mouseY + spaceAvailable >= mouseX) {
				// Each wheel step moves the offset by 45.
				widget.dragOffset += ObjectCache.counter * 45;
				Client.redraw(widget);
			}
		} catch (RuntimeException rte) {
			throw ErrorReporter.wrap(rte, "tc.A(" + mouseX + "," + mouseY + "," + (widget != null ? "{...}" : "null") + "," + mode + "," + min + "," + max + ","
					+ spaceAvailable + "," + contentHeight + ")");
		}
	}
}
