/*
 * Defines the fixed set of relics, each carrying description lines, a name, a sprite id and two
 * varp ids, all set when the enum class initializes. A description is either an array of literal
 * lines or a single entry produced by TextUtils.wrapText during that initialization. Once the
 * constants exist, a static read-only list in declaration order and its size are cached and served
 * through static getters. getDisplayName returns the name unchanged, except for four relics whose
 * display text is hard-coded with a <br> between the words.
 */
package com.solsalor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Declaration order matters: it sets each constant's ordinal and its position in getValues(), so
 * inserting or moving a constant shifts both. Each constant passes its arguments in constructor
 * order: description lines, name, sprite id, then the id stored in varpId, then the id stored in
 * secondaryVarpId.
 */
public enum Relic {
    /**
     * Both varp arguments are -1 here, as they are for UNUSED. These are the only two constants
     * without positive varp ids, so any reader of varpId or secondaryVarpId sees -1 for them.
     */
    ABYSSAL_ACCUMULATOR(
        new String[]{

            "Players save 85% of their ammunition and runes."
        },
        "Abyssal Accumulator",
        1500, -1, -1
    ),
    /**
     * Tracing the argument order: spriteId becomes 7003, varpId 6976 and secondaryVarpId 6949. The
     * description array holds one element, the result of TextUtils.wrapText over the joined text
     * with 50 and "-" as its other arguments. That call runs while the enum class initializes, so
     * an exception thrown there would stop Relic from loading.
     */
    TRICKSTER(
            new String[]{
                    TextUtils.wrapText(
                    "-Players given Sage's greaves, which grant 2/3rds of the player's Agility level as experience whilst running, every 10 ticks. " +
                    "-Pickpocketed loot is doubled and converted to bank notes. " +
                    "-Players can burn multiple logs per action (up to nine), " +
                    "providing there is space to do so.", 50, "-")
            },
            "Trickster",
            7003, 6976, 6949
    ),
    /**
     * Same layout as TRICKSTER written on fewer lines: one wrapped description, then sprite 7002,
     * varp 6975 and secondary varp 6948.
     */
    PRODUCTION_PRODIGY(
            new String[]{TextUtils.wrapText(
            "-Crafting, Smithing, Herblore, Fletching, and Cooking are boosted by +12. " +
            "-All inventory items are processed at once when doing a wide variety of skilling activities. " +
            "-There is a 25% chance that players will make an extra product, which will be sent to the bank if there is space.", 50, "-")}, "Production Prodigy", 7002, 6975, 6948),
    /**
     * Its name string equals HARDCORE_HARVESTER's, so neither the name field nor getDisplayName
     * can tell the two apart; compare the constants themselves. Its first three literal elements
     * repeat HARDCORE_HARVESTER's three, and a fourth is added.
     */
    UNUSED(
            new String[]{

                    "Players will receive triple the usual amount of resources from Mining, Fishing, Woodcutting, harvesting herbs, " +
                    "and farming contracts. These additional resources do not grant bonus XP.",
                    "Players will receive triple the usual amount of Molch pearls from Aerial Fishing.",
                    "Farming ticks will occur every minute instead of every five minutes.",
                    "-Additional resources grant experience."
            },
            "Hardcore Harvester",
            1503, -1, -1
    ),
    /**
     * getDisplayName replaces this name with "Banker's<br>Note", so the shown text gains both a
     * line break and an apostrophe that the name field lacks.
     */
    BANKERS_NOTE(
            new String[]{

                    TextUtils.wrapText(
                    "-Players are given a banker's note which allows players to use note-able items on" +
                            " it to turn them into banknotes or unnote them. Items must be used on the banker's note. -The \"Activate\" option allows players to note and un-note items in one action with a quantity of the player's choosing. " +
                            "An item must first be used on the banker's note in order for this to work.", 50, "-")
            },
            "Bankers Note",
            7014, 6987, 6960
    ),
    /**
     * Description lines are plain literals with no TextUtils.wrapText call; each array element is
     * kept exactly as written.
     */
    HARDCORE_HARVESTER(
            new String[]{

                    "Players will receive triple the usual amount of resources from Mining, Fishing, Woodcutting, harvesting herbs, " +
                    "and farming contracts. These additional resources do not grant bonus XP.",
                    "Players will receive triple the usual amount of Molch pearls from Aerial Fishing.",
                    "Farming ticks will occur every minute instead of every five minutes."
            },
            "Hardcore Harvester",
            1558, 1557, 1527
    ),
    /**
     * A single literal element joined from three fragments at compile time; no wrapping call is
     * made.
     */
    EYE_OF_THE_ARTISAN(
            new String[]{"Players receive double the usual amount of experience in Smithing, Cooking, Firemaking, Herblore," +" Fletching, Crafting and Construction." + " This stacks with any existing experience multipliers."},
            "Eye of the Artisan",
            1564, 1563, 1533
    ),
    GIFT_OF_THE_GATHERER(
            new String[]{"Players receive double the usual amount of experience in Mining, Fishing, Woodcutting, Hunter, Thieving, Farming and Runecraft."
                    + " This stacks with any existing experience multipliers."},
            "Gift of the Gatherer",
            1566, 1565, 1535
    ),
    /**
     * Two literal elements, the first itself joined from two fragments; only the second starts
     * with "-".
     */
    WAY_OF_THE_WARRIOR(
            new String[]{
                    "Players receive double the usual amount of experience in Attack, Strength, Defence, Hitpoints, Magic, Ranged and Prayer."
                            + " This stacks with any existing experience multipliers.",
                    "-Prayer will drain at 2/3 the normal rate."
            },
            "Way of the Warrior",
            1568, 1567, 1537
    ),
    /**
     * The wrapped text marks each effect with a leading "-", the same string passed as wrapText's
     * third argument.
     */
    BRAWLERS_RESOLVE(
            new String[]{

                TextUtils.wrapText(
                    "-Melee weapons with an attack speed above 4" +
                            " (2.4 seconds) will have it halved rounded down."
                            + " -Melee weapons with an attack speed below 3 (1.8 seconds) will have it halved, rounded up." +
                    " -The player's melee accuracy, as well as melee, ranged, and magic defence, are increased by 50%. " +
                    "-Successful hits have a 10% chance to deal double damage. " +
                    "-Players will save 90% of the charges they use on applicable melee weapons.", 50, "-")
            },
            "Brawler's Resolve",
            7007, 6980, 6953
    ),
    /**
     * ARCHERS_EMBRACE through CLUE_COMPASS all wrap with 50; each call builds only its own
     * constant's element.
     */
    ARCHERS_EMBRACE(
            new String[]{

                TextUtils.wrapText(
                    "-Ranged weapons with an attack speed above 4" +
                            " (2.4 seconds) will have it halved, rounded down."
                            + " -Ranged weapons with an attack speed below 3 (1.8 seconds) will have it halved, rounded up." + 
                    " -The player's ranged accuracy is doubled. " +
                    "-Players will save 90% of the ammunition they use on ranged weapons. " +
                    "-Enchanted bolts have a doubled chance to activate.", 50, "-")
            },
            "Archer's Embrace",
            7008, 6981, 6954
    ),
    /**
     * Sprite 7009, varp 6982 and secondary varp 6955, placed by the constructor the same way as
     * for TRICKSTER.
     */
    SUPERIOR_SORCERER(
            new String[]{

                   TextUtils.wrapText(
                    "-Magic weapons have an attack speed of 2" +
                            " (1.2 seconds)."
                            + " -The player's magic accuracy and damage are increased by 175% and 20% respectively." + 
                    " -Players will save 90% of the runes they use when casting spells, including charges from powered staves. " +
                    "-Players will be given a rune pouch/Arcane grimoire.", 50, "-")
            },
            "Superior Sorcerer",
            7009, 6982, 6955
    ),
    /**
     * The wrapped text is one argument built from several literal fragments, joined at compile
     * time before wrapText runs.
     */
    FARMERS_FORTUNE(
            new String[]{

                TextUtils.wrapText(
                    "-Players will have a 20% chance to save the " +
                            "seed or sapling that was planted."
                            + " -Farming patches will grow instantly." + 
                    " -Players will harvest farming patches x25 faster, giving triple" +
                    " the usual yield and turning them into bank notes.", 50, "-")
            },
            "Farmer's Fortune",
            7015, 6988, 6961
    ),
    /**
     * Sprite 7010 follows SUPERIOR_SORCERER's 7009 even though FARMERS_FORTUNE (7015) is declared
     * between them, so ids are not in declaration order.
     */
    TREASURE_SEEKER(
            new String[]{

                TextUtils.wrapText(
                    "-Clue scrolls have a 1/15 chance of dropping from NPCs/implings. " +
                            "-The rate of obtaining clue vessels are increased by 10x."
                            + " -Clue scrolls have the lowest possible amount of steps and " +
                            "max amount of reward rolls." + 
                    " -Chance to receive another reward casket of the same tier when opening a casket, with a chance for bonus casket to be upgraded to a tier higher.", 50, "-")
            },
            "Treasure Seeker",
            7010, 6983, 6956
    ),
    /**
     * Its ids sit beside HARDCORE_HARVESTER's (1558, 1557, 1527): sprite 1560, varp 1559,
     * secondary varp 1529.
     */
    ARCANE_SELECTION(
            new String[] {

                TextUtils.wrapText(

                    "-All supply crates from the Wintertodt, as well as resources " +
                            "gathered from Mining, Fishing, Woodcutting, Farming and the blast mine are automatically sent to the bank." + 
                    " -Players can now choose which farming contract and slayer assignment they would like." +
                            " -Unlock all slayer perks/unlocks for free.", 50, "-")
            },
            "Arcane Selection",
            1560, 1559, 1529
    ),
    BERSERKER(
            new String[]{

                TextUtils.wrapText(
                    "-Damage dealt is increased by 0.4% for each hitpoint missing." +
                            " -The player is guaranteed to hit their max hit on an NPC with full health.", 50, "-")
            },
            "Berserker",
            7017, 6990, 6963
    ),
    /**
     * BERSERKER's sprite 7017 comes before this 7016, so neither an ordinal nor a list index can
     * be worked out from an id.
     */
    WEAPON_SPECIALIST(
            new String[]{

                TextUtils.wrapText(
                    "-All attacks have 20% increased accuracy and 20% increased damage."+
                            " -The player's special attack energy regenerates at a rate of 30% every 30 seconds instead of 10%." +
                    " -Special attacks that cost 25% or more energy will cost 20% instead."+
                            " -Special attacks always result in a successful hit against NPCs, and the minimum damage dealt is " +
                            "increased from 0 to 20% of the player's max hit.", 50, "-")
            },
            "Weapon Specialist",
            7016, 6989, 6962
    ),
    /**
     * One of four relics with a hard-coded two-line display name in getDisplayName; changing the
     * name here does not change that text.
     */
    SOUL_STEALER(
            new String[]{

                TextUtils.wrapText(
                    "-The player's minimum hit is increased by 10%. " +
                            "For example, a damage roll of 0-50 would be increased to 5-50."+
                            " -Upon a successful hit, there is a 50% chance that " +
                            "the player's Hitpoints and prayer points are restored by 10% of the damage dealt, rounded up." +
                    " -The restoration effect excludes multi-target attacks and special attacks.", 50, "-")
            },
            "Soul Stealer",
            7018, 6991, 6964
    ),
    EXECUTIONER(
            new String[]{

                TextUtils.wrapText(
                    "-Players are given the Sage's axe, which allows players to instantly kill targets " +
                            "who have less than 20% of their health remaining. -The axe's attack range is 5 tiles (7 tiles on longrange). -NPCs with ranged damage reduction are still applied when using the Sage's axe.", 50, "-")
            },
            "Executioner",
            7020, 6993, 6966
    ),
    /**
     * Sprite 7019 falls between EXECUTIONER's 7020 and SOUL_STEALER's 7018 but is declared after
     * both; every id is stored as given, not computed from position.
     */
    UNDYING_RETRIBUTION(
            new String[]{

                TextUtils.wrapText(
                    "-Upon death, the player's hp and prayer are fully restored, damaging all enemies " +
                            "in a 7x7 area around the player, dealing 200% of the player's Prayer level."+
                            " -There is a three-minute cooldown between uses, or when the player actually dies. -Dying " +
                            "with the effect active will not count towards death penalties in raids. -Poison, poison immunity," +
                            " and disease are cleansed when resurging from death.", 50, "-")
            },
            "Undying Retribution",
            7019, 6992, 6965
    ),
    /**
     * The longest wrapped entry still passes 50; only TOTAL_RECALL and GUARDIAN pass 60.
     */
    EQUILIBRIUM(
            new String[]{

                TextUtils.wrapText(
                    "-Each time the player gains experience, " +
                            "they will gain additional experience equal to 10% of the player's total level " +
                            "across all skills, in the skill trained (increased to 20% when training " +
                            "the skill the player has the least experience in). -Additional experience given" +
                            " by this relic is not multiplied by the Leagues XP multiplier. -If chosen " +
                            "with Production Prodigy, each item processed will trigger this effect.", 50, "-")
            },
            "Equilibrium",
            7013, 6986, 6959
    ),
    /**
     * Its display name is hard-coded in getDisplayName as "Clue<br>Compass"; sprite 7685, varp
     * 7658, secondary varp 7631.
     */
    CLUE_COMPASS(
            new String[]{
                    TextUtils.wrapText(
                    "-Players are given a clue compass, which can teleport" +
                            " to any STASH unit and to Falo the Bard."
                            + " -The STASH unit does not need to be built or filled to " +
                            "teleport to it. -The compass can also teleport the player to " +
                            "their current clue step if they have one. -This item ignores " +
                            "Wilderness teleport restrictions (if applicable). -This item cannot" +
                            " be used to teleport to an area which is not unlocked.", 50, "-")
            },
            "Clue Compass",
            7685, 7658, 7631
    ),
    /**
     * Passes 60 rather than 50 to TextUtils.wrapText, as GUARDIAN does; its display name is also
     * hard-coded in getDisplayName.
     */
    TOTAL_RECALL(
            new String[]{
                    TextUtils.wrapText(
                    "Players are given a crystal of echoes allowing the following:"+
                            " -Players can store any single coordinate in the world, alongside " +
                            "their Hitpoints, Prayer, and special attack energy."
                            + " -Players may teleport back to the coordinates at any later time, " +
                            "restoring their stats to the saved ones." + 
                    " -There are various other locations that do not work with the crystal, including instances, certain minigames, etc.", 60, "-")
            },
            "Total Recall",
            7695, 7668, 7641
    ),
    /**
     * Wrapped with 60 like TOTAL_RECALL; sprite 7701, varp 7674, secondary varp 7647.
     */
    GUARDIAN(
            new String[]{
                    TextUtils.wrapText(
                    "-Players are given a Guardian horn, used to summon and dismiss the Guardian thrall."
                            + " -The Guardian thrall lasts 30 minutes, and deals 5-13 damage on most targets with 100% accuracy." + 
                    " -The Guardian will appear near the caster when they enter combat if it is not in sight." +
                            " -This relic works in the Gauntlet." +
                            " -Players can summon a Thrall alongside their Guardian."+
                            " -Re-select this relic to reclaim the Guardian horn if lost.", 60, "-")
            },
            "Guardian",
            7701, 7674, 7647
    ),
    /**
     * The last three constants use pre-split literal lines again, and here the secondary varp id
     * (7724) is larger than the sprite id, unlike every constant above it.
     */
    GOLDEN_GOD(
            new String[]{
                    "-Alchemy spells have no rune cost.",
                    "-Alched items give 15% more gold and have a 65% chance to not be consumed.",
                    "-Alchemy will automatically be re-cast until the stack of items is gone or moved."
            },
            "Golden God",
            7697, 7670, 7724
    ),
    /**
     * One sentence runs across two elements: the third ends with a trailing space and the fourth
     * continues it. Elements are therefore lines of text, not one effect each.
     */
    CORRUPTION(
            new String[]{
                    "-Players are given a Corrupted Shark and Corrupted Overload potion.",
                    "-The corrupted shark heal 20 hitpoins, but is not consumed when eaten.",
                    "-The Corrupted Potion provides the bonuses of a divine ",
                    "super combat/ranging/magic potion all in one.",
                    "-The Corrupted Potion has unlimited uses.",
                    "-Re-selct this relic to reclaim the corrupted potion and shark."
            },
            "Corruption",
            7687, 7660, 7714
    ),
    /**
     * Three elements that make one sentence. As the last constant it has ordinal 26, is the final
     * entry of getValues(), and makes getSize() return 27.
     */
    RELOADED(
            new String[]{
                    "-Players are given the ability to select any relic from",
                    "one of the previous tiers that they have not",
                    "previously selected."
            },
            "Reloaded",
            7690, 7663, 7717
    );
    /**
     * Set after all constants exist, because enum constants are created before the other static
     * fields. values() returns a fresh array on each call; wrapping it once lets getValues hand
     * out the same read-only list, on which add or set throws UnsupportedOperationException.
     */
    private static final List<Relic> allRelics = Collections.unmodifiableList(Arrays.asList(values()));
    /**
     * Cached count of the constants, 27 with the current declarations; it cannot change at run
     * time.
     */
    private static final int SIZE = allRelics.size();
    /**
     * final fixes only the reference, so every caller shares this array object. Each array holds
     * either one wrapped string or several literal lines.
     */
    public final String[] descriptions;
    public final String name;
    public final int spriteId;
    /**
     * Field order differs from parameter order: the fourth constructor argument goes to varpId and
     * the fifth to secondaryVarpId.
     */
    public final int secondaryVarpId;
    public final int varpId;


