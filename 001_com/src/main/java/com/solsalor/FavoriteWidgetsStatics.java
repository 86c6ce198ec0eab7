package com.solsalor;

import java.util.ArrayList;
import net.runelite.api.widgets.ComponentID;

/*
 * Static members that stood in {@link FavoriteWidgets}, moved here unchanged: nothing calls them, and
 * the WidgetInvalidator and FavoriteActions they use are declared in no file, so this file stays out of
 * the build until they are.
 */
final class FavoriteWidgetsStatics {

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

                WidgetInvalidator.invalidate(groupTab, 654); // Force it to update client-side!
            }
        }
    }

    // Toggles the favourite behind the clicked button
    public static void selectFavorite(int button, int option) {

        // Find the favourite "Button"
        final Widget2 widget = Client.lookupWidget(button);
        if (widget != null) {
            // Shift binds tighter than |, so the third argument is 0x28E0000 | (childKey >> 16),
            // the uid of the item the button sits on.
            FavoriteActions.toggle(widget.childKey & 0xffff, false, 0x28E0000 | widget.childKey >> 16);
        }
    }

}
