/*
 * Holds a fixed catalogue of tasks, each constant carrying a tier from 0 to 4, a display
 * description, a Region and a target count, and offers two read paths over it. getSortedValues
 * builds one shared list of all constants, ordered by RelicTierComparator, on its first call and
 * hands back that same list afterwards. getFilteredAchievements walks that sorted list once per
 * tier. It drops constants outside LeagueInterface.selectedRegion and keeps those that match the
 * tier filter and a reward filter, which is checked against LeagueInterface.achievementStates at
 * the constant's ordinal. Because that state array is read by ordinal, the declaration order of
 * the constants is part of the contract with LeagueInterface.
 */
package com.solsalor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Argument count picks which constructor builds each constant. Two arguments give a KOUREND task
 * with count 0, three give the named region with count 0, and four also set count. Tiers run from
 * 0 to 4 but are not grouped in declaration order; getFilteredAchievements regroups them by tier.
 * Declaration order fixes ordinal(), which is the index into LeagueInterface.achievementStates, so
 * inserting or moving a constant shifts the state slot read by every constant after it.
 */
public enum Achievement {

    /**
     * Total-level ladder at tier 0, open in any region. Like most Region.ANY entries it uses the
     * three-argument constructor, so count is 0 and the target value lives only in the description
     * text; nothing in this file parses that text.
     */
    TOTAL_LEVEL_250(0, "Reach a total level of 250.", Region.ANY),
    TOTAL_LEVEL_500(0, "Reach a total level of 500.", Region.ANY),
    TOTAL_LEVEL_750(0, "Reach a total level of 750.", Region.ANY),
    /**
     * Base-level ladder, also tier 0. TOTAL_LEVEL_250 through BASE_30 hold ordinals 0 to 5, so
     * their reward states sit in the first six slots of LeagueInterface.achievementStates.
     */
    BASE_10(0, "Reach base level 10 in all of your skills.", Region.ANY),
    BASE_20(0, "Reach base level 20 in all of your skills.", Region.ANY),
    BASE_30(0, "Reach base level 30 in all of your skills.", Region.ANY),

    /**
     * One level-20 entry for each of 23 skills, all tier 0 and Region.ANY. ATT_20 is ordinal 6, so
     * its state is read from achievementStates[6] whenever rewardFilter is not 2.
     */
    ATT_20(0, "Reach level 20 in your Attack skill.", Region.ANY),
    STR_20(0, "Reach level 20 in your Strength skill.", Region.ANY),
    DEF_20(0, "Reach level 20 in your Defence skill.", Region.ANY),
    RANGE_20(0, "Reach level 20 in your Ranged skill.", Region.ANY),
    PRAY_20(0, "Reach level 20 in your Prayer skill.", Region.ANY),
    MAGE_20(0, "Reach level 20 in your Magic skill.", Region.ANY),
    RUNECRAFT_20(0, "Reach level 20 in your Runecrafting skill.", Region.ANY),
    CONS_20(0, "Reach level 20 in your Construction skill.", Region.ANY),
    HP_20(0, "Reach level 20 in your Hitpoints skill.", Region.ANY),
    AGILITY_20(0, "Reach level 20 in your Agility skill.", Region.ANY),
    HERBLORE_20(0, "Reach level 20 in your Herblore skill.", Region.ANY),
    THIEVE_20(0, "Reach level 20 in your Thieving skill.", Region.ANY),
    CRAFT_20(0, "Reach level 20 in your Crafting skill.", Region.ANY),
    FLETCH_20(0, "Reach level 20 in your Fletching skill.", Region.ANY),
    SLAY_20(0, "Reach level 20 in your Slayer skill.", Region.ANY),
    HUNT_20(0, "Reach level 20 in your Hunter skill.", Region.ANY),
    MINING_20(0, "Reach level 20 in your Mining skill.", Region.ANY),
    SMITH_20(0, "Reach level 20 in your Smithing skill.", Region.ANY),
    FISH_20(0, "Reach level 20 in your Fishing skill.", Region.ANY),
    COOK_20(0, "Reach level 20 in your Cooking skill.", Region.ANY),
    FIRE_20(0, "Reach level 20 in your Firemaking skill.", Region.ANY),
    WC_20(0, "Reach level 20 in your Woodcutting skill.", Region.ANY),
    FARM_20(0, "Reach level 20 in your Farming skill.", Region.ANY),

    /**
     * Tier 0 one-off actions for any region; none of them sets a count.
     */
    BUILD_POH_ROOM(0, "Build a room in your player-owned house.", Region.ANY),
    BURY_BONES(0, "Bury any kind of Bones.", Region.ANY),
    BABY_IMPLING(0, "Catch a Baby Impling.", Region.ANY),

    /**
     * Slayer-task totals. SLAY_25 is tier 1 although it sits among tier 0 entries. Filtering keys
     * on the tier field, not on position, so with tierFilter 1 SLAY_25 is returned while SLAY_1
     * and SLAY_10 are not.
     */
    SLAY_1(0, "Complete a slayer task.", Region.ANY),
    SLAY_10(0, "Complete a total of 10 slayer tasks.", Region.ANY),
    SLAY_25(1, "Complete a total of 25 slayer tasks.", Region.ANY),

    /**
     * Lowest clue-casket entries at tier 0; higher counts for the same clue types appear further
     * down with larger tiers.
     */
    EASY_1(0, "Open an easy clue scroll casket.", Region.ANY),
    EASY_5(0, "Open 5 easy clue scroll caskets.", Region.ANY),
    MED_1(0, "Open a medium clue scroll casket.", Region.ANY),

    /**
     * First entry of the superior-foe ladder, which continues at SUPERIOR_25 and beyond with tiers
     * up to 2.
     */
    SUPERIOR_10(1, "Defeat 10 superior foes while on a slayer task.", Region.ANY),

    /**
     * Clue-casket milestones that mix tiers 1 and 2. MED_50 is tier 2 while its neighbours are
     * tier 1, so a tier 1 filter skips it and the tier 2 pass picks it up.
     */
    EASY_10(1, "Open 10 Easy clue scroll caskets.", Region.ANY),
    EASY_25(1, "Open 25 Easy clue scroll caskets.", Region.ANY),
    EASY_50(1, "Open 50 Easy clue scroll caskets.", Region.ANY),
    MED_10(1, "Open 10 Medium clue scroll caskets.", Region.ANY),
    MED_25(1, "Open 25 Medium clue scroll caskets.", Region.ANY),
    MED_50(2, "Open 50 Medium clue scroll caskets.", Region.ANY),
    HARD_1(1, "Open 1 Hard clue scroll casket.", Region.ANY),
    HARD_5(1, "Open 5 Hard clue scroll caskets.", Region.ANY),
    ELITE_1(1, "Open 1 Elite clue scroll casket.", Region.ANY),

    /**
     * Tiers here follow the level, not the block: TOTAL_1000 and TOTAL_1250 are tier 1, BASE_40
     * stays at tier 0, and BASE_50 is tier 1.
     */
    TOTAL_1000(1, "Reach a total level of 1000.", Region.ANY),
    TOTAL_1250(1, "Reach a total level of 1250.", Region.ANY),
    BASE_40(0, "Reach base level 40 in all of your skills.", Region.ANY),
    BASE_50(1, "Reach base level 50 in all of your skills.", Region.ANY),
    /**
     * Pairs for the same 23 skills, level 40 at tier 0 and level 60 at tier 1. With tierFilter
     * 0x45, every 40 entry still comes out in the tier 0 pass, ahead of any 60 entry from the tier
     * 1 pass, despite the interleaving here.
     */
    ATT_40(0, "Reach level 40 in your Attack skill.", Region.ANY),
    ATT_60(1, "Reach level 60 in your Attack skill.", Region.ANY),
    STR_40(0, "Reach level 40 in your Strength skill.", Region.ANY),
    STR_60(1, "Reach level 60 in your Strength skill.", Region.ANY),
    DEF_40(0, "Reach level 40 in your Defence skill.", Region.ANY),
    DEF_60(1, "Reach level 60 in your Defence skill.", Region.ANY),
    RANGE_40(0, "Reach level 40 in your Ranged skill.", Region.ANY),
    RANGE_60(1, "Reach level 60 in your Ranged skill.", Region.ANY),
    PRAY_40(0, "Reach level 40 in your Prayer skill.", Region.ANY),
    PRAY_60(1, "Reach level 60 in your Prayer skill.", Region.ANY),
    MAGE_40(0, "Reach level 40 in your Magic skill.", Region.ANY),
    MAGE_60(1, "Reach level 60 in your Magic skill.", Region.ANY),
    RUNECRAFT_40(0, "Reach level 40 in your Runecrafting skill.", Region.ANY),
    RUNECRAFT_60(1, "Reach level 60 in your Runecrafting skill.", Region.ANY),
    CONS_40(0, "Reach level 40 in your Construction skill.", Region.ANY),
    CONS_60(1, "Reach level 60 in your Construction skill.", Region.ANY),
    HP_40(0, "Reach level 40 in your Hitpoints skill.", Region.ANY),
    HP_60(1, "Reach level 60 in your Hitpoints skill.", Region.ANY),
    AGILITY_40(0, "Reach level 40 in your Agility skill.", Region.ANY),
    AGILITY_60(1, "Reach level 60 in your Agility skill.", Region.ANY),
    HERBLORE_40(0, "Reach level 40 in your Herblore skill.", Region.ANY),
    HERBLORE_60(1, "Reach level 60 in your Herblore skill.", Region.ANY),
    THIEVE_40(0, "Reach level 40 in your Thieving skill.", Region.ANY),
    THIEVE_60(1, "Reach level 60 in your Thieving skill.", Region.ANY),
    CRAFT_40(0, "Reach level 40 in your Crafting skill.", Region.ANY),
    CRAFT_60(1, "Reach level 60 in your Crafting skill.", Region.ANY),
    FLETCH_40(0, "Reach level 40 in your Fletching skill.", Region.ANY),
    FLETCH_60(1, "Reach level 60 in your Fletching skill.", Region.ANY),
    SLAY_40(0, "Reach level 40 in your Slayer skill.", Region.ANY),
    SLAY_60(1, "Reach level 60 in your Slayer skill.", Region.ANY),
    HUNT_40(0, "Reach level 40 in your Hunter skill.", Region.ANY),
    HUNT_60(1, "Reach level 60 in your Hunter skill.", Region.ANY),
    MINING_40(0, "Reach level 40 in your Mining skill.", Region.ANY),
    MINING_60(1, "Reach level 60 in your Mining skill.", Region.ANY),
    SMITH_40(0, "Reach level 40 in your Smithing skill.", Region.ANY),
    SMITH_60(1, "Reach level 60 in your Smithing skill.", Region.ANY),
    FISH_40(0, "Reach level 40 in your Fishing skill.", Region.ANY),
    FISH_60(1, "Reach level 60 in your Fishing skill.", Region.ANY),
    COOK_40(0, "Reach level 40 in your Cooking skill.", Region.ANY),
    COOK_60(1, "Reach level 60 in your Cooking skill.", Region.ANY),
    FIRE_40(0, "Reach level 40 in your Firemaking skill.", Region.ANY),
    FIRE_60(1, "Reach level 60 in your Firemaking skill.", Region.ANY),
    WC_40(0, "Reach level 40 in your Woodcutting skill.", Region.ANY),
    WC_60(1, "Reach level 60 in your Woodcutting skill.", Region.ANY),
    FARM_40(0, "Reach level 40 in your Farming skill.", Region.ANY),
    FARM_60(1, "Reach level 60 in your Farming skill.", Region.ANY),

