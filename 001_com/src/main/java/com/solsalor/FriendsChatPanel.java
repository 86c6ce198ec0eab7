/*
 * Rebuilds the friends chat panel of widget group 104 from the cached member list by writing
 * "name: icon" row text and cloning a row template into extra rows 17 px apart. It also clones an
 * icon template into a grid of icons 18 px apart. Every method reads the shared child array
 * AbstractRenderer.tileSprites[104], and the expand methods replace it. refreshMembers expands the
 * member rows before building the icon grid, so the icon step copies the already expanded array.
 * The show and hide methods swap the friends view (child 42) with the icon header and container
 * (43, 44).
 */
package com.solsalor;

import java.util.HashMap;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.widgets.ComponentID;

public class FriendsChatPanel {
    public static final HashMap<Integer, Integer> intCache = new HashMap<>();


    /**
     * Only rewrites the text of rows that already exist and adds no widgets. It returns early if
     * group 104 is not loaded, has 39 or fewer children, or has no members.
     */
    public static void updateMemberList() {
        if (!Client.isWidgetGroupLoaded(104)) {
            return;
        }

        Widget2[] children = AbstractRenderer.tileSprites[104];
        if (children.length <= 39) {
            return;
        }

        Widget2 listContainer = (children[39]);
        FriendsChatMember[] members = FriendsChatCache.members.getMembers();

        if (listContainer == null || members == null || members.length <= 0)
            return;

        int i = 0;
        for (Widget2 child : children) {
            if (child == null)
                continue;

            // Only visible, non-empty children with child id 41 are rewritten, in array order, and
            // the loop stops once members run out.
            if (ComponentID.TO_CHILD(child.id) != 41 || child.hidden || child.text.length() <= 0)
                continue;

            if (i >= members.length) {
                break;
            }

            // The clan icon wins when its id is zero or more, then the rank sprite, else no tag.
            // For example, a clan icon of 3 gives "Ann: <clanimg=3>", and a clan icon of -1 with
            // rank sprite 5 gives "Ann: <img=5>".
            child.text = members[i].getName() + ": " + (members[i].getClanIconId() >= 0 ? "<clanimg=" + members[i].getClanIconId() + ">" : (members[i].getRank().getSpriteId() >= 0 ? "<img=" + members[i].getRank().getSpriteId() + ">" : ""));
            i++;
        }

        WidgetRefresher.refresh(listContainer, 104);
    }

    public static void refreshMembers() {
        expandMemberList(AbstractRenderer.tileSprites[104]);
        openIconSelector(AbstractRenderer.tileSprites[104]);
    }

    /**
     * Child 41 becomes the row for members[0], and indices 1 to 799 each get a copy, so children
     * needs at least 42 entries and a non-null last entry.
     */
    public static Widget2[] expandMemberList(Widget2[] children) {
        Widget2 listContainer = (children[39]);
        Widget2 rowTemplate = (children[41]);

        FriendsChatMember[] members = FriendsChatCache.members.getMembers();

        if (listContainer == null || members == null || members.length <= 0 || rowTemplate == null) {
            return children;
        }

        rowTemplate.text = members[0].getName() + ": " + (members[0].getClanIconId() >= 0 ? "<clanimg=" + members[0].getClanIconId() + ">" : (members[0].getRank().getSpriteId() >= 0 ? "<img=" + members[0].getRank().getSpriteId() + ">" : ""));

        // The loop adds exactly one row for each index from 1 to 799, hidden ones included, so the
        // 799 extra slots are filled exactly.
        Widget2[] expanded = new Widget2[children.length + 799];
        System.arraycopy(children, 0, expanded, 0, children.length);

        int length = children.length;
        // New uids continue from the uid of the last existing child.
        int i = children[children.length - 1].uid + 1;

        for (int memberIndex = 1; memberIndex < 800; memberIndex++) {
            Widget2 row = rowTemplate.copy();

            // Indices past the member list and unranked members still take a slot and a position,
            // as a blank hidden row. Index 3, for example, sits 51 px below the template, so an
            // unranked member leaves a gap.
            if (memberIndex >= members.length || members[memberIndex].getRank() == FriendsChatRank.UNRANKED) {
                row.y = rowTemplate.y + 17 * memberIndex;
                row.originalY = rowTemplate.y + 17 * memberIndex;
                row.text = "";
                row.uid = i++;
                row.setHidden(true);
                expanded[length++] = row;
                continue;
            }

            row.y = rowTemplate.y + 17 * memberIndex;
            row.originalY = rowTemplate.y + 17 * memberIndex;
            row.type = rowTemplate.type;
            row.index = rowTemplate.index;
            row.text = members[memberIndex].getName() + ": " + (members[memberIndex].getClanIconId() >= 0 ? "<clanimg=" + members[memberIndex].getClanIconId() + ">" : (members[memberIndex].getRank().getSpriteId() >= 0 ? "<img=" + members[memberIndex].getRank().getSpriteId() + ">" : ""));
            row.uid = i++;
            expanded[length++] = row;
        }

        // Counts every member, hidden unranked ones included, so 10 members give a height of 170.
        listContainer.scrollHeight = members.length * 17;

        // The original children keep their indices, so later lookups of children 41 to 45 still
        // hit the same widgets.
        AbstractRenderer.tileSprites[104] = expanded;
        WidgetRefresher.refresh(listContainer, 104);
        return expanded;
    }

