/*
 * Maps int keys to int replacement values, filled only by the constructor with fixed pairs;
 * several keys share one target value.
 */
package com.solsalor;

import java.util.HashMap;

/**
 * Being a plain HashMap, get returns null for any key not listed here rather than returning the
 * key itself.
 */
class ValueRemapMap extends HashMap<Integer, Integer> {

	/**
	 * Pairs go in from top to bottom, and a key that appears twice keeps only the value from its
	 * last put.
	 */
	ValueRemapMap() {
		this.put(3949, 46477);
		this.put(3948, 46478);
		this.put(3950, 46479);

		this.put(4738, 42912);
		this.put(4737, 42911);
		this.put(4736, 42910);
		this.put(4735, 42909);

		this.put(2091, 40933);
		this.put(2092, 1319);

		// Targets may repeat, so the map cannot be inverted: 1286 and 1289 both give 42907.
		this.put(1286, 42907);
		this.put(1289, 42907);

		this.put(6818, 42910);
		this.put(6819, 42911);
		this.put(6835, 42912);
		this.put(6817, 42909);

		this.put(5534, 42912);
		this.put(5535, 42912);
		this.put(5536, 42912);

		this.put(4740, 42911);
		this.put(4741, 42912);
		this.put(4739, 42910);

		this.put(1124, 46511);
		this.put(2357, 46511);
		this.put(2358, 46511);

		this.put(2798, 46511);
		this.put(2799, 46511);
		this.put(2800, 46511);
		this.put(2801, 46511);
		this.put(2802, 46511);
		this.put(2803, 46511);

		this.put(3636, 46516);
		this.put(3637, 46516);
		this.put(3638, 46522);
		this.put(3639, 46522);

		this.put(1258, 42909);
		this.put(1259, 42909);
		this.put(1257, 42909);

		this.put(1248, 46470);
		this.put(1244, 46470);
		this.put(1245, 46470);

		this.put(1391, 46539);
		this.put(1392, 46539);

		this.put(1123, 46475);
		// 1124 was put earlier with 46511; this put replaces it, so get(1124) returns 46475.
		this.put(1124, 46475);
		this.put(1393, 46538);

		this.put(7518, 42911);
		this.put(7519, 42911);

		this.put(3547, 42914);
		this.put(3548, 42915);
		this.put(3549, 42916);

		this.put(20742, 42913);
		this.put(20743, 42914);
		this.put(20744, 42915);
		this.put(20745, 42916);

		this.put(9485, 42916);
		this.put(9487, 42917);
		this.put(9488, 42915);
		this.put(9489, 42916);
		this.put(4339, 46477);
		this.put(4340, 46478);

		this.put(9491, 42916);
		this.put(9492, 42915);

		this.put(9490, 42919);
		this.put(9486, 42919);

		this.put(29716, 46538);

		this.put(10820, 55913);

		this.put(1278, 55915);

		this.put(1276, 55914);

		this.put(1394, 55916);

		this.put(7103, 55911);
		this.put(7104, 55912);

		this.put(7057, 55910);
		this.put(336, 55911);
		this.put(335, 55910);
	}
}
