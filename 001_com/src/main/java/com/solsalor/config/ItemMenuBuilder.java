/*
 * Builds the settings list inside interface 605 from the ConfigOption constants of one
 * SettingsTab, and keeps it in step with config and varbit changes. build clones template children
 * of that interface into a header and, for each compatible option, a row background, title,
 * description and a control chosen by option type, stacked vertically and placed after the
 * interface's first 30 children. updateConfig records varbit values, runs applySetting for client
 * side effects, and patches the built widgets in place when the option's tab is activeInterface.
 * That in-place patching only hits the right widgets after build has run for that tab.
 */
package com.solsalor.config;

import com.solsalor.AbstractRenderer;
import com.solsalor.Client;
import com.solsalor.ConfigStore;
import com.solsalor.FilterPanel;
import com.solsalor.FontCache;
import com.solsalor.MenuProcessor;
import com.solsalor.MinimapOverlay;
import com.solsalor.NpcDefinition;
import com.solsalor.PixelSprite;
import com.solsalor.GlSprite;
import com.solsalor.Widget2;
import com.solsalor.WidgetNodeImpl;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.widgets.ComponentID;
import net.runelite.api.widgets.Widget;

public class ItemMenuBuilder {
   /**
    * Tab that build last rendered. updateConfig compares against it before touching any widget.
    */
   public static SettingsTab activeInterface = SettingsTab.INTERFACES;
   /**
    * Set by build from the uid of the last generated widget, so it changes every time a tab is
    * rebuilt.
    */
   public static int closeButtonId = 0;
   /**
    * When true, applyFlag forces the VIRTUAL_LEVELS checkbox to the unchecked flag value, whatever
    * the stored value is.
    */
   public static boolean virtualLevelsEnabled = false;
   /** The values of the world map hotkey and attack-friendly-players settings, as applySetting last set them. */
   public static boolean worldMapHotkeyEnabled = false;
   public static boolean attackFriendlyPlayers = false;
   /**
    * Varbit id to last value received through updateConfig. Unseen varbits read as 0 wherever
    * getOrDefault is used.
    */
   public static HashMap<Integer, Integer> varbitValues = new HashMap<>();