    /**
     * Tier 1 and tier 2 combat follow-ups; SUPERIOR_75 and SUPERIOR_100 move to tier 2 while the
     * lower superior counts stay at tier 1.
     */
    SLAY_50(1, "Complete a total of 50 slayer tasks.", Region.ANY),
    SMITE(1, "Activate Smite in your Prayer book.", Region.ANY),
    SUPERIOR_25(1, "Defeat 25 superior foes while on a slayer task.", Region.ANY),
    SUPERIOR_50(1, "Defeat 50 superior foes while on a slayer task.", Region.ANY),
    SUPERIOR_75(2, "Defeat 75 superior foes while on a slayer task.", Region.ANY),
    SUPERIOR_100(2, "Defeat 100 superior foes while on a slayer task.", Region.ANY),

    /**
     * Higher hard and elite clue counts and the first master casket, all tier 2.
     */
    HARD_25(2, "Open 25 Hard clue scroll caskets.", Region.ANY),
    HARD_50(2, "Open 50 Hard clue scroll caskets.", Region.ANY),
    ELITE_10(2, "Open 10 Elite clue scroll caskets.", Region.ANY),
    ELITE_25(2, "Open 25 Elite clue scroll caskets.", Region.ANY),
    MASTER_1(2, "Open 1 Master clue scroll casket.", Region.ANY),
    /**
     * DRAKE passes only tier and description, so the two-argument constructor makes it a KOUREND
     * task with count 0. When LeagueInterface.selectedRegion is Region.ANY, the identity check in
     * getFilteredAchievements skips DRAKE; it does appear when KOUREND is selected.
     */
    DRAKE(2, "Complete a Drake slayer task."),

    /**
     * EASY_250 and MED_250 are tier 3, while MED_100 between them is tier 2.
     */
    EASY_250(3, "Open 250 Easy clue scroll caskets.", Region.ANY),
    MED_100(2, "Open 100 Medium clue scroll caskets.", Region.ANY),
    MED_250(3, "Open 250 Medium clue scroll caskets.", Region.ANY),

    /**
     * Total-level goals that move up to tier 2.
     */
    TOTAL_LEVEL_1500(2, "Reach a total level of 1500.", Region.ANY),
    TOTAL_LEVEL_1750(2, "Reach a total level of 1750.", Region.ANY),

    /**
     * Base levels 60 and 70 plus the level-80 row for each skill, all tier 2 and Region.ANY.
     */
    BASE_60(2, "Reach base level 60 in all of your skills.", Region.ANY),
    BASE_70(2, "Reach base level 70 in all of your skills.", Region.ANY),
    ATT_80(2, "Reach level 80 in your Attack skill.", Region.ANY),
    STR_80(2, "Reach level 80 in your Strength skill.", Region.ANY),
    DEF_80(2, "Reach level 80 in your Defence skill.", Region.ANY),
    RANGE_80(2, "Reach level 80 in your Ranged skill.", Region.ANY),
    PRAY_80(2, "Reach level 80 in your Prayer skill.", Region.ANY),
    MAGE_80(2, "Reach level 80 in your Magic skill.", Region.ANY),
    RUNECRAFT_80(2, "Reach level 80 in your Runecrafting skill.", Region.ANY),
    CONS_80(2, "Reach level 80 in your Construction skill.", Region.ANY),
    HP_80(2, "Reach level 80 in your Hitpoints skill.", Region.ANY),
    AGILITY_80(2, "Reach level 80 in your Agility skill.", Region.ANY),
    HERBLORE_80(2, "Reach level 80 in your Herblore skill.", Region.ANY),
    THIEVE_80(2, "Reach level 80 in your Thieving skill.", Region.ANY),
    CRAFT_80(2, "Reach level 80 in your Crafting skill.", Region.ANY),
    FLETCH_80(2, "Reach level 80 in your Fletching skill.", Region.ANY),
    SLAY_80(2, "Reach level 80 in your Slayer skill.", Region.ANY),
    HUNT_80(2, "Reach level 80 in your Hunter skill.", Region.ANY),
    MINING_80(2, "Reach level 80 in your Mining skill.", Region.ANY),
    SMITH_80(2, "Reach level 80 in your Smithing skill.", Region.ANY),
    FISH_80(2, "Reach level 80 in your Fishing skill.", Region.ANY),
    COOK_80(2, "Reach level 80 in your Cooking skill.", Region.ANY),
    FIRE_80(2, "Reach level 80 in your Firemaking skill.", Region.ANY),
    WC_80(2, "Reach level 80 in your Woodcutting skill.", Region.ANY),
    FARM_80(2, "Reach level 80 in your Farming skill.", Region.ANY),

    /**
     * Slayer-task totals at tiers 2 and 3. Each description carries its own target number and
     * count stays 0, so code needing the target cannot read it from count for these entries.
     */
    SLAY_200(2, "Complete a total of 100 slayer tasks.", Region.ANY),
    SLAY_300(2, "Complete a total of 150 slayer tasks.", Region.ANY),
    SLAY_400(3, "Complete a total of 250 slayer tasks.", Region.ANY),
    SLAY_500(3, "Complete a total of 350 slayer tasks.", Region.ANY),
    SUPERIOR_150(2, "Defeat 150 superior foes while on a slayer task.", Region.ANY),
    SUPERIOR_200(2, "Defeat 200 superior foes while on a slayer task.", Region.ANY),
    SUPERIOR_250(2, "Defeat 250 superior foes while on a slayer task.", Region.ANY),

    /**
     * Upper clue-casket counts at tiers 3 and 4; EASY_500, HARD_250 and ELITE_250 are the tier 4
     * ones in this run.
     */
    ELITE_50(3, "Open 50 Elite clue scroll caskets.", Region.ANY),
    EASY_500(4, "Open 500 Easy clue scroll caskets.", Region.ANY),
    HARD_100(3, "Open 100 Hard clue scroll caskets.", Region.ANY),
    HARD_250(4, "Open 250 Hard clue scroll caskets.", Region.ANY),
    ELITE_100(3, "Open 100 Elite clue scroll caskets.", Region.ANY),
    ELITE_250(4, "Open 250 Elite clue scroll caskets.", Region.ANY),
    MASTER_10(3, "Open 10 Master clue scroll caskets.", Region.ANY),
    MASTER_25(3, "Open 25 Master clue scroll caskets.", Region.ANY),
    MASTER_50(3, "Open 50 Master clue scroll caskets.", Region.ANY),

    /**
     * UNIQUES_5 uses the two-argument constructor and so is a KOUREND task, unlike the Region.ANY
     * clue entries around it. The same holds for UNIQUES_10 and UNIQUES_25 further down.
     */
    UNIQUES_5(3, "Receive 5 unique items from CoX."),
    HARD_500(4, "Open 500 Hard clue scroll caskets.", Region.ANY),
    MED_500(4, "Open 500 Medium clue scroll caskets.", Region.ANY),

    /**
     * Tier 3 total-level milestone for any region.
     */
    TOTAL_LEVEL_2000(3, "Reach a total level of 2,000.", Region.ANY),

    /**
     * Base levels 80 and 90 and the level-99 row for each skill, all tier 3.
     */
    BASE_80(3, "Reach base level 80 in all of your skills.", Region.ANY),
    BASE_90(3, "Reach base level 90 in all of your skills.", Region.ANY),
    ATT_99(3, "Reach level 99 in your Attack skill.", Region.ANY),
    STR_99(3, "Reach level 99 in your Strength skill.", Region.ANY),
    DEF_99(3, "Reach level 99 in your Defence skill.", Region.ANY),
    RANGE_99(3, "Reach level 99 in your Ranged skill.", Region.ANY),
    PRAY_99(3, "Reach level 99 in your Prayer skill.", Region.ANY),
    MAGE_99(3, "Reach level 99 in your Magic skill.", Region.ANY),
    RUNECRAFT_99(3, "Reach level 99 in your Runecrafting skill.", Region.ANY),
    CONS_99(3, "Reach level 99 in your Construction skill.", Region.ANY),
    HP_99(3, "Reach level 99 in your Hitpoints skill.", Region.ANY),
    AGILITY_99(3, "Reach level 99 in your Agility skill.", Region.ANY),
    HERBLORE_99(3, "Reach level 99 in your Herblore skill.", Region.ANY),
    THIEVE_99(3, "Reach level 99 in your Thieving skill.", Region.ANY),
    CRAFT_99(3, "Reach level 99 in your Crafting skill.", Region.ANY),
    FLETCH_99(3, "Reach level 99 in your Fletching skill.", Region.ANY),
    SLAY_99(3, "Reach level 99 in your Slayer skill.", Region.ANY),
    HUNT_99(3, "Reach level 99 in your Hunter skill.", Region.ANY),
    MINING_99(3, "Reach level 99 in your Mining skill.", Region.ANY),
    SMITH_99(3, "Reach level 99 in your Smithing skill.", Region.ANY),
    FISH_99(3, "Reach level 99 in your Fishing skill.", Region.ANY),
    COOK_99(3, "Reach level 99 in your Cooking skill.", Region.ANY),
    FIRE_99(3, "Reach level 99 in your Firemaking skill.", Region.ANY),
    WC_99(3, "Reach level 99 in your Woodcutting skill.", Region.ANY),
    FARM_99(3, "Reach level 99 in your Farming skill.", Region.ANY),

