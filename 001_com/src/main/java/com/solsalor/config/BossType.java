/*
 * Gives each boss or activity constant a fixed set of integer ids and an optional name, and places
 * every constant and a list of slayer group names in one shared integer index space. Boss indices
 * come from ordinal()+2, so the 71 constants cover 2 to 72. groupName maps the next indices, from
 * groupOffset (73) upward, onto slayerGroupNames. fromIndex and groupName are the reverse lookups
 * over that space. getDisplayName builds a label from hard-coded text first, then an NPC
 * definition lookup, then the supplied party head's name.
 */
package com.solsalor.config;

import com.solsalor.NpcDefinition;

public enum BossType {
    /**
     * Declaration order matters. getIndex is derived from ordinal(), so inserting or reordering
     * constants shifts the index of every later constant and moves groupOffset with them. Several
     * constants carry -1 for some ids, and some have a null bossName.
     */
    ABYSSAL_SIRE(5886, 1526, "Abyssal Sire", 12917, 49795756, -1),
    ALCHEMICAL_HYDRA(8615, 2074, "Alchemical Hydra", 12926, 22407195, -1),
    AMOXLIATL(13685, 4403, "Amoxliatl", 11291, 27757729, -1),
    ARAXXOR(13668, 4260, "Araxxor", 11010, 59532887, -1),
    BARROWS(-1, 1502, "Barrows", 12893, 58395864, -1),
    BRYOPHYTA(8195, 1733, "Bryophyta", 12925, 52012716, -1),
    CALLISTO(6503, 1510, "Callisto", 12901, 53956360, -1),
    CERBERUS(5862, 1525, "Cerberus", 12916, 21464294, -1),
    CHAOS_ELEMENTAL(2054, 1513, "Chaos Elemental", 12904, 53432142, -1),
    CHAOS_FANATIC(6619, 1519, "Chaos Fanatic", 12910, 48811781, -1),
    CRAZY_ARCHAEOLOGIST(6618, 1521, "Crazy archaeologist", 12912, 48615025, -1),
    CHAMBERS_OF_XERIC(-1, 1532, "Chambers of Xeric", 12891, 20205045, 12),
    /**
     * CM_CHAMBERS shares interfaceId and variantId with CHAMBERS_OF_XERIC and has no bossName, so
     * its label comes only from getDisplayName.
     */
    CM_CHAMBERS(-1, 1735, null, -1, 20205045, 12),
    CORPOREAL_BEAST(319, 1517, "Corporeal Beast", 12908, 585781534, -1),
    COMMANDER_ZILYANA(2205, 1505, "Commander Zilyana", 12896, 47502483, -1),
    CRYSTALLINE_HUNLLEF(9021, 2353, "The Gauntlet", 12931, 52893668, 13),
    CORRUPTED_HUNLLEF(9035, 2354, "The Gauntlet (Corrupted)", 12932, 52893668, 13),
    /**
     * The three Dagannoth constants share one interfaceId, as do other groups such as
     * KING_BLACK_DRAGON and KRAKEN, so interfaceId alone does not identify a single constant.
     */
    DAGANNOTH_PRIME(2266, 1507, "Dagannoth Prime", 12898, 47731041, -1),
    DAGANNOTH_REX(2267, 1508, "Dagannoth Rex", 12899, 47731041, -1),
    DAGANNOTH_SUPREME(2265, 1509, "Dagannoth Supreme", 12900, 47731041, -1),
    DERANGED_ARCHAEOLOGIST(7806, 1661, "Deranged archaeologist", 12922, 60345979, -1),
    DOOM_OF_MOKHAIOTL(14707, 4807, "Doom of Mokhaiotl", 3209, -1, -1),
    DUKE_SUCELLUS(12166, 3967, "Duke Sucellus", 15024, -1, -1),
    FORTIS_COLOSSEUM(12821, 4187, "Sol Heredit", 9778, 29887520, 40),
    GENERAL_GRAARDOR(2215, 1504, "General Graardor", 12895, 583898350, -1),
    GIANT_MOLE(5779, 1515, "Giant Mole", 12906, 28857414, -1),
    /**
     * bossName here is "Dusk", but getDisplayName returns "Grotesque Guardians", because the
     * hard-coded labels win for the constants they list.
     */
    GROTESQUE_GUARDIANS(-1, 1669, "Dusk", 12923, 56118753, -1),
    HESPORI(8583, 2075, "Hespori", 12927, 20440935, -1),
    THE_HUEYCOATL(14009, 4404, "The Hueycoatl", 11290, 24775898, -1),
    KALPHITE_QUEEN(128, 1516, "kalphite queen", 12907, 57124120, -1),
    KING_BLACK_DRAGON(239, 1514, "King Black Dragon", 12905, 49417992, 12),
    KRAKEN(494, 1523, "Kraken", 12914, 49417992, 12),
    KREE_ARRA(3162, 1503, "Kree'arra", 12894, 583292086, -1),
    KRIL_TSUTSAROTH(3129, 1506, "K'ril Tsutsaroth", 12897, 584815820, -1),
    THE_LEVIATHAN(12214, 3968, "The Leviathan", 15026, -1, -1),
    MIMIC(7979, 2221, "Mimic", 12928, 295390706, -1),
    MOONS_OF_PERIL(13019, 4186, "Moons of Peril", 9777, 292021631, -1),
    NEX(11278, 3269, "Nex", 13171, 47928403, -1),
    NIGHTMARE(378, 2664, "The Nightmare", 12934, 330835487, 12),
    PHOSANIS_NIGHTMARE(377, 2671, "Phosani's Nightmare", 13002, 330835487, 12),
    OBOR(7416, 1529, "Obor", 12920, 50718313, -1),
    PHANTOM_MUSPAH(12077, 3752, "Phantom Muspah", 14712, 46639197, -1),
    ROYAL_TITANS(-1, 4648, "Royal Titans", 16088, 48375142, -1),
    SCURRIUS(7221, 4079, "Scurrius", 9580, 54191757, -1),
    SARACHNIS(8713, 2233, "Sarachnis", 12929, 30172846, -1),
    SCORPIA(6615, 1520, "Scorpia", 12911, 52996199, -1),
    SKOTIZO(7286, 1527, "Skotizo", 12918, 27273023, 12),
    TEMPOROSS(10572, 2934, "Tempoross", 12936, 49744800, -1),
    ENTRY_MODE_THEATRE_OF_BLOOD(-1, -1, null, -1, 60247187, 12),
    THEATRE_OF_BLOOD(-1, 1748, "Theatre of Blood", 12935, 60247187, 12),
    HM_THEATRE_OF_BLOOD(-1, 3057, "Theatre of Blood (Hard Mode)", 12938, 60247187, 12),
    THERMONUCLEAR_SMOKE_DEVIL(499, 1524, "Thermonuclear smoke devil", 12915, 38741224, 12),
    ENTRY_MODE_TOMBS_OF_AMASCUT(-1, -1, "Tombs of Amascut (Entry Mode)", 14297, 55020183, 12),
    TOMB_OF_AMASCUT(-1, 3646, "Tombs of Amascut", 14298, 55020183, 12),
    XM_TOMB_OF_AMASCUT(-1, 3647, "Tombs of Amascut (Expert Mode)", 14299, 55020183, 12),
    TZHAAR_KET_REQ(10621, 2905, null, -1, 41686007, -1),
    TZKAL_ZUK(7706, 1585, "TzKal-Zuk", 12921, 40883198, 40),
    TZTOK_JAD(3127, 1522, "TzTok-Jad", 12913, 39949360, 40),
    VARDORVIS(12223, 3970, "Vardorvis", 15025, -1, -1),
    VENENATIS(6504, 1511, "Venenatis", 12902, 54415061, -1),
    VETION(6611, 1512, "Vet'ion", 12903, 52793034, -1),
    VORKATH(8026, 1691, "Vorkath", 12924, 37228512, -1),
    THE_WHISPERER(12204, 3969, "The Whisperer", 15027, -1, -1),
    WINTERTODT(-1, 1528, "Wintertodt", 12919, 26709927, -1),
    YAMA(14176, 4701, "Yama", 16255, 23586655, -1),
    ZALCANO(9049, 2352, "Zalcano", 12930, 53761963, 13),
    ZULRAH(2042, 1518, "Zulrah", 12909, 37161982, -1),

