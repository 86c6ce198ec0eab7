package com.solsalor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.widgets.ComponentID;

/**
 * Per-widget layout adjustments for the custom gameframe.
 *
 * <ul>
 *  <li>Repositions widgets for the current screen mode before they are drawn.</li>
 *  <li>Returns the HUD pixel offsets applied to widgets of a group.</li>
 *  <li>Holds hardcoded sets of widget and group ids.</li>
 * </ul>
 */
final class WidgetLayout
{
    // Group ids that get no HUD offset. In fullscreen, widgets of these groups are also
    // pushed out of the bottom-right corner area.
    public static final ArrayList<Integer> exemptGroupIds = new ArrayList<>(Arrays.asList(832, 983, 1170));

    public static final ArrayList<Integer> componentIds = new ArrayList<>(Arrays.asList(62914754, 61800449, 89325579, 49872904, 49872926, 62914578, 73728004, 53805073, 57409554, 77922307, 62914579, 86835251, 64290819, 97255424, 52035614, 52035607, 95682569, 97976335, 95682572, 95682566, 95682565, 95682581, 95682582, 97976342, 64290821, 95485955, 95551490, 57016326, 54525998, 49414166, 49414174, 49414172, 49414161, 49414200, 49414168, 49414180, 49414152, 49414178, 49414163, 48889870, 48889871, 48889872, 48889873, 84082729, 64290822, 88014874, 73400396, 73400382, 73400387, 103219211, 76808192, 105250833, 383057938, 383057961, 382992391, 382992392, 382992393, 382992394, 382992395, 382992396, 105316360, 105316391, 105316389, 87490590, 87490597, 75038734, 87490581, 87490586, 102301703, 62652445, 58392576, 61210646, 61210647, 97255429));

    public static final ArrayList<Integer> singletonComponentIds = new ArrayList<>(List.of(49414200));
    public static final ArrayList<Integer> knownGroupIds = new ArrayList<>(Arrays.asList(954, 759, 761, 867, 1054, 1074, 1125
            , 821, 876, 960, 1484, 1013, 1516, 1458
            , 1457, 1459, 1456, 1455, 1454, 870, 1062
            , 1206, 1283, 1193, 1416, 1417, 1613, 754
            , 1616, 1607, 1606, 1561, 1628, 757, 1633
            , 1610, 1254, 1648, 1335, 1650, 1363, 1661
            , 1484, 1175, 1565, 1564));

    public static final HashMap<Integer, Integer> hudOffsetsPrimary = new ItemCodeMap();
    public static final HashMap<Integer, Integer> hudOffsetsSecondary = new ResourceIdMap();
    public static final HashMap<Integer, Integer> hudOffsetsTertiary = new ResourceIdTable();
    public static final HashMap<Integer, Integer> hudOffsetsQuaternary = new KeyCodeMap();
    public static final HashMap<Integer, Integer> pendingOffsets = new HashMap<>();
    public static final HashMap<Integer, Integer> cachedOffsets = new HashMap<>();
    public static final ArrayList<Integer> sidebarGroupIds = new ArrayList<>(Arrays.asList(821, 820, 823, 822, 841, 828, 842, 843, 839, 829, 830));
    public static final HashMap<Integer, Integer> tabOffsets = new IdRemapTable();
    public static final HashMap<Integer, Integer> tabOffsetsAlt = new IdRemapTable2();

    /**
     * Group 929 maps to 0, group 1337 to 5, and every other group to 1.
     */
    public static int groupLayoutMode(int groupId) {
        int result = 1;
        if (groupId == 929) {
            result = 0;
        } else if (groupId == 1337) {
            result = 5;
        }

        return result;
    }


    public static int hudOffsetX(int groupId, int subIndex, boolean keepRatio) {
        // Group 1291 gets the fixed value 514 and ignores subIndex. Every other group adds
        // subIndex to the group offset.
        return groupId == 1291 ? 514 : subIndex + primaryHudOffsetX(groupId, keepRatio);
    }

