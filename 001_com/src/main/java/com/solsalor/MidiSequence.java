/*
 * Rebuilds a standard MIDI file in memory from a compact, column-packed music resource, then scans
 * that MIDI to find which notes each instrument program plays. The private constructor first
 * counts the packed event codes to size the output and to find where each value column starts. It
 * then walks the codes again, pulling delta-coded values from the columns and writing MIDI events
 * with running status. load builds an instance from an archive file, and synthesize reads the
 * rebuilt bytes through MidiTrackReader, caching per-program note sets in channels until
 * clearChannels drops them.
 */
package com.solsalor;

import java.util.HashMap;

final class MidiSequence extends Node2 {

   public static final int[] scrambleKeys;
   public static final HashMap<String, Integer> instrumentCache;
   public static final String[] markerNames;
   public static boolean loaded;
   /**
    * Maps a combined bank-and-program number to a ChannelBuffer of used keys; null until
    * synthesize runs and again after clearChannels.
    */
   NodeHashTable channels;
   /**
    * Complete MIDI file bytes (MThd header plus one MTrk chunk per track), sized exactly by the
    * constructor's counting passes.
    */
   byte[] midi;

   static {
      scrambleKeys = new int[]{
         1120933843, 3225350, 828650857, -1377700863, 1029455878,
         -614076819, -1154441378, 530068296, -1172405897, -710537653,
         104080482, -1998869913, -419218284, 399048409, -944748869,
         35762567, 627705588, -1294172031, 1097468315, -1779111734,
         518814479, 1532279978, 1038911415, 1473393027, -675357975,
         -675357974, -675357973, -675357972, -675357971, -675357970,
         437480876, -1580150958, -810515425, 1846633612, -782211141,
         -398925062, -750127868, 1234827707, -1066798491, 345324413,
         345324414, 122265833, 819884324, 819884325, 981183822,
         -2098286081, 124995564, -1189743137, -1890130256, -795140435,
         1513246078, -850506182, -905842564, -925031874, 1121125956,
         -751102526, 1202794514, -1779684630, 105001967, -1349119470,
         -47057524, 460367020, 1749113330, 1143353537, 289742397,
         -672706748, -1106570438, -839455633, -1367483767, 96463963,
         1306691868, 1274780903, -1082154559, -440204630, 686705631,
         347955347, 696768774, 284766976, -934797897, 907815588,
         -324496873, 1640556978, -213632750, 1802291895, 788224888,
         -816227352, -40521666, -520702427, 1650323088, 1086036315,
         -1487348923, -1228279453, -12868552, -995428255, -1060046352,
         582031337, -1860080918, -1220755677, -677662361, -333224315,
         -1392319985, 1411067174, 92909147, 1377351472, 549358875,
         -1037172987, -1309477156, 1264132816, -2136059388, 110327241,
         1363656441, -988841056, -103077377, 686441581, -1254483584,
         -1254483583, 1958759012, -1254483582, -1282090556, -848436598,
         2061491048, 1503566841, 109407595, -1779127378, -1779127377,
         -1253087691, 95997798, 1366257555, -1237289460, -170561624,
         788399136, 792536868, -1380919269, 2122572442, -123912401,
         -429593707, -1526440800, -493822008, -1624274920, 849596836,
         922007495, -1960860275, -1644401602, 1976894499, 1120636327,
         1258863383, -705938181, 2092627105, -1624760229, 910299584,
         949634504, 109757538, 736568812, -485932799, -1951786153,
         -969918857, 1966766798, -900633031, 107944162, 3165239,
         777534707, -2075972251, 1033441676, 1398587265, 1216634785,
         -865479038, 812947089, 812947090, -2075333010, -528864109,
         1339486127, 3392903, 1769177816, -1320617626, -51091830,
         -895939599, -275310687, -694094064, 957931606, 795515487,
         -353951458, 813726263, -1216167350, 1687654733, 1320694328,
         -378865792, -734206983, -1063411723, 694847251, -606457701,
         295831445, -552301350, -1059680853, -1077789440, 789609582,
         -1349658313, -1842191205, -1829469821, -2134967800, -31416935,
         2142215577, 429244831, -1236252722, 1381363755, -1055503808,
         1006643748, -1658514874, -943885542, -822106577, -919642451,
         -1980407601, -356730043, -1057729269, -28982081, 1691516951,
         -1304031901, 123560953, 1318893900, 1586342879, -1042007977,
         -1891851953, 2103661451, 796868952, -180851958, 827249681,
         -95571520, 1263256805, -1061250740, 279431252, 790067275,
         794539501, 898010371, 1710400588, -490773228, -967559823,
         -1197347961, 1030045177, -665666447, 817472004, 1427539525,
         346263512, 1306461568, -2078908549, -1350228392, 1041911129,
         1728911401, -1237461365, -1228392498, 93330745, 346288985,
         -1793433037, -1268786147, 1814277765, 584643951, -499867199,
         -56804840, 529929957, -2032107216, 951530772, 306819362,
         -1081041422, 260940912, 1827366203, 1393517697, 332368736,
         -1307116191, 1968917071, -1857025509, 404357804, -1095396929,
         -1309055712, -901674570, -1526067851, -468596910, 582140282,
         1301622585, -628963539, -2092714094, -2038936746, -276138668,
         615365769, 1994744000, 738909086, 378300078, -74307138,
         -1562452687, -1019905269, 3314014, -1567437308, -544722449,
         3522472, 1825640471, 1787618597, -1106574323, 271319484,
         1124565314, -1679325940, -1564148198, -1418827919, -1601127242,
         432605856, -1665011705, 1427043851, -1025233830, 250959119,
         -327707013, 528722471, -877351859, 133626717, -1165315580,
         2023201035, -338347745, 740093634, 212205923, 115411843,
         -1010529595, -1479412376, 825974316, 286265996, 497375231,
         -200388662, -645977478, -454421102, 111485446, -1332194002,
         -1685231711, 3075958, 95848451, 103666243, 108392383,
         621171714, -1764950404, 1121239524, -895763669, 1523653533,
         -1482676188, 908430134, -303898981, -873564465, 563269755,
         40246002, 1343200077, -1618729246, -1858265682, 1999746381,
         1960215130, -651951461, -634763748, 79789174, -492926285,
         -711467112, 2124773424, -908183966, -1032629963, -418223472,
         -720253066, 73828649, -2099722614, 1880989696, 1509400204,
         1333935085, -148552909, 1854274741, -1487589606, 1235442953,
         1837251043, 1509070203, 1447063382, -1573228346, -999707515,
         -691855347, 1343649581, 862821975, -771284962, 1814357716,
         1711341885, -728886272, 2110556093, 1652745754, -8976533,
         -783693496, -663428071, 544229147, -874529881, 1134405764,
         1480073951, -957019274, -895977880, -1073927447, -1773920521,
         -89244313, -650944128, -440187560, -587569902, 1131171307,
         46273615, -649484675, 221109227, 1267356434, -359173459,
         -43712789, -521895311, -1588113323, 375695247, -1846853118,
         155289058, 1498787169, 1326424637, 1119460311, -1249495153,
         1921157304, 1364992651, 848123561, 196677638, 1808345541,
         -1642689926, -127408236, -1902858744, -395250469, -2048535896,
         465278529, -826562194, 747848680, -1253085654, -78220817,
         881850881, -309570839, 1124498189, 687938017, -1658386264,
         201526300, -339706871, 3059343, 1936130561, -415134015,
         -1913214770, 1717999087, -140492390, -2012159921, 1966781751,
         -1028580907, 3530505, 781557721, 1690742645, 1740872686,
         445640248, 415928477, 1465443077, 1250935993, 135141185,
         -1904094243, 623451622, 939546513, -860755690, -282886672,
         1814287296, -2133902017, 1389384362, -1763090403, 4820960,
         -2130741313, 1915718129, 1765722413, 1643875326, 2110260221,
         2001751835, -1623296531, 1581724013, 2097127567, -808772318,
         466902883, -907669678, -1124681475, -858121616, -1256560486,
         -2065077267, -1691854169, -683526139, 1705947058, 580384095,
         693567775, -1021014225, -271106892, -1751139908, -1825588455,
         -200702983, -1522984472, 1868377358, 1080306793, 1529837717,
         82917947, 359174830, -1686202291, 30362023, -1408684838,
         -1776024210, 1179379180, 1160873524, -1947119982, -649601274,
         1945133711, -564582358, -1453405761, 389972979, 1801140808,
         284435223, -1877545169, 1327467714, -1043985601, -2002535437,
         1609255038, 685934899, 2042596996, 2013967845, -1957803883,
         -84626226, 2049005399, 72999866, -1126455201, 1116844876,
         344336468, 386188792, -511685441, 669250807, -90350772,
         -956253112, -586830894, 408585121, -1455241861, 1817249074,
         685190118, -1955797228, 368271413, 364185053, 1533565119,
         -1789903512, 62757197, -960709976, -1683079062, 1310667448,
         -1055035908, -926977577, -1110089645, -751366401, -993528987,
         2032696205, 478781900, 394756979, -1741764817, -222450192,
         1048381670, -732051341, -1307362733, -1737897091, 1344608745,
         -939588165, 187351481, 1209941997, -662489856, -1081494434,
         -1052794696, -312706353, 564620280, 3016106, -1624762449,
         547534551, -1388440987, 697382073, 1092249049, 1683908988,
         2054833990, -1220055670, 965242971, -710515142, 1531147948,
         1213477442, 851641665, -1918044851, -1221427244, 869816493,
         1395994167, 879650982, 1145637049, -1725263140, -2037963792,
         2014802978, 1512143976, 744536246, 1020264019, 798909577,
         899275094, -1381531001, -1282174037, 1761839009, -2136649922,
         -1224099996, -946130271, 656316714, 2145539647, -778471612,
         95734525, 812298380, -599680631, -1665005042, -1989106719,
         -742899599, 907740319, 1396043573, -2053039595, 1286329061,
         647234089, -850395529, 214634021, -759203789, 1345432055,
         783525419, -2122174648, 201458339, 1312917381, 1250412381,
         -1475251658, 2136164423, 280241284, 986170990, 896171846,
         673424924, 941457503, -448773288, 104077551, -528815081,
         619237947, 944208821, 740392969, 1294629755, -693313916,
         -953752155, -2121935151, 408985298, -143163121, 2001821724,
         -1094248165, -2129105081, 237156449, -43136286, -159400175,
         -787164765, 441740385, -1522236626, 919126885, -747874174,
         -2124107058, -1178579224, -2084720053, -1657478315, 1814452217,
         -1413948561, 800455509, -1646255655, 1526537935, 94944838,
         28034174, 586023644, 2001170767, 1372894292, -182209093,
         -1355255040, 278424344, 1826933756, 506944328, -96104580,
         1949747579, -1839593320, 1510693574, 506944327, -1870786963,
         300077565, -6389935, 1615933233, -1354286452, -677982497,
         -791905777, 1574724701, -2091564975, 658928897, -1532936470,
         -1931522920, 192519476, 213399440, 1985000184, 2014554802,
         1650813279, 1992241892, 1806982742, -624190678, 729062204,
         1283049997, -1532213558, -1251025872, 2007391033, -270271344,
         3506511, 2042811758, -749456510, 1124561440, -1176630440,
         1979152303, -1412699212, -1489388529, -1883237291, -1482802189,
         -2104288891, -1504485131, -1200238339, 1821427679, 376244272,
         1542618593, -1918346658, -883239589,
      };
      instrumentCache = new MusicTrackIds();
      markerNames = new String[]{"sign here"};
      loaded = false;
   }

