/*
 * Builds and manages drop-down popups on client widgets by copying template widgets and appending
 * them to a group's child array in AbstractRenderer.tileSprites. openFrame builds a one-time frame
 * of background, outline, label and sprite for a base widget, then builds the popup list and hides
 * it at once, so later toggle calls reuse those widgets. toggle sizes the base widget to fit the
 * entries, picks whether the list opens below or above within its parent, and shows or hides the
 * widgets the base owns; hide undoes the sizing. Open bases are tracked in the shared openMenus
 * list, which updateLabel and pruneClosed also clear.
 */
package com.solsalor;

import java.util.ArrayList;

import net.runelite.api.widgets.Widget;

public class PopupManager {
    /**
     * Base widgets whose popup is currently shown; membership decides whether toggle opens or
     * closes, and hide does nothing for a base not listed here.
     */
    public static final ArrayList<Widget2> openMenus = new ArrayList<Widget2>();
    /**
     * Templates are created together by initTemplates on first use and copied for every new popup
     * widget, so changes to them affect each popup built afterwards.
     */
    public static Widget2 outlineTemplate = null;
    public static Widget2 backgroundTemplate = null;
    public static Widget2 spriteTemplate = null;
    public static Widget2 textTemplate = null;
    public static Widget2 containerTemplate = null;
    /**
     * Set by toggle for the popup it is opening and read by layoutEntries within that same call,
     * so it only reflects the most recently opened popup.
     */
    public static boolean opensUpward = false;

    /**
     * Hides the popup and also runs closeInterface for the widget's group.
     */
    public static void hide(int widgetId) {
        PopupManager.hide(widgetId, true);
    }

    /**
     * The group id is the high 16 bits of the widget id, and the children are that group's entry
     * in tileSprites. Returning when removal fails makes a second hide a no-op that leaves the
     * base at its current size.
     */
    public static void hide(int widgetId, boolean sendMenuClose) {
        Widget2 baseWidget = Client.lookupWidget(widgetId);
        if (baseWidget == null) return;
        int groupId = widgetId >> 16;
        Widget2 [] children = AbstractRenderer.tileSprites[groupId];
        if (children == null) return;

        boolean removed = openMenus.remove(baseWidget);
        if (!removed) return;

        // Restores the size that toggle changed.
        baseWidget.setHeight(baseWidget.originalHeight);
        baseWidget.setWidth(baseWidget.originalWidth);
        for (Widget2 widget2 : children) {
            if (widget2 == null)continue;
            // Owned widgets (content and scroll handle) are hidden; sprites parented to the base
            // get their vertical flip undone, reversing what toggle set.
            if (widget2.ownerUid == widgetId) {
                widget2.setHidden(true);
                continue;
            }
            if (widget2.parentUid != widgetId || widget2.spriteId <= 0) continue;
            widget2.flipVertical = false;
        }

        if (sendMenuClose) PopupManager.closeInterface(null, groupId);
    }

