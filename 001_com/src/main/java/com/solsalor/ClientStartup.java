package com.solsalor;

import java.io.IOException;

abstract class ClientStartup extends Node2 {


    static int startupStage;


    static boolean ready = true;


    static int lastUpdate;


    static int[] itemFlags;


    static int spriteCount;

    private static boolean loading = false;

    static {
        // clearOverride sets this to null.
        itemFlags = new int[] {0, 2, 2, 2, 1, 1, 2, 2, 1, 3, 1, 1};
    }



    static final PixelSprite spriteOverride(Archive source, int index, int spriteId, byte key) {
        try {
            if (Client.runeliteEnabled) {
                AbstractSprite custom = Client.getOverrideSprite(spriteId);
                if (custom != null) {
                    // A non-PixelSprite override throws ClassCastException, which is reported
                    // below like other runtime errors.
                    return (PixelSprite) custom;
                }
            }
            // A sprite is decoded only when key is 39, so the value passed is always 39 ^ 84; any
            // other key yields null.
            return Client.readSpriteData(source, spriteId) ? (key != 39 ? null : ScriptValue.createSprite(key ^ 84, spriteId)) : null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "gf.O(" + (source != null ? "{...}" : "null") + "," + index + "," + spriteId + "," + key + ")");
        }
    }

    abstract Object get();

    public static void clearOverride(int index) {
        try {
            Client.topLevelWorldView.viewState.overrideData = null;
            itemFlags = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "gf.Q(" + index + ")");
        }
    }

    abstract boolean isLoaded();

    /** The client's cache archives by their CacheIndex id, opened by the first start-up stage. */
    static final RemoteArchive[] archives = new RemoteArchive[256];

    /**
     * The start-up, run once a cycle while the game state is 0 or 5 (loading), one stage after the
     * other: the preferences are read and every cache archive is opened through the client's own
     * download (CacheManager2, under the CacheIndex ids), and the holders the definitions, sprites,
     * fonts, models and animations read are set; then, while the indexes arrive, "Checking for
     * updates - n%"; then the widget loader gets its archives, the three fonts are loaded ("Loaded
     * fonts") and the login screen (game state 10) follows.
     */
    static void processStartup() {
        if (startupStage == 0) {
            Client.setGameState(5);
            loadWorld(GameShell.signLink, 0);
            for (CacheIndex id : CacheIndex.values()) {
                archives[id.index] = new RemoteArchive(id.index, false, false);
            }
            Archive.configs = archives[CacheIndex.CONFIG.index];
            Archive.index = archives[CacheIndex.CONFIG.index];
            Archive.spriteArchive = archives[CacheIndex.SPRITES.index];
            // The 474 set: models, frame bases and frames of the OSRS ids; the 602 set: the _602 ids.
            Client.legacyModelArchive = archives[CacheIndex.OSRS_MODELS.index];
            Client.modelArchive = archives[CacheIndex.MODELS_602.index];
            ModelCache.enlargedSource = ModelCache.largeModels = archives[CacheIndex.MODELS_602.index];
            ModelCache.fallbackSource = ModelCache.smallModels = archives[CacheIndex.OSRS_MODELS.index];
            Client.frameBaseArchive = archives[CacheIndex.OSRS_SKELETONS.index];
            Client.frameArchive = archives[CacheIndex.OSRS_SKINS.index];
            Client.frameBaseArchive602 = archives[CacheIndex.SKELETONS_602.index];
            Client.frameArchive602 = archives[CacheIndex.SKINS_602.index];
            Client.skeletalArchive = archives[CacheIndex.MAYANIMS.index];
            SoundSystem.soundArchive = archives[CacheIndex.SOUND_EFFECTS.index];
            SoundSystem.sampleArchive = archives[CacheIndex.SOUND_CACHES.index];
            SoundSystem.patchArchive = archives[CacheIndex.MUSIC_RELATED.index];
            SoundSystem.musicArchive = archives[CacheIndex.MUSIC.index];
            startupStage = 1;
        } else if (startupStage == 1) {
            int arrived = 0;
            for (CacheIndex id : CacheIndex.values()) {
                if (archives[id.index].getCache() != null) {
                    arrived++;
                }
            }
            Client.loadingPercent = arrived * 100 / CacheIndex.values().length;
            Client.loadingMessage = GroundObjectImpl.updateStatus + Client.loadingPercent + "%";
            if (arrived == CacheIndex.values().length) {
                startupStage = 2;
            }
        } else if (startupStage == 2) {
            // The widget loader's archives: sprites, models, the interfaces (one group each) and fonts.
            HashNodeStatics.setup(archives[CacheIndex.SPRITES.index], archives[CacheIndex.MODELS_602.index],
                    archives[CacheIndex.INTERFACES.index], archives[CacheIndex.SPRITES.index]);
            startupStage = 3;
        } else if (startupStage == 3) {
            if (Client.getSmallFont() != null && Client.getRegularFont() != null && Client.getBoldFont() != null) {
                Client.loadingMessage = FontCache.loadedMessage;
                startupStage = 4;
                Client.setGameState(10);
            }
        }
    }

    /**
     * Resets client state and loads the "runescape" cache entry.
     */
    static final void loadWorld(CacheManager cacheManager, int tickCount) {
        try {
            GameBootstrap.version = 3;
            ProjectileImpl.enabledOverride(0x60, true);
            ready = true;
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
