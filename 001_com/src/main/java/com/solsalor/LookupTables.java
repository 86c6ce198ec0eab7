/*
 * Holds two 151-entry integer tables that are allocated when the class loads but filled only when
 * initialize runs, so callers must call initialize before reading them or every entry reads as
 * zero. Entry i of each table equals entry 150 - i. Thresholds rise from 22 at the ends to 156 in
 * the middle, while offsets fall from 67 at the ends to 0 in the middle. The initialized flag is
 * the only public sign that initialize has been called.
 */
package com.solsalor;

final class LookupTables
{
	/**
	 * Set by initialize and never cleared here. It goes true before any entry is written, so it
	 * shows that initialize was entered, not that both tables are complete.
	 */
	public static boolean			initialized	= false;
	/**
	 * Indexed 0 to 150. Across the first half the values never decrease from one index to the
	 * next, for example 22, 34, 42 at indices 0 to 2, and they reach 156 across indices 68 to 82.
	 */
	static int[]					thresholds;
	/**
	 * Indexed 0 to 150 like thresholds. Across the first half the values never increase, going
	 * from 67 at index 0 down to 0 across indices 68 to 82, so both tables have their flat middle
	 * on the same indices.
	 */
	static int[]					offsets;

	static
	{
		// Both arrays get 151 zero-filled slots at class load. Reads before initialize return 0,
		// and any index outside 0 to 150 throws ArrayIndexOutOfBoundsException.
		thresholds = new int[151];
		offsets = new int[151];
	}

