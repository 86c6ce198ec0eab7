package com.solsalor;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;
import net.runelite.api.events.PostItemComposition;

public final class ItemDefinition implements ColorTextureOverride, ItemComposition {

    public short[] colorReplace;
    public short[] colorFind;
    public int weight;

    private int inventoryModel;
    int itemId;
    boolean enlargedModel = false;
    private byte[] texturePalette;
    int stackable;
    private short[] textureFind;
    short[] textureReplace;
    private int ambient;
    private int contrast;
    private int ambientSoundVolume;
    private int lightX;
    private int femaleTranslate;
    int[] countAmounts;
    int[] countCo2;

    public Model2 buildModel(int opaque, int frame, int nextFrame, ObjectRef override, int amount, int cycle) {
        try {
            if (opaque < 94) {
                inventoryModel = -67;
            }

            // Use the stack-size variant of this item when the amount reaches one of its thresholds
            if (this.countCo2 != null && amount > 1) {
                int countItemId = -1;

                for (int index = 0; index < 10; ++index) {
                    // Every one of the 10 slots is checked and later matches overwrite earlier
                    // ones, so the last nonzero threshold that the amount reaches wins. With
                    // countAmounts {2, 5, 0, ...} and amount 7, slot 1 is used. Both arrays must
                    // hold at least 10 entries.
                    if (amount >= this.countAmounts[index] && this.countAmounts[index] != 0) {
                        countItemId = this.countCo2[index];
                    }
                }

                if (countItemId != -1) {
                    // The variant is built with amount 1, so it takes no stack-size variant of its
                    // own.
                    return fromItemId(countItemId).buildModel(113, frame, nextFrame, override, 1, cycle);
                }
            }

            // The cache is keyed by itemId alone, and recolouring, retexturing and translation
            // happen only before storing. The override runs on every call after the lookup.
            Model2 model = (Model2) ModelCaches.modelCache.get(itemId);
            if (model == null) {
                ModelLoader loader = ModelLoader.loadModel(Client.revision > 474 && enlargedModel ? ObjectSource
                        .enlargedFile : Client
                        .getDefaultFile(inventoryModel), inventoryModel, 0);
                if (null == loader) {
                    return null;
                } else {
                    if (null != colorFind) {
                        for (int index = 0; colorFind.length > index; ++index) {
                            // Palette entries take precedence over colorReplace for the indices
                            // they cover. The & 255 reads the byte as an unsigned index from 0 to
                            // 255.
                            if (null != texturePalette && index < texturePalette.length) {
                                loader.setColor(colorFind[index], ColorTable.colorPalette[texturePalette[index] & 255]);
                            } else {
                                loader.setColor(colorFind[index], colorReplace[index]);
                            }
                        }
                    }

                    if (textureFind != null) {
                        for (int index = 0; index < textureFind.length; ++index) {
                            loader.setTexture(textureFind[index], textureReplace[index]);
                        }
                    }

                    model = loader.toModel(ambient + 64, 768 + contrast, -50, -10, -50);
                    // A value of 128 on all three axes leaves the model unmoved, so the translate
                    // is skipped then.
                    if (lightX != 128 || femaleTranslate != 128 || ambientSoundVolume != 128) {
                        model.translate(lightX, femaleTranslate, ambientSoundVolume);
                    }

                    model.mirror = true;
                    if (RenderOptions.lightingEnabled) {
                        ((LitModel) model).applyLighting(false, false, false, true, false, false, true);
                    }

                    ModelCaches.modelCache.put(model, itemId);
                }
            }

            if (override != null) {
                model = override.applyOverride(model, (byte) -88, frame, nextFrame, cycle);
            }

            return model;
        } catch (RuntimeException e) {
            throw ExceptionReporter.report(e, new StringBuilder().append("h.E(").append(opaque).append(",").append(frame).append(",").append(nextFrame)
                    .append(",").append(override != null ? "{...}" : "null")
                    .append(",").append(amount).append(",").append(cycle).append(")").toString());
        }
    }

    void decode(PacketBuffer buffer, boolean extended, int unused) {
        try {
            while (true) {
                int opcode = buffer.readOpcode();
                // Opcode 0 ends the definition, and listeners are notified only once every field
                // has been read.
                if (0 == opcode) {
                    PostItemComposition composition = new PostItemComposition();
                    composition.setItemComposition(this);
                    Solsalor.getInstance().getCallbacks().post(composition);
                    return;
                }

                if (extended) {
                    readField(buffer, opcode);
                } else {
                    readFieldDefault(buffer, opcode);
                }

                // This runs after each field, so a stackable item ends with weight 0 whatever
                // order the fields arrive in.
                resetWeight();
            }
        } catch (Exception e) {
        }

    }


    private void resetWeight() {
        if (stackable == 1) {
            weight = 0;
        }
    }

}