    /**
     * Mixed-tier one-offs: SLAY_1000 is tier 4, the two battlestaff entries are tier 2, and the
     * ring and heart entries are tier 3.
     */
    SLAY_1000(4, "Complete a total of 500 slayer tasks.", Region.ANY),
    DUST_BATTLE(2, "Equip a Dust battlestaff.", Region.ANY),
    MIST_BATTLE(2, "Equip a Mist battlestaff.", Region.ANY),
    ETERNAL_SLAY(3, "Equip an Eternal slayer ring.", Region.ANY),
    IMBUED(3, "Activate an Imbued heart.", Region.ANY),

    /**
     * Experience milestones of 25M per skill at tier 3; the 50M row below repeats the same skills
     * at tier 4.
     */
    ATT_25M(3, "Obtain 25M exp in your Attack skill.", Region.ANY),
    STR_25M(3, "Obtain 25M exp in your Strength skill.", Region.ANY),
    DEF_25M(3, "Obtain 25M exp in your Defence skill.", Region.ANY),
    RANGE_25M(3, "Obtain 25M exp in your Ranged skill.", Region.ANY),
    PRAY_25M(3, "Obtain 25M exp in your Prayer skill.", Region.ANY),
    MAGE_25M(3, "Obtain 25M exp in your Magic skill.", Region.ANY),
    RUNECRAFT_25M(3, "Obtain 25M exp in your Runecrafting skill.", Region.ANY),
    CONS_25M(3, "Obtain 25M exp in your Construction skill.", Region.ANY),
    HP_25M(3, "Obtain 25M exp in your Hitpoints skill.", Region.ANY),
    AGILITY_25M(3, "Obtain 25M exp in your Agility skill.", Region.ANY),
    HERBLORE_25M(3, "Obtain 25M exp in your Herblore skill.", Region.ANY),
    THIEVE_25M(3, "Obtain 25M exp in your Thieving skill.", Region.ANY),
    CRAFT_25M(3, "Obtain 25M exp in your Crafting skill.", Region.ANY),
    FLETCH_25M(3, "Obtain 25M exp in your Fletching skill.", Region.ANY),
    SLAY_25M(3, "Obtain 25M exp in your Slayer skill.", Region.ANY),
    HUNT_25M(3, "Obtain 25M exp in your Hunter skill.", Region.ANY),
    MINING_25M(3, "Obtain 25M exp in your Mining skill.", Region.ANY),
    SMITH_25M(3, "Obtain 25M exp in your Smithing skill.", Region.ANY),
    FISH_25M(3, "Obtain 25M exp in your Fishing skill.", Region.ANY),
    COOK_25M(3, "Obtain 25M exp in your Cooking skill.", Region.ANY),
    FIRE_25M(3, "Obtain 25M exp in your Firemaking skill.", Region.ANY),
    WC_25M(3, "Obtain 25M exp in your Woodcutting skill.", Region.ANY),
    FARM_25M(3, "Obtain 25M exp in your Farming skill.", Region.ANY),

    /**
     * Highest clue-casket counts, all tier 4.
     */
    ELITE_500(4, "Open 500 Elite clue scroll caskets.", Region.ANY),
    MASTER_100(4, "Open 100 Master clue scroll caskets.", Region.ANY),
    MASTER_250(4, "Open 250 Master clue scroll caskets.", Region.ANY),
    MASTER_500(4, "Open 500 Master clue scroll caskets.", Region.ANY),

    /**
     * Tier 4 cap entries: the top total level and the 50M experience row.
     */
    TOTAL_LEVEL_2277(4, "Reach a total level of 2,277.", Region.ANY),
    ATT_50M(4, "Obtain 50M exp in your Attack skill.", Region.ANY),
    STR_50M(4, "Obtain 50M exp in your Strength skill.", Region.ANY),
    DEF_50M(4, "Obtain 50M exp in your Defence skill.", Region.ANY),
    RANGE_50M(4, "Obtain 50M exp in your Ranged skill.", Region.ANY),
    PRAY_50M(4, "Obtain 50M exp in your Prayer skill.", Region.ANY),
    MAGE_50M(4, "Obtain 50M exp in your Magic skill.", Region.ANY),
    RUNECRAFT_50M(4, "Obtain 50M exp in your Runecrafting skill.", Region.ANY),
    CONS_50M(4, "Obtain 50M exp in your Construction skill.", Region.ANY),
    HP_50M(4, "Obtain 50M exp in your Hitpoints skill.", Region.ANY),
    AGILITY_50M(4, "Obtain 50M exp in your Agility skill.", Region.ANY),
    HERBLORE_50M(4, "Obtain 50M exp in your Herblore skill.", Region.ANY),
    THIEVE_50M(4, "Obtain 50M exp in your Thieving skill.", Region.ANY),
    CRAFT_50M(4, "Obtain 50M exp in your Crafting skill.", Region.ANY),
    FLETCH_50M(4, "Obtain 50M exp in your Fletching skill.", Region.ANY),
    SLAY_50M(4, "Obtain 50M exp in your Slayer skill.", Region.ANY),
    HUNT_50M(4, "Obtain 50M exp in your Hunter skill.", Region.ANY),
    MINING_50M(4, "Obtain 50M exp in your Mining skill.", Region.ANY),
    SMITH_50M(4, "Obtain 50M exp in your Smithing skill.", Region.ANY),
    FISH_50M(4, "Obtain 50M exp in your Fishing skill.", Region.ANY),
    COOK_50M(4, "Obtain 50M exp in your Cooking skill.", Region.ANY),
    FIRE_50M(4, "Obtain 50M exp in your Firemaking skill.", Region.ANY),
    WC_50M(4, "Obtain 50M exp in your Woodcutting skill.", Region.ANY),
    FARM_50M(4, "Obtain 50M exp in your Farming skill.", Region.ANY),
    /**
     * BOSS_PET and SKILL_PET are Region.ANY, but METAMORPH between them uses the two-argument
     * constructor. A region filter of ANY therefore keeps the two pet entries and drops METAMORPH.
     */
    BOSS_PET(4, "Receive any boss pet as a drop.", Region.ANY),
    METAMORPH(4, "Use metamorphic dust on an Olmlet pet."),
    SKILL_PET(4, "Obtain any of the available skilling pets.", Region.ANY),

    /**
     * Tier 3 equipment and capture tasks open in any region.
     */
    THIRD_AGE(3, "Equip a piece of 3rd Age equipment.", Region.ANY),
    LUCKY_IMP(3, "Catch a lucky impling bare-handed.", Region.ANY),

    /**
     * Clue-unique ladder that climbs one tier per step, from tier 0 at one item to tier 4 at 250
     * items.
     */
    CLUE_UNIQUE(0, "Receive a unique item from a clue scroll.", Region.ANY),
    CLUE_UNIQUE_5(1, "Receive 5 unique items from clue scrolls.", Region.ANY),
    CLUE_UNIQUE_50(2, "Receive 50 unique items from clue scrolls.", Region.ANY),
    CLUE_UNIQUE_100(3, "Receive 100 unique items from clue scrolls.", Region.ANY),
    CLUE_UNIQUE_250(4, "Receive 250 unique items from clue scrolls.", Region.ANY),

    /**
     * Raid-count and raid-gear entries with no region argument, therefore KOUREND with count 0.
     */
    COX_750(4, "Complete the Chambers of Xeric 750 times."),
    COX_1000(4, "Complete the Chambers of Xeric 1,000 times."),
    UNIQUES_25(4, "Receive 25 unique items from CoX."),
    TBOW(4, "Equip a Twisted bow."),
    ELDER(4, "Equip an Elder maul."),
    KODAI(4, "Equip a Kodai wand."),
    TENCH(4, "Equip a Golden tench."),

    /**
     * From here to BLAST_MINE_4, every constant uses the two-argument constructor. The whole block
     * is KOUREND with count 0, including entries whose descriptions name a repeat total, such as
     * MAHOGANY_10.
     */
    MAHOGANY_1(0, "Complete a Mahogany Homes contract."),
    MAHOGANY_10(0, "Complete 10 Mahogany Homes contracts."),
    MAHOGANY_25(0, "Complete 25 Mahogany Homes contracts."),
    WT_1(0, "Subdue the Wintertodt."),
    WT_2(0, "Subdue the Wintertodt 5 times."),
    WT_3(0, "Subdue the Wintertodt 10 times."),
    WT_4(0, "Subdue the Wintertodt 25 times."),
    WT_5(1, "Subdue the Wintertodt 50 times."),
    FARM_CONTRACT(0, "Complete a farming contract."),
    GOLOV_FRUIT(0, "Steal a Golovanova fruit top from a fruit stall."),
    TROLLS(0, "Complete a Troll slayer task."),
    TEMPLE_SPIDERS(0, "Complete a Temple Spider slayer task."),
    BANSHEE(0, "Complete a Banshee slayer task."),
    LIZARDMAN(0, "Complete a Lizardman slayer task."),
    GR_DEMON(0, "Complete a Greater Demon slayer task."),
    FIRE_GIANT(0, "Complete a Fire Giant slayer task."),
    MOSS_GIANT(0, "Complete a Moss Giant slayer task."),
    JELLY(0, "Complete a Jelly slayer task."),
    METAL_DRAG(0, "Complete a Metal dragon task."),
    SUPERIOR(0, "Defeat a superior foe while on a slayer task."),

    /**
     * Diary completion and library turn-in entries; tiers rise with the number of books, and
     * LIBRARY_50 and LIBRARY_100 reach tier 1.
     */
    COMPLETE_EASY(0, "Complete all Kourend easy diary tasks."),
    GRUBBY(0, "Open 1 Grubby Chest."),
    LIBRARY(0, "Turn in 1 Library book in the Arceuus Library."),
    LIBRARY_10(0, "Turn in 10 Library books in the Arceuus Library."),
    LIBRARY_25(0, "Turn in 25 Library books in the Arceuus Library."),
    LIBRARY_50(1, "Turn in 50 Library books in the Arceuus Library."),
    LIBRARY_100(1, "Turn in 100 Library books Arceuus Library."),
    CHASM(0, "Enter the 3rd level of the Chasm of Fire."),
    KONAR(0, "Receive a Konar slayer task."),
    LANDS_END(0, "Open the bank using the bank at Land's End."),
    QUIDAMORTEM(0, "Open the bank at Mount Quidamortem."),
    MOLCH(0, "Take a boat to Molch Island."),
    FG_5(0, "Complete 5 farming contracts."),
    FG_10(0, "Complete 10 farming contracts."),
    FG_25(1, "Complete 25 farming contracts."),
    FG_50(2, "Complete 50 farming contracts."),
    UNDEAD_DRUIDS(0, "Complete an Undead Druid slayer task."),
    ABB_SPECTRE(0, "Complete an Aberrant Spectre slayer task."),
    BLOODVELD(0, "Complete a Bloodveld slayer task."),
    DUST_DEVIL(0, "Complete a Dust devil slayer task."),
    WYRM(0, "Complete a Wyrm slayer task."),
    SARACHNIS(0, "Kill Sarachnis in the Forthos Dungeon."),

