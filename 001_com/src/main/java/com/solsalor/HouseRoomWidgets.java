/*
 * Keeps children of interface group 734 in step with config updates: a preview frame and its
 * label, a set of children with cfgIndex and rotation, and two hint widgets. handleConfig reacts
 * to three config codes, applyRotations copies both static maps onto the children, getRoomName
 * gives a label and can move one hint, and syncHiddenWidget moves the other hint. previewActive is
 * shared state that suppresses syncHiddenWidget and the hint hiding in applyRotations; reset
 * clears it along with both maps.
 */
package com.solsalor;

import java.util.HashMap;

public class HouseRoomWidgets {

    /**
     * Maps a child index within group 734 to a config value. applyRotations turns 0 into cfgIndex
     * -1 and any other value into a cfgIndex, and syncHiddenWidget acts only on children present
     * here. Nothing in this class fills it.
     */
    public final static HashMap<Integer, Integer> configByWidget = new HashMap<Integer, Integer>();
    /**
     * Maps the same child indexes to rotation codes read by rotationToAngle; its size gates
     * applyRotations.
     */
    public final static HashMap<Integer, Integer> rotationByWidget = new HashMap<Integer, Integer>();

    /**
     * Becomes true only when config code 2527 arrives with value 1. While true, syncHiddenWidget
     * does nothing and getRoomName may place hint 48103622.
     */
    public static boolean previewActive = false;

    public static void handleConfig(int code, int value)
    {
                // For code 2525, a value of 0 or below clears the frame to cfgIndex -1 and its
                // label to "---". It also hides hint 48103623 and sets its cfgIndex to -1, which
                // syncHiddenWidget later treats as needing a refresh.
                if (code == 2525) {
                    final Widget2 previewFrame = Client.lookupWidget(48103521);
                    final Widget2 previewText = Client.lookupWidget(48103519);
                    if (previewFrame != null && previewText != null) {
                        previewFrame.cfgIndex = (value <= 0 ? -1 : value);
                        // Because anything is false here, getRoomName only builds the label and
                        // never moves a hint. Values outside 1631 to 1655 give an empty label.
                        previewText.cfgText = (value <= 0 ? "---" : getRoomName(value, previewFrame, false));

                        if (value <= 0) {
                            final Widget2 hint = Client.lookupWidget(48103623);
                            if (hint != null && !hint.hidden) {
                                hint.hidden = true;
                                hint.cfgIndex = -1;
                                WidgetRefresher.refresh(hint, 734);
                            }
                        }
                    }
                } else if (code == 2526) {
                    final Widget2 previewFrame = Client.lookupWidget(48103521);
                    if (previewFrame != null) {
                        previewFrame.rotation = rotationToAngle(value);
                    }
                } else if (code == 2527) {
                    // Any value other than 1 ends the preview, but only 0 also hides the hint and
                    // shrinks it to zero size.
                    previewActive = (value == 1);
                    final Widget2 hint = Client.lookupWidget(48103622);
                    if (value == 0 && hint != null && !hint.hidden) {
                        hint.hidden = true;
                        hint.width = 0;
                        hint.height = 0;
                        WidgetRefresher.refresh(hint, 734);
                    }
                }
    }

    /**
     * Maps rotation codes to angle values; for example, 1 gives 49152 and 3 gives 16384. Any code
     * other than 1 to 3, including negatives, returns 0, the same as code 0.
     */
    public static int rotationToAngle(int rotation)
    {
        if (rotation == 0)
        {
            return 0;
        } else if (rotation == 1)
        {
            return 49152;
        } else if (rotation == 2)
        {
            return 32768;
        } else if (rotation == 3)
        {
            return 16384;
        }
                return 0;
    }

    public static void applyRotations()
    {
            // Does nothing until rotationByWidget holds at least 63 entries, so a partly filled
            // map never reaches the widgets.
            if (rotationByWidget.size() < 63) {return;}
            for (int widgetUid : rotationByWidget.keySet()) {
                // 48103424 is interface group 734 shifted into the upper 16 bits
                final Widget2 w = Client.lookupWidget(48103424 | widgetUid);
                int configValue = configByWidget.get(widgetUid);
                if (w != null) {
                    // A config value n other than 0 becomes cfgIndex 1629 + n. For example, 2
                    // gives 1631, the first id that getRoomName names.
                    w.cfgIndex = (configValue == 0 ? -1 : 1630 + configValue - 1);
                    w.rotation = rotationToAngle(rotationByWidget.get(widgetUid));
                }
            }

            final Widget2 hint = Client.lookupWidget(48103622);
            if (hint != null && !previewActive) {
                hint.setHidden(true);
                hint.width = 0;
                hint.height = 0;
                WidgetRefresher.refresh(hint, 734);
            }
    }