	// Both tables are filled symmetrically around index 75.
	public static void initialize()
	{
		// Calling initialize again rewrites the same constants, so repeat calls leave the tables
		// unchanged.
		initialized = true;

		// The left half, indices 0 to 75, is written first. The steps shrink toward the middle,
		// from 12 between indices 0 and 1 down to 0 across the flat stretch.
		thresholds[0] = 22;
		thresholds[1] = 34;
		thresholds[2] = 42;
		thresholds[3] = 50;
		thresholds[4] = 56;
		thresholds[5] = 60;
		thresholds[6] = 66;
		thresholds[7] = 70;
		thresholds[8] = 74;
		thresholds[9] = 78;
		thresholds[10] = 82;
		thresholds[11] = 84;
		thresholds[12] = 88;
		thresholds[13] = 90;
		thresholds[14] = 94;
		thresholds[15] = 96;
		thresholds[16] = 98;
		thresholds[17] = 102;
		thresholds[18] = 104;
		thresholds[19] = 106;
		thresholds[20] = 108;
		thresholds[21] = 110;
		thresholds[22] = 112;
		thresholds[23] = 114;
		thresholds[24] = 116;

		thresholds[25] = 118;
		thresholds[26] = 120;
		thresholds[27] = 122;
		thresholds[28] = 122;
		thresholds[29] = 124;
		thresholds[30] = 126;
		thresholds[31] = 128;
		thresholds[32] = 128;
		thresholds[33] = 130;
		thresholds[34] = 132;
		thresholds[35] = 132;
		thresholds[36] = 134;
		thresholds[37] = 136;
		thresholds[38] = 136;
		thresholds[39] = 138;
		thresholds[40] = 138;
		thresholds[41] = 140;
		thresholds[42] = 140;
		thresholds[43] = 142;
		thresholds[44] = 142;
		thresholds[45] = 144;
		thresholds[46] = 144;
		thresholds[47] = 144;
		thresholds[48] = 146;

		thresholds[49] = 146;
		thresholds[50] = 148;
		thresholds[51] = 148;
		thresholds[52] = 148;
		thresholds[53] = 150;
		thresholds[54] = 150;
		thresholds[55] = 150;
		thresholds[56] = 150;
		thresholds[57] = 152;
		thresholds[58] = 152;
		thresholds[59] = 152;
		thresholds[60] = 152;
		thresholds[61] = 152;
		thresholds[62] = 154;
		thresholds[63] = 154;
		thresholds[64] = 154;
		thresholds[65] = 154;
		thresholds[66] = 154;
		thresholds[67] = 154;
		thresholds[68] = 156;
		thresholds[69] = 156;
		thresholds[70] = 156;
		thresholds[71] = 156;
		thresholds[72] = 156;
		thresholds[73] = 156;
		thresholds[74] = 156;
		// Index 75 is the centre and has no mirror partner. It is written here and again below
		// with the same value.
		thresholds[75] = 156;

		// The right half copies the left half in reverse, pairing index i with 150 - i. For
		// example, index 149 takes 34, the value at index 1. Changing an entry on one side without
		// its partner breaks that pairing.
		thresholds[150] = 22;
		thresholds[149] = 34;
		thresholds[148] = 42;
		thresholds[147] = 50;
		thresholds[146] = 56;
		thresholds[145] = 60;
		thresholds[144] = 66;
		thresholds[143] = 70;
		thresholds[142] = 74;
		thresholds[141] = 78;
		thresholds[140] = 82;
		thresholds[139] = 84;
		thresholds[138] = 88;
		thresholds[137] = 90;
		thresholds[136] = 94;
		thresholds[135] = 96;
		thresholds[134] = 98;
		thresholds[133] = 102;
		thresholds[132] = 104;
		thresholds[131] = 106;
		thresholds[130] = 108;
		thresholds[129] = 110;
		thresholds[128] = 112;
		thresholds[127] = 114;
		thresholds[126] = 116;

		thresholds[125] = 118;
		thresholds[124] = 120;
		thresholds[123] = 122;
		thresholds[122] = 122;
		thresholds[121] = 124;
		thresholds[120] = 126;
		thresholds[119] = 128;
		thresholds[118] = 128;
		thresholds[117] = 130;
		thresholds[116] = 132;
		thresholds[115] = 132;
		thresholds[114] = 134;
		thresholds[113] = 136;
		thresholds[112] = 136;
		thresholds[111] = 138;
		thresholds[110] = 138;
		thresholds[109] = 140;
		thresholds[108] = 140;
		thresholds[107] = 142;
		thresholds[106] = 142;
		thresholds[105] = 144;
		thresholds[104] = 144;
		thresholds[103] = 144;
		thresholds[102] = 146;

		thresholds[101] = 146;
		thresholds[100] = 148;
		thresholds[99] = 148;
		thresholds[98] = 148;
		thresholds[97] = 150;
		thresholds[96] = 150;
		thresholds[95] = 150;
		thresholds[94] = 150;
		thresholds[93] = 152;
		thresholds[92] = 152;
		thresholds[91] = 152;
		thresholds[90] = 152;
		thresholds[89] = 152;
		thresholds[88] = 154;
		thresholds[87] = 154;
		thresholds[86] = 154;
		thresholds[85] = 154;
		thresholds[84] = 154;
		thresholds[83] = 154;
		thresholds[82] = 156;
		thresholds[81] = 156;
		thresholds[80] = 156;
		thresholds[79] = 156;
		thresholds[78] = 156;
		thresholds[77] = 156;
		thresholds[76] = 156;
		thresholds[75] = 156;

		// Offsets use the same layout with the left half first: index 0 holds 67, the values drop
		// by 6 and then by 4, and smaller steps follow toward 0.
		offsets[0] = 67;
		offsets[1] = 61;
		offsets[2] = 57;
		offsets[3] = 53;
		offsets[4] = 50;
		offsets[5] = 48;
		offsets[6] = 45;
		offsets[7] = 43;
		offsets[8] = 41;
		offsets[9] = 39;
		offsets[10] = 37;
		offsets[11] = 36;
		offsets[12] = 34;
		offsets[13] = 33;
		offsets[14] = 31;
		offsets[15] = 30;
		offsets[16] = 29;
		offsets[17] = 28;
		offsets[18] = 27;
		offsets[19] = 26;
		offsets[20] = 25;
		offsets[21] = 24;
		offsets[22] = 23;
		offsets[23] = 22;
		offsets[24] = 21;

		offsets[25] = 20;
		offsets[26] = 19;
		offsets[27] = 18;
		offsets[28] = 17;
		offsets[29] = 17;
		offsets[30] = 16;
		offsets[31] = 15;
		offsets[32] = 14;
		offsets[33] = 14;
		offsets[34] = 13;
		offsets[35] = 12;
		offsets[36] = 12;
		offsets[37] = 11;
		offsets[38] = 10;
		offsets[39] = 10;
		offsets[40] = 9;
		offsets[41] = 9;
		offsets[42] = 8;
		offsets[43] = 8;
		offsets[44] = 7;
		offsets[45] = 7;
		offsets[46] = 6;
		offsets[47] = 6;
		offsets[48] = 6;

		offsets[49] = 5;
		offsets[50] = 5;
		offsets[51] = 4;
		offsets[52] = 4;
		offsets[53] = 4;
		offsets[54] = 3;
		offsets[55] = 3;
		offsets[56] = 3;
		offsets[57] = 3;
		offsets[58] = 2;
		offsets[59] = 2;
		offsets[60] = 2;
		offsets[61] = 2;
		offsets[62] = 1;
		offsets[63] = 1;
		offsets[64] = 1;
		offsets[65] = 1;
		offsets[66] = 1;
		offsets[67] = 1;
		offsets[68] = 0;
		offsets[69] = 0;
		offsets[70] = 0;
		offsets[71] = 0;
		offsets[72] = 0;
		offsets[73] = 0;
		offsets[74] = 0;
		// The left half of offsets reaches 0 at the centre, the same index where thresholds
		// reaches its maximum of 156.
		offsets[75] = 0;

		// Mirrored as for thresholds, so offsets[150 - i] equals offsets[i]. For example,
		// offsets[148] takes 57 from offsets[2].
		offsets[150] = 67;
		offsets[149] = 61;
		offsets[148] = 57;
		offsets[147] = 53;
		offsets[146] = 50;
		offsets[145] = 48;
		offsets[144] = 45;
		offsets[143] = 43;
		offsets[142] = 41;
		offsets[141] = 39;
		offsets[140] = 37;
		offsets[139] = 36;
		offsets[138] = 34;
		offsets[137] = 33;
		offsets[136] = 31;
		offsets[135] = 30;
		offsets[134] = 29;
		offsets[133] = 28;
		offsets[132] = 27;
		offsets[131] = 26;
		offsets[130] = 25;
		offsets[129] = 24;
		offsets[128] = 23;
		offsets[127] = 22;
		offsets[126] = 21;

		offsets[125] = 20;
		offsets[124] = 19;
		offsets[123] = 18;
		offsets[122] = 17;
		offsets[121] = 17;
		offsets[120] = 16;
		offsets[119] = 15;
		offsets[118] = 14;
		offsets[117] = 14;
		offsets[116] = 13;
		offsets[115] = 12;
		offsets[114] = 12;
		offsets[113] = 11;
		offsets[112] = 10;
		offsets[111] = 10;
		offsets[110] = 9;
		offsets[109] = 9;
		offsets[108] = 8;
		offsets[107] = 8;
		offsets[106] = 7;
		offsets[105] = 7;
		offsets[104] = 6;
		offsets[103] = 6;
		offsets[102] = 6;

		offsets[101] = 5;
		offsets[100] = 5;
		offsets[99] = 4;
		offsets[98] = 4;
		offsets[97] = 4;
		offsets[96] = 3;
		offsets[95] = 3;
		offsets[94] = 3;
		offsets[93] = 3;
		offsets[92] = 2;
		offsets[91] = 2;
		offsets[90] = 2;
		offsets[89] = 2;
		offsets[88] = 1;
		offsets[87] = 1;
		offsets[86] = 1;
		offsets[85] = 1;
		offsets[84] = 1;
		offsets[83] = 1;
		offsets[82] = 0;
		offsets[81] = 0;
		offsets[80] = 0;
		offsets[79] = 0;
		offsets[78] = 0;
		offsets[77] = 0;
		offsets[76] = 0;
		offsets[75] = 0;
	}
}
