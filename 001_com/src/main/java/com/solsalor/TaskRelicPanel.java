/*
 * Builds and refreshes a league task list and relic progress interface out of game widgets, with
 * every filter, selection and relic flag held in static fields that all methods share.
 * layoutRelicList adopts a template widget array and locates a six-widget row block inside it. It
 * fills the template row with the first achievement that passes the tier and status filters, then
 * clones five widgets for each further match and stacks the clones downward. The grown array is
 * published in renderer slot 719 and refreshed through sendWidgetOp. Filter clicks and search
 * input change the static filters and rerun that layout; reset must clear startIndex and
 * relicWidgets so the next layout adopts and rescans a fresh template. The remaining methods
 * rewrite progress-bar, relic sprite and league ranking widgets in place from a config value,
 * relicStates and the hard-coded tables.
 */
package com.solsalor;

import java.util.ArrayList;

import net.runelite.api.ChatMessageType;
import net.runelite.api.ScriptEvent;
import net.runelite.api.widgets.JavaScriptCallback;

public class TaskRelicPanel {

    public static int colorBlue = -14670802;
    public static int colorRed = -15000027;
    public static int colorGrey = -14024771;
    public static int colorGreen = -16728186;

    public static String filterTier = "All";
    public static String filterStatus = "All";
    /**
     * Completion flags indexed by Achievement2 ordinal; completionColorTag treats 1 as complete
     * and any other value as incomplete.
     */
    public static int[] completedRelics = new int[Achievement2.getSize()];
    /**
     * Seven relic slots, each -1 when empty or otherwise a Relic ordinal. refreshProgressBar reads
     * slot i against Tier.values()[i], and layoutRelicList checks slots 2, 3 and 4 for the region
     * colour.
     */
    public static final int[] relicStates = {-1, -1, -1, -1, -1, -1, -1};
    public static final AbstractSprite[] relicSprites = new AbstractSprite[Relic.getSize()];
    /**
     * Paired by index with tierThresholds, both highest tier first: widget 131 stays hidden until
     * points reach TIER_7's minimum, and widget 125 until TIER_1's.
     */
    public static final int[] relicWidgetIds = {131, 130, 129, 128, 127, 126, 125};
    /**
     * Five progress-bar markers, placed for Tier.values()[1] through Tier.values()[5] in that
     * order.
     */
    public static final int[] tierMarkerIds = {120, 121, 122, 202, 206};
    public static final int[] tierThresholds = {
            Tier.TIER_7.minPoints, Tier.TIER_6.minPoints,
            Tier.TIER_5.minPoints, Tier.TIER_4.minPoints,
            Tier.TIER_3.minPoints, Tier.TIER_2.minPoints,
            Tier.TIER_1.minPoints
    };
    public static String searchText = "";
    /**
     * Each league has two parallel 25-entry arrays of points and names, read with the same rankId
     * by relabelLeagueRankings, so a points entry and a name entry at the same index form one
     * ranking row.
     */
    public static final String[] league1Points = new String[]{"37,020", "33,110", "31,380", "31,320", "24,600", "22,660", "22,430", "18,950", "18,600", "17,560", "17,020", "16,020", "14,400", "14,390", "13,900", "12,940", "12,800", "12,070", "12,010", "11,730", "11,520", "11,500", "11,220", "10,800", "10,650"};
    public static final String[] league1Names = new String[]{"Player01", "Player02", "Player03", "Player04", "Player05", "Player06", "Player07", "Player08", "Player09", "Player10", "Player11", "Player12", "Player13", "Player14", "Player15", "Player16", "Player17", "Player18", "Player19", "Player20", "Player21", "Player22", "Player23", "Player24", "Player25"};

    public static final String[] league2Points = new String[]{"39,370", "31,680", "31,000", "30,990", "26,130", "25,490", "24,220", "21,460", "21,250", "21,180", "20,960", "20,000", "18,070", "17,700", "17,610", "17,460", "17,000", "16,730", "16,320", "16,160", "15,810", "15,750", "15,450", "15,100", "15,030"};
    public static final String[] league2Names = new String[]{"Player26", "Player27", "Player28", "Player06", "Player29", "Player30", "Player31", "Player32", "Player33", "Player34", "Player35", "Player17", "Player36", "Player37", "Player38", "Player39", "Player40", "Player41", "Player42", "Player43", "Player44", "N/A", "Player45", "Player46", "Player47"};

