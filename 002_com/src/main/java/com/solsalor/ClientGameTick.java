/*
 * Runs one client tick. It counts down timers, polls input and reads at most 100 packets, and
 * then, while the game state is 30, it does the tick's work. That work sends click, camera and
 * focus packets, applies queued stat and interface updates, buffers keys and runs the queued
 * interface scripts. It then handles drags, clicked tiles, tooltips and idle checks, and last it
 * writes the outgoing buffer to the socket. The static fields carry state from one tick to the
 * next: the click cross, the change rings, the drag, hover and tooltip state, and the pending tile
 * click. The order matters. The scripts drain hover first, then timer, then key, and only after
 * the key queue is empty does the rest of the tick run and return. When the idle counter has
 * passed 750, that block is skipped and the client is dropped.
 */
package com.solsalor;

import java.io.File;
import java.io.IOException;

import net.runelite.api.events.PostMenuSort;
import net.runelite.api.events.TextModified;

final class ClientGameTick extends Client {
    /**
     * Ticks a held press must last, counted in dragTicks, before moving the cursor can turn it
     * into a drag.
     */
    public static int dragDelay = 5;
    /**
     * Pixels the cursor must move past the press point, on either axis, before a held press counts
     * as a drag.
     */
    public static int dragDeadZone = 5;

    /** Ticks until the camera angles may be sent again, and whether they changed meanwhile. */
    static int cameraSyncCooldown;
    static boolean cameraMoved;
    /** Whether the server was last told that the client has focus. */
    static boolean focusReported;

    /** The cross drawn where the mouse clicked: position, 1 yellow or 2 red (0 none), age 0..400. */
    static int crossX;
    static int crossY;
    static int crossType;
    static int crossIndex;

    /** The last 32 stats, varps and client strings that changed, each with its running count. */
    static int[] changedStats = new int[32];
    static int statChangeCount;
    static int[] changedVarps = new int[32];
    static int varpChangeCount;
    static int[] changedVarcStrings = new int[32];
    static int varcStringChangeCount;

    /** A component to redraw once pendingRefreshDelay reaches 15 ticks. */
    static Widget2 pendingRefreshComponent;
    static int pendingRefreshDelay;

    /** The hovered component, the component whose tooltip shows and the tooltip's fade (0..50). */
    static Widget2 hoveredComponent;
    static Widget2 tooltipHover;
    static int tooltipFade;
    static boolean hoverActive;
    static boolean tooltipVisible;

    /** The scene tile clicked this tick, -1 for none. */
    static int clickedTileX = -1;
    /**
     * Read only while clickedTileX is not -1. Both values are scene tiles, and baseX and baseY are
     * added before they are sent or teleported to.
     */
    static int clickedTileY;

    /**
     * The component the drag started on, the slots it moves from and to and the ticks it is held.
     * The menu click that starts a drag (MenuProcessor.processMenuInput) keeps the dragged
     * component in SampleRecorder.regionLoader, the press point in FrameThrottle.instanceCount and
     * ModelBuilder.stage, and whether it moved far enough to count as a drag in
     * SceneItemLayer.enabled; it sets dragFromSlot and clears dragTicks.
     */
    static Widget2 dragSourceComponent;
    static Widget2 dragHoverTarget;
    static int dragFromSlot;
    /**
     * Compared with dragFromSlot on release, and nothing is sent when the two are equal.
     */
    static int dragTargetSlot;
    /**
     * Counts up once per tick while a dragged component is held, and is compared with dragDelay.
     */
    static int dragTicks;

    /** The time of the last click sent to the server. */
    static long lastClickTime;

    /** Ticks a mouse button is held on a component; the cycle of the last countdown. */
    static int holdTicks;
    static int holdCycle;
    /** Set while the input is not to be polled. */
    static boolean pollSuspended;

    /** 2 while a spell waits for its target tile, 0 otherwise; clickCode 2 walks to the tile. */
    static int targetMode;
    static int clickCode;
    /** 1 handles the menu action chosen this tick, 2 closes the open interfaces. */
    static int actionMode;

    /** The script events the interfaces queued: mouse-over, timer and key scripts. */
    static final HashNodeDeque hoverScripts = new HashNodeDeque();
    static final HashNodeDeque timerScripts = new HashNodeDeque();
    static final HashNodeDeque keyScripts = new HashNodeDeque();

    /**
     * The animation a model widget of a remapping item (ItemDefinition.remapsAnimation) plays under a
     * revision past 474. No file holds a table for it, so the id is kept as it is.
     */
    static int remapAnimation(int animationId) {
        return animationId;
    }