    /**
     * Tier 1 run for the same region, with SARACHNIS_100 and GRUBBY_50 raised to tier 2.
     */
    MAHOGANY_50(1, "Complete 50 Mahogany Homes contracts."),
    MAHOGANY_75(1, "Complete 75 Mahogany Homes contracts."),
    MAHOGANY_150(1, "Complete 150 Mahogany Homes contracts."),
    WT_6(1, "Subdue the Wintertodt 100 times."),
    GOLOV(1, "Plant 100 Golovanova seeds in Tithe Farm."),
    FG(1, "Enter the Farming Guild."),
    MASTER_FARM(1, "Successfully pickpocket a Master Farmer."),
    WC_GUILD(1, "Enter the Woodcutting Guild in Hosidius."),
    BLACK_DEMON(1, "Complete a Black demon slayer task."),
    HELLHOUND(1, "Complete a Hellhound slayer task."),
    BLUE_DRAG(1, "Complete a Blue dragon slayer task."),
    RED_DRAG(1, "Complete a Red dragon slayer task."),
    SHAMANS_100(1, "Defeat 100 Lizardmen shamans."),
    SHAMANS_500(1, "Defeat 500 Lizardmen shamans."),
    SARACHNIS_25(1, "Kill Sarachnis in the Forthos Dungeon 25 times."),
    SARACHNIS_50(1, "Kill Sarachnis in the Forthos Dungeon 50 times."),
    SARACHNIS_75(1, "Kill Sarachnis in the Forthos Dungeon 75 times."),
    SARACHNIS_100(2, "Kill Sarachnis in the Forthos Dungeon 100 times."),
    SKOTIZO(1, "Kill Skotizo beneath the Catacombs of Kourend."),
    XERICTELE(1, "Teleport to Xeric's Honour, using Xeric's talisman."),
    COMPLETE_MED(1, "Complete all Kourend medium diary tasks."),
    GRUBBY_10(1, "Open 10 Grubby Chests."),
    GRUBBY_25(1, "Open 25 Grubby Chests."),
    GRUBBY_50(2, "Open 50 Grubby Chests."),
    XERIC(1, "Equip a Xeric's talisman."),
    KOUREND(1, "Teleport to Kourend Castle."),
    TEMPLE_KEY(1, "Obtain the Temple key in the Forthos Dungeon."),

    /**
     * Tier 2 run mixed with tier 1 entries such as FG_200, BRUTAL_DRAG, the Hydra kills up to 50
     * and the rod entries, plus FG_500 at tier 3. Placement gives no guarantee about tier.
     */
    WT_7(2, "Subdue the Wintertodt 150 times."),
    WT_8(2, "Subdue the Wintertodt 200 times."),
    WT_9(2, "Subdue the Wintertodt 250 times."),
    FG_200(1, "Complete 75 farming contracts."),
    FG_300(2, "Complete 100 farming contracts."),
    FG_400(2, "Complete 150 farming contracts."),
    FG_500(3, "Complete 250 farming contracts."),
    BRUTAL_DRAG(1, "Complete a Brutal black dragon task."),
    NECH(1, "Complete a Nechryael slayer task."),
    SHAMANS_1000(2, "Defeat 1,000 Lizardmen shamans."),
    SARACHNIS_250(1, "Kill Sarachnis in the Forthos Dungeon 250 times."),
    HYDRA_1(1, "Kill the Alchemical Hydra."),
    HYDRA_25(1, "Kill the Alchemical Hydra 25 times."),
    HYDRA_50(1, "Kill the Alchemical Hydra 50 times."),
    HYDRA_75(2, "Kill the Alchemical Hydra 75 times."),
    HYDRA_100(2, "Kill the Alchemical Hydra 100 times."),
    LIBRARY_250(2, "Turn in 250 Library books Arceuus Library"),
    GRICOLLER(1, "Purchase Gricoller's can from the Tithe Farm."),
    SEED_BOX(1, "Purchase a Seed box from Tithe Farm."),
    PEARL_ROD(1, "Equip a Pearl fishing rod."),
    BARB_ROD(1, "Equip a Pearl barbarian rod."),
    FLY_ROD(1, "Equip a Pearl fly fishing rod."),
    BRIMSTONE_RIN(1, "Equip a Brimstone ring."),

    /**
     * Mostly tier 2, with tier 3 and 4 entries among them such as MAHOGANY_500, SHAMANS_2500,
     * COX_100, WT_1000, FARM_CONTRACTS and HYDRA_1000.
     */
    MAHOGANY_300(2, "Complete 200 Mahogany Homes contracts."),
    MAHOGANY_400(2, "Complete 250 Mahogany Homes contracts."),
    MAHOGANY_500(3, "Complete 300 Mahogany Homes contracts."),
    BOLOG(2, "Plant 100 Bologano seeds in Tithe Farm."),
    FG_MID(2, "Plant something in the Farming Guild mid tier."),
    ABYSSAL(2, "Complete an Abyssal demon slayer task."),
    HYDRA(2, "Complete an Hydra slayer task."),
    SHAMANS_2500(3, "Defeat 2,500 Lizardmen shamans."),
    SHAMANS_5000(3, "Defeat 5,000 Lizardmen shamans."),
    SARACHNIS_500(2, "Kill Sarachnis in the Forthos Dungeon 500 times."),
    SKOTIZO_10(2, "Kill Skotizo beneath the Catacombs 10 times."),
    COX_1(2, "Complete the Chambers of Xeric."),
    COX_25(2, "Complete the Chambers of Xeric 25 times."),
    COX_50(2, "Complete the Chambers of Xeric 50 times."),
    COX_75(2, "Complete the Chambers of Xeric 75 times."),
    COX_100(3, "Complete the Chambers of Xeric 100 times."),
    COX_UNIQUE(2, "Receieve a unique drop from CoX."),
    DWARHAMMER(2, "Equip a Dragon warhammer."),
    DFS(2, "Equip a Dragonfire shield."),
    BOOTS_OF_BRIM(2, "Equip a pair of Boots of Brimstone."),
    COMPLETE_HARD(2, "Complete all Kourend hard diary tasks."),
    GRUBBY_100(2, "Open 100 Grubby Chests."),
    FARMERS(2, "Equip the Farmer's outfit."),
    ANGLER(2, "Equip the Angler's outfit."),
    PYRO(2, "Equip the Pyromancer outfit."),
    WT_1000(3, "Subdue the Wintertodt 500 times."),
    WT_1500(3, "Subdue the Wintertodt 750 times."),
    FARM_CONTRACTS(4, "Complete 500 Farming contracts."),
    SARACHNIS_1000(3, "Kill Sarachnis in the Forthos Dungeon 1,000 times."),
    HYDRA_250(3, "Kill the Alchemical Hydra 250 times."),
    HYDRA_500(3, "Kill the Alchemical Hydra 500 times."),
    HYDRA_1000(4, "Kill the Alchemical Hydra 1,000 times."),
    HYDRA_1500(4, "Kill the Alchemical Hydra 1,500 times."),
    FEROCIOUS(2, "Equip a pair of Ferocious gloves."),
    LIBRARY_500(3, "Turn in 500 Library books Arceuus Library."),

    /**
     * Tier 3 and 4 run; the Mahogany entries, SHAMANS_10000, SKOTIZO_250, the two highest Hydra
     * counts and COX_500 are tier 4.
     */
    MAHOGANY_750(4, "Complete 500 Mahogany Homes contracts."),
    MAHOGANY_1000(4, "Complete 750 Mahogany Homes contracts."),
    LOGOV(3, "Plant 100 Logavano seeds in Tithe Farm."),
    FG_HIGH(3, "Plant something in the Farming Guild high tier."),
    GEM_STALL(3, "Succesfully steal from a gem stall."),
    REDWOOD(3, "Check the health of a Redwood Tree."),
    SHAMANS_10000(4, "Defeat 10,000 Lizardmen shamans."),
    SKOTIZO_25(3, "Kill Skotizo beneath the Catacombs 25 times."),
    SKOTIZO_50(3, "Kill Skotizo beneath the Catacombs 50 times."),
    SKOTIZO_75(3, "Kill Skotizo beneath the Catacombs 75 times."),
    SKOTIZO_100(3, "Kill Skotizo beneath the Catacombs 100 times."),
    SKOTIZO_150(3, "Kill Skotizo beneath the Catacombs 150 times."),
    SKOTIZO_200(3, "Kill Skotizo beneath the Catacombs 200 times."),
    SKOTIZO_250(4, "Kill Skotizo beneath the Catacombs 250 times."),
    HYDRA_2000(4, "Kill the Alchemical Hydra 2,000 times."),
    HYDRA_2500(4, "Kill the Alchemical Hydra 2,500 times."),
    COX_250(3, "Complete the Chambers of Xeric 250 times."),
    COX_500(4, "Complete the Chambers of Xeric 500 times."),
    UNIQUES_10(3, "Receive 10 unique items from CoX."),
    LANCE(3, "Equip a Dragon hunter lance."),
    COMPLETE_ELITE(3, "Complete all Kourend elite diary tasks."),
    GRUBBY_250(3, "Open 250 Grubby Chests."),
    GRUBBY_500(3, "Open 500 Grubby Chests."),
    FISHSACK(3, "Equip a Fish sack."),