    public static final String[] league3Points = new String[]{"70,200", "68,680", "61,120", "59,110", "58,240", "55,090", "53,190", "50,370", "47,280", "46,770", "46,700", "46,630", "46,460", "46,130", "46,050", "46,000", "45,310", "43,250", "39,570", "39,550", "39,150", "38,730", "37,360", "36,750", "35,570"};
    public static final String[] league3Names = new String[]{"Player48", "Player49", "Player50", "Player41", "Player39", "Player51", "Player06", "Player52", "Player53", "Player54", "Player55", "Player56", "Player57", "Player27", "Player58", "Player59", "Player31", "Player60", "Player30", "Player61", "Player62", "Player63", "Player64", "Player65", "Player66"};

    public static final String[] league4Points = new String[]{"74,620", "64,740", "62,000", "58,870", "54,310", "50,240", "50,170", "50,090", "49,240", "47,010", "46,030", "44,810", "44,330", "43,210", "41,310", "40,470", "39,830", "39,470", "37,700", "37,680", "37,020", "36,490", "35,650", "35,170", "34,730"};
    public static final String[] league4Names = new String[]{"Player67", "Player52", "Player41", "Player48", "Player56", "Player68", "Player39", "Player59", "Player69", "Player70", "Player71", "Player06", "Player72", "Player73", "Player74", "Player75", "Player76", "Player77", "Player78", "Player63", "Player79", "Player80", "Player81", "Player82", "Player83"};

    public static final String[] league5Names = new String[]{"Player84", "Player41", "Player85", "Player86", "Player87", "Player52", "Player39", "Player88", "Player89", "Player90", "Player56", "Player91", "Player50", "Player92", "Player93", "Player58", "Player94", "Player95", "Player96", "Player68", "Player64", "Player97", "Player98", "Player73", "Player77"};
    public static final String[] league5Points = new String[]{"92,050", "89,520", "88,970", "79,900", "75,970", "75,970", "73,000", "70,030", "69,130", "68,850", "68,430", "68,290", "67,180", "63,980", "61,900", "61,080", "57,670", "57,570", "55,350", "55,270", "55,030", "55,030", "54,600", "50,360", "49,120"};

    /**
     * Ascending thresholds paired by index with the names beside them; applyLeagueTierNames keeps
     * the last name whose threshold is met, so 6,000 points under the league IV table passes 1,500
     * and 5,000 and yields "Iron".
     */
    public static final int[] leagueIIPointTiers = new int[]{100, 500, 2500, 5000, 12500, 20000, 30000};
    public static final String[] leagueIINameTiers = new String[]{"Bronze", "Iron", "Steel", "Mithril", "Adamant", "Rune", "Dragon"};

    public static final int[] leagueIIIPointTiers = new int[]{1250, 4000, 8000, 16000, 24000, 32000, 46000};
    public static final String[] leagueIIINameTiers = new String[]{"Bronze", "Iron", "Steel", "Mithril", "Adamant", "Rune", "Dragon"};

    public static final int[] leagueIVPointTiers = new int[]{1500, 5000, 9000, 18000, 26000, 35000, 50000};
    public static final String[] leagueIVNameTiers = new String[]{"Bronze", "Iron", "Steel", "Mithril", "Adamant", "Rune", "Dragon"};

    /**
     * -1 means the template has not been scanned yet; it is set once after each reset, together
     * with relicCount, which holds the template's length.
     */
    public static int startIndex = -1;
    public static int relicCount = -1;
    /**
     * The first array layoutRelicList receives after a reset; later calls ignore their argument
     * and lay out this array again.
     */
    public static Widget2[] relicWidgets = null;
    public static int selectedIndex = -1;
    public static boolean filterActive = false;
    /**
     * 69 is stored for any tier label other than the five tier names, and is the reset default;
     * statusFilter uses 1 for complete, 0 for incomplete and 2 for anything else.
     */
    public static int tierFilter = 69;
    public static int statusFilter = 2;
    /**
     * Read only by relabelLeagueRankings; applyLeagueTierNames declares a local of the same name
     * that hides this field.
     */
    public static int leagueNumber = 1;
    /**
     * Null shows as "All" in the region filter label.
     */
    public static Region regionFilter = null;

