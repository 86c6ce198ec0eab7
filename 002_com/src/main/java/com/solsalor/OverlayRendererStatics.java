package com.solsalor;

import java.util.ArrayList;
import net.runelite.api.MainBufferProvider;

/*
 * Static members that stood in {@link OverlayRenderer}: nothing calls them, and
 * what they use is declared in no file (Dispatcher.sendSystemMessage/handleSelection, Preferences2,
 * MenuTarget, MenuLabel, MenuState, MenuLabelState, ChannelMixer, ClientSession, Counter), so this file
 * stays out of the build until they are.
 */
final class OverlayRendererStatics {

    static void handleOverlayClick() {
        // Clicking a selected overlay toggles its blacklist entry, capped at 500 entries, then
        // saves and clears the selection.
        if (Client.selectedOverlay != -1 && ObjectDefinition.flags[82]) {
            if (Client.overlayBlacklist.contains(Client.selectedOverlay)) {
                // Integer.valueOf selects remove(Object), which removes the overlay id; a bare int
                // would call remove(index) instead.
                Client.overlayBlacklist.remove(Integer.valueOf(Client.selectedOverlay));
            } else if (Client.overlayBlacklist.size() >= 500) {
                Dispatcher.sendSystemMessage(Client.localPlayer.username, "You have too many item overlays blacklisted, try removing some.", 0);
            } else {
                Client.overlayBlacklist.add(Client.selectedOverlay);
            }
            Preferences2.save();
            Client.selectedOverlay = -1;
        } else if (Client.pendingMenuOption != null) {
            Dispatcher.handleSelection(Client.pendingMenuOption);
        } else {
            Dispatcher.handleSelection((MiniMenuOption) Client.menuTree.current.node);
        }
    }

    static void bind(MenuTarget target, MenuTarget source, MenuLabel label) {
        MenuState.target = target;
        MenuLabelState.label = label;
        ChannelMixer.source = source;
        if (ChannelMixer.source != null) {
            ClientSession.pendingAction = ChannelMixer.source.getActionCode(1);
        }

        if (MenuState.target != null) {
            Client.activeTarget = MenuState.target.getActionCode(1);
        }
    }


    /**
     * Returns Counter.value. Any RuntimeException is rethrown wrapped with a tag that includes the
     * key.
     */
    static int readCounter(byte key) {
        try {
            int v = -21 % ((63 - key) / 49);
            return Counter.value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lc.E(" + key + ")");
        }
    }
}