    /**
     * These three constants set only npcId. Every other id is -1 and bossName is null.
     */
    FRAGMENT_OF_SEREN(8917, -1, null, -1, -1, -1),
    GLOUGH(1425, -1, null, -1, -1, -1),
    GALVEK(8094, -1, null, -1, -1, -1),

    /**
     * OTHER is last with ordinal 70, so its index 72 sits directly below groupOffset.
     */
    OTHER(-1, -1, null, -1, -1, -1)


    ;



    /**
     * Positions are offsets from groupOffset. Element 0, "Greater Demons", has index 73, and the
     * last of the 16, "Tormented Demons", has index 88.
     */
    public static final String[] slayerGroupNames = new String[]{
            "Greater Demons",
            "Lizardman Shamans",
            "Wyrms",
            "Black Dragons",
            "Fire Giants",
            "Hellhounds",
            "Bloodvelds",
            "Aberrant Spectres",
            "Demonic Gorillas",
            "Basilisk Knights",
            "Gargoyles",
            "Skeletal Wyverns",
            "Kurasks",
            "Brutal Black Dragons",
            "Giants",
            "Tormented Demons"
    };
    private BossType(int npcId, int killCountId, String bossName, int iconId, int interfaceId, int variantId) {
        this.npcId = npcId;
        this.killCountId = killCountId;
        this.bossName = bossName;
        this.iconId = iconId;
        this.interfaceId = interfaceId;
        this.variantId = variantId;
    }
    public final int npcId;
    public final int killCountId;
    public final int iconId;
    public final int interfaceId;
    public final int variantId;
    public final String bossName;

