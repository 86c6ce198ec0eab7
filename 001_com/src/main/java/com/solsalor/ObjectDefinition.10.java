package com.solsalor;
import net.runelite.api.ObjectComposition;

public final class ObjectDefinition implements ObjectComposition {
    public int[] types;
    boolean reducedContrast = false;
    int id;
    private int contrast;
    private int lightness = 0;
    private short adjustValue;
    private int groundOffset;
    private byte adjustMode;

    ModelContext buildModel(int x, int y, ViewState sceneGraph, int renderTypeId, ObjectRef object, int rotationFlags, int[][] tmaEntry, boolean animationUpdatable, int animationStartCycle, int render, int[][] isMember, int baseX, int modelType, int vertexWrapStartIndex) {
        short[] vertexWrapX = null;
        short[] vertexWrapY = null;
        try {
            if (render != 8308) {
        this.reset(false);
    }

            if (RenderSettings.enabled) {
                long l;
                // Cache key built from the object id, rotation and (when typed) the model type
                if (this.types != null) {
                    // Cache key layout: the id sits from bit 10 up, the model type from bit 3 and
                    // the rotation in the low bits. For example, id 5, rotation 2 and type 10 give
                    // 2 + 5120 + 80 = 5202.
                    l = rotationFlags + ((long) this.id << 10) + ((long) modelType << 3);
                } else {
                    l = rotationFlags + ((long) this.id << 10);
                }

                if (vertexWrapY != null) {
                    l += vertexWrapY != null ? 131072 + Math.abs(vertexWrapY[0]) : 0L;
                }

                ModelData localModelData = (ModelData) Scene2.cache.get(l);

                // finish and setFlags run once per key, before the entry is stored, so cache hits
                // reuse the prepared data.
                if (localModelData == null) {
                    localModelData = this.loadModel(rotationFlags, true, true, modelType, vertexWrapX, vertexWrapY);

                    if (null == localModelData) {
                        return null;
                    }

                    localModelData.finish();
                    localModelData.setFlags(false, false, false, true, false, false, true);
                    Scene2.cache.put(localModelData, l);
                }

                // modified is true once localModelData2 comes from attach or applyShading rather
                // than the cached instance. scale, applyOverlay and recolor run only after that
                // has happened.
                boolean modified = false;
                ModelData localModelData2 = localModelData;

                if (null != object) {
                    localModelData2 = (ModelData) object.attach(baseX, animationStartCycle, vertexWrapStartIndex, rotationFlags, localModelData, 3);
                    modified = true;
                }

                // ~modelType == -11 is modelType == 10, so this applies to type 10 with rotation
                // above 3.
                if (~modelType == -11 && 3 < rotationFlags) {
                    if (modified == false) {
                        modified = true;
                        localModelData2 = (ModelData) localModelData2.applyShading(true, true, true);
                    }

                    localModelData2.scale(256);
                }

                // The overlay is cleared here so a value from an earlier call never stays on the
                // shared context.
                if (animationUpdatable) {
                    ModelContext.ctx.overlay = localModelData2.toRenderable(sceneGraph);
                } else {
                    ModelContext.ctx.overlay = null;
                }

                if (this.adjustMode != 0) {
                    if (modified == false) {
                        modified = true;
                        localModelData2 = (ModelData) localModelData2.applyShading(true, true, true);
                    }

                    localModelData2.applyOverlay(this.adjustMode, this.adjustValue, localModelData, tmaEntry, isMember, y, renderTypeId, x);
                }

                ModelContext.ctx.model = localModelData2;

                // The same static context is returned on every call, so callers must read it
                // before the next build.
                return ModelContext.ctx;
            }

            long l;

            if (this.types == null) {
                l = rotationFlags + ((long) this.id << 10);
            } else {
                l = rotationFlags + ((long) this.id << 10) + ((long) modelType << 3);
            }

            if (vertexWrapY != null) {
                l += vertexWrapY != null ? 131072 + Math.abs(vertexWrapY[0]) : 0L;
            }

            MathUtil localMathUtil = (MathUtil) Scene2.cache.get(l);

            if (localMathUtil == null) {
                ModelLoader localModelLoader = this.loadLoader(rotationFlags, modelType, -1, vertexWrapX, vertexWrapY);

                if (localModelLoader == null) {
                    return null;
                }

                // reducedContrast changes the contrast factor from 5 to 1. For example, contrast
                // 10 gives 778 instead of 818.
                localMathUtil = new MathUtil(localModelLoader, 64 + lightness, 768 + (reducedContrast ? 1 : 5) * contrast, -50, -10, -50);
                Scene2.cache.put(localMathUtil, l);
            }

            boolean modified = false;
            MathUtil localMathUtil2 = localMathUtil;

            if (object != null) {
                modified = true;
                localMathUtil2 = (MathUtil) object.attach(19749, animationStartCycle, baseX, localMathUtil, rotationFlags, vertexWrapStartIndex);
            }

            if (-11 == ~modelType && rotationFlags > 3) {
                if (modified == false) {
                    modified = true;
                    localMathUtil2 = (MathUtil) localMathUtil2.applyShading(true, true, true);
                }

                localMathUtil2.scale(256);
            }

            if (groundOffset * 65536 >= 0) {
                if (modified == false) {
                    modified = true;
                    localMathUtil2 = (MathUtil) localMathUtil2.applyShading(true, true, true);
                }

                localMathUtil2 = localMathUtil2.recolor(tmaEntry, y, renderTypeId, x, false, groundOffset * 65536);
            }

            ModelContext.ctx.model = localMathUtil2;

            return ModelContext.ctx;
        } catch (RuntimeException e) {
            // Rethrows any failure with the call's arguments. Object and array arguments are shown
            // only as {...} or null.
            throw ErrorReporter.report(e, "pb.M(" + x + ',' + y + ',' + ((sceneGraph != null) ? "{...}" : "null") + ',' + renderTypeId + ',' + ((object != null) ? "{...}" : "null") + ',' + rotationFlags + ',' + ((tmaEntry != null) ? "{...}" : "null") + ',' + animationUpdatable + ',' + animationStartCycle + ',' + render + ',' + ((isMember != null) ? "{...}" : "null") + ',' + baseX + ',' + modelType + ',' + vertexWrapStartIndex + ')');
        }
    }

}
