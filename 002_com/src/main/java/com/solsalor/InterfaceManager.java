/*
 * Opens and closes interface groups inside widget components and keeps shared client state in step
 * with them: overlay and fullscreen flags, chatbox visibility, input focus and the ids recorded
 * for particular components. openInterface runs per-group setup, registers a WidgetNodeImpl in
 * WidgetRegistry.openWidgets under the component id, lays the component out and notifies the
 * client. closeInterface reverses the matching state, unlinks the node and posts a RuneLite
 * WidgetClosed event. Both end with refreshMenu, and both use updateChatboxForOverlay, whose
 * static chatboxWasHidden flag links an overlay's open to its later close. isOverlayInterface and
 * isInputInterface decide which shared flags each group toggles.
 */
package com.solsalor;

import net.runelite.api.VarClientInt;
import net.runelite.api.events.WidgetClosed;
import net.runelite.api.widgets.ComponentID;

final class InterfaceManager
{
    /**
     * Child ids that setPercentLabels combines with a group id, giving children 83, 85 and 87.
     */
    public static final int[] percentChildIds = {0x53, 0x55, 0x57};
    static boolean stateFlag = false;
    static int[] buffer = new int[2048];
    static int count;
    static String imgTag1 = "<img=1>";
    static String imgTag36 = "<img=36>";
    static String imgTag37 = "<img=37>";
    /**
     * Set when opening an overlay forced a hidden chatbox into view, so that the matching close
     * hides it again; cleared once that restore has run.
     */
    static boolean chatboxWasHidden;

    public static void cleanup(int i)
    {
        try
        {
            buffer = null;
            imgTag1 = null;
        } catch (RuntimeException e)
        {
            throw ErrorReporter.wrap(e, "dh.B(" + i + ")");
        }
    }

    /**
     * True for ids in 303..314, 157..177, 228..248, 64..74 or 210..219, or exactly 94, minus the
     * excluded ids 239, 240, 308, 310, 312 and 313. For example, 239 lies inside 228..248 but
     * returns false, and 94 returns true on its own.
     */
    static boolean isOverlayInterface(int i)
    {
        return (i >= 0x12f && i <= 0x13a || i >= 0x9d && i <= 0xb1 || i >= 0xe4 && i <= 0xf8 || i >= 0x40 && i <= 0x4a
                || i >= 0xd2 && i <= 0xdb || i == 0x5e) && i != 0xef && i != 0xf0 && i != 0x134 && i != 0x136 && i != 0x139
                && i != 0x138;
    }

