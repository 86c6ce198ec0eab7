package com.solsalor;
import net.runelite.api.events.DraggingWidgetChanged;

final class SettingTokens {

	public static int groupId = -1;

	static Widget2 currentEntry = null;

	/** Handles an ongoing widget drag. */
	static void handleDrag(int dragAction) {
		try {
			Client.updateDragState(dragState.target);
			input.tickCount++;
			if (mouseInput.dragging && cfg.dragEnabled) {
				int clampY = TilePaint.bufferCount - viewport.viewportY;
				if (pos.originY > clampY) {
					clampY = pos.originY;
				}
				int baseY = mapInfo.baseY;
				// ~a > ~b means a < b. This pulls clampY back so that clampY plus the target's
				// dragOffsetX never exceeds originY plus the entry's dragOffsetX.
				if (~(pos.originY + currentEntry.dragOffsetX) > ~(clampY + dragState.target.dragOffsetX)) {
					clampY = -dragState.target.dragOffsetX + pos.originY + currentEntry.dragOffsetX;
				}
				int tileY = baseY - tile.y;
				// Lower bound: tileY is raised to cursorTile.x when it is below it.
				if (~tileY > ~cursorTile.x) {
					tileY = cursorTile.x;
				}
				if (cursorTile.x + currentEntry.dragOffsetY < tileY + dragState.target.dragOffsetY) {
					tileY = cursorTile.x + currentEntry.dragOffsetY - dragState.target.dragOffsetY;
				}

				if (dragAction != -1) {
					defaultInstance = null;
				}
				int relY = tileY - tileView.offsetY;
				int deltaY = clampY - ObjectIdSet.originOffset;
				int mx = clampY - pos.originY + currentEntry.anchorX;
				int my = currentEntry.anchorY - cursorTile.x + tileY;
				int targetIndex = dragState.target.dragIndex;
				// True once tickCount passes dragDeadTime. Only then may movement beyond
				// ±dragIndex (e.g. 5 allows -5..5) flag the drag.
				if (~input.tickCount < ~dragState.target.dragDeadTime) {
					if (~targetIndex > ~deltaY || ~-targetIndex < ~deltaY) {
						Npc.loaded = true;
					} else if (relY > targetIndex || relY < -targetIndex) {
						Npc.loaded = true;
					}
				}
				DraggingWidgetChanged changed = new DraggingWidgetChanged();
				changed.setDraggingWidget(Npc.loaded);
				Solsalor.getInstance().getCallbacks().post(changed);
				if (dragState.target.childId != null && Npc.loaded) {
					ActionPacket packet = new ActionPacket();
					packet.widget = dragState.target;
					packet.childId = dragState.target.childId;
					packet.mouseX = mx;
					packet.mouseY = my;
					ActionQueue.enqueue(packet);
				}
				if (menuCtx.flags == 0) {
					if (!Npc.loaded) {
						if (Client.isMenuOpen(true)) {
							menuOps.addMenuEntry(viewport.viewportY + ObjectIdSet.originOffset, tile.y + tileView.offsetY);
						} else if (~Client.menuCount < -1) {
							menuClick.handleClick(viewport.viewportY + ObjectIdSet.originOffset, tile.y + tileView.offsetY);
						}
					} else {
						if (dragState.target.menuTarget != null) {
							ActionPacket packet = new ActionPacket();
							packet.mouseY = my;
							packet.item = menuEntry.item;
							packet.mouseX = mx;
							packet.childId = dragState.target.menuTarget;
							packet.widget = dragState.target;
							ActionQueue.enqueue(packet);
						}
						if (menuEntry.item != null && Client.findWidget(dragState.target) != null) {
							tracker.sink.startPacket(79);
							tracker.sink.addSink(dragState.target.uid);
							tracker.sink.setIndex(menuEntry.item.index);
							tracker.sink.setUid(menuEntry.item.uid);
							tracker.sink.setIndex(dragState.target.index);
						}
					}
					// The target is released only when menuCtx.flags is 0; otherwise the drag
					// continues next call.
					dragState.target = null;
				}
			} else if (-2 > ~input.tickCount) {
				dragState.target = null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.report(e, "ac.F(" + dragAction + ")");
		}
	}

	private static String dumpWidgetTexts() {
		int widgetId = 15794178;

		StringBuilder builder = new StringBuilder();
		// Runs groupId - 240 times, so none while groupId is 240 or below, including the default
		// -1. Child ids start at 2.
		for (int i = 0; i < groupId - 240; i++) {
			Widget2 widget = Client.getWidgetByPacked(groupId << 16 | i + 2);
			if (widget != null) {
				builder.append(builder.length() != 0 ? " " + widget.text : widget.text);
			}
		}

		Widget2 widget = Client.getWidgetByPacked(widgetId);
		if (widget != null) {
			widget.textDump = builder.toString();
		}

		return builder.toString();
	}

	public static boolean isDragAction(int dragAction) {
		// Inclusive range, so 241 through 244 all count.
		return dragAction >= 241 && dragAction <= 244;
	}
}
