/*
 * Lists pet companions as constants that pair a display name with an npc id, and answers whether
 * an npc id belongs to a pet. The Lombok @AllArgsConstructor builds each constant from petName and
 * npcId, in field declaration order. After all constants exist, a static block copies every npc id
 * into the shared petIds set, while isPetId answers the same question by scanning the constants
 * directly. isHiddenFollower decides from the client's current follower index and the npc's
 * definition flags rather than from this list.
 */
package com.solsalor;

import java.util.HashSet;
import java.util.Set;
import lombok.AllArgsConstructor;

/**
 * The generated constructor's parameters follow the field declarations, petName then npcId, so
 * reordering those fields changes the signature every constant below must match.
 */
@AllArgsConstructor
public enum PetType {
    /**
     * The name string is display text only; the npc id is the value both lookups compare, and the
     * list is not sorted by id, so a new pet may sit anywhere before the closing semicolon.
     */
    PRINCE_BLACK_DRAGON("Prince Black Dragon", 6636),
    GRAARDOR_JR("General Graardor Jr.", 6632),
    REX_JR("Dagannoth Rex Jr.", 6630),
    CHAOS_ELEMENTAL_JR("Chaos Elemental Jr.", 2055),
    DARK_CORE("Dark Core", 388),
    KREE_ARRA_JR("Kree'arra Jr.", 6631),
    KRIL_TSUTSAROTH_JR("K'ril Tsutsaroth Jr.", 6634),
    ZILYANA_JR("Zilyana Jr.", 6633),
    SUPREME_JR("Dagannoth Supreme Jr.", 6628),
    PRIME_JR("Dagannoth Prime Jr.", 6629),
    /**
     * Several constants share a display name with different ids, as these three Snakeling entries
     * do, so petName cannot serve as a unique key.
     */
    GREEN_SNAKELING("Snakeling", 2127),
    RED_SNAKELING("Snakeling", 2128),
    BLUE_SNAKELING("Snakeling", 2129),
    HELLPUPPY("Hellpuppy", 964),
    SMOKE_DEVIL("Smoke Devil", 6639),
    KALPHITE_ORANGE("Kalphite Princess", 6637),
    KALPHITE_GREEN("Kalphite Princess", 6638),
    KRAKEN("Kraken", 6640),
    ABYSSAL_ORPHAN("Abyssal orphan", 5883),
    CALLISTO_CUB("Callisto cub", 497),
    BABY_MOLE("Baby Mole", 6635),
    SCORPIA_OFFSPRING("Scorpia's offspring", 5547),
    VENENATIS_SPIDERLING("Venenatis spiderling", 495),
    VETION_JR_PURPLE("Vet'ion Jr.", 5559),
    VETION_JR_ORANGE("Vet'ion Jr.", 5560),
    BABY_CHIN("Baby Chinchompa", 6756),
    BABY_CHIN_GRAY("Baby Chinchompa", 6757),
    BABY_CHIN_DARK("Baby Chinchompa", 6758),
    BABY_CHIN_YELLOW("Baby Chinchompa", 6759),
    TANGLEROOT("Tangleroot", 7335),
    BEAVER("Beaver", 12169),
    HERON("Heron", 6722),
    /**
     * Each Rock Golem variant has its own npc id, so isPetId(7439) and isPetId(7450) are both true
     * even though the names are identical.
     */
    ROCK_GOLEM("Rock Golem", 7439),
    ROCK_GOLEM_TIN("Rock Golem", 7440),
    ROCK_GOLEM_COPPER("Rock Golem", 7441),
    ROCK_GOLEM_IRON("Rock Golem", 7442),
    ROCK_GOLEM_SILVER("Rock Golem", 7444),
    ROCK_GOLEM_COAL("Rock Golem", 7445),
    ROCK_GOLEM_GOLD("Rock Golem", 7446),
    ROCK_GOLEM_MITHRIL("Rock Golem", 7447),
    ROCK_GOLEM_ADAMANTITE("Rock Golem", 7449),
    ROCK_GOLEM_RUNITE("Rock Golem", 7450),
    ROCK_GOLEM_GRANITE("Rock Golem", 7448),
    ROCK_GOLEM_BLURITE("Rock Golem", 7443),
    GIANT_SQUIRREL("Giant Squirrel", 7334),
    ROCKY("Rocky", 7336),
    DESERT_PHOENIX("Rift guardian", 7370),
    RIFT_GUARDIAN_RED("Rift guardian", 7337),
    RIFT_GUARDIAN_WHITE("Rift guardian", 7338),
    RIFT_GUARDIAN_GOLD("Rift guardian", 7339),
    RIFT_GUARDIAN_BLUE("Rift guardian", 7340),
    RIFT_GUARDIAN_YELLOW("Rift guardian", 7341),
    RIFT_GUARDIAN_DARK_BLUE("Rift guardian", 7342),
    RIFT_GUARDIAN_LIGHT_YELLOW("Rift guardian", 7343),
    RIFT_GUARDIAN_ORANGE("Rift guardian", 7344),
    RIFT_GUARDIAN_GREEN("Rift guardian", 7345),
    RIFT_GUARDIAN_DARK_BLUE2("Rift guardian", 7346),
    RIFT_GUARDIAN_WHITE2("Rift guardian", 7347),
    RIFT_GUARDIAN_PURPLE("Rift guardian", 7348),
    RIFT_GUARDIAN_PINK("Rift guardian", 7349),
    RIFT_GUARDIAN_DARK_RED("Rift guardian", 7350),
    KET_REK("TzRek-Jad", 5892),
    PET_ROCK("Pet rock", 6657),
    PENANCE_PET("Penance Pet", 6642),
    BLOODHOUND("Bloodhound", 6296),
    CHOMPY_BIRD("Chompy chick", 4002),
    OLMLET("Olmlet", 7519),
    /**
     * Morph entries repeat the base name with their own id, so an npc counts as a pet in either
     * form: 7519 and 7520 both match.
     */
    OLMLET_MORPH("Olmlet", 7520),
    BABY_VANGUARD("Vanguard", 5000),
    BABY_VANGUARD_NEW("Vanguard", 8198),
    BABY_VANGUARD_NEW_MORPH("Vanguard", 8203),
    VESPINA("Vespina", 8205),
    VASA_MINIRIO("Vasa Minirio", 8204),
    TEKTINY("Tektiny", 8202),
    PUPPADILE("Puppadile", 8201),
    /**
     * Kitten, Cat and Lazy cat each come in six variants with distinct ids, and every one of them
     * counts for isPetId.
     */
    GRAY_AND_BLACK_KITTEN("Kitten", 5591),
    WHITE_KITTEN("Kitten", 5592),
    BROWN_KITTEN("Kitten", 5593),
    BLACK_KITTEN("Kitten", 5594),
    GRAY_AND_BROWN_KITTEN("Kitten", 5595),
    GRAY_KITTEN("Kitten", 5596),
    GRAY_AND_BLACK_CAT("Cat", 1619),
    WHITE_CAT("Cat", 1620),
    BROWN_CAT("Cat", 1621),
    BLACK_CAT("Cat", 1622),
    GRAY_AND_BROWN_CAT("Cat", 1623),
    GRAY_CAT("Cat", 1624),
    LAZY_GRAY_AND_BLACK_CAT("Lazy cat", 1626),
    LAZY_WHITE_CAT("Lazy cat", 1627),
    LAZY_BROWN_CAT("Lazy cat", 1628),
    LAZY_BLACK_CAT("Lazy cat", 1629),
    LAZY_GRAY_AND_BROWN_CAT("Lazy cat", 1630),
    LAZY_GRAY_CAT("Lazy cat", 1631),
    HELL_KITTEN("Hellkitten", 5597),
    HELL_CAT("Hellcat", 1625),
    LAZY_HELL_CAT("Lazy hellcat", 1632),
    WILY_HELL_CAT("Wily hellcat", 5590),
    TOY_CAT("Clockwork cat", 2782),
    SKOTOS("Skotos", 7671),
    JAL_NIB_REK("Jal-Nib-Rek", 7674),
    JALREK_JAD("JalRek-Jad", 5001),
    HERBI("Herbi", 7759),
    HERBI2("Herbi", 7760),
    HOUSE("House", 5002),
    NOON("Noon", 7891),
    NOON2("Noon", 7892),
    MIDNIGHT("Midnight", 7890),
    MIDNIGHT2("Midnight", 7893),
    STRAY_DOG("Stray dog", 5003),
    VORKI("Vorki", 8025),
    CORPOREAL_CRITTER("Corporeal Critter", 8010),
    TZREK_ZUK("TzRek-Zuk", 8011),
    BABY_JUSTICIAR("Baby Justiciar", 5022),
    BABY_DERWEN("Baby Derwen", 5023),
    BABY_PORAZDIR("Baby Porazdir", 5024),
    LIL_ZIK("Lil' Zik", 8336),
    HYDRA1("Ikkle Hydra", 8492),
    HYDRA2("Ikkle Hydra", 8493),
    HYDRA3("Ikkle Hydra", 8494),
    HYDRA4("Ikkle Hydra", 8495),
    GNOME_CHILD("Gnome child", 5004),
    PENG_1("Peng", 5026),
    PENG_2("Peng", 5027),
    PENG_3("Peng", 5028),
    PENG_4("Peng", 5029),
    PENG_5("Peng", 5030),
    PENG_6("Peng", 5031),
    /**
     * The display name includes literal single quotes around the text.
     */
    VOTE_PET("'The Guns'", 5033),
    SHEEP("Sheep", 5032),
    SRARACHA("Sraracha", 8700),
    SMOLCANO("Smolcano", 8731),
    YOUNGLLEF("Youngllef", 8737),
    YOUNGLLEF_CORRUPTED("Corrupted Youngllef", 8738),
    LIL_MAIDEN("Lil' Maiden", 1580),
    LIL_BLOAT("Lil' Bloat", 1581),
    LIL_NYLOCAS_1("Lil' Nylocas", 1582),
    LIL_NYLOCAS_2("Lil' Nylocas", 1583),
    LIL_NYLOCAS_3("Lil' Nylocas", 1584),
    LIL_SOTETSEG("Lil' Sotetseg", 1585),
    LIL_XARPUS("Lil' Xarpus", 1586),
    LIL_ZIK_MORPH("Lil' Zik", 8337),
    LITTLE_NIGHTMARE("Little Nightmare", 9398),
    GREEN_PHOENIX("Phoenix", 3077),
    BLUE_PHOENIX("Phoenix", 3078),
    WHITE_PHOENIX("Phoenix", 3079),
    PURPLE_PHOENIX("Phoenix", 3080),
    TANGLEROOT_CRYSTAL_ACORN("Tangleroot", 9492),
    TANGLEROOT_DRAGONFRUIT("Tangleroot", 9493),
    TANGLEROOT_GUAM("Tangleroot", 9494),
    TANGLEROOT_WHITE_LILY("Tangleroot", 9495),
    TANGLEROOT_REDWOOD("Tangleroot", 9496),
    ROCK_GOLEM_DAEYALT("Rock Golem", 7738),
    ROCK_GOLEM_LOVAKITE("Rock Golem", 7736),
    ROCK_GOLEM_ELEMENTAL("Rock Golem", 7737),
    ROCK_GOLEM_AMETHYST("Rock Golem", 7711),
    DARK_SQUIRREL("Dark Squirrel", 9637),
    TEKTINY_ENRAGED("Enraged Tektiny", 9513),
    VESPINA_FLYING("Flying Vespina", 9514),
    RED("Red", 9850),
    ZIGGY("Ziggy", 9851),
    KLIK("Lil K'klik", 5034),
    GOLDEN("Golden retriever", 5035),
    BLACK_KLIK("Lil K'klik", 5389),
    RED_KLIK("Lil K'klik", 5390),
    PURPLE_KLIK("Lil K'klik", 5391),
    PEACH_KLIK("Lil K'klik", 5392),
    GREEN_KLIK("Lil K'klik", 5393),
    BABY_MIMIC("Baby Mimic", 5104),
    BALLOON_ANIMAL("Balloon Animal", 5105),
    BADGER("Badger", 5106),
    CUTE_CREATURE("Cute Creature", 5107),
    EVIL_CREATURE("Evil Creature", 5108),
    PET_ROCK_RAINBOW("Pet rock", 5109),
    SMITHERS("Smith'ers", 5116),
    LIL_CREATOR("Lil' Creator", 3566),
    LIL_DESTRUCTOR("Lil' Destructor", 5008),
    TINY_TEMPOR("Tiny Tempor", 10637),
    GREAT_BLUE_HERON("Great blue heron", 10636),
    LITTLE_PARASITE("Little Parasite", 8541),
    LITTLE_NIGHTMARE_WITH_METAMORPH("Little Nightmare", 9399),
    SRARACHA_WITH_METAMORPH("Sraracha", 8701),
    SRARACHA_ORANGE("Sraracha", 11159),
    SRARACHA_BLUE("Sraracha", 11160),
    BABY_MOLE_RAT("Baby Mole-rat", 10650),
    NEXLING("Nexling", 11277),
    ABYSSAL_PROTECTOR("Abyssal protector", 11402),
    GREATISH_GUARDIAN("Greatish guardian", 11401),
    TUMEKENS_GUARDIAN("Tumeken's guardian", 11812),
    ELIDINIS_GUARDIAN("Elidinis' guardian", 11813),
    TUMEKENS_DAMAGED_GUARDIAN("Tumeken's damaged guardian", 11850),
    ELIDINIS_DAMAGED_GUARDIAN("Elidinis' damaged guardian", 11851),
    AKKHITO("Akkhito", 11846),
    BABI("Babi", 11847),
    KEPHRITI("Kephriti", 11848),
    ZEBO("Zebo", 11849),
    MUPHIN("Muphin", 12014),
    MUPHIN_MELEE("Muphin", 12015),
    MUPHIN_SHIELDED("Muphin", 12016),
    BARON("Baron", 12155),
    BUTCH("Butch", 12154),
    WISP("Wisp", 12153),
    LILVIATHAN("Lil'viathan", 12156),
    QUETZIN("Quetzin", 12768),
    SMOL_HEREDIT_1("Smol heredit", 12767),
    SMOL_HEREDIT_2("Smol heredit", 12857),
    OAK_BEAVER("Beaver", 12170),
    WILLOW_BEAVER("Beaver", 12171),
    TEAK_BEAVER("Beaver", 12176),
    MAPLE_BEAVER("Beaver", 12172),
    MAHOGANY_BEAVER("Beaver", 12177),
    PINE_BEAVER("Beaver", 12178),
    YEW_BEAVER("Beaver", 12173),
    MAGIC_BEAVER("Beaver", 12174),
    REDWOOD_BEAVER("Beaver", 12175),
    PHEASANT_BEAVER("Pheasant", 12547),
    FOX_BEAVER("Fox", 12548),
    NID("Nid", 13683),
    RAX("Rax", 13684),
    BONE_SQUIRREL("Bone squirrel", 14032),
    MOXI("Moxi", 14034),
    CALLISTO_CUB_RETRO("Callisto cub", 11982),
    HUBERTE("Huberte", 14033),
    SCURRY("Scurry", 7219),
    BRAN("Bran", 10476),
    RIC("Ric", 12592),
    YAMI("Yami", 14203),
    TORMY("Tormy", 5117),
    DOM("Dom", 14785),
    /**
     * Ends the constant list; petIds and isPetId both iterate values(), so an entry added above
     * needs no other change.
     */
    ;