    /**
     * Mounts group interfaceId into component componentId and returns the registered node. Setup
     * that depends on other state runs before the node is registered and the parent is laid out,
     * so the layout sees that state already set.
     */
    static WidgetNodeImpl openInterface(
        int interfaceId, int componentId, int type)
    {
        // Group 605 opened inside interface 1030 is redirected to the active panel child
        if (interfaceId == 1030 && ComponentID.TO_GROUP(componentId) == 605)
        {
            // The component id is rewritten here, so every step below registers and lays out the
            // active panel child instead of the requested one.
            Client.lookupWidget(0x25d0000 | com.solsalor.ui.ActivePanel.componentChild).setHidden(false);
            componentId = 0x25d0000 | com.solsalor.ui.ActivePanel.componentChild;
        }
        if (interfaceId == 657)
        {
            Client.resetInterfaceInput();
        }
        if (interfaceId == 1457)
        {
            com.solsalor.config.AchievementTracker.reset();
        }
        if (interfaceId == 665)
        {
            SearchInput.text =
                "";
        }
        if (interfaceId == 125)
        {
            setPercentLabels(interfaceId);
        }
        // The x offset is taken from originalX rather than the current x, so opening the group
        // again never adds 20 twice.
        if (interfaceId == 4 && GameCanvas.loadInterface(interfaceId))
        {
            for (Widget2 widget : AbstractRenderer.tileSprites[interfaceId])
            {
                if (widget != null)
                {
                    widget.x = widget.originalX + 20;
                }
            }
        }
        if (interfaceId == 740 && GameCanvas.loadInterface(740))
        {
            SearchFilterLayout.filter = "";
            SearchFilterLayout.layoutWidgets(AbstractRenderer.tileSprites[740]);
        }
        if (interfaceId == 104
                && GameCanvas.loadInterface(104))
        {
            FriendsChatPanel.refreshMembers();
        }
        if (interfaceId == 605
                && GameCanvas.loadInterface(605))
        {
            com.solsalor.config.ItemMenuBuilder.build(null);
        }
        if (interfaceId == 654
                && GameCanvas.loadInterface(654))
        {
            FavoriteWidgets.enableRefresh();
        }
        if (interfaceId == 735
                && GameCanvas.loadInterface(735))
        {
            StoreInterface.initStoreMenu();
        }
        // Only when the view is wider than 503 pixels are the texts of children 9 through 200
        // blanked; null children are skipped.
        if (interfaceId == 275
                && Client.getViewWidth() > 503
                && GameCanvas.loadInterface(275))
        {
            Widget2[] children = AbstractRenderer.tileSprites[interfaceId];
            for (int child = 0x9; child < 0xc9; child++)
            {
                if (children[child] != null)
                {
                    children[child].text = "";
                }
            }
        }
        // Records which interface fills this component; closeInterface sets the id back to -1 when
        // that uid closes, or when uid 651 or 706 closes.
        if (componentId == 35913792)
        {
            Client.overlayInterfaceId = interfaceId;
        }
        if (interfaceId == 691 || interfaceId == 692 || interfaceId == 693)
        {
            Client.dragOffset = 0;
            Client.dragging = false;
            Client.dragStart = 0;
        }

        // Overlay groups set overlayActive and pick a focus component; closeInterface clears
        // overlayActive for the same ids. For ids 228 to 235 only the button components are set,
        // so focusComponent stays -1.
        if (isOverlayInterface(interfaceId))
        {
            Client.overlayActive = true;
            int focusComponent = -1;
            switch (interfaceId)
            {
                case 64:
                    focusComponent = 4194307;
                    break;
                case 65:
                    focusComponent = 4259844;
                    break;
                case 66:
                    focusComponent = 4325381;
                    break;
                case 67:
                    focusComponent = 4390918;
                    break;
                case 210:
                    focusComponent = 13762561;
                    break;
                case 211:
                    focusComponent = 13828098;
                    break;
                case 212:
                    focusComponent = 13893635;
                    break;
                case 213:
                    focusComponent = 13959172;
                    break;
                case 214:
                    focusComponent = 14024709;
                    break;
                case 228:
                    Client.buttonComponent1 = 14942209;
                    Client.buttonComponent2 = 14942210;
                    break;
                case 229:
                    Client.buttonComponent1 = 15007745;
                    Client.buttonComponent2 = 15007746;
                    break;
                case 230:
                    Client.buttonComponent1 = 15073281;
                    Client.buttonComponent2 = 15073282;
                    Client.buttonComponent3 = 15073283;
                    break;
                case 231:
                    Client.buttonComponent1 = 15138817;
                    Client.buttonComponent2 = 15138818;
                    Client.buttonComponent3 = 15138819;
                    break;
                case 232:
                    Client.buttonComponent1 = 15204353;
                    Client.buttonComponent2 = 15204354;
                    Client.buttonComponent3 = 15204355;
                    Client.buttonComponent4 = 15204356;
                    break;
                case 233:
                    Client.buttonComponent1 = 15269889;
                    Client.buttonComponent2 = 15269890;
                    Client.buttonComponent3 = 15269891;
                    Client.buttonComponent4 = 15269892;
                    break;
                case 234:
                    Client.buttonComponent1 = 15335425;
                    Client.buttonComponent2 = 15335426;
                    Client.buttonComponent3 = 15335427;
                    Client.buttonComponent4 = 15335428;
                    Client.buttonComponent5 = 15335429;
                    break;
                case 235:
                    Client.buttonComponent1 = 15400961;
                    Client.buttonComponent2 = 15400962;
                    Client.buttonComponent3 = 15400963;
                    Client.buttonComponent4 = 15400964;
                    Client.buttonComponent5 = 15400965;
                    break;
                case 241:
                    focusComponent = 15794179;
                    break;
                case 242:
                    focusComponent = 15859716;
                    break;
                case 243:
                    focusComponent = 15925253;
                    break;
                case 244:
                    focusComponent = 15990790;
                    break;
            }
            // This range holds none of the switch cases, so the derived id is the only one used.
            // For example, 160 gives 160 << 16 | 2 = 10485762.
            if (interfaceId >= 0x9d && interfaceId <= 0xb1)
            {
                focusComponent = interfaceId << 16 | 2;
            }
            Client.focusedComponent = focusComponent;
            updateChatboxForOverlay(true);
        }
        if (interfaceId == 703)
        {
            Client.overlayActive = true;
            Client.fullscreenOverlay = true;
            updateChatboxForOverlay(true);
        }

        // restoreChatButtons is consumed here: the chat buttons are shown once and the flag is
        // cleared, but only outside viewport mode 0.
        if (isInputInterface(interfaceId))
        {
            Client.inputInterfaceOpen = true;
            if (Client.viewportMode > 0 && Client.restoreChatButtons)
            {
                Client.lookupWidget(35913810).hidden = false;
                if (!Client.isCompactMode() && Client.lookupWidget(35913984) != null)
                {
                    Client.lookupWidget(35913984).hidden = false;
                }
                Client.restoreChatButtons = false;
            }
        }

        if (interfaceId == 654)
        {
            FavoriteWidgets.finishRefresh();
        } else if (interfaceId == 661)
        {
            Client.updateComponent(43319397, 0);
        }

        // Splits the component id into its high group part and low child part. For example,
        // 0x025d0003 gives groupId 0x25d (605) and childId 3.
        int groupId = componentId >> 16;
        int childId = componentId - (groupId << 16);
        WidgetNodeImpl node = new WidgetNodeImpl();
        node.type = type;
        node.uid = interfaceId;
        // A node counts as dirty only when it fills the chatbox input child of a real group. Its
        // uid is then kept as overlayWidgetId, which closeInterface uses to reset the chatbox
        // input var client ints.
        node.dirty =
            groupId > 0 && childId == ChatboxLayout.inputChild;

        if (node.dirty)
        {
            WidgetNodeImpl.overlayWidgetId = interfaceId;
            Client.focusChatInput();
        }

        if (groupId == 548 && childId == 0x40)
        {
            // The underlay, ghost and dragged ids each remember which interface fills one child of
            // group 548; closeInterface sets the matching id back to -1 when that uid closes.
            WidgetNodeImpl.underlayWidgetId = interfaceId;
        }

        if (groupId == 548 && childId == ChatboxLayout.overlayChild)
        {
            WidgetNodeImpl.ghostWidgetId = interfaceId;
        }

        if (groupId == 548 && childId == 0x4f)
        {
            WidgetNodeImpl.draggedWidgetId = interfaceId;
        }

        // The node is stored under its component id; closeInterface and revalidate later read
        // node.hash as that id.
        WidgetRegistry.openWidgets.put(node, componentId);

        GameCanvas.loadInterface(interfaceId);
        Widget2 widget = Client.lookupWidget(componentId);
        if (widget != null)
        {
            Client.invalidateWidget(widget);
        }
        // A widget left pending elsewhere is invalidated together with this open and cleared, so
        // it is repainted only once.
        if (null != WidgetState.pendingWidget)
        {
            Client.invalidateWidget(WidgetState.pendingWidget);
            WidgetState.pendingWidget = null;
        }

        if (widget != null && groupId > 0 && childId == ChatboxLayout.inputChild)
        {
            widget.isInputContainer = true;
        }

        if (widget != null && (componentId == 35913792 || componentId == ChatboxLayout.chatComponent || componentId ==
                35914060 || componentId == 35914062 || componentId == 35914064))
        {
            widget.isChatOverlay = true;
        }

        if (widget != null)
        {
            WidgetLayout.layout(widget, false, 0x37);
        }
        refreshMenu();
        Client.onInterfaceOpened(interfaceId);
        // After the registry changes, the root interface's uid is marked again with flag 1; -1
        // means there is no root to mark.
        if (-1 != Client.rootInterface)
        {
            WidgetRegistry.setWidgetUid(1, Client.rootInterface);
        }
        // inputTarget keeps the opening group in its upper 16 bits. For example, 1000 gives 1000
        // << 16, and closeInterface resets inputMode when inputTarget >> 16 equals the closing
        // uid.
        if (Client.trackedInterfaces.contains(interfaceId))
        {
            Client.trackedInterfaceOpen = true;
            if (!Client.inputActive)
            {
                Client.inputActive = true;
            }
            Client.inputMode = 1;
            Client.inputTarget = interfaceId << 16;
        }
        // Passes the local player's current plane, x and y to the shared map renderer; closing the
        // same id clears WORLD_MAP_SEARCH_FOCUSED.
        if (interfaceId == 0x539)
        {
            CachedMapRenderer.getShared().hoverAt(Client.localPlayer.getWorldLocation().getPlane(), Client.localPlayer.getWorldLocation().getX(), Client.localPlayer.getWorldLocation().getY());
        }
        if (interfaceId == 721 && GameCanvas.loadInterface(721))
        {
            TaskRelicPanel.refreshProgressBar(AbstractRenderer.tileSprites[721]);
        }

        if (interfaceId == 719 && GameCanvas.loadInterface(719))
        {
            TaskRelicPanel.layoutRelicList(AbstractRenderer.tileSprites[719]);
        }

        return node;
    }

