package com.solsalor;

import net.runelite.api.ObjectComposition;

final class ObjectDefinition implements ObjectComposition {

    private int ambientScale;
    boolean contouredGround;
    private int contrast;
    private short[] faceColors;
    private short[] colorsFrom;
    private short[] colorsTo;
    private short[] recolorFind;
    private boolean isRotated;

    private int diffuseScale;
    public int[] models;

    private int offsetX;
    private int offsetY;
    private int offsetZ;

    public int[] types;

    private int iconHeight;
    private int lightness = 0;

	boolean modelsReady(boolean dummy) {
        if(null == models) {
            return true;
        } else {
            boolean loaded = true;
            for(int index = 0; models.length > index; index++) {
				loaded &= Client.getModelLoader(contouredGround).isModelLoaded(0, '\uffff' & models[index]);
            }
            return loaded;
        }
	}

    Model getModel(int orientation,boolean variant,boolean share,int type) {
        return getModel(orientation,variant,share,type,null,null);
    }

    Model getModel(int orientation,boolean variant,boolean share,int type,short[] ff, short[] tt){
        try {
            // With contrast 2, contrast2 is 5 * 2 + 768 = 778.
            int lightness2 = lightness + 64;
            int contrast2 = 5 * contrast + 768;
            Model model;
            if(types != null) {
                int typeIndex = -1;
                // The ~a == ~b tests equal a == b, and ~a > ~b equals a < b. A type not in types
                // returns null.
                for(int index = 0; ~index > ~types.length; index++) {
                    if(~types[index] == ~type) {
                        typeIndex = index;
                        break;
                    }
                }
                if(0 == ~typeIndex) {
                    return null;
                }
                int modelId = models[typeIndex];
                if(variant) {
                    // Variants get a separate cache key: model 1000 is cached as 66536, while the
                    // mask below still loads 66536 & 0xFFFF = 1000.
                    modelId += 65536;
                }
                model = (Model)ModelLoader.cache.get(modelId);
                if(null == model) {
				MergedModelData data = MergedModelData.load(Client.getModelLoader(contouredGround), '\uffff' & modelId, 0,
					-1, contouredGround ? 474 : 602);
                    if(null == data) {
                        return null;
                    }
                    model = new Model(data, lightness2, contrast2, variant);
                    ModelLoader.cache.put(model, modelId);
                }
            } else {
                if(type != 10) {
                    return null;
                }
                if(models == null) {
                    return null;
                }
                int count = models.length;
                // ~count == -1 means count == 0, so an empty model list yields null.
                if(-1 == ~count) {
                    return null;
                }
                // cache key combined from all model ids
                long key = 0L;
                int index;
                for(index = 0; ~count < ~index; index++) {
                    // Folds the ids in order, so order matters: {2, 3} gives 3 + 2 * 67783 =
                    // 135569.
                    key = models[index] + key * 67783L;
                }
                if(variant) {
                    // Flipping every bit keeps variant and plain copies of the same id list apart
                    // in the cache.
                    key ^= -1L;
                }
                model = (Model)ModelLoader.cache.get(key);
                if(null == model) {
                    MergedModelData data = null;
                    for(index = 0; ~count < ~index; index++) {
					data = MergedModelData.load(Client.getModelLoader(contouredGround), '\uffff' & models[index], 0,
						-1, contouredGround ? 474 : 602);
                        if(null == data) {
                            return null;
                        }
                        if(count > 1) {
                            // The shared parts array is filled only when several models are
                            // merged; a single model is used as loaded.
                            ModelParts.parts[index] = data;
                        }
                    }
                    if(1 < count) {
                        data = new MergedModelData(ModelParts.parts, count);
                    }
                    model = new Model(data, lightness2, contrast2, variant);
                    ModelLoader.cache.put(model, key);
                }
            }
            boolean rotated = isRotated;
            // ~type == -3 means type == 2; there, orientation above 3 toggles the mirroring.
            if(~type == -3 && orientation > 3) {
                rotated = !rotated;
            }
            boolean unscaledY = 128 == iconHeight && -1 == ~offsetY;
            Model result = model.copy(-1 == ~orientation && 128 == ambientScale && ~diffuseScale == -129 && ~offsetX == -1 && offsetZ == 0 && !rotated, unscaledY, colorsFrom == null && ff == null, true, ~model.getShade() == ~lightness2, -1 == ~orientation && !rotated, share, ~contrast2 == ~model.getScale(), true, !rotated, recolorFind == null);
            if(rotated) {
                result.flipX();
            }
            if(type == 4 && 3 < orientation) {
                result.rotateY(256);
                result.move(45, 0, -45);
            }
            // Orientations above 3 were only needed for the checks above; only the quarter turn 0
            // to 3 is kept.
            orientation &= 3;
            if(1 == orientation) {
                result.rotate90();
            } else if(~orientation != -3) {
                if(~orientation == -4) {
                    result.rotate270();
                }
            } else {
                result.rotate180();
            }
            // Caller colours replace the stored ones; tt must be at least as long as ff.
            if(ff != null) {
                for(int index = 0; ~ff.length < ~index; index++) {
                    result.recolor(ff[index], tt[index]);
                }
            } else if(null != colorsFrom) {
                for(int index = 0; ~colorsFrom.length < ~index; index++) {
                    result.recolor(colorsFrom[index], colorsTo[index]);
                }
            }
            if(null != recolorFind) {
                for(int index = 0; ~recolorFind.length < ~index; index++) {
                    result.retexture(recolorFind[index], faceColors[index]);
                }
            }
            if(ambientScale != 128 || -129 != ~iconHeight || ~diffuseScale != -129) {
                result.scale(ambientScale, iconHeight, diffuseScale);
            }
            if(-1 != ~offsetX || offsetY != 0 || 0 != offsetZ) {
                result.move(offsetX, offsetY, offsetZ);
            }
            if(lightness2 != result.getShade()) {
                result.setShade(lightness2);
            }
            if(result.getScale() != contrast2) {
                result.setScale(contrast2);
            }
            return result;
        } catch (RuntimeException e) {
            // Reports the call arguments with any runtime failure.
            throw ErrorReporter.report(e, "pb.L(" + orientation + "," + variant + "," + share + "," + type + ")");
        }
    }

}
