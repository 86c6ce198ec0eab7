/*
 * Holds static lookup tables and helpers on a node subclass: one forwards a menu option to the
 * mini-menu, one empties the model, object, sprite and texture caches, and one walks the open
 * widget list queueing widgets whose loaded entry is visible.
 */
package com.solsalor;

final class BitBuffer extends Node2 {
    static String[] menuTexts;
    static int[] lookupTable = new int[256];
    static int[] values;
    static String prefix = "m";
    private Handler handler;
    private int count;

    BitBuffer(int value) {
        super(value);
    }

    static void addOption(String option, String target, int actionCode) {
        // The action code goes first and the option text last, reversing this method's parameter
        // order.
        MiniMenu.addEntry(actionCode, target, null, option);
    }

    static void clearCaches() {
        Caches.models.clear();
        Caches.objects.clear();
        SpriteCaches.sprites.clear();
        Game.textures.clear();
    }

    static void purge(boolean fullPurge) {
        try {
            WidgetNodeImpl node = (WidgetNodeImpl)WidgetRegistry.openWidgets.first();
            // With fullPurge true the walk is skipped and the method returns without touching any
            // widget.
            if (!fullPurge) {
                while (node != null) {
                    int uid = node.uid;
                    if (Models.isLoaded(uid)) {
                        boolean shouldPurge = true;
                        Widget2[] widgetsForUid = AbstractRenderer.tileSprites[uid];
                        int i = 0;
                        // Bitwise complement flips the comparison, so this is i <
                        // widgetsForUid.length.
                        while (~widgetsForUid.length < ~i) {
                            if (widgetsForUid[i] != null) {
                                // Only the first non-null entry decides; if every entry is null,
                                // shouldPurge stays true and nothing is queued.
                                shouldPurge = widgetsForUid[i].hidden;
                                break;
                            }
                            i++;
                        }
                        if (!shouldPurge) {
                            // The node's hash, narrowed to int, serves as the widget id.
                            Widget2 widget2 = Client.lookupWidget((int)node.hash);
                            if (null != widget2) {
                                Client.queueWidget(widget2);
                            }
                        }
                    }
                    node = (WidgetNodeImpl)WidgetRegistry.openWidgets.next();
                }
            }
            return;
        } catch (RuntimeException runtimeException) {
            // The wrapped error records the method tag and the fullPurge argument.
            throw ErrorReporter.wrap(runtimeException, "i.A(" + fullPurge + ")");
        }
    }
}
