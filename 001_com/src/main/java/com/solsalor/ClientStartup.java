package com.solsalor;

import java.io.IOException;

abstract class ClientStartup extends Node2 {


    static int startupStage;


    static boolean ready = true;


    static int lastUpdate;


    static int[] itemFlags;


    static int spriteCount;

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

    abstract boolean isLoaded();

    /** The client's cache archives by their CacheIndex id, opened by the first start-up stage. */
    static final RemoteArchive[] archives = new RemoteArchive[256];

    /**
     * The start-up, run once a cycle while the game state is 0 or 5 (loading), one stage after the
     * other: every cache archive is opened through the client's own download (CacheDownloader, under
     * the CacheIndex ids), and the holders the definitions, sprites, fonts, models, animations and
     * sounds read are set; then, while the indexes arrive, "Checking for updates - n%"; then the
     * widget loader gets its archives, the three fonts are loaded ("Loaded fonts"), the world map is
     * made from its archives and the login screen (game state 10) follows. The preferences are not
     * read yet (ClientStartupStatics).
     */
    static void processStartup() {
        if (startupStage == 0) {
            Client.setGameState(5);
            // The settings kept from the last run (settings.txt and overlay.txt under the data path).
            Settings.load();
            for (CacheIndex id : CacheIndex.values()) {
                archives[id.index] = new RemoteArchive(id.index, false, false);
            }
            Archive.configs = archives[CacheIndex.CONFIG.index];
            Archive.index = archives[CacheIndex.CONFIG.index];
            Archive.spriteArchive = archives[CacheIndex.SPRITES.index];
            MapEdgeUtil.mapArchive = archives[CacheIndex.MAPS.index];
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
            InterfaceState.setup(archives[CacheIndex.SPRITES.index], archives[CacheIndex.MODELS_602.index],
                    archives[CacheIndex.INTERFACES.index], archives[CacheIndex.SPRITES.index]);
            startupStage = 3;
        } else if (startupStage == 3) {
            // The npc definitions' config group (9, NpcDefinition.loadNpc) is waited for too: the npc update
            // reads them as soon as the game runs, and one read before its group arrives is kept empty.
            if (Client.getSmallFont() != null && Client.getRegularFont() != null && Client.getBoldFont() != null
                    && archives[CacheIndex.CONFIG.index].isLoaded(9)
                    && archives[CacheIndex.SOLSALOR_TEXTURES.index].isLoaded(0) && archives[CacheIndex.OSRS_TEXTURES.index].isLoaded(0)
                    && archives[CacheIndex.WORLD_MAP_ARCHIVE_18.index].isReadyFor(LayerType.DETAILS.name)) {
                // The texture providers both renderers read (GameWindow.updateCanvas resizes them at a
                // renderer switch): the texture list, one definition a file of group 0 whose frames are
                // sprites (fileId + 1665 in the sprite archive), and the HD textures, a generator
                // definition a group, their attribute table in file (0, 0) of the client's own texture
                // archive, their sprite operations reading the sprite archive; sizes as the software
                // (low detail) branch sets them.
                Renderer.displayDevice = new TextureManager(archives[CacheIndex.OSRS_TEXTURES.index], archives[CacheIndex.SPRITES.index],
                        20, Renderer.getBrightness(), RenderOptions.highQualityTextures ? 128 : 64);
                Renderer.hw = new TextureProviderImpl(archives[CacheIndex.HD_TEXTURES.index], archives[CacheIndex.SOLSALOR_TEXTURES.index],
                        archives[CacheIndex.SPRITES.index], 20, false);
                // The world map (CachedMapRenderer.shared: the tick's map position and names, varp 1060,
                // interface 1337), made as a sprite reload makes it again (SpriteReloader): its three
                // archives (map data with its sections in the details group, then the two the map's
                // regions are drawn from), the map font, the map scene sprites (H11b).
                LayoutDefaults.mapWidth = archives[CacheIndex.WORLD_MAP_ARCHIVE_18.index];
                LayoutDefaults.mapHeight = archives[CacheIndex.WORLD_MAP_ARCHIVE_19.index];
                LayoutDefaults.mapDepth = archives[CacheIndex.WORLD_MAP_ARCHIVE_20.index];
                CachedMapRenderer.shared = new WorldMapView();
                CachedMapRenderer.shared.initialize(LayoutDefaults.mapWidth, LayoutDefaults.mapHeight,
                        LayoutDefaults.mapDepth, Client.getMapSource(), Client.mapFlags);
                Client.loadingMessage = FontCache.loadedMessage;
                startupStage = 4;
                Client.setGameState(10);
            }
        }
    }

    private static boolean loading = false;

    /**
     * Sets the text of a widget, with special handling for some widget ids.
     */
    static final void setWidgetText(String text, int id) {
        // 47251638 is child 182 of interface 721, the relic interface: a relic's name given to it
        // selects that relic (TaskRelicPanel.selectRelic).
        if (id == 47251638) {
            TaskRelicPanel.selectRelic(text);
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
