/*
 * Fixed integer lookup filled in the constructor; a get on any key not put here returns null.
 */
package com.solsalor;

import java.util.HashMap;

class IdRemapTableOne extends HashMap<Integer, Integer> {
	IdRemapTableOne() {
		put(10616886, 8978432);
		// Values rise 8978536 to 8978545 in put order, but keys jump: 10616869, then 10616878 to
		// 10616884, then 10616873 and 10616874.
		put(10616869, 8978536);
		put(10616878, 8978537);
		put(10616879, 8978538);
		put(10616880, 8978539);
		put(10616881, 8978540);
		put(10616882, 8978541);
		put(10616883, 8978542);
		put(10616884, 8978543);
		put(10616873, 8978544);
		put(10616874, 8978545);
	}
}
