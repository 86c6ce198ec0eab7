/*
 * Fixed lookup sending keys 293 to 296 to values 1958 to 1961, each 1665 higher.
 */
package com.solsalor;

import java.util.HashMap;

class IdRemapTableFour extends HashMap<Integer, Integer> {
	IdRemapTableFour() {
		put(293, 1958);
		put(294, 1959);
		put(295, 1960);
		put(296, 1961);
	}
}