    /**
     * focusState is compared with Client.hasFocus to decide when focus gain is reported.
     */
    static void processGameTick(boolean focusState) {
        // Counts down to 0. It is set to 250 when the idle packet is queued near the end of the
        // tick.
        if (Network.idleLogoutTicks > 0) {
            Network.idleLogoutTicks--;
        }
        // Stops at 1 rather than 0, and records the current cycle each time it steps down.
        if (holdTicks > 1) {
            holdTicks--;
            holdCycle = GameShell.cycle;
        }
        // The lost flag is used up here: the client is dropped and nothing else runs this tick.
        if (Network.lost) {
            Network.lost = false;
            Network.dropClient();
        } else {
            if (!pollSuspended) {
                Client.pollInput();
            }
            // Reads at most 100 packets and stops early once readPacket returns false, so a larger
            // backlog spreads over several ticks.
            for (int i = 0; i < 100 && PacketReader.readPacket(-15450); i++) {}
            // Every step below needs game state 30. In other states the tick ends after reading
            // packets.
            if (Client.gameState == 30) {
                // The index is reset while holding the recorder's own lock, so the reset cannot
                // interleave with other code that holds that lock.
                synchronized (NameHashTable.recorder.lock) {
                    NameHashTable.recorder.index = 0;
                }
                // A nonzero clickMode means a click is pending. Its position goes out in one int,
                // and lastClickTime moves up to this click.
                if (-1 != ~MouseInput.clickMode) {
                    long elapsed = (-lastClickTime + MouseInput.clickTime) / 50L;
                    int x = MouseInput.clickX;
                    // Clamps x into 0..65535 so it fits the 16 bits it gets in the packed int; y
                    // is clamped the same way below.
                    if (x >= 0) {
                        if (x > 65535) {
                            x = 65535;
                        }
                    } else {
                        x = 0;
                    }
                    int y = MouseInput.clickY;
                    lastClickTime = MouseInput.clickTime;
                    int i = 0;
                    if (~y <= -1) {
                        if (y > 65535) {
                            y = 65535;
                        }
                    } else {
                        y = 0;
                    }
                    if (-3 == ~MouseInput.clickMode) {}
                    // Opcode 99 carries x in the high 16 bits and y in the low 16 bits. For
                    // example, x 300 and y 200 give 300 << 16 | 200 = 19661000.
                    Network.outBuffer.writeOpcode(99);
                    Network.outBuffer.writeInt(y | x << 16);
                }
                if (0 < cameraSyncCooldown) {
                    cameraSyncCooldown--;
                }
                // Arrow keys (96-99) move the camera
                if (LoaderThread.cacheValid) {
                    // This is the same as i < KeyboardHandler.keyCount. Keys 96-99 in the buffered queue flag
                    // camera movement.
                    for (int i = 0; ~i > ~KeyboardHandler.keyCount; i++) {
                        int keyCode = KeyboardHandler.keyCodes[i];
                        // The tildes reduce to keyCode 96, 97, 98 or 99. Any one of them in the
                        // queue is enough.
                        if (98 == keyCode || -100 == ~keyCode || -97 == ~keyCode || keyCode == 97) {
                            cameraMoved = true;
                            break;
                        }
                    }
                } else if (ObjectDefinition.flags[96] || ObjectDefinition.flags[97] || ObjectDefinition.flags[98] || ObjectDefinition.flags[99]) {
                    cameraMoved = true;
                }
                // Camera angles go out at most once every 20 ticks. Movement seen during the
                // cooldown stays in cameraMoved and is sent once the cooldown reaches 0.
                if (cameraMoved && 0 >= cameraSyncCooldown) {
                    cameraSyncCooldown = 20;
                    cameraMoved = false;
                    Network.outBuffer.writeOpcode(128);
                    Network.outBuffer.writeShort(AbstractRenderer.pitchDelta);
                    Network.outBuffer.writeShortA(LocType.loadCount);
                }
                // focusReported makes each focus change go out once, as opcode 7 with byte 1 for
                // gained and 0 for lost.
                if (Client.hasFocus == focusState && !focusReported) {
                    focusReported = true;
                    Network.outBuffer.writeOpcode(7);
                    Network.outBuffer.writeByte(1);
                }
                if (!Client.hasFocus && focusReported) {
                    focusReported = false;
                    Network.outBuffer.writeOpcode(7);
                    Network.outBuffer.writeByte(0);
                }
                if (CachedMapRenderer.shared != null) {
                    CachedMapRenderer.shared.resolveNames();
                }
                Effects.process(0);
                // The game state is checked a second time, because the packet and effect steps run
                // between the two checks.
                if (Client.gameState == 30) {
                    SceneTasks.tick();
                    MouseInput.updateObjectTimers(Client.topLevelWorldView);
                    TileUpdates.process((byte) -92);
                    // idleTicks grows every tick. Once it passes 750, the whole block below is
                    // skipped and the client is dropped at the end of this branch.
                    Network.idleTicks++;
                    if (Network.idleTicks <= 750) {
                        PlayerUpdates.process(-102);
                        NpcUpdates.process(-72);
                        ProjectileUpdates.process((byte) -62);
                        // nextChanged(true) starts the scan, nextChanged(false) continues it, and
                        // -1 ends it.
                        for (int i = StatFlags.nextChanged(true); ~i != 0; i = StatFlags.nextChanged(false)) {
                            Skills.refresh(40, i);
                            // A ring of 32: the count keeps growing and & 31 picks the slot. For
                            // example, the 34th change (count 33) lands in slot 1 and overwrites
                            // the oldest entry.
                            changedStats[statChangeCount++ & 31] = i;
                        }
                        // Apply queued interface changes
                        for (WidgetUpdate update = WidgetUpdates.poll(); update != null; update = WidgetUpdates.poll()) {
                            int type = update.getType();
                            int uid = update.getUid();
                            if (1 == type) {
                                MenuProcessor.configs[uid] = update.intValue;
                                changedVarps[varpChangeCount++ & 31] = uid;
                            } else if (type == 2) {
                                VarcStrings.values[uid] = update.stringValue;
                                changedVarcStrings[varcStringChangeCount++ & 31] = uid;
                            } else if (type == 3) {
                                Widget2 component = Client.lookupWidget(uid);
                                // Text changes only when both the new and the old text are
                                // non-null and they differ, so equal updates cost no redraw or
                                // event.
                                if (update != null && component != null && update.stringValue != null && component.text != null
                                        && !update.stringValue.equals(component.text)) {
                                    // For a component whose uid has 429 in its high 16 bits and
                                    // that has at least one action, the first action's text
                                    // follows the new text.
                                    if (component.uid >> 16 == 429 && component.actions.length > 0) {
                                        component.actions[0] = update.stringValue;
                                    }
                                    component.text = update.stringValue;
                                    Client.invalidate(component);
                                    // The TextModified event is posted only when runeliteEnabled
                                    // is set, and it carries the new text and the uid.
                                    if (Client.runeliteEnabled) {
                                        TextModified modified = new TextModified();
                                        modified.setText(update.stringValue);
                                        modified.setUid(uid);
                                        Client.getInstance().getCallbacks().post(modified);
                                    }
                                }
                            } else if (type == 4) {
                                Widget2 component = Client.lookupWidget(uid);
                                int intValue = update.intValue;
                                int tertiary = update.tertiary;
                                int secondary = update.secondary;
                                // The change check covers modelType, modelId and mediaCount.
                                // modelType is stored last, after the zoom is chosen.
                                if (component != null && (component.modelType != intValue || component.modelId != secondary || tertiary != component.mediaCount)) {
                                    component.modelId = secondary;
                                    component.mediaCount = tertiary;
                                    // The first action gets the item name, or an empty string for
                                    // a negative id. It is left alone when fromItemId returns
                                    // null.
                                    if (component.uid >> 16 == 429 && component.actions.length > 0) {
                                        if (secondary < 0) {
                                            component.actions[0] = "";
                                        } else {
                                            ItemDefinition item = ItemDefinition.fromItemId(secondary);
                                            if (item != null) {
                                                component.actions[0] = item.getName();
                                            }
                                        }
                                    }
                                    // Except under revision 464, the zoom is reset on every model
                                    // change: 796 for the listed ids and 2000 for all others.
                                    if (Client.revision != 464) {
                                        if (secondary >= 8492 && secondary <= 8495 || secondary == 8532 || secondary == 8623 || secondary == 5008
                                                || secondary == 3566 || secondary == 5978) {
                                            component.zoom = 796;
                                        } else {
                                            component.zoom = 2000;
                                        }
                                    }
                                    component.modelType = intValue;
                                    Client.invalidate(component);
                                }
                            } else if (type == 5) {
                                Widget2 component = Client.lookupWidget(uid);
                                // The animation restarts from frame 0 when the id changes, or
                                // whenever the id is -1.
                                if (~component.defaultAnimation != ~update.intValue || ~update.intValue == 0) {
                                    component.animationState = 1;
                                    component.animationFrame = 0;
                                    component.defaultAnimation = update.intValue;
                                    component.animationCycle = 0;
                                    Client.invalidate(component);
                                }
                                int i = 0;
                                // Past revision 474, the id just stored passes through
                                // remapAnimation when the component's modelId is an item that
                                // remaps animations.
                                if (Client.revision > 474) {
                                    ItemDefinition item = ItemDefinition.fromItemId(component.modelId);
                                    if (item != null && item.remapsAnimation) {
                                        component.defaultAnimation = remapAnimation(component.defaultAnimation);
                                    }
                                }
                            } else if (type == 6) {
                                // 15-bit RGB to 24-bit colour
                                int intValue = update.intValue;
                                int red = (0x7dc3 & intValue) >> 10;
                                int blue = intValue & 0x1f;
                                int green = (intValue & 0x3e8) >> 5;
                                Widget2 component = Client.lookupWidget(uid);
                                if (component != null) {
                                    // Each 5-bit channel moves to the top of its 8-bit byte. For
                                    // example, blue 31 gives 31 << 3 = 248 in the low byte.
                                    int color = (blue << 3) + (green << 11) + (red << 19);
                                    if (color != component.textColor) {
                                        component.textColor = color;
                                        Client.invalidate(component);
                                    }
                                }
                            } else if (type == 7) {
                                Widget2 component = Client.lookupWidget(uid);
                                if (component != null) {
                                    boolean hide = update.intValue == 1;
                                    // True only when the wanted hidden state differs from the
                                    // current one, so the component is invalidated only on a real
                                    // change.
                                    if (hide == !component.hidden) {
                                        component.hidden = hide;
                                        Client.invalidate(component);
                                    }
                                }
                            } else if (type == 8) {
                                Widget2 component = Client.lookupWidget(uid);
                                if (update.intValue != component.rotationX || component.rotationY != update.secondary || ~update.tertiary != ~component.zoom) {
                                    component.rotationX = update.intValue;
                                    component.zoom = update.tertiary;
                                    component.rotationY = update.secondary;
                                    // For an item model, the zoom is scaled by 32 over the
                                    // original width, or over the current width when the original
                                    // is not positive. For example, 800 * 32 / 36 gives 711. If
                                    // both widths are 0 or less, the zoom is kept.
                                    if (-1 != component.itemID) {
                                        if (~component.originalWidth >= -1) {
                                            if (~component.width < -1) {
                                                component.zoom = 32 * component.zoom / component.width;
                                            }
                                        } else {
                                            component.zoom = component.zoom * 32 / component.originalWidth;
                                        }
                                    }
                                    Client.invalidate(component);
                                }
                            } else if (type == 9) {
                                Widget2 component = Client.lookupWidget(uid);
                                // Item id and amount are replaced together if either differs.
                                if (~update.intValue != ~component.itemID || component.itemAmount != update.secondary) {
                                    component.itemID = update.intValue;
                                    component.itemAmount = update.secondary;
                                    Client.invalidate(component);
                                }
                            } else if (type == 10) {
                                Widget2 component = Client.lookupWidget(uid);
                                // The three offsets are replaced together if any one differs.
                                if (~component.offsetX != ~update.intValue || ~update.secondary != ~component.offsetY || component.offsetZ != update.tertiary) {
                                    component.offsetY = update.secondary;
                                    component.offsetZ = update.tertiary;
                                    component.offsetX = update.intValue;
                                    Client.invalidate(component);
                                }
                            } else if (type == 11) {
                                Widget2 component = Client.lookupWidget(uid);
                                // Sets x, y and their original values directly and resets both
                                // position modes to 0. It invalidates without any change check.
                                component.originalX = component.x = update.intValue;
                                component.xPositionMode = 0;
                                component.yPositionMode = 0;
                                component.originalY = component.y = update.secondary;
                                Client.invalidate(component);
                            } else if (type == 12) {
                                Widget2 component = Client.lookupWidget(uid);
                                int intValue = update.intValue;
                                // Only type 0 components scroll. The value is clamped above to
                                // scrollHeight - height and then below to 0, so a view taller than
                                // its content ends at 0. For example, with scrollHeight 300 and
                                // height 100, a value of 250 becomes 200.
                                if (null != component && 0 == component.type) {
                                    if (intValue > component.scrollHeight - component.height) {
                                        intValue = component.scrollHeight - component.height;
                                    }
                                    if (0 > intValue) {
                                        intValue = 0;
                                    }
                                    if (intValue != component.scrollY) {
                                        component.scrollY = intValue;
                                        Client.invalidate(component);
                                    }
                                }
                            } else if (type == 13) {
                                // The rotation is stored without a comparison or an invalidate.
                                Client.lookupWidget(uid).rotation = update.intValue;
                            }
                        }
                        Activity.frameCounter++;
                        Activity.tickCounter++;
                        // The cross ages by 20 per tick, so it is drawn for 20 ticks (0 up to 400)
                        // before crossType clears it.
                        if (crossType != 0) {
                            crossIndex += 20;
                            if (400 <= crossIndex) {
                                crossType = 0;
                            }
                        }
                        // Once pendingRefreshDelay reaches 15 the component is redrawn a single
                        // time and released.
                        if (pendingRefreshComponent != null) {
                            pendingRefreshDelay++;
                            if (15 <= pendingRefreshDelay) {
                                Client.invalidate(pendingRefreshComponent);
                                pendingRefreshComponent = null;
                            }
                        }
                        // Per-tick hover flags, the scene selection and the key count start empty,
                        // to be filled again during this tick.
                        hoverActive = false;
                        Client.topLevelWorldView.scene.selection = null;
                        tooltipVisible = false;
                        KeyboardHandler.keyCount = 0;
                        // The previous hovered and tooltip components are kept so they can be
                        // compared after the tick has found new ones; both are redrawn when they
                        // differ.
                        Widget2 hoverComponent = hoveredComponent;
                        hoveredComponent = null;
                        Widget2 tooltipComponent = tooltipHover;
                        tooltipHover = null;
                        // Buffers at most 128 keys a tick. Under FREE membership the slots are
                        // counted but not filled, and the keys are not handled.
                        while (LoginBootstrap.tryAdvance(72) && 128 > KeyboardHandler.keyCount) {
                            if (Client.membership != Membership.FREE) {
                                KeyboardHandler.keyCodes[KeyboardHandler.keyCount] = KeyboardHandler.lastKey;
                                KeyboardHandler.keyChars[KeyboardHandler.keyCount] = KeyboardHandler.lastChar;
                                Client.handleKeyPress(KeyboardHandler.lastKey);
                            }
                            KeyboardHandler.keyCount++;
                        }
                        if (Client.screenshotRequested) {
                            Client.screenshotRequested = false;
                            if (Client.takeScreenshot()) {
                                // The message gives the folder as the cache directory plus
                                // "screenshots" and the platform separator.
                                ChatMessages.addMessage(null,
                                        "<col=005b00>You have taken a screenshot.</col> View screenshots in: "
                                        + CacheManager.getCacheDir() + "screenshots" + File.separator, 0);
                            } else {
                                ChatMessages.addMessage(null,
                                        "<col=ff0000>There was an error saving your screenshot.</col>", 0);
                            }
                        }
                        // A rootInterface of -1 means no interface, and then nothing is processed.
                        // Otherwise the whole canvas from (0,0) is processed.
                        if (-1 != Client.rootInterface) {
                            Viewport.processInterface(0, 0, 0, Client.canvasWidth, Client.rootInterface, 0, Client.canvasHeight);
                        }
                        // The cycle is advanced before the CLIENT_TICK callback and the timers, so
                        // both see the new value.
                        GameShell.cycle++;
                        Client.getInstance().getCallbacks().post(Client.CLIENT_TICK);
                        Client.processTimers();
                        // Queued scripts run in a fixed order: every hover event, then every timer
                        // event, then every key event. The rest of the tick sits inside the
                        // innermost loop and ends in a return.
                        while (true) {
                            ClientScriptEvent event = (ClientScriptEvent) hoverScripts.pollFirst();
                            if (event == null) {
                                while (true) {
                                    ClientScriptEvent timerEvent = (ClientScriptEvent) timerScripts.pollFirst();
                                    if (timerEvent == null) {
                                        while (true) {
                                            ClientScriptEvent keyEvent = (ClientScriptEvent) keyScripts.pollFirst();
                                            if (keyEvent == null) {
                                                // Menu input is handled only after every queued
                                                // script has run.
                                                MenuProcessor.processMenuInput(Client.topLevelWorldView);
                                                if (CachedMapRenderer.shared != null) {
                                                    // x >> 7 divides the fine position by 128 to get a
                                                    // tile, and baseX or baseY offsets it.
                                                    CachedMapRenderer.shared.setSection(Client.topLevelWorldView.plane,
                                                            (Client.localPlayer.x >> 7) + Client.topLevelWorldView.baseX,
                                                            (Client.localPlayer.y >> 7) + Client.topLevelWorldView.baseY,
                                                            false);
                                                    WorldMapView.markPlayers(Client.topLevelWorldView);
                                                }
                                                if (dragHoverTarget != null) {
                                                    ClientState.processHover(-1);
                                                }
                                                // hoverTicks counts ticks spent over that one
                                                // component and falls back to 0 when anything else,
                                                // or nothing, is hovered.
                                                if (dragHoverTarget != null && dragHoverTarget.uid == 44171291) {
                                                    Client.hoverTicks++;
                                                } else if (Client.hoverTicks > 0) {
                                                    Client.hoverTicks = 0;
                                                }
                                                // While a component is being dragged it is redrawn
                                                // every tick and dragTicks counts up.
                                                if (SampleRecorder.regionLoader != null) {
                                                    Client.invalidate(SampleRecorder.regionLoader);
                                                    dragTicks++;
                                                    // Button 0 means the press has been released.
                                                    if (0 == MouseInput.button) {
                                                        if (SceneItemLayer.enabled) {
                                                            // Items move only when the drop lands on the same
                                                            // component the drag started on, and on a different
                                                            // slot.
                                                            if (SampleRecorder.regionLoader == dragSourceComponent
                                                                    && dragFromSlot != dragTargetSlot) {
                                                                hoverComponent = SampleRecorder.regionLoader;
                                                                int mode = 0;
                                                                // Mode 1 (insert) needs insertMode 1 and content
                                                                // type 206, and falls back to 0 when the target slot
                                                                // holds no item.
                                                                if (1 == BankSettings.insertMode && 206 == hoverComponent.contentType) {
                                                                    mode = 1;
                                                                }
                                                                if (hoverComponent.inventoryItems[dragTargetSlot] <= 0) {
                                                                    mode = 0;
                                                                }
                                                                // When the click mask does not match, the items are
                                                                // swapped or inserted. When it does match, the item
                                                                // is moved and the source slot is emptied.
                                                                if (!Widget2.getClickMask(hoverComponent).matchesMask(572878952)) {
                                                                    if (~mode == -2) {
                                                                        // Insert: shift items one slot at a time
                                                                        int targetSlot = dragTargetSlot;
                                                                        int sourceSlot = dragFromSlot;
                                                                        while (targetSlot != sourceSlot) {
                                                                            if (sourceSlot > targetSlot) {
                                                                                hoverComponent.swapItems(-1 + sourceSlot, sourceSlot, -71);
                                                                                sourceSlot--;
                                                                                continue;
                                                                            }
                                                                            if (~targetSlot < ~sourceSlot) {
                                                                                hoverComponent.swapItems(1 + sourceSlot, sourceSlot, -95);
                                                                                sourceSlot++;
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // Mode 0 swaps the two slots in one step.
                                                                        hoverComponent.swapItems(dragTargetSlot, dragFromSlot, -93);
                                                                    }
                                                                } else {
                                                                    // The target slot is overwritten with the source
                                                                    // item and amount, and the source becomes item -1
                                                                    // with amount 0.
                                                                    int sourceSlot = dragFromSlot;
                                                                    int targetSlot = dragTargetSlot;
                                                                    hoverComponent.inventoryItems[targetSlot] = hoverComponent.inventoryItems[sourceSlot];
                                                                    hoverComponent.inventoryAmounts[targetSlot] = hoverComponent.inventoryAmounts[sourceSlot];
                                                                    hoverComponent.inventoryItems[sourceSlot] = -1;
                                                                    hoverComponent.inventoryAmounts[sourceSlot] = 0;
                                                                }
                                                                // Opcode 121 carries the target slot, the mode, the
                                                                // component uid and the source slot, in that order.
                                                                Network.outBuffer.writeOpcode(121);
                                                                Network.outBuffer.writeShortLEA(dragTargetSlot);
                                                                Network.outBuffer.writeByteC(mode);
                                                                Network.outBuffer.writeIntLE(SampleRecorder.regionLoader.uid);
                                                                Network.outBuffer.writeShortLE(dragFromSlot);
                                                            }
                                                        } else if (Client.checkDragRelease(false)) {
                                                            MenuLayout.layoutMenu(FrameThrottle.instanceCount, ModelBuilder.stage);
                                                        } else if (-1 > ~MenuManager.menuCount) {
                                                            HoverEntry.restorePreviousEntry(FrameThrottle.instanceCount, ModelBuilder.stage);
                                                        }
                                                        // The release ends the drag: the click is cleared, a
                                                        // pending refresh waits five more ticks (10 up to
                                                        // 15), and the dragged component is dropped.
                                                        MouseInput.clickMode = 0;
                                                        pendingRefreshDelay = 10;
                                                        SampleRecorder.regionLoader = null;
                                                    } else if (dragDelay <= dragTicks
                                                            && (~(dragDeadZone + FrameThrottle.instanceCount) > ~MouseInput.cursorX || MouseInput.cursorX < -dragDeadZone + FrameThrottle.instanceCount
                                                            || ~(ModelBuilder.stage + dragDeadZone) > ~MouseInput.cursorY
                                                            || -dragDeadZone + ModelBuilder.stage > MouseInput.cursorY)) {
                                                        // After dragDelay ticks, a move past dragDeadZone on
                                                        // either axis starts a drag. For example, pressed at
                                                        // (100,100), a cursor at (106,100) is beyond 105.
                                                        SceneItemLayer.enabled = true;
                                                    }
                                                }
                                                // Reset every tick.
                                                Client.dragCycles = 0;
                                                // With staffRights of 2 or more, flags 81 and 82
                                                // both set and a nonzero basePlane, the player
                                                // teleports to its current tile. The plane offset is
                                                // clamped to 0..3.
                                                if (Client.staffRights >= 2 && ObjectDefinition.flags[82] && ObjectDefinition.flags[81] && 0 != Terrain.basePlane) {
                                                    int planeOffset = Client.topLevelWorldView.plane - Terrain.basePlane;
                                                    if (0 > planeOffset) {
                                                        planeOffset = 0;
                                                    } else if (planeOffset > 3) {
                                                        planeOffset = 3;
                                                    }
                                                    ChatCommandHandler.teleport(Client.localPlayer.pathX[0] + Client.topLevelWorldView.baseX,
                                                            Client.localPlayer.pathY[0] + Client.topLevelWorldView.baseY,
                                                            planeOffset);
                                                }
                                                // Under the same staff condition, a clicked tile
                                                // teleports instead of walking, and any pending
                                                // spell target or click code is cleared.
                                                if (Client.staffRights >= 2 && ObjectDefinition.flags[82] && ObjectDefinition.flags[81]) {
                                                    if (-1 != clickedTileX) {
                                                        ChatCommandHandler.teleport(Client.topLevelWorldView.baseX + clickedTileX,
                                                                Client.topLevelWorldView.baseY + clickedTileY,
                                                                Client.topLevelWorldView.plane);
                                                    }
                                                    clickCode = 0;
                                                    targetMode = 0;
                                                } else if (-3 == ~targetMode) {
                                                    if (~clickedTileX != 0) {
                                                        Network.outBuffer.writeOpcode(131);
                                                        Network.outBuffer.writeByteA(Widget2.selectedChildId);
                                                        Network.outBuffer.writeShortLEA(Client.topLevelWorldView.baseX + clickedTileX);
                                                        Network.outBuffer.writeShort(Widget2.selectedSpell);
                                                        Network.outBuffer.writeShortLEA(clickedTileY + Client.topLevelWorldView.baseY);
                                                        crossType = 1;
                                                        crossIndex = 0;
                                                        crossX = MouseInput.clickX;
                                                        crossY = MouseInput.clickY;
                                                    }
                                                    targetMode = 0;
                                                } else if (2 == clickCode) {
                                                    if (-1 != clickedTileX) {
                                                        Network.outBuffer.writeOpcode(179);
                                                        Network.outBuffer.writeShortA(Client.topLevelWorldView.baseY + clickedTileY);
                                                        Network.outBuffer.writeShortA(clickedTileX + Client.topLevelWorldView.baseX);
                                                        crossIndex = 0;
                                                        crossType = 1;
                                                        crossY = MouseInput.clickY;
                                                        crossX = MouseInput.clickX;
                                                    }
                                                    clickCode = 0;
                                                } else if (-1 != clickedTileX
                                                        && 0 == targetMode && clickCode == 0
                                                        && WidgetUtil.findPath(0, 0, 0, Client.localPlayer.pathY[0],
                                                        clickedTileY, true, 0, 0,
                                                        clickedTileX,
                                                        0, 0, Client.localPlayer.pathX[0], Client.topLevelWorldView)) {
                                                    // A plain click with no mode or code set draws the
                                                    // yellow cross only when findPath from the player's
                                                    // first path tile succeeds.
                                                    crossX = MouseInput.clickX;
                                                    crossIndex = 0;
                                                    crossY = MouseInput.clickY;
                                                    crossType = 1;
                                                }
                                                // The clicked tile is used up this tick.
                                                clickedTileX = -1;
                                                if (hoveredComponent != hoverComponent) {
                                                    if (hoverComponent != null) {
                                                        Client.invalidate(hoverComponent);
                                                    }
                                                    if (null != hoveredComponent) {
                                                        Client.invalidate(hoveredComponent);
                                                    }
                                                }
                                                // A change of tooltip component redraws the old and
                                                // new ones only while the fade is at its full 50.
                                                if (tooltipComponent != tooltipHover && -51 == ~tooltipFade) {
                                                    if (null != tooltipComponent) {
                                                        Client.invalidate(tooltipComponent);
                                                    }
                                                    if (null != tooltipHover) {
                                                        Client.invalidate(tooltipHover);
                                                    }
                                                }
                                                // The fade climbs by one per tick up to 50,
                                                // redrawing once when it reaches 50, and falls by
                                                // one per tick toward 0 when no tooltip is hovered.
                                                if (tooltipHover == null) {
                                                    if (~tooltipFade < -1) {
                                                        tooltipFade--;
                                                    }
                                                } else if (tooltipFade < 50) {
                                                    tooltipFade++;
                                                    if (50 == tooltipFade) {
                                                        Client.invalidate(tooltipHover);
                                                    }
                                                }
                                                if (actionMode == 1) {
                                                    ActionHandler.handle((byte) 68);
                                                } else if (actionMode == 2) {
                                                    ScriptEvent.closeAll(1024);
                                                }
                                                // The tildes reduce to i < 5, so all five shake
                                                // counters advance each tick.
                                                for (int i = 0; -6 < ~i; i++) {
                                                    Effects.shakeCycles[i]++;
                                                }
                                                int mouseIdle = MouseInput.idleTicks;
                                                int keyIdle = KeyboardHandler.idleTicks;
                                                // When both mouse and keyboard idle counts are above
                                                // 15000, opcode 230 is queued and the logout
                                                // countdown is set to 250. The mouse count drops by
                                                // 14500, so 15001 becomes 501 and the packet does
                                                // not repeat every tick.
                                                if (~mouseIdle < -15001 && -15001 > ~keyIdle) {
                                                    Network.idleLogoutTicks = 250;
                                                    MouseInput.idleTicks -= 14500;
                                                    Network.outBuffer.writeOpcode(230);
                                                }
                                                // A dialog in state 1 is closed here, and its
                                                // pending response is cleared.
                                                if (InputMode.activeDialog != null && InputMode.activeDialog.state == 1) {
                                                    Network.pendingResponse = null;
                                                    InputMode.activeDialog = null;
                                                    DialogState.open = false;
                                                }
                                                Network.ticksSinceFlush++;
                                                ScriptRunner.ticks++;
                                                FrameTimer.elapsedCycles++;
                                                // After more than 50 ticks without a flush, opcode
                                                // 202 is queued so that this flush has something to
                                                // send.
                                                if (~Network.ticksSinceFlush < -51) {
                                                    Network.outBuffer.writeOpcode(202);
                                                }
                                                // The buffer is written only when it holds data. A
                                                // successful write resets both the position and the
                                                // tick count, and an IOException drops the client.
                                                try {
                                                    if (Network.socket != null && Network.outBuffer.pos > 0) {
                                                        Network.socket.write(Network.outBuffer.data, 0, Network.outBuffer.pos);
                                                        Network.ticksSinceFlush = 0;
                                                        Network.outBuffer.pos = 0;
                                                    }
                                                } catch (IOException e) {
                                                    Network.dropClient();
                                                }
                                                // The return means the dropClient below runs only
                                                // when idleTicks has passed 750.
                                                return;
                                            }
                                            Widget2 source = keyEvent.source;
                                            // An event whose source has an index of 0 or more runs
                                            // only if its parent still exists and still holds that
                                            // exact component at that index. Otherwise it is
                                            // skipped. An event with a negative index runs without
                                            // this check.
                                            if (-1 >= ~source.index) {
                                                Widget2 parent = Client.lookupWidget(source.parentId);
                                                if (null == parent || parent.children == null || ~source.index <= ~parent.children.length
                                                        || source != parent.children[source.index]) {
                                                    continue;
                                                }
                                            }
                                            ToneSynth.runScript(keyEvent);
                                        }
                                    }
                                    // Timer events get the same check: a source no longer found at
                                    // its index in its parent is skipped.
                                    Widget2 source = timerEvent.source;
                                    if (~source.index <= -1) {
                                        Widget2 parent = Client.lookupWidget(source.parentId);
                                        if (parent == null || null == parent.children || parent.children.length <= source.index
                                                || parent.children[source.index] != source) {
                                            continue;
                                        }
                                    }
                                    ToneSynth.runScript(timerEvent);
                                }
                            }
                            // Hover events get the same parent and index check before they run.
                            Widget2 source = event.source;
                            if (source.index >= 0) {
                                Widget2 parent = Client.lookupWidget(source.parentId);
                                if (parent == null || parent.children == null || source.index >= parent.children.length
                                        || parent.children[source.index] != source) {
                                    continue;
                                }
                            }
                            ToneSynth.runScript(event);
                        }
                    }
                    // Reached only when idleTicks is above 750.
                    Network.dropClient();
                }
            }
        }
    }
}
