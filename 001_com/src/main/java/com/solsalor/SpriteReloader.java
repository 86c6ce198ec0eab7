/*
 * Rebuilds the client's graphics state by filling static fields in many holder classes.
 * reloadSprites pulls interface, orb, minimap, map-scene, cursor and font icon sprites from one
 * Archive, tints the map scenes by a random amount, and scans the map back sprite once to derive
 * per-row minimap and compass spans. reloadTextures and rebuildSpritesAndFonts clear sprite,
 * texture and map caches, then refresh the layout, load widget group 21 and replace the shared
 * WorldMapView. loadRegion and setTextureAtlas copy their arguments into other classes' statics,
 * and loadRegion also derives camera coordinates. Most members wrap a RuntimeException through
 * ErrorReporter with a tag listing their arguments.
 */
package com.solsalor;

import net.runelite.api.events.ModIconsSpritesReset;

/**
 * Besides its static helpers, each instance holds one key and value pair, both set once by the
 * constructor.
 */
final class SpriteReloader extends Node2 {
    /**
     * Checked on every reloadSprites call, and initOffsets runs whenever it is false; nothing in
     * this class sets it to true.
     */
    public static boolean initialized = false;
    /**
     * Both offset tables hold 151 ints; reloadSprites recreates them at that size if either has
     * been set to null.
     */
    static int[] rowOffsets = new int[151];
    static int[] colOffsets = new int[151];

