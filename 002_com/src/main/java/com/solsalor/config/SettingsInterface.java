/*
 * Builds the scrolling settings list of interface 605 for one SettingsTab and keeps it in step
 * with changing values. rebuildSettings copies template children of 605 into a title row and, for
 * each ConfigSetting on the tab, a background row, a title, a description and the control widgets,
 * then swaps them into AbstractRenderer.tileSprites[605] after its first 30 children.
 * updateSetting caches varbit values, applies client side effects through applySetting, and
 * patches live widgets only when the setting's tab is lastTab. Values come from varbitValues or
 * MenuProcessor.configs. lastTab is written at the end of each rebuild and read by both update
 * paths.
 */
package com.solsalor.config;

import com.solsalor.Client;
import com.solsalor.PlayerConfigs;
import com.solsalor.VarpState;
import com.solsalor.FontCache;
import com.solsalor.Scene;
import com.solsalor.AbstractRenderer;
import com.solsalor.WidgetNodeImpl;
import com.solsalor.ClientState;
import com.solsalor.Widget2;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.runelite.api.widgets.ComponentID;
import net.runelite.api.widgets.Widget;

public class SettingsInterface {
    /**
     * Tab built by the most recent rebuildSettings; updateSetting and applySetting change live
     * widgets only for settings on this tab.
     */
    public static SettingsTab lastTab = SettingsTab.INTERFACES;
    /**
     * Child part of the uid given to the trailing empty widget that each rebuild appends.
     */
    public static int lastComponentId = 0;
    /**
     * When true, the VIRTUAL_LEVELS checkbox is always drawn with 4512, the same value an unticked
     * checkbox gets.
     */
    public static boolean virtualLevelsEnabled = false;

    /**
     * Varbit values cached by updateSetting; a rebuild reads any absent key as 0.
     */
    public static HashMap<Integer, Integer> varbitValues = new HashMap<>();

