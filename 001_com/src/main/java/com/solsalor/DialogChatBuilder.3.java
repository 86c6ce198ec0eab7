package com.solsalor;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;

/*
 * Collects the text of the open dialog's line widgets into one string, stores it
 * on the dialog text widget and, when enabled, posts it as a dialog chat message.
 */
final class DialogChatBuilder
{
    public static int messageIndex = -1;
    public static boolean enabled = false;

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
            Widget el = Client.getWidget(messageIndex << 16 | i + 2);

            if (el != null)
            {
                sb.append(sb.length() != 0 ? " " + el.text : el.text);
            }

            // Child 1 holds the speaker, and it is re-read only while still empty.
            if (player.isEmpty())
            {
                Widget playerElemen = Client.getWidget(messageIndex << 16 | 1);
                if (playerElemen != null)
                {
                    player = playerElemen.text;
                }
            }
        }

        Widget el = Client.getWidget(interfaceId);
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
            Solsalor.getInstance().getCallbacks().post(message);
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