    /**
     * Calling this on an already open base closes it instead. Height is 16 px per entry with the
     * total capped at 200: original height 20 and 5 entries give 100, while 15 entries give 260,
     * cut to 200. Width is 8 px per character of the longest tag-stripped entry and only ever
     * grows.
     */
    public static void toggle(ArrayList<String> items, int widgetId) {
        if (spriteTemplate == null || backgroundTemplate == null
                || outlineTemplate == null || textTemplate == null)
            PopupManager.initTemplates();

        if (items.size() <= 0)
            return;
        Widget2 baseWidget = Client.lookupWidget(widgetId);
        if (baseWidget == null) return;
        if (openMenus.contains(baseWidget)) {
            PopupManager.hide(widgetId);
            return;
        }

        Widget2[] children = AbstractRenderer.tileSprites[widgetId >> 16];
        if (children == null) return;

        ArrayList<Widget2> widgets = new ArrayList<>();
        // The base is registered as open before any layout, so it stays listed even if buildMenu
        // later returns early.
        openMenus.add(baseWidget);

        int entryHeight = 16;
        int requiredHeight = entryHeight * items.size();
        int mostChars = 0;
        for (String entry : items) {
            int length = Client.stripTags(entry).length();
            if (length <= mostChars) continue;
            mostChars = length;
        }

        int requiredWidth = 8 * mostChars;
        if (baseWidget.width < requiredWidth)
            baseWidget.setWidth(requiredWidth);

        int maxHeight = 200;
        baseWidget.setHeight(Math.min(maxHeight, baseWidget.originalHeight + requiredHeight));
        boolean hasParent = false;

        PopupManager.opensUpward = false;
        // With a parent, the height is clipped to the room left in it. Example: parent height 300,
        // scroll 0, base at relative y 250 with original height 20 gives 50 below and 230 above,
        // so with no dynamic children the list opens upward with height at most 230.
        if (baseWidget.parentUid > 0) {
            Widget2 parent = Client.lookupWidget(baseWidget.parentUid);
            if (parent != null) {
                int spaceBelow = parent.getHeight() - baseWidget.getRelativeY() + parent.getScrollY();
                int spaceAbove = baseWidget.getRelativeY() - parent.getScrollY() - baseWidget.originalHeight;
                if (spaceAbove > spaceBelow && spaceBelow < maxHeight && baseWidget.dynamicChildren == null) {
                    int limitSize = Math.min(spaceAbove, baseWidget.getHeight());
                    baseWidget.setHeight(limitSize);
                    opensUpward = true;
                } else {
                    int limitSize = Math.min(spaceBelow, baseWidget.getHeight());
                    baseWidget.setHeight(limitSize);
                }
                hasParent = true;
            }
        }

        Widget2 clickable = null;

        for (Widget2 child : children) {
            if (child == null) continue;

            if (child.parentUid != widgetId && child.ownerUid != widgetId)
                continue;

            // Owned widgets get the dropdown area's height, which is the total minus the base's
            // own row; opening upward sets their top to base.y - height + originalHeight so the
            // area ends at the base's top edge.
            if (hasParent && child.ownerUid == widgetId) {
                child.setHeight(baseWidget.height - baseWidget.originalHeight);
                child.setY(PopupManager.opensUpward ? baseWidget.y - baseWidget.height + baseWidget.originalHeight
                        : child.originalY);
            }

            // Any sprite child, parented or owned, is flipped vertically while open; non-sprite
            // children that the base does not own are left alone.
            if (child.spriteId > 0) {
                child.flipVertical = true;
            } else {
                if (child.ownerUid != widgetId) continue;
                child.setHidden(false);
                // An owned container with a nonzero scroll height is the content widget from an
                // earlier buildMenu, which shows the popup widgets already exist.
                if (child.scrollHeight > 0)
                    clickable = child;
            }
        }

        // Existing widgets are only repositioned here; the items passed in are not written to
        // them.
        if (clickable != null) {
            layoutEntries(baseWidget, children, items);
            closeInterface(clickable, widgetId >> 16);
            return;
        }

        // No content widget exists yet, so the popup widgets are built.
        buildMenu(baseWidget, children, items);
    }

    /**
     * Example opening downward: base y 100 and original height 20 put entries at y 120. Opening
     * upward with height 120 puts them at 100 - 120 + 20 = 0, so the 100 px area ends at y 100.
     */
    private static void layoutEntries(Widget2 baseWidget, Widget2[] children, ArrayList<String> items) {
        for (Widget2 child : children) {
            if (child == null || child.ownerUid != baseWidget.uid)
                continue;

            // Children whose first action argument is 30 go to the 16 px column at the right edge.
            // All other owned children align with the base's left edge.
            if (child.actionArgs != null && child.actionArgs[0] instanceof Integer && (Integer) child.actionArgs[0] == 30) {
                child.setY(PopupManager.opensUpward ? baseWidget.y - baseWidget.height + baseWidget.originalHeight : baseWidget.y + baseWidget.originalHeight);
                child.setX(baseWidget.x + baseWidget.width - 16);
                continue;
            }
            child.setY(PopupManager.opensUpward ? baseWidget.y - baseWidget.height + baseWidget.originalHeight : baseWidget.originalHeight + baseWidget.y);
            child.setX(baseWidget.x);
        }
    }