    /**
     * Reloads every interface, minimap and font icon sprite from ref. level sets the background
     * sprite argument. fromCache decides whether the title background is
     * replaced. Any RuntimeException is rethrown wrapped.
     */
    static void reloadSprites(
            final int level, final Archive ref, final boolean fromCache) {
        try {
            // Overridden sprites are reloaded before any loading below, so the loadSprite calls
            // that follow run after that refresh.
            if (Client.runeliteEnabled) {
                Client.reloadOveriddenSprites();
            }
            // Each loadSprite result is assigned straight into a Client static, replacing the
            // previous reference; a loader exception aborts the rest of the reload and leaves
            // later fields holding their old sprites.
            Client.frameTop = Client.loadSprite(Client.frameTopId, ref);
            Client.frameBottom = Client.loadSprite(Client.frameBottomId, ref);
            Client.frameLeft = Client.loadSprite(Client.frameLeftId, ref);
            Client.frameRight = Client.loadSprite(Client.frameRightId, ref);
            Client.frameTopLeft = Client.loadSprite(Client.frameTopLeftId, ref);
            Client.frameTopRight = Client.loadSprite(Client.frameTopRightId, ref);
            Client.frameBottomLeft = Client.loadSprite(Client.frameBottomLeftId, ref);
            Client.frameBottomRight = Client.loadSprite(Client.frameBottomRightId, ref);
            Client.frameCenter = Client.loadSprite(Client.frameCenterId, ref);
            Client.frameBackground = Client.loadSprite(Client.frameBackgroundId, ref);
            Client.frameBorder = Client.loadSprite(Client.frameBorderId, ref);
            Client.frameCorner = Client.loadSprite(Client.frameCornerId, ref);
            Client.frameDivider = Client.loadSprite(Client.frameDividerId, ref);
            Client.frameHighlight = Client.loadSprite(Client.frameHighlightId, ref);
            Client.frameShadow = Client.loadSprite(Client.frameShadowId, ref);
            Client.frameGlow = Client.loadSprite(Client.frameGlowId, ref);
            Client.frameEdge = Client.loadSprite(Client.frameEdgeId, ref);
            Client.frameCap = Client.loadSprite(Client.frameCapId, ref);
            Client.sprite1887 = Client.loadSprite(1887, ref);
            Client.sprite2605 = Client.loadSprite(2605, ref);
            Client.frameFill = Client.loadSprite(Client.frameFillId, ref);
            Client.frameHandle = Client.loadSprite(Client.frameHandleId, ref);
            Client.frameIcon = Client.loadSprite(Client.frameIconId, ref);
            Client.frameBadge = Client.loadSprite(Client.frameBadgeId, ref);
            Client.frameHeader = Client.loadSprite(Client.frameHeaderId, ref);
            Client.frameFooter = Client.loadSprite(Client.frameFooterId, ref);
            Client.sprite1962 = Client.loadSprite(1962, ref);
            Client.frameTitle = Client.loadSprite(Client.frameTitleId, ref);
            Client.frameButton = Client.loadSprite(Client.frameButtonId, ref);
            Client.frameButtonHover = Client.loadSprite(Client.frameButtonHoverId, ref);
            Client.frameButtonPressed = Client.loadSprite(Client.frameButtonPressedId, ref);
            Client.frameCloseButton = Client.loadSprite(Client.frameCloseButtonId, ref);
            Client.frameScrollbar = Client.loadSprite(Client.frameScrollbarId, ref);
            Client.frameScrollThumb = Client.loadSprite(Client.frameScrollThumbId, ref);
            Client.frameScrollUp = Client.loadSprite(Client.frameScrollUpId, ref);
            Client.frameScrollDown = Client.loadSprite(Client.frameScrollDownId, ref);
            Client.frameTab = Client.loadSprite(Client.frameTabId, ref);
            Client.frameTabSelected = Client.loadSprite(Client.frameTabSelectedId, ref);
            Client.frameTabHover = Client.loadSprite(Client.frameTabHoverId, ref);
            Client.frameSeparator = Client.loadSprite(Client.frameSeparatorId, ref);
            Client.frameOutline = Client.loadSprite(Client.frameOutlineId, ref);
            Client.frameOverlay = Client.loadSprite(Client.frameOverlayId, ref);
            // Fills one slot per IconType in the order of values(), so IconSprites.sprites must
            // have at least getSize() slots or the loop throws.
            for (int index = 0; index < IconType.getSize(); index++) {
                IconSprites.sprites[index] = Client.loadSprite(IconType.values()[index].spriteId, ref);
            }
            Client.orbFrame = Client.loadSprite(Client.orbFrameId, ref);
            Client.orbBackground = Client.loadSprite(Client.orbBackgroundId, ref);
            Client.orbFill = Client.loadSprite(Client.orbFillId, ref);
            Client.orbIcon = Client.loadSprite(Client.orbIconId, ref);
            Client.sprite2683 = Client.loadSprite(2683, ref);
            Client.sprite2840 = Client.loadSprite(2840, ref);
            Client.sprite2841 = Client.loadSprite(2841, ref);
            Client.sprite2838 = Client.loadSprite(2838, ref);
            Client.sprite2839 = Client.loadSprite(2839, ref);
            Client.orbHover = Client.loadSprite(Client.orbHoverId, ref);
            Client.orbActive = Client.loadSprite(Client.orbActiveId, ref);
            Client.orbDisabled = Client.loadSprite(Client.orbDisabledId, ref);
            Client.orbGlow = Client.loadSprite(Client.orbGlowId, ref);
            Client.orbShadow = Client.loadSprite(Client.orbShadowId, ref);
            Client.orbBorder = Client.loadSprite(Client.orbBorderId, ref);
            // The map scene array loaded here is tinted further down and then handed to
            // MinimapRenderer, so it must be loaded before those steps.
            MapSprites.scenes = MapSceneLoader.load(ref, 0, MapSceneIds.scenesId);
            BorderSprites.top = IndexedSpriteLoader.load(0, SpriteLoader.borderTopId, ref);
            BorderSprites.bottom = IndexedSpriteLoader.load(0, SpriteLoader.borderBottomId, ref);
            BorderSprites.left = IndexedSpriteLoader.load(0, SpriteLoader.borderLeftId, ref);
            BorderSprites.right = IndexedSpriteLoader.load(0, SpriteLoader.borderRightId, ref);
            BorderSprites.topLeft = IndexedSpriteLoader.load(0, SpriteLoader.borderTopLeftId, ref);
            BorderSprites.topRight = IndexedSpriteLoader.load(0, SpriteLoader.borderTopRightId, ref);
            BorderSprites.bottomLeft = IndexedSpriteLoader.load(0, SpriteLoader.borderBottomLeftId, ref);
            BorderSprites.bottomRight = IndexedSpriteLoader.load(0, SpriteLoader.borderBottomRightId, ref);
            MarkerSprites.mapMarkers = IndexedSpriteLoader.load(0, Client.mapMarkerId, ref);
            CrossSprites.crosses = IndexedSpriteLoader.load(0, CrossSpriteIds.crossesId, ref);
            CrossSprites.group2104 = IndexedSpriteLoader.load(0, 2104, ref);
            Npc.headIcons = IndexedSpriteLoader.load(0, Client.npcHeadIconsId, ref);
            Client.logo = SpriteLoader.loadSingle(0, Client.logoId, ref);
            // Frames and decoded data both come from the id spriteBase + 1665; for example, a
            // spriteBase of 10 reads id 1675 for both.
            Client.baseFrames = IndexedSpriteLoader.loadSingle(0, Client.spriteBase + 1665, ref);
            Client.baseSpriteData = SpriteDecoder.decode(ref, Client.spriteBase + 1665);
            // The scan near the end casts this sprite to PixelSprite when it builds the minimap
            // spans, so this id must load as one.
            Client.mapBack = Client.loadSprite(Client.mapBackId, ref);
            Client.compass = SpriteCache.get(Client.compassId, ref, true);
            Client.minimapFrame = Client.loadSprite(Client.minimapFrameId, ref);
            Client.minimapBorder = Client.loadSprite(Client.minimapBorderId, ref);
            Client.minimapMask = Client.loadSprite(Client.minimapMaskId, ref);
            Client.minimapOverlay = Client.loadSprite(Client.minimapOverlayId, ref);
            // On revisions below 489 the four modern fields are not touched and keep whatever they
            // held before.
            if (Client.revision >= 489) {
                Client.modernFrame = Client.loadSprite(Client.modernFrameId, ref);
                Client.modernBorder = Client.loadSprite(Client.modernBorderId, ref);
                Client.modernMask = Client.loadSprite(Client.modernMaskId, ref);
                Client.modernOverlay = Client.loadSprite(Client.modernOverlayId, ref);
            }
            Client.sprite2704 = Client.loadSprite(2704, ref);
            Client.sprite3106 = Client.loadSprite(3106, ref);
            Client.sprite1669 = Client.loadSprite(1669, ref);
            Client.sprite3276 = Client.loadSprite(3276, ref);
            Client.sprite2698 = Client.loadSprite(2698, ref);
            Client.sprite2699 = Client.loadSprite(2699, ref);
            Client.sprite2700 = Client.loadSprite(2700, ref);
            Client.sprite2701 = Client.loadSprite(2701, ref);
            Client.sprite2697 = Client.loadSprite(2697, ref);
            Client.sprite2703 = Client.loadSprite(2703, ref);
            Client.sprite2489 = Client.loadSprite(2489, ref);
            Client.sprite2490 = Client.loadSprite(2490, ref);
            Client.sprite2491 = Client.loadSprite(2491, ref);
            Client.sprite2492 = Client.loadSprite(2492, ref);
            Client.sprite2485 = Client.loadSprite(2485, ref);
            Client.sprite2487 = Client.loadSprite(2487, ref);
            Client.sprite2488 = Client.loadSprite(2488, ref);
            Client.sprite2486 = Client.loadSprite(2486, ref);
            Client.panelTop = Client.loadSprite(Client.panelTopId, ref);
            Client.panelBottom = Client.loadSprite(Client.panelBottomId, ref);
            Client.panelLeft = Client.loadSprite(Client.panelLeftId, ref);
            Client.panelRight = Client.loadSprite(Client.panelRightId, ref);
            Client.panelTopLeft = Client.loadSprite(Client.panelTopLeftId, ref);
            Client.panelTopRight = Client.loadSprite(Client.panelTopRightId, ref);
            Client.panelBottomLeft = Client.loadSprite(Client.panelBottomLeftId, ref);
            Client.panelBottomRight = Client.loadSprite(Client.panelBottomRightId, ref);
            Client.panelCenter = Client.loadSprite(Client.panelCenterId, ref);
            Client.panelBackground = Client.loadSprite(Client.panelBackgroundId, ref);
            Client.panelBorder = Client.loadSprite(Client.panelBorderId, ref);
            Client.panelCorner = Client.loadSprite(Client.panelCornerId, ref);
            Client.panelDivider = Client.loadSprite(Client.panelDividerId, ref);
            Client.panelHighlight = Client.loadSprite(Client.panelHighlightId, ref);
            Client.panelShadow = Client.loadSprite(Client.panelShadowId, ref);
            Client.panelGlow = Client.loadSprite(Client.panelGlowId, ref);
            Client.panelEdge = Client.loadSprite(Client.panelEdgeId, ref);
            Client.sprite7420 = Client.loadSprite(7420, ref);
            Client.sprite3104 = Client.loadSprite(3104, ref);
            Client.sprite3105 = Client.loadSprite(3105, ref);
            Client.sprite3103 = Client.loadSprite(3103, ref);
            Client.sprite3274 = Client.loadSprite(3274, ref);
            Client.sprite3333 = Client.loadSprite(3333, ref);
            Client.sprite3103Alt = Client.loadSprite(3103, ref);
            Client.sprite3273 = Client.loadSprite(3273, ref);
            Client.panelHeader = Client.loadSprite(Client.panelHeaderId, ref);
            Client.panelFooter = Client.loadSprite(Client.panelFooterId, ref);
            Client.panelTitle = Client.loadSprite(Client.panelTitleId, ref);
            Client.panelButton = Client.loadSprite(Client.panelButtonId, ref);
            Client.panelButtonHover = Client.loadSprite(Client.panelButtonHoverId, ref);
            Client.panelButtonPressed = Client.loadSprite(Client.panelButtonPressedId, ref);
            Client.panelCloseButton = Client.loadSprite(Client.panelCloseButtonId, ref);
            Client.panelScrollbar = Client.loadSprite(Client.panelScrollbarId, ref);
            Client.panelScrollThumb = Client.loadSprite(Client.panelScrollThumbId, ref);
            Client.panelScrollUp = Client.loadSprite(Client.panelScrollUpId, ref);
            Client.panelScrollDown = Client.loadSprite(Client.panelScrollDownId, ref);
            Client.panelTab = Client.loadSprite(Client.panelTabId, ref);
            Client.panelIcons = SpriteLoader.loadAll(0, Client.panelIconsId, ref);
            // An override sprite, when getOverrideSprite returns one for the icon id, wins over
            // the archive; otherwise the first frame of the loaded group is used, so that group
            // needs at least one frame.
            for (int index = 0; index < Client.iconSprites.length; index++) {
                AbstractSprite overrideSprite = Client.getOverrideSprite(Client.getIconSpriteId(index));
                if (overrideSprite != null) {
                    Client.iconSprites[index] = overrideSprite;
                } else {
                    Client.iconSprites[index] = SpriteLoader.loadAll(0, Client.getIconSpriteId(index), ref)[0];
                }
            }
            // The layout width is reset to 474 on every reload, whatever it held before.
            Client.layoutWidth = 474;
            for (int index = 0; index < Client.overlayIcons.length; index++) {
                // Like the icon loop above but with no override lookup: each overlay slot takes
                // frame 0 of its group.
                Client.overlayIcons[index] = SpriteLoader.loadAll(0, Client.getOverlayIconId(index), ref)[0];
            }
            Client.panelIconsAlt = SpriteLoader.loadAll(0, Client.panelIconsId, ref);
            Client.cachedFrame = SpriteCache.get(Client.cachedFrameId, ref, true);
            Client.cachedBorder = SpriteCache.get(Client.cachedBorderId, ref, true);
            Client.cachedCorner = SpriteCache.get(Client.cachedCornerId, ref, true);
            Client.cachedEdge = SpriteCache.get(Client.cachedEdgeId, ref, true);
            Client.cachedFill = SpriteCache.get(Client.cachedFillId, ref, true);
            Client.cachedGlow = SpriteCache.get(Client.cachedGlowId, ref, true);
            Client.cachedShadow = SpriteCache.get(Client.cachedShadowId, ref, true);
            Client.cachedHighlight = SpriteCache.get(Client.cachedHighlightId, ref, true);
            Client.markerFrames = SpriteLoader.loadAll(0, Client.markerFramesId, ref);
            Client.markerBorders = SpriteLoader.loadAll(0, Client.markerBordersId, ref);
            Client.markerCorners = SpriteLoader.loadAll(0, Client.markerCornersId, ref);
            Client.markerEdges = SpriteLoader.loadAll(0, Client.markerEdgesId, ref);
            Client.markerFills = SpriteLoader.loadAll(0, Client.markerFillsId, ref);
            Client.markerGlows = SpriteLoader.loadAll(0, Client.markerGlowsId, ref);
            Client.markerShadows = SpriteLoader.loadAll(0, Client.markerShadowsId, ref);
            EffectSprites.effects = IndexedSpriteLoader.load(0, EffectSpriteIds.effectsId, ref);
            // The primary icon set id is offset by 1665, the same offset used for the base frames
            // above.
            IconSets.primary = SpriteLoader.loadAll(0, IconSetIds.primaryId + 1665, ref);
            IconSets.secondary = SpriteLoader.loadAll(0, IconSetIds.secondaryId, ref);
            // Arrows and cursors load only while their arrays are null, so a later reload keeps
            // the first loaded set.
            if (ArrowSprites.arrows == null) {
                ArrowSprites.arrows = SpriteLoader.loadAll(0, ArrowSpriteIds.arrowsId, ref);
            }
            if (CursorSprites.cursors == null) {
                CursorSprites.cursors = SpriteLoader.loadAll(0, SpriteFactory.cursorsId, ref);
            }
            ButtonSprites.normal = SpriteDecoder.loadGroup(ref, (byte) -12, 0, ButtonSpriteIds.normalId);
            ButtonSprites.hover = SpriteDecoder.loadGroup(ref, (byte) -12, 0, ButtonSpriteIds.hoverId);
            ChatIcons.chatIcons = SpriteDecoder.loadGroup(ref, (byte) -12, 0, ChatIconIds.chatIconsId);
            // The chat icons are installed on all three fonts with a null second argument, and the
            // mod icons are then added on top.
            Client.getSmallFont().setIcons(ChatIcons.chatIcons, null);
            Client.getRegularFont().setIcons(ChatIcons.chatIcons, null);
            Client.getBoldFont().setIcons(ChatIcons.chatIcons, null);
            ChatIcons.modIcons = SpriteDecoder.loadGroup(ref, (byte) -12, 0, 2088);
            Client.getSmallFont().addIcons(ChatIcons.modIcons);
            Client.getRegularFont().addIcons(ChatIcons.modIcons);
            Client.getBoldFont().addIcons(ChatIcons.modIcons);
            // The ModIconsSpritesReset event is posted only after all three fonts have the new mod
            // icons, and before the extra icons are attached.
            Client.getInstance().getCallbacks().post(new ModIconsSpritesReset());
            // Extra icons come from a range call with bounds 4727 and 5000 and go to the same
            // three fonts.
            ChatIcons.extraIcons = SpriteDecoder.loadRange(ref, 4727, 5000);
            Client.getSmallFont().setExtraIcons(ChatIcons.extraIcons);
            Client.getRegularFont().setExtraIcons(ChatIcons.extraIcons);
            Client.getBoldFont().setExtraIcons(ChatIcons.extraIcons);
            if (DisplayMode.scaled) {
                // In scaled mode the sprite set is loaded and every entry is normalized in place.
                ScaledSpriteSet.sprites = loadSpriteSet(IconSets.setId, ref, 0);
                for (int index = 0; ScaledSpriteSet.sprites.length > index; index++) {
                    ScaledSpriteSet.sprites[index].normalize();
                }
            }
            // The sprite id is level minus 3199, so level 3200 selects sprite 1. The background is
            // always loaded and resized, but it reaches TitleBackground only when fromCache is
            // false.
            PixelSprite background = SpriteFactory.create(0, ref, level - 3199, AdvancedMemoryCache.instance);
            background.resize();
            if (!fromCache) {
                if (DisplayMode.scaled) {
                    TitleBackground.sprite = new ScaledSprite(background);
                } else {
                    TitleBackground.sprite = background;
                }
            }
            // random colour shift applied to the map scene sprites
            int greenShift = (int) (21.0 * Math.random()) - 10;
            int redShift = (int) (21.0 * Math.random()) - 10;
            int blueShift = -10 + (int) (21.0 * Math.random());
            int brightnessShift = -20 + (int) (Math.random() * 41.0);
            // Each sprite gets a per-channel shift of brightness plus its own colour offset. Red
            // and blue each range from -10 to 10 and brightness from -20 to 20, so red ends up
            // between -30 and 30. Green uses the same -10 to 10 range as red and blue.
            for (int index = 0; index < MapSprites.scenes.length; index++) {
                // For example, redShift 3, greenShift 0, blueShift -4 and brightnessShift -5 pass
                // -2, -5 and -9. Every scene gets the same three values, and new random values are
                // drawn on each reload.
                MapSprites.scenes[index].adjustColors(redShift + brightnessShift,
                        brightnessShift + greenShift, brightnessShift + blueShift);
            }
            // Unscaled, the minimap shares the same array as MapSprites.scenes. Scaled, each
            // tinted scene is wrapped in a new ScaledSprite, so the tint must already be applied
            // by this point.
            if (!DisplayMode.scaled) {
                MinimapRenderer.mapScenes = MapSprites.scenes;
            } else {
                MinimapRenderer.mapScenes = new AbstractSprite[MapSprites.scenes.length];
                for (int index = 0; MapSprites.scenes.length > index; index++) {
                    MinimapRenderer.mapScenes[index] = new ScaledSprite(MapSprites.scenes[index]);
                }
            }
            if (rowOffsets == null) {
                rowOffsets = new int[151];
            }
            if (colOffsets == null) {
                colOffsets = new int[151];
            }
            if (!initialized) {
                initOffsets();
            }
            // The scan runs only while minimapLineStarts is null, so later reloads keep the spans
            // measured from the first map back sprite even though mapBack is reloaded above.
            if (Client.minimapLineStarts == null) {
                // scan the map back sprite for the transparent minimap and compass areas
                PixelSprite mapBack = (PixelSprite) Client.mapBack;
                // The arrays have one entry per sprite row, but rows are stored at row - 5, so the
                // last five entries stay 0.
                Client.minimapLineStarts = new int[mapBack.height];
                Client.minimapLineWidths = new int[mapBack.height];
                Client.compassLineStarts = new int[33];
                Client.compassLineWidths = new int[33];
                // For each row from 5, columns 25 to 171 are scanned for the first run of zero
                // pixels: start is the first zero column and end is the first non-zero column
                // after it.
                for (int row = 5; row < mapBack.height; row++) {
                    int start = 999;
                    int end = 0;
                    for (int column = 25; column < 172; column++) {
                        // Zero pixels in the top-left corner, where both column and row are 34 or
                        // less, are ignored, so that corner never starts a minimap run.
                        if (mapBack.pixels[column + mapBack.width * row] == 0 && (column > 34 || row > 34)) {
                            if (start == 999) {
                                start = column;
                            }
                        } else if (start != 999) {
                            end = column;
                            break;
                        }
                    }
                    // Starts are stored relative to column 25. For example, zeros at columns 50 to
                    // 120 with 121 non-zero store 25 and width 71. With no zero pixel the entries
                    // are 974 and -999; with a run that reaches column 171 the end stays 0 and the
                    // width is negative.
                    Client.minimapLineStarts[row - 5] = start - 25;
                    Client.minimapLineWidths[row - 5] = end - start;
                }
                // The compass spans use the same run search over the first 33 rows and columns 0
                // to 33, with no corner exclusion and no column offset.
                for (int row = 0; row < 33; row++) {
                    int start = 999;
                    int end = 0;
                    for (int column = 0; column < 34; column++) {
                        if (mapBack.pixels[mapBack.width * row + column] != 0) {
                            if (start != 999) {
                                end = column;
                                break;
                            }
                        } else if (start == 999) {
                            start = column;
                        }
                    }
                    // Start keeps its sentinel 999 when the row has no zero pixel; end stays 0
                    // when the run lasts to column 33, which gives a negative width.
                    Client.compassLineStarts[row] = start;
                    Client.compassLineWidths[row] = end - start;
                }
                // In GPU mode the map back pixels are uploaded as a texture, and only on the pass
                // that builds the spans.
                if (Client.isGpuMode && mapBack != null) {
                    mapBack.uploadTexture();
                }
            }
            return;
        } catch (RuntimeException e) {
            // The error tag records level and whether ref was null; fromCache is not included.
            throw ErrorReporter.wrap(e, "cg.A(" + level + ","
                    + (ref != null ? "{...}" : "null") + ")");
        }
    }


