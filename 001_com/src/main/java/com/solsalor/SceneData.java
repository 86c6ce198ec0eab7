/*
 * Holds class-level lookup data for other code to read: fixed lists of packed integer ids, two ids
 * built from the client version, a colour-tag pattern, and two integer-keyed maps filled by the
 * static initialiser. Class initialisation reads Client.runeliteEnabled and calls
 * Client.getVersion(), so Client must be usable when SceneData is first touched; baseId, altBaseId
 * and idList are fixed from that one reading. The final modifier fixes only references here: the
 * arrays, the list and the maps stay writable by any class that reaches them.
 */
package com.solsalor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class SceneData {


    /**
     * Public and not final, so any class may replace this text at run time; nothing in this class
     * reads it.
     */
    public static String label = "Shoo-away";


    /**
     * Not final, yet sceneOffset is computed from it once during class initialisation: with 104
     * the offset is (184 - 104) / 2 = 40, and a later change to SCENE_SIZE leaves that 40 as it
     * was.
     */
    public static int SCENE_SIZE = 104;


    /**
     * Offset that centres a scene of <code>SCENE_SIZE</code> within 184 pixels.
     */
    public static final int sceneOffset = (184 - SCENE_SIZE) / 2;



    /**
     * One flag per root rectangle of the interface frame: it is to be drawn again. The resize pass
     * (GameWindow.updateCanvas) and area marks set them; the frame draw (RegionLoader.updateFrame)
     * takes and clears them.
     */
    static boolean[] rootDirty = new boolean[100];

    /**
     * These four public fields only receive starting values here; ids stays null until other code
     * assigns an array, so a reader has to allow for null before touching its length.
     */
    public static boolean flagA = false;
    public static boolean flagB = true;
    public static long timestamp = 0;
    public static int[] ids = null;



    /**
     * Both halves of the condition require Client.getVersion() >= 500, one with runeliteEnabled
     * set and one without, so only the version decides: 500 or above gives 0x47 (71), anything
     * lower gives 0x3E (62). Short-circuiting means getVersion() runs exactly once, during class
     * initialisation, and the result is then fixed for the life of the class.
     */
    public static final int clientVersion = (Client.runeliteEnabled && Client.getVersion() >= 500) || (!Client.runeliteEnabled && Client.getVersion() >= 500) ? 0x47 : 0x3E;



    /**
     * 0x2240000 is 548 << 16 (35913728) with all low 16 bits clear, so the OR simply adds
     * clientVersion: 71 gives 35913799, 62 gives 35913790. The same high part appears in every
     * entry of idsTwo and most entries of idsOne and idList.
     */
    public static final int baseId = 0x2240000 | clientVersion;

    /**
     * The other of the two child ids: 335 when <code>clientVersion</code> is 71, otherwise 71.
     */
    public static final int altVersion = ( clientVersion == 0x47 ? 0x14f : 0x47 );
    /**
     * With clientVersion 71 this is 35913728 | 335 = 35914063; with 62 it is 35913728 | 71 =
     * 35913799, the value baseId takes under 71. It never equals baseId, because altVersion
     * differs from clientVersion in both cases.
     */
    public static final int altBaseId = 0x2240000 | altVersion;


	/**
	 * Wrapping Arrays.asList in a new ArrayList gives a list that allows add and remove. Because
	 * the element type is Integer, remove(int) removes by position, so removing the value 4925
	 * needs remove(Integer.valueOf(4925)).
	 */
	public static final ArrayList<Integer> excludedIds = new ArrayList<>(Arrays.asList(
		4925,
		4926,
		4951,
		4976
	));


    /**
     * Matches colour tags such as <code>&lt;col=ff0000&gt;</code>, capturing the hex value as "col".
     */
    public static final Pattern colorTag = Pattern.compile("<col=(?<col>[0-9a-fA-F]{2,6})>");




    /**
     * Fifteen packed ids: fourteen share the 0x2240000 high part (35913841 is 0x2240000 | 113),
     * while 88014851 lies outside it. 35913984 and 35913988 are in idsTwo as well.
     */
    public static final int[] idsOne = {
            35913841,
            35913864,
            35913898,
            35913920,
            35913949,

            35913988,
            35913810,
            88014851,
            35914047,
            35913984,
            35913728,
            35914049,
            35913942,
            35913943,
            35914045
    };




    /**
     * Five ids, all with the 0x2240000 high part and low parts 241, 248, 256, 260 and 284 in
     * ascending order; each of them is also listed in idList.
     */
    public static final int[] idsTwo = {
            35913969,
            35913976,
            35913984,
            35913988,
            35914012
    };



    /**
     * Typed as HashMap<Integer, Integer> while the instance is an IdMap, so code here reaches it
     * only through HashMap methods.
     */
    public static final HashMap<Integer, Integer> remapTable = new IdMap();

    /**
     * Keys run from 0 to 184 with gaps (40 to 43, 50 and others have no entry), so get returns
     * null for those keys. Each value pairs an int with a boolean; keys 36, 51 and 184 carry -1 as
     * the int.
     */
    public static final Map<Integer, FlaggedValue> infoById = new HashMap<Integer, FlaggedValue>();
    /**
     * Keys 0 to 100 are filled without a gap, then sparse entries follow up to 149 (101, 103 and
     * 104 are among those missing), so get returns null for unfilled keys. Several keys share a
     * value; for example, 4, 8 and 10 all map to 408.
     */
    public static final Map<Integer, Integer> parentById = new HashMap<Integer, Integer>();
    /**
     * Public switch, false at start; nothing in this class reads it.
     */
    public static boolean enabled = false;
    /**
     * A plain array with repeats: 35913888, 35913739 and 35913756 each occur twice, so a
     * membership scan works, but the length overstates the count of distinct ids. baseId and
     * altBaseId sit above this field in the source, so both already hold their computed values
     * when the array is built.
     */
    static final int[] idList = new int[] {
			35913888, 35914036, 35914012, 35913988, 35913728, 35913984, 35913986, 35913756, 35913739,
			35913969, 35913976, 35913830, 35913955, 35913957, 35913953, 35913951, 35913829, 35913898, 35913920,
			35913841, 35913864, 35913836, 35913888, 35913739, 35913738, 35913756, 35913755, 35913790, 35913791,
			35913792, baseId, 35913810, 35913811, 35914061, 35913801, 35913802, 35913942, 35913944, 35913943, 35913946,
			35913948, 32702464, 26345472, 26148864, 31522816, 31522817, 35914046, 20971661, 35913990, 35914014,
			44171292, 44171290, 44171264, 44171266, 44171276, 44171293, 44171291, 43057152, 43057157, 43057158,
			43057161, 43057154, 43057156, 43057169, 43057170, 43057167, 43057168, 43057171, 35914050, 35914052, altBaseId,
			35914060, 35914062, 35914064
	};


    static {
		// Runs once when the class initialises, after every field initialiser above, so both maps
		// are full before code outside the class can read them. Keys go in ascending order with
		// none repeated, so no later put overwrites an earlier one.
		infoById.put(0, new FlaggedValue(408, true));
		infoById.put(1, new FlaggedValue(501, true));
		infoById.put(2, new FlaggedValue(408, true));
		infoById.put(3, new FlaggedValue(501, true));
		infoById.put(4, new FlaggedValue(595, false));
		infoById.put(5, new FlaggedValue(1, false));
		infoById.put(6, new FlaggedValue(137, false));
		infoById.put(7, new FlaggedValue(615, false));
		infoById.put(8, new FlaggedValue(629, false));
		infoById.put(9, new FlaggedValue(499, true));
		infoById.put(10, new FlaggedValue(616, true));
		infoById.put(11, new FlaggedValue(505, true));
		infoById.put(12, new FlaggedValue(301, false));
		infoById.put(13, new FlaggedValue(602, true));
		infoById.put(14, new FlaggedValue(154, true));
		infoById.put(15, new FlaggedValue(513, true));
		infoById.put(16, new FlaggedValue(513, true));
		infoById.put(17, new FlaggedValue(43, false));
		infoById.put(18, new FlaggedValue(31, false));
		infoById.put(19, new FlaggedValue(15, false));
		infoById.put(20, new FlaggedValue(99, true));
		infoById.put(21, new FlaggedValue(181, true));
		infoById.put(22, new FlaggedValue(181, true));
		infoById.put(23, new FlaggedValue(47, true));
		infoById.put(24, new FlaggedValue(499, true));
		infoById.put(25, new FlaggedValue(348, true));
		infoById.put(26, new FlaggedValue(23, true));
		infoById.put(27, new FlaggedValue(2, true));
		infoById.put(28, new FlaggedValue(276, true));
		infoById.put(29, new FlaggedValue(502, true));
		infoById.put(30, new FlaggedValue(493, true));
		infoById.put(31, new FlaggedValue(11, true));
		infoById.put(32, new FlaggedValue(494, true));
		infoById.put(33, new FlaggedValue(178, false));
		infoById.put(34, new FlaggedValue(595, false));
		infoById.put(35, new FlaggedValue(58, true));
		infoById.put(36, new FlaggedValue(-1, true));
		infoById.put(37, new FlaggedValue(493, false));
		infoById.put(38, new FlaggedValue(17, false));
		infoById.put(39, new FlaggedValue(493, false));
		infoById.put(44, new FlaggedValue(3, false));
		infoById.put(45, new FlaggedValue(23, false));
		infoById.put(46, new FlaggedValue(2, false));
		infoById.put(47, new FlaggedValue(424, true));
		infoById.put(48, new FlaggedValue(348, true));
		infoById.put(49, new FlaggedValue(593, true));
		infoById.put(51, new FlaggedValue(-1, true));
		infoById.put(55, new FlaggedValue(301, false));
		infoById.put(57, new FlaggedValue(600, false));
		infoById.put(59, new FlaggedValue(66, true));
		infoById.put(62, new FlaggedValue(416, true));
		infoById.put(64, new FlaggedValue(598, true));
		infoById.put(66, new FlaggedValue(501, true));
		infoById.put(69, new FlaggedValue(66, true));
		infoById.put(70, new FlaggedValue(301, false));
		infoById.put(72, new FlaggedValue(508, true));
		infoById.put(74, new FlaggedValue(600, false));
		infoById.put(75, new FlaggedValue(425, true));
		infoById.put(76, new FlaggedValue(512, true));
		infoById.put(77, new FlaggedValue(300, true));
		infoById.put(79, new FlaggedValue(99, true));
		infoById.put(80, new FlaggedValue(129, true));
		infoById.put(81, new FlaggedValue(508, true));
		infoById.put(82, new FlaggedValue(508, true));
		infoById.put(83, new FlaggedValue(35, true));
		infoById.put(84, new FlaggedValue(668, false));
		infoById.put(85, new FlaggedValue(493, false));
		infoById.put(86, new FlaggedValue(408, true));
		infoById.put(87, new FlaggedValue(181, true));
		infoById.put(88, new FlaggedValue(197, true));
		infoById.put(89, new FlaggedValue(416, true));
		infoById.put(90, new FlaggedValue(505, false));
		infoById.put(91, new FlaggedValue(301, false));
		infoById.put(92, new FlaggedValue(328, true));
		infoById.put(93, new FlaggedValue(492, false));
		infoById.put(94, new FlaggedValue(595, false));
		infoById.put(95, new FlaggedValue(355, true));
		infoById.put(96, new FlaggedValue(506, true));
		infoById.put(97, new FlaggedValue(492, false));
		infoById.put(100, new FlaggedValue(512, true));
		infoById.put(101, new FlaggedValue(596, true));
		infoById.put(102, new FlaggedValue(505, false));
		infoById.put(103, new FlaggedValue(174, false));
		infoById.put(104, new FlaggedValue(593, true));
		infoById.put(105, new FlaggedValue(301, false));
		infoById.put(106, new FlaggedValue(328, true));
		infoById.put(107, new FlaggedValue(400, true));
		infoById.put(108, new FlaggedValue(602, false));
		infoById.put(109, new FlaggedValue(516, true));
		infoById.put(110, new FlaggedValue(61, false));
		infoById.put(111, new FlaggedValue(669, false));
		infoById.put(112, new FlaggedValue(301, false));
		infoById.put(113, new FlaggedValue(651, false));
		infoById.put(114, new FlaggedValue(505, false));
		infoById.put(115, new FlaggedValue(596, false));
		infoById.put(116, new FlaggedValue(597, true));
		infoById.put(117, new FlaggedValue(492, true));
		infoById.put(118, new FlaggedValue(424, true));
		infoById.put(119, new FlaggedValue(424, true));
		infoById.put(120, new FlaggedValue(500, true));
		infoById.put(121, new FlaggedValue(619, false));
		infoById.put(122, new FlaggedValue(507, false));
		infoById.put(123, new FlaggedValue(623, false));
		infoById.put(125, new FlaggedValue(512, true));
		infoById.put(126, new FlaggedValue(424, true));
		infoById.put(127, new FlaggedValue(58, false));
		infoById.put(128, new FlaggedValue(671, false));
		infoById.put(129, new FlaggedValue(58, false));
		infoById.put(130, new FlaggedValue(181, true));
		infoById.put(131, new FlaggedValue(500, true));
		infoById.put(132, new FlaggedValue(593, true));
		infoById.put(133, new FlaggedValue(301, false));
		infoById.put(136, new FlaggedValue(608, true));
		infoById.put(137, new FlaggedValue(670, false));
		infoById.put(138, new FlaggedValue(621, true));
		infoById.put(139, new FlaggedValue(181, false));
		infoById.put(140, new FlaggedValue(274, true));
		infoById.put(141, new FlaggedValue(494, false));
		infoById.put(143, new FlaggedValue(512, false));
		infoById.put(144, new FlaggedValue(197, false));
		infoById.put(146, new FlaggedValue(274, true));
		infoById.put(147, new FlaggedValue(422, false));
		infoById.put(148, new FlaggedValue(274, false));
		infoById.put(156, new FlaggedValue(61, false));
		infoById.put(158, new FlaggedValue(625, true));
		infoById.put(159, new FlaggedValue(274, false));
		infoById.put(161, new FlaggedValue(493, false));
		infoById.put(162, new FlaggedValue(493, false));
		infoById.put(163, new FlaggedValue(400, false));
		infoById.put(164, new FlaggedValue(512, true));
		infoById.put(165, new FlaggedValue(20, true));
		infoById.put(166, new FlaggedValue(20, false));
		infoById.put(167, new FlaggedValue(408, true));
		infoById.put(168, new FlaggedValue(637, false));
		infoById.put(169, new FlaggedValue(422, true));
		infoById.put(170, new FlaggedValue(505, true));
		infoById.put(171, new FlaggedValue(66, true));
		infoById.put(172, new FlaggedValue(66, true));
		infoById.put(173, new FlaggedValue(43, false));
		infoById.put(174, new FlaggedValue(619, true));
		infoById.put(175, new FlaggedValue(617, false));
		infoById.put(176, new FlaggedValue(500, true));
		infoById.put(177, new FlaggedValue(600, false));
		infoById.put(178, new FlaggedValue(608, false));
		infoById.put(180, new FlaggedValue(600, false));
		infoById.put(181, new FlaggedValue(58, false));
		infoById.put(182, new FlaggedValue(505, true));
		infoById.put(184, new FlaggedValue(-1, true));


		// parentById is filled independently of infoById, and the two key sets overlap only in
		// part: 40 to 43 have entries here but none in infoById.
		parentById.put(0, 514);
		parentById.put(1, 494);
		parentById.put(2, 494);
		parentById.put(3, 494);
		parentById.put(4, 408);
		parentById.put(5, 593);
		parentById.put(6, 515);
		parentById.put(7, 497);
		parentById.put(8, 408);
		parentById.put(9, 416);
		parentById.put(10, 408);
		parentById.put(11, 416);
		parentById.put(12, 66);
		parentById.put(13, 66);
		parentById.put(14, 596);
		parentById.put(15, 407);
		parentById.put(16, 517);
		parentById.put(17, 594);
		parentById.put(18, 66);
		parentById.put(19, 58);
		parentById.put(20, 515);
		parentById.put(21, 520);
		parentById.put(22, 519);
		parentById.put(23, 520);
		parentById.put(24, 276);
		parentById.put(25, 502);
		parentById.put(26, 498);
		parentById.put(27, 425);
		parentById.put(28, 514);
		parentById.put(29, 423);
		parentById.put(30, 424);
		parentById.put(31, 441);
		parentById.put(32, 66);
		parentById.put(33, 66);
		parentById.put(34, 197);
		parentById.put(35, 154);
		parentById.put(36, 154);
		parentById.put(37, 525);
		parentById.put(38, 505);
		parentById.put(39, 522);
		parentById.put(40, 523);
		parentById.put(41, 526);
		parentById.put(42, 524);
		parentById.put(43, 301);
		parentById.put(44, 512);
		parentById.put(45, 495);
		parentById.put(46, 501);
		parentById.put(47, 519);
		parentById.put(48, 495);
		parentById.put(49, 312);
		parentById.put(50, 276);
		parentById.put(51, 520);
		parentById.put(52, 491);
		parentById.put(53, 491);
		parentById.put(54, 408);
		parentById.put(55, 497);
		parentById.put(56, 129);
		parentById.put(57, 494);
		parentById.put(58, 407);
		parentById.put(59, 407);
		parentById.put(60, 128);
		parentById.put(61, 128);
		parentById.put(62, 181);
		parentById.put(63, 154);
		parentById.put(64, 510);
		parentById.put(65, 504);
		parentById.put(66, 497);
		parentById.put(67, 496);
		parentById.put(68, 154);
		parentById.put(69, 154);
		parentById.put(70, 154);
		parentById.put(71, 521);
		parentById.put(72, 408);
		parentById.put(73, 607);
		parentById.put(74, 519);
		parentById.put(75, 501);
		parentById.put(76, 619);
		parentById.put(77, 58);
		parentById.put(78, 600);
		parentById.put(79, 515);
		parentById.put(80, 154);
		parentById.put(81, 348);
		parentById.put(82, 600);
		parentById.put(83, 515);
		parentById.put(84, 417);
		parentById.put(85, 417);
		parentById.put(86, 417);
		parentById.put(87, 400);
		parentById.put(88, 408);
		parentById.put(89, 400);
		parentById.put(90, 408);
		parentById.put(91, 423);
		parentById.put(92, 276);
		parentById.put(93, 441);
		parentById.put(94, 408);
		parentById.put(95, 515);
		parentById.put(96, 503);
		parentById.put(97, 518);
		parentById.put(98, 519);
		parentById.put(99, 520);
		parentById.put(100, 408);
		parentById.put(102, 495);
		parentById.put(110, 593);
		parentById.put(111, 594);
		parentById.put(112, 408);
		parentById.put(114, 495);
		parentById.put(115, 408);
		parentById.put(117, 181);
		parentById.put(120, 417);
		parentById.put(121, 417);
		parentById.put(123, 507);
		parentById.put(124, 600);
		parentById.put(125, 612);
		parentById.put(137, 348);
		parentById.put(138, 416);
		parentById.put(139, 348);
		parentById.put(140, 625);
		parentById.put(141, 58);
		parentById.put(142, 520);
		parentById.put(143, 519);
		parentById.put(144, 424);
		parentById.put(145, 441);
		parentById.put(146, 517);
		parentById.put(147, 423);
		parentById.put(148, 514);
		parentById.put(149, 501);
	}

}