    /**
     * Public and shared, filled once at class initialization. Because it is declared after the
     * constants but before the static block, it is already a non-null empty set when the block
     * runs. Duplicate ids collapse into one element.
     */
    public static final Set<Integer> petIds = new HashSet<>();

    /**
     * Both fields are set by the generated constructor and, being final, never reassigned.
     */
    private final String petName;
    private final int npcId;

    static {
        // Runs once, after every constant has been constructed, because enum constants initialize
        // before the other static members, which then run in textual order.
        for (var pet : values()) {
            petIds.add(pet.npcId);
        }
    }

    /**
     * Scans values() on every call and returns true at the first constant whose npcId equals id,
     * the same answer as petIds.contains(id). For example, 6636 matches the first constant at
     * once, while 1 appears in no entry, so the whole list is scanned and false is returned.
     */
    public static boolean isPetId(int id) {
        for (var pet : values()) {
            if (id == pet.npcId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for an npc whose definition marks it as a follower through either of its two
     * flags, except the npc at the client's own follower index, which is never reported as hidden.
     */
    public static boolean isHiddenFollower(int index, Npc npc) {
        // A negative Client.followerIndex turns this exception off. With followerIndex 12, the npc
        // with index 12 returns false even if its definition is a follower; with -1, every npc
        // goes on to the definition check.
        if (Client.followerIndex >= 0 && npc.index == Client.followerIndex) return false;
        // A null definition yields false; otherwise either isFollower or follower being true is
        // enough.
        return npc.definition != null && (npc.definition.isFollower || npc.definition.follower);
    }
}
