/*
 * Holds one friends-chat member for the RuneLite FriendsChatMember interface, alongside static
 * helpers that work on shared global state. One helper scans GameData.members and may add a
 * rank-change entry to a context menu. Two others match DefinitionCaches.names against the shared
 * filter: one counts the matches, the other maps a filtered list position back to its array index.
 * The largest routine draws a 512 by 512 map image for a plane from tile flags, records map icon
 * positions, hands the image to the minimap and input sprites, then drops its own reference.
 */
package com.solsalor;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;

final class FriendChatMember extends BaseOverlay implements FriendsChatMember {
    /**
     * Shared by both filter methods; null or empty turns filtering off.
     */
    public static String filter = "";
    static String colorTag = "<col=ffffff>";
    /**
     * Stays -1 until assigned; getClanIconId returns it unchanged.
     */
    int clanIconId = -1;
    int world;

    String title;
    /**
     * Compared numerically against other members in addRankChangeOption and converted by
     * FriendsChatRank.valueOf in getRank.
     */
    byte rank;

    String name;


    /**
     * Adds the Change Rank menu option.
     */
    public static void addRankChangeOption(String message, String[] menuItems) {
        if (GameData.members == null) {
            return;
        }
        FriendChatMember localMember = null;
        FriendChatMember target = null;
        final byte localRank = Player.localRank;
        // One pass finds both members, and later matches overwrite earlier ones. The target test
        // lowercases only the member name, so message "kick bob" matches member "Bob" because it
        // ends with " bob".
        for (final FriendChatMember member : GameData.members) {
            if (member == null) {
                continue;
            }
            if (member.name.equalsIgnoreCase(Client.localPlayer.username)) {
                localMember = member;
            }
            if (message.endsWith(" " + member.name.toLowerCase())) {
                target = member;
            }
        }
        // Both members must be found and must differ, so a member cannot be offered a rank change
        // on itself.
        if (localMember == null || target == null || localMember == target) {
            return;
        }
        if (localMember.rank < FriendsChatRank.CORPORAL.getValue()) {
            return;
        }
        // Only strictly lower ranks qualify: a local rank of 3 passes for a target of 2 but not
        // for another 3.
        if (localMember.rank > target.rank) {
            final String option = "Change rank " + target.name;
            boolean found = false;
            // The case-insensitive scan keeps the option from being added twice.
            for (final String menuItem : menuItems) {
                if (option.equalsIgnoreCase(menuItem)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Overwrites slot 0 of the caller's array, so menuItems must hold at least one
                // element.
                menuItems[0] = "Change rank " + target.name;
            }
        }
    }

    static DecodedEntry copyOf(EntryReader reader) {
        // Java evaluates arguments left to right, so the reader is consumed as four ints, two
        // shorts, then one byte; reordering them would shift every field.
        return new DecodedEntry(reader.readInt(), reader.readInt(), reader.readInt(), reader.readInt(),
                reader.readShort(), reader.readShort(), reader.readByte());
    }

    public static int countFilterMatches() {
        // With no filter every entry counts, reported as the MAX limit.
        if (filter == null || filter.length() <= 0)
            return DefinitionLimits.MAX;

        int count = 0;

        int n = 0;
        // Null names are skipped here and in findFilterMatchIndex.
        for (String name : DefinitionCaches.names) {
            // Null slots still count toward the MAX cap even though they never match.
            if (n >= DefinitionLimits.MAX) break;
            if (name != null && name.toLowerCase().contains(filter.toLowerCase())) count++;
            n++;
        }

        return count;
    }

    /**
     * Returns the array index of the targetIndex-th match, or targetIndex itself when there is no
     * filter or too few matches. With names ["Axe", "Bronze axe", null, "Rune axe"] and filter
     * "axe", target 2 returns 3.
     */
    public static int findFilterMatchIndex(int targetIndex) {
        if (filter == null || filter.length() <= 0)
            return targetIndex;

        int matchIndex = 0;

        int n = 0;
        for (String name : DefinitionCaches.names) {
            // Null slots still advance n, so the returned index stays aligned with the array
            // position.
            if (name == null) { n++; continue; }
            if (n >= DefinitionLimits.MAX) break;
            if (name.toLowerCase().contains(filter.toLowerCase())) {
                if (matchIndex == targetIndex) {
                    return n;
                }
                matchIndex++;
            }
            n++;
        }

        return targetIndex;
    }

    @Override
    public FriendsChatRank getRank() {
        return FriendsChatRank.valueOf(rank);
    }

    @Override
    public String getName() {
        return name;
    }

    static boolean loadScene(final int plane) {

        // Both bases are zero, so scene and local tile coordinates coincide throughout.
        final int baseX = 0;
        final int baseY = 0;

        // Drawing and the icon scan run only when no image is pending; otherwise the existing
        // image is reused as it is.
        if (null == MapImageBuilder.image) {
            if (!ModelLoader.ready && null != InputHub.mapSprite) MapImageBuilder.image = MinimapRenderer.minimapSprite;
            else MapImageBuilder.image = new PixelSprite(512, 512);
            final int[] pixels = MapImageBuilder.image.pixels;
            final int length = pixels.length;
            for (int index = 0; index < length; index++) pixels[index] = 1;
            // Covers rows 1 through 102; x below covers columns 1 through 102.
            for (int y = baseY + 1; -1 - baseY + 104 > y; y++) {
                // rows are drawn bottom-up, 4 pixels per tile
                int offset = 2048 * (baseY + 103 - y) + 24628;
                for (int x = 1 + baseX; x < -baseX + 104 - 1; x++) {
                    if (plane < TileFlags.sceneData.length && x <= 104 && y <= 104) {
                        // Equivalent to (flags & 0x18) == 0: the tile is drawn only when both bits
                        // are clear.
                        if (-1 == (~(TileFlags.sceneData[plane][x][y] & 0x18))) {
                            if (ModelLoader.ready) {
                                DrawTarget.drawTile(pixels, offset, 512, plane, x, y);
                            } else {
                                DrawTarget.drawTileFallback(pixels, offset, 512, plane, x, y);
                            }
                        }

                        // ~plane > -4 means plane < 3, so the plane above is also drawn wherever
                        // it has bit 8 set.
                        if (~plane > -4 && 0 != (TileFlags.sceneData[plane + 1][x][y] & 8)) {
                            if (ModelLoader.ready) {
                                DrawTarget.drawTile(pixels, offset, 512, plane + 1, x, y);
                            } else {
                                DrawTarget.drawTileFallback(pixels, offset, 512, plane + 1, x, y);
                            }
                        }

                        offset += 4;
                    }
                }
            }

            // Resets the shared count that also serves as the write index for all three icon
            // arrays.
            CacheManager.iconIndex = 0;
            for (int localX = 0; 104 > localX; localX++) {
                for (int localY = 0; 104 > localY; localY++) {

                    final long mapIconData = RenderHelper.planeData(SceneTiles.plane, localX + baseX, localY + baseY);
                    // ~data != -1 means the tile has nonzero data.
                    if (~mapIconData != -1L) {

                        // The object id is the upper 32 bits with the sign bit masked off.
                        final ObjectDefinition definition = ObjectDefinition.getDefinition((int) (mapIconData >>> 32) & Integer.MAX_VALUE);

                        int transform = definition.mapIconId;
                        if (null != definition.impostorIds) {
                            // The condition means impostorIndex < length; the first impostor with
                            // a mapIconId of at least 0 replaces the base icon.
                            for (int impostorIndex = 0; ~definition.impostorIds.length < ~impostorIndex; ++impostorIndex) {
                                if (-1 != definition.impostorIds[impostorIndex]) {
                                    final ObjectDefinition impostorDefinition = ObjectDefinition.getDefinition(definition.impostorIds[impostorIndex]);
                                    if (0 <= impostorDefinition.mapIconId) {
                                        transform = impostorDefinition.mapIconId;
                                        break;
                                    }
                                }
                            }
                        }


                        // ~transform <= -1 means transform >= 0, so negative ids add no icon.
                        if (~transform <= -1) {
                            int iconY = baseY + localY;
                            int iconX = baseX + localX;
                            // -37 != ~transform means transform != 36; icons with the listed ids
                            // keep their exact tile.
                            if (22 != transform && transform != 29 && 34 != transform && -37 != ~transform && 46 != transform && transform != 47 && transform != 48) {
                                // jitter the icon position by a few free tiles
                                final int[][] flags = SceneCollision.collision[SceneTiles.plane].flags;
                                // Runs ten steps. Each moves the icon one tile in a random
                                // direction if the neighbouring collision flags under the mask are
                                // clear and it stays within 3 tiles of its origin and inside 0 to
                                // 103.
                                for (int step = 0; -11 < ~step; ++step) {
                                    final int direction = (int) (Math.random() * 4.0);
                                    if (direction == 0 && iconX > 0 && ~(localX - 3) > ~iconX && ~(flags[iconX - 1][iconY] & 0x12C0108) == -1) --iconX;
                                    if (direction == 1 && -104 < ~iconX && ~(3 + localX) < ~iconX && (flags[iconX + 1][iconY] & 0x12C0180) == 0) ++iconX;
                                    if (2 == direction && iconY > 0 && ~(-3 + localY) > ~iconY && 0 == (flags[iconX][-1 + iconY] & 0x12C0102)) --iconY;
                                    if (3 == direction && iconY < 103 && ~iconY > ~(localY + 3) && 0 == (0x12C0120 & flags[iconX][1 + iconY])) ++iconY;
                                }
                            }
                            // Each icon array needs room for every icon found on the plane.
                            GameData.mapIconTransforms[CacheManager.iconIndex] = transform;
                            MinimapIcons.mapIconXs[CacheManager.iconIndex] = -baseX + iconX;
                            MapIconOffsets.mapIconYs[CacheManager.iconIndex] = iconY - baseY;
                            ++CacheManager.iconIndex;
                        }
                    }
                }
            }
        }

        // Runs on every call, including when the drawing block was skipped.
        MapImageBuilder.image.clear();

        // Each channel is 238 plus a random value from -10 to 9, except blue, which is 228 plus 0
        // to 19. The shift binds after the additions, so a random value of 10 puts 238 in bits 8
        // to 15.
        final int greenPart = 238 + (int) (20.0 * Math.random()) - 10 << 8;
        final int wallColor = greenPart + (-10 + (int) (Math.random() * 20.0) + 238 << 16) + (228 + (int) (20.0 * Math.random()));
        final int doorColor = (int) (Math.random() * 20.0) + 238 - 10 << 16;
        for (int i = 1; i < 103; ++i) {
            for (int j = 1; j < 103; ++j) {
                // Interior tiles 1 to 102 on this plane; whenever SceneWallObject.check returns
                // false, the target for the current mode is reset.
                if (plane < TileFlags.sceneData.length && 0 == (TileFlags.sceneData[plane][j + baseX][i + baseY] & 0x18)
                        && !SceneWallObject.check(baseY, j, wallColor, i, doorColor, baseX, plane, true)) {
                    if (ModelLoader.ready) {
                        PixelBuffer.pixels = null;
                    } else {
                        Rasterizer.target.flush();
                    }
                }
                // Repeats the wall check for the plane above, guarded against running past the
                // last plane.
                if (plane + 1 < TileFlags.sceneData.length && ~(TileFlags.sceneData[1 + plane][j + baseX][i + baseY] & 8) != -1
                        && !SceneWallObject.check(baseY, j, wallColor, i, doorColor, baseX, 1 + plane, true)) {
                    if (!ModelLoader.ready) Rasterizer.target.flush();
                    else PixelBuffer.pixels = null;
                }
            }
        }

        if (ModelLoader.ready) {
            final int[] imagePixels = MapImageBuilder.image.pixels;
            final int len = imagePixels.length;
            // Replaces zero pixels with 1 before the image is wrapped in a ModelSprite.
            for (int i = 0; len > i; i++)
                if (imagePixels[i] == 0) imagePixels[i] = 1;

            InputHub.mapSprite = new ModelSprite(MapImageBuilder.image);
            MinimapRenderer.minimapSprite = MapImageBuilder.image;
            if (MinimapRenderer.minimapEnabled) {
                MinimapRenderer.enabledFlag = true;
            }
        } else {
            InputHub.mapSprite = MapImageBuilder.image;
            // In GPU mode the sprite is updated after its pixels change.
            if (Client.isGpuMode && MapImageBuilder.image != null) {
                MapImageBuilder.image.update();
            }

            MinimapRenderer.minimapSprite = MapImageBuilder.image;
            if (MinimapRenderer.minimapEnabled)
                MinimapRenderer.enabledFlag = true;
        }


        if (!ModelLoader.ready) {
            Rasterizer.target.flush();
        } else {
            PixelBuffer.pixels = null;
        }

        // Rebuilds the placeholder when it is missing or its class does not match the current
        // mode.
        if (InputHub.placeholderSprite == null || InputHub.placeholderSprite instanceof PixelSprite && ModelLoader.ready
                || InputHub.placeholderSprite instanceof ModelSprite && !ModelLoader.ready) {
            if (ModelLoader.ready) {

                // A copy of the same size filled with 1 in model mode; otherwise a sprite is taken
                // from the sprite archive.
                PixelSprite pixelSprite = MapImageBuilder.image.copy();
                for (int index = 0; index < MapImageBuilder.image.pixels.length; index++)
                    pixelSprite.pixels[index] = 1;

                InputHub.placeholderSprite = new ModelSprite(pixelSprite);
            } else InputHub.placeholderSprite = Client.createSprite(0xb31, Archives.sprites);
        }

        // Clearing the image makes the next call rebuild from scratch; the method always returns
        // true.
        MapImageBuilder.image = null;
        return true;
    }

    /**
     * Always loads through Regions.loader, and also through the second loader only when j <= -109;
     * runtime failures are rewrapped with a tag holding both arguments.
     */
    static void loadSceneSafe(final int idx, final int j) {
        try {
            Regions.loader.loadRegion(idx);
            if (j <= -109) MapImageBuilder.regionLoader.loadRegion(idx);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "kl.D(" + idx + ',' + j + ')');
        }
    }

    public static void resetSprite(final int i) {
        try {
            // When (i + 70) / 32 is zero, for example at i = -50, the modulo throws
            // ArithmeticException, which is wrapped below and leaves both fields unchanged.
            final int n = 41 % ((i + 70) / 32);
            colorTag = null;
            SpriteStore.spriteCache = null;
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "kl.A(" + i + ')');
        }
    }

    @Override
    public int getWorld() {
        return this.world;
    }

    @Override
    public int getClanIconId() {
        return this.clanIconId;
    }

    @Override
    public String getPrevName() {
        // Returns the current name, so it is the same as getName.
        return this.name;
    }

    @Override
    public int compareTo(Object o) {
        // Reports every pair of members as equal.
        return 0;
    }
}
