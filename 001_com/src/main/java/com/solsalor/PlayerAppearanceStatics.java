package com.solsalor;

/**
 * A member that stood in {@link PlayerAppearance}, moved here unchanged: getModel, the unlit
 * (Model2) look built from the worn kits and items and posed by a sequence. Nothing calls it (the
 * built look is PlayerAppearance.buildModel), and it uses names declared in no file (ModelTables,
 * BodyColorSlots, SequenceDefinition.transform on a Model2, Model's recolor/light and a Model made
 * from parts), so this file stays out of the build. It is an instance method of PlayerAppearance.
 */
final class PlayerAppearanceStatics {

	Model2 getModel(final int InterfaceConfiguration, final SequenceDefinition ObjectRef, final int style, final int clientTick) {
		// A body type of -1 builds the look from equipment; any other value uses that NPC's model.
		if (-1 == this.bodyType) {
			Model2 model = (Model2) Caches.models.get(this.cacheKey);
			if (model != null) {
				if (ObjectRef != null) {
					model = ObjectRef.transform(model, (byte) 120, clientTick, InterfaceConfiguration, style);
				}

				return model;
			} else {
				boolean flag = false;

				// Slot values from 256 up to ITEM_OFFSET go through LocDefinition, values from ITEM_OFFSET through ItemDefinition
				for (int j = 0; j < 12; ++j) {
					int k = this.equipmentIds[j];
					if (k >= 256 && k < ITEM_ID_OFFSET && !LocDefinition.get(k - 256).has(18991)) {
						flag = true;
					}

					if (k >= ITEM_ID_OFFSET && !ItemDefinition.fromItemId(k - ITEM_ID_OFFSET).checkModelsReady(this.female, false)) {
						flag = true;
					}
				}

				// If any worn model is not loaded yet, nothing is built or cached, so a later call
				// tries again.
				if (flag) {
					return null;
				} else {
					Model[] models = new Model[12];
					int l = 0;

					int i1;
					for (i1 = 0; i1 < 12; ++i1) {
						int j1 = this.equipmentIds[i1];
						if (j1 >= 256 && j1 < ITEM_ID_OFFSET) {
							Model model2 = LocDefinition.get(j1 - 256).loadModel(true);
							if (null != model2) {
								models[l++] = model2;
							}
						}

						if (j1 >= ITEM_ID_OFFSET) {
							Model model2 = ItemDefinition.getDefinition(j1 - ITEM_ID_OFFSET, 474).buildModel(this.female, (byte) -109);
							if (model2 != null) {
								models[l++] = model2;
							}
						}
					}

					Model model1 = new Model(models, l);
					for (i1 = 0; i1 < 5; ++i1) {
						// A colour index past a table's end leaves that slot's colour unchanged.
						if (LoaderThread.shortCache[i1].length > this.colorIndices[i1]) {
							if (this.modified && i1 == 4) {
								model1.recolor(ItemContainerImpl.shortSlots[i1], (short) ItemDefinition.baseColorC);
							} else {
								model1.recolor(ItemContainerImpl.shortSlots[i1], LoaderThread.shortCache[i1][this.colorIndices[i1]]);
							}
						}

						if (ModelTables.colors[i1].length > this.colorIndices[i1]) {
							model1.recolor(BodyColorSlots.textures[i1], ModelTables.colors[i1][this.colorIndices[i1]]);
						}
					}

					model = model1.light(64, 768, -50, -10, -50);
					// The cache keeps the model as it was before the animation transform, so the
					// transform is applied fresh on each call.
					Caches.models.put(model, this.cacheKey);
					if (ObjectRef != null) {
						model = ObjectRef.transform(model, (byte) 120, clientTick, InterfaceConfiguration, style);
					}

					return model;
				}
			}
		} else {
			return NpcDefinition.loadNpc(this.bodyType).getModel(ObjectRef, InterfaceConfiguration, clientTick, -109, style);
		}
	}
}
