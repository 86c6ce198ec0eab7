/*
 * Builds, when the class loads, a 256-entry lookup table for a right-shifting 64-bit CRC, plus a
 * 128-int scratch array. clear drops both arrays. menuLabel picks the context-menu text for a
 * widget option. It first gives a fixed pair of labels to one widget, then rejects options that
 * neither a click mask, an action handler nor an id list allows. Finally it returns the widget's
 * own action string when one is set and not blank.
 */
package com.solsalor;

final class ContextMenuText {
    static long[] crcTable;
    static int[] scratch;
    int z;
    int x;
    int y;

    public static void clear(int check) {
        try {
            scratch = null;
            crcTable = null;
            if(check != 12881) {
                menuLabel(null, -125);
            }

        } catch (RuntimeException e) {
            // Rethrows any runtime failure through the error reporter, tagged with the check value
            // passed in.
            throw ErrorReporter.wrap(e, "qj.A(" + check + ")");
        }
    }

    private static boolean isSpecialId(int id) {
        // The range is inclusive, so exactly five uids, 35914040 through 35914044, count as
        // special.
        return id >= 35914040 && id <= 35914044;
    }

    private static boolean isComponentId(int id) {
        // Widgets in groups 5846 or 5847 always count, and the set lookup is consulted only for
        // other groups.
        if (Widget2.TO_GROUP(id) == 5847 || Widget2.TO_GROUP(id) == 5846) {
            return true;
        }

        return WidgetLayout.componentIds.contains(id);
    }

    static String menuLabel(Widget2 widget, int option) {
        // This single widget ignores the click mask and actions: option 1 gives "Clear", option 2
        // gives "Clear-All", and any other option gives null.
        if (widget.contentId == 20594 && widget.getParentId() == 44171292) {
            if (option == 1) return "Clear";
            if (option == 2) return "Clear-All";
            return null;
        }

        // Null is returned here only when all four tests fail: not special, option masked off, no
        // handler and not a listed component.
        if (!isSpecialId(widget.uid) && !Widget2.getClickMask(widget).isOptionEnabled(option) && widget.actionHandler == null && !isComponentId(widget.uid)) {
            // Only warn on local servers when a widget has actions but no usable click mask
            if (widget.uid >> 16 > 743 && widget.actions != null && widget.actions.length > 0 && Client.serverType == ServerType.LOCAL_SERVER && widget.uid != 49414157 && !WidgetLayout.knownGroupIds.contains(widget.uid >> 16)) {
                System.out.println("Warning: OSRS clickmask may not being set properly, so the context action won't show up properly. Add UID " + widget.uid + " to FORCE_OSRS_CLICKMASK.");
            }

            return null;
        } else {
            // The bitwise complement of a length is -1 only for 0, so an action that trims to
            // empty (for example "  ") yields null.
            if (widget.actions != null && widget.actions.length > option && widget.actions[option] != null && ~widget.actions[option].trim().length() != -1) {
                return widget.actions[option];
            } else {
                return null;
            }
        }
    }

    static {
        crcTable = new long[256];

        for (int crc = 0; crc < 256; ++crc) {
            long value = (long) crc;

            // Each byte value is shifted right eight times, XOR-ing in the constant after any
            // shift that drops a set low bit.
            for (int j = 0; j < 8; ++j) {
                if ((value & 1) != 1) {
                    value >>>= 1;
                } else {
                    value = value >>> 1 ^ -3932672073523589310L;
                }
            }

            crcTable[crc] = value;
        }

        scratch = new int[128];
    }
}