   // Rebuilds a standard MIDI file from the packed track format.
   private MidiSequence(Buffer reader) {
      // The packed data ends with a three-byte trailer: a one-byte track count, then the two-byte
      // division that is copied into the MThd header.
      reader.pos = reader.data.length - 3;
      int trackCount = reader.readByte();
      int division = reader.readShort();
      // Fixed bytes: 14 for the MThd chunk and 10 per track for the MTrk tag, its four-byte length
      // slot and the 2F 00 end-of-track bytes; the FF status byte is counted per code below.
      int size = 14 + trackCount * 10;
      // Event codes start at offset 0, one byte per event, and each track's codes end with code 7.
      reader.pos = 0;
      int markerCount = 0;
      int nibble0Count = 0;
      int nibble1Count = 0;
      int nibble2Count = 0;
      int nibble3Count = 0;
      int nibble4Count = 0;
      int nibble5Count = 0;
      int nibble6Count = 0;
      int track = 0;
      while (track < trackCount) {
         int previous = -1;
         while (true) {
            int code = reader.readByte();
            // Mirrors the running-status rule of the writing pass: a status byte is counted only
            // when the code differs from the previous code's low nibble, so a code with channel
            // bits in its high nibble always costs a status byte.
            if (code != previous) {
               size++;
            }
            previous = code & 0xf;
            // Code 7 ends a track and code 23 is a tempo event; both have low nibble 7, so a 23
            // followed by a 7 shares one FF status byte.
            if (code == 7) {
               track++;
               break;
            }
            if (code == 23) {
               markerCount++;
               continue;
            }
            // Low nibbles map to MIDI messages: 0 note on, 1 note off, 2 control change, 3 pitch
            // bend, 4 channel pressure, 5 key pressure, 6 program change; any other nibble throws.
            if (previous == 0) {
               nibble0Count++;
               continue;
            }
            if (previous == 1) {
               nibble1Count++;
               continue;
            }
            if (previous == 2) {
               nibble2Count++;
               continue;
            }
            if (previous == 3) {
               nibble3Count++;
               continue;
            }
            if (previous == 4) {
               nibble4Count++;
               continue;
            }
            if (previous == 5) {
               nibble5Count++;
               continue;
            }
            if (previous != 6) {
               throw new RuntimeException("RTE");
            }
            nibble6Count++;
         }
      }
      // Adds each event's data bytes: 5 per tempo event (51, 03 and three tempo bytes), 2 for note
      // on, note off, controller, pitch bend and key pressure, and 1 for channel pressure and
      // program change. A single track holding only code 7 gives 14 + 10 + 1 = 25.
      int totalSize = size + 5 * markerCount + 2 * (nibble0Count + nibble1Count + nibble2Count + nibble3Count + nibble5Count) + (nibble4Count + nibble6Count);
      int start = reader.pos;
      // Every event, end-of-track codes included, has one varint delta time after the code region;
      // skipping them all finds where the column data begins.
      int eventCount = trackCount + markerCount + nibble2Count + nibble0Count + nibble1Count + nibble3Count + nibble4Count + nibble5Count + nibble6Count;
      for (int n = 0; n < eventCount; n++) {
         reader.readVarInt();
      }
      // Delta times are sized as the byte length of the packed varint region, so the one-track
      // example with a one-byte delta comes to 26 bytes.
      int dataTotal = totalSize + (reader.pos - start);
      // Start of the controller-number column, one byte per control-change event; the writing pass
      // reads it again from here.
      int dataStart = reader.pos;
      int modCount = 0;
      int modLsbCount = 0;
      int volCount = 0;
      int volLsbCount = 0;
      int panCount = 0;
      int panLsbCount = 0;
      int nrpnMsbCount = 0;
      int nrpnLsbCount = 0;
      int rpnMsbCount = 0;
      int rpnLsbCount = 0;
      int modeCount = 0;
      int otherCount = 0;
      int controller = 0;
      // Controller numbers are stored as deltas from the previous one and wrapped to 0..127, so
      // from 120 a stored 10 gives (120 + 10) & 0x7f = 2. Bank select values (0 and 32) share the
      // program-change column, so they raise nibble6Count after totalSize is fixed, which only
      // lengthens that column.
      for (int c = 0; c < nibble2Count; c++) {
         controller = controller + reader.readByte() & 0x7f;
         if (controller == 0 || controller == 32) {
            nibble6Count++;
         } else if (controller == 1) {
            modCount++;
         } else if (controller == 33) {
            modLsbCount++;
         } else if (controller == 7) {
            volCount++;
         } else if (controller == 39) {
            volLsbCount++;
         } else if (controller == 10) {
            panCount++;
         } else if (controller == 42) {
            panLsbCount++;
         } else if (controller == 99) {
            nrpnMsbCount++;
         } else if (controller == 98) {
            nrpnLsbCount++;
         } else if (controller == 101) {
            rpnMsbCount++;
         } else if (controller == 100) {
            rpnLsbCount++;
         } else if (controller == 64 || controller == 65 || controller == 120 || controller == 121 || controller == 123) {
            modeCount++;
         } else {
            otherCount++;
         }
      }
      // Lays out the value columns back to back in stored order, keeping each start offset; the
      // writing pass depends on these offsets, so reordering a step shifts every later column. idx
      // restarts the event-code walk at offset 0.
      int idx = 0;
      int otherPos = reader.pos;
      reader.pos += modeCount;
      int auxPos = reader.pos;
      reader.pos += nibble5Count;
      int pcPos = reader.pos;
      reader.pos += nibble4Count;
      int pitchPos = reader.pos;
      reader.pos += nibble3Count;
      int modPos = reader.pos;
      reader.pos += modCount;
      int volPos = reader.pos;
      reader.pos += volCount;
      int panPos = reader.pos;
      reader.pos += panCount;
      int pairPos = reader.pos;
      // One shared note-number column serves note on, note off and key pressure, in event order.
      reader.pos += nibble0Count + nibble1Count + nibble5Count;
      int firstPos = reader.pos;
      reader.pos += nibble0Count;
      int aux2Pos = reader.pos;
      reader.pos += otherCount;
      int ctrlPos = reader.pos;
      reader.pos += nibble1Count;
      int rpnPos = reader.pos;
      reader.pos += modLsbCount;
      int lsbPos = reader.pos;
      reader.pos += volLsbCount;
      int panLsbPos = reader.pos;
      reader.pos += panLsbCount;
      int programPos = reader.pos;
      reader.pos += nibble6Count;
      // endPos starts the low 7-bit part of pitch bend deltas; pitchPos, laid out earlier, holds
      // the high part.
      int endPos = reader.pos;
      reader.pos += nibble3Count;
      int nrpnPos = reader.pos;
      reader.pos += nrpnMsbCount;
      int nrpnLsbPos = reader.pos;
      reader.pos += nrpnLsbCount;
      int rpnMsbPos = reader.pos;
      reader.pos += rpnMsbCount;
      int rpnLsbPos = reader.pos;
      reader.pos += rpnLsbCount;
      // Three raw bytes per tempo event.
      int tempoPos = reader.pos;
      reader.pos += markerCount * 3;
      midi = new byte[dataTotal];
      ByteWriter writer = new ByteWriter(midi);
      // "MThd" header chunk
      writer.writeInt(1297377380);
      writer.writeInt(6);
      // MIDI format 1 when there are several tracks, format 0 for a single track.
      writer.writeShortBE(trackCount > 1 ? 1 : 0);
      writer.writeShortBE(trackCount);
      writer.writeShortBE(division);
      // Returns to the delta-time column, which is read in step with the event codes through idx.
      reader.pos = start;
      // None of these accumulators is reset between tracks, so deltas and the channel carry over
      // across track boundaries; lastNote is shared by note on, note off and key pressure.
      int channel = 0;
      int lastNote = 0;
      int lastVel = 0;
      int lastCtl = 0;
      int pitchAcc = 0;
      int lastPat = 0;
      int lastAux = 0;
      // Running value per controller number, so each controller's deltas build on its own last
      // value.
      int[] runningTotals = new int[128];
      int controllerSel = 0;
      int trackIdx = 0;
      while (trackIdx < trackCount) {
         // "MTrk" chunk
         writer.writeInt(1297379947);
         // Leaves the four-byte chunk length slot; trackStart lets the end-of-track branch measure
         // the track body.
         writer.pos += 4;
         int trackStart = writer.pos;
         int lastNibble = -1;
         while (true) {
            // Each event begins with its delta time, the next varint from the delta column,
            // written through writeSmart.
            writer.writeSmart(reader.readVarInt());
            int status = reader.data[idx++] & 0xff;
            // Same rule as the counting pass, so the bytes written match the size allocated for
            // midi.
            int changed = status != lastNibble ? 1 : 0;
            lastNibble = status & 0xf;
            // End of track is written as meta event FF 2F 00, and writeBlock is passed the body
            // length measured from trackStart.
            if (status == 7) {
               if (changed != 0) {
                  writer.writeByte(255);
               }
               writer.writeByte(47);
               writer.writeByte(0);
               writer.writeBlock(83, writer.pos - trackStart);
               trackIdx++;
               break;
            }
            // Tempo is written as meta event FF 51 03 followed by three raw bytes from the tempo
            // column, which are not delta-coded.
            if (status == 23) {
               if (changed != 0) {
                  writer.writeByte(255);
               }
               writer.writeByte(81);
               writer.writeByte(3);
               writer.writeByte(reader.data[tempoPos++]);
               writer.writeByte(reader.data[tempoPos++]);
               writer.writeByte(reader.data[tempoPos++]);
            } else {
               // The code's high nibble toggles channel bits: from channel 0 a code 0x32 selects
               // channel 3, and another 0x32 returns to channel 0.
               channel = channel ^ status >> 4;
               if (lastNibble == 0) {
                  if (changed != 0) {
                     writer.writeByte(144 + channel);
                  }
                  // Values are signed byte deltas added to a running value and masked to 7 bits:
                  // lastNote 60 plus a stored -2 writes 58.
                  lastNote += reader.data[pairPos++];
                  lastVel += reader.data[firstPos++];
                  writer.writeByte(lastNote & 0x7f);
                  writer.writeByte(lastVel & 0x7f);
               } else if (lastNibble == 1) {
                  if (changed != 0) {
                     writer.writeByte(128 + channel);
                  }
                  lastNote += reader.data[pairPos++];
                  lastCtl += reader.data[ctrlPos++];
                  writer.writeByte(lastNote & 0x7f);
                  writer.writeByte(lastCtl & 0x7f);
               } else if (lastNibble == 2) {
                  if (changed != 0) {
                     writer.writeByte(176 + channel);
                  }
                  // Same wrapped delta as in the counting pass, so this sequence of controller
                  // numbers matches the one the columns were sized from.
                  controllerSel = controllerSel + reader.data[dataStart++] & 0x7f;
                  writer.writeByte(controllerSel);
                  int sum;
                  byte value;
                  // Each controller reads from the column that the counting pass sized for it: 33
                  // uses the column sized by modLsbCount, 39 the one sized by volLsbCount, and 0
                  // or 32 the program column.
                  if (controllerSel == 0 || controllerSel == 32) {
                     value = reader.data[programPos++];
                  } else if (controllerSel == 1) {
                     value = reader.data[modPos++];
                  } else if (controllerSel == 33) {
                     value = reader.data[rpnPos++];
                  } else if (controllerSel == 7) {
                     value = reader.data[volPos++];
                  } else if (controllerSel == 39) {
                     value = reader.data[lsbPos++];
                  } else if (controllerSel == 10) {
                     value = reader.data[panPos++];
                  } else if (controllerSel == 42) {
                     value = reader.data[panLsbPos++];
                  } else if (controllerSel == 99) {
                     value = reader.data[nrpnPos++];
                  } else if (controllerSel == 98) {
                     value = reader.data[nrpnLsbPos++];
                  } else if (controllerSel == 101) {
                     value = reader.data[rpnMsbPos++];
                  } else if (controllerSel == 100) {
                     value = reader.data[rpnLsbPos++];
                  } else if (controllerSel == 64 || controllerSel == 65 || controllerSel == 120 || controllerSel == 121 || controllerSel == 123) {
                     value = reader.data[otherPos++];
                  } else {
                     value = reader.data[aux2Pos++];
                  }
                  // Volume deltas 100 then -20 on controller 7 write 100 and then 80.
                  sum = value + runningTotals[controllerSel];
                  runningTotals[controllerSel] = sum;
                  writer.writeByte(sum & 0x7f);
               } else if (lastNibble == 3) {
                  if (changed != 0) {
                     writer.writeByte(224 + channel);
                  }
                  // Combines a low delta and a high delta shifted by 7: from 0, a low 0 and a high
                  // 64 give 8192, written as 0 then 64, the MIDI bend centre.
                  pitchAcc = pitchAcc + reader.data[endPos++] + (reader.data[pitchPos++] << 7);
                  writer.writeByte(pitchAcc & 0x7f);
                  writer.writeByte(pitchAcc >> 7 & 0x7f);
               } else if (lastNibble == 4) {
                  if (changed != 0) {
                     writer.writeByte(208 + channel);
                  }
                  // Channel pressure keeps its own running value, separate from the note values.
                  lastPat += reader.data[pcPos++];
                  writer.writeByte(lastPat & 0x7f);
               } else if (lastNibble == 5) {
                  if (changed != 0) {
                     writer.writeByte(160 + channel);
                  }
                  lastNote += reader.data[pairPos++];
                  lastAux += reader.data[auxPos++];
                  writer.writeByte(lastNote & 0x7f);
                  writer.writeByte(lastAux & 0x7f);
               } else {
                  if (lastNibble != 6) {
                     throw new RuntimeException("RTE");
                  }
                  if (changed != 0) {
                     writer.writeByte(192 + channel);
                  }
                  // Program numbers are copied as raw bytes rather than added to a running value;
                  // this cursor is shared with bank-select values in event order.
                  writer.writeByte(reader.data[programPos++]);
               }
            }
         }
      }
   }