   /**
    * Passing null rebuilds whichever tab varbit 10020 currently selects. The method returns
    * silently if interface 605 or either template child is not loaded.
    */
   public static void build(SettingsTab menu) {
      if (menu == null) {
         int page = NpcDefinition.getVarbit(10020);
         // The varbit value is used as an ordinal and must be below the number of SettingsTab
         // constants.
         menu = SettingsTab.values()[page];
      }

      // Child 29 is the container every generated widget is parented to, and child 19 is the text
      // template. Child 0 is cloned for rectangles and child 12 for checkboxes.
      Widget2[] widgets = AbstractRenderer.tileSprites[605];
      if (widgets == null) {
         return;
      }
      Widget2 entryTemplate = widgets[29];
      Widget2 labelTemplate = widgets[19];
      if (entryTemplate == null || labelTemplate == null) {
         return;
      }

      byte dynamicStartIndex = 30;
      int widgetCount = widgets.length;
      // Generated uids run upward from the container's uid, so each build reuses the same uid
      // range.
      int nextUid = entryTemplate.uid + 1;
      int childIndex = 0;

      // The extra 1 is for the closing backgroundFill widget. When each option's extraWidgets
      // matches the controls added below, totalRows equals widgetList.size(); for example, one
      // checkbox option with extraWidgets 1 gives 1 + 4 + 1 = 6.
      int totalRows = countRows(menu) + 1;
      List<Widget2> widgetList = new ArrayList<>();

      Widget2 headerWidget = labelTemplate.copy();
      headerWidget.childIndex = childIndex++;
      headerWidget.parentId = entryTemplate.uid;
      headerWidget.text = menu.title;
      headerWidget.uid = nextUid++;
      headerWidget.textColor = 16777215;
      headerWidget.fontId = 496;
      headerWidget.setWidth(entryTemplate.width);
      headerWidget.setHeight(20);
      widgetList.add(headerWidget);

      // Rows start below the 20-high header, leaving a 5-pixel gap.
      int currentY = 25;

      for (ConfigOption setting : ConfigOption.values()) {
         if (isCompatible(setting) && setting.category == menu) {
            Widget2 rowBackground = widgets[0].copy();
            rowBackground.childIndex = childIndex++;
            rowBackground.parentId = entryTemplate.uid;
            rowBackground.uid = nextUid++;
            rowBackground.opacity = 200;
            rowBackground.textColor = 0;
            rowBackground.filled = false;
            rowBackground.setWidth(entryTemplate.width);
            rowBackground.setHeight(20);
            rowBackground.setY(currentY);
            rowBackground.setX(0);

            // Only option types flagged hasAction make the whole row clickable with their menu
            // option.
            if (setting.optionType.hasAction) {
               rowBackground.hoverColor = 11119017;
               rowBackground.setAction(0, setting.optionType.option);
               rowBackground.setClickMask(4194304);
            }

            widgetList.add(rowBackground);

            Widget2 titleWidget = labelTemplate.copy();
            titleWidget.childIndex = childIndex++;
            titleWidget.parentId = entryTemplate.uid;
            titleWidget.text = setting.title;
            titleWidget.uid = nextUid++;
            titleWidget.textColor = 16750623;
            titleWidget.fontId = 496;
            // Title and description are narrowed by reservedWidth so their text does not run under
            // the control on the right.
            titleWidget.setWidth(entryTemplate.width - setting.optionType.reservedWidth);
            titleWidget.setHeight(20);
            titleWidget.setY(currentY);
            titleWidget.setX(0);
            titleWidget.textAlignX = 0;

            // The description sits 18 below the title, inside the same row.
            currentY += 18;
            widgetList.add(titleWidget);

            Widget2 descriptionWidget = labelTemplate.copy();
            descriptionWidget.childIndex = childIndex++;
            descriptionWidget.parentId = entryTemplate.uid;
            descriptionWidget.text = setting.description;
            descriptionWidget.uid = nextUid++;
            descriptionWidget.textColor = 11119017;
            descriptionWidget.fontId = 494;
            descriptionWidget.setWidth(entryTemplate.width - setting.optionType.reservedWidth);
            descriptionWidget.setHeight(20);
            descriptionWidget.setY(currentY);
            descriptionWidget.textAlignX = 0;
            descriptionWidget.borderType = 0;
            descriptionWidget.setX(0);
            widgetList.add(descriptionWidget);

            // The wrapped line count times 13, with a floor of 15. One line gives 15 and three
            // lines give 39. The row height and the vertical centring of the control both come
            // from this value.
            int heightOffset = Math.max(15, FontCache.get(descriptionWidget.fontId)
                    .wrap(descriptionWidget.text, descriptionWidget.width) * 13);

            if (setting.optionType == OptionType.CHECKBOX) {
               Widget2 checkboxWidget = widgets[12].copy();
               checkboxWidget.childIndex = childIndex++;
               checkboxWidget.parentId = entryTemplate.uid;
               checkboxWidget.text = setting.description;
               checkboxWidget.uid = nextUid++;
               checkboxWidget.filled = true;
               checkboxWidget.setWidth(setting.optionType.controlWidth);
               checkboxWidget.setHeight(setting.optionType.controlWidth);
               // Controls are placed half the description height below the row top, and
               // right-aligned 5 pixels from the container edge.
               checkboxWidget.setY(rowBackground.y + heightOffset / 2);
               checkboxWidget.setX(entryTemplate.width - setting.optionType.controlWidth - 5);
               int varbitValue = 0;
               // A varbit value of exactly 1 checks the box. Any other varbit value falls through
               // to configs[configId], so an option with both ids can still be checked by its
               // config.
               if (setting.varbit != -1 && varbitValues.getOrDefault(setting.varbit, 0) == 1) {
                  varbitValue = 1;
               } else {
                  varbitValue = setting.configId != -1 && MenuProcessor.configs[setting.configId] == 1 ? 1 : 0;
               }

               // The checked state is the low bit added to the base flag value. updateConfig
               // rebuilds the same value when patching.
               int flags = 4512 + varbitValue;
               applyFlag(checkboxWidget, setting, flags);
               widgetList.add(checkboxWidget);
            } else if (setting.optionType == OptionType.VALUE_INPUT || setting.optionType == OptionType.COLOR_BOX) {
               Widget2 backgroundWidget = widgets[0].copy();
               backgroundWidget.childIndex = childIndex++;
               backgroundWidget.parentId = entryTemplate.uid;
               backgroundWidget.uid = nextUid++;
               backgroundWidget.opacity = 0;
               backgroundWidget.textColor = 4210754;
               backgroundWidget.filled = false;
               backgroundWidget.setWidth(setting.optionType.controlWidth);
               backgroundWidget.setHeight(20);
               backgroundWidget.setY(rowBackground.y + heightOffset / 2);
               backgroundWidget.setX(entryTemplate.width - setting.optionType.controlWidth - 5);

               if (setting.optionType == OptionType.VALUE_INPUT) {
                  backgroundWidget.hoverColor = 5197906;
               }

               backgroundWidget.setAction(0, setting.optionType.option);
               backgroundWidget.setClickMask(4194304);
               widgetList.add(backgroundWidget);

               if (setting.optionType == OptionType.VALUE_INPUT) {
                  Widget2 valueWidget = labelTemplate.copy();
                  valueWidget.childIndex = childIndex++;
                  valueWidget.parentId = entryTemplate.uid;
                  // A varbit-backed option reads varbitValues, and otherwise configs[configId].
                  // The latter needs configId to be a valid index, since there is no -1 guard
                  // here.
                  setNumberText(valueWidget, setting, setting.varbit != -1 ? varbitValues.getOrDefault(setting.varbit, 0) : MenuProcessor.configs[setting.configId]);
                  valueWidget.uid = nextUid++;
                  valueWidget.textColor = 16750623;
                  valueWidget.fontId = 494;
                  valueWidget.setWidth(setting.optionType.controlWidth);
                  valueWidget.setHeight(20);
                  valueWidget.setY(rowBackground.y + heightOffset / 2);
                  valueWidget.setX(entryTemplate.width - setting.optionType.controlWidth - 5);
                  valueWidget.textAlignX = 1;
                  valueWidget.borderType = 1;
                  widgetList.add(valueWidget);
               } else {
                  Widget2 colorWidget = widgets[0].copy();
                  colorWidget.childIndex = childIndex++;
                  colorWidget.parentId = entryTemplate.uid;
                  colorWidget.uid = nextUid++;
                  colorWidget.opacity = 0;
                  // The colour swatch shows the config value itself as its colour. applySetting
                  // updates it later through Client.lookupWidget.
                  colorWidget.textColor = MenuProcessor.configs[setting.configId];
                  colorWidget.filled = false;
                  colorWidget.setWidth(setting.optionType.controlWidth);
                  colorWidget.setHeight(20);
                  colorWidget.setY(rowBackground.y + heightOffset / 2);
                  colorWidget.setX(entryTemplate.width - setting.optionType.controlWidth - 5);
                  widgetList.add(colorWidget);
               }
            } else if (setting.optionType == OptionType.DROPDOWN) {
               // Unlike the other controls this one is a fresh Widget2 rather than a template
               // copy, with a listener flag set.
               Widget2 dropdownWidget = new Widget2();
               dropdownWidget.childIndex = childIndex++;
               dropdownWidget.parentId = entryTemplate.uid;
               dropdownWidget.uid = nextUid++;
               dropdownWidget.filled = true;
               dropdownWidget.originalWidth = setting.optionType.controlWidth;
               dropdownWidget.originalHeight = 20;
               dropdownWidget.hasListener = true;
               int varbitValue = 0;
               if (setting.varbit != -1) {
                  varbitValue = varbitValues.getOrDefault(setting.varbit, 0);
               } else {
                  varbitValue = MenuProcessor.configs[setting.configId];
               }

               // The stored value is used as an index into options. It must be below
               // options.length, and negative values leave the text unset.
               if (varbitValue >= 0) {
                  dropdownWidget.text = setting.options[varbitValue];
               }

               dropdownWidget.setWidth(setting.optionType.controlWidth);
               dropdownWidget.setHeight(20);
               dropdownWidget.setY(rowBackground.y + heightOffset / 2);
               dropdownWidget.setX(entryTemplate.width - setting.optionType.controlWidth - 5);

               // Both parameter arrays hold a leading integer followed by every option string in
               // order. They differ only in that first entry.
               Object[] dropdownItems = new Object[1 + setting.options.length];
               dropdownItems[0] = 6969;
               int itemIndex = 1;
               for (String item : setting.options) {
                  dropdownItems[itemIndex++] = item;
               }
               dropdownWidget.itemParams = dropdownItems;

               Object[] dropdownItems2 = new Object[1 + setting.options.length];
               dropdownItems2[0] = 6970;
               itemIndex = 1;
               for (String item : setting.options) {
                  dropdownItems2[itemIndex++] = item;
               }
               dropdownWidget.itemParams2 = dropdownItems2;

               widgetList.add(dropdownWidget);
            }

            // currentY now points below the description. The row background is stretched back to
            // cover title, description and control; for example, a row starting at 25 with a
            // one-line description ends at 25 + 18 + 15 = 58, giving height 33.
            currentY += heightOffset;
            rowBackground.setHeight(currentY - rowBackground.y);
         }
      }

      // A plain type-0 widget covering child 0's original bounds is always the last generated
      // child.
      Widget2 backgroundFill = new Widget2();
      backgroundFill.type = 0;
      backgroundFill.uid = nextUid++;
      closeButtonId = ComponentID.TO_CHILD(backgroundFill.uid);
      backgroundFill.setWidth(widgets[0].originalWidth);
      backgroundFill.setHeight(widgets[0].originalHeight);
      backgroundFill.setX(widgets[0].x);
      backgroundFill.setY(widgets[0].y);
      widgetList.add(backgroundFill);

      // Keep the first 30 static children of interface 605 and append the generated ones
      if (widgets.length < 29 + totalRows + 1) {
         Widget2[] newWidgets = new Widget2[29 + totalRows + 1];
         System.arraycopy(AbstractRenderer.tileSprites[605], 0, newWidgets, 0, dynamicStartIndex);
         int itemIndex = 0;
         for (int i = dynamicStartIndex; i < newWidgets.length; i++) {
            newWidgets[i] = widgetList.get(itemIndex++);
         }
         AbstractRenderer.tileSprites[605] = newWidgets;
      } else {
         // When the current array is already large enough, it is rebuilt at 30 + widgetList.size()
         // slots. The copy loop stops at the old array's length or the end of the list, whichever
         // comes first.
         Widget2[] newWidgets = new Widget2[29 + widgetList.size() + 1];
         System.arraycopy(AbstractRenderer.tileSprites[605], 0, newWidgets, 0, dynamicStartIndex);
         int itemIndex = dynamicStartIndex;
         for (int i = 0; itemIndex < widgets.length && i < widgetList.size(); i++, itemIndex++) {
            newWidgets[itemIndex] = widgetList.get(i);
         }
         AbstractRenderer.tileSprites[605] = newWidgets;
      }

      // The container's scroll height becomes the final currentY, so the scrollable area ends just
      // below the last row.
      Client.setScrollHeight(ComponentID.PACK(605, 29), currentY, true);
      Client.refreshWidget(605);
      activeInterface = menu;
   }