    /**
     * Timed solo raid entries whose tiers rise from 2 to 4 as the time limit in the description
     * falls.
     */
    MAHOGANY_1500(4, "Complete 1,000 Mahogany Homes contracts."),
    MAHOGANY_1750(4, "Complete 1,250 Mahogany Homes contracts."),
    MAHOGANY_2000(4, "Complete 1,500 Mahogany Homes contracts."),
    SUB_35_COX(2, "Solo the Chambers of Xeric in 32 minutes."),
    SUB_30_COX(2, "Solo the Chambers of Xeric in 28 minutes."),
    SUB_26_COX(2, "Solo the Chambers of Xeric in 25 minutes."),
    SUB_22_COX(3, "Solo the Chambers of Xeric in 22 minutes."),
    SUB_20_COX(3, "Solo the Chambers of Xeric in 18 minutes."),
    SUB_18_COX(4, "Solo the Chambers of Xeric in 12 minutes."),
    SUB_16_COX(4, "Solo the Chambers of Xeric in 10 minutes."),
    ALL_UNIQUE(4, "Obtain all Unique drops from Chambers of Xeric."),
    /**
     * Weapon and activity entries at tiers 0 to 2 that still belong to the two-argument KOUREND
     * block.
     */
    ABYSSAL_WHIP(1, "Equip an Abyssal Whip."),
    DARK_BOW(2, "Equip an Dark Bow."),
    RCB(0, "Equip a Rune Crossbow."),
    DRAG_WEAP(0, "Equip a Dragon tier weapon."),
    TOTEM(0, "Complete a Dark totem."),
    BOTTOMLESS(1, "Use a Bottomless compost bucket on a patch."),
    ENSOULED(0, "Sacrifice an ensouled head to the Dark altar."),
    /**
     * Lap ladders: the basic course spans tiers 0 to 3 and the advanced course 0 to 4, all with
     * count 0.
     */
    SHAYZIEN_BASIC_1(0, "Run 25 laps of the Shayzien Basic Course."),
    SHAYZIEN_BASIC_2(1, "Run 50 laps of the Shayzien Basic Course."),
    SHAYZIEN_BASIC_3(2, "Run 100 laps of the Shayzien Basic Course."),
    SHAYZIEN_BASIC_4(3, "Run 250 laps of the Shayzien Basic Course."),
    SHAYZIEN_ADVANCED_1(0, "Run 10 laps of the Shayzien Advanced Course."),
    SHAYZIEN_ADVANCED_2(1, "Run 25 laps of the Shayzien Advanced Course."),
    SHAYZIEN_ADVANCED_3(2, "Run 50 laps of the Shayzien Advanced Course."),
    SHAYZIEN_ADVANCED_4(3, "Run 100 laps of the Shayzien Advanced Course."),
    SHAYZIEN_ADVANCED_5(4, "Run 250 laps of the Shayzien Advanced Course."),
    BLAST_MINE_1(0, "Collect 50 Gold Ore at once from the Blast Mine."),
    BLAST_MINE_2(1, "Collect 100 Mithril Ore at once from the Blast Mine."),
    BLAST_MINE_3(2, "Collect 100 Adamant Ore at once from Blast Mine."),
    BLAST_MINE_4(3, "Collect 50 Runite Ore at once from the Blast Mine."),

    /**
     * These pass Region.KOUREND explicitly, the same region the two-argument block above receives
     * by default, so selecting KOUREND returns both sets. The four-argument form here also records
     * a count: MIMIC_KILLS_5 gets 5 and CHOP_REDWOODS_200 gets 200.
     */
    INFERIOR_DEMONBANE_KILL(1, "Kill a demon using the Inferior Demonbane spell.", Region.KOUREND),
    MIMIC_KILL(2, "Kill the Mimic as part of a Treasure Trail.", Region.KOUREND),
    MIMIC_KILLS_5(2, "Kill the Mimic as part of a Treasure Trail 5 times.", Region.KOUREND, 5),
    SINISTER_OFFERING(2, "Offer 3 bones at the same time using the Sinister Offering spell.", Region.KOUREND),
    CHOP_REDWOODS_200(2, "Chop 200 Redwood Logs from Redwood Trees.", Region.KOUREND, 200),
    VARDORVIS_1(2, "Defeat Vardorvis.", Region.KOUREND),
    VARDORVIS_50(2, "Defeat Vardorvis 50 times.", Region.KOUREND, 50),
    VARDORVIS_150(2, "Defeat Vardorvis 150 times.", Region.KOUREND, 150),
    HYDRA_CB_ACHIEVES(3, "Complete all of the possible Combat Achievements for Alchemical Hydra.", Region.KOUREND),
    BURN_REDWOODS(3, "Burn 200 Redwood Logs.", Region.KOUREND, 200),
    CHOP_REDWOODS_500(3, "Chop 500 Redwood Logs from Redwood Trees.", Region.KOUREND, 500),
    COOK_100_ANGLERS(3, "Cook 100 Anglerfish.", Region.KOUREND, 100),
    VARDORVIS_AWAKENED(3, "Defeat Awakened Vardorvis.", Region.KOUREND),
    VARDORVIS_300(3, "Defeat Vardorvis 300 times.", Region.KOUREND, 300),
    EQUIP_CLAWS(3, "Equip a pair of Dragon claws.", Region.KOUREND),
    EQUIP_BUCKLER(3, "Equip a Twisted buckler.", Region.KOUREND),
    EQUIP_DHCB(3, "Equip a Dragon hunter crossbow.", Region.KOUREND),
    EQUIP_ANCESTRAL(3, "Equip any piece of Ancestral equipment.", Region.KOUREND),
    EQUIP_DINHS(3, "Equip Dinh's bulwark.", Region.KOUREND),
    FLETCH_ARROWS_REDWOOD(3, "Fletch 250 Redwood logs into arrow shafts.", Region.KOUREND, 250),
    RECOLOR_ANCESTRAL(3, "Add a twisted ornament kit to any piece of Ancestral equipment.", Region.KOUREND),
    MAKE_ULTOR_RING(3, "Create the Ultor ring by combining 3 Chromium ingots with the Ultor Vestige.", Region.KOUREND),
    COX_CB_ACHIEVEMENTS(4, "Complete all of the Combat Achievements for Chambers of Xeric.", Region.KOUREND),
    FULL_ANCESTRAL(4, "Equip the full Ancestral robes set.", Region.KOUREND),
    
    /**
     * Karamja tasks at tiers 0 to 4. Only the counted ones, such as _50_KARAMBWAN with count 50
     * and the Fight Cave and Inferno repeats, use the four-argument constructor.
     */
    KARAMBWANJI(0, "Catch a Karambwanji on Karamja.", Region.KARAMJA),
    GREATER_DEMON(0, "Defeat a Greater Demon on Karamja.", Region.KARAMJA),
    TZHAAR(0, "Defeat any TzHaar in Mor Ul Rek.", Region.KARAMJA),
    BRIMHAVEN(0, "Enter the Brimhaven dungeon.", Region.KARAMJA),
    BANANA(0, "Pick a Banana on Karamja.", Region.KARAMJA),
    DURADEL(0, "Receive a Slayer Task From Duradel near Shilo Village.", Region.KARAMJA),
    _50_KARAMBWAN(1, "Catch 50 Karambwan on Karamja.", Region.KARAMJA, 50),
    LOBSTER_KARAMJA(1, "Catch a Lobster on Karamja.", Region.KARAMJA),
    KARAMJA_EASY_DIARY(1, "Complete the Easy Karamja Achievement Diary.", Region.KARAMJA),
    KARAMJA_MED_DIARY(1, "Complete the Medium Karamja Achievement Diary.", Region.KARAMJA),
    NATURE_RUNES(2, "Craft 50 Nature Runes at the Nature Altar.", Region.KARAMJA, 50),
    STEEL_DRAG_KARAM(1, "Defeat a Steel Dragon on Karamja.", Region.KARAMJA),
    HARDWOOD_GROVE(1, "Enter the Hardwood Grove in Tai Bwo Wannai.", Region.KARAMJA),
    CALQUAT_KARAMJA(2, "Check the health of a Calquat Tree you've grown on Karamja.", Region.KARAMJA),
    KARAMJA_HARD_DIARY(2, "Complete the Hard Karamja Achievement Diary.", Region.KARAMJA),
    COOK_20_KARAMBWANS(2, "Cook 20 Karambwans in a row without burning them.", Region.KARAMJA, 20),
    OBBY_ARMOUR(2, "Equip a full set of Obsidian armour.", Region.KARAMJA),
    TOKTZ_KET_XIL(2, "Equip a Toktz-Ket-Xil.", Region.KARAMJA),
    TOKTZ_XIL_AK(2, "Equip a Toktz-Xil-Ak.", Region.KARAMJA),
    TOKTZ_XIL_EK(2, "Equip a Toktz-Xil-Ek.", Region.KARAMJA),
    TZHAAR_KET_OM(2, "Equip a TzHaar-Ket-Om.", Region.KARAMJA),
    OBBY_CAPE(2, "Equip an Obsidian Cape.", Region.KARAMJA),
    DRAGON_LEGSORSKIRT(2, "Equip either some Dragon Platelegs or a Dragon Plateskirt.", Region.KARAMJA),
    TANK_JAD(2, "Survive a Magic or Ranged hit from TzTok-Jad without using a protection Prayer.", Region.KARAMJA),
    KARAMJA_ELITE_DIARY(3, "Complete the Elite Karamja Achievement Diary.", Region.KARAMJA),
    FIGHT_CAVE_KC_5(3, "Complete the TzHaar Fight Cave in Mor Ul Rek 5 times.", Region.KARAMJA, 5),
    FIGHT_CAVE_KC_10(3, "Complete the TzHaar Fight Cave in Mor Ul Rek 10 times.", Region.KARAMJA, 10),
    FIGHT_CAVE_KC_15(3, "Complete the TzHaar Fight Cave in Mor Ul Rek 15 times.", Region.KARAMJA, 15),
    INFERNO_5(3, "Complete the Inferno in Mor Ul Rek 5 times.", Region.KARAMJA, 5),
    INFERNO_10(3, "Complete the Inferno in Mor Ul Rek 10 times.", Region.KARAMJA, 10),
    FIRE_CAPE(3, "Equip a Fire Cape.", Region.KARAMJA),
    TZHAAR_DIAMOND(3, "Pickpocket a Diamond from a TzHaar.", Region.KARAMJA),
    PURCHASE_ONYX(3, "Purchase an Onyx from an Ore and Gem Store in Mor Ul Rek.", Region.KARAMJA),
    SACRIFICE_FIRECAPE(3, "Sacrifice a Fire Cape to access the Inferno in Mor Ul Rek.", Region.KARAMJA),
    INFERNO_15(4, "Complete the Inferno in Mor Ul Rek 15 times.", Region.KARAMJA, 15),
    INFERNAL_CAPE(4, "Equip an Infernal Cape.", Region.KARAMJA),
    FIGHT_CAVE_CB_ACHIEVEMENTS(4, "Complete all of the Combat Achievements for The Fight Caves.", Region.KARAMJA),
    INFERNO_CB_ACHIEVEMENTS(4, "Complete all of the Combat Achievements for The Inferno.", Region.KARAMJA),