    /**
     * New uids carry the group id in the high bits and low bits counting up from children.length,
     * matching the positions mergeChildren appends them at: scroll handle, content, background,
     * outline, then one label per item. The array holds those four fixed slots plus one per item.
     */
    private static void buildMenu(Widget2 baseWidget, Widget2[] children, ArrayList<String> items) {
        int groupId = baseWidget.uid >> 16;

        int increment = children.length;
        Widget2[] widget2s = new Widget2[items.size() + 4];

        Widget2 scrollHandle = containerTemplate.copy();
        if ((scrollHandle == null)) return;

        scrollHandle.ownerUid = baseWidget.uid;
        scrollHandle.parentUid = baseWidget.parentUid;
        scrollHandle.uid = (groupId << 16 | increment);
        scrollHandle.setX(baseWidget.x + baseWidget.width - 16);
        scrollHandle.setWidth(16);
        scrollHandle.setHeight(baseWidget.height - baseWidget.originalHeight);
        scrollHandle.setHidden(false);
        // The leading 30 is the marker layoutEntries uses to place this widget in the right-hand
        // column.
        scrollHandle.actionArgs = new Object[]{30, scrollHandle.uid, scrollHandle.uid + 1};
        scrollHandle.dragArgs = new Object[]{36, scrollHandle.uid, scrollHandle.uid + 1, -2147483646};
        // setY adds the template's own y to the base position below its row.
        scrollHandle.setY(baseWidget.y + scrollHandle.y + baseWidget.originalHeight);
        scrollHandle.originalY = scrollHandle.y;
        widget2s[0] = scrollHandle;

        Widget2 popContent = containerTemplate.copy();
        if ((popContent == null)) return;

        popContent.ownerUid = baseWidget.uid;
        popContent.parentUid = baseWidget.parentUid;
        popContent.uid = (groupId << 16 | ++increment);
        popContent.setY(popContent.y + baseWidget.originalHeight + baseWidget.y);
        popContent.originalY = popContent.y;
        popContent.setX(baseWidget.x);
        popContent.setWidth(baseWidget.width - 16);
        popContent.setHeight(baseWidget.height - baseWidget.originalHeight);
        popContent.setHidden(false);
        // Labels are 15 px tall, so the content scrolls over 15 per item plus 3: four items give
        // 63.
        popContent.scrollHeight = 15 * items.size() + 3;
        popContent.actionName = "r";
        popContent.actionArgs = new Object[]{123};
        popContent.dragArgs = new Object[]{36, scrollHandle.uid, scrollHandle.uid + 1, -2147483646};
        widget2s[1] = popContent;

        Widget2 scrollableBg = spriteTemplate.copy();
        if ((scrollableBg == null)) return;

        // Background and labels are parented to the content widget and have no owner set, so
        // hide's owner check does not reach them directly.
        scrollableBg.parentUid = popContent.uid;
        scrollableBg.transparent = true;
        scrollableBg.scrollable = true;
        scrollableBg.spriteId = 1962;
        scrollableBg.uid = (groupId << 16 | ++increment);
        scrollableBg.setWidth(baseWidget.width - 16);
        scrollableBg.setHeight(items.size() * 15 + 3);
        scrollableBg.filled = true;
        scrollableBg.setY(popContent.originalHeight);
        scrollableBg.setX(scrollableBg.x + 1);
        widget2s[2] = scrollableBg;

        Widget2 scrollableOutline = outlineTemplate.copy();
        if ((scrollableOutline == null)) return;

        scrollableOutline.ownerUid = baseWidget.uid;
        scrollableOutline.parentUid = baseWidget.parentUid;
        scrollableOutline.transparent = false;
        scrollableOutline.uid = (groupId << 16 | ++increment);
        scrollableOutline.setWidth(popContent.width);
        scrollableOutline.setHeight(popContent.height);
        scrollableOutline.filled = false;
        scrollableOutline.setY(popContent.y);
        scrollableOutline.setX(popContent.x);
        scrollableOutline.originalY = popContent.y;
        widget2s[3] = scrollableOutline;

        int iter = 4;
        for (String item : items) {
            Widget2 labelCopy = textTemplate.copy();
            // A failed label copy skips without advancing iter, so later labels take its slot and
            // uid and the unused trailing slots stay null; the child loops skip nulls.
            if ((labelCopy == null)) continue;

            labelCopy.parentUid = popContent.uid;
            labelCopy.uid = (groupId << 16 | children.length + iter);
            labelCopy.setWidth(baseWidget.width - 16);
            labelCopy.setHeight(15);
            labelCopy.text = (item);
            labelCopy.textColor = 16777215;
            // iter - 4 is the item index, stacking labels 15 px apart from the content's top.
            labelCopy.setY(15 * (iter - 4));
            labelCopy.textAlign = 1;
            labelCopy.clickable = true;
            labelCopy.tooltip = "Select";
            widget2s[iter] = labelCopy;
            ++iter;
        }

        // Merging first puts the new widgets in the group's array before the content and base are
        // revalidated.
        PopupManager.mergeChildren(widget2s, children, groupId);
        popContent.revalidate();
        baseWidget.revalidate();
    }

