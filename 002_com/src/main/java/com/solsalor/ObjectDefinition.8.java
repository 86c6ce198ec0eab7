package com.solsalor;
import net.runelite.api.ObjectComposition;

final class ObjectDefinition
        implements
        ObjectComposition {
    int ambientSoundChance;
    public int[] types;
    int objectId;
    boolean isInteractive;
    private int contrast;
    private int lightness = 0;
    private short colorShift;
    private int alphaLevel;
    private boolean cullBackfaces;
    private byte contourIndex;

    // Builds or fetches from the cache the model for this object; the result is written into the shared holder.
    ModelHolder
            buildModel(int localId, int sizeHint, int[][] vertexData, int orientation, int x, int[][] faceData, boolean forceFlag, GameClient client, byte pass,
                                               boolean hidden, int z) {
        try {
            long key;
            // Only callers passing pass of -6 or lower get a result; anything higher returns null
            // before any cache work.
            if (pass >= -5)
                return null;


            if (!RenderOptions.altPipeline) {
                if (null != types) {
                    // Example: objectId 5, localId 2 and orientation 1 give 5120 + 2 + 8 = 5130.
                    key = (localId + ((long) objectId << 10)) + ((long) orientation << 3);
                } else {
                    key = ((long) objectId << 10) + localId;
                }

                boolean flag = forceFlag && cullBackfaces;


                if (flag) {
                    // flagged variants get their own cache entry
                    key |= Long.MIN_VALUE;
                }

                Object object = Caches.objectModels.get(key);
                ModelData2 modelData;
                if (null == object) {
                    modelData = getModelData(localId, orientation, -1);
                    if (modelData == null) {
                        ModelResults.shared.model = null;
                        return ModelResults.shared;
                    }

                    modelData.prepare();
                    // This holds when orientation is 10 and localId is above 3.
                    if (~orientation == -11 && localId > 3) {
                        modelData.applyTransform(256);
                    }

                    if (!flag) {
                        object = new Model2(modelData,
                                64 + lightness, 768 + 5 * contrast, -50, -10, -50);
                    } else {
                        modelData.ambient = (short) (64 + lightness);
                        modelData.contrastValue = (short) (768 + 5 * contrast);
                        object = modelData;
                        modelData.applyLighting();
                    }

                    Caches.objectModels.put(object,

                            key);
                }

                if (flag) {
                    // Flagged entries are cached as ModelData2, so terrain adjustment works on a
                    // duplicate rather than on the cached object.
                    object = ((ModelData2) object).duplicate();
                }
                // The product overflows int, so terrain adjustment runs only for alphaLevel 0 to
                // 32767; for example 1 gives 65536, while 32768 wraps negative and is skipped.
                if (alphaLevel * 65536 >= 0) {
                    if (!(object instanceof Model2)) {
                        if (object instanceof ModelData2) {
                            object = ((ModelData2) object).adjustToTerrain(vertexData, sizeHint, x, z, true, alphaLevel * 65536);
                        }
                    } else {
                        object = ((Model2) object).adjustToTerrain(vertexData, sizeHint, x, z, true, alphaLevel * 65536);
                    }
                }

                ModelResults.shared.model = (ColorMath) object;
                return ModelResults.shared;
            }
            if (null != types) {
                key = (localId + ((long) objectId << 10)) + ((long) orientation << 3);
            } else {
                key = ((long) objectId << 10) + localId;
            }


            // In this path the cache entries are ModelHolder instances, unlike the Model2 or
            // ModelData2 entries stored above.
            ModelHolder cachedRef =
                    (ModelHolder) Caches.objectModels.get(key);
            SceneModel baseModel;

            GameClient linked;
            if (null == cachedRef) {
                baseModel = getSceneModel(localId, false, true, orientation);

                if (null == baseModel) {
                    ModelResults.shared.model = null;
                    ModelResults.shared.clientData = null;
                    return ModelResults.shared;
                } else {
                    if (~orientation == -11 && localId > 3) {
                        baseModel.applyTransform(256);
                    }

                    // clientData is derived only if hidden is set on the call that fills the
                    // cache; later hits reuse the cached value whatever hidden is.
                    linked = !hidden ? null : baseModel.derive(client);


                    ModelHolder newRef =
                            new ModelHolder();
                    newRef.model = baseModel;

                    newRef.clientData = linked;
                    Caches.objectModels.put(newRef,
                            key);
                }
            } else {
                baseModel = (SceneModel) cachedRef.model;
                linked = cachedRef.clientData;
            }

            boolean culled = cullBackfaces & forceFlag;
            SceneModel modelCopy =
                    baseModel.copy(3 != contourIndex,

                            ~contourIndex == -1, true, true, true, true, !culled, true,

                            true, true, true);


            if (~contourIndex != -1) {
                modelCopy.applyContour(contourIndex, colorShift, baseModel, vertexData, faceData, sizeHint, x, z);
            }

            // Both tests hold only when ambientSoundChance is 0.
            modelCopy.setFlags(-1 == ~ambientSoundChance && !isInteractive,

                    true, true, true, ~ambientSoundChance == -1, true, false);


            // Every call past the pass check overwrites and returns the same shared holder, so
            // read it before the next call.
            ModelResults.shared.
                    model =
                    modelCopy;
            modelCopy.
                    backfaceCulled =
                    culled;
            ModelResults.shared.
                    clientData =
                    linked;
            return

                    ModelResults.shared;
        } catch (RuntimeException e) {
            // The message records every argument, with arrays and the client shown only as "{...}"
            // or "null".
            throw ErrorReporter.wrap(e,
                    "pb.A(" + localId + "," + sizeHint + "," + (vertexData != null ? "{...}" : "null") + "," + orientation + "," + x + ","
                    + (faceData != null ? "{...}" : "null") + "," + forceFlag + "," + (client != null ? "{...}" : "null") + "," + pass + ","
                    + hidden + "," + z + ")");
        }
    }
}