   /**
    * Returns null when getFile yields no bytes; otherwise the whole conversion runs in the
    * constructor.
    */
   static MidiSequence load(Archive archive, int group, int file) {
      byte[] bs = archive.getFile(group, file);
      return bs == null ? null : new MidiSequence(new Buffer(bs));
   }

   /**
    * Forces the next synthesize call to rebuild the note sets from midi.
    */
   void clearChannels() {
      this.channels = null;
   }

   /**
    * Rebuilds channels only when it is null, recording for each bank-plus-program number which
    * keys receive a note on with non-zero velocity. Tracks are merged by time through
    * MidiTrackReader.
    */
   void synthesize() {
      if (this.channels == null) {
         this.channels = new NodeHashTable(16);
         int[] banks = new int[16];
         int[] programs = new int[16];
         // Channel 9 starts with bank and program 128, so its programs are keyed apart from
         // programs 0..127 in bank 0.
         programs[9] = 128;
         banks[9] = 128;
         MidiTrackReader trackReader = new MidiTrackReader(this.midi);
         int trackTotal = trackReader.trackCount();
         // Primes every track before the merge loop picks the track with the earliest pending
         // time.
         for (int i = 0; i < trackTotal; i++) {
            trackReader.prepare(i);
            trackReader.advance(i);
            trackReader.schedule(i);
         }
         while (true) {
            int nextTrack = trackReader.nextTrack();
            int time = trackReader.nextTime[nextTrack];
            // Handles every event of the chosen track that shares the current time before picking
            // a track again.
            while (trackReader.nextTime[nextTrack] == time) {
               trackReader.prepare(nextTrack);
               int event = trackReader.readEvent(nextTrack);
               // A result of 1 marks end of track; the method returns once isDone reports that all
               // tracks are finished.
               if (event == 1) {
                  trackReader.endOfTrack();
                  trackReader.schedule(nextTrack);
                  if (trackReader.isDone()) {
                     return;
                  }
                  break;
               }
               // Other results pack the status byte in bits 0-7, the first data byte in bits 8-15
               // and the second in bits 16-23.
               int kind = event & 0xf0;
               if (kind == 176) {
                  int ch = event & 0xf;
                  int ctl = event >> 8 & 0x7f;
                  int val = event >> 16 & 0x7f;
                  if (ctl == 0) {
                     // Bank select MSB fills bits 14-20 and LSB fills bits 7-13, leaving bits 0-6
                     // for the program number.
                     banks[ch] = (banks[ch] & ~0x1fc000) + (val << 14);
                  }
                  if (ctl == 32) {
                     banks[ch] = (banks[ch] & ~0x3f80) + (val << 7);
                  }
               }
               if (kind == 192) {
                  int ch = event & 0xf;
                  // Bank MSB 1, LSB 0 and program 5 give 16384 + 5 = 16389 as the key into
                  // channels.
                  programs[ch] = banks[ch] + (event >> 8 & 0x7f);
               }
               if (kind == 144) {
                  int ch = event & 0xf;
                  int key = event >> 8 & 0x7f;
                  // A note on with velocity 0 is skipped, because in MIDI it acts as a note off.
                  if ((event >> 16 & 0x7f) > 0) {
                     int prog = programs[ch];
                     // Creates one buffer per program on first use, then marks the key in it.
                     ChannelBuffer b = (ChannelBuffer)this.channels.get(prog);
                     if (b == null) {
                        b = new ChannelBuffer(new byte[128]);
                        this.channels.put(b, prog);
                     }
                     b.notes[key] = 1;
                  }
               }
               trackReader.advance(nextTrack);
               trackReader.schedule(nextTrack);
            }
         }
      }
   }
}
