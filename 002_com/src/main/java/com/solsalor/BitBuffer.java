package com.solsalor;
import net.runelite.api.MenuAction;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.events.MenuShouldLeftClick;
import net.runelite.api.events.WidgetMenuOptionClicked;
import net.runelite.api.widgets.ComponentID;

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
        MiniMenu.addEntry(actionCode, target, null, option);
    }

    static void dispatchMenuOption(MiniMenuOption option) {
        int param0 = option.param0;
        int param1 = option.param1;
        int actionCode = option.id;
        long flags = option.dataLong;
        String target = option.base;
        String option2 = option.option;
        MenuOptionClicked moc = new MenuOptionClicked(option);
        moc.setActionParam(option.param0);
        moc.setMenuOption(option.option);
        moc.setParam1(ComponentID.TO_OSRS_INTERFACE_OR_ZERO(option.getParam1()));
        if (option.option != null && option.option.equalsIgnoreCase("lookup") && option.base != null
                && option.base.contains("</col> ")) {
            // Only the text after the first "</col> " is kept and recoloured white, so "a</col> b"
            // becomes "<col=ffffff>b". Any later segments are dropped.
            String[] split = option.base.split("</col> ");
            if (split != null && split.length > 1) {
                String target1 = split[1];
                moc.setMenuTarget("<col=ffffff>" + target1);
            }
        } else {
            moc.setMenuTarget(option.base);
        }
        // Action codes of 2000 and above are offset copies of the base actions
        int id = actionCode >= 2000 ? actionCode - 2000 : actionCode;
        if (id == MenuAction.ITEM_USE_ON_GAME_OBJECT.getId() || id == MenuAction.WIDGET_TARGET_ON_GAME_OBJECT.getId()
                || id == MenuAction.GAME_OBJECT_FIRST_OPTION.getId() || id == MenuAction.GAME_OBJECT_SECOND_OPTION.getId()
                || id == MenuAction.GAME_OBJECT_THIRD_OPTION.getId() || id == MenuAction.GAME_OBJECT_FOURTH_OPTION.getId()
                || id == MenuAction.GAME_OBJECT_FIFTH_OPTION.getId()) {
            // Game-object actions carry their id in the high 32 bits of flags; all other actions
            // use the low 32 bits. For flags 0x0000000500000007, an object action gets id 5 and
            // any other gets 7.
            moc.setId((int) (flags >>> 32));
        } else {
            moc.setId((int) flags);
        }
        moc.setWidgetId(option.param1);
        // Uses the same 2000 offset as id, so 2003 and 3 map to the same MenuAction.
        moc.setMenuAction(actionCode >= 2000 ? MenuAction.of(actionCode - 2000) : MenuAction.of(actionCode));
        Client.getInstance().getCallbacks().post(moc);
        if (Client.runeliteEnabled && InputState.widgetClickHooks) {
            // Only these three widget ids get a WidgetMenuOptionClicked, and the event reports the
            // id that matched.
            if (option.param1 == 35913980 || option.param1 == 35913761 || option.param1 == 35914057) {
                WidgetMenuOptionClicked clicked = new WidgetMenuOptionClicked();
                clicked.setMenuOption(option.option);
                clicked.setMenuTarget(option.base);
                if (option.param1 == 35913980) {
                    clicked.setWidget(35913980);
                } else if (option.param1 == 35914057) {
                    clicked.setWidget(35914057);
                } else {
                    clicked.setWidget(35913761);
                }
                Client.getInstance().getCallbacks().post(clicked);
            }
        }
        // A throwing consumer is only printed, so the dispatch carries on.
        if (option.getConsumer() != null) {
            try {
                option.getConsumer().accept(option);
            } catch (Exception e) {
                System.out.println("exception in menu callback" + e);
            }
        }
        //If the option is still modified/consumed, we don't follow through
        if (moc.isConsumed()) {
            return;
        }

        //Skip the default runelite option
        if (moc.getWidgetId() == 35913980 && moc.getMenuAction() == MenuAction.RUNELITE) {
            return;
        }

        MenuShouldLeftClick msc = new MenuShouldLeftClick();
        Client.getInstance().getCallbacks().post(msc);
        // A forced right click opens the menu instead of running the action, unless the menu is
        // already open.
        if (msc.isForceRightClick() && !Client.menuOpen) {
            Client.forceMenuOpen = true;
            return;
        }
        // These arguments were read before any event was posted, so field changes made by
        // subscribers or the consumer don't reach them.
        ActionExecutor.invoke(param0, param1, actionCode, flags, target, option2,
                MouseInput.clickX,
                MouseInput.clickY, true, option, Client.topLevelWorldView);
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
            if (!fullPurge) {
                while (node != null) {
                    int uid = node.uid;
                    if (Models.isLoaded(uid)) {
                        boolean shouldPurge = true;
                        Widget2[] widgetsForUid = AbstractRenderer.tileSprites[uid];
                        int i = 0;
                        // Equals i < length; only the first non-null widget's hidden flag counts.
                        while (~widgetsForUid.length < ~i) {
                            if (widgetsForUid[i] != null) {
                                shouldPurge = widgetsForUid[i].hidden;
                                break;
                            }
                            i++;
                        }
                        if (!shouldPurge) {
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
            throw ErrorReporter.wrap(runtimeException, "i.A(" + fullPurge + ")");
        }
    }
}