    public static void rebuildSettings(SettingsTab newTab) {
        // With a null argument the tab is the value read at 10020, used as an ordinal, so it must
        // lie within SettingsTab.values().
        SettingsTab tab = newTab != null ? newTab : SettingsTab.values()[Scene.readBits(10020)];
        Widget2[] widgets = AbstractRenderer.tileSprites[605];
        if (widgets == null)
            return;

        // Every built widget takes widgets[29] as its parent and its width, and widgets[19] is the
        // text template copied for titles, descriptions and value labels.
        Widget2 parent = widgets[29];
        Widget2 title = widgets[19];
        if (parent == null || title == null) {
            return;
        }


        // Each created widget takes the next uid after the parent's and the next index from 0, in
        // creation order.
        int uid = parent.uid + 1;
        int index = 0;
        // Estimated widget count: the rows counted by countRows plus one for the trailing empty
        // widget; it sizes the new table below.
        int increase = countRows(tab) + 1;

        // y is the top of the next row and ends as the list's scroll height.
        int y = 5;

        ArrayList<Widget2> copied = new ArrayList<>();

        Widget2 titleRow = title.copy();
        titleRow.index = index++;
        titleRow.parentUid = parent.uid;
        titleRow.text = tab.title;
        titleRow.uid = uid++;
        titleRow.textColor = 16777215;
        titleRow.fontId = 496;
        titleRow.setWidth(parent.width);
        titleRow.setHeight(20);

        copied.add(titleRow);

        // The title row takes 20 pixels, so the first setting starts at y 25.
        y += 20;

        for (ConfigSetting s : ConfigSetting.values()) {
            if (s.tab == tab) {
                // A copy of widgets[0] forms the row background; its height is set after the row
                // is laid out. When the control has an option, the row gets a colour, that action
                // and the click mask.
                Widget2 separator = widgets[0].copy();
                separator.index = index++;
                separator.parentUid = parent.uid;
                separator.uid = uid++;
                separator.alpha = 200;
                separator.textColor = 0;
                separator.clickable = false;
                separator.setWidth(parent.width);
                separator.setHeight(20);
                separator.setY(y);
                separator.setX(0);
                if (s.control.hasOption) {
                    separator.color = 11119017;
                    separator.setActions(s.control.option, false);
                    separator.setClickMask(4194304);
                }

                copied.add(separator);


                Widget2 actualTitle = title.copy();
                actualTitle.index = index++;
                actualTitle.parentUid = parent.uid;
                actualTitle.text = s.title;
                actualTitle.uid = uid++;
                actualTitle.textColor = 16750623;
                actualTitle.fontId = 496;
                actualTitle.setWidth(parent.width - s.control.indent);
                actualTitle.setHeight(20);
                actualTitle.setY(y);
                actualTitle.setX(0);
                actualTitle.textAlignX = 0;
                // The title takes 18 pixels and the description starts directly below it.
                y += 18;
                copied.add(actualTitle);

                Widget2 description = title.copy();
                description.index = index++;
                description.parentUid = parent.uid;
                description.text = s.description;
                description.uid = uid++;
                description.textColor = 11119017;
                description.fontId = 494;
                description.setWidth(parent.width - s.control.indent);
                description.setHeight(20);
                description.setY(y);
                description.textAlignX = 0;
                description.textAlignY = 0;
                description.setX(0);
                copied.add(description);

                // Row height is the wrapped line count times 13, at least 15: two lines give 26,
                // one line gives 13 and so 15. Wrapping uses the width minus the control's indent.
                int lineHeight = Math.max(15, FontCache.get(description.fontId).wrap(description.text, description.width) * 13);

                y += lineHeight;

                if (s.control == ControlType.CHECKBOX) {
                    Widget2 checkbox = widgets[12].copy();
                    checkbox.index = index++;
                    checkbox.parentUid = parent.uid;
                    checkbox.text = s.description;
                    checkbox.uid = uid++;
                    checkbox.clickable = true;
                    checkbox.setWidth(s.control.width);
                    checkbox.setHeight(s.control.width);
                    // Controls sit lineHeight / 2 below the row top and end 5 pixels from the
                    // right edge: a parent 200 wide and a control 16 wide give x 179.
                    checkbox.setY(separator.y + lineHeight / 2 );
                    checkbox.setX(parent.width - s.control.width - 5);


                    // 4512 when off, 4513 when the cached varbit or the config value is exactly 1;
                    // either source alone turns it on.
                    applyTransparency(checkbox, s, 4512 + ((s.varbit != -1 && varbitValues.getOrDefault(s.varbit, 0) == 1) || (s.configId != -1 && MenuProcessor.configs[s.configId] == 1) ? 1 : 0));

                    copied.add(checkbox);
                } else if (s.control == ControlType.VALUE_INPUT || s.control == ControlType.COLOR_BOX) {
                    // Value inputs and colour boxes get this non-clickable action widget plus one
                    // more widget. updateSetting and applySetting reach that second widget as
                    // setting.button + 1.
                    Widget2 clickWidget = widgets[0].copy();
                    clickWidget.index = index++;
                    clickWidget.parentUid = parent.uid;
                    clickWidget.uid = uid++;
                    clickWidget.alpha = 0;
                    clickWidget.textColor = 4210754;
                    clickWidget.clickable = false;
                    clickWidget.setWidth(s.control.width);
                    clickWidget.setHeight(20);
                    clickWidget.setY(separator.y + lineHeight / 2 );
                    clickWidget.setX(parent.width - s.control.width - 5);

                    if (s.control == ControlType.VALUE_INPUT) {
                        clickWidget.color = 5197906;
                    }

                    clickWidget.setActions(s.control.option, false);
                    clickWidget.setClickMask(4194304);

                    copied.add(clickWidget);

                    if (s.control == ControlType.VALUE_INPUT) {
                        Widget2 value = title.copy();
                        value.index = index++;
                        value.parentUid = parent.uid;
                        // Takes the cached varbit when the setting has one, otherwise the config
                        // array entry.
                        setNumberText(value, s, s.varbit != -1 ? varbitValues.getOrDefault(s.varbit, 0) : MenuProcessor.configs[s.configId]);
                        value.uid = uid++;
                        value.textColor = 16750623;
                        value.fontId = 494;
                        value.setWidth(s.control.width);
                        value.setHeight(20);
                        value.setY(separator.y + lineHeight / 2);
                        value.setX(parent.width - s.control.width - 5);
                        value.textAlignX = 1;
                        value.textAlignY = 1;
                        copied.add(value);
                    } else {
                        Widget2 color = widgets[0].copy();
                        color.index = index++;
                        color.parentUid = parent.uid;
                        color.uid = uid++;
                        color.alpha = 0;
                        // The raw config value is used directly as the swatch colour.
                        color.textColor = MenuProcessor.configs[s.configId];
                        color.clickable = false;
                        color.setWidth(s.control.width);
                        color.setHeight(20);
                        color.setY(separator.y + lineHeight / 2);
                        color.setX(parent.width - s.control.width - 5);
                        copied.add(color);
                    }
                } else if (s.control == ControlType.DROPDOWN) {
                    Widget2 widget2 = new Widget2();
                    widget2.index = index++;
                    widget2.parentUid = parent.uid;
                    widget2.uid = uid++;
                    widget2.clickable = true;
                    widget2.originalWidth = s.control.width;
                    widget2.originalHeight = 20;
                    widget2.hasListener = true;
                    // A negative value leaves the text unset. Any other value indexes options, so
                    // it must be below options.length.
                    int value = s.varbit != -1 ? varbitValues.getOrDefault(s.varbit, 0) : MenuProcessor.configs[s.configId];
                    if (value >= 0) {
                        widget2.text = s.options[value];
                    }

                    widget2.setWidth(s.control.width);
                    widget2.setHeight(20);
                    widget2.setY(separator.y + lineHeight / 2);
                    widget2.setX(parent.width - s.control.width - 5);
                    // Each argument array is a leading number followed by the options in order, so
                    // three options give length 4.
                    Object[] dArgs = new Object[1 + s.options.length];
                    dArgs[0] = 6969;
                    int loop = 1;
                    for (String option : s.options)
                        dArgs[loop++] = option;

                    widget2.dropdownArgs = dArgs;

                    Object[] dSelectArgs = new Object[1 + s.options.length];
                    dSelectArgs[0] = 6970;
                    int loop2 = 1;
                    for (String option : s.options) {
                        dSelectArgs[loop2++] = option;
                    }
                    widget2.dropdownSelectArgs = dSelectArgs;
                    copied.add(widget2);
                }

                // stretch the row background over the whole entry
                separator.setHeight(y - separator.y);
            }
        }

        // Trailing empty widget with widgets[0]'s size and position. Its child id is kept in
        // lastComponentId.
        Widget2 clickWidget = new Widget2();
        clickWidget.type = 0;
        clickWidget.uid = uid++;
        lastComponentId = ComponentID.TO_CHILD(clickWidget.uid);
        clickWidget.setWidth(widgets[0].originalWidth);
        clickWidget.setHeight(widgets[0].originalHeight);
        clickWidget.setX(widgets[0].x);
        clickWidget.setY(widgets[0].y);
        copied.add(clickWidget);

        // increase amt of widgets
        if (widgets.length < 29 + increase + 1) {
            // The table grows to 30 plus the estimate. Children 0 through 29 are kept, and the
            // built widgets fill the slots from 30 in creation order.
            Widget2[] newTable = new Widget2[29 + increase + 1];
            System.arraycopy(AbstractRenderer.tileSprites[605], 0, newTable, 0, 30);
            int changed = 0;
            for (int i = 30; i < newTable.length; i++) {
                newTable[i] = copied.get(changed++);
            }

            AbstractRenderer.tileSprites[605] = newTable;
        } else {
            // Otherwise the table is cut to 30 plus the built count, which drops children left
            // over from a larger tab.
            Widget2[] newTable = new Widget2[29 + copied.size() + 1];
            System.arraycopy(AbstractRenderer.tileSprites[605], 0, newTable, 0, 30);
            int changed = 0;
            for (int i = 30; i < widgets.length && changed < copied.size(); i++) {
                newTable[i] = copied.get(changed++);
            }
            AbstractRenderer.tileSprites[605] = newTable;
        }
        // The scroll height becomes the final y, so the container scrolls over every row; then the
        // interface is refreshed.
        Client.setScrollHeight(ComponentID.PACK(605, 29), y, true);
        Client.refreshWidget(605);

        // lastTab changes only after the new table is in place.
        lastTab = tab;
    }