    /**
     * Leaves relicStates, relicCount, leagueNumber and searchText untouched. Nulling relicWidgets
     * and resetting startIndex makes the next layoutRelicList call adopt the array it is given and
     * search it for the row block again.
     */
    public static void reset() {
        completedRelics = new int[Achievement2.getSize()];
        regionFilter = null;
        filterTier = "All";
        filterStatus = "All";
        statusFilter = 2;
        tierFilter = 69;
        startIndex = -1;
        relicWidgets = null;
    }

    /**
     * Returns the array now shown in slot 719: the unchanged template when there are no matches,
     * and otherwise the template followed by five clones per extra match. The template widgets
     * themselves are edited in place, so every change is written from their original* values
     * rather than added to their current ones.
     */
    public static Widget2[] layoutRelicList(Widget2[] items) {
        if (relicWidgets == null) {
            relicWidgets = items;
        }
        Widget2[] widgets = relicWidgets;
        // The template must contain a widget with opacity 220 (the row background) at index 1 or
        // above. The loop keeps the last match, and the container sits just before it.
        if (startIndex == -1) {
            relicWidgets = widgets;
            for (int i = 0; i < widgets.length; i++) {
                if (widgets[i].opacity == 220) {
                    startIndex = i - 1;
                }
            }
            // Everything before relicCount is copied ahead of the clones, so clones always start
            // right after the template.
            relicCount = widgets.length;
        }

        // Six consecutive widgets from startIndex. The first is the scrolling container, followed
        // by the row background, the description text, the reward/region line, a widget kept
        // hidden, and the tier sprite.
        Widget2 mod = widgets[startIndex];
        Widget2 lcc = widgets[startIndex + 1];
        Widget2 lcm = widgets[startIndex + 2];
        Widget2 lcb = widgets[startIndex + 3];
        Widget2 lcp = widgets[startIndex + 4];
        Widget2 lct = widgets[startIndex + 5];


        lcp.hidden = true;
        lcp.intValue = -1;
        // Computed from originalX, so repeated layouts shift each widget by 16 only once.
        lcc.x = lcc.originalX - 16;
        lcm.x = lcm.originalX - 16;
        lcb.x = lcb.originalX - 16;
        lct.x = lct.originalX - 16;
        ArrayList<Achievement2> relics = Achievement2.filter(tierFilter, statusFilter);

        if (lcc == null || lcm == null || lcb == null || lcp == null || lct == null || mod == null) {
            applyFilterLabels(widgets);
            return widgets;
        }

        // The first match reuses the template row, so only the others need five slots each: 4
        // matches on a 20-widget template give 20 + 15 = 35. Math.max keeps an empty result from
        // shrinking the array, since (0 - 1) * 5 is -5.
        Widget2[] newItems = new Widget2[widgets.length + Math.max(((relics.size() - 1) * 5), 0)];

        if (relicCount >= 0) {
            System.arraycopy(widgets, 0, newItems, 0, relicCount);
        }

        // Running y offset for the next row: 40 per plain row and 55 per row whose description
        // wraps to two lines.
        int yOriginal = 40;
        if (relics.size() > 0) {
            if (mod.hidden) {
                mod.hidden = false;
            }
        } else {
            // With no matches the container is hidden with a fixed scroll height of 240, and the
            // copied template is still published and refreshed.
            mod.hidden = true;
            mod.scrollHeight = 240;
            AbstractRenderer.tileSprites[719] = newItems;
            sendWidgetOp(mod, 719);
            return widgets;
        }
        // Descriptions over 45 characters are wrapped at 40 and only the first two lines are
        // shown, each prefixed with the completion colour tag.
        boolean hasWrapped = relics.get(0).description.length() > 45;
        if (hasWrapped) {
            String[] sp = TextUtils.wrapText(relics.get(0).description, 40, null).split("<br>");
            if (sp.length <= 1) {
                lcm.text = completionColorTag(relics.get(0)) + relics.get(0).description;
            } else {
                // A two-line first row drops its reward line by 15, grows its background by 15 and
                // starts all later rows 15 lower.
                lcb.setY(lcb.originalY + 15);
                yOriginal += 15;
                lcc.setHeight(lcc.originalHeight + 15);
                lcm.text = completionColorTag(relics.get(0)) + sp[0] + "<br>" + completionColorTag(relics.get(0)) + sp[1];
            }
        } else {
            // Restores the template geometry, which may still be enlarged from an earlier layout
            // whose first row wrapped.
            lcc.setHeight(lcc.originalHeight);
            lcb.setY(lcb.originalY);
            lcm.text = completionColorTag(relics.get(0)) + relics.get(0).description;
        }
        // Karamja, Morytania and Desert map to slots 2, 3 and 4, and any other region to 0. The
        // region name takes colour C90000 only when that slot is still -1 and is not slot 0;
        // otherwise it takes 52b337.
        int regionId = relics.get(0).region == Region.KARAMJA ? 2 : relics.get(0).region == Region.MORYTANIA ? 3 : relics.get(0).region == Region.DESERT ? 4 : 0;
        String regionCol = relicStates[regionId] < 0 && regionId != 0 ? "C90000" : "52b337";
        lcb.text = "<col=ff981f>Reward: </col><col=ffffff>" + getRewardPoints(relics.get(0).tier)
                + " points                        <col=ff981f>Region: </col><col=" + regionCol + ">"
                + relics.get(0).region.label;

        lct.intValue = getRelicSprite(relics.get(0).tier);
        int elementIndex = relicCount;
        // New uids continue from the last copied widget, so each clone gets a distinct consecutive
        // uid; this relies on relicCount being at least 1.
        int nextUid = newItems[relicCount - 1].uid + 1;
        int rc = 1;
        for (int r = 1; r < relics.size(); r++) {
            final Widget2 RDclone = lcc.copy();
            // The copy comes from the live background, which may have been grown for a wrapped
            // first row, so its height is reset first.
            RDclone.setHeight(RDclone.originalHeight);
            final Widget2 RLclone = lcm.copy();
            final Widget2 RLcbclone = lcb.copy();
            final Widget2 RLnextclone = lcp.copy();
            final Widget2 RLimgclone = lct.copy();
            boolean wrapping = relics.get(r).description.length() > 45;
            RDclone.y = RDclone.y + yOriginal;
            RDclone.originalY += yOriginal;
            // Odd rows get the alternate background colour; row 0 is the template itself and keeps
            // its own colour.
            if (r % 2 == 1) {
                RDclone.backgroundColor = 4602929;
            }
            RDclone.uid = nextUid++;
            if (wrapping) {
                RDclone.setHeight(RDclone.height + 15);
            }
            RLclone.y += yOriginal;
            RLclone.originalY += yOriginal;
            if (wrapping) {
                String[] sp = TextUtils.wrapText(relics.get(r).description, 40, null).split("<br>");
                if (sp.length <= 1) {
                    RLclone.text = completionColorTag(relics.get(r)) + relics.get(r).description;
                    // A long description that still wraps to one line is handled as unwrapped, so
                    // its reward line and the next row's spacing use the 40-pixel layout.
                    wrapping = false;
                } else {
                    RLclone.text = completionColorTag(relics.get(r)) + sp[0] + "<br>" + completionColorTag(relics.get(r)) + sp[1];
                }
            } else {
                RLclone.text = completionColorTag(relics.get(r)) + relics.get(r).description;
            }
            RLclone.uid = nextUid++;
            // Placed from originalY rather than y, so the extra 15 for a wrapped row is not added
            // twice.
            RLcbclone.setY(RLcbclone.originalY + yOriginal + (wrapping ? 15 : 0));
            int rId = relics.get(r).region == Region.KARAMJA ? 2 : relics.get(r).region == Region.MORYTANIA ? 3 : relics.get(r).region == Region.DESERT ? 4 : 0;
            String rCol = relicStates[rId] < 0 && rId != 0 ? "C90000" : "52b337";
            RLcbclone.text = "<col=ff981f>Reward: </col><col=ffffff>" + getRewardPoints(relics.get(r).tier)
                    + " points                        <col=ff981f>Region: </col><col=" + rCol + ">"
                    + relics.get(r).region.label;
            RLcbclone.uid = nextUid++;
            RLnextclone.originalY += yOriginal;
            RLnextclone.y += yOriginal;
            RLnextclone.uid = nextUid++;
            RLimgclone.originalY += yOriginal;
            RLimgclone.y += yOriginal;
            RLimgclone.intValue = getRelicSprite(relics.get(r).tier);
            RLimgclone.uid = nextUid++;
            // For example, a plain first row followed by a wrapped second row puts the third row
            // at 40 + 55 = 95.
            yOriginal += (wrapping ? 55 : 40);
            // Clones are stored in the template's row order: background, description, reward line,
            // hidden widget, sprite.
            newItems[elementIndex++] = RDclone;
            newItems[elementIndex++] = RLclone;
            newItems[elementIndex++] = RLcbclone;
            newItems[elementIndex++] = RLnextclone;
            newItems[elementIndex++] = RLimgclone;
            rc++;
        }
        // Any widgets past relicCount are moved after the clones and renumbered so uids stay
        // unique.
        for (int o = relicCount; o < widgets.length; o++) {
            widgets[o].uid = nextUid++;
            newItems[elementIndex++] = widgets[o];
        }
        // The final offset is the total content height, so the container scrolls over every row.
        mod.scrollHeight = yOriginal;
        AbstractRenderer.tileSprites[719] = newItems;
        applyFilterLabels(newItems);
        sendWidgetOp(mod, 719);
        return newItems;
    }