    /**
     * Stores references only and checks no argument, so -1 ids and the descriptions array are kept
     * exactly as passed.
     */
    Relic(String[] descriptions, String name, int spriteId, int varpId, int varpId2) {
        this.descriptions = descriptions;
        this.name = name;
        this.spriteId = spriteId;
        this.varpId = varpId;
        this.secondaryVarpId = varpId2;
    }

    /**
     * Returns the cached count rather than calling values(), which would build a new array on each
     * call.
     */
    public static int getSize() {
        return SIZE;
    }

    /**
     * Every call returns the same read-only list, in declaration order.
     */
    public static final List<Relic> getValues() {
        return allRelics;
    }

    /**
     * Checks identity against four constants in turn. A match returns a literal with <br> between
     * the words; any other relic, UNUSED included, falls through to name. Example: TRICKSTER gives
     * "Trickster", and CLUE_COMPASS gives "Clue<br>Compass".
     */
    public String getDisplayName()
    {
        if (this == SOUL_STEALER)
        {
            return "Soul<br>Stealer";
        }
        if (this == BANKERS_NOTE)
        {
            return "Banker's<br>Note";
        }
        if (this == CLUE_COMPASS)
        {
            return "Clue<br>Compass";
        }
        if (this == TOTAL_RECALL)
        {
            return "Total<br>Recall";
        }
        return name;
    }

}
