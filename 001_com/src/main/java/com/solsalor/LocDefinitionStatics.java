package com.solsalor;

/**
 * Static methods that stood in {@link LocDefinition}: nothing calls them,
 * and their bodies use names that exist in no file (TextStyle, TextLayout, DirtyRegions,
 * Player.textBounds, MenuManager.activeMenu, SceneState, NetState, TickCounter, IdleState, MouseState,
 * TargetState). Out of the build. (drawLabel, the midpoint circle fill, is in LocDefinition: its
 * Renderer.drawLine(Raster.buffer[row], centerX - d, centerX + d, color) is the span fill
 * SpriteLoader.fillSpan(RasterBuffer.rows[row], ...), as SpanBuffers' ring fill draws its rows.)
 */
final class LocDefinitionStatics {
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