    /**
     * Scans only the first relicCount widgets. The first three text widgets with textIndex 0
     * receive, in order, the status label, the tier label and the region label, so the template
     * must keep that order.
     */
    public static void applyFilterLabels(Widget2[] widgets) {
        int filterIndex = 0;
        for (int i = 0; i < relicCount; i++) {
            if (widgets[i] != null && widgets[i].textual && widgets[i].textIndex == 0) {
                if (filterIndex == 1) {
                    widgets[i].setText(filterTier);
                } else if (filterIndex == 0) {
                    widgets[i].setText(filterStatus);
                } else if (filterIndex == 2) {
                    widgets[i].setText(regionFilter == null ? "All" : regionFilter.label);
                }
                filterIndex++;
            }
            if (filterIndex >= 3) {
                break;
            }
        }
    }

    /**
     * Returns the green colour tag when the achievement's completedRelics entry is 1, and the
     * CC1010 tag for any other value.
     */
    public static String completionColorTag(Achievement2 achievement) {
        if (completedRelics[achievement.ordinal()] == 1) {
            return "<col=00ff00>";
        } else {
            return "<col=CC1010>";
        }
    }

    /**
     * Passes the widget's uid and scrollHeight to the scroll update, deep for every op except 735
     * and 739 (layoutRelicList always sends 719). It then invalidates widget 35913790 and any
     * pending widget, clearing the pending reference before re-laying out that widget, and finally
     * revalidates the interface for op.
     */
    public static void sendWidgetOp(Widget2 widget, int op) {
        int subcomp = widget.uid;
        int comp = widget.scrollHeight;
        boolean deep = true;
        if (op == 735 || op == 739) {
            deep = false;
        }
        Client.updateWidgetScroll(subcomp, comp, deep);

        final Widget2 target = Client.lookupWidget(35913790);
        if (target != null) {
            Client.invalidateWidget(target);
        }

        if (null != WidgetState.pendingWidget) {
            Client.invalidateWidget(WidgetState.pendingWidget);
            WidgetState.pendingWidget = null;
        }

        if (target != null) {
            WidgetLayout.layout(target, false, 55);
        }

        Client.revalidateInterface(op);
    }

