package com.solsalor;
import net.runelite.api.events.DraggingWidgetChanged;
import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;

final class DialogChatBuilder {
	private static final String[] settingsCommands = new String[]{":lcaon:", ":lcaoff:", ":newmenu:", ":oldmenu:", ":newhits:", ":oldhits:", ":newhealthbars:", ":oldhealthbars:", ":634markers:", ":554markers:", ":oldmarkers:", ":orbson:", ":orbsoff:", ":newcursors:", ":oldcursors:", ":tweeningon:", ":tweeningoff:", ":hdon:", ":hdoff:", ":censoron:", ":censoroff:", ":newcursorson:", ":newcursorsoff:", ":2frame:", ":1frame:", ":0frame:", ":fson:", ":fsoff:", ":fson2:", ":fsoff2:", ":timerson:", ":timersoff:"};
	private static final String[] presenceCommands = new String[]{":d_details:", ":d_state:", ":d_key:", ":d_start:"};
	public static long lastUpdateTime = 0L;
	public static int messageIndex = -1;
	public static String pendingMessage = "";
	static int counter = 0;
	static byte[][][] overlayRotations;
	static PanelState defaultState = new PanelState();
	static short minimumValue = Short.MAX_VALUE;
	static int frameCount = 0;
	static int lastIndex = 0;
	static Widget2 currentPanel = null;
	private static int scratchIndex = 0;
	public static boolean enabled = false;

	// Flag 8 on the tile forces plane 0; otherwise drop one plane when the bridge flag (2) is set on plane 1.
	static int adjustPlane(int localY, final int localX, final int plane, final WorldView world) {
		return (8 & world.scene.settings[plane][localX][localY]) == 0
				? (plane > 0 && (world.scene.settings[1][localX][localY] & 2) != 0 ? plane + -1 : plane)
				: 0;
	}

	static void dispatchChecked(long[] keys, Object[] values, int seed) {
		try {
			// Any seed from -23 to 79 makes the divisor zero, so the modulo throws
			// ArithmeticException and the catch below reports it.
			int guard = 38 % ((seed - 28) / 52);
			// Passes the last valid index of keys. An empty array gives -1, and a null array
			// throws before the call.
			Dispatcher.dispatch(keys.length - 1, keys, 122, 0, values);
		} catch (RuntimeException ex) {
			// Only whether each array is null is recorded, never its contents.
			throw ErrorReporter.wrap(ex, "ac.E(" + (keys != null ? "{...}"
					: "null") + "," + (values != null ? "{...}" : "null") + "," + seed + ")");
		}
	}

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

	static int findLabelIndex(final String label, final int seed) {
		try {
			if (label == null) {
				return -1;
			} else {
				// Case-insensitive scan of only the first labelCount entries. With duplicates, the
				// lowest index wins.
				for (int index = 0; WallObjectImpl.labelCount > index; ++index) {
					if (label.equalsIgnoreCase(WallObjectImpl.labelBuffer[index])) {
						return index;
					}
				}

				return -1;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "ac.B(" + (label != null ? "{...}" : "null") + "," + seed + ")");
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

/*
 * Collects the text of the open dialog's line widgets into one string, stores it
 * on the dialog text widget and, when enabled, posts it as a dialog chat message.
 */

    private static String buildDialogText()
    {
        // Packed widget id: group 241, child 2
        int interfaceId = 15794178;

        StringBuilder sb = new StringBuilder();

        String player = "";

        // The group id also gives the line count: group 243 reads 243 - 240 = 3 lines, children 2
        // to 4. At -1 the loop never runs.
        for (int i = 0; i < messageIndex - 240; i++)
        {
            // Addition binds tighter than |, so the child is i + 2, e.g. 243 << 16 | 2.
            Widget2 el = Client.lookupWidget(messageIndex << 16 | i + 2);

            if (el != null)
            {
                sb.append(sb.length() != 0 ? " " + el.text : el.text);
            }

            // Child 1 holds the speaker, and it is re-read only while still empty.
            if (player.isEmpty())
            {
                Widget2 playerElemen = Client.lookupWidget(messageIndex << 16 | 1);
                if (playerElemen != null)
                {
                    player = playerElemen.text;
                }
            }
        }

        Widget2 el = Client.lookupWidget(interfaceId);
        if (el != null)
        {
            el.dialogText = sb.toString();
        }

        sb.toString().hashCode();

        if (enabled)
        {
            String chatMsg = player + "|" + sb.toString();
            ChatMessageNode line = new ChatMessageNode();

            ChatMessage message = new ChatMessage(line, ChatMessageType.DIALOG, "", chatMsg, null, (int) (System.currentTimeMillis() / 1000L));

            line.setName("");
            line.setSender(null);
            line.setOriginalMessage(chatMsg);
            line.setTimestamp((int) (System.currentTimeMillis() / 1000L));
            Client.getInstance().getCallbacks().post(message);
            // Cleared so each enable posts at most one message.
            enabled = false;
        }

        return sb.toString();
    }

    public static boolean isDialogCode(int key)
    {
        return key >= 241 && key <= 244;
    }
}