   /**
    * Starts at 1 for the header and adds three text or background widgets plus the type's
    * extraWidgets for each compatible option in the tab.
    */
   private static int countRows(SettingsTab menu) {
      int count = 1;
      for (ConfigOption setting : ConfigOption.values()) {
         if (isCompatible(setting) && setting.category == menu) {
            count += 3 + setting.optionType.extraWidgets;
         }
      }
      return count;
   }

   private static boolean isCompatible(ConfigOption setting) {
      // A version of -1 means every build. Otherwise the option shows only when its version is at
      // most the running build.
      return setting.version == -1 || !(setting.version > Client.getBuild());
   }

   /**
    * The id is matched against varbit or configId depending on isVarbit. Only the first matching
    * option is used, and unmatched ids are ignored without storing the value.
    */
   public static void updateConfig(int varbitId, int value, boolean isVarbit) {
      ConfigOption config = null;
      for (ConfigOption setting : ConfigOption.values()) {
         if ((isVarbit && setting.varbit == varbitId) || (!isVarbit && setting.configId == varbitId)) {
            config = setting;
            break;
         }
      }
      if (config == null) return;
      if (isVarbit) {
         // The varbit value is stored before the compatibility check, so a later build still sees
         // it even if the option is hidden now.
         varbitValues.put(varbitId, value);
      }
      if (!isCompatible(config)) return;
      applySetting(config, value);
      // Widgets are only patched when the option's tab is the one last built and interface 605
      // passes isOverlayId. Otherwise the next build picks up the new value.
      if (config.category != activeInterface) return;
      if (!WidgetNodeImpl.isOverlayId(605)) return;
      Widget2[] widgets = AbstractRenderer.tileSprites[605];
      if (widgets == null) return;
      if (config.optionType == OptionType.CHECKBOX) {
         // Offsets from widgetIndex address the checkbox (+3) or the number label (+1) within the
         // generated layout. Only these two control types are patched here.
         applyFlag(widgets[config.widgetIndex + 3], config, 4512 + (value == 1 ? 1 : 0));
      } else if (config.optionType == OptionType.VALUE_INPUT) {
         setNumberText(widgets[config.widgetIndex + 1], config, value);
      }
   }