    /**
     * Sprite ids are consecutive: tier 0 gives 1495 and tier 4 gives 1499.
     */
    public static int getRelicSprite(int tier) {
        return 1495 + tier;
    }

    /**
     * Tiers 1 to 4 give 50, 100, 250 and 500 points; tier 0, negatives and anything above 4 fall
     * through to 10.
     */
    public static int getRewardPoints(int tier) {
        if (tier == 4) {
            return 500;
        }
        if (tier == 3) {
            return 250;
        }
        if (tier == 2) {
            return 100;
        }
        if (tier == 1) {
            return 50;
        }
        return 10;
    }

    /**
     * The widget's own text picks the filter. Ids 47120570–47120575 set the tier, ids
     * 47120559–47120561 set the status, and any other id sets the region. The list is then laid
     * out again.
     */
    public static void onFilterSelected(int widgetId) {
        Widget2 widget = Client.lookupWidget(widgetId);

        if (widget == null) {
            return;
        }

        String filter = widget.text;
        if (widgetId >= 47120570 && widgetId <= 47120575) {
            if (filter.equalsIgnoreCase("easy"))
                tierFilter = 0;
            else if (filter.equalsIgnoreCase("medium"))
                tierFilter = 1;
            else if (filter.equalsIgnoreCase("hard"))
                tierFilter = 2;
            else if (filter.equalsIgnoreCase("elite"))
                tierFilter = 3;
            else if (filter.equalsIgnoreCase("master"))
                tierFilter = 4;
            else
                tierFilter = 69;
            // The clicked text is kept as-is so applyFilterLabels shows exactly what was chosen.
            filterTier = filter;
        } else if (widgetId >= 47120559 && widgetId <= 47120561) {
            if (filter.equalsIgnoreCase("complete"))
                statusFilter = 1;
            else if (filter.equalsIgnoreCase("incomplete"))
                statusFilter = 0;
            else
                statusFilter = 2;
            filterStatus = filter;
        } else {
            regionFilter = Region.fromLabel(filter);
        }
        layoutRelicList(relicWidgets);
    }

