/*
 * Holds an item's definition data and builds its inventory model, while also serving RuneLite as
 * an ItemComposition and ColorTextureOverride. init fills an instance from two others, and
 * getModel later reads those fields to load, recolor, retexture and light a Model2. The param
 * accessors read and write a param table, and writes are ignored until a table has been set.
 */
package com.solsalor;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;

final class ItemDefinition implements ColorTextureOverride, ItemComposition {

	public short[] colorFind;
	int cost = 1;
	boolean members;
	String name;
	int stackable;
	int offsetY;
	int offsetX;
	short[] textureFind2;
	int yan2d;
	private byte[] rawData;
	int itemId;
	private short[] textureFind;
	int notedId2;
	public short[] colorReplace;
	int xan2d;
	int zan2d;
	int modelZoom;
	boolean bankerStyle = false;
	private int inventoryModel;
	private int femaleHeadModel;
	private int ambient;
	private int contrast;
	private int lightX;
	private int brightnessScale;

	/**
	 * Name, cost, members and bankerStyle come from base, and all model and appearance fields come
	 * from source; stackable is always forced to 1.
	 */
	void init(ItemDefinition base, ItemDefinition source, boolean femaleHead) {
		try {
			this.name = base.name;
			this.modelZoom = source.modelZoom;
			if(femaleHead) {
				// This value reaches setLighting as its second argument, and since -70 differs
				// from 128 it makes getModel apply custom lighting.
				this.femaleHeadModel = -70;
			}

			this.colorReplace = source.colorReplace;
			this.colorFind = source.colorFind;
			this.xan2d = source.xan2d;
			this.yan2d = source.yan2d;
			this.textureFind2 = source.textureFind2;
			this.inventoryModel = source.inventoryModel;
			this.rawData = source.rawData;
			this.zan2d = source.zan2d;
			this.cost = base.cost;
			this.stackable = 1;
			this.offsetY = source.offsetY;
			this.offsetX = source.offsetX;
			this.textureFind = source.textureFind;
			this.members = base.members;
			this.bankerStyle = base.bankerStyle;
		} catch (RuntimeException e) {
			// Rethrows with a description of the call in which non-null arguments show only as
			// "{...}", so argument contents never appear in the report.
			throw ErrorReporter.wrap(e, "h.N(" + (base != null ? "{...}" : "null") + "," + (source != null ? "{...}" : "null") + "," + femaleHead + ")");
		}
	}

	Model2 getModel(int index) {
		try {
			// Past revision 474 a bankerStyle item uses the default model instead of its own; the
			// final argument is 602 only at or below 474 for non-bankerStyle items, and -1
			// otherwise.
			MergedModelData modelData = MergedModelData.create(Client.revision > 474 && this.bankerStyle ? ModelDefaults.defaultModel : Client.getModel(this.inventoryModel), this.inventoryModel, 0, -1, Client.revision <= 474 && !this.bankerStyle ? 602 : -1);
			if (modelData == null) {
				return null;
			} else {
				if (this.colorReplace != null) {
					for (int i = 0; this.colorReplace.length > i; ++i) {
						// A rawData byte is masked to 0..255 before the palette lookup, so byte -1
						// reads entry 255; colorFind is used only when rawData is missing or too
						// short, and if the palette is null the entry is skipped.
						if (null != this.rawData && i < this.rawData.length) {
							if (ColorPalette.palette != null) {
								modelData.replaceColor(this.colorReplace[i], ColorPalette.palette[this.rawData[i] & 255]);
							}
						} else if (this.colorFind != null) {
							modelData.replaceColor(this.colorReplace[i], this.colorFind[i]);
						}
					}
				}

				// Matching notedId2 as well as itemId gives both forms of these items the same
				// recolor.
				if (this.itemId == 13670 || this.itemId == 13674 || this.itemId == 13676 || this.itemId == 13678 || this.notedId2 == 13670 || this.notedId2 == 13674 || this.notedId2 == 13676 || this.notedId2 == 13678) {
					modelData.replaceColor((short) 70, (short) 14237);
					if (this.itemId == 13674 || this.notedId2 == 13674) {
						modelData.replaceColor((short) 20, (short) 14237);
					}
				}

				if (this.textureFind != null && this.textureFind2 != null) {
					// textureFind2 must be at least as long as textureFind, because both arrays
					// are read at the same index.
					for (int i = 0; i < this.textureFind.length; i++) {
						modelData.replaceTexture(this.textureFind[i], this.textureFind2[i]);
					}
				}

				// ambient and contrast are offsets added to the bases 64 and 768.
				Model2 model = modelData.toModel(64 + this.ambient, 768 + this.contrast, -50, -10, -50);
				// lighting is only applied when any of the values differs from 128
				if (-129 != ~this.lightX || -129 != ~this.femaleHeadModel || -129 != ~this.brightnessScale) {
					model.setLighting(this.lightX, this.femaleHeadModel, this.brightnessScale);
				}

				return model;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "h.L(" + index + ")");
		}
	}

	@Override
	public IterableHashTable<Node> getParams() {
		return this.modelData;
	}

	@Override
	public void setParams(IterableHashTable<Node> table) {
		this.modelData = (ParamHashTable) table;
	}

	@Override
	public int getIntValue(int paramId) {
		return getParamInt(-1, paramId);
	}

	@Override
	public void setValue(int key, int value) {
		// Without a table the write is dropped silently and no table is created.
		if (this.modelData == null) {
			return;
		}

		this.modelData.put(new IntNode(value), key);
	}

	@Override
	public String getStringValue(int paramId) {
		return getParamString("", paramId);
	}

	@Override
	public void setValue(int key, String value) {
		if (this.modelData == null) {
			return;
		}

		this.modelData.put(new RenderState(value), key);
	}

}
