/*
 * Draws an actor's stacked health bars above its projected position, and tests an id against four
 * excluded values. drawHealthBars projects a point above the actor into ProjectedX/ProjectedY,
 * then walks the actor's bar list. Empty bars with no current update are removed, and the rest are
 * drawn upward, each raising yOffset for the next. Bars with both sprites draw a clipped
 * foreground over a background, and others draw two filled rectangles.
 */
package com.solsalor;

final class BarRenderer {

    static void drawHealthBars(AbstractActor actor, int viewWidth, int viewHeight, int cameraPitch,
            int cameraYaw, int viewX, int viewY) {
        // Starts at -2 and grows by each bar's height plus 2, so bars stack upward from the
        // projected point.
        int yOffset = -2;
        // Projects a point 15 units above the actor's logical height about the view centre, and
        // the result is read later from ProjectedX.screenX and ProjectedY.screenY.
        Projection.project((byte) 122,
                viewHeight >> 1, cameraPitch, actor, cameraYaw, actor.getLogicalHeight() + 15, viewWidth >> 1);
        for (HealthBar node = (HealthBar) actor.healthBars.first(); node
                != null; node = (HealthBar) actor.healthBars.next()) {
            HealthBarUpdate info = node.getUpdate(Client.cycle);
            // With no update this cycle, the bar is unlinked only once it holds no updates at all.
            if (info == null) {
                if (node.isEmpty()) {
                    node.remove();
                }
            } else {
                HealthBarDef definition = node.definition;
                AbstractSprite background = definition.getBackSprite();
                AbstractSprite foreground = definition.getFrontSprite();
                int padding = 0;
                int barWidth;
                if (background != null && foreground != null) {
                    // Padding applies only if it leaves width: padding 3 with foreground width 40
                    // gives barWidth 34, while padding 20 stays 0.
                    if (definition.padding * 2 < foreground.width) {
                        padding = definition.padding;
                    }
                    barWidth = foreground.width - padding * 2;
                } else {
                    barWidth = definition.width;
                }
                int currentFill = node.fromActorHealth
                        ? (int) (definition.width * (actor.currentHealth / (actor.maxHealth * 1.0)))
                        : (int) (definition.width * (info.healthPercent / 100.0));
                int startFill = node.fromActorHealth
                        ? (int) (definition.width * (actor.currentHealth / (actor.maxHealth * 1.0)))
                        : (int) (definition.width * (info.startHealthPercent / 100.0));
                int alpha = 255;
                int unusedOne = 1;
                int elapsed = Client.cycle - info.startCycle;
                int targetWidth = barWidth * currentFill / definition.width;
                int fillWidth;
                // While animating with startWidth 10, targetWidth 30, duration 20, step 5 and
                // elapsed 12, steppedElapsed is 10, so fill is 10*20/20+10 = 20.
                if (info.duration > elapsed) {
                    // Move from the start width towards the target width in steps of definition.step cycles
                    int steppedElapsed = definition.step == 0 ? 0 : definition.step * (elapsed / definition.step);
                    int startWidth = barWidth * startFill / definition.width;
                    fillWidth = steppedElapsed * (targetWidth - startWidth) / info.duration + startWidth;
                } else {
                    fillWidth = targetWidth;
                    // Alpha is remaining times 256 over the fade span, so it falls as display time
                    // runs out, and values of 255 or more draw opaque.
                    int remaining = definition.displayDuration + info.duration - elapsed;
                    if (definition.fadeStart >= 0) {
                        alpha = (remaining << 8) / (definition.displayDuration - definition.fadeStart);
                    }
                }
                // Keeps a one-pixel sliver when nonzero health rounds down to zero width.
                if (currentFill > 0 && fillWidth < 1) {
                    fillWidth = 1;
                }
                if (background != null && foreground != null) {
                    int clipWidth;
                    // A full bar's clip covers both paddings so the foreground's right edge shows,
                    // while a partial bar clips after the left padding only.
                    if (barWidth == fillWidth) {
                        clipWidth = fillWidth + padding * 2;
                    } else {
                        clipWidth = fillWidth + padding;
                    }
                    int spriteHeight = background.height;
                    yOffset += spriteHeight;
                    int x = viewX + ProjectedX.screenX - (barWidth >> 1);
                    int y = viewY + ProjectedY.screenY - yOffset;
                    int drawX = x - padding;
                    if (alpha >= 0 && alpha < 255 && !node.fromActorHealth) {
                        background.drawTinted(drawX, y, alpha);
                        ClipDrawing.setBounds(drawX, y, clipWidth + drawX, y + spriteHeight);
                        foreground.drawTinted(drawX, y, alpha);
                    } else {
                        background.draw(drawX, y);
                        ClipDrawing.setBounds(drawX, y, clipWidth + drawX, spriteHeight + y);
                        foreground.draw(drawX, y);
                    }
                    // Resets clipping to the view rectangle so later drawing is not limited to
                    // this bar.
                    ClipDrawing.clipRect(viewX, viewY, viewX + viewWidth, viewY + viewHeight);
                    yOffset += 2;
                } else {
                    yOffset += 5;
                    // A negative screenX skips drawing, but the offset still advances.
                    if (ProjectedX.screenX > -1) {
                        int x = viewX + ProjectedX.screenX - (barWidth >> 1);
                        int y = viewY + ProjectedY.screenY - yOffset;
                        ClipDrawing.fillRect(x, y, fillWidth, 5, 65280);
                        ClipDrawing.fillRect(x + fillWidth, y, barWidth - fillWidth, 5, 16711680);
                    }
                    yOffset += 2;
                }
            }
        }
    }

    public static boolean isNotExcludedId(int id) {
        return id != 7534 && id != 7535 && id != 7536 && id != 7537;
    }

}
