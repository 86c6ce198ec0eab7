/*
 * Holds static helpers and shared state for scene and dialog code. adjustPlane reads tile flags
 * from the scene settings, and findLabelIndex searches the shared label buffer in WallObjectImpl.
 * buildDialogText reads the widgets of the dialog group in messageIndex and, when enabled is set,
 * posts one DIALOG chat message and then clears the flag. Methods that catch a RuntimeException
 * rethrow it through ErrorReporter.wrap with a summary of their arguments.
 */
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
		// For example, plane 2 on a tile whose plane-1 entry has bit 2 set gives 1, while any
		// plane whose own entry has bit 8 set gives 0.
		return (8 & world.scene.settings[plane][localX][localY]) == 0
				? (plane > 0 && (world.scene.settings[1][localX][localY] & 2) != 0 ? plane + -1 : plane)
				: 0;
	}

	static int findLabelIndex(final String label, final int seed) {
		try {
			if (label == null) {
				// A null label gives the same -1 as a label that is not found.
				return -1;
			} else {
				// The search stops at labelCount rather than the buffer length, and the first
				// case-insensitive match wins when labels repeat.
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

        // The line count comes from the group number, so messageIndex 243 reads children 2, 3 and
        // 4 of widget (243 << 16). If messageIndex is 240 or lower the loop never runs and the
        // text stays empty.
        for (int i = 0; i < messageIndex - 240; i++)
        {
            Widget2 el = Client.lookupWidget(messageIndex << 16 | i + 2);

            if (el != null)
            {
                // Null children are skipped, and a space goes only between pieces of text, never
                // before the first.
                sb.append(sb.length() != 0 ? " " + el.text : el.text);
            }

            // The speaker name is read from child 1 and looked up again on each pass until it is
            // non-empty.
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

            // The timestamp is whole seconds since the epoch, truncated to an int.
            ChatMessage message = new ChatMessage(line, ChatMessageType.DIALOG, "", chatMsg, null, (int) (System.currentTimeMillis() / 1000L));

            line.setName("");
            line.setSender(null);
            line.setOriginalMessage(chatMsg);
            line.setTimestamp((int) (System.currentTimeMillis() / 1000L));
            Client.getInstance().getCallbacks().post(message);
            // Clearing the flag limits each enable to a single posted message.
            enabled = false;
        }

        return sb.toString();
    }

    public static boolean isSettingsInterface(int key)
    {
        // The range is inclusive, and for these keys buildDialogText would read one to four line
        // widgets.
        return key >= 241 && key <= 244;
    }

	static void dispatchChecked(long[] keys, Object[] values, int seed) {
		try {
			int guard = 38 % ((seed - 28) / 52);
			ValueArray.quickSort(keys, values, 0, keys.length - 1);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "ac.E(" + (keys != null ? "{...}"
					: "null") + "," + (values != null ? "{...}" : "null") + "," + seed + ")");
		}
	}
}
