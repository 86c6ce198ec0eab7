package com.solsalor;

/**
 * Static methods that stood in {@link LocDefinition}, moved here unchanged: nothing calls them,
 * and their bodies use names that exist in no file (Raster, Renderer.drawLine, TextStyle,
 * TextLayout, DirtyRegions, Player.textBounds, MenuManager.activeMenu, SceneState, NetState,
 * TickCounter, IdleState, MouseState, TargetState). Out of the build.
 */
final class LocDefinitionStatics {
	/**
	 * Fills a circle row by row using the midpoint algorithm.
	 */
	static void drawLabel(int centerX, byte check, int radius, int color, int centerY) {
		try {
			int guard = -44 / ((24 - check) / 59);
			int dy = 0;
			// Rows centerY - radius through centerY + radius must exist in Raster.buffer, because
			// no clipping is done.
			Renderer.drawLine(Raster.buffer[centerY], -radius + centerX, centerX + radius, color);
			int error = -radius;
			int dx = radius;
			int step = -1;

			// ~dy > ~dx means dy < dx. For radius 2, rows 0 and ±1 span ±2, and rows ±2 span ±1.
			while (~dy > ~dx) {
				dy++;
				step += 2;
				// step runs through the odd numbers, so error equals dy² - radius, less the
				// corrections made when dx shrinks.
				error += step;
				if (error >= 0) {
					--dx;
					error -= dx << 1;
					int[] lower = Raster.buffer[centerY + dx];
					int[] upper = Raster.buffer[centerY - dx];
					int right = centerX + dy;
					int left = -dy + centerX;
					Renderer.drawLine(lower, left, right, color);
					Renderer.drawLine(upper, left, right, color);
				}

				int right = dx + centerX;
				int left = -dx + centerX;
				int[] lower = Raster.buffer[centerY + dy];
				int[] upper = Raster.buffer[-dy + centerY];
				Renderer.drawLine(lower, left, right, color);
				Renderer.drawLine(upper, left, right, color);
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "dm.I(" + centerX + "," + check + "," + radius + "," + color + "," + centerY + ")");
		}
	}

	static void drawName(Widget2 widget, int index, int y, int x) {
		try {
			// Drawing happens only when there are at least 2 menu entries, activeMenu is not 0, or
			// the buffer is dirty.
			if (2 <= MenuManager.menuCount || ~MenuManager.activeMenu != -1 || AbstractRenderer.bufferDirty) {
				if (Client.hoverTextEnabled) {
					String text = MenuManager.getHoverText();
					Client.setChatText(text);
					if (widget == null) {
						int width = Client.getFont().drawText(text, 4 + x, y + 15, 0xffffff, 0, TextStyle.defaultStyle, TextLayout.alignment);
						DirtyRegions.markDirty(4 + x, Client.getFont().getTextWidth(text) + width, y, 15);
					} else {
						TextFont font = FontCache.get(widget.fontId);
						if (null == font) {
							font = Client.getFont();
						}

						font.drawLabel(text, x, y, widget.width, widget.height, widget.textAlignX, widget.textAlignY, widget.lineHeight, widget.textShadow, TextStyle.defaultStyle, TextLayout.alignment, Player.textBounds);
						// The dirty region is taken from Player.textBounds after the label is
						// drawn.
						DirtyRegions.markDirty(Player.textBounds[0], Player.textBounds[2], Player.textBounds[1], Player.textBounds[3]);
					}
				} else {
					Client.setCursor(0);
					Client.hoverText = "";
				}

			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "dm.D(" + (widget != null ? "{...}" : "null") + "," + index + "," + y + "," + x + ")");
		}
	}

	static void clearAll() {
		SceneState.loadStage = 0;
		NetState.status = -3;
		TickCounter.ticks = 0;
		IdleState.idleTicks = 0;
		MouseState.clickCount = 0;
		TargetState.targetIndex = -1;
	}
}
