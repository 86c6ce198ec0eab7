/*
 * Holds a fixed lookup from one set of integer ids to another, and the constructor fills all of it
 * as an ordinary HashMap. Many keys share one value, for example 2798 through 2803 all give 46511,
 * so the map cannot be inverted without losing keys. Ids that are not listed give null from get.
 */
package com.solsalor;

import java.util.HashMap;

class IdMap extends HashMap<Integer, Integer> {

    /**
     * Entries are added in source order, which matters only where a key repeats.
     */
    IdMap() {
        put(3949, 46477);
        put(3948, 46478);
        put(3950, 46479);
        put(4738, 42912);
        put(4737, 42911);
        put(4736, 42910);
        put(4735, 42909);
        put(2091, 40933);
        put(2092, 1319);
        put(1286, 42907);
        put(1289, 42907);
        put(6818, 42910);
        put(6819, 42911);
        put(6835, 42912);
        put(6817, 42909);
        put(5534, 42912);
        put(5535, 42912);
        put(5536, 42912);
        put(4740, 42911);
        put(4741, 42912);
        put(4739, 42910);
        put(1124, 46511);
        put(2357, 46511);
        put(2358, 46511);
        put(2798, 46511);
        put(2799, 46511);
        put(2800, 46511);
        put(2801, 46511);
        put(2802, 46511);
        put(2803, 46511);
        put(3636, 46516);
        put(3637, 46516);
        put(3638, 46522);
        put(3639, 46522);
        put(1258, 42909);
        put(1259, 42909);
        put(1257, 42909);
        put(1248, 46470);
        put(1244, 46470);
        put(1245, 46470);
        put(1391, 46539);
        put(1392, 46539);
        put(1123, 46475);
        // Key 1124 was already put with 46511 above. This put replaces that value, so get(1124)
        // returns 46475.
        put(1124, 46475);
        put(1393, 46538);
        put(7518, 42911);
        put(3547, 42914);
        put(3548, 42915);
        put(3549, 42916);
        put(20742, 42913);
        put(20743, 42914);
        put(20744, 42915);
        put(20745, 42916);
        put(9485, 42916);
        put(9487, 42917);
        put(9488, 42915);
        put(9489, 42916);
        put(4339, 46477);
        put(4340, 46478);
        put(9492, 42915);
        put(9491, 42916);
        put(29716, 46538);
    }
}