    /**
     * Does nothing if the base already has any parented or owned child, so the frame is built only
     * once per base. The frame label shows the base's own text, or the first item when that is
     * empty.
     */
    public static void openFrame(ArrayList<String> items, int widgetId) {
        if (spriteTemplate == null || backgroundTemplate == null
                || outlineTemplate == null || textTemplate == null) {
            PopupManager.initTemplates();
        }
        if (items.size() <= 0) return;
        Widget2 baseWidget = Client.lookupWidget(widgetId);
        if (baseWidget == null) return;
        Widget2[] children = AbstractRenderer.tileSprites[widgetId >> 16];
        if (children == null || PopupManager.hasOtherEntries(children, widgetId))
            return;
        PopupManager.buildFrame(children, baseWidget, (baseWidget.text != null && baseWidget.text.length() > 0) ? baseWidget.text : items.get(0));
        // toggle followed by hide builds the popup widgets, then leaves them hidden with the base
        // back at its original size; a later toggle finds the owned content widget and only
        // repositions.
        PopupManager.toggle(items, widgetId);
        PopupManager.hide(widgetId);
    }

    /**
     * Replaces the group's array with a longer copy, original children first and added widgets
     * after in order, so each new uid's low bits equal its index. closeInterface then runs with
     * the first added widget.
     */
    private static void mergeChildren(Widget2[] added, Widget2[] children, int groupId) {
        Widget2[] newList = new Widget2[children.length + added.length];
        System.arraycopy(children, 0, newList, 0, children.length);
        int iter = children.length;
        for (Widget2 widget2 : added) {
            newList[iter++] = widget2;
        }
        AbstractRenderer.tileSprites[groupId] = newList;
        PopupManager.closeInterface(added[0], groupId);
    }

    /**
     * Adds four widgets parented to, not owned by, the base, with uids from children.length
     * upward. The sprite background and label leave the right 16 px free, the outline spans the
     * full width, and the sprite element sits in that 16 px column 2 px below its template y. Each
     * stores its size as its original size.
     */
    private static void buildFrame(Widget2[] children, Widget2 baseWidget, String value) {
        int groupId = baseWidget.uid >> 16;
        int incremeant = children.length;
        Widget2 scrollBar = outlineTemplate.copy();
        Widget2 scrollableBackground = spriteTemplate.copy();
        Widget2 label = textTemplate.copy();
        Widget2 spriteElement = spriteTemplate.copy();
        if ((scrollableBackground == null) || (scrollBar == null) || (label == null) || (spriteElement == null)) return;

        scrollableBackground.parentUid = baseWidget.uid;
        scrollableBackground.transparent = true;
        scrollableBackground.uid = (groupId << 16 | incremeant);
        scrollableBackground.scrollable = true;
        scrollableBackground.spriteId = 1962;
        scrollableBackground.setWidth(baseWidget.width - 16);
        scrollableBackground.setHeight(baseWidget.height);
        scrollableBackground.originalWidth = baseWidget.width - 16;
        scrollableBackground.originalHeight = baseWidget.height;

        scrollBar.parentUid = baseWidget.uid;
        scrollBar.transparent = false;
        scrollBar.uid = (groupId << 16 | ++incremeant);
        scrollBar.setWidth(baseWidget.width);
        scrollBar.setHeight(baseWidget.height);
        scrollBar.originalWidth = baseWidget.width;
        scrollBar.originalHeight = baseWidget.height;

        label.parentUid = baseWidget.uid;
        label.transparent = false;
        label.uid = (groupId << 16 | ++incremeant);
        label.text = (value);
        label.setWidth(baseWidget.width - 16);
        label.setHeight(baseWidget.height);
        label.originalHeight = label.height;
        label.originalWidth = label.width;
        label.clickable = true;

        spriteElement.parentUid = baseWidget.uid;
        spriteElement.transparent = false;
        spriteElement.uid = (groupId << 16 | ++incremeant);
        spriteElement.setX(baseWidget.width - 16);
        spriteElement.originalWidth = spriteElement.width;
        spriteElement.originalHeight = spriteElement.height;
        spriteElement.originalX = baseWidget.width - 16;
        spriteElement.setY(spriteElement.y + 2);

        Widget2[] widget2s = new Widget2[]{scrollableBackground, scrollBar, label, spriteElement};
        PopupManager.mergeChildren(widget2s, children, groupId);
        baseWidget.revalidate();
    }

