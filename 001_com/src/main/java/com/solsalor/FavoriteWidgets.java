package com.solsalor;

import java.util.ArrayList;

import net.runelite.api.widgets.ComponentID;

/**
 * Static state for favourite buttons appended to the end of group 654's widget array.
 * favoriteBaseUid marks where that appended run starts, and every slot from its child index onward
 * is treated as a button.
 */
public class FavoriteWidgets {
    /*
     * Child ids in group 654 whose static children
     * receive a favourite button
     */
    public static final int[] favoriteGroupIds = {139, 140, 141, 142, 143, 144, 145};

    public static final ArrayList<Integer> favoriteIds = new ArrayList<>(); // Favourited child ids
    /**
     * Stays -1 until the first tab with static children is processed. Rebuild and both filters
     * read its lower 16 bits as the array index of the first button.
     */
    public static int favoriteBaseUid = -1; // uid of the first widget

    public static boolean pendingRefresh = false;

    public static boolean refreshAllowed = true;

    /****** Favourites *******/

    public static void loadFavoriteIds(final String[] ids) {

        // Cleared first, so the list is replaced rather than merged, and an empty array removes
        // every favourite. A non-numeric entry throws NumberFormatException and leaves only the
        // ids parsed before it.
        favoriteIds.clear();

        for (int i = 0; i < ids.length; i++) {
            favoriteIds.add(Integer.parseInt(ids[i]));
        }

        // Force a refresh
        if (favoriteBaseUid > 0) {
            applyFavoriteFilter(Client.getInstance().getConfig(1443));
        }
    }

    private static void applyFavoriteFilter(int amount) {

        Widget2[] sprites = AbstractRenderer.tileSprites[654];

        // Match all widgets from [the first item] to [the last item]
        final int start = ComponentID.TO_CHILD(favoriteBaseUid);
        final int end = sprites.length;
        // Counting is 1-based. With amount 3, the first three buttons in container 42860684 stay
        // visible and the fourth onward is hidden. An amount of -1 shows all.
        int count = 1;
        for (int i = start; i < end; i++) {
            final Widget2 w = sprites[i];
            // Entries with a negative spriteId are skipped and keep their state.
            if ((w == null) || (w.spriteId < 0))
                continue;

            // Find the favourite button widgets
            if ((amount == -1) || (w.actionId != (42860684))) {
                w.setHidden(false);
            } else {
                w.setHidden(count > amount);
                count++;
            }
            // Applied to every visited entry, hidden or not, so sprites follow the reloaded ids.
            w.spriteId = favoriteIds.contains(w.childKey >> 16) ? 2796 : 2795;
        }
    }

    // Set the number of favorites to display
    public static void setFavoriteLimit(int amount) {

        // A negative amount shows every button and sizes the scroll area to the container's own
        // height.
        if (amount < 0) {
            Client.setScrollHeight(42860682, Client.lookupWidget(42860684).height, true);
            applyFavoriteFilter(amount);
        } else {
            final Widget2[] sprites = AbstractRenderer.tileSprites[654];

            Client.lookupWidget(140);
            Client.selectedTabButton = -1;

            // Hide the active tab container and show the main one
            Client.lookupWidget(Client.activeTabContainer).hidden = true;
            Client.lookupWidget(42860684).hidden = false;

            Client.activeTabContainer = 42860684;

            // Set the height of the container
            Client.setScrollHeight(42860682, 30 * amount, true);

            // Match all widgets from [the first item] to [the last item]
            final int start = ComponentID.TO_CHILD(favoriteBaseUid);
            final int end = sprites.length;
            for (int i = start; i < end; i++) {
                final Widget2 w = sprites[i];
                if ((w == null) || (w.spriteId < 0))
                    continue;
                if ((w.actionId == (42860684))) {
                    // Find the favourite button widgets
                    // AND they match the selected amount
                    final int currentIndex = w.childKey & 0xffff;
                    // This index is 0-based, so amount 4 keeps indices 0 to 3.
                    w.setHidden(currentIndex >= amount);
                }
            }
        }

        // Refresh
        Client.refreshInterface(654);
    }

    public static void enableRefresh() {
        refreshAllowed = true;
    }

    // Refresh the favourites
    public static void finishRefresh() {

        // Reads activeTabContainer, so it must run after any tab switch has updated it.
        Client.setScrollHeight(42860682, Client.lookupWidget(Client.activeTabContainer).height, true);

        // Widget 654 owns the favourites container
        Client.refreshInterface(654);

        // Cleared after each refresh; enableRefresh sets it again.
        refreshAllowed = false;
    }

