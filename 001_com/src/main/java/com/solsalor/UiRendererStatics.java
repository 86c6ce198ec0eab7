package com.solsalor;

/**
 * Static members that stood in {@link UiRenderer}: clearLoadState, clipAndDraw,
 * updateSprite and refreshCaches. Nothing calls them, and they use WorldView.worldState, the clip
 * bound holders (ClipBounds, ClipBoundTop, ClipBoundBottom, ClipBoundRight), the sprite drawers
 * (SpriteDrawer, ScaledSpriteDrawer, TiledSpriteDrawer, FlatSpriteDrawer), AbstractSprite.findSprite,
 * IntMap, AnimationFrameState, SharedCaches and EntryCaches, which are declared in no file, so this
 * file stays out of the build.
 * updateSprite (ub.C) selects a spell (TypedKeyQueue.refresh ends the selection). Its
 * AbstractSprite.findSprite(spriteId, childId) is AbstractSprite.getWidget(widgetHash, id), the built
 * lookup of a widget or one of its children in the same class, which SceneUtil.addClientEvent calls the
 * same way before it runs the widget's script; what still lacks a built name is IntMap.count (IntMap is a
 * hash table, a superclass and a sprite-array builder in other files, so it has no one role
 * to map) and AnimationFrameState.frameIndex, which no file reads.
 */
final class UiRendererStatics {

    public static void clearLoadState(byte guard) {
        try {
            Client.topLevelWorldView.worldState.selection = null;
            UiRenderer.loadingMessage = null;
            if (guard <= 1) {
                UiRenderer.toUnsignedByte(112, (byte) 44);
            }
        } catch (RuntimeException runtimeexception) {
            // Rethrows with the method tag and arguments so the report shows the failing call.
            throw ErrorReporter.wrap(runtimeexception, "ub.G(" + guard + ")");
        }
    }

    static void clipAndDraw(int imageId, int yOffset, int x, int clipRight, int scaleX, int scaleY, int clipBottom) {
        try {
            // ~a >= ~b is the same as a <= b, so this part needs ClipBoundBottom.bottom <= x.
            if (ClipBounds.left <= yOffset && ClipBoundTop.top >= clipRight && ~ClipBoundBottom.bottom >= ~x && scaleX <= ClipBoundRight.right) {
                // ~scaleY equals -scaleY - 1, so this holds only when scaleY is 1, the same test
                // the else branch makes at 34.
                if (-2 == ~scaleY) {
                    SpriteDrawer.drawClipped(imageId, clipRight, x, (byte) 34, scaleX, yOffset);
                } else {
                    ScaledSpriteDrawer.drawScaled(clipRight, x, imageId, scaleX, scaleY, yOffset);
                }
            } else if (1 != scaleY) {
                TiledSpriteDrawer.drawTiled(scaleX, scaleY, clipRight, yOffset, 1, imageId, x);
            } else {
                FlatSpriteDrawer.drawFlat(imageId, yOffset, scaleX, clipRight, x, (byte) 29);
            }
            if (clipBottom != -2) {
                // A guard of -73 gives (-107) / 61 = -1, so this call returns without dividing by
                // zero.
                UiRenderer.toUnsignedByte(89, (byte) -73);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "ub.F(" + imageId + "," + yOffset + "," + x + "," + clipRight + "," + scaleX + "," + scaleY + "," + clipBottom + ")");
        }
    }

    static void updateSprite(int spriteId, int childId, int offset, int count, int frame, int guard, int frameIndex) {
        try {
            Widget2 widget = AbstractSprite.findSprite(spriteId, childId);
            if (null != widget && null != widget.scriptArguments) {
                ClientScriptEvent event = new ClientScriptEvent();
                event.source = widget;
                event.arguments = widget.scriptArguments;
                ToneSynth.runScript(event);
            }
            Widget2.selectedChildId = childId;
            IntMap.count = count;
            if (guard < -110) {
                MenuFilter.menuFlags = spriteId;
                ViewportState.offset = offset;
                AbstractRenderer.bufferDirty = true;
                FrameState.frame = frame;
                AnimationFrameState.frameIndex = frameIndex;
                // widget may still be null here when no sprite was found.
                Client.onWidgetUpdated(widget);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "ub.C(" + spriteId + "," + childId + "," + offset + "," + count + "," + frame + "," + guard + "," + frameIndex + ")");
        }
    }

    static void refreshCaches(boolean flag) {
        try {
            SharedCaches.cache.clearCaches();
            EntryCaches.firstEntries.clearEntries();
            EntryCaches.secondEntries.clearEntries();
        } catch (RuntimeException runtimeexception) {
            // flag is used only in this message.
            throw ErrorReporter.wrap(runtimeexception, "ub.B(" + flag + ")");
        }
    }
}
