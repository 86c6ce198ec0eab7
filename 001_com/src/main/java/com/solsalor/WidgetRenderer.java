package com.solsalor;

/**
 * The widget drawing pass: walks the open interface tree from the root interface (its widgets
 * parented to -1, each container's widgets, dynamic children and the interface opened in it) and
 * draws each widget by its type at its laid-out place, inside its containers' clips: 3 a
 * rectangle (filled or an outline, see-through by its opacity, 0 solid to 255 clear), 4 text
 * through its font, 5 a sprite, 2 an inventory's item icons, 7 an item grid's names. Hidden widgets
 * and what they hold are not drawn. Type 6 (model) is drawn by nothing yet. In GPU mode the drawing
 * goes through ClipDrawing's GL calls, else into ClipDrawing's pixels within its clip fields.
 */
final class WidgetRenderer {

    /**
     * The content type of the world map's view (the map interface's ComponentID.WORLD_MAP_MAPVIEW):
     * this project's choice, as no file names it (1337 is the game view's, WidgetLayout).
     */
    static final int WORLD_MAP = 1400;

    /** The sprites the widgets draw, by sprite id. */
    static AdvancedMemoryCache sprites = new AdvancedMemoryCache(64);

    /** The item icons the inventories draw, by amount and item id. */
    static AdvancedMemoryCache itemIcons = new AdvancedMemoryCache(100);

    /** The root interface's widgets and the canvas size the root tree was last laid out for. */
    static Widget2[] laidOutRoot;
    static int laidOutWidth;
    static int laidOutHeight;

    private WidgetRenderer() {
    }

    /**
     * Draws the root interface's tree over the canvas. With layout, the tree is laid out first
     * where the root interface (or its widgets, loaded again) or the canvas size changed since the
     * last layout.
     */
    static void drawWidgets(boolean layout) {
        if (!GameCanvas.loadInterface(Client.rootInterface)) {
            return;
        }
        Widget2[] root = AbstractRenderer.tileSprites[Client.rootInterface];
        // An interface without widgets loads without a list.
        if (root == null) {
            return;
        }
        if (layout && (laidOutRoot != root || laidOutWidth != Client.canvasWidth
                || laidOutHeight != Client.canvasHeight)) {
            laidOutRoot = root;
            laidOutWidth = Client.canvasWidth;
            laidOutHeight = Client.canvasHeight;
            WidgetLayout.layoutRoot(true);
        }
        drawGroup(root, -1, 0, 0, Client.canvasWidth, Client.canvasHeight);
    }

    /**
     * Draws the widgets of the list parented to parentId, placed from (x, y), inside the clip
     * (clipLeft, clipTop)-(clipRight, clipBottom), the size they are sized against. group (the
     * interface's id) is not read.
     */
    static void drawInterface(Widget2[] widgets, int parentId, int clipLeft, int clipTop, int clipRight, int clipBottom,
            int x, int y, int group) {
        if (widgets == null) {
            return;
        }
        int[] clip = new int[4];
        ClipDrawing.saveClip(clip);
        narrowClip(clipLeft, clipTop, clipRight, clipBottom);
        drawGroup(widgets, parentId, x, y, clipRight - clipLeft, clipBottom - clipTop);
        restoreClip(clip);
    }

    /** Draws the widgets of the list parented to parentUid, placed from (x, y) in a parent of the given size. */
    static void drawGroup(Widget2[] widgets, int parentUid, int x, int y, int width, int height) {
        for (Widget2 widget : widgets) {
            if (widget != null && widget.parentId == parentUid && !widget.hidden) {
                // The size follows the size modes as the widget stands (a mode-0 size set in code
                // shows at once); the position is where layout put it.
                WidgetLayout.layoutWidget(height, 13987, width, widget, false);
                drawWidget(widget, x + widget.x, y + widget.y);
            }
        }
    }