    public static int primaryHudOffsetX(int groupId, boolean keepRatio) {
        // With the OSRS gameframe, no group gets an X offset.
        if (Solsalor.USE_OSRS_GAMEFRAME) {
            return 0;
        } else if (groupId == 1343) {
            return 0;
        } else {
            // Groups 1487, 916, 1045, 1575, 1571 and 1376 and the exempt groups get 0. Group 754
            // in fullscreen gets -240 only below 1000 px client width. Every other case gets -240.
            return groupId != 1487 && groupId != 916 && groupId != 1045 && groupId != 1575 && groupId != 1571 && groupId != 1376 ? (exemptGroupIds.contains(groupId) ? 0 : (groupId == 754 && Client.fullscreenToggle > 0 ? (Client.clientWidth < 1000 ? -240 : 0) : -240)) : 0;
        }
    }

    public static int hudOffsetY(int groupId, int subIndex, boolean keepRatio) {
        return groupId == 1291 ? 337 : subIndex + primaryHudOffsetY(groupId, keepRatio);
    }

    public static int primaryHudOffsetY(int groupId, boolean keepRatio) {
        if (Solsalor.USE_OSRS_GAMEFRAME) {
            return 0;
        } else if (groupId != 1487 && groupId != 916 && groupId != 1045 && groupId != 1575 && groupId != 1376) {
            // The Y offset is -30 with the chatbox hidden and -170 with it shown.
            return exemptGroupIds.contains(groupId) ? 0 : (Client.chatboxHidden ? -30 : -170);
        } else {
            return 0;
        }
    }

    /**
     * Repositions a widget for the current screen mode.
     *
     * @param widget The widget to adjust
     */
    public static void adjustWidgetPosition(Widget2 widget) {
        if (widget.uid == 62652421) {
            // Records the current relativeY as originalY on every pass.
            widget.originalY = widget.relativeY;
            if (Client.fullscreenToggle > 0) {
                // Runs each time this widget is adjusted while fullscreen.
                Client.openInterface(956, -1);
            }
        } else if (widget.uid == 108920834) {
            widget.setOriginalWidth(40);
            widget.setOriginalHeight(50);
        } else if (widget.uid == 62652417) {
            widget.relativeX = 0;
            widget.relativeY = 0;
        }

        // Centre these widgets inside the game view when fullscreen
        if (widget.uid == 89325656 || widget.uid == 108134401) {
            if (Client.fullscreenToggle == 0) {
                widget.relativeX = 8;
                widget.relativeY = 8;
            } else {
                // Integer division. With a 1000x700 client and a 200x100 widget, x=752 and y=522.
                // That gives relativeX 276 and relativeY 211.
                int x = Client.clientWidth - 240 - 8;
                int y = Client.clientHeight - 170 - 8;

                widget.relativeX = x / 2 - widget.width / 2;
                widget.relativeY = y / 2 - widget.height / 2;
            }
        }
        if (widget.getGroupId() == 712) {
            if (Client.isResizedMode()) {
                Widget2 parent = Client.getWidget(widget.getParentId());
                if (Client.isCompactMode()) {
                    widget.relativeX = 0;
                } else if (parent != null) {
                    // In non-compact resized mode, this sits 10 px above the parent's bottom edge.
                    // A null parent leaves the widget unchanged.
                    widget.relativeY = parent.height - widget.height - 10;
                    widget.relativeX = 20;
                }
            }
        }

        if (Client.isResizedMode()) {
            if (widget.getIdSolsalor() == 103284738) {
                if (Client.isCompactMode()) {
                    widget.relativeY = 0;
                    widget.relativeX = 0;
                } else {
                    // Assumes widget 35913792 exists; a null here throws.
                    int height = Client.getWidget(35913792).layoutHeight;
                    int clientHeight = Client.clientHeight - 60;

                    int heightTmp;
                    if (Client.isInterfaceOpen(1045)) {
                        heightTmp = 50;
                    } else {
                        heightTmp = 0;
                    }

                    // With an 800 px client, interface 1045 open and layoutHeight 200, originalY
                    // gains 740-50-200 = 490.
                    widget.relativeY = widget.originalY + (clientHeight - heightTmp - height);
                }
            }
            if (widget.getIdSolsalor() == 68485125) {
                if (Client.isCompactMode()) {
                    Widget2 f = Client.getWidget(widget.getParentId());
                    int height = f.layoutHeight;
                    int clientHeight = Client.clientHeight;

                    int heightTmp;
                    if (Client.chatboxHidden) {
                        heightTmp = 75;
                    } else {
                        heightTmp = 190;
                    }

                    // With an 800 px client, the chatbox shown and layoutHeight 300, originalY
                    // gains 800-190-15-300 = 295.
                    widget.relativeY = widget.originalY + (clientHeight - heightTmp - 15 - height);
                } else {
                    Widget2 f = Client.getWidget(widget.getParentId());
                    int height = f.layoutHeight;
                    int clientHeight = Client.clientHeight - 50;

                    widget.relativeY = widget.originalY + (clientHeight - height);
                }
            }
            if (widget.uid == 89325655) {
                if (Client.isCompactMode()) {
                    widget.relativeX = 5;
                } else {
                    widget.relativeX = 65;
                }
            }
        }
        if (widget.uid == 91881472) {
        }
    }