    static int cycleCount = 0;
    static int lastCycle;
    static int tickCount = 0;
    static String colorTag = "red:";
    static String altColorTag = "red:";
    int value;
    int key;

    /**
     * Stores the pair as given and wraps any RuntimeException with both values in the tag.
     */
    SpriteReloader(int key, int value) {
        try {
            this.value = value;
            this.key = key;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lb.<init>(" + key + "," + value + ")");
        }
    }

    /**
     * Does nothing before gameState 20. From there it clears the sprite, texture, sample and
     * shared caches before rebuilding the layout, so the reload below reads fresh data.
     */
    static void reloadTextures() {
        if (Client.gameState >= 20) {
            SpriteCache.cache.clearAll();
            // The texture size is 128 in GPU mode or with high detail textures, and 64 otherwise.
            SceneHost.textureSettings.textureSize = !Client.isGpuMode && !DisplaySettings.highDetailTextures ? 64 : 128;
            ((TextureRegistry) SceneHost.textureRegistry).resetAll();
            TextureCache.clearAll();
            SampleRecorder.memoryCache.clearAll();
            SharedCaches.entries.clearAll();
            // The current plane's map cache is cleared only from gameState 30 upward.
            if (Client.gameState >= 30) {
                MapCache.clearPlane(TextureAtlas.plane);
            }
            // Layout refresh, widget group 21 load and a new shared WorldMapView follow the cache
            // clears, and the same sequence ends rebuildSpritesAndFonts.
            Client.refreshLayout(LayoutDefaults.mode, LayoutDefaults.size);
            WidgetLoader.load(21, LayoutDefaults.size);
            MapElementDefinition.spriteCache.clearAll();
            CachedMapRenderer.shared = new WorldMapView();
            CachedMapRenderer.shared.initialize(LayoutDefaults.mapWidth, LayoutDefaults.mapHeight,
                    LayoutDefaults.mapDepth, Client.getMapSource(), Client.mapFlags);
        }
    }