    /**
     * Expects lcw to hold every index it touches, including 133, 123 and the marker and relic
     * widget ids, and reads the point total from config 2605.
     */
    public static void refreshProgressBar(Widget2[] lcw) {
        int points = MenuProcessor.configs[2605];
        for (int i = 0; i < relicWidgetIds.length; i++) {
            lcw[relicWidgetIds[i]].hidden = points < tierThresholds[i];
        }

        Achievements[] all = Achievements.values();
        int count = all.length;
        for (int idx = 0; idx < count; idx++) {
            Achievements achievement = all[idx];
            if (achievement.componentId + 1 < lcw.length) {
                if (achievement.completed) {
                    lcw[achievement.componentId].completed = true;
                }
                int cost = achievement.getCost();
                lcw[achievement.componentId].setY(cost);

                Tier tier = achievement.tier;
                lcw[achievement.componentId + 1].intValue = achievement.reward.spriteId;
                lcw[achievement.componentId + 2].text = achievement.reward.getDisplayName();
            }
        }

        // i tracks the slot index and advances on every path, including the skip when a relic has
        // no achievement. A filled slot shows its relic's varpId on the achievement's sprite
        // widget, and also marks the RELOADED relic when the achievement's tier ordinal is below
        // the slot index.
        int i = 0;
        for (int rs : relicStates) {
            if (rs >= 0) {
                Relic relic = Relic.values()[rs];
                Achievements achievement = Achievements.findByRelic(relic);
                if (achievement == null) {
                    i++;
                    continue;
                }

                if (achievement.componentId + 1 < lcw.length) {
                    lcw[achievement.componentId + 1].intValue = relic.varpId;
                }

                if (achievement.tier.ordinal() < i) {
                    Relic reloaded = Relic.RELOADED;
                    Achievements reloadedAchievement = Achievements.findByRelic(reloaded);
                    if (reloadedAchievement != null) {
                        if (reloadedAchievement.componentId + 1 < lcw.length) {
                            lcw[reloadedAchievement.componentId + 1].intValue = reloaded.varpId;
                        }
                    }
                }
            }
            i++;
        }

        // Walks the slots in tier order. A RELOADED slot stops with the available message. Filled
        // slots keep going, so "All Relics unlocked!" stays only if every slot is filled. The
        // first empty slot decides the text: 300 points against a 500-point tier gives "200 points
        // until next Relic!".
        for (int i2 = 0; i2 < Tier.values().length; i2++) {
            if (relicStates[i2] == Relic.RELOADED.ordinal()) {
                lcw[133].text = "You have a new Relic available!";
                break;
            }

            if (relicStates[i2] >= 0) {
                lcw[133].text = "All Relics unlocked!";
                continue;
            }

            if (points >= Tier.values()[i2].minPoints) {
                lcw[133].text = "You have a new Relic available!";
            } else {
                lcw[133].text = (Tier.values()[i2].minPoints - points) + " points until next Relic!";
            }
            break;
        }

        // Each marker sits at its tier's share of the last tier's minimum, across the background
        // width, moved 5 left: a 1,000 minimum out of 4,000 on a background at x 10 and 200 wide
        // gives 10 + 50 - 5 = 55.
        Widget2 progressBg = lcw[123];
        int maxPoints = Tier.values()[Tier.getSize() - 1].minPoints;
        int tierIndex = 1;
        for (int markerId : tierMarkerIds) {
            double pct = Tier.values()[tierIndex].minPoints * 1D / (double) maxPoints;
            lcw[markerId].setX((int) (((double) progressBg.x) + (pct * (double) progressBg.width)) - 5);
            tierIndex++;
        }
    }