    public static void adjustOverlayPosition(Widget2 widget) {
        if (Solsalor.USE_OSRS_GAMEFRAME) {
            return;
        }
        // Widens only while under 190 px, so repeated passes stop at no more than 196.
        if (widget.uid == 84082688) {
            widget.relativeX = -4;
            if (widget.width < 190) {
                widget.width += 7;
            }
        }

        if (Client.fullscreenToggle > 0) {
            // The top 16 bits of the id are the group. Widgets of the root group are skipped.
            if (widget.getIdSolsalor() >> 16 != InterfaceManager.rootGroupId) {
                if (widget.getIdSolsalor() == 54525996) {
                    widget.relativeY = 140;
                    widget.relativeX = Client.clientWidth - 240;
                    // Revalidate after moving, then return so the exempt-group checks below do not
                    // move it again.
                    widget.revalidateX();
                    widget.revalidateY();
                    return;
                } else if (widget.getIdSolsalor() == 54525957) {
                } else if (widget.getIdSolsalor() == 76677122) {
                    widget.relativeY = Client.chatboxHidden ? Client.clientHeight - 100 : Client.clientHeight - 240;
                    widget.relativeX = 290;
                    widget.revalidateX();
                    widget.revalidateY();
                    return;
                }

                // Keep exempt widgets clear of the bottom-right corner of the gameframe
                if (exemptGroupIds.contains(ComponentID.TO_GROUP(widget.getIdSolsalor())) && widget.relativeY <= 180 && widget.relativeX >= Client.clientWidth - 240) {
                    widget.relativeX = Client.clientWidth - 240 - widget.width;
                    widget.revalidateX();
                }

                if (exemptGroupIds.contains(ComponentID.TO_GROUP(widget.getIdSolsalor())) && widget.relativeY >= Client.clientHeight - 310 && widget.relativeX >= Client.clientWidth - 250) {
                    // With a 700 px client, the threshold is 390 and the widget's bottom edge
                    // lands at 330.
                    widget.relativeY = Client.clientHeight - 310 - 60 - widget.height;
                    widget.revalidateY();
                }
            }

        }

        if (Minimap.shouldDrawXpCounter()) {//Xp counter
            // && binds tighter than ||, so the type check applies only to uid 64421890.
            if (widget.uid == 54525957 || widget.uid == 64421890 && widget.type == 0) {
                widget.relativeY = 36;
                widget.revalidateY();
            }
        }
    }
}