    /**
     * One for the title row plus three per setting (background, title, description) plus the
     * control's extraRows. Two settings whose extraRows is 1 give 1 + 4 + 4 = 9.
     */
    private static int countRows(SettingsTab tab) {
        int total = 1;
        for (ConfigSetting s : ConfigSetting.values()) {
            if (s.tab == tab) {
                total += 3;
                total += s.control.extraRows;
            }
        }

        return total;
    }

    /**
     * id is a varbit id when varbit is true, otherwise a config index. The first matching setting
     * in enum order wins, and ids with no match are ignored.
     */
    public static void updateSetting(int id, int val, boolean varbit) {
        ConfigSetting setting = null;
        for (ConfigSetting s : ConfigSetting.values()) {
            if ((varbit && s.varbit == id) || (!varbit && s.configId == id)) {
                setting = s;
                break;
            }
        }
        if (setting == null)
            return;
        // Varbit values are cached before the tab check, so settings on hidden tabs still rebuild
        // with the right state. Config ids are read from MenuProcessor.configs, so they are not stored
        // here.
        if (varbit)
            varbitValues.put(id, val);
        // Runs before the tab and overlay checks, so client side effects happen whichever tab is
        // shown.
        applySetting(setting, val);

        // Widgets are updated only when the setting's tab is the last one built.
        if (setting.tab != lastTab)
            return;

        // Widgets are touched only while interface 605 is the overlay. Otherwise the next
        // rebuild picks up the value.
        if (WidgetNodeImpl.overlayWidgetId != 605) {
            return;
        }

        Widget2[] widgets = AbstractRenderer.tileSprites[605];
        if (widgets == null)
            return;

        if (setting.control == ControlType.CHECKBOX) {
            // The checkbox is taken to sit 3 children after setting.button, and a value label 1
            // after it. Only 1 counts as on, as in the rebuild.
            applyTransparency(widgets[setting.button + 3], setting, 4512 + (val == 1 ? 1 : 0));
        } else if(setting.control == ControlType.VALUE_INPUT) {
            setNumberText(widgets[setting.button+1], setting, val);
        }
    }