    /**
     * Desert tasks. TEMPOROSS passes count 1 explicitly, so it carries a non-zero count for a
     * single completion, while FIRE_RUNE just below gets count 0 from the three-argument form.
     */
    TEMPOROSS(0, "Help the Spirit Anglers subdue the Tempoross.", Region.DESERT, 1),
    FIRE_RUNE(0, "Craft a fire rune from essence at the fire altar.", Region.DESERT),
    ALKHARID_WARRIOR(0, "Defeat an Al Kharid warrior.", Region.DESERT),
    ENTER_SOPHANEM(0, "Enter Sophanem.", Region.DESERT),
    ENTER_KALPHITE(0, "Enter the Kalphite lair.", Region.DESERT),
    SEAGULL(0, "Kill a Seagull in the desert.", Region.DESERT),
    PP1(0, "Search the Golden Chest in Room 1 of Pyramid Plunder.", Region.DESERT),
    PP2(0, "Search the Golden Chest in Room 2 of Pyramid Plunder.", Region.DESERT),
    PP3(0, "Search the Golden Chest in Room 3 of Pyramid Plunder.", Region.DESERT),
    CARPET(0, "Take a carpet ride from Pollnivneach to Sophanem.", Region.DESERT),
    COW_HIDE(0, "Tan a Cow Hide in the Kharidian Desert.", Region.DESERT),
    TEMPOROSS_50(1, "Help the Spirit Anglers subdue the Tempoross 50 times.", Region.DESERT, 50),
    BONES_TO_PEACH(1, "Cast the Bones to Peaches spell.", Region.DESERT),
    ICE_RUSH(1, "Cast the Ice Rush spell.", Region.DESERT),
    ORANGE_SALAMANDERS(1, "Catch 30 Orange Salamanders in the desert.", Region.DESERT, 30),
    CACTUS(1, "Check the health of a Cactus you've grown in Al Kharid.", Region.DESERT),
    DESERT_DIARY_1(1, "Complete all of the easy tasks in the Achievement Diary Desert Achievement Diary.", Region.DESERT),
    DESERT_DIARY_2(1, "Complete all of the medium tasks in the Achievement Diary Desert Achievement Diary.", Region.DESERT),
    DIVINE_RUNE_POUCH(1, "Create the Divine Rune pouch.", Region.DESERT),
    CROCODILE(1, "Defeat a Crocodile in the Kharidian desert.", Region.DESERT),
    DUST_DEVIL_KILL(1, "Defeat a Dust Devil in the Kharidian Desert.", Region.DESERT),
    KALPHITE_GUARDIAN_KILL(1, "Defeat a Kalphite Guardian in the Kharidian Desert.", Region.DESERT),
    COLOSSAL_BLADE(1, "Obtain and Equip the Colossal Blade from Giant's Foundry.", Region.DESERT),
    TOME_OF_WATER(1, "Obtain and Equip the Tome of Water from Tempoross.", Region.DESERT),
    GF_100_QUALITY(1, "Hand in a sword with at least 100 quality in Giants' Foundry.", Region.DESERT),
    GF_25_HANDINS(1, "Hand in 25 successful swords to Kovac.", Region.DESERT, 25),
    GF_50_QUALITY(1, "Hand in a sword with at least 50 quality in Giants' Foundry.", Region.DESERT),
    KERIS_PARTISAN(1, "Kill a Kalphite with the Keris Partisan.", Region.DESERT),
    GRANITE_30(1, "Mine 30 chunks of Granite at the Kharidian Desert Quarry.", Region.DESERT, 30),
    BIG_HARPOONFISH(1, "Obtain the Big Harpoonfish from Tempoross.", Region.DESERT),
    PICKPOCKET_BANDIT(1, "Pickpocket a Bandit in the Kharidian Desert's Bandit Camp.", Region.DESERT),
    ELIDINIS_STATUETTE(1, "Pray at the Elidinis Statuette in Nardah.", Region.DESERT),
    PP4(1, "Search the Golden Chest in Room 4 of Pyramid Plunder.", Region.DESERT),
    PP5(1, "Search the Golden Chest in Room 5 of Pyramid Plunder.", Region.DESERT),
    PP6(1, "Search the Golden Chest in Room 6 of Pyramid Plunder.", Region.DESERT),
    MITH_DART_TIPS(1, "Use an Anvil to smith 1,000 Mithril Dart Tips.", Region.DESERT, 1000),
    DESERT_DIARY_3(2, "Complete all of the hard tasks in the Achievement Diary Desert Achievement Diary.", Region.DESERT),
    /**
     * Tier 2 desert run with counts on the repeat-based entries, for example TEMPOROSS_100 with
     * 100 and ZAHUR_1000 with 1000; SMITHS_OUTFIT in the middle of it is tier 3.
     */
    TEMPOROSS_100(2, "Help the Spirit Anglers subdue the Tempoross 100 times.", Region.DESERT, 100),    
    TEMPOROSS_200(2, "Help the Spirit Anglers subdue the Tempoross 200 times.", Region.DESERT, 200),     
    ICE_BURST(2, "Cast Ice Burst.", Region.DESERT),
    ICE_BLITZ(2, "Cast Ice Blitz.", Region.DESERT),
    POTATO_CACTUS(2, "Check the health of a Potato Cactus you've grown in Al Kharid.", Region.DESERT),
    TOA_1(2, "Complete Tombs of Amascut on normal or Expert.", Region.DESERT),
    TOA_50(2, "Complete Tombs of Amascut on normal or Expert 50 times.", Region.DESERT, 50),
    KQ_1(2, "Defeat the Kalphite Queen in the Kalphite Lair.", Region.DESERT),
    KQ_50(2, "Defeat the Kalphite Queen in the Kalphite Lair 50 times.", Region.DESERT, 50),
    KQ_150(2, "Defeat the Kalphite Queen in the Kalphite Lair 150 times.", Region.DESERT, 150),
    D2H(2, "Equip a Dragon 2-handed sword in the Kharidian desert.", Region.DESERT),
    SMITHS_OUTFIT(3, "Equip a full set of the Smith's outfit, purchased from the Giant's Foundry minigame.", Region.DESERT),
    LIGHT_BEARER(2, "Obtain and Equip the Lightbearer.", Region.DESERT),
    GF_50_HANDINS(2, "Hand in 50 successful swords to Kovac.", Region.DESERT, 50),
    GF_100_HANDINS(2, "Hand in 100 successful swords to Kovac.", Region.DESERT, 100),
    GF_150_QUALITY(2, "Hand in a sword with at least 150 quality in Giants' Foundry.", Region.DESERT),
    ZAHUR_1000(2, "Have Zahur make 1,000 Unfinished Potions.", Region.DESERT, 1000),
    MAGIC_POTIONS(2, "Make 20 Magic potions.", Region.DESERT, 20),
    FISH_BARREL(2, "Obtain the Fish Barrel from Tempoross.", Region.DESERT),
    BLACKJACKING_50(2, "Knock out and then pickpocket a Menaphite Thug 50 times.", Region.DESERT, 50),
    PP7(2, "Search the Golden Chest in Room 7 of Pyramid Plunder.", Region.DESERT),
    PP8(2, "Search the Golden Chest in Room 8 of Pyramid Plunder.", Region.DESERT),
    PP8_25_TIMES(2, "Search the Golden Chest in Room 8 of Pyramid Plunder 25 times.", Region.DESERT, 25),
    ADDY_DART_TIPS(2, "Use an Anvil to smith 1,000 Adamant Dart Tips.", Region.DESERT, 1000),
    /**
     * Desert tier 3 and 4 entries; EQUIP_FANG_OR, EQUIP_SHADOW, CBA_TOA, KQ_500 and TOA_500 are
     * the tier 4 ones.
     */
    ICE_BARRAGE(3, "Cast the Ice Barrage spell.", Region.DESERT),
    DESERT_DIARY_4(3, "Complete all of the elite tasks in the Achievement Diary Desert Achievement Diary.", Region.DESERT),
    TOA_150(3, "Complete Tombs of Amascut on normal or Expert 150 times.", Region.DESERT, 150),
    TOA_250(3, "Complete Tombs of Amascut on normal or Expert 250 times.", Region.DESERT, 250),
    EQUIP_DCHAIN(3, "Equip a Dragon Chainbody in the Kharidian Desert.", Region.DESERT),
    EQUIP_MASORI(3, "Equip either a Masori Mask, a Masori Body or some Masori chaps.", Region.DESERT),
    EQUIP_FANG(3, "Obtain and Equip Osmumten's Fang.", Region.DESERT),
    EQUIP_WARD(3, "Obtain and Equip the Elidinis Ward.", Region.DESERT),
    DRAGON_DARTS_200(3, "Fletch 200 Dragon Darts.", Region.DESERT, 200),
    KERIS_150_DAMAGE(3, "Hit 150 damage or more with the Keris Partisan.", Region.DESERT),
    PP8_75_TIMES(3, "Search the Golden Chest in Room 8 of Pyramid Plunder 75 times.", Region.DESERT, 75),
    PP8_150_TIMES(3, "Search the Golden Chest in Room 8 of Pyramid Plunder 150 times.", Region.DESERT, 150),
    RUNE_DART_TIPS(3, "Use an Anvil to smith 1,000 Rune Dart Tips.", Region.DESERT, 1000),
    EQUIP_FANG_OR(4, "Obtain and Equip Osmumten's Fang (or).", Region.DESERT),
    EQUIP_SHADOW(4, "Obtain and Equip the Tumeken's Shadow.", Region.DESERT),
    CBA_TOA(4, "Complete all of the Combat Achievements for Tombs of Amascut: Entry, Normal and Expert.", Region.DESERT),
    KQ_250(3, "Defeat the Kalphite Queen in the Kalphite Lair 250 times.", Region.DESERT, 250),
    KQ_500(4, "Defeat the Kalphite Queen in the Kalphite Lair 500 times.", Region.DESERT, 500),
    TOA_500(4, "Complete Tombs of Amascut on normal or Expert 500 times.", Region.DESERT, 500),
    /**
     * Desert entries declared after the tier 4 ones, spread over tiers 0 to 3;
     * getFilteredAchievements still places each in its tier's pass.
     */
    BLACKJACKING_250(2, "Knock out and then pickpocket a Menaphite Thug 250 times.", Region.DESERT, 250),
    BLACKJACKING_500(3, "Knock out and then pickpocket a Menaphite Thug 500 times.", Region.DESERT, 500),
    LEVIATHAN_1(2, "Defeat The Leviathan.", Region.DESERT),
    LEVIATHAN_50(2, "Defeat The Leviathan 50 times.", Region.DESERT, 50),
    LEVIATHAN_150(2, "Defeat The Leviathan 150 times.", Region.DESERT, 150),
    LEVIATHAN_AWAKENED(3, "Defeat Awakened Leviathan.", Region.DESERT),
    LEVIATHAN_300(3, "Defeat The Leviathan 300 times.", Region.DESERT, 300),
    COLOSSAL_POUCH(2, "Create the Colossal Pouch.", Region.DESERT),
    GOTR_1(0, "Close the rift in the temple of the eye once.", Region.DESERT),
    GOTR_50(2, "Close the rift in the temple of the eye 50 times.", Region.DESERT, 50),
    GOTR_100(2, "Close the rift in the temple of the eye 100 times.", Region.DESERT, 100),
    EQUIP_RAIMENTS(3, "Equip a full set of the Raiment of the Eye outfit, from the Guardians of the Rift minigame.", Region.DESERT),
    EQUIP_AMULET_OF_EYE(1, "Equip the Amulet of the eye from Guardians of the Rift.", Region.DESERT),
    EQUIP_ROTE(1, "Equip the Ring of the elements from Guardians of the Rift.", Region.DESERT),
    MAKE_VENATOR_RING(3, "Create the Venator ring by combining 3 Chromium ingots with the Venator Vestige.", Region.DESERT),

