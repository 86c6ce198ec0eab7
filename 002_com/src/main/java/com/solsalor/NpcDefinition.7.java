/*
 * Builds an NPC's model from its part models, applies texture and colour substitutions, then
 * lights and caches it by npcId. An NPC with transformIds defers to the definition that lookup
 * returns. Also reads parameters from modelLoader, with a fallback default.
 */
package com.solsalor;
import net.runelite.api.NPCComposition;

public final class NpcDefinition implements NPCComposition {
	boolean modelFlag = false;
	int npcId;
	int[] transformIds;
	public short[] recolorTo;
	private byte[] colorTransformTypes;
	public short[] textureFrom;
	private int[] chatHeadModels;
	public short[] textureTo;
	public short[] recolorFrom;

	String getParam(int key, String defaultValue,
			boolean enabled) {
		try {
			// The loader check comes before enabled, so with no loader the default is returned
			// even when disabled.
			if (null == modelLoader) {
				return defaultValue;
			}
			InstanceState state = (InstanceState) modelLoader.get(key);
			return !enabled ? null : (null == state ? defaultValue : state.value);
		} catch (RuntimeException e) {
			throw ErrorReporter.report(e, "me.I(" + key + "," + (defaultValue != null ? "{...}" : "null") + "," + enabled + ")");
		}
	}

	void removeAll(NodeCursor cursor, boolean remove) {
		while (true) {
			int key = cursor.nextKey();
			// A key of 0 ends the walk.
			if (key == 0) {
				return;
			}
			if (remove) {
				removeAllNode(key, cursor);
			} else {
				unlinkNode(key, cursor);
			}
		}
	}

	// Builds, lights and caches the model from its parts; transformed NPCs delegate to their current form.
	ModelData getModel(ModelLighting lighting, int primary, int secondary,
			int unused, int tertiary) {
		if (transformIds == null) {
			if (null == chatHeadModels) {
				return null;
			}
			ModelData model = (ModelData) NpcDefinitions.modelCache
					.get(npcId);
			if (model == null) {
				int missing = 0;
				// ~i > ~n means i < n. All parts are checked first, so one unloaded part returns
				// null and nothing is cached.
				for (int i = 0; ~i > ~chatHeadModels.length; i++) {
					if (!loadModelData(chatHeadModels[i], !modelFlag).containsAt(0,
							chatHeadModels[i])) {
						missing = 1;
					}
				}
				if (missing != 0) {
					return null;
				}
				MergedModelData[] parts = new MergedModelData[chatHeadModels.length];
				for (int i = 0; ~i > ~chatHeadModels.length; i++) {
					parts[i] = MergedModelData.fromModel(
							loadModelData(chatHeadModels[i], !modelFlag),
							chatHeadModels[i], 0, !modelFlag ? 128 : -1, -1);
				}
				MergedModelData merged;
				// ~length is -2 only when length is 1, so a lone part is used as is, without
				// merging.
				if (-2 != ~parts.length) {
					merged = new MergedModelData(parts, parts.length);
				} else {
					merged = parts[0];
				}
				if (null != textureFrom) {
					for (int i = 0; ~textureFrom.length < ~i; i++) {
						// If a transform type exists for this index, its colorTable entry replaces
						// textureTo[i].
						if (colorTransformTypes != null
								&& ~i > ~colorTransformTypes.length) {
							merged.retexture(
									textureFrom[i],
									ColorTransforms.colorTable[0xff
											& colorTransformTypes[i]]);
						} else {
							merged.retexture(textureFrom[i], textureTo[i]);
						}
					}
				}
				if (recolorFrom != null) {
					for (int i = 0; ~i > ~recolorFrom.length; i++) {
						merged.remap(recolorFrom[i], recolorTo[i]);
					}
				}
				model = merged.light(64, 768, -50, -10, -50);
				NpcDefinitions.modelCache.store(model, npcId);
			}
			// Lighting is applied after storing, so the cache keeps the base lit model.
			if (null != lighting) {
				model = lighting.apply(model, (byte) -75, secondary, primary, tertiary);
			}
			return model;
		}
		NpcDefinition other = lookup((byte) -100);
		return null == other ? null : other.getModel(lighting, primary, secondary, 54, tertiary);
	}
}