    /**
     * Sets the checkbox state value, except that VIRTUAL_LEVELS is held at 4512 while
     * virtualLevelsEnabled is true.
     */
    private static void applyTransparency(Widget2 w, ConfigSetting s, int transparency) {
        if (virtualLevelsEnabled && s == ConfigSetting.VIRTUAL_LEVELS) {
            w.transparency = 4512;
        } else {
            w.transparency = transparency;
        }
    }

    /**
     * Formats with the default locale's grouping, so 12345 shows as "12,345" in an English locale.
     */
    private static void setNumberText(Widget2 w, ConfigSetting s, int val) {
        w.text = NumberFormat.getInstance().format(val);
    }

    /**
     * Applies a setting's client side effect, then mirrors colour box values into the built list.
     */
    public static void applySetting(ConfigSetting setting, int val) {
        if (setting == ConfigSetting.STACK_BOTTOM_BAR) {
            if (!Client.USE_OSRS_GAMEFRAME) {
                boolean old = Client.stackBottomBar;
                Client.stackBottomBar = val == 1;
                // A layout pass is flagged only when the value really changed, the client is past
                // cycle 0, at least 1000 ms have passed and currentIndex is 548; otherwise only
                // the flag changes.
                if (old != Client.stackBottomBar && Client.gameCycle > 0 && Client.elapsedMillis >= 1000 && ClientState.currentIndex == 548) {
                    Client.layoutDirty = true;
                }
            }
        } else if (setting == ConfigSetting.HIDE_WIKI) {
            setInterfaceHidden(val == 1);
        } else if (setting == ConfigSetting.FOG_COLOR) {
            Client.setFogColor(val);
        }

        // The swatch is found by packed id 605 / button + 1, and a failed lookup is skipped.
        if (setting.control == ControlType.COLOR_BOX && setting.tab == lastTab) {
            // The colour swatch is the child one after setting.button. It mirrors the new colour
            // straight away while its tab is the last one built.
            Widget2 widget = Client.lookupWidget(ComponentID.PACK(605, setting.button+1));
            if (widget != null) {
                widget.textColor = val;
            }
        }

        if (setting.tab == SettingsTab.MOBILE) {
        }
    }

    /**
     * Shows or hides the two widgets looked up by packed id, skipping either one whose lookup
     * returns null.
     */
    public static void setInterfaceHidden(boolean hidden) {
        Widget chatbox = Client.lookupWidget(35914055);
        if (chatbox != null)
            chatbox.setHidden(hidden);

        Widget minimap = Client.lookupWidget(35914054);
        if (minimap != null)
            minimap.setHidden(hidden);
    }
}