    /**
     * General skilling tasks for any region, mostly tier 0. BURN_WILLOW_LOGS is tier 1, the yew
     * and magic burns are tier 2, and FLETCH_1000 records count 1000.
     */
    BURN_LOGS(0, "Burn some normal logs.", Region.ANY),
    BURN_OAK_LOGS(0, "Burn some Oak logs.", Region.ANY),
    BURN_WILLOW_LOGS(1, "Burn 100 Willow logs.", Region.ANY, 100),
    BURN_YEW_LOGS(2, "Burn 100 Yew logs.", Region.ANY, 100),
    BURN_MAGIC_LOGS(2, "Burn some Magic logs.", Region.ANY),
    RAW_HERRING(0, "Catch a Raw herring.", Region.ANY),
    RAW_SHRIMP(0, "Catch a Raw shrimp.", Region.ANY),
    RAW_ANCHOVY(0, "Catch an Anchovy.", Region.ANY),
    STEEL_AXE(0, "Chop some logs with a steel axe.", Region.ANY),
    CHOP_LOGS(0, "Chop any kind of logs.", Region.ANY),
    CLEAN_GUAM(0, "Clean a grimy guam herb.", Region.ANY),
    COOK_SHRIMP(0, "Cook some Raw Shrimps.", Region.ANY),
    LEATHER_BODY(0, "Craft a Leather Body.", Region.ANY),
    CRAFT_RUNE(0, "Craft any rune.", Region.ANY),
    CUT_SAPPHIRE(0, "Cut a Sapphire.", Region.ANY),
    PURPLE_SWEETS(0, "Eat some Purple Sweets.", Region.ANY),
    ENTER_POH(0, "Enter your Player Owned House.", Region.ANY),
    EQUIP_MITH(0, "Equip a Mithril Platebody, a Mithril Full Helm and either Mithril Platelegs or Plateskirt.", Region.ANY),
    EQUIP_MAPLE_SHORTBOW(0, "Equip a Maple Shortbow.", Region.ANY),
    EQUIP_SPINY(0, "Equip a Spiny helmet", Region.ANY),
    EQUIP_WILLOW_SHIELD(0, "Equip a Willow shield", Region.ANY),
    EQUIP_STAFF(0, "Equip a basic elemental staff.", Region.ANY),
    EQUIP_STEEL(0, "Equip a Steel Platebody, a Steel Full Helm and either Steel Platelegs or Plateskirt.", Region.ANY),
    FLETCH_1000(0, "Fletch 1000 arrow shafts.", Region.ANY, 1000),
    FIRST_LEVEL(0, "Achieve your first level up.", Region.ANY),
    LEVEL_5(0, "Reach level 5 in any skill.", Region.ANY),
    LEVEL_10(0, "Reach level 10 in any skill.", Region.ANY),
    LEVEL_20(0, "Reach level 20 in any skill.", Region.ANY),

    /**
     * Tier 1 general tasks open in any region. Counted entries carry their target, for example
     * RAW_LOBSTERS with count 100 and CRAFT_200_RUNES with count 200.
     */
    CBA_1(1, "Complete 1 Combat Achievement.", Region.ANY),
    CBA_10(1, "Complete 10 Combat Achievements.", Region.ANY, 10),
    CLOG_5(1, "Obtain 5 unique collection log slots.", Region.ANY),
    CLOG_15(1, "Obtain 15 unique collection log slots.", Region.ANY),
    CLOG_30(1, "Obtain 30 unique collection log slots.", Region.ANY),
    LEVEL_30(1, "Reach level 30 in any skill.", Region.ANY),
    LEVEL_40(1, "Reach level 40 in any skill.", Region.ANY),
    LEVEL_50(1, "Reach level 50 in any skill.", Region.ANY),
    BURY_DRAGON_BONES(1, "Bury either some Wyvern Bones or some Dragon Bones.", Region.ANY),
    HIGH_ALCH(1, "Cast the High Level Alchemy spell.", Region.ANY),
    RAW_LOBSTERS(1, "Catch 100 Raw lobsters whilst fishing.", Region.ANY, 100),
    CATCH_LIZARD(1, "Catch either a Swamp Lizard or any kind of Salamander.", Region.ANY),
    CHECK_FRUIT_TREE(1, "Check the health of any Fruit Tree you've grown.", Region.ANY),
    CHOP_WILLOWS(1, "Chop 100 Willow tree logs.", Region.ANY, 100),
    CLEAN_AVANTOE(1, "Clean a grimy avantoe herb.", Region.ANY),
    COOK_100_LOBS(1, "Cook 100 Raw lobsters.", Region.ANY, 100),
    CRAFT_200_RUNES(1, "Use Runecrafting Altars to craft 200 essence into runes of any type. ", Region.ANY, 200),
    DEFEAT_LESSER_DEMON(1, "Defeat a Lesser Demon.", Region.ANY),
    DEFEAT_DRAGON(1, "Defeat either an adult Green Dragon, Blue Dragon, Red Dragon or Black Dragon.", Region.ANY),
    EQUIP_FROGMASK(1, "Equip a Frog mask.", Region.ANY),
    EQUIP_ADAMANT(1, "Equip a Adamant Platebody, a Adamant Full Helm and either Adamant Platelegs or Plateskirt.", Region.ANY),
    EQUIP_BLUE_DHIDE(1, "Equip a Blue Dragonhide Body, some Blue Dragonhide Chaps and some Blue Dragonhide Vambraces.", Region.ANY),
    EQUIP_RED_DHIDE(1, "Equip a Red Dragonhide Body, some Red Dragonhide Chaps and some Red Dragonhide Vambraces.", Region.ANY),
    EQUIP_RUNE(1, "Equip a Rune Platebody, a Rune Full Helm and either Rune Platelegs or Plateskirt.", Region.ANY),
    EQUIP_LAVA_BATTLESTAFF(1, "Equip a Lava Battlestaff.", Region.ANY),
    EQUIP_YEW_SHORTBOW(1, "Equip a Yew Shortbow.", Region.ANY),
    EQUIP_BATTLESTAFF(1, "Equip an Elemental Battlestaff or Mystic Staff.", Region.ANY),
    /**
     * Collection-log slot entries. Four-argument ones store the slot target as count, so
     * HARD_CLOG_3 holds 3, while HARD_CLOG_1 uses the three-argument form and holds 0.
     */
    HARD_CLOG_1(1, "Fill 3 slots in the Hard Clue section of the Collection Log.", Region.ANY),
    HARD_CLOG_3(1, "Fill 3 slots in the Hard Clue section of the Collection Log.", Region.ANY, 3),
    HARD_CLOG_5(1, "Fill 5 slots in the Hard Clue section of the Collection Log.", Region.ANY, 5),
    EASY_CLOG_5(1, "Fill 5 slots in the Easy Clue section of the Collection Log.", Region.ANY, 5),
    EASY_CLOG_10(1, "Fill 10 slots in the Easy Clue section of the Collection Log.", Region.ANY, 10),
    MEDIUM_CLOG_1(1, "Fill 5 slots in the Medium Clue section of the Collection Log.", Region.ANY, 5),
    MEDIUM_CLOG_5(1, "Fill 5 slots in the Medium Clue section of the Collection Log.", Region.ANY, 5),
    MEDIUM_CLOG_10(1, "Fill 10 slots in the Medium Clue section of the Collection Log.", Region.ANY, 10),
    ELITE_CLOG_3(1, "Fill 3 slots in the Elite Clue section of the Collection Log.", Region.ANY, 3),
    PRAYER_POT_30(1, "Make 30 Prayer Potions.", Region.ANY, 30),
    IRON_ORE(1, "Mine 50 Iron Ore.", Region.ANY, 50),
    MINE_WITH_RUNE(1, "Mine some ore with a Rune pickaxe.", Region.ANY),
    GEODE(1, "Obtain any kind of clue geode whilst Mining a rock.", Region.ANY),
    PICKPOCKET_GUARD(1, "Pickpocket a Guard.", Region.ANY),
    SMELT_STEEL(1, "Use a Furnace to smelt a Steel Bar.", Region.ANY),
    SMITH_STEEL_PLATE(1, "Use an Anvil to smith a Steel Platebody.", Region.ANY),
    PROT_MELEE(1, "Use the Protect from Melee Prayer.", Region.ANY),

