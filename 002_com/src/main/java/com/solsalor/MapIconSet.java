/*
 * Reads a map's layers: base info comes from the info reader, then the layer reader supplies, in
 * fixed order, count-prefixed detail items, label items and icon records.
 */
package com.solsalor;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class MapIconSet extends VarTypeFactory {
	List       iconList;
	HashSet    detailSet;
	HashSet    labelSet;

	MapIconSet() {
	}

	void readLayers(DataReader infoInput, DataReader layerInput,
			int version, boolean all) {
		readBase(infoInput, version);

		int numEntries;
		int entryIndex;

		numEntries = layerInput.readCount();
		detailSet = new HashSet(numEntries);
		{
			for (entryIndex = 0; entryIndex < numEntries; entryIndex++) {
				DetailItem item = new DetailItem();
				// An item whose read throws IllegalStateException is dropped and the loop moves
				// on, so the set may hold fewer entries than the count.
				try {
					item.read(layerInput);
				} catch (IllegalStateException ise) {
					// skip entries that cannot be read
					continue;
				}

				detailSet.add(item);
			}
		}

		numEntries = layerInput.readCount();
		labelSet = new HashSet(numEntries);
		for (entryIndex = 0; entryIndex < numEntries; entryIndex++) {
			LabelItem item = new LabelItem();
			try {
				item.read(layerInput);
			} catch (IllegalStateException ise) {
				// skip entries that cannot be read
				continue;
			}

			labelSet.add(item);
		}

		readIcons(layerInput, all);
	}

	void readIcons(DataReader layerInput, boolean all) {
		iconList = new LinkedList();
		int count = layerInput.readCount();
		for (int num = 0; num < count; num++) {
			int position = layerInput.readIndex();
			IconModel model = new IconModel(layerInput.readModel());
			
			// Every record's index, model and flag are read before filtering; detail icons are
			// kept only when all is true.
			boolean detail = (layerInput.readFlag() == 1 ? true : false);
			if (all || !detail) {
				iconList.add(new MapIcon(null, model, position, null));
			}
		}
	}
}
