package com.solsalor;

import net.runelite.api.MenuAction;

/**
 * The game tick's pass over the interfaces (ClientGameTick.processGameTick, with the root interface
 * over the canvas): it walks the widget tree the way WidgetRenderer draws it and finds what lies
 * under the mouse. While no menu is open the menu is built anew for the spot: Cancel, the view's
 * entries when the mouse is over the game view (WorldViewManager.updateViews, then the options of the
 * locs, players and npcs under the mouse: addPickedEntries), then the ops of the
 * widgets under the mouse (a CC_OP entry each: identifier the op 1 to 10, param0 the child index,
 * param1 the widget's uid, as ActionExecutor reads them).
 */
final class Viewport {
    /** Where the inventory widget under a drag (ClientGameTick.dragHoverTarget) stands on the canvas. */
    static int hoverX;
    static int hoverY;

    private Viewport() {
    }

    static void processInterface(int x, int y, int clipLeft, int clipRight, int group, int clipTop, int clipBottom) {
        if (!GameCanvas.loadInterface(group) || AbstractRenderer.tileSprites[group] == null) {
            return;
        }
        ClientGameTick.dragHoverTarget = null;
        boolean buildMenu = !MenuManager.menuOpen;
        if (buildMenu) {
            MenuManager.rebuildMenu();
            int viewX = Client.viewportOffset();
            if (Client.mouseX >= viewX && Client.mouseX < viewX + Client.viewportWidth
                    && Client.mouseY >= viewX && Client.mouseY < viewX + Client.viewportHeight) {
                WorldViewManager.updateViews(Client.mouseX, Client.mouseY);
                addPickedEntries();
            }
        }
        processGroup(AbstractRenderer.tileSprites[group], -1, x, y, clipLeft, clipTop, clipRight, clipBottom, buildMenu);
    }

    /**
     * The options of the locs under the mouse (ClickState's pick, nearest last, so on top), over Walk
     * here: each option of the loc's definition (actions 1 to 5: the GAME_OBJECT options, put in from
     * the fifth to the first) with the loc's tag as identifier, its scene tile as param0/param1 and its
     * name as target. The other players under the mouse add theirs
     * (PlayerMenuBuilder.addPlayerOptions: the options the server set, with the player's index as
     * identifier); an npc's are added by its menu, EntityRenderer.drawNpc (param0/param1 the mouse,
     * as Walk here's).
     */
    private static void addPickedEntries() {
        for (int i = 0; i < ClickState.tagCount; i++) {
            long tag = ClickState.tags[i];
            if (ObjectHash.typeOf(tag) == 2) {
                ObjectDefinition definition = ObjectDefinition.getDefinition(ObjectHash.idFromHash(tag));
                for (int op = 4; definition.actions != null && op >= 0; op--) {
                    if (definition.actions[op] != null) {
                        MenuFilter.createEntry(MenuEntryImpl.gameObjectOptions.get(op).getId(), -1, tag, definition.name,
                                (int) (tag & 0x7f), definition.actions[op], (int) (tag >> 7 & 0x7f),
                                Client.topLevelWorldView.id);
                    }
                }
            } else if (ObjectHash.typeOf(tag) == 0) {
                // A player (ActorScenePass: kind 0, its index as id): the player menu,
                // on its scene tile.
                int index = ObjectHash.idFromHash(tag);
                Player player = Client.topLevelWorldView.getPlayer(index);
                if (player != null) {
                    PlayerMenuBuilder.addPlayerOptions(index, player.pathX[0], player.pathY[0], player, player.pathX[0],
                            Client.topLevelWorldView.id);
                }
            } else if (ObjectHash.typeOf(tag) == 1) {
                // An npc (ActorScenePass: kind 1, its index as id): the npc menu.
                Npc npc = (Npc) Client.topLevelWorldView.npcs.get(ObjectHash.idFromHash(tag));
                if (npc != null && npc.definition != null) {
                    EntityRenderer.drawNpc(npc.definition, Client.mouseX, Client.mouseY, npc.index, Client.mouseY, npc,
                            Client.topLevelWorldView);
                }
            }
        }
    }

