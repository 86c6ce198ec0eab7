/*
 * A HashMap whose constructor puts 47 integer keys, each mapped to the value 1, in five contiguous
 * runs plus key 208.
 */
package com.solsalor;

import java.util.HashMap;

class WidgetIdMap extends HashMap<Integer, Integer> {
    WidgetIdMap() {
        // Keys in the gaps, such as 138, 139 or 155 to 158, are never put, so get returns null and
        // containsKey returns false for them.
        put(130, 1);
        put(131, 1);
        put(132, 1);
        put(133, 1);
        put(134, 1);
        put(135, 1);
        put(136, 1);
        put(137, 1);

        put(140, 1);
        put(141, 1);
        put(142, 1);
        put(143, 1);
        put(144, 1);
        put(145, 1);
        put(146, 1);
        put(147, 1);
        put(148, 1);
        put(149, 1);
        put(150, 1);
        put(151, 1);
        put(152, 1);
        put(153, 1);
        put(154, 1);

        put(159, 1);
        put(160, 1);
        put(161, 1);
        put(162, 1);
        put(163, 1);
        put(164, 1);

        put(170, 1);
        put(171, 1);
        put(172, 1);
        put(173, 1);
        put(174, 1);
        put(175, 1);
        put(176, 1);

        put(180, 1);
        put(181, 1);
        put(182, 1);
        put(183, 1);
        put(184, 1);
        put(185, 1);
        put(186, 1);
        put(187, 1);
        put(188, 1);
        put(189, 1);

        put(208, 1);
    }
}