    static void updateChatTabs(boolean chatHidden)
    {
        positionChatTabs(chatHidden, true);
    }

    /**
     * Moves the five tabs with ids from 35913794 to 35913798. In viewport mode 0 each tab returns
     * to its original y. Otherwise tab i sits at canvasHeight - 170 - (5 - i) * 13, plus 140 while
     * the chatbox is hidden. For example, with canvasHeight 503, tab 0 lands at 268 and tab 4 at
     * 320.
     */
    static void positionChatTabs(boolean chatHidden, boolean refresh)
    {
        Client.lookupWidget(35913801);
        Client.lookupWidget(88014867);

        int i = 0;
        for (int tabId = 35913794; tabId <= 35913798; tabId++)
        {
            Widget2 tab = Client.lookupWidget(tabId);
            if (tab != null)
            {
                tab.moveToY(Client.viewportMode == 0 ? tab.originalY : Client.canvasHeight - 0xaa - (5 - i) * 13 + (Client.chatboxHidden ? 140 : 0));
            }
            i++;
        }

        if (refresh)
        {
            Client.refreshChatLayout();
        }
    }

    /**
     * Opening shows the chatbox and hides widget 8978433; closing shows that widget again. A
     * hidden chatbox is only hidden again when chatboxWasHidden records that an earlier open
     * revealed it.
     */
    static void updateChatboxForOverlay(boolean opening)
    {
        if (opening)
        {
            if (Client.viewportMode <= 0)
            {
            }
            // Temporarily reveal a hidden chatbox while the overlay is open
            if (Client.chatboxHidden)
            {
                chatboxWasHidden = true;
                Client.chatboxHidden = false;
                updateChatTabs(Client.chatboxHidden);
                Client.lookupWidget(35914037).spriteId = 1158;
                Client.lookupWidget(35913801).hidden = false;

                // The chatbox container is laid out again only while a chat input overlay is
                // mounted, so that overlay follows the moved tabs.
                if (WidgetNodeImpl.overlayWidgetId != -1)
                {
                    WidgetLayout.layout(Client.lookupWidget(35913790), false, 0x37);
                }
            }
            Client.setChatOverlayVisible(false);
            Client.lookupWidget(8978433).hidden = true;
        } else
        {
            if (Client.viewportMode <= 0)
            {
            }
            if (chatboxWasHidden)
            {
                chatboxWasHidden = false;
                Client.chatboxHidden = true;
                updateChatTabs(Client.chatboxHidden);
                if (WidgetNodeImpl.overlayWidgetId != -1)
                {
                    WidgetLayout.layout(Client.lookupWidget(35913790), false, 0x37);
                }
                Client.lookupWidget(35914037).spriteId = 1177;
                Client.lookupWidget(35913801).hidden = true;
                Client.setChatOverlayVisible(true);
            } else if (Client.screenWidth >= 525 || Client.forceWideLayout)
            {
                Client.setChatOverlayVisible(true);
            }
            Client.lookupWidget(8978433).hidden = false;
        }
    }

