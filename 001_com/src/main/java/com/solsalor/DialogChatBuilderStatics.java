package com.solsalor;

import net.runelite.api.events.DraggingWidgetChanged;
import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;

/*
 * Static members that stood in {@link DialogChatBuilder}: nothing calls them, and
 * what they use is declared in no file: TileOps.select, and updateDrag's drag globals
 * (display.panel, dragState, hover, drag, tile, grid, start, cursor, bounds, gapHolder, Offsets, hit,
 * cachedRef, ContextMenu, MenuPopup, MenuManager.isOpen), so this file stays out of the build until they are.
 * 002 SettingTokens.handleDrag (the same ac.F in a second copy, kept out) names the drag globals
 * otherwise (dragState.target, input, mouseInput, cfg, pos, mapInfo, currentEntry, cursorTile, tileView,
 * menuCtx, menuOps, menuClick, menuEntry, tracker), none of them in any file.
 * (dispatchChecked is in DialogChatBuilder: its Dispatcher.dispatch(last, keys, 122, 0, values) is
 * ValueArray.quickSort(long[], Object[], low, high), as SettingTokens' twin ac.E names it a sort.)
 */
final class DialogChatBuilderStatics {

	static void clearTile(byte seed, int id) {
		try {
			// Any seed from -6 to 58 makes the divisor zero, and the resulting ArithmeticException
			// goes to the report below.
			int guard = -51 % ((26 - seed) / 33);
			TileOps.select(1, id).clear();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "ac.D(" + seed + "," + id + ")");
		}
	}

final 

	static void updateDrag(int index) {
		try {
			 Client.refreshLayout(display.panel);
			 dragState.ticks++;

			 if (hover.active && drag.dragging) {
				 int top = MouseInput.cursorX - tile.tileX;
				 if (grid.baseX > top) {
					 top = grid.baseX;
				 }
				 int startY = start.startY;
				 // ~a < ~b means a > b: top is capped so top + display.panel.x never passes
				 // currentPanel.x + grid.baseX.
				 if (~(top + display.panel.x) < ~(currentPanel.x + grid.baseX)) {
					 top = -display.panel.x + currentPanel.x + grid.baseX;
				 }
				 int cursorY = startY - cursor.y;
				 // ~cursorY > ~maxY means cursorY < maxY, so cursorY is raised to at least
				 // bounds.maxY.
				 if (~cursorY > ~bounds.maxY) {
					 cursorY = bounds.maxY;
				 }
				 // Caps cursorY so display.panel.y + cursorY never exceeds currentPanel.y +
				 // bounds.maxY.
				 if (~(currentPanel.y + bounds.maxY) > ~((display.panel.y +
						 cursorY))) {
					 cursorY = -display.panel.y + bounds.maxY + currentPanel.y;
				 }
				 if (index != -1) {
					 cachedRef = null;
				 }
				 int dragDy = cursorY - gapHolder.gap;
				 int dragDx = top - Offsets.offset;
				 int mouseX = (-grid.baseX) + top + currentPanel.dx;
				 int mouseY = currentPanel.dy - bounds.maxY + cursorY;
				 int panelGap = display.panel.gap;
				 // the drag starts once the dead time has passed and the cursor has left the dead zone
				 if (~dragState.ticks < ~display.panel.dragDeadTime &&
						 (~panelGap > ~dragDx || ~-panelGap < ~dragDx || dragDy > panelGap ||
								 dragDy < -panelGap)) {
					 Npc.loadingFlag = true;
				 }

				 DraggingWidgetChanged changed = new DraggingWidgetChanged();
				 changed.setDraggingWidget(Npc.loadingFlag);
				 Client.getInstance().getCallbacks().post(changed);

				 if (null != display.panel.args && Npc.loadingFlag) {
					 ClientScriptEvent event = new ClientScriptEvent();
					 event.source = display.panel;
					 event.arguments = display.panel.args;
					 event.mouseX = mouseX;
					 event.mouseY = mouseY;
					 ToneSynth.runScript(event);
				 }

				 if (MouseInput.button == 0) {
					 if (Npc.loadingFlag) {
						 if (null != display.panel.children) {
							 ClientScriptEvent event = new ClientScriptEvent();
							 event.mouseY = mouseY;
							 event.target = hit.widget;
							 event.mouseX = mouseX;
							 event.arguments = display.panel.children;
							 event.source = display.panel;

							 ToneSynth.runScript(event);
						 }

						 if (null != hit.widget && null != Client.lookupWidget(display.panel)) {
							 Network.outBuffer.writeOpcode(79);
							 Network.outBuffer.writeInt(display.panel.uid);
							 Network.outBuffer.writeShort(hit.widget.childId);
							 Network.outBuffer.writeInt(hit.widget.uid);
							 Network.outBuffer.writeShort(display.panel.childId);
						 }
					 } else if (MenuManager.isOpen(true)) {
						 ContextMenu.open(tile.tileX + Offsets.offset, cursor.y + gapHolder.gap);
					 } else if (~MenuManager.menuCount < -1) {
						 MenuPopup.show(tile.tileX + Offsets.offset, cursor.y + gapHolder.gap);
					 }

					 // With no button held the drag ends here, whichever branch ran, so
					 // display.panel is cleared.
					 display.panel = null;
				 }
			 } else if (-2 > ~dragState.ticks) {
				 display.panel = null;
			 }
		} catch (RuntimeException ex) {
			 throw ErrorReporter.wrap(ex, "ac.F(" + index + ')');
		}
	}

}
