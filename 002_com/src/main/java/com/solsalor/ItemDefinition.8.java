/*
 * Builds and caches a render model for an item, and reads item properties from an opcode stream.
 * getModel may first redirect a stack to another item's model. It then checks a registry keyed by
 * item id, and on a miss it builds the model from merged model data (recolour, retexture, light)
 * and stores it. Any transform is applied afterwards, on each call. process reads opcodes until a
 * zero and passes each one to one of two handlers.
 */
package com.solsalor;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

final class ItemDefinition implements ColorTextureOverride, ItemComposition {
	public short[] colorFind;
	private short[] textureFind;
	short[] textureFind2;
	public short[] colorReplace;
	int itemId;
	private int inventoryModel;
	int[] countCount2;

	int[] countCounts;
	public int weight;
	boolean bankerStyle = false;
	private int ambient;
	private byte[] rawData;
	private int contrast;
	int stackable;
	private int lightX;
	private int femaleHeadModel;
	private int brightnessScale;

	RenderModel getModel(int dummy, int transformArg1, int transformArg2, ModelLoader loaders, int count, int transformArg3) {
		try {
			if (dummy < 94) {
				this.inventoryModel = -67;
			}

			// Stacks above one may use a different item's model.
			if (this.countCounts != null && -2 > ~count) {
				int replacement = -1;

				for (int i = 0; i < 10; ++i) {
					// This test means count >= threshold and threshold != 0. Later matches
					// overwrite earlier ones, so the last threshold reached wins. For example,
					// with thresholds 5 and 10, a count of 7 picks entry 0. This assumes
					// countCount2 holds at least ten entries.
					if (~count <= ~this.countCount2[i] && ~this.countCount2[i] != -1) {
						replacement = this.countCounts[i];
					}
				}

				// This means replacement != -1, so at least one threshold matched.
				if (~replacement != 0) {
					// The count is passed as 1, which stops any further redirection.
					return getItem(replacement).getModel(113, transformArg1, transformArg2, loaders, 1, transformArg3);
				}
			}

			RenderModel model = (RenderModel) ModelRegistry.models.load(itemId);
			if (model == null) {
				MergedModelData d = MergedModelData.load(Client.revision > 474 && this.bankerStyle ? LoaderCache.defaultLoader : Client.modelDataFor(this.inventoryModel), this.inventoryModel, 0);
				if (null == d) {
					return null;
				}

				{
					if (null != this.colorReplace) {
						for (int i = 0; this.colorReplace.length > i; ++i) {
							// This means i < rawData.length. A raw byte indexes the palette and
							// takes priority over colorFind.
							if (null != this.rawData && ~i > ~this.rawData.length) {
								d.recolor(this.colorReplace[i], Palette.colors[this.rawData[i] & 0xff]);
							} else {
								d.recolor(this.colorReplace[i], this.colorFind[i]);
							}
						}
					}

					if (this.textureFind != null) {
						for (int i = 0; i < this.textureFind.length; ++i) {
							d.retexture(this.textureFind[i], this.textureFind2[i]);
						}
					}

					model = d.applyLighting(this.ambient + 64, 768 + this.contrast, -50, -10, -50);
					// The light is rescaled only when one of the three values differs from 128.
					if (~this.lightX != -129 || this.femaleHeadModel != 128 || ~this.brightnessScale != -129) {
						model.scaleLight(this.lightX, this.femaleHeadModel, this.brightnessScale);
					}

				}

				model.setMergeable = true;
				if (Settings.act) {
					((ModelHolder) model).setFlags(false, false, false, true, false, false, true);
				}

				ModelRegistry.models.store(model, itemId);
			}

			if (loaders != null) {
				model = loaders.applyModelTransform(model, (byte) -88, transformArg1, transformArg2, transformArg3);
			}

			return model;
		} catch (RuntimeException e) {
			throw ErrorReporter.report(e, "h.E(" + dummy + "," + transformArg1 + "," + transformArg2 + "," + (loaders != null ? "{...}" : "null") + "," + count + "," + transformArg3 + ")");
		}
	}

	void process(OpSource source, boolean isMembers, int rev) {
		try {
			while (true) {
				int opCode = source.nextOpcode();
				if (0 == opCode) {
					return;
				}

				if (isMembers) {
					handleOpcode(source, opCode);
				} else {
					handleOpcodeAlt(source, opCode);
				}
				// This runs after every opcode, so a stackable item keeps weight zero whatever
				// order the opcodes come in.
				this.resetWeight();
			}
		} catch (Exception e) {
			// Decoding stops silently on malformed data.
			return;
		}
	}

	private void resetWeight() {
		if (this.stackable == 1) {
			this.weight = 0;
		}
	}
}
