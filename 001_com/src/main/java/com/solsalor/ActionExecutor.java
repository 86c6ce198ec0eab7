package com.solsalor;

import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.events.MenuShouldLeftClick;
import net.runelite.api.events.WidgetMenuOptionClicked;
import net.runelite.api.widgets.ComponentID;

/**
 * Runs a clicked menu entry (dispatchMenuOption). The plug-ins see it first (MenuOptionClicked,
 * WidgetMenuOptionClicked for three widgets, then the entry's own onClick consumer); unless one of
 * them consumed it or a plug-in forces a right click (MenuShouldLeftClick: the menu opens instead),
 * the entry's action is carried out (invoke): the widget ops (SceneUtil.addClientEvent), the loc
 * options (the walk to the loc, then OBJECT_OP), the player options (SceneUtil.applyPlayerAction), the
 * npc options (the walk to the npc, then NPC_OP; Examine is the MenuOptionClicked alone) and Walk here
 * (the walk through the scene's pick and the tick).
 */
final class ActionExecutor {

    /**
     * The packet of a loc option, which no file holds (this project's layout): the option (1 to 5),
     * the loc id, its tile x and y, each u16 as Buffer.writeShort writes it (low byte first).
     */
    static final int OBJECT_OP = 92;

    /**
     * The packet of an npc option, which no file holds (this project's layout): the option (1 to 5),
     * then the npc's index, u16 as Buffer.writeShort writes it (low byte first).
     */
    static final int NPC_OP = 93;
    /** The npc options in their order, 1 to 5 (EntityRenderer.drawNpc's opcodes 17, 16, 4, 19, 2). */
    private static final java.util.List<MenuAction> NPC_OPTIONS = java.util.List.of(MenuAction.NPC_FIRST_OPTION,
            MenuAction.NPC_SECOND_OPTION, MenuAction.NPC_THIRD_OPTION, MenuAction.NPC_FOURTH_OPTION,
            MenuAction.NPC_FIFTH_OPTION);

    private ActionExecutor() {
    }

    /** A menu click (MenuProcessor, MenuClickHandler): the dispatch runs it in the top-level view. */
    static void execute(MenuEntryImpl entry, WorldView view) {
        dispatchMenuOption(entry);
    }

    static void dispatchMenuOption(MenuEntryImpl option) {
        int param0 = option.param0;
        int param1 = option.param1;
        int actionCode = option.id;
        long flags = option.identifier;
        String target = option.target;
        String option2 = option.option;
        MenuOptionClicked moc = new MenuOptionClicked(option);
        moc.setActionParam(option.param0);
        moc.setMenuOption(option.option);
        moc.setParam1(ComponentID.TO_OSRS_INTERFACE_OR_ZERO(option.getParam1()));
        if (option.option != null && option.option.equalsIgnoreCase("lookup") && option.target != null
                && option.target.contains("</col> ")) {
            // Only the text after the first "</col> " is kept and recoloured white, so "a</col> b"
            // becomes "<col=ffffff>b". Any later segments are dropped.
            String[] split = option.target.split("</col> ");
            if (split != null && split.length > 1) {
                String target1 = split[1];
                moc.setMenuTarget("<col=ffffff>" + target1);
            }
        } else {
            moc.setMenuTarget(option.target);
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
                clicked.setMenuTarget(option.target);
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
        if (msc.isForceRightClick() && !MenuManager.menuOpen) {
            Client.forceMenuRefresh = true;
            return;
        }
        // These arguments were read before any event was posted, so field changes made by
        // subscribers or the consumer don't reach them.
        ActionExecutor.invoke(param0, param1, actionCode, flags, target, option2,
                MouseInput.clickX,
                MouseInput.clickY, true, option, Client.topLevelWorldView);
    }

    /**
     * Carries out a menu action from the entry's fields; x and y are where the click was (a held
     * item's action runs at the press point). Opcodes of 2000 and above are offset copies of the
     * base actions.
     */
    static void invoke(int param0, int param1, int opcode, long identifier, String target, String option,
                       int x, int y, boolean fromMenu, MenuEntry entry, WorldView view) {
        MenuAction action = MenuAction.of(opcode >= 2000 ? opcode - 2000 : opcode);
        if (action == MenuAction.CC_OP || action == MenuAction.CC_OP_LOW_PRIORITY) {
            // A widget op entry: identifier = the op (1 to 10), param0 = the child index, param1 = the
            // widget's packed id. A row of the friends chat panel (group 104) goes through its own
            // click (the op, and the member added as a friend).
            if (param1 >>> 16 == 104) {
                FriendsChatPanel.handleWidgetClick(param1 & 0xffff, (int) identifier);
            } else {
                SceneUtil.addClientEvent("", param0, (int) identifier, param1);
            }
        } else if (MenuEntryImpl.gameObjectOptions.contains(action)) {
            // A loc option (Viewport.addPickedEntries: identifier = the loc's tag, param0/param1 =
            // its scene tile): the walk to the loc (SceneRenderer.walkToObject), then the option.
            SceneRenderer.walkToObject((byte) 39, identifier, param1, param0, view);
            Network.outBuffer.writeOpcode(OBJECT_OP);
            Network.outBuffer.writeByte(MenuEntryImpl.gameObjectOptions.indexOf(action) + 1);
            Network.outBuffer.writeShort(ObjectHash.idFromHash(identifier));
            Network.outBuffer.writeShort(view.baseX + param0);
            Network.outBuffer.writeShort(view.baseY + param1);
        } else if (MenuFilter.isActionOfKind(action.getId(), true)) {
            // A player option (PlayerMenuBuilder.addPlayerOptions: identifier = the player's index, the
            // action that of option slot n - 1 in MapEdgeUtil.playerOptionOpcodes): the option on
            // a player, SceneUtil.applyPlayerAction, which walks to the player and sends option n.
            for (int slot = 0; slot < MapEdgeUtil.playerOptionOpcodes.length; slot++) {
                if (MapEdgeUtil.playerOptionOpcodes[slot] == action.getId() && view.getPlayer((int) identifier) != null) {
                    SceneUtil.applyPlayerAction(slot + 1, 0, view.getPlayer((int) identifier).username, view);
                }
            }
        } else if (NPC_OPTIONS.contains(action)) {
            // An npc option (EntityRenderer.drawNpc: identifier = the npc's index): the walk to its
            // tile, in the form of the walk to a player (SceneUtil: a one-tile target, the walk to a
            // thing), then the option.
            Npc npc = (Npc) view.npcs.get(identifier);
            if (npc != null) {
                WidgetUtil.findPath(1, 0, 0, Client.localPlayer.pathY[0], npc.pathY[0], false, 1, 0, npc.pathX[0], 2, 0,
                        Client.localPlayer.pathX[0], view);
                Network.outBuffer.writeOpcode(NPC_OP);
                Network.outBuffer.writeByte(NPC_OPTIONS.indexOf(action) + 1);
                Network.outBuffer.writeShort(npc.index);
            }
        } else if (opcode == 60) {
            // Walk here (WorldViewManager.updateViews): the next frame's tile walk picks the floor
            // tile under the click (TilePainter.pickFloor), and the tick after it walks there.
            SceneTiles scene = Client.topLevelWorldView.scene;
            scene.originX = x;
            scene.originY = y;
            scene.tileX = -1;
            ClickState.pending = true;
        }
    }
}
