package com.solsalor;
import net.runelite.api.events.DraggingWidgetChanged;

final class DialogChatBuilder {
	static InterfaceComponent currentPanel = null;

	static void updateDrag(int index) {
		try {
			 Client.refreshLayout(display.panel);
			 dragState.ticks++;

			 if (hover.active && drag.dragging) {
				 int top = TilePaint.counter - tile.tileX;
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
				 Solsalor.getInstance().getCallbacks().post(changed);

				 if (null != display.panel.args && Npc.loadingFlag) {
					 ClientScriptEvent event = new ClientScriptEvent();
					 event.source = display.panel;
					 event.arguments = display.panel.args;
					 event.mouseX = mouseX;
					 event.mouseY = mouseY;
					 ScriptEvents.dispatch(event);
				 }

				 if (MouseInput.currentButton == 0) {
					 if (Npc.loadingFlag) {
						 if (null != display.panel.children) {
							 ClientScriptEvent event = new ClientScriptEvent();
							 event.mouseY = mouseY;
							 event.target = hit.widget;
							 event.mouseX = mouseX;
							 event.arguments = display.panel.children;
							 event.source = display.panel;

							 ScriptEvents.dispatch(event);
						 }

						 if (null != hit.widget && null != Client.findWidget(display.panel)) {
							 Network.menu.select(79);
							 Network.menu.setOption(display.panel.uid);
							 Network.menu.setTarget(hit.widget.childId);
							 Network.menu.setLabel(hit.widget.uid);
							 Network.menu.setTarget(display.panel.childId);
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
			 throw Reporter.wrap(ex, "ac.F(" + index + ')');
		}
	}
}
