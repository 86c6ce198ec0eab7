package com.solsalor;

/**
 * Static methods that stood in {@link ItemNode}: nothing calls them, and
 * their bodies use names that exist in no file (RefNode, RefNodeFactory, Guard.isBlocked, State,
 * DragState, Panels, Config.selectedId, Selection, Layout, Menu.slot). Out of the build.
 * create's Guard.isBlocked((byte) -127, ref, i) is Archive.contains: the 002 copy (CacheKey.loadEntry, da.C)
 * calls Archive.contains((byte) -127, archive, id) there; RefNode/RefNodeFactory.create(flag) (ArchiveEntry
 * and ArchiveEntryFactory in that copy) are in no file. setSelectedWidget's Panels.get(0, widget) is
 * RegionLoaderStatics.findWidget (ha.J: the same (int, Widget2) to Widget2 walk to the widget's parent, which
 * also singles out widget 44171291), itself out of the build; its State, DragState, Config, Selection, Layout
 * and Menu holders have no twin.
 */
final class ItemNodeStatics {
    static RefNode create(int i, Archive ref, boolean enabled) {
        return create(i, ref, enabled, false);
    }

    static RefNode create(int i, Archive ref, boolean enabled, boolean flag) {
        try {
            // A node is created only when Guard.isBlocked returns true and enabled is set;
            // otherwise the result is null.
            if (!Guard.isBlocked((byte) -127, ref, i)) return null;
            else if (!enabled) return null;
            else return RefNodeFactory.create(flag);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "da.C(" + i + "," + (ref != null ? "{...}" : "null") + "," + enabled + ")");
        }
    }

    static void setSelectedWidget(int selectedId, int selectedSpell, int selectedFlag, Widget2 widget) {
        if (null == State.widget && !DragState.locked && null != widget && null != Panels.get(0, widget)) {
            State.widget = widget;
            DialogChatBuilder.currentPanel = Panels.get(0, widget);
            Client.selectionCycle = TilePaint.counter;
            Client.selectionId = Config.selectedId;
            Selection.mode = selectedSpell;
            Npc.loadingFlag = false;
            Layout.scrollY = 0;
            Menu.slot = selectedId;
            if (MenuManager.menuCount > 0) {
                // menuCount > 0 is taken to mean the queue has a head entry to copy.
                MenuEntryImpl entry = (MenuEntryImpl) MenuManager.menuQueue.head.arg;
                MenuManager.previousHoverEntry = new HoverEntry();
                MenuManager.previousHoverEntry.index = entry.param0;
                MenuManager.previousHoverEntry.param1 = entry.param1;
                MenuManager.previousHoverEntry.opcode = entry.id;
                MenuManager.previousHoverEntry.identifier = entry.identifier;
                MenuManager.previousHoverEntry.target = entry.target;
                MenuManager.previousHoverEntry.option = entry.option;
                MenuManager.previousHoverEntry.forceLeftClickFlag = entry.forceLeftClickFlag;
            }
            if (widget.uid == 44171291) {
                // A non-positive scrollWidth sets both offsets to -1. Otherwise X is half the
                // width (40 gives 20) and Y stays -1.
                if (widget.scrollWidth <= 0) {
                    Client.selectionOffsetX = -1;
                    Client.selectionOffsetY = -1;
                } else {
                    Client.selectionOffsetX = widget.scrollWidth / 2;
                    Client.selectionOffsetY = -1;
                }
            }
        }
    }
}
