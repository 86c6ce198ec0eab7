/*
 * Lists tracked bosses, raids and activities, each carrying numeric ids for its NPC, config,
 * status, widget and level plus a label, and resolves a display name for each. fromIndex maps a
 * stored index back to its constant, and getName builds the label shown for a constant. getName
 * tries three sources in order: fixed strings for some entries, then the NPC definition loaded by
 * npcId, then the name held in the supplied NameCache. The enum holds no mutable state, so both
 * methods can be called in any order.
 */
package com.solsalor.config;

import com.solsalor.NpcDefinition;

/**
 * A value of -1 marks a column with no value. widgetId is not unique: the three Dagannoth kings
 * all use 47731041, and KING_BLACK_DRAGON and KRAKEN share 49417992, so a widget id alone cannot
 * pick out one constant.
 */
public enum Boss {
    ABYSSAL_SIRE(5886, 2, 1526, "Abyssal Sire", 12917, 49795756, -1),
    ALCHEMICAL_HYDRA(8615, 3, 2074, "Alchemical Hydra", 12926, 22407195, -1),
    BARROWS(-1, 4, 1502, "Barrows", 12893, 58395864, -1),
    BRYOPHYTA(8195, 5, 1733, null, -1, 52012716, -1),
    CALLISTO(6503, 6, 1510, "Callisto", 12901, 53956360, -1),
    CERBERUS(5862, 7, 1525, "Cerberus", 12916, 21464294, -1),
    CHAOS_ELEMENTAL(2054, 8, 1513, "Chaos Elemental", 12904, 53432142, -1),
    CHAOS_FANATIC(6619, 9, 1519, "Chaos Fanatic", 12910, 48811781, -1),
    CRAZY_ARCHAEOLOGIST(6618, 10, 1521, "Crazy archaeologist", 12912, 48615025, -1),
    CHAMBERS_OF_XERIC(-1, 11, 1532, "Chambers of Xeric", 12891, 20205045, 12),
    /**
     * Shares widgetId and levelId with CHAMBERS_OF_XERIC, so the fixed strings in getName are what
     * tell the two apart.
     */
    CM_CHAMBERS(-1, 12, 1735, null, -1, 20205045, 12),
    CORPOREAL_BEAST(319, 13, 1517, "Corporeal Beast", 12908, 585781534, -1),
    COMMANDER_ZILYANA(2205, 14, 1505, "Commander Zilyana", 12896, 47502483, -1),
    CRYSTALLINE_HUNLLEF(9021, 15, 2353, "The Gauntlet", 12931, 52893668, 13),
    CORRUPTED_HUNLLEF(9035, 16, 2354, "The Gauntlet (Corrupted)", 12932, 52893668, 13),
    DAGANNOTH_PRIME(2266, 17, 1507, "Dagannoth Prime", 12898, 47731041, -1),
    DAGANNOTH_REX(2267, 18, 1508, "Dagannoth Rex", 12899, 47731041, -1),
    DAGANNOTH_SUPREME(2265, 19, 1509, "Dagannoth Supreme", 12900, 47731041, -1),
    DERANGED_ARCHAEOLOGIST(7806, 20, 1661, "Deranged archaeologist", 12922, 60345979, -1),
    DUKE_SUCELLUS(12166, 21, -1, "Duke Sucellus", -1, -1,  -1),
    GENERAL_GRAARDOR(2215, 22, 1504, "General Graardor", 12895, 583898350, -1),
    GIANT_MOLE(5779, 23, 1515, "Giant Mole", 12906, 28857414, -1),
    /**
     * The label here is "Dusk", but getName returns "Grotesque Guardians" before the label could
     * matter.
     */
    GROTESQUE_GUARDIANS(-1, 24, 1669, "Dusk", 12923, 56118753, -1),
    HESPORI(8583, 25, 2075, "Hespori", 12927, 20440935, -1),
    KALPHITE_QUEEN(128, 26, 1516, "kalphite queen", 12907, 57124120, -1),
    KING_BLACK_DRAGON(239, 27, 1514, "King Black Dragon", 12905, 49417992, 12),
    KRAKEN(494, 28, 1523, "Kraken", 12914, 49417992, 12),
    KREE_ARRA(3162, 29, 1503, "Kree'arra", 12894, 583292086, -1),
    KRIL_TSUTSAROTH(3129, 30, 1506, "K'ril Tsutsaroth", 12897, 584815820, -1),
    THE_LEVIATHAN(12214, 31, -1, "The Leviathan", -1, -1, -1),
    MIMIC(7979, 32, 2221, "Mimic", 12928, 295390706, -1),
    NEX(11278,33, 3269, "Nex", 13171, 47928403, -1),
    NIGHTMARE(378, 34, 2664, "The Nightmare", 12934, 330835487, 12),
    PHOSANIS_NIGHTMARE(377, 35, 2671, "Phosani's Nightmare", 13002, 330835487, 12),
    OBOR(7416, 36, 1529, null, -1, 50718313, -1),
    PHANTOM_MUSPAH(12077, 37, 3752, "Phantom muspah", 14712, 46639197, -1),
    SARACHNIS(8713, 38, 2233, "Sarachnis", 12929, 30172846, -1),
    SCORPIA(6615, 39, 1520, "Scorpia", 12911, 52996199, -1),
    SKOTIZO(7286, 40, 1527, "Skotizo", 12918, 27273023, 12),
    TEMPOROSS(10572, 41, 2934, "Tempoross", 12936, 49744800, -1),
    ENTRY_MODE_THEATRE_OF_BLOOD(-1, 42, -1, null, -1, 60247187, 12),
    THEATRE_OF_BLOOD(-1, 43, 1748, "Theatre of Blood", 12935, 60247187, 12),
    HM_THEATRE_OF_BLOOD(-1, 44, 3057, "Theatre of Blood (Hard Mode)", 12938, 60247187, 12),
    THERMONUCLEAR_SMOKE_DEVIL(499, 45, 1524, "Thermonuclear smoke devil", 12915, 38741224, 12),
    ENTRY_MODE_TOMBS_OF_AMASCUT(-1, 46, -1, "Tombs of Amascut (Entry Mode)", 14297, 55020183, 12),
    TOMB_OF_AMASCUT(-1, 47, 3646, "Tombs of Amascut", 14298, 55020183, 12),
    XM_TOMB_OF_AMASCUT(-1, 48, 3647, "Tombs of Amascut (Expert Mode)", 14299, 55020183, 12),
    TZHAAR_KET_REQ(10621, 49, 2905, null, -1, 41686007, -1),
    TZKAL_ZUK(7706, 50, 1585, "TzKal-Zuk", 12921, 40883198, 40),
    TZTOK_JAD(3127, 51, 1522, "TzTok-Jad", 12913, 39949360, 40),
    VARDORVIS(12223, 52, -1, "Vardorvis", -1, -1, -1),
    VENENATIS(6504, 53, 1511, "Venenatis", 12902, 54415061, -1),
    VETION(6611, 54, 1512, "Vet'ion", 12903, 52793034, -1),
    VORKATH(8026, 55, 1691, "Vorkath", 12924, 37228512, -1),
    THE_WHISPERER(12204, 56, -1, "The Whisperer", -1, -1, -1),
    WINTERTODT(-1, 57, 1528, "Wintertodt", 12919, 26709927, -1),
    ZALCANO(9049, 58, 2352, "Zalcano", 12930, 53761963, 13),
    ZULRAH(2042, 59, 1518, "Zulrah", 12909, 37161982, -1),

