/*
 * Fixed lookup whose keys step by 4 from 10682368 while values rise by 1 from 35913794.
 */
package com.solsalor;

import java.util.HashMap;

class IdRemapTableTwo extends HashMap<Integer, Integer> {
	IdRemapTableTwo() {
		put(10682368, 35913794);
		put(10682372, 35913795);
		put(10682376, 35913796);
		put(10682380, 35913797);
		put(10682384, 35913798);
	}
}
