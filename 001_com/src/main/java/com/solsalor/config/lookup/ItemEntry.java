/*
 * Holds an item id, a variant where -1 means none, and an optional array of extra ids.
 */
package com.solsalor.config.lookup;

public class ItemEntry {
	int itemId;
	int variant;

	/**
	 * Stays null unless the three-argument constructor is used.
	 */
	int[] extraIds = null;

	public int getItemId() {
		return itemId;
	}

	public int getVariant() {
		return variant;
	}

	public ItemEntry(int itemId, int variant) {
		this.itemId = itemId;
		this.variant = variant;
	}

	public ItemEntry(int itemId, int variant, int[] extraIds) {
		this.itemId = itemId;
		this.variant = variant;
		this.extraIds = extraIds;
	}

	public ItemEntry(int itemId) {
		this.itemId = itemId;
		this.variant = -1;
	}
}
