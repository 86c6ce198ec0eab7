/*
 * Turns Group constants into enum definitions and lists groups or entries by their shape. build
 * maps the group at id minus 1000000 to a definition whose keys are positions 0 to n-1 and whose
 * values are item ids, held both in parallel arrays and in a node table. multiItemGroups keeps the
 * groups with more than one item, and itemsWithVariant gathers every entry whose variant isn't -1.
 */
package com.solsalor.config.lookup;

import com.solsalor.EnumDefinition;
import com.solsalor.NodeHashTable;
import com.solsalor.Util;
import com.solsalor.HashNode;
import com.solsalor.IntValueNode;
import com.solsalor.core.model.Group;

import java.util.ArrayList;

public class ItemGroups {
	public static EnumDefinition build(int id) {
		// group ids are offset by 1000000
		Group theGroup = Group.values()[id - 1000000];
		EnumDefinition itemGroup = new EnumDefinition();
		// key type 'O', value type 'i'
		itemGroup.flags = 79;
		itemGroup.type = 105;
		itemGroup.count = theGroup.items.length;
		itemGroup.keys = new int[itemGroup.count];
		itemGroup.intValues = new int[itemGroup.count];
		itemGroup.nodeTable = new NodeHashTable(Util.nextPowerOfTwo(itemGroup.count));
		int i = 0;
		for (ItemEntry val : theGroup.items) {
			itemGroup.intValues[i] = val.getItemId();
			itemGroup.keys[i] = i;
			i++;
		}
		for (int j = 0; j < itemGroup.count; j++) {
			IntValueNode node = new IntValueNode(itemGroup.intValues[j]);
			itemGroup.nodeTable.put((HashNode) node, itemGroup.keys[j]);
		}

		itemGroup.compositionId = id;
		return itemGroup;
	}

	public static ArrayList<Group> multiItemGroups() {
		ArrayList<Group> multiItemGroups = new ArrayList<>();

		for (Group group : Group.values()) {
			if (group.items.length > 1) {
				multiItemGroups.add(group);
			}
		}

		return multiItemGroups;
	}

	public static ArrayList<ItemEntry> itemsWithVariant() {
		ArrayList<ItemEntry> itemsWithVariants = new ArrayList<>();

		for (Group itemGroup : Group.values()) {
			for (ItemEntry item : itemGroup.items) {
				if (item.variant != -1) {
					itemsWithVariants.add(item);
				}
			}
		}

		return itemsWithVariants;
	}
}
