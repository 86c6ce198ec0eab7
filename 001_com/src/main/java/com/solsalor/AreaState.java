package com.solsalor;

/**
 * A flag kept from the local player's tile: GradientPaletteStatics.refresh sets it to 1 inside two
 * areas (less a third) and to 0 elsewhere. Nothing else reads or sets it.
 */
final class AreaState {

	static int areaFlag;

	private AreaState() {
	}
}