    /**
     * Sets the same placeholder text on each child in percentChildIds of the given group, skipping
     * children that do not exist.
     */
    public static void setPercentLabels(int groupId)
    {
        int[] childIds = InterfaceManager.percentChildIds;
        int length = childIds.length;
        for (int index = 0; index < length; index++)
        {
            Widget2 widget =
                Client.lookupWidget(groupId << 16 | childIds[index]);
            if (widget != null)
            {
                widget.text = "%1/1000";
            }
        }
    }

    /**
     * Any Throwable from building the handler gives null, so callers must handle a null handler.
     */
    static MouseWheel createWheelInputHandler()
    {
        try
        {
            return new WheelInputHandler();
        } catch (Throwable e)
        {
            return null;
        }
    }

    /**
     * Undoes what openInterface set up for node.uid, then unlinks the node. When unload is true it
     * also clears the group's tile. It ends by posting WidgetClosed, with the group id as the
     * first argument and unload as the last.
     */
    static void closeInterface(WidgetNodeImpl node, boolean unload)
    {
        Client.inputDialogOpen = false;
        Client.inputDialogPending = false;
        // Only the interface that holds the chatbox input clears chat input state and resets the
        // STOP_CHATBOX_INPUT and INPUT_TYPE var client ints to 0.
        if (WidgetNodeImpl.overlayWidgetId == node.uid)
        {
            Client.chatInputActive = false;
            WidgetNodeImpl.overlayWidgetId = -1;
            NpcDefinition.modelCache.put(VarClientInt.STOP_CHATBOX_INPUT.getIndex(), 0);
            NpcDefinition.modelCache.put(VarClientInt.INPUT_TYPE.getIndex(), 0);
        }
        int uid = node.uid;
        if (uid == WidgetNodeImpl.underlayWidgetId)
        {
            WidgetNodeImpl.underlayWidgetId = -1;
        }
        if (uid == WidgetNodeImpl.ghostWidgetId)
        {
            WidgetNodeImpl.ghostWidgetId = -1;
        }
        if (uid == WidgetNodeImpl.draggedWidgetId)
        {
            WidgetNodeImpl.draggedWidgetId = -1;
        }
        if (uid == 0x4b6)
        {
            Client.handleSpecialClose();
        }

        if (node.uid == 0x299)
        {
            SearchInput.text =
                "";
        }

        if (node.uid == (Client.inputTarget >> 16))
        {
            Client.inputMode = 0;
        }
        if (node.uid == 0x159)
        {
            Widget2 widget =
                Client.lookupWidget(22609921);
            if (widget != null)
            {
                widget.contentData = null;
            }
        }

        if (uid == 0x2de)
        {
            HouseRoomWidgets.reset();
        }

        if (uid == 0x2df)
        {
            StoreInterface.reset();
        }

        if (node.uid == 0x2c9 || node.uid == 0x293)
        {
            Client.getInstance().getCallbacks().handleItemSearch(2, false);
        }

        // The tracked-interface flag is always cleared, but inputActive stays on while inputLocked
        // is set.
        if (Client.trackedInterfaces.contains(uid))
        {
            Client.trackedInterfaceOpen = false;
            if (!Client.inputLocked)
            {
                Client.inputActive = false;
            }
        }
        if (uid == 0x539)
        {
            NpcDefinition.modelCache.put(VarClientInt.WORLD_MAP_SEARCH_FOCUSED.getIndex(), 0);
            Client.inputMode = 0;
        }

        // Uid 674 only ends the overlay when an overlay is active, because that id is also an
        // input interface.
        if (isOverlayInterface(
            node.uid) || (Client.overlayActive && node.uid == 674))
        {
            Client.overlayActive = false;
            updateChatboxForOverlay(false);
            Client.setSideOverlayVisible(false);
        }
        
        Client.lookupWidget(8978433).hidden = false;
        if (isInputInterface(node.uid))
        {
            Client.inputInterfaceOpen = false;
        }

        if (node.uid == 0x28b || node.uid == 0x2c2)
        {
            Client.overlayInterfaceId = -1;
            Client.lookupWidget(35913792).setHidden(false);
        }
        if (Client.overlayInterfaceId == node.uid)
        {
            Client.overlayInterfaceId = -1;
        }

        // Tiles are cleared for the listed ids, for 64 to 70, and for any id above 743.
        if (node.uid == 0x25a || node.uid == 0x296 || (uid >= 0x40 && uid <= 0x46) || uid == 0x297 || uid == 0x2ca || uid == 0x2bb
                || uid == 0x2bd || uid == 0x2bf || uid == 0x2cf || uid == 0x68 || uid > 0x2e7)
        {
            RenderHelper.clearTile(node.uid);
        }

        if (node.uid == 0x2bf)
        {
            Client.overlayActive = false;
            Client.fullscreenOverlay = false;
            updateChatboxForOverlay(false);
        }

        if (node.uid == 0x66)
        {
            Client.setInterfaceSetting(0x66, 0x15);
            Client.setInterfaceTarget(0x66, -1);
        }

        if (node.uid == 0x113 && Client.lookupWidget(18022401) != null)
        {
            Client.refreshWidget(18022401, true);
        }

        // The component id and uid are copied into locals before unlink, and both are used after
        // it for the tile, registry and widget steps.
        int componentId = (int) node.hash;
        int closedUid = node.uid;
        node.unlink();
        if (unload)
        {
            RenderHelper.clearTile(closedUid);
        }

        // Marks the closed group with flag 0 in the registry, matching the flag-1 mark
        // openInterface gives the root interface.
        WidgetRegistry.setWidgetUid(
            0, closedUid);
        Widget2 widget =
            Client.lookupWidget(componentId);
        if (null != widget)
        {
            Client.invalidateWidget(widget);
        }

        refreshMenu();
        if (-1 != Client.rootInterface)
        {
            WidgetRegistry.setWidgetUid(1, Client.rootInterface);
        }
        if (DialogChatBuilder.isSettingsInterface(node.uid))
        {
            DialogChatBuilder.messageIndex = 0;
        }
        // Ids above 742 carry a modal index relative to 742
        WidgetClosed closed = new WidgetClosed(node.uid, node.uid > 0x2e6 ? node.uid - 0x2e6 : -1, 1, unload);
        // The event is posted last, so listeners see the node already unlinked and the shared ids
        // already reset.
        Client.getInstance().getCallbacks().post(closed);
    }