    public static Widget2[] openIconSelector(Widget2[] children) {
        Widget2 iconContainer = (children[44]);
        Widget2 iconHeader = (children[43]);
        Widget2 iconTemplate = (children[45]);

        int r = 273;

        if (iconContainer == null || iconTemplate == null) {
            return children;
        }

        iconTemplate.setAction(0, "Select icon");

        // There is one slot for each index from 1 to 272 whose sprite id is absent from
        // SelectIconData.icons. This fits exactly when every listed id falls between 4728 and
        // 4999.
        Widget2[] expanded = new Widget2[children.length + (272 - SelectIconData.icons.size())];
        System.arraycopy(children, 0, expanded, 0, children.length);

        int length = children.length;
        int nextUid = children[children.length - 1].uid + 1;

        int y = iconTemplate.y;
        int x = iconTemplate.x;

        int rowCount = 1;
        for (int iconIndex = 1; iconIndex < 273; iconIndex++) {

            // icon sprite ids start at 4728
            if (SelectIconData.icons.contains(iconIndex + 4727)) {
                continue;
            }

            Widget2 icon = iconTemplate.copy();

            // x moves before placement, so the first copy sits 18 px right of the template. With
            // template x 0, width 180 and icon width 16, the copies go 18 to 162, and then 180
            // exceeds 164 and wraps to x 0 one row down.
            x += 18;

            if (x > (iconContainer.width - icon.width)) {
                x = iconTemplate.x;
                y += 18;
                rowCount++;
            }

            icon.x = x;
            icon.relativeX = x;
            icon.y = y;
            icon.originalY = y;

            icon.spriteId = iconIndex + 4727;
            icon.type = iconTemplate.type;
            icon.index = iconTemplate.index;
            icon.uid = nextUid++;
            expanded[length++] = icon;

        }

        // rowCount starts at 1 for the template's own row.
        iconContainer.scrollHeight = rowCount * 18;

        AbstractRenderer.tileSprites[104] = expanded;

        // The selector is built hidden, and showIconSelection reveals it.
        iconContainer.setHidden(true);

        if (iconHeader != null)
            iconHeader.setHidden(true);

        WidgetRefresher.refresh(iconContainer, 104);

        return expanded;
    }

    public static void showIconSelection() {
        Widget2 iconContainer = (AbstractRenderer.tileSprites[104][44]);
        Widget2 friendsView = (AbstractRenderer.tileSprites[104][42]);
        Widget2 iconHeader = (AbstractRenderer.tileSprites[104][43]);

        if (friendsView != null)
            friendsView.setHidden(true);

        if (iconContainer != null)
            iconContainer.setHidden(false);

        if (iconHeader != null)
            iconHeader.setHidden(false);
    }

    public static void hideIconSelection() {
        Widget2 iconContainer = (AbstractRenderer.tileSprites[104][44]);
        Widget2 iconHeader = (AbstractRenderer.tileSprites[104][43]);
        Widget2 friendsView = (AbstractRenderer.tileSprites[104][42]);

        if (friendsView != null)
            friendsView.setHidden(false);

        if (iconContainer != null)
            iconContainer.setHidden(true);

        if (iconHeader != null)
            iconHeader.setHidden(true);
    }

    /**
     * Skips null, textless or hidden children. The name is the text before the first colon, which
     * matches the row format written above.
     */
    public static void handleWidgetClick(int childIndex, int action) {
        Widget2 widget = (AbstractRenderer.tileSprites[104][childIndex]);
        if (widget != null && widget.text != null && !widget.hidden) {
            // component id of group 104 (0x68) with the clicked child
            SceneUtil.addClientEvent("", -1, action, 0x680000 | childIndex);
            FriendListHandler.addFriend(NameEncoder.stringToLong(widget.text.split(":")[0]), (byte) -91);
        }
    }

}