   private static void applyFlag(Widget2 widget, ConfigOption setting, int flags) {
      if (virtualLevelsEnabled && setting == ConfigOption.VIRTUAL_LEVELS) {
         widget.flags = 4512;
      } else {
         widget.flags = flags;
      }
   }

   /**
    * The number is formatted with the default locale's grouping, so 12345 shows as 12,345 in an
    * English locale.
    */
   private static void setNumberText(Widget2 widget, ConfigOption setting, int value) {
      widget.text = NumberFormat.getInstance().format(value);
   }

   /**
    * Each listed option has one side effect keyed on its identity. Afterwards any COLOR_BOX option
    * also recolours its widget if Client.lookupWidget finds it.
    */
   public static void applySetting(ConfigOption setting, int value) {
      if (setting == ConfigOption.STACK_BOTTOM_BAR) {
         // The stack-bottom-bar value is ignored entirely when the OSRS gameframe is in use.
         if (!Client.USE_OSRS_GAMEFRAME) {
            boolean wasOpen = Client.stackBottomBarOpen;
            Client.stackBottomBarOpen = value == 1;
            // A relayout is flagged only when the value actually changes, in resizable mode with a
            // canvas at least 1000 wide and the root interface 548.
            if (wasOpen != Client.stackBottomBarOpen && Client.resizableMode > 0 && Client.canvasWidth >= 1000 && Client.rootInterface == 548) {
               Client.relayoutPending = true;
            }
         }
      } else if (setting == ConfigOption.HIDE_WIKI) {
         toggleWidgets(value == 1);
      } else if (setting == ConfigOption.FOG_COLOR) {
         Client.setFogColor(value);
      } else if (setting == ConfigOption.MINIMAP_ZOOM) {
         // A value of 0 turns the minimap on. The zoom is then reset to 4.0 and the overlay sprite
         // is recreated from a fresh copy of the minimap sprite, wrapped in a GlSprite when
         // minimap zoom is enabled.
         FilterPanel.minimapEnabled = value == 0;
         FilterPanel.setMinimapZoom(4.0);
         if (Client.minimapZoomEnabled) {
            PixelSprite copied = FilterPanel.minimapWidget.copy();
            MinimapOverlay.sprite = new GlSprite(copied);
         } else {
            MinimapOverlay.sprite = FilterPanel.minimapWidget.copy();
         }
      } else if (setting == ConfigOption.WORLD_MAP_HOTKEY) {
         worldMapHotkeyEnabled = value == 1;
      } else if (setting == ConfigOption.ATTACK_FRIENDLY_PLAYERS) {
         attackFriendlyPlayers = value == 1;
      }

      if (setting.optionType == OptionType.COLOR_BOX) {
         Widget2 colorBox = Client.lookupWidget(0x25d0000 | setting.widgetIndex + 1);
         if (colorBox != null) {
            colorBox.textColor = value;
         }
      }

      if (setting.category == SettingsTab.MOBILE) {
      }
   }

   /**
    * Each of the two wiki widgets is shown or hidden only if Client.lookupWidget returns it; a
    * missing one is skipped.
    */
   public static void toggleWidgets(boolean hidden) {
      Widget firstWikiWidget = Client.lookupWidget(35914055);
      if (firstWikiWidget != null) {
         firstWikiWidget.setHidden(hidden);
      }
      Widget secondWikiWidget = Client.lookupWidget(35914054);
      if (secondWikiWidget != null) {
         secondWikiWidget.setHidden(hidden);
      }
   }
}