    /**
     * src is a popup label; its parent is the content widget, whose owner is the base. Open menus
     * in src's group are collected first and hidden afterwards, because hide removes from
     * openMenus and removing while the for-each runs over that ArrayList can throw
     * ConcurrentModificationException. The first child in array order parented to the base with
     * nonempty text, the frame label, then takes the selected text.
     */
    public static void updateLabel(Widget2 src) {
        Widget2 parent = Client.lookupWidget(Client.lookupWidget(src.parentUid).ownerUid);
        if (parent == null) return;
        String value = src.text;
        Widget2[] children = AbstractRenderer.tileSprites[src.uid >> 16];
        if (children == null) return;

        ArrayList<Integer> widgetUids = new ArrayList<>();
        for (Widget2 loader : openMenus) {
            if (loader.uid >> 16 != src.uid >> 16) continue;
            widgetUids.add(loader.uid);
        }

        for (int widgetId : widgetUids)
            PopupManager.hide(widgetId);

        for (Widget2 child : children) {
            if (child == null || child.parentUid != parent.uid || child.text.length() <= 0) continue;
            child.text = (value);
            break;
        }
    }

    /**
     * When a widget is given, its uid and scroll height are sent as an action first. The widget
     * with the fixed id is closed and, if found, laid out again after any pending widget has been
     * closed and cleared.
     */
    private static void closeInterface(Widget2 parent, int groupId) {
        if (parent != null)
            Client.sendWidgetAction(parent.uid, parent.scrollHeight, true);

        Widget2 widget2 = Client.lookupWidget(35913790);
        if (widget2 != null)
            Client.closeWidget(widget2);

        if (null != WidgetState.pendingWidget) {
            Client.closeWidget(WidgetState.pendingWidget);
            WidgetState.pendingWidget = null;
        }

        if (widget2 != null)
            WidgetLayout.layout(widget2, false, 55);
    }

    /**
     * True when any child other than the base itself is parented to or owned by it.
     */
    private static boolean hasOtherEntries(Widget2[] children, int widgetId) {
        for (Widget2 child : children) {
            if (child == null || child.uid == widgetId ||
                    child.parentUid != widgetId && child.ownerUid != widgetId) continue;
            return true;
        }
        return false;
    }

    /**
     * Rebuilds all five templates on each call, replacing any set before.
     */
    private static void initTemplates() {
        spriteTemplate = new Widget2();
        spriteTemplate.spriteId = 316;
        spriteTemplate.setWidth(16);
        spriteTemplate.setHeight(16);
        spriteTemplate.flipVertical = false;
        spriteTemplate.type = 5;

        backgroundTemplate = new Widget2();
        backgroundTemplate.type = 3;
        backgroundTemplate.textColor = 3024925;
        backgroundTemplate.filled = true;

        outlineTemplate = new Widget2();
        outlineTemplate.type = 3;
        outlineTemplate.textColor = 5523508;

        textTemplate = new Widget2();
        textTemplate.type = 4;
        textTemplate.fontId = 495;
        textTemplate.textHAlign = 1;
        textTemplate.textVAlign = 1;
        textTemplate.textShadowed = true;
        textTemplate.textColor = 16747039;
        textTemplate.hoverColor = 16750623;

        containerTemplate = new Widget2();
        containerTemplate.type = 0;
        containerTemplate.setHidden(false);
        containerTemplate.scrollHeight = 0;
    }

    /**
     * Drops bases whose popups isInvalid reports as no longer on screen.
     */
    public static void pruneClosed() {
        PopupManager.openMenus.removeIf(widget -> PopupManager.isInvalid(widget));
    }

    /**
     * A widget counts as closed when null, hidden, its interface is closed, or it has a parent
     * that is missing or no longer lists this exact instance among its real children, compared by
     * identity. A widget whose parent uid is not above zero passes once it is visible and open.
     */
    public static boolean isInvalid(Widget2 widget) {
        if (widget == null || widget.isHidden())
            return true;
        if (!widget.isInterfaceOpen())
            return true;

        if (widget.parentUid > 0) {
            Widget2 parent = Client.lookupWidget(widget.parentUid);
            if (parent == null)
                return true;

            Widget[] children = parent.getRealChildren();
            for (Widget child : children) {
                if (child != widget) continue;
                return false;
            }
            return true;
        }
        return false;
    }
}