    /**
     * Tier 2 general tasks; counted ones such as CBA_25 and RC_2500 store 25 and 2500.
     */
    CLOG_50(2, "Obtain 50 unique Collection Log slots.", Region.ANY),
    CLOG_100(2, "Obtain 100 unique Collection Log slots.", Region.ANY),
    CBA_25(2, "Complete 25 Combat Achievements.", Region.ANY, 25),
    CBA_50(2, "Complete 50 Combat Achievements.", Region.ANY, 50),
    BUILD_ACHIEVE_GALLERY(2, "Build an Achievement Gallery in your Player Owned House.", Region.ANY),
    RAW_SHARKS(2, "Catch 100 Raw sharks whilst fishing.", Region.ANY, 100),
    DRAGON_IMPLING(2, "Catch a Dragon Impling.", Region.ANY),
    SPEED_TASK(2, "Complete a Combat Achievement Speed task.", Region.ANY),
    CLEAN_DWARF_WEEDS(2, "Clean 100 Grimy Dwarf Weed.", Region.ANY, 100),
    SPEED_TASK_5(2, "Complete 5 Combat Achievement Speed tasks.", Region.ANY, 5),
    COOK_SHARKS(2, "Cook 100 Raw sharks.", Region.ANY, 100),
    RC_2500(2, "Use Runecrafting Altars to craft 2500 essence into runes of any type.", Region.ANY, 2500),
    EQUIP_COMBO_STAFF(2, "Equip either a Combination Battlestaff or a Combination Mystic Staff.", Region.ANY),
    EQUIP_BLACK_DHIDE(2, "Equip a Black D'hide Body, some Black D'hide Chaps and Black D'hide Vambraces.", Region.ANY),
    EQUIP_MAGIC_SHORTBOW(2, "Equip a Magic Shortbow.", Region.ANY),
    EQUIP_OR(2, "Equip any item that has an Ornament Kit attached to it.", Region.ANY),
    EQUIP_RANGERS(2, "Equip a pair of Ranger boots.", Region.ANY),
    ELITE_CLOG_10(2, "Fill 10 slots in the Elite Clue section of the Collection Log.", Region.ANY, 10),
    HARD_CLOG_15(2, "Fill 15 slots in the Hard Clue section of the Collection Log.", Region.ANY, 15),
    EASY_CLOG_20(2, "Fill 20 slots in the Easy Clue section of the Collection Log.", Region.ANY, 20),
    MED_CLOG_20(2, "Fill 20 slots in the Medium Clue section of the Collection Log.", Region.ANY, 20),
    MASTER_CLOG_5(2, "Fill 5 slots in the Master Clue section of the Collection Log.", Region.ANY, 5),
    FLETCH_RCB(2, "Fletch a Rune Crossbow.", Region.ANY),
    RANGING_POTS(2, "Make 20 Ranging Potions.", Region.ANY, 20),
    SARA_BREW(2, "Make a Saradomin Brew.", Region.ANY),
    ADDY_ORE(2, "Mine 50 Adamantite Ore.", Region.ANY, 50),
    MAGIC_SEED(2, "Obtain a Magic seed from a birds nest.", Region.ANY),
    COMBAT_100(2, "Reach Combat Level 100.", Region.ANY),
    COMBAT_110(2, "Reach Combat Level 110.", Region.ANY),
    SMELT_RUNE(2, "Use a Furnace to smelt a Runite Bar.", Region.ANY),
    
    /**
     * Tier 3 general tasks, including counted collection-log entries with targets from 25 to 50.
     */
    CLOG_200(3, "Obtain 200 unique Collection Log slots.", Region.ANY),
    POH_JAR(3, "Add a Jar to a Display Case in your Player Owned House Achievement Gallery.", Region.ANY),
    BLOW_ORBS(3, "Blow 100 Light Orbs.", Region.ANY, 100),
    BUILD_SPIRIT(3, "Build a Spirit tree & fairy ring in your Player Owned House.", Region.ANY),
    CRAFT_ONYX(3, "Craft an Onyx Amulet.", Region.ANY),
    EQUIP_CASKET(3, "Equip a Heavy casket.", Region.ANY),
    EQUIP_SCROLL_SACK(3, "Equip a Scroll sack.", Region.ANY),
    EQUIP_CLUELESS(3, "Equip a Clueless scroll.", Region.ANY),
    EQUIP_VIRTUS(3, "Equip either the Virtus Mask, Robe top, or Robe Bottoms.", Region.ANY),
    EASY_CLOG_50(3, "Fill 50 slots in the Easy Clue section of the Collection Log.", Region.ANY, 50),
    MED_CLOG_40(3, "Fill 40 slots in the Medium Clue section of the Collection Log.", Region.ANY, 40),
    HARD_CLOG_30(3, "Fill 30 slots in the Hard Clue section of the Collection Log.", Region.ANY, 30),
    ELITE_CLOG_25(3, "Fill 25 slots in the Elite Clue section of the Collection Log.", Region.ANY, 25),
    MASTER_CLOG_25(3, "Fill 25 slots in the Master Clue section of the Collection Log.", Region.ANY, 25),
    SUPER_COMBAT(3, "Make a Super combat potion.", Region.ANY),
    COMBAT_120(3, "Reach Combat Level 120.", Region.ANY),
    COMBAT_126(3, "Reach Combat Level 126.", Region.ANY),
    
    /**
     * The last constant and the sole tier 4 entry of the general block; its ordinal is SIZE minus
     * 1. Constants added after it leave every earlier ordinal unchanged, and so every earlier
     * state slot.
     */
    EQUIP_FULL_VIRTUS(4, "Equip full Virtus outfit, obtained from Desert Treasure II bosses.", Region.ANY);
    
    /**
     * Declaration-order view of all constants. values() returns a new array, Arrays.asList wraps
     * it, and the unmodifiable wrapper makes set, add and sort through this list throw
     * UnsupportedOperationException.
     */
    private static final List<Achievement> allValues = Collections.unmodifiableList(Arrays.asList(values()));
    /**
     * Holds the tier-sorted list once getSortedValues has built it; null means it has not been
     * built yet.
     */
    private static List<Achievement> sortedValues = null;

    /**
     * Number of constants, taken from a values() array during class initialisation. It is also one
     * past the highest ordinal, so LeagueInterface.achievementStates needs at least this many
     * slots whenever a reward filter other than 2 is used.
     */
    private static final int SIZE = Achievement.values().length;
    /**
     * Display text for the task, and for entries built with count 0 the only place their target
     * number appears.
     */
    final String description;
    /**
     * Difficulty tier from 0 to 4 as declared. getFilteredAchievements scans only tiers 0 through
     * 4, so a constant given a tier outside that range would never be returned by it.
     */
    final int tier;
    /**
     * Region the task belongs to, compared by identity with LeagueInterface.selectedRegion;
     * constants built with two arguments get KOUREND here.
     */
    public final Region region;
    /**
     * Target amount from the four-argument constructor, otherwise 0.
     */
    public final int count;
    
    /**
     * Builds the sorted list on the first call and returns that same list object on every later
     * call. A caller that reorders it changes what getFilteredAchievements sees afterwards: set
     * and sort work on an Arrays.asList list, while add and remove throw.
     */
    public static List<Achievement> getSortedValues(){
    	if(sortedValues == null) {
    		// A fresh values() copy is wrapped so that sorting reorders only this list's backing
    		// array, not allValues or any other values() result.
    		sortedValues = Arrays.asList(values());
    		// Collections.sort is stable, so constants that RelicTierComparator ranks as equal
    		// keep their declaration order.
    		Collections.sort(sortedValues, new RelicTierComparator());
    	}
    	return sortedValues;
    }

    /**
     * Two-argument form for tasks given no region. It fixes region to KOUREND and count to 0,
     * which is why the region filter treats the many constants above without a region argument as
     * KOUREND.
     */
    Achievement(int tier, String description) {
        this.description = description;
        this.tier = tier;
        region = Region.KOUREND;
        count=0;
    }

    /**
     * Three-argument form: region as given, count 0. Most Region.ANY constants use it.
     */
    Achievement(int tier, String description, Region region) {
        this.description = description;
        this.tier = tier;
        this.region = region;
        this.count=0;
    }
    
    /**
     * Four-argument form for tasks with a numeric target; count stores the value unchanged, for
     * example 200 for CHOP_REDWOODS_200.
     */
    Achievement(int tier, String description, Region region, int count) {
        this.description = description;
        this.tier = tier;
        this.region = region;
        this.count = count;
    }

    /**
     * Returns the constant count fixed at class initialisation, which is also the length of
     * allValues and of the sorted list.
     */
    public static int getSize() {
        return SIZE;
    }

    // A tierFilter of 0x45 accepts every tier; a rewardFilter of 2 accepts every state.
    public static final ArrayList<Achievement> getFilteredAchievements(int tierFilter, int rewardFilter) {
    	// A new list is made on each call and owned by the caller; when nothing matches, the
    	// result is an empty list, never null.
    	ArrayList<Achievement> filtered = new ArrayList<>();
    	// The outer loop over tiers 0 to 4 orders the result by tier; within a tier, order follows
    	// getSortedValues.
    	int currentTier = 0;
    	while(currentTier < 5) {
    		// One full pass over the sorted list per tier, five passes in all. With a specific
    		// tierFilter only one pass adds anything: for tierFilter 2, passes 0, 1, 3 and 4 add
    		// nothing.
    		for (Achievement achievement : getSortedValues()) {
    			// A null selectedRegion turns region filtering off. Otherwise the region must be
    			// the same object: with KARAMJA selected, KARAMBWANJI passes while Region.ANY
    			// entries such as TOTAL_LEVEL_250 are skipped.
    			if(LeagueInterface.selectedRegion!=null && achievement.region!=LeagueInterface.selectedRegion) continue;
    			// Three tests: the constant belongs to the current pass, it matches tierFilter or
    			// tierFilter is 0x45, and its stored state equals rewardFilter unless rewardFilter
    			// is 2. Short-circuit evaluation reads achievementStates only when rewardFilter is
    			// not 2. Example: with tierFilter 0, rewardFilter 1 and no region, TOTAL_LEVEL_250
    			// (tier 0, ordinal 0) is added in pass 0 only if achievementStates[0] equals 1. A
    			// tierFilter such as 7 matches no tier and yields an empty list.
    			if (achievement.tier == currentTier
    					&& (achievement.tier == tierFilter || tierFilter ==  0x45) && (rewardFilter == 2 || rewardFilter == LeagueInterface.achievementStates[achievement.ordinal()])) {
    				filtered.add(achievement);
    			}
    		}
    		// Advancing only after a full pass keeps each tier's matches together as one
    		// contiguous run.
    		currentTier++;
    	}

    	// With tierFilter 0x45, rewardFilter 2 and no region selected, the list holds each entry
    	// of the sorted list, tier 0 entries first and tier 4 entries last.
    	return filtered;
    }
}