    static void drawWidget(Widget2 widget, int x, int y) {
        int width = widget.resolvedWidth;
        int height = widget.resolvedHeight;
        // hoverColor is the colour under the mouse (0 for none), textColor the colour otherwise.
        boolean hovered = MouseInput.cursorX >= x && MouseInput.cursorX < x + width && MouseInput.cursorY >= y
                && MouseInput.cursorY < y + height;
        int color = hovered && widget.hoverColor != 0 ? widget.hoverColor : widget.textColor;
        // The game frame's minimap draw area shows the minimap, under what the widget holds.
        if (widget.uid == MinimapRenderer.DRAW_AREA) {
            MinimapRenderer.draw(widget, x, y);
        }
        // The world map's view shows the shared world map, its section drawn over the whole view.
        if (widget.contentType == WORLD_MAP && CachedMapRenderer.shared != null) {
            CachedMapRenderer.shared.draw(MouseInput.cursorX, MouseInput.cursorY, true, x, y, width, height);
            CachedMapRenderer.shared.render(x, y, width, height, GameShell.cycle);
        }
        if (widget.type == 0) {
            int[] clip = new int[4];
            ClipDrawing.saveClip(clip);
            narrowClip(x, y, x + width, y + height);
            int top = y - widget.scrollY;
            Widget2[] group = AbstractRenderer.tileSprites[widget.uid >> 16];
            int slot = widget.uid & 0xFFFF;
            // A dynamic child shares its parent's uid: only the widget in its interface's slot owns
            // the interface's widgets parented to that uid.
            if (group != null && slot < group.length && group[slot] == widget) {
                drawGroup(group, widget.uid, x, top, width, height);
            }
            if (widget.children != null) {
                drawGroup(widget.children, widget.uid, x, top, width, height);
            }
            WidgetNodeImpl node = (WidgetNodeImpl) WidgetRegistry.openWidgets.get(widget.uid);
            if (node != null && GameCanvas.loadInterface(node.uid) && AbstractRenderer.tileSprites[node.uid] != null) {
                drawGroup(AbstractRenderer.tileSprites[node.uid], -1, x, top, width, height);
            }
            restoreClip(clip);
        } else if (widget.type == 2 && widget.inventoryItems != null) {
            // A grid of width columns by height rows of 32-pixel cells, the item spacing apart; a
            // cell holds its item's id plus one (0 for empty) and its amount.
            for (int slot = 0; slot < widget.inventoryItems.length && slot < widget.width * widget.height; slot++) {
                if (widget.inventoryItems[slot] > 0) {
                    int amount = widget.inventoryAmounts != null && slot < widget.inventoryAmounts.length
                            ? widget.inventoryAmounts[slot] : 1;
                    AbstractSprite icon = itemIcon(widget.inventoryItems[slot] - 1, amount);
                    if (icon != null) {
                        icon.draw(x + slot % widget.width * (32 + widget.itemSpacingX),
                                y + slot / widget.width * (32 + widget.itemSpacingY));
                    }
                }
            }
        } else if (widget.type == 7 && widget.inventoryItems != null) {
            // The same grid with cells 115 wide and 12 high, each its item's name and, for more or
            // less than one, the amount.
            TextFont font = FontCache.get(widget.fontId);
            for (int slot = 0; font != null && slot < widget.inventoryItems.length && slot < widget.width * widget.height; slot++) {
                ItemDefinition item = widget.inventoryItems[slot] > 0 ? ItemDefinition.fromItemId(widget.inventoryItems[slot] - 1) : null;
                if (item != null) {
                    int amount = widget.inventoryAmounts != null && slot < widget.inventoryAmounts.length
                            ? widget.inventoryAmounts[slot] : 1;
                    String text = amount == 1 ? item.getName() : item.getName() + CacheTable.separator + amount;
                    font.draw(text, x + slot % widget.width * (115 + widget.itemSpacingX),
                            y + slot / widget.width * (12 + widget.itemSpacingY), 115, 12, color,
                            widget.textShadow ? 0 : -1, widget.textAlignX, 0, 0);
                }
            }
        } else if (widget.type == 3) {
            int alpha = 256 - widget.opacity;
            if (widget.filled) {
                fillRect(x, y, width, height, color, alpha);
            } else {
                fillRect(x, y, width, 1, color, alpha);
                fillRect(x, y + height - 1, width, 1, color, alpha);
                fillRect(x, y + 1, 1, height - 2, color, alpha);
                fillRect(x + width - 1, y + 1, 1, height - 2, color, alpha);
            }
        } else if (widget.type == 4) {
            TextFont font = FontCache.get(widget.fontId);
            if (font != null && widget.text != null) {
                font.draw(widget.text, x, y, width, height, color, widget.textShadow ? 0 : -1,
                        widget.textAlignX, widget.textAlignY, widget.lineHeight);
            }
        } else if (widget.type == 5) {
            AbstractSprite sprite = sprite(widget.spriteId);
            if (sprite != null) {
                if (width > 0 && height > 0 && (width != sprite.width || height != sprite.height)) {
                    sprite.drawScaled(x, y, width, height);
                } else {
                    sprite.draw(x, y);
                }
            }
        }
    }

