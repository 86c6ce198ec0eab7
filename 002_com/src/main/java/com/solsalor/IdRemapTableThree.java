/*
 * Fixed lookup filled in three key blocks; a single get maps once, so key 79 gives 86 even though
 * 86 is itself a key.
 */
package com.solsalor;

import java.util.HashMap;

class IdRemapTableThree extends HashMap<Integer, Integer> {
	IdRemapTableThree() {
		// Keys 79 to 92 shift up by 7.
		put(79, 86);
		put(80, 87);
		put(81, 88);
		put(82, 89);
		put(83, 90);
		put(84, 91);
		put(85, 92);
		put(86, 93);
		put(87, 94);
		put(88, 95);
		put(89, 96);
		put(90, 97);
		put(91, 98);
		put(92, 99);
		// Keys 62 to 68 shift down by 32.
		put(62, 30);
		put(63, 31);
		put(64, 32);
		put(65, 33);
		put(66, 34);
		put(67, 35);
		put(68, 36);
		// Keys 46 to 52 map to 13 to 19 in no fixed order.
		put(46, 19);
		put(47, 15);
		put(48, 14);
		put(49, 16);
		put(50, 17);
		put(51, 18);
		put(52, 13);
	}
}
