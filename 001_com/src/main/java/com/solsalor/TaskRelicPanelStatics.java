package com.solsalor;

import java.util.ArrayList;
import net.runelite.api.ChatMessageType;
import net.runelite.api.ScriptEvent;
import net.runelite.api.widgets.JavaScriptCallback;

/*
 * A static member that stood in {@link TaskRelicPanel}: nothing calls it (the
 * relic-slot icons of the game screen), and the Widget2.getBottomInset and Rasterizer.fillRectangle/
 * drawRectangle it uses are declared in no file, so this file stays out of the build until they are.
 * 002 LeagueInterface.drawRelicSprite (a second copy, kept out) is the same method; it names the inset
 * Widget2.getBottomOffset and the fills Rasterizer/AltRasterizer.fillTranslucentRect and
 * drawTranslucentRect, in no file either. The two fills take the arguments of the hdMode branch's
 * ClipDrawing.drawRectAlpha and drawRectOutlineAlpha (the GL 2D drawing of the build; in software,
 * WorldMapView's alpha fill SoftCanvas.drawMapImage goes to WidgetRenderer.fillRect), but no file
 * shows what the bottom inset is.
 */
final class TaskRelicPanelStatics {

    /**
     * Call only for slots holding a relic: relicStates[slot] is used directly as an index into
     * relicSprites.
     */
    public static void drawRelicIcon(int slot) {
        if (WidgetNodeImpl.hasOverlay()) {
            return;
        }

        if (TaskRelicPanel.relicSprites[TaskRelicPanel.relicStates[slot]] == null) {
            return;
        }

        AbstractSprite relicShard = TaskRelicPanel.relicSprites[TaskRelicPanel.relicStates[slot]];
        // 45 px above the canvas bottom and the bottom inset. It moves 140 px down while the icon
        // shift is on and has ticks left.
        int y = Client.canvasHeight - 45 - Widget2.getBottomInset() + (Client.iconShiftEnabled && Client.iconShiftTicks > 0 ? 140 : 0);
        // Slots sit 37 px apart: slot 0 at x=6, slot 2 at x=80. Each slot is a 35x35 box with a
        // 33x33 border, and the sprite is drawn at offset (3,2).
        int x = 6 + slot * 37;
        if (Client.hdMode) {
            ClipDrawing.drawRectAlpha(x,
                    y, 35, 35, 1, 200);
            ClipDrawing.drawRectOutlineAlpha(x + 1,
                    y + 1, 33, 33, 1, 120);
        } else {
            Rasterizer.fillRectangle(x,
                    y, 35, 35, 1, 200);
            Rasterizer.drawRectangle(x + 1,
                    y + 1, 33, 33, 1, 120);
        }
        relicShard.drawAt(x + 3,
                y + 2);
    }

}
