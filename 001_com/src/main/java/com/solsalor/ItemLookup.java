/*
 * Resolves an item name, ignoring case, to 957 plus its position within its group, or 0; registers
 * every group's key.
 */
package com.solsalor;

final class ItemLookup {
	public static int idByName(String name) {
		for (ItemGroup group : ItemGroup.values()) {
			int index = 0;
			for (ItemEntry entry : group.entries()) {
				if (entry.getName().equalsIgnoreCase(name)) {
					return 957 + index;
				}
				index++;
			}
		}
		return 0;
	}

	public static void register() {
		for (ItemGroup group : ItemGroup.values()) {
			ItemRegistry.add(group.key);
		}
	}
}