    // Slayer group indices follow right after the boss indices
    public static final int groupOffset = values().length + 2;

    /**
     * Shifted by two, so ABYSSAL_SIRE (ordinal 0) gets 2 and OTHER (ordinal 70) gets 72. No
     * constant has index 0 or 1.
     */
    public int getIndex() {
        return ordinal() + 2;
    }
    /**
     * Linear scan over all 71 constants. It returns null for any index outside 2..72, including 0,
     * 1 and every slayer group index.
     */
    public static BossType fromIndex(int index) {
        for (BossType boss : values()) {
            if (boss.getIndex() == index) {
                return boss;
            }
        }
        return null;
    }

    /**
     * Subtracts groupOffset first, so 75 becomes 2 and yields "Wyrms". A boss index such as 10
     * goes negative and anything above 88 runs past the array, and both cases give null.
     */
    public static String groupName(int index) {
        index -= groupOffset;
        if (index >= 0 && index < slayerGroupNames.length) {
            return slayerGroupNames[index];
        }
        return null;
    }

    /**
     * Resolution order is the fixed strings below for 13 constants, then the name from
     * NpcDefinition.loadNpc(npcId) when that returns non-null, then partyHead.displayName. The
     * result is null only when no earlier step produced a name and partyHead is null. bossName is
     * never consulted.
     */
    public String getDisplayName(ObjectRef partyHead) {
        if (this == BARROWS) return "Barrows";
        if (this == CM_CHAMBERS) return "Chambers of Xeric: CM";
        if (this == CHAMBERS_OF_XERIC) return "Chambers of Xeric";
        if (this == ENTRY_MODE_THEATRE_OF_BLOOD) return "Theatre of Blood: Entry Mode";
        if (this == ENTRY_MODE_TOMBS_OF_AMASCUT) return "Tombs of Amascut: Entry Mode";
        if (this == GROTESQUE_GUARDIANS) return "Grotesque Guardians";
        if (this == HM_THEATRE_OF_BLOOD) return "Theatre of Blood: Hard Mode";
        if (this == THEATRE_OF_BLOOD) return "Theatre of Blood";
        if (this == TOMB_OF_AMASCUT) return "Tombs of Amascut";
        if (this == WINTERTODT) return "Wintertodt";
        if (this == XM_TOMB_OF_AMASCUT) return "Tombs of Amascut: Expert Mode";
        if (this == MOONS_OF_PERIL) return "Moons of Peril";
        if (this == BossType.OTHER) return "Other";
        // Reached by every constant not listed above, including constants whose npcId is -1.
        NpcDefinition npcDefinition = NpcDefinition.loadNpc(this.npcId);
        if (npcDefinition != null) {
            return npcDefinition.getName();
        }
        if (partyHead == null) return null;
        if (this == BossType.OTHER) {
            return partyHead.displayName;
        }
        return partyHead.displayName;
    }
}