    /**
     * These three have only an npcId and an index. Index 63 is skipped here because OTHER uses it.
     */
    FRAGMENT_OF_SEREN(8917, 60, -1, null,  -1, -1, -1),
    GLOUGH(1425, 61, -1, null, -1, -1, -1),
    GALVEK(8094, 62, -1, null, -1, -1, -1),
    AMOXLIATL(13685, 64, 4403, "Amoxliatl", 11291, 27757729, -1),
    ARAXXOR(13668, 65, 4260, "Araxxor", 11010, 59532887, -1),
    THE_HUEYCOATL(14009, 66, 4404, "The Hueycoatl", 11290, 24775898, -1),
    MOONS_OF_PERIL(13019, 67, 4186, "Moons of Peril", 9777, 292021631, -1),
    SCURRIUS(7221, 68, 4079, "Scurrius", 9580, 54191757, -1),
    YAMA(14176, 69, 4701, "Yama", 16255, 23586655, -1),

    /**
     * Declared last but given index 63, which fills the gap between GALVEK's 62 and AMOXLIATL's
     * 64.
     */
    OTHER(-1, 63, -1, null,-1, -1, -1),;
    public final int npcId;
    /**
     * Runs from 2 to 69 with no gaps or repeats, so fromIndex finds at most one entry.
     */
    public final int index;
    public final int configId;
    public final int statusId;
    public final int widgetId;
    /**
     * Holds -1 for most entries and 12, 13 or 40 for the rest, so several unrelated constants
     * share each value.
     */
    public final int levelId;
    public final String name;