    /**
     * Clears world map, icon, render, menu, texture and graphics caches, rebuilds fonts with
     * argument 2, and starts a new HudLayout. It then rebuilds the map if loaded, redoes the
     * layout and adjusts a few game states. The flag only appears in the error tag.
     */
    static void rebuildSpritesAndFonts(boolean l) {
        try {
            System.out.println("Rebuilding sprites/fonts");
            WorldMapRegionImpl.spriteCache.clearAll();
            MapElementDefinition.spriteCache.clearAll();
            CachedMapRenderer.getShared().iconsByKey.clear();
            IconCache.reset();
            CursorSprites.cursor = null;
            FriendUtils.cachedSpriteId = -1;
            RenderCaches.clear();
            FontManager.instance.rebuild(2);
            HudState.layout = new HudLayout();
            ((TextureRegistry) SceneHost.textureRegistry).reset(0);
            ExperienceTable.handlerCount = 0;
            // The handler table is replaced by an empty 255-slot array and its count reset to 0,
            // so all earlier handlers are dropped.
            ExperienceTable.handlers = new MenuHandler[255];
            MenuCache.clear();
            MapRegion.reset();
            TextureCache.clearAll();
            GraphicsObjects.clear((byte) 51);
            // Every player slot up to MAX_PLAYERS is checked, and cached models are cleared where
            // a player exists; without a top-level world view every lookup yields null and nothing
            // changes.
            for (int i = 0; WorldView.MAX_PLAYERS > i; i++) {
                Player player = Client.topLevelWorldView != null ? Client.topLevelWorldView.getPlayer(i) : null;
                if (null != player) {
                    player.cachedModel = null;
                }
            }
            // The map is reallocated at 104 by 104 and rebuilt only when a map is already loaded.
            if (SceneFlags.mapLoaded) {
                MapRegion.allocate(104, 104);
                MapLoader.rebuild();
            }
            Client.refreshLayout(LayoutDefaults.mode, LayoutDefaults.size);
            WidgetLoader.load(21, LayoutDefaults.size);
            CachedMapRenderer.shared = new WorldMapView();
            CachedMapRenderer.shared.initialize(LayoutDefaults.mapWidth, LayoutDefaults.mapHeight,
                    LayoutDefaults.mapDepth, Client.getMapSource(), Client.mapFlags);
            // These five images and caches are set to null only after the new layout and world map
            // view are in place.
            ItemIcons.cache = null;
            LoadingBar.image = null;
            CompassView.image = null;
            MapFunctions.icons = null;
            ScrollBar.sprites = null;
            // Only three states react: 5 redraws the loading screen, 10 resets the login screen
            // with false, and 30 is set back to 25. Any other state is left unchanged.
            if (Client.gameState == 5) {
                Client.redrawLoadingScreen();
            }
            if (10 == Client.gameState) {
                LoginScreen.reset(false);
            }
            if (Client.gameState == 30) {
                Client.setGameState(25);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lb.C(" + l + ")");
        }
    }

    /**
     * Stores region, zoom and focus tile values, and always sets camera mode 2 afterwards.
     */
    static void loadRegion(boolean l, int k, int regionY, int regionX, byte b, int i4, int l1) {
        try {
            RegionBase.regionX = regionX;
            RegionOffset.regionY = regionY;
            FocusTileX.x = l1;
            ZoomLevel.value = k;
            FocusTileY.y = i4;
            // Camera coordinates are derived only when l is true and regionX is at least 100. Tile
            // x * 128 + 64 gives the tile's centre, so tile 10 becomes 1344. cameraZ is the
            // terrain height there minus regionY.
            if (l && RegionBase.regionX >= 100) {
                Npc.fineX = 128 * FocusTileX.x + 64;
                CameraFocus.fineY = 128 * FocusTileY.y + 64;
                MapEdgeUtil.cameraZ = TerrainHeight.getHeight(TextureAtlas.plane, 1, Npc.fineX, CameraFocus.fineY)
                        - RegionOffset.regionY;
            }
            // Result is unused
            int guard = 76 % ((-79 - b) / 35);
            CameraMode.type = 2;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "lb.D(" + l + "," + k + "," + regionY + "," + regionX + "," + b + "," + i4 + "," + l1 + ")");
        }
    }

    /**
     * Nulls both colour tags and the shared player cache.
     */
    public static void clearStatics() {
        colorTag = null;
        Player.sharedCache = null;
        altColorTag = null;
    }

    /**
     * Assigns the three archives to their holder fields; i is used only in the error tag.
     */
    static void setTextureAtlas(Archive primary, Archive secondary, int i, Archive tertiary) {
        try {
            IndexRegistry.secondaryIndex = secondary;
            MapEdgeUtil.mapEdgeTable = primary;
            ExtraIndexes.tertiaryIndex = tertiary;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lb.E(" + (primary != null ? "{...}" : "null") + ","
                    + (secondary != null ? "{...}" : "null") + "," + i + ","
                    + (tertiary != null ? "{...}" : "null") + ")");
        }
    }
}