    /**
     * Returns a coloured label for ids 1631 to 1655. It returns an empty string for any other id,
     * including negatives, and for any widget whose uid's upper 16 bits are not 734.
     */
    public static String getRoomName(final int id, final Widget2 widget, final boolean anything) {
        if (widget.uid >> 0x10 != 734)
        {
            return "";
        }


        final Widget2 hint = Client.lookupWidget(48103622);
        // During a preview, when anything is true and the widget's tooltip is "view", hint
        // 48103622 is moved onto the widget's position at 33 by 33. This happens before the id
        // check, so it also runs for negative ids.
        if (hint != null && anything && previewActive && widget.tooltip.equalsIgnoreCase("view"))
        {
            // complete is false only when the hint is already visible at this widget's position
            // with nonzero size, so repeated calls for the same widget skip the refresh.
            final boolean complete = !(!hint.hidden && widget.x == hint.x && widget.y == hint.y && hint.width != 0 && hint.height != 0);
            hint.width = 33;
            hint.height = 33;
            hint.hidden = false;
            hint.x = widget.x;
            hint.y = widget.y;
            hint.originalX = widget.x;
            hint.originalY = widget.y;
            if (complete)
            {
                WidgetRefresher.refresh(hint, 734);
            }
        }

        if (id < 0)
        {
            return "";
        }

        String name = "";

        switch (id)
        {
            case 1631:
                name = "<col=FF981F>Achievement gallery</col>";
                break;
            case 1632:
                name = "<col=FF981F>Bedroom</col>";
                break;
            case 1633:
                name = "<col=FF981F>Chapel</col>";
                break;
            case 1634:
                name = "<col=FF981F>Combat room</col>";
                break;
            case 1635:
                name = "<col=FF981F>Costume room</col>";
                break;
            case 1636:
                name = "<col=FF981F>Dining room</col>";
                break;
            case 1637:
                name = "<col=FF981F>Dungeon hall</col>";
                break;
            case 1638:
                name = "<col=FF981F>Dungeon junction</col>";
                break;
            case 1639:
                name = "<col=FF981F>Formal garden</col>";
                break;
            case 1640:
                name = "<col=FF981F>Games room</col>";
                break;
            case 1641:
                name = "<col=FF981F>Garden</col>";
                break;
            case 1642:
                name = "<col=FF981F>Kitchen</col>";
                break;
            case 1643:
                name = "<col=FF981F>League hall</col>";
                break;
            case 1644:
                name = "<col=FF981F>Menagerie</col>";
                break;
            case 1645:
                name = "<col=FF981F>Oubliette</col>";
                break;
            case 1646:
                name = "<col=FF981F>Parlour</col>";
                break;
            case 1647:
                name = "<col=FF981F>Portal chamber</col>";
                break;
            case 1648:
                name = "<col=FF981F>Portal nexus</col>";
                break;
            case 1649:
                name = "<col=FF981F>Quest hall</col>";
                break;
            case 1650:
                name = "<col=FF981F>Skill room</col>";
                break;
            case 1651:
                name = "<col=FF981F>Study</col>";
                break;
            case 1652:
                name = "<col=FF981F>Superior garden</col>";
                break;
            case 1653:
                name = "<col=FF981F>Throne room</col>";
                break;
            case 1654:
                name = "<col=FF981F>Treasure room</col>";
                break;
            case 1655:
                name = "<col=FF981F>Workshop</col>";
                break;
        }
        if (name.length() > 0)
        {
            return name;
        }

        return "";
    }


    public static void reset() {
        previewActive = false;
        configByWidget.clear();
        rotationByWidget.clear();
    }

    /**
     * Moves hint 48103623 onto the given child when that child's index (uid minus 48103424) is
     * between 134 and 197, has a config entry, and no preview is active.
     */
    public static void syncHiddenWidget(final int widgetUid)
    {
        final int index = widgetUid - 48103424;
        if (index >= 134 && index <= 197 && configByWidget.containsKey(index) && !previewActive) {
            final Widget2 source = Client.lookupWidget(widgetUid);
            final Widget2 target = Client.lookupWidget(48103623);
            if (source != null && target != null) {
                boolean complete = false;
                // A refresh is needed only if the hint was hidden, sat elsewhere, or had its
                // cfgIndex cleared below 0. In that case it is shown with cfgIndex 1337; the
                // position is copied in every case.
                if (target.hidden || source.x != target.x || source.y != target.y || target.cfgIndex < 0) {
                    target.hidden = false;
                    target.cfgIndex = 1337;
                    complete = true;
                }
                target.x = source.x;
                target.y = source.y;
                target.originalX = source.x;
                target.originalY = source.y;
                if (complete)
                {
                    WidgetRefresher.refresh(target, 734);
                }
            }
        }
    }
}