    Boss(int npcId, int index, int configId, String name, int statusId, int widgetId, int levelId) {
        this.npcId = npcId;
        this.index = index;
        this.configId = configId;
        this.name = name;
        this.statusId = statusId;
        this.widgetId = widgetId;
        this.levelId = levelId;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose index matches. For
     * example, fromIndex(63) returns OTHER, while fromIndex(1) or fromIndex(70) matches nothing
     * and returns null, so callers must handle null.
     */
    public static Boss fromIndex(int index) {
        for (Boss boss : values()) {
            if (boss.index == index) {
                return boss;
            }
        }
        return null;
    }


    /**
     * The fixed-label checks must stay ahead of the NPC lookup. Every constant whose npcId is -1
     * returns one of them, so no -1 id ever reaches NpcDefinition.loadNpc.
     */
    public String getName(NameCache cache) {

        if (this == BARROWS) {
            return "Barrows";
        }

        if (this == CM_CHAMBERS) {
            return "Chambers of Xeric: CM";
        }

        if (this == CHAMBERS_OF_XERIC) {
            return "Chambers of Xeric";
        }

        if (this == ENTRY_MODE_THEATRE_OF_BLOOD) {
            return "Theatre of Blood: Entry Mode";
        }

        if (this == ENTRY_MODE_TOMBS_OF_AMASCUT) {
            return "Tombs of Amascut: Entry Mode";
        }

        if (this == GROTESQUE_GUARDIANS) {
            return "Grotesque Guardians";
        }

        if (this == HM_THEATRE_OF_BLOOD) {
            return "Theatre of Blood: Hard Mode";
        }

        if (this == THEATRE_OF_BLOOD) {
            return "Theatre of Blood";
        }

        if (this == TOMB_OF_AMASCUT) {
            return "Tombs of Amascut";
        }

        if (this == WINTERTODT) {
            return "Wintertodt";
        }

        if (this == XM_TOMB_OF_AMASCUT) {
            return "Tombs of Amascut: Expert Mode";
        }

        if (this == OTHER) {
            return "Other";
        }

        // Named by its own label rather than its npc, as BossType names it.
        if (this == MOONS_OF_PERIL) {
            return "Moons of Peril";
        }

        // Fall back to the NPC definition, then to the cached name
        NpcDefinition compositionOfNpc = NpcDefinition.loadNpc(npcId);
        if (compositionOfNpc != null) {
            return compositionOfNpc.getName();
        }

        // With no definition and no cache there is no source left, so the caller gets null.
        if (cache == null) {
            return null;
        }
        if (this == OTHER) {
            return cache.name;
        }
        return cache.name;
    }
}
