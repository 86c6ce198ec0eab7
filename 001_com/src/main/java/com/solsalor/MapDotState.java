/*
 * Groups static state (an index, a counter, fifty flags, a name) with a block of per-instance int
 * fields and a reference-matching helper.
 */
package com.solsalor;

final class MapDotState {

	static int index;
	static final boolean[] flags = new boolean[50];
	static int counter=0;
	static String mapDotsName = "mapdots";
	/**
	 * True when both are the same reference or second is null; otherwise false when first is null,
	 * else flag.
	 */
	static boolean matches(final LocalWorldEntity first, final LocalWorldEntity second, final boolean flag) {
		if (second == first) {
			return true;
		}
		if (second == null) {
			return true;
		}
		return first == null ? false : flag;
	}

	int valueQ;

	int valueR;
	int valueS;
	int valueT;
	int valueU;
	int valueV;
	int valueD;
	int valueE;
	int valueF;
	int valueG;

	int valueH;
	int valueI;
	int valueJ;
	int valueK;
	int valueL;
	int valueM;
	int valueN;

	int valueO;
	public static void reset(){
		mapDotsName = null;
	}
}