    // Update the active favorite tab when a "hotkey" is pressed
    public static void handleFavoriteHotkey(int hotkeyEvent) {

        // Translate key events to widget IDs
        int uid = -1;
        switch (hotkeyEvent) {
            // Hotkeys 42860668 to 42860675 are children 124 to 131 of group 654. Any other event
            // leaves uid at -1 and nothing changes.
            case 42860668:
                uid = 42860684;
                break;
            case 42860669:
                uid = 42860683;
                break;
            case 42860670:
                uid = 42860685;
                break;
            case 42860671:
                uid = 42860686;
                break;
            case 42860672:
                uid = 42860687;
                break;
            case 42860673:
                uid = 42860688;
                break;
            case 42860674:
                uid = 42860689;
                break;
            case 42860675:
                uid = 42860690;
                break;
            default:
                break;
        }

        if (uid != -1) {
            Client.getInstance().getCallbacks().handleDefaultSearch(2);

            // For example, 42860668 gives 42860655. The old container is hidden before
            // activeTabContainer is overwritten; reversing these would hide the new tab instead.
            Client.selectedTabButton = hotkeyEvent - 13;
            // Hide the main tab container
            Client.lookupWidget(Client.activeTabContainer).hidden = true;

            // Show the new tab
            Client.lookupWidget(uid).hidden = false;

            // Update the id of the active tab
            Client.activeTabContainer = uid;

            // Update the height of the container
            Client.setScrollHeight(42860682, Client.lookupWidget(uid).height, true); // containerId / scrollHeight
            Client.refreshInterface(654);
        }

    }

    // Creates a copy of an existing widget and expands the
    // widget array of group 654
    public static void rebuildFavoriteWidgets() {

        // Buttons only exist while the array still reaches past the base index. If the array was
        // replaced by a shorter one, they are built again.
        if (favoriteBaseUid > 0) {
            if (AbstractRenderer.tileSprites[654].length <= ComponentID.TO_CHILD(favoriteBaseUid)) {
                // The widget array no longer holds the buttons -- rebuild
            } else {
                return;
            }
        }

        favoriteBaseUid = -1;

        // Select any favourite sprite to use as our parent
        Widget2 favoriteBackgroundSprite = AbstractRenderer.tileSprites[654][623];
        if (favoriteBackgroundSprite == null)
            return;

        // Add the favourite button to all tabs
        for (int groupTabId : favoriteGroupIds) {
            Widget2 groupTab = AbstractRenderer.tileSprites[654][groupTabId];
            if (groupTab == null) {
                continue;
            }

            Widget2[] items = (Widget2[]) groupTab.getStaticChildren();

            if (items.length > 0) {

                final int oldLen = AbstractRenderer.tileSprites[654].length;
                final ArrayList<Widget2> newChildren = new ArrayList<>();
                // 0x28E0000 is group 654 in the upper 16 bits, so the uid names the slot the
                // button will occupy; for example, oldLen 700 gives child 700. oldLen is re-read
                // for each tab, so uids continue across tabs.
                int uid = (oldLen | 0x28E0000);
                int favoriteChildId = 0;

                if (favoriteBaseUid == -1)
                    favoriteBaseUid = uid;

                for (Widget2 currentSprite : items) {
                    if (currentSprite == null)
                        continue;

                    // Only add background sprites
                    if ((currentSprite.type == 3) && !currentSprite.hidden) {
                        Widget2 i = favoriteBackgroundSprite.copy();

                        // Make the copy visible
                        i.hidden = false;
                        i.setAction(0, "Set favorite");

                        // Reposition the button
                        i.x = currentSprite.x;
                        i.originalX = currentSprite.originalX;
                        i.y = currentSprite.y + (currentSprite.height / 4);
                        i.relativeX = currentSprite.relativeX + (currentSprite.relativeWidth / 4);

                        // Set the sprite based on if the item is a favourite
                        i.spriteId = favoriteIds.contains(ComponentID.TO_CHILD(currentSprite.uid))
                                ? 2796
                                : 2795;

                        i.fontId = favoriteBackgroundSprite.fontId;
                        i.textColor = favoriteBackgroundSprite.textColor;

                        // Buttons are appended in the same order as uid increments, so each
                        // button's uid matches its array slot.
                        i.uid = uid++;

                        i.actionId = currentSprite.actionId;

                        // Child id of the item in the upper bits, button index in the lower bits
                        i.childKey = (ComponentID.TO_CHILD(currentSprite.uid) << 16) | favoriteChildId++;
                        newChildren.add(i);
                    }
                }

                // Update static children
                final Widget2[] newTab = new Widget2[oldLen + newChildren.size()];
                System.arraycopy(AbstractRenderer.tileSprites[654], 0, newTab, 0, oldLen);
                int nxt = 0;
                for (int z = oldLen; z < newTab.length; z++) {
                    newTab[z] = newChildren.get(nxt++);
                }
                AbstractRenderer.tileSprites[654] = newTab;

                InterfaceManager.revalidate(groupTab, 654); // Force it to update client-side!
            }
        }
    }
}
