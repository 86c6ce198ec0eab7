/*
 * Seven tiers in declaration order; level equals each ordinal, 0 through 6, and minXp rises from 0
 * at TIER_1 to 22000 at TIER_7, with SIZE cached once as 7.
 */
package com.solsalor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum RelicTier {
	TIER_1(0, 0),
	TIER_2(1, 500),
	TIER_3(2, 1750),
	TIER_4(3, 4000),
	TIER_5(4, 8000),
	TIER_6(5, 13000),
	TIER_7(6, 22000),

	;
	private static final List<RelicTier> VALUES;

	static {
		VALUES = Collections.unmodifiableList(Arrays.asList(values()));
		SIZE = VALUES.size();
	}

	private static final int SIZE;

	RelicTier(int level, int minXp) {
		this.level = level;
		this.minXp = minXp;
	}

	public static int getSize() {
		return SIZE;
	}

	public final int level;
	public final int minXp;
}