    /**
     * Turns the label into an enum constant name: spaces and <br> become underscores, apostrophes
     * are dropped and the result is upper-cased, so "Abc's<br>Def" becomes ABCS_DEF. A name with
     * no matching constant, or null text, lands in the catch and leaves the widget unchanged.
     */
    public static void selectRelic(String text) {
        Widget2[] content = AbstractRenderer.tileSprites[721];
        try {
            Relic relic = Relic.valueOf(text.replace(" ", "_").replace("'", "").replace("<br>", "_").toUpperCase());
            // Without a secondary varp the id is 1521 + 2 × ordinal, so ordinal 3 gives 1527.
            int varpId = (relic.secondaryVarpId > -1 ? relic.secondaryVarpId : 1521 + (relic.ordinal() * 2));
            content[180].intValue = varpId;
        } catch (Exception e) {
            System.out.println("Failed to find relic..");
        }
    }

    /**
     * Applies the tier name to the widget based on the players points
     */
    public static void applyLeagueTierNames() {
        Widget2 baseWidget = Client.lookupWidget(77791239);

        if (baseWidget == null) {
            return;
        }

        // Walks the children in order as a small state machine. A "league points" label makes the
        // next child's text, with commas removed, the point total (0 if it does not parse). After
        // that, a "trophy" label makes the next child's text the tier name.
        int points = 0;
        boolean setNext = false;
        boolean nextIsTier = false;
        // Stays 1 unless a heading starts with "Leagues III" or "Leagues IV", and 1 selects the
        // league II tables.
        int leagueNumber = 1;
        int[] thresholds = null;
        String[] names = null;

        for (Widget2 ttw : baseWidget.children) {
            if (ttw == null) {
                continue;
            }
            if (ttw.text.startsWith("Leagues III")) {
                leagueNumber = 3;
            }
            if (ttw.text.startsWith("Leagues IV")) {
                leagueNumber = 4;
            }

            if (ttw.text.toLowerCase().contains("league points")) {
                setNext = true;
                continue;
            }

            if (setNext) {
                setNext = false;
                try {
                    points = Integer.parseInt(ttw.text.replace(",", ""));
                } catch (Exception e) {
                    points = 0;
                }
                continue;
            }

            if (points > 0 && ttw.text.toLowerCase().contains("trophy")) {
                nextIsTier = true;
                continue;
            }

            if (nextIsTier) {
                nextIsTier = false;
                thresholds = leagueNumber == 4 ? leagueIVPointTiers : leagueNumber == 3 ? leagueIIIPointTiers : leagueIIPointTiers;
                names = leagueNumber == 4 ? leagueIVNameTiers : leagueNumber == 3 ? leagueIIINameTiers : leagueIINameTiers;

                int level = 1;
                // Later thresholds overwrite earlier ones, so the highest tier reached wins; below
                // the first threshold the text is left as it was.
                for (int threshold : thresholds) {
                    if (points >= threshold) {
                        ttw.text = names[level - 1];
                    }
                    level++;
                }
            }
        }
    }

