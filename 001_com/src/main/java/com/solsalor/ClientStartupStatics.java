package com.solsalor;

/**
 * Static members that stood in {@link ClientStartup} but are no part of its start-up stages: the release
 * of a view's override data with the item flags, and the reset of the preferences to their defaults with
 * the read of the preferences file ("runescape", through CacheManager.loadCache, decoded by
 * VarbitBitRange.readPreferences). The holders the reset writes (StartupFlags, RenderState.counter,
 * Keyboard, InputHandler, SceneRasterizer.level, SceneOptions, LoadCounter, StreamConfig, StreamState,
 * StreamBuffer, StreamVolume, ProjectileImpl.enabledOverride/overrideEnabled, StreamQueue, SceneQueue,
 * LoaderState, SceneState.dirty, a static Widget2.hidden), those the reader writes, and the view's
 * overrideData exist nowhere, so this file stays out of the build until they do; the start-up then
 * reads the preferences before it opens the archives (ClientStartup.processStartup, stage 0).
 * Also the setting of a widget's text by its id (uncalled yet: the incoming text packet sets it),
 * whose run of the text given to widget 47251638 names ScriptHandler, which exists nowhere either.
 */
final class ClientStartupStatics {
    private static boolean loading = false;

    public static void clearOverride(int index) {
        try {
            Client.topLevelWorldView.viewState.overrideData = null;
            ClientStartup.itemFlags = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "gf.Q(" + index + ")");
        }
    }

    /**
     * Resets client state and loads the "runescape" cache entry.
     */
    static final void loadWorld(CacheManager cacheManager, int tickCount) {
        try {
            GameBootstrap.version = 3;
            ProjectileImpl.enabledOverride(0x60, true);
            ClientStartup.ready = true;
            Client.worldLoading = true;
            StartupFlags.initialized = true;
            ScriptValue.pivot = 0;
            RenderState.counter = 0;
            
            Keyboard.keyboardEnabled = true;
            InputHandler.enabled = true;
            Widget2.hidden = false;
            SceneRasterizer.level = 127;
            
            SceneOptions.visible = true;
            DisplayFlags.enabled = true;
            LoadCounter.count = 0;
            
            StreamConfig.mode = 2;
            StreamState.active = true;
            StreamBuffer.ready = true;
            StreamVolume.level = 255;
            ProjectileImpl.overrideEnabled = true;
            StreamQueue.size = 0;
            
            // Declared outside the inner try so the close step below still runs after a failed
            // read.
            RandomAccessSource reader = null;
            ClientScriptEvent.byteMask = 127;
            
            if (SoundStream.bufferSize >= 96) {
                PointSpriteConfig.setSpriteMode(2);
            } else {
                PointSpriteConfig.setSpriteMode(0);
            }
            
            SceneRenderer.tickCount = tickCount;
            SceneQueue.pending = 0;
            LoaderThread.cacheValid = false;
            LoaderState.started = true;
            SceneRenderer.debugEnabled = false;
            SceneState.dirty = false;
            Node2.startupFlag = 0;

            try {
                QueueNode request = cacheManager.loadCache("runescape");
                
                // wait until the request has completed
                while (0 == request.flags) {
                    GroundItemRenderer.pause(1L);
                }

                // ~flags equals -2 only when flags is 1, so the cache data is read only for that
                // status; any other non-zero status skips storing.
                if (-2 == ~request.flags) {
                    reader = (RandomAccessSource) request.result;
                    byte[] bytes = new byte[(int) reader.length()];

                    int read;
                    // ~offset > ~bytes.length is offset < bytes.length, so this keeps reading
                    // until the buffer is full. A -1 read throws, which the catch below prints,
                    // and the store is skipped.
                    for (int offset = 0; ~offset > ~bytes.length; offset += read) {
                        read = reader.read(bytes, offset, bytes.length - offset);
                        if (read == -1) {
                            throw new IOException("EOF");
                        }
                    }

                    VarbitBitRange.readPreferences(new Buffer(bytes), -1);
                }
            } catch (Exception e) {
                System.out.println("error1");
            }

            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                System.out.println("error2");
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "gf.F(" + (cacheManager != null ? "{...}" : "null") + "," + tickCount + ")");
        }
    }

    /**
     * Sets the text of a widget, with special handling for some widget ids.
     */
    static final void setWidgetText(String text, int id) {
        if (id == 47251638) {
            ScriptHandler.run(text);
        }

        Widget2 widget = Client.lookupWidget(id);
        if (widget != null && widget.type == 0 && widget.params != null) {
            // containers tagged 6969 pass their text on to the first child with text
            if (((Integer)widget.params[0]).intValue() == 6969) {
                Widget2[] children = AbstractRenderer.tileSprites[widget.uid >> 16];
                
                for (Widget2 desc : children) {
                    if (desc != null && desc.id == widget.uid && desc.text.length() > 0) {
                        desc.text = text;
                        // Returning here skips every later id check and the ItemNode label update.
                        return;
                    }
                }
            }
        }

        if (id == 18022409) {
            if (text != null && text.equalsIgnoreCase("**blocked_overlays**")) {
                if (Client.blockedOverlays.size() == 0)
                    return;
                // Marks the 114 labels as filled, so the next other text for this id clears them
                // once.
                loading = true;
                for (int i = 0; i < 114; i++) {
                    ItemNode stream = SoundStream.getItemNode(3, id + i);
                    stream.markForRemoval();
                    // Slots past the list size get an empty label; null entries keep their old
                    // label.
                    if (i >= Client.blockedOverlays.size()) {
                        stream.label = "";
                    } else if (Client.blockedOverlays.get(i) != null) {
                        ItemDefinition item = ItemDefinition.fromItemId(Client.blockedOverlays.get(i));
                        stream.label = item.name + (item.linkedNoteId > 0 ? " (Noted)" : "");
                    }
                }
                return;
            } else if (loading) {
                for (int i = 0; i < 114; i++) {
                    ItemNode stream = SoundStream.getItemNode(3, id + i);
                    stream.markForRemoval();
                    stream.label = "";
                }
                loading = false;
            }
        }

        // Selects group 345 by the upper 16 bits: 22609921 is 345 * 65536 + 1. That exact id
        // replaces the name, and other ids append to it, so repeated calls accumulate.
        if (id >> 16 == 345) {
            Widget2 bankTitle = Client.lookupWidget(22609921);
            if (bankTitle != null) {
                if (id == 22609921) {
                    bankTitle.name = text;
                } else {
                    bankTitle.name += (" " + text);
                }
            }
        }

        if (id >= 15794178 && id <= 15990784) {
            Widget2 widChild = Client.lookupWidget(id);
            if (widChild != null) {
                widChild.text = text;
            }
        }

        // Runs for every id that did not return earlier.
        ItemNode node = SoundStream.getItemNode(3, id);
        node.markForRemoval();
        node.label = text;
    }
}