    /**
     * Lays interface group out again inside the component it is opened in (the root interface
     * against the canvas) and repaints widget, after the group's widgets were changed in code
     * (SearchFilterLayout puts in rows of its own).
     */
    static void revalidate(Widget2 widget, int group)
    {
        if (group == Client.rootInterface)
        {
            WidgetLayout.layoutRoot(false);
        }
        // Lays out again every component the group is open in; only WidgetNodeImpl nodes whose uid
        // equals group qualify.
        for (HashNode node = WidgetRegistry.openWidgets.first(); node != null; node = WidgetRegistry.openWidgets.next())
        {
            Widget2 parent = node instanceof WidgetNodeImpl && ((WidgetNodeImpl) node).uid == group
                    ? Client.lookupWidget((int) node.hash) : null;
            if (parent != null)
            {
                WidgetLayout.layout(parent, false, 0x37);
            }
        }
        Client.invalidateWidget(widget);
    }

    /**
     * Drops the entries MenuFilter rejects and then refits the menu. When menuState is 1 the
     * cached buffers are cleared; otherwise the menu width is recomputed from its labels.
     */
    public static void refreshMenu()
    {
        for (MenuEntryImpl option = (MenuEntryImpl) MenuManager.menuQueue.getFirst(); option != null; option
                                            = (MenuEntryImpl)
                    MenuManager.menuQueue.getNext()) {
            if (MenuFilter.shouldRemove(
                option.id))
            {
                // menuCount is decremented for each unlinked entry, so it keeps matching the
                // number of entries left in the queue.
                option.unlink(); --MenuManager.menuCount;
            }
        }

        if (Client.menuState == 1)
        {
            SessionFlags.enabled = false;
            MenuCache.topBuffer = null;
            MenuCache.bottomBuffer = null;

            MenuRenderer.repaintArea(MenuManager.menuX, MenuManager.menuWidth, MenuManager.menuY,
                    MenuManager.menuHeight);
        } else
        {
            // The repaint uses the menu bounds from before the width and height below are
            // recomputed.
            MenuRenderer.repaintArea(MenuManager.menuX, MenuManager.menuWidth, MenuManager.menuY,
                    MenuManager.menuHeight);

            // Widen the menu to fit the longest option label
            int textWidth =
                Client.getMenuFont().getTextWidth(ViewTransform.chooseOption);
            for (MenuEntryImpl option = (MenuEntryImpl) MenuManager.menuQueue.getFirst(); option != null; option
                                                = (MenuEntryImpl)
                    MenuManager.menuQueue.getNext()) {
                int textWidth1 =
                    Client.getMenuFont()
                        .getTextWidth(MenuEntryImpl.describeOption(option));
                if (textWidth < textWidth1)
                {
                    textWidth = textWidth1;
                }
            }

            MenuManager.menuWidth = textWidth + 8;
            MenuLayout.updateMenuHeight();
        }
    }

    /**
     * Groups that set inputInterfaceOpen while open. The range 670 to 675 already includes 674.
     */
    private static boolean isInputInterface(int i)
    {
        return i == 674 || i == 102 || i == 465 || i == 300 || i == 374 || i == 107 || i == 522 || i == 657 || i == 125 || i >= 670
               && i <= 675 || i == 659 || i == 4 || i == 754 || i == 661 || i == 654 || i == 688 || i == 11;
    }

}
