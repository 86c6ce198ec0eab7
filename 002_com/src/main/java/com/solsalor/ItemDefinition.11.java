/*
 * Builds an item's model from one or two model ids, merging them and then applying paired recolor
 * and retexture entries, and reads integer parameters from a keyed table with a fallback default.
 * The ids come from the default fields or, on request, from the alternate pair.
 */
package com.solsalor;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

final class ItemDefinition implements ColorTextureOverride, ItemComposition {

	int itemId;
	private int femaleOffset2;
	boolean bankerStyle = false;
	private int colorFlags;
	public short[] colorFind;
	public short[] colorReplace;
	private short[] textureFind;
	short[] textureFind2;
	private int alternateSecondModelId = -1;
	private int alternateModelId = -1;


	/**
	 * Returns defaultValue when the table is absent or has no node for key; only the absent-table
	 * case is logged, and only on a local server.
	 */
	int getIntParam(int defaultValue, int key) {
		if (modelData == null) {
			if (Client.serverMode == ServerMode.LOCAL_SERVER) {
				System.out.println("NULL int PARAMS: default: " + defaultValue + " param val type: " + key + " item id: " + itemId);
			}

			return defaultValue;
		}
		IntNode node = (IntNode) modelData.get(key);
		return null != node ? node.value : defaultValue;
	}


	Model buildModel(boolean useAlternate, byte check) {
		try {
			int colorFlags = this.colorFlags;
			// Any check value other than -109 yields null before anything is loaded.
			if (check != -109) {
				return null;
			}
			// These locals hold model ids: colorFlags is the optional second model, femaleOffset2
			// the required first.
			int femaleOffset2 = this.femaleOffset2;
			if (useAlternate) {
				colorFlags = alternateSecondModelId;
				femaleOffset2 = alternateModelId;
			}
			// Only revisions above 474 with bankerStyle set load from the modern archive;
			// otherwise each id picks its own archive.
			int useModernArchive = Client.gameRevision > 474 && bankerStyle ? 1 : 0;
			if (-1 == femaleOffset2) {
				return null;
			}
			Model model = Model.load(
						useModernArchive != 0
								? ModelArchive.modernArchive
								: Client.archiveForModel(femaleOffset2),
						femaleOffset2,
						0
				);
			if (model == null) {
				System.out.println(")nullmodel " + femaleOffset2);
				return null;
			}
			// A second model id is merged into the first
			if (-1 != colorFlags) {
				Model otherModel = Model.load(
						useModernArchive != 0
								? ModelArchive.modernArchive
								: Client.archiveForModel(colorFlags),
						colorFlags,
						0
				);
				Model[] models = {model, otherModel};
				model = new Model(models, 2);
			}
			if (colorReplace != null && colorFind != null) {
				// Pairs past the shorter array are skipped, so three replace entries and two find
				// entries give two recolors.
				for (int i = 0; i < colorReplace.length; i++) {
					if (i < colorFind.length) {
						model.recolor(
								colorReplace[i],
								colorFind[i]
						);
					}
				}
			}
			if (textureFind != null) {
				// Since ~ reverses order, this is i < textureFind.length.
				for (int i = 0; ~textureFind.length < ~i; i++) {
					model.retexture(
							textureFind[i],
							textureFind2[i]
					);
				}
			}
			return model;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(
					e,
					"h.A(" + useAlternate + "," + check + ")"
			);
		}
	}

}
