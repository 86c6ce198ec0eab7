/*
 * Defines a fixed table of client settings as enum constants, each carrying the tab it appears
 * under, its widget kind, a position, display text and a numeric storage key. A setting is stored
 * either through a varbit (with configId -1) or through a configId (with varbit -1), and
 * ITEM_OVERLAY_SETTINGS, a button, has neither. Two constructors fill the same final fields, and
 * only FPS_LIMIT uses the one that supplies an options array, so every other constant has options
 * null. values() returns the constants in declaration order, which is neither grouped strictly by
 * tab nor sorted by position.
 */
package com.solsalor.config;

public enum ConfigOption {
    /**
     * Checkbox settings stored in a varbit pass -1 as settingId; the last argument, version, is -1
     * here and on most constants, and a positive number only on a few later ones such as
     * LOOTING_BAG_ALL.
     */
    COMBAT_ACHIEVE_LOGS(31, 10021, -1, "Combat Achievement Tasks - Failure Notifications", "Notifies a player in the chatbox when they fail a combat achievement task.", SettingsTab.CHAT, OptionType.CHECKBOX, -1),
    COMBAT_ACHIEVE_REPEAT_FAIL(35, 10034, -1, "Combat Achievement Tasks - Repeat failure", "When enabled, you will be notified when you fail combat achievement tasks which you've already completed, where applicable.", SettingsTab.CHAT, OptionType.CHECKBOX, -1),
    COMBAT_ACHIEVE_REPEAT_COMP(39, 10035, -1, "Combat Achievement Tasks - Repeat completion", "When enabled, you will be notified when you re-complete combat achievement tasks which you've already completed (excludes killcount and speed tasks).", SettingsTab.CHAT, OptionType.CHECKBOX, -1),
    HIDE_DONATOR_ICONS(43, 10022, -1, "Hide Donator Icons", "Hides donator icons wherever they appear in the chatbox", SettingsTab.CHAT, OptionType.CHECKBOX, -1),
    ANTIFIRE_NOTIFS(47, 10023, -1, "Anti-fire Notifications","Chat messages will appear notifying when an anti-fire effect is about to expire.", SettingsTab.CHAT, OptionType.CHECKBOX, -1),
    /**
     * Positions restart for each tab: CLICK_OFF_INTERFACES and COMBAT_ACHIEVE_LOGS both use 31,
     * but one is in INTERFACES and the other in CHAT.
     */
    CLICK_OFF_INTERFACES(31, 10024, -1, "Click Outside Interfaces", "Allows players to interact with tiles/objects/npc's when they have an interface open.", SettingsTab.INTERFACES, OptionType.CHECKBOX, -1),
    ESC_CLOSES_INTERS(35, 10025, -1, "Escape Close Interfaces", "Allows players to use the Escape key to close any opened interfaces.", SettingsTab.INTERFACES, OptionType.CHECKBOX, -1),
    HIDE_BOND_ICON(39, 10026, -1, "Bond Icon", "When enabled, removes the bond icon under the minimap interface.", SettingsTab.INTERFACES, OptionType.CHECKBOX, -1),
    DAMAGE_OVERLAY(43, 10027, -1, "Damage Overlay", "Shows a damage overlay that appears when fighting bosses, displaying the exact damage done by all players who are currently fighting that boss.", SettingsTab.INTERFACES, OptionType.CHECKBOX, -1),
    BOSS_HP_BAR(47, 10028, -1, "Boss Hitpoints Overlay", "Shows a health bar overlay that appears when fighting some bosses, displaying the total hitpoints of the boss, as well as the remaining hitpoints.", SettingsTab.INTERFACES, OptionType.CHECKBOX, -1),
    HIDE_WIKI(51, 10049, -1, "Hide Wiki Banner", "When enabled, the wiki banner sprite underneath the minimap will be hidden..", SettingsTab.INTERFACES, OptionType.CHECKBOX, -1),
    STACK_BOTTOM_BAR(55, 10050, -1, "Always Stack Tabs", "When enabled, the option tabs in modern resizeable mode will always be stacked on top of each other, instead of only when the client is below certain dimensions.", SettingsTab.INTERFACES, OptionType.CHECKBOX, -1),
    PET_OPS(31, 10029, -1, "Pet Options", "Shows pet interaction options when left or right-clicking on them.", SettingsTab.GAMEPLAY, OptionType.CHECKBOX, -1),
    /**
     * RIGHT_CLICK is the only checkbox keyed by configId (170) with varbit -1, so code reading
     * checkbox state cannot assume varbit is set.
     */
    RIGHT_CLICK(35, -1, 170, "Force Right-click", "All left-clicks will be treated as right-clicks where possible.", SettingsTab.GAMEPLAY, OptionType.CHECKBOX, -1),
    DAMAGE_DROPS(39, 10067, -1, "Damage Drops", "Converts the experience drops from the XP tracker into damage for combat skills.", SettingsTab.GAMEPLAY, OptionType.CHECKBOX, -1),
    MUSIC(43, 10033, -1, "Default Music", "When enabled, the default music (Ground Scape) will play in areas where no music is available.", SettingsTab.GAMEPLAY, OptionType.CHECKBOX, -1),
    /**
     * Value inputs keep varbit -1 and use configId; the value inputs and the colour box take the
     * consecutive ids 2830 to 2836, starting with this one.
     */
    DROP_WARNING(50, -1, 2830, "Drop Warning", "Any items being dropped above the value will trigger a warning forcing the player to confirm they want to drop the item. This applies to the total value if the item is stackable. A value of 0 disables this feature.", SettingsTab.GAMEPLAY, OptionType.VALUE_INPUT, -1),