    /**
     * Every child of 77791237 gets the title. In 77791239, a child containing "Rank " makes the
     * next child show that row's points and the one after it the row's name, and rankId advances
     * once per row.
     */
    public static void relabelLeagueRankings() {
        Widget2 baseWidget = Client.lookupWidget(77791237);
        if (baseWidget != null) {
            for (Widget2 ttw : baseWidget.children) {
                if (ttw == null) {
                    continue;
                }
                ttw.text = "League Top 25 Rankings";
            }
        }

        baseWidget = Client.lookupWidget(77791239);
        if (baseWidget != null) {
            boolean ignoreNext = false;
            boolean rank = false;
            boolean xp = false;
            int rankId = 0;
            for (Widget2 ttw : baseWidget.children) {
                if (ttw == null) {
                    continue;
                }
                if (ignoreNext) {
                    ttw.hidden = true;
                    continue;
                }

                // This also matches headings for leagues II to V, since they all contain "Leagues
                // I"; any leagueNumber above 4 shows as "Leagues V".
                if (ttw.text.contains("Leagues I")) {
                    ttw.text = leagueNumber == 1 ? "Leagues I" : leagueNumber == 2 ? "Leagues II" : leagueNumber == 3 ? "Leagues III" : leagueNumber == 4 ? "Leagues IV" : "Leagues V";
                }

                if (ttw.text.contains("Rank ")) {
                    rank = true;
                } else if (rank) {
                    ttw.text = (leagueNumber == 1 ? league1Points[rankId] :
                            leagueNumber == 2 ? league2Points[rankId] :
                                    leagueNumber == 3 ? league3Points[rankId] :
                                            leagueNumber == 4 ? league4Points[rankId] : league5Points[rankId]) + " Points";
                    rank = false;
                    xp = true;
                } else if (xp) {
                    xp = false;
                    ttw.text = leagueNumber == 1 ? league1Names[rankId] :
                            leagueNumber == 2 ? league2Names[rankId] :
                                    leagueNumber == 3 ? league3Names[rankId] :
                                            leagueNumber == 4 ? league4Names[rankId] : league5Names[rankId];
                    rankId++;
                }

                // The "rank 26" child and every child after it are hidden, so with 25 rows rankId
                // never goes past the 25-entry tables.
                if (ttw.text.equalsIgnoreCase("rank 26")) {
                    ignoreNext = true;
                    ttw.hidden = true;
                }
            }
        }
    }

    /**
     * Creates a 27×26 type-5 widget offset 5 pixels from children[0] and writes it over
     * children[index]. Its "Filter" action calls openSearch. 0x2cf0000 equals 719 << 16, so the
     * uid's high half matches the 719 used for the task list.
     */
    public static void addFilterButton(Widget2[] children, int index) {
        Widget2 query = new Widget2();
        query.type = 5;
        query.uid = 0x2cf0000 | index;
        query.setWidth(27);
        query.setHeight(26);
        query.setOriginalX(children[0].getOriginalX() + 5);
        query.setOriginalY(children[0].getOriginalY() + 5);
        query.setX(children[0].getX() + 5);
        query.setY(children[0].getY() + 5);
        query.setSpriteIdSolsalor(2708);
        query.setName("tasks");
        query.setOnOpListener((JavaScriptCallback) TaskRelicPanel::openSearch);
        query.setHasListener(true);
        query.setAction(1, "Filter");
        query.isClickable = true;
        children[index++] = query;
    }

    /**
     * Re-lays out only while interface 719 is open; its array is ignored whenever relicWidgets is
     * already set.
     */
    public static void onSearch(String input) {
        searchText = input.toLowerCase();
        if (Client.isInterfaceOpen(719)) {
            layoutRelicList(AbstractRenderer.tileSprites[719]);
        }
    }

    /**
     * True when any of the seven slots holds this relic's ordinal.
     */
    public static boolean isRelicActive(Relic relic) {
        for (int stateId : relicStates) {
            if (stateId == relic.ordinal()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Outside the RuneLite client it only posts a game chat notice. Otherwise it opens the client
     * search box with onSearch as the callback.
     */
    public static void openSearch(ScriptEvent event) {
        if (!Client.runeliteEnabled) {
            Client.getInstance().addChatMessage(ChatMessageType.GAMEMESSAGE, "", "This feature is only available on the Runelite client.", "", true);
            return;
        }
        Client.getInstance().getCallbacks().createClientSearch("Search Tasks", TaskRelicPanel::onSearch);
    }
}