    /**
     * Fills the rectangle within the clip, over what is drawn at alpha/256 (256 opaque): through GL
     * in GPU mode and in HD (the client's GL renderer runs), else into the frame's pixels.
     */
    static void fillRect(int x, int y, int width, int height, int color, int alpha) {
        if (Client.isGpuMode || GlRenderer.initialized) {
            if (alpha >= 256) {
                ClipDrawing.fillRect(x, y, width, height, color);
            } else {
                ClipDrawing.drawRectAlpha(x, y, width, height, color, alpha);
            }
            return;
        }
        int[] pixels = ClipDrawing.pixels;
        if (pixels == null) {
            return;
        }
        int left = Math.max(x, ClipDrawing.clipLeft);
        int right = Math.min(x + width, ClipDrawing.clipRight);
        int top = Math.max(y, ClipDrawing.clipTop);
        int bottom = Math.min(y + height, ClipDrawing.clipBottom);
        for (int row = top; row < bottom; row++) {
            for (int index = row * ClipDrawing.width + left, end = row * ClipDrawing.width + right; index < end; index++) {
                if (alpha >= 256) {
                    pixels[index] = color;
                } else {
                    int under = pixels[index];
                    pixels[index] = ((color & 0xff00ff) * alpha + (under & 0xff00ff) * (256 - alpha) & 0xff00ff00)
                            + ((color & 0xff00) * alpha + (under & 0xff00) * (256 - alpha) & 0xff0000) >>> 8;
                }
            }
        }
    }

    /**
     * Narrows the clip to the rectangle: the GL scissor in GPU mode and in HD (where fillRect and the
     * scene's triangles draw through GL), else the bounds 2D drawing keeps.
     */
    static void narrowClip(int left, int top, int right, int bottom) {
        if (Client.isGpuMode || GlRenderer.initialized) {
            ClipDrawing.setBounds(left, top, right, bottom);
            return;
        }
        ClipDrawing.clipLeft = Math.max(ClipDrawing.clipLeft, left);
        ClipDrawing.clipTop = Math.max(ClipDrawing.clipTop, top);
        ClipDrawing.clipRight = Math.min(ClipDrawing.clipRight, right);
        ClipDrawing.clipBottom = Math.min(ClipDrawing.clipBottom, bottom);
    }

    /** Puts back a clip ClipDrawing.saveClip kept. */
    static void restoreClip(int[] clip) {
        if (Client.isGpuMode || GlRenderer.initialized) {
            ClipDrawing.restoreClipState(clip);
            return;
        }
        ClipDrawing.clipLeft = clip[0];
        ClipDrawing.clipTop = clip[1];
        ClipDrawing.clipRight = clip[2];
        ClipDrawing.clipBottom = clip[3];
    }

    /** The icon of an item stack (outlined, its amount written), built once per item and amount and kept. */
    static AbstractSprite itemIcon(int itemId, int amount) {
        long key = (long) amount << 32 | itemId;
        AbstractSprite icon = (AbstractSprite) itemIcons.get(key);
        if (icon == null) {
            icon = SceneRenderer.loadSprite(0, false, itemId, false, 1, amount, 36, 32, 1);
            if (icon != null) {
                itemIcons.put(icon, key);
            }
        }
        return icon;
    }

    /** The sprite of the id, read from the sprite archive once and kept; null while there is none. */
    static AbstractSprite sprite(int spriteId) {
        if (spriteId < 0) {
            return null;
        }
        AbstractSprite sprite = (AbstractSprite) sprites.get(spriteId);
        if (sprite == null && Archive.spriteArchive != null) {
            sprite = Client.loadSprite(spriteId, Archive.spriteArchive);
            if (sprite != null) {
                sprites.put(sprite, spriteId);
            }
        }
        return sprite;
    }
}