    GAME_TIMERS(31, 10036, -1, "Game Timers", "When enabled, the client will display timers for various things, such as vengeance cooldowns, freeze cooldowns, etc...", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    NEW_HP_BARS(35, 10037, -1, "New Hitpoint Bars", "Displays a newer version of the hitpoint bar above NPC's and player's while in combat.", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    CURSORS(39, 10038, -1, "New Mouse Cursors", "Displays cursor images when hovering over certain options.", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    CONTEXT_MENUS(43, 10039, -1, "New Context Menus", "Displays a newer version of the right-click context option menu.", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    HITPOINTS(47, 10040, -1, "10x Hitpoints", "Enables a newer damage formatting that multiplies hitmarker values by 10x.", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    TWEENING(51, 10041, -1, "Animation Smoothing", "Smooths out player, NPC, object, graphic, and projectile animations.", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    NEW_HITMARKERS(55, 10042, -1, "New Hitmarkers", "Displays newer looking hitmarkers while in combat.", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    BANK_VALUE(59, 10043, -1, "Bank Value Overlay", "Replaces the bank title with the current total value of the items in your currently selected bank tab.", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    VIRTUAL_LEVELS(63, 10044, -1, "Virtual Levels", "Visually increases your skill level past 99, all the way up to level 126.", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    CONDENSE_ITEMS(67, 10045, -1, "Condense Items", "Allows you to collapse similar items on the ground into one option while right-clicking an item pile.", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    FRIENDLY_NAMES(71, 10068, -1, "Show Friendly Names", "Displays the names of your friends/clanmates above their player's head.", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    SHOW_ITEM_AMTS(75, 10047, -1, "Show Item Quantities", "Displays the quantity of an item stack on the ground while hovering over it or right-clicking it.", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    GROUND_ITEMS(79, 14869, -1, "Ground Item Overlays", "Displays name and quantity overlays above items that are on the ground.", SettingsTab.VANILLA, OptionType.CHECKBOX, -1),
    /**
     * Both varbit and configId are -1 here, because the rectangle button has no stored value of
     * its own.
     */
    ITEM_OVERLAY_SETTINGS(83, -1, -1, "Item Overlay Settings", "Select this option to customize the settings of your ground item overlays.", SettingsTab.VANILLA, OptionType.ONLY_RECTANGLE_BUTTON, -1),
    ITEM_DRAG(89, -1, 2831, "Anti-Drag", "The time in milliseconds that you must hold the mouse down to trigger a drag on an item.", SettingsTab.VANILLA, OptionType.VALUE_INPUT, -1),
    /**
     * Declaration order does not follow tab grouping: this GAMEPLAY constant and COMPACT_BOSS_HP
     * (INTERFACES) sit after the VANILLA block, so one tab's settings must be found by filtering
     * on category.
     */
    SHOW_EXAMINE_PRICES(52, 10051, -1, "Examine Prices", "When enabled, this will show the high/low alch, and exchange prices of items, if applicable.", SettingsTab.GAMEPLAY, OptionType.CHECKBOX, -1),
    COMPACT_BOSS_HP(59, 10052, -1, "Compact Boss Health Overlay", "When enabled, the boss health overlay will be more compact.", SettingsTab.INTERFACES, OptionType.CHECKBOX, -1),

    /**
     * The only constant built with the options constructor, with options passed just before
     * version; its varbit 10053 backs a dropdown whose eight choices run from "60" down to
     * "Unlimited".
     */
    FPS_LIMIT(34, 10053, -1, "FPS limit", "Limits the client's framerate to reduce CPU usage.", SettingsTab.MOBILE, OptionType.DROPDOWN, new String[] { "60", "50", "40", "30", "25", "20", "15", "Unlimited" }, -1),
    LOW_DETAIL(35, 10054, -1, "Low Detail", "Turn off ground decorations and certain textures to reduce memory usage.", SettingsTab.MOBILE, OptionType.CHECKBOX, -1),
    OBJECT_ANIMATIONS(39, 10055, -1, "Disable Object Animations", "Disables object animations where possible to improve FPS.", SettingsTab.MOBILE, OptionType.CHECKBOX, -1),
    NPC_RENDER_DISTANCE(46, -1, 2832, "Npc Render Distance", "Sets the maximum distance in tiles that npc's will render.", SettingsTab.MOBILE, OptionType.VALUE_INPUT, -1),
    PLAYER_RENDER_DISTANCE(51, -1, 2833, "Player Render Distance", "Sets the maximum distance in tiles that players's will render.", SettingsTab.MOBILE, OptionType.VALUE_INPUT, -1),
    RENDER_DISTANCE(56, -1, 2834, "Scene Render Distance", "Sets the maximum distance in tiles that client will render.", SettingsTab.MOBILE, OptionType.VALUE_INPUT, -1),
    FOG_DEPTH(61, -1, 2835, "Fog Depth", "The distance from the scene edge the fog starts.", SettingsTab.MOBILE, OptionType.VALUE_INPUT, -1),
    /**
     * COLOR_BOX is used only here and, like the value inputs, is keyed by configId, taking 2836,
     * the last of the 2830 to 2836 range.
     */
    FOG_COLOR(66, -1, 2836, "Skybox Color", "The color of the skybox at the edge of the scene.", SettingsTab.MOBILE, OptionType.COLOR_BOX, -1),

    /**
     * Varbit 5711 here and GROUND_ITEMS's 14869 lie outside the 10021 to 10071 band used by the
     * other varbit-keyed settings.
     */
    PRAY_TOOLTIPS(63, 5711, -1, "Disable Prayer Tooltips", "When enabled, hovering over a prayer will not show the prayer's effect.", SettingsTab.INTERFACES, OptionType.CHECKBOX, -1),
    MUSIC_LOOPING(56, 10056, -1, "Music Looping", "When enabled, if there's no new music track to play when one ends, the currently playing one will restart.", SettingsTab.GAMEPLAY, OptionType.CHECKBOX, -1),
    MINIMAP_ZOOM(67, 10057, -1, "Disable Minimap Zoom", "Disables the ability to zoom in/out of the minimap.", SettingsTab.INTERFACES, OptionType.CHECKBOX, -1),
    /**
     * From here on several constants carry a version between 515 and 521 instead of -1, and some
     * share one: the looting-bag and skull-prevention settings all use 515.
     */
    LOOTING_BAG_ALL(60, 10058, -1, "Looting Bag - Store All", "When enabled, when using items on your looting bag, you will store as many of that item as possible in the bag.", SettingsTab.GAMEPLAY, OptionType.CHECKBOX, 515),
    LOOTING_BAG_IGNORE(64, 10059, -1, "Looting Bag - Ignore Supplies", "When enabled, food and potions will be prevented from being automatically put into your looting bag.", SettingsTab.GAMEPLAY, OptionType.CHECKBOX, 515),
    PK_SKULL_PREVENTION(68, 10060, -1, "PK Skull Prevention", "When enabled, this will prevent players from attacking players that would lead them to becoming skulled.", SettingsTab.GAMEPLAY, OptionType.CHECKBOX, 515),
    LVL_UP_INTER(71, 10065, -1, "Disable level-up Interface", "When enabled, the level-up chatbox interface will not be shown. A chatbox message will still appear.", SettingsTab.INTERFACES, OptionType.CHECKBOX, 516),
    SHAKE(72, 10066, -1, "Disable Shake", "When toggled, this will prevent players the player's screen from shaking during certain enemy attacks.", SettingsTab.GAMEPLAY, OptionType.CHECKBOX, 517),
    VIBRATE(68, 10069, -1, "Disable Haptics", "Removes vibration haptics when tapping npc's/objects/items.", SettingsTab.MOBILE, OptionType.CHECKBOX, -1),
    WORLD_MAP_HOTKEY(75, 10070, -1, "World Map Hotkey", "Allows the world map to be opened by pressing CTRL/CMD + M.", SettingsTab.INTERFACES, OptionType.CHECKBOX, 519),
    ATTACK_FRIENDLY_PLAYERS(76, 10071, -1, "Friendly Attack Options", "Allows left-click attacking on clan/team members when left-click attack priorities are enabled.", SettingsTab.GAMEPLAY, OptionType.CHECKBOX, 521);

    /**
     * These package-private fields are read within com.solsalor.config. Only varbit, configId and
     * options below are reachable from outside the package.
     */
    final String title;
    final String description;
    /**
     * Tab the option is listed under; widgetIndex values are only distinct within a single tab.
     */
    final SettingsTab category;
    /**
     * In the shown constants CHECKBOX and DROPDOWN pair with a varbit (RIGHT_CLICK excepted),
     * VALUE_INPUT and COLOR_BOX pair with a configId, and ONLY_RECTANGLE_BUTTON has neither.
     */
    final OptionType optionType;
    /**
     * Filled from the constructor's position argument; values repeat across tabs and are not
     * evenly spaced within one, e.g. GAMEPLAY goes 43, 50, 52, 56.
     */
    final int widgetIndex;
    /**
     * Last constructor argument; -1 on most constants, otherwise a value from 515 to 521.
     */
    final int version;

    /**
     * Varbit key for this setting, or -1 when the setting is held under configId instead or has no
     * stored value.
     */
    public final int varbit;
    /**
     * Set from the constructor's settingId; -1 unless the setting is stored outside a varbit, as
     * with RIGHT_CLICK (170) and the 2830 to 2836 range.
     */
    public final int configId;
    /**
     * Dropdown labels, non-null only for FPS_LIMIT; every other constant leaves it null, so
     * callers must null-check before indexing.
     */
    public final String[] options;

    /**
     * Eight-argument form used by every constant except FPS_LIMIT; it maps position to
     * widgetIndex, settingId to configId and widgetType to optionType, and sets options to null.
     */
    ConfigOption(int position, int varbit, int settingId, String title, String description, SettingsTab category, OptionType widgetType, int version) {
        this.widgetIndex = position;
        this.varbit = varbit;
        this.configId = settingId;
        this.title = title;
        this.description = description;
        this.category = category;
        this.optionType = widgetType;
        this.options = null;
        this.version = version;
    }

    /**
     * Nine-argument form used by FPS_LIMIT: same field mapping as the first constructor, but it
     * stores the given options array reference, with version still as the final argument.
     */
    ConfigOption(int position, int varbit, int settingId, String title, String description, SettingsTab category, OptionType widgetType, String[] options, int version) {
        this.widgetIndex = position;
        this.varbit = varbit;
        this.configId = settingId;
        this.title = title;
        this.description = description;
        this.category = category;
        this.optionType = widgetType;
        this.options = options;
        this.version = version;
    }
}