    private static void processGroup(Widget2[] widgets, int parentUid, int x, int y, int clipLeft, int clipTop,
            int clipRight, int clipBottom, boolean buildMenu) {
        for (Widget2 widget : widgets) {
            if (widget != null && widget.parentId == parentUid && !widget.hidden) {
                processWidget(widget, x + widget.x, y + widget.y, clipLeft, clipTop, clipRight, clipBottom, buildMenu);
            }
        }
    }

    private static void processWidget(Widget2 widget, int x, int y, int clipLeft, int clipTop, int clipRight,
            int clipBottom, boolean buildMenu) {
        int left = Math.max(x, clipLeft);
        int top = Math.max(y, clipTop);
        int right = Math.min(x + widget.resolvedWidth, clipRight);
        int bottom = Math.min(y + widget.resolvedHeight, clipBottom);
        boolean hovered = Client.mouseX >= left && Client.mouseX < right && Client.mouseY >= top && Client.mouseY < bottom;
        if (hovered) {
            // Later widgets are drawn over earlier ones, so the last one found is the one seen.
            ClientGameTick.hoveredComponent = widget;
            ClientGameTick.hoverActive = true;
            if (widget.tooltip != null && !widget.tooltip.isEmpty()) {
                ClientGameTick.tooltipHover = widget;
                ClientGameTick.tooltipVisible = true;
            }
            // The world map's view takes the mouse over the game view: a press or a held left button
            // drags the map, and the menu holds the map's entries, not the game view's under it.
            if (widget.contentType == WidgetRenderer.WORLD_MAP && CachedMapRenderer.shared != null) {
                CachedMapRenderer.shared.dragTo(Client.mouseX, Client.mouseY, MouseInput.button == 1, MouseInput.clickMode == 1);
                if (buildMenu) {
                    MenuManager.rebuildMenu();
                    CachedMapRenderer.shared.drawTooltips(x, y, widget.resolvedWidth, widget.resolvedHeight, Client.mouseX, Client.mouseY);
                }
            }
            if (widget.type == 2 && SampleRecorder.regionLoader != null) {
                ClientGameTick.dragHoverTarget = widget;
                hoverX = x;
                hoverY = y;
            }
            if (buildMenu && widget.actions != null) {
                String name = widget.name != null ? widget.name : "";
                for (int op = widget.actions.length; op >= 1; op--) {
                    String action = widget.actions[op - 1];
                    if (action != null && !action.isEmpty()) {
                        MenuFilter.createEntry(MenuAction.CC_OP.getId(), 0, op, name, widget.index, action, widget.uid);
                    }
                }
            }
        }
        if (widget.type == 0 && right > left && bottom > top) {
            int childTop = y - widget.scrollY;
            Widget2[] group = AbstractRenderer.tileSprites[widget.uid >> 16];
            int slot = widget.uid & 0xFFFF;
            // As WidgetRenderer.drawWidget: only the widget in its interface's slot owns the widgets
            // parented to its uid; then its own children and the interface opened in it.
            if (group != null && slot < group.length && group[slot] == widget) {
                processGroup(group, widget.uid, x, childTop, left, top, right, bottom, buildMenu);
            }
            if (widget.children != null) {
                processGroup(widget.children, widget.uid, x, childTop, left, top, right, bottom, buildMenu);
            }
            WidgetNodeImpl node = (WidgetNodeImpl) WidgetRegistry.openWidgets.get(widget.uid);
            if (node != null && GameCanvas.loadInterface(node.uid) && AbstractRenderer.tileSprites[node.uid] != null) {
                processGroup(AbstractRenderer.tileSprites[node.uid], -1, x, childTop, left, top, right, bottom, buildMenu);
            }
        }
    }
}
