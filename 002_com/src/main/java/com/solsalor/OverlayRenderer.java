/*
 * Mirrors texture rows horizontally, vertically or both, with the two flags read in decode, and
 * draws the scene's overlays. getColourOutput and getMonochromeOutput take one row of the input,
 * mirrored vertically if flipY is set. They copy it left to right, or in reverse if flipX is set,
 * into the cached row, but only when the cache marks that row dirty. drawOverlay resets the
 * overhead text count and drawn positions, then passes each actor to
 * EntityOverlayRenderer.drawEntity. It then lays out the texts held in OverheadTextBuffer so they
 * don't overlap, draws each one with its colour and motion effect, and last calls the RuneLite
 * hook.
 */
package com.solsalor;
import java.util.ArrayList;
import net.runelite.api.MainBufferProvider;

final class OverlayRenderer extends TextureOperation {

    static int counter = 0;
    static int total;
    static float ratio;
    /**
     * Both flags start true and stay so unless decode sets them; decode clears a flag whenever the
     * value it reads is not 1.
     */
    private boolean flipX = true;
    private boolean flipY = true;

    public OverlayRenderer() {
        super(1, false);
    }

    @Override
    void decode(int index, Buffer buffer, boolean flag) {
        try {
            // Index 0 sets flipX, 1 sets flipY and 2 sets monochrome, each true only when the read
            // value is 1. Any other index reads nothing from the buffer.
            if (-1 == ~index) {
                this.flipX = -2 == ~buffer.readFlags();
            } else if (-2 == ~index) {
                this.flipY = buffer.readFlags() == 1;
            } else if (-3 == ~index) {
                this.monochrome = ~buffer.readFlags() == -2;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ej.A(" + index + "," + (buffer != null ? "{...}" : "null") + "," + flag + ")");
        }
    }

    @Override
    int[][] getColourOutput(int count, int rowSize) {
        try {
            int[][] result = colourCache.getRows((byte) 54, rowSize);
            // Rows are filled only when the cache says the row is not already current, so a cached
            // row is returned unchanged.
            if (colourCache.dirty) {
                // A vertical flip reads the row heightMask - rowSize instead of rowSize.
                int[][] src = getColourInput(!this.flipY ? rowSize : -rowSize + TextureOperation.heightMask, 0, (byte) -105);
                int[] srcA = src[0];
                int[] srcC = src[2];
                int[] srcB = src[1];
                int[] dstB = result[1];
                int[] dstC = result[2];
                int[] dstA = result[0];
                if (this.flipX) {
                    for (int i = 0; TextureOperation.width > i; i++) {
                        // Mirrors horizontally: with widthMask 9, dst[0] takes src[9] and dst[9]
                        // takes src[0].
                        dstA[i] = srcA[TextureOperation.widthMask - i];
                        dstB[i] = srcB[-i + TextureOperation.widthMask];
                        dstC[i] = srcC[TextureOperation.widthMask - i];
                    }
                } else {
                    // This is the plain j < width loop, copying the three channels unchanged.
                    for (int j = 0; ~TextureOperation.width < ~j; j++) {
                        dstA[j] = srcA[j];
                        dstB[j] = srcB[j];
                        dstC[j] = srcC[j];
                    }
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ej.T(" + count + "," + rowSize + ")");
        }
    }

    @Override
    int[] getMonochromeOutput(int count, byte rowSize) {
        try {
            int guard = -34 / ((-30 + rowSize) / 36);
            int[] result = monoCache.getRow(-16409, count);
            if (monoCache.dirty) {
                // Same row choice as the colour path: with flipY set, row count reads source row
                // heightMask - count.
                int[] src = getMonochromeInput(0, !this.flipY ? count : TextureOperation.heightMask - count, 32755);
                if (!this.flipX) {
                    System.arraycopy(src, 0, result, 0, TextureOperation.width);
                } else {
                    // With widthMask 9, result[0] takes src[9] and result[9] takes src[0].
                    for (int j = 0; j < TextureOperation.width; j++) {
                        result[j] = src[-j + TextureOperation.widthMask];
                    }
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ej.D(" + count + "," + rowSize + ")");
        }
    }


    /**
     * Only ever cleared in this class, when Client.clearOverheadLabels is set at the end of
     * drawOverlay.
     */
    private static final ArrayList<String> pendingLabels = new ArrayList<String>();

    /**
     * The GL floor overlays of plane 0 (OverlayState's batches), drawn over its terrain by the GL scene
     * draw (MouseWheel.drawTiles) at the far clip it set. Each batch draws only its tiles marked
     * visible this frame (TileRenderer.draw), so the camera tile, draw distance, camera height,
     * visibility map and heights the caller passes need no second test here.
     */
    static void render(int cameraTileX, int cameraTileY, int drawDistance, int cameraHeight, boolean[][] visible, int[][] heights) {
        // Bounded by both the count and the array length, so a count larger than the array stops
        // at the last batch.
        for (int i = 0; i < OverlayState.count && i < OverlayState.batches.length; i++) {
            OverlayState.batches[i].draw(SceneGraph.tiles, 101.5F, false);
        }
    }

    static void drawOverlay(int viewportY, int viewportWidth, int viewportX, int plane, int viewportHeight, int visibleOnly) {
        // Each call starts with no texts and no drawn name positions. The layout loop below reads
        // only the first count slots.
        OverheadTextCount.count = 0;
        EntityOverlayRenderer.drawnPositions.clear();
        // The focused player and a player slot with index -1 are skipped in the loop and drawn
        // after it. Only the last such slot of each kind is kept.
        int activeAreaIndex = -1;
        boolean hasNoArea = false;
        int noAreaSlot = -1;
        WorldView view = Client.topLevelWorldView;
        // -1 is the local player, then the listed players, then the npcs
        for (int i = -1; i < view.playerCount + view.npcCount; i++) {
            boolean hasSlot = false;
            AbstractActor r;
            if (i == -1) {
                r = Client.localPlayer;
            } else if (~view.playerCount < ~i) {
                if (view.playerIndices[i] == -1) {
                    hasNoArea = true;
                    noAreaSlot = i;
                    continue;
                }
                hasSlot = true;
                int id = view.playerIndices[i];
                r = view.getPlayer(id);
                if (id == Client.focusedPlayerIndex) {
                    activeAreaIndex = i;
                    continue;
                }
            } else {
                r = (Npc) view.npcs.get(view.npcIndices[-view.playerCount + i]);
            }
            // Listed players pass their slot as the last argument. The local player and npcs pass
            // -1.
            EntityOverlayRenderer.drawEntity(r, i, viewportY, viewportWidth, viewportX, plane, viewportHeight, visibleOnly, hasSlot ? i : -1);
        }
        if (activeAreaIndex != -1) {
            // The focused player is drawn after every other actor, with -1 in place of its slot.
            EntityOverlayRenderer.drawEntity(view.getPlayer(Client.focusedPlayerIndex), activeAreaIndex, viewportY, viewportWidth, viewportX, plane, viewportHeight, visibleOnly, -1);
        }
        if (hasNoArea) {
            EntityOverlayRenderer.drawEntity(view.getPlayer(view.playerIndices[noAreaSlot]), noAreaSlot, viewportY, viewportWidth, viewportX, plane, viewportHeight, visibleOnly, noAreaSlot);
        }
        // Texts are placed in order, so each one is only tested against the ones already fixed
        // before it.
        for (int s = 0; OverheadTextCount.count > s; s++) {
            int textY = OverheadTextBuffer.ys[s];
            int textX = OverheadTextBuffer.xs[s];
            int textHeight = OverheadTextBuffer.heights[s];
            int textHalfWidth = OverheadTextBuffer.halfWidths[s];
            boolean moved = true;
            // push the text up until it overlaps none of the texts placed before it
            while (moved) {
                moved = false;
                for (int j = 0; s > j; j++) {
                    // Text j spans ys[j] - heights[j] up to ys[j]. These tests, with a 2 pixel
                    // margin, ask whether text s overlaps it in both directions while its baseline
                    // is still below j's top. Example: j at y 100, height 12, x 50, half width 20,
                    // and s at y 105, height 12, x 60. Then s moves to 88. On the next pass 88 <
                    // 88 fails, so the loop ends with s sitting on j's top.
                    if (OverheadTextBuffer.ys[j] - OverheadTextBuffer.heights[j] < 2 + textY
                            && -textHeight + textY < OverheadTextBuffer.ys[j] + 2
                            && -textHalfWidth + textX < OverheadTextBuffer.xs[j] + OverheadTextBuffer.halfWidths[j]
                            && OverheadTextBuffer.xs[j] - OverheadTextBuffer.halfWidths[j] < textHalfWidth + textX
                            && -OverheadTextBuffer.heights[j] + OverheadTextBuffer.ys[j] < textY) {
                        textY = OverheadTextBuffer.ys[j] - OverheadTextBuffer.heights[j];
                        moved = true;
                    }
                }
            }
            OverheadAnchor.drawX = OverheadTextBuffer.xs[s];
            OverheadTextBuffer.ys[s] = textY;
            OverheadLayout.drawY = textY;
            String text = OverheadTextBuffer.texts[s];
            // Effects are applied only when effectsMode is 0. Otherwise every text is drawn
            // centred in 16776960 with no motion.
            if (~ChatOptions.effectsMode == -1) {
                int color = 16776960;
                // Codes 0 to 5 index the fixed palette. Codes 6 to 11 compute a colour below, and
                // any other code keeps 16776960.
                if (-7 < ~OverheadTextBuffer.colorEffects[s]) {
                    color = WidgetConfigNodeImpl.colors[OverheadTextBuffer.colorEffects[s]];
                }
                if (6 == OverheadTextBuffer.colorEffects[s]) {
                    // Code 6 switches colour every 10 cycles: cycle % 20 of 10 or more gives
                    // 16776960, less gives 16711680. Codes 7 and 8 work the same way with their
                    // own pairs.
                    color = 10 <= Client.cycle % 20 ? 16776960 : 16711680;
                }
                if (~OverheadTextBuffer.colorEffects[s] == -8) {
                    color = ~(Client.cycle % 20) > -11 ? 255 : 65535;
                }
                if (8 == OverheadTextBuffer.colorEffects[s]) {
                    color = ~(Client.cycle % 20) <= -11 ? 8454016 : 45056;
                }
                if (9 == OverheadTextBuffer.colorEffects[s]) {
                    // shade counts cycles since the text appeared, out of 150. Below 50 the second
                    // byte rises by 5 per cycle (1280 = 5 * 256). From 50 to 99 the top byte falls
                    // by 5 per cycle (327680 = 5 * 65536). From 100 to 149 it becomes 64780 + 5 *
                    // shade. At 150 or more the default colour stays.
                    int shade = -OverheadTextBuffer.remainingCycles[s] + 150;
                    if (shade >= 50) {
                        if (shade >= 100) {
                            if (150 > shade) {
                                color = -500 - (-(5 * shade) - 65280);
                            }
                        } else {
                            color = 33160960 - 327680 * shade;
                        }
                    } else {
                        color = shade * 1280 + 16711680;
                    }
                }
                if (10 == OverheadTextBuffer.colorEffects[s]) {
                    // Same three 50-cycle phases as code 9: shade 0 gives 16711680, shade 50 gives
                    // 16711935, and the top byte then falls 5 per cycle until shade 100.
                    int shade = -OverheadTextBuffer.remainingCycles[s] + 150;
                    if (50 <= shade) {
                        if (~shade > -101) {
                            color = -(327680 * (-50 + shade)) + 16711935;
                        } else if (150 > shade) {
                            color = 327680 * shade - (32768000 - (255 - 5 * shade + 500));
                        }
                    } else {
                        color = 16711680 + shade * 5;
                    }
                }
                if (OverheadTextBuffer.colorEffects[s] == 11) {
                    // Code 11 starts at 16777215 and subtracts 327685 per cycle. It climbs back
                    // from 65280 between 50 and 99 and falls by 327680 per cycle from 100.
                    int shade = 150 - OverheadTextBuffer.remainingCycles[s];
                    if (shade >= 50) {
                        if (-101 >= ~shade) {
                            if (shade < 150) {
                                color = 16777215 - shade * 327680 + 32768000;
                            }
                        } else {
                            color = 65280 - (-(327685 * shade) + 16384250);
                        }
                    } else {
                        color = 16777215 - 327685 * shade;
                    }
                }
                if (0 == OverheadTextBuffer.moveEffects[s]) {
                    Client.getOverheadFont().drawCenteredString(text, OverheadAnchor.drawX + viewportX, viewportY + OverheadLayout.drawY, color, 0);
                }
                if (1 == OverheadTextBuffer.moveEffects[s]) {
                    Client.getOverheadFont().drawWaveString(text, viewportX + OverheadAnchor.drawX, OverheadLayout.drawY + viewportY, color, 0, Client.cycle);
                }
                if (OverheadTextBuffer.moveEffects[s] == 2) {
                    Client.getOverheadFont().drawWave2String(text, viewportX + OverheadAnchor.drawX, viewportY + OverheadLayout.drawY, color, 0, Client.cycle);
                }
                // This is move effect 3, given the cycles elapsed so far.
                if (-4 == ~OverheadTextBuffer.moveEffects[s]) {
                    Client.getOverheadFont().drawShakeString(text, viewportX + OverheadAnchor.drawX, OverheadLayout.drawY + viewportY, color, 0, Client.cycle, 150 - OverheadTextBuffer.remainingCycles[s]);
                }
                if (4 == OverheadTextBuffer.moveEffects[s]) {
                    // The scroll grows from 0 to text width + 100 over 150 cycles. Example: width
                    // 60 after 75 cycles gives 160 * 75 / 150 = 80.
                    int scrollOffset = (-OverheadTextBuffer.remainingCycles[s] + 150) * (Client.getOverheadFont().getTextWidth(text) + 100) / 150;
                    if (!GlRenderer.enabled) {
                        // Clips to a band 100 pixels wide centred on the anchor, so the scrolling
                        // text shows only there.
                        WidgetRenderer.narrowClip(-50 + (viewportX + OverheadAnchor.drawX), viewportY, 50 + OverheadAnchor.drawX + viewportX, viewportHeight + viewportY);
                    } else {
                        ClipDrawing.setBounds(OverheadAnchor.drawX + viewportX - 50, viewportY, OverheadAnchor.drawX + viewportX + 50, viewportHeight + viewportY);
                    }
                    // The text starts 50 pixels right of the anchor and moves left by
                    // scrollOffset. With the example above it starts 30 pixels left of the anchor.
                    Client.getOverheadFont().drawString(text, viewportX - (-OverheadAnchor.drawX - 50) - scrollOffset, viewportY + OverheadLayout.drawY, color, 0);
                    if (GlRenderer.enabled) {
                        // Restores the full viewport clip so later texts aren't cut to the 100
                        // pixel band.
                        ClipDrawing.clipRect(viewportX, viewportY, viewportWidth + viewportX, viewportHeight + viewportY);
                    } else {
                        ClipDrawing.clipRect(viewportX, viewportY, viewportX + viewportWidth, viewportY + viewportHeight);
                    }
                }
                if (OverheadTextBuffer.moveEffects[s] == 5) {
                    int slideOffset = 0;
                    int elapsed = -OverheadTextBuffer.remainingCycles[s] + 150;
                    if (GlRenderer.enabled) {
                        // Clips to the line's own height, from one pixel above the font ascent to
                        // 5 below the baseline, so the sliding text disappears outside it.
                        ClipDrawing.setBounds(viewportX, -1 - Client.getOverheadFont().ascent + OverheadLayout.drawY + viewportY, viewportWidth + viewportX, 5 + viewportY + OverheadLayout.drawY);
                    } else {
                        WidgetRenderer.narrowClip(viewportX, -1 - Client.getOverheadFont().ascent + OverheadLayout.drawY + viewportY, viewportX + viewportWidth, 5 + OverheadLayout.drawY + viewportY);
                    }
                    // For the first 25 cycles the text sits up to 25 pixels above its place; after
                    // 125 it moves down by the cycles past 125. Example: 10 cycles elapsed gives
                    // -15, and 140 gives 15.
                    if (25 > elapsed) {
                        slideOffset = elapsed - 25;
                    } else if (elapsed > 125) {
                        slideOffset = elapsed - 125;
                    }
                    Client.getOverheadFont().drawCenteredString(text, OverheadAnchor.drawX + viewportX, slideOffset + viewportY + OverheadLayout.drawY, color, 0);
                    if (GlRenderer.enabled) {
                        ClipDrawing.clipRect(viewportX, viewportY, viewportX + viewportWidth, viewportY + viewportHeight);
                    } else {
                        ClipDrawing.clipRect(viewportX, viewportY, viewportX + viewportWidth, viewportY + viewportHeight);
                    }
                }
            } else {
                Client.getOverheadFont().drawCenteredString(text, viewportX + OverheadAnchor.drawX, viewportY + OverheadLayout.drawY, 16776960, 0);
            }
        }
        if (Client.clearOverheadLabels) {
            pendingLabels.clear();
        }
        if (Client.runeliteEnabled) {
            MainBufferProvider bufferProvider = (MainBufferProvider) Client.getInstance().getBufferProvider();
            // Called only after every overhead text above has been drawn.
            Client.getInstance().getCallbacks().drawAboveOverheads();
        }
    }
}
