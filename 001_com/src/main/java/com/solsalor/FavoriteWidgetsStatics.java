package com.solsalor;

import java.util.ArrayList;
import net.runelite.api.widgets.ComponentID;

/*
 * A static member that stood in {@link FavoriteWidgets}: nothing calls it, and
 * the FavoriteActions it uses is declared in no file, so this file stays out of the build until it is.
 * (rebuildFavoriteWidgets is in FavoriteWidgets: its WidgetInvalidator.invalidate is
 * InterfaceManager.revalidate, as SearchFilterLayout's rebuild of group 740 calls it.)
 */
final class FavoriteWidgetsStatics {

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
