package com.solsalor;

import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.events.MenuOptionClicked;

/**
 * Runs a clicked menu entry. The plug-ins see it first (MenuOptionClicked, then the entry's own
 * onClick consumer); unless one of them consumed it, the entry's action is carried out: the widget
 * ops (SceneUtil.addClientEvent), the loc options (the walk to the loc, then OBJECT_OP) and Walk here
 * (the walk through the scene's pick and the tick).
 */
final class ActionExecutor {

    /**
     * The packet of a loc option, which no file holds (this project's layout): the option (1 to 5),
     * the loc id, its tile x and y, each u16 as Buffer.writeShort writes it (low byte first).
     */
    static final int OBJECT_OP = 92;

    private ActionExecutor() {
    }

    static void execute(MenuEntryImpl entry, WorldView view) {
        MenuOptionClicked clicked = new MenuOptionClicked(entry);
        clicked.setActionParam(entry.param0);
        clicked.setParam1(entry.param1);
        clicked.setMenuOption(entry.option);
        clicked.setMenuTarget(entry.target);
        clicked.setId(entry.getIdentifier());
        clicked.setWidgetId(entry.param1);
        clicked.setMenuAction(entry.getType());
        Client.getInstance().getCallbacks().post(clicked);
        if (entry.getConsumer() != null) {
            try {
                entry.getConsumer().accept(entry);
            } catch (Exception e) {
                System.out.println("exception in menu callback" + e);
            }
        }
        if (clicked.isConsumed() || entry.consumed) {
            return;
        }
        invoke(entry.param0, entry.param1, entry.id, entry.identifier, entry.target, entry.option,
            MouseInput.clickX, MouseInput.clickY, true, entry, view);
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
