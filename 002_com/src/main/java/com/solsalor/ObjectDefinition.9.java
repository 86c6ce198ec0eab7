package com.solsalor;
import net.runelite.api.ObjectComposition;

/**
 * Definition of a scene object and lookup of its model.
 */
final class ObjectDefinition implements ObjectComposition
{


    public int[] types;
    int objectId;
    private int contrast;
    private int lightness = 0;
    private short colorShift;
    private int alphaLevel;
    private byte contourIndex;

    /**
     * Builds the model for this object at the given orientation and placement type. The result is
     * returned in the shared SceneModels.scratch holder, so callers must read it before the next
     * call.
     */
    ModelHolder getModel(int x, int y, GameClient client, int t, ModelLoader ml, int orientation, int[][] c, boolean random, int frame,
                         int dummy, int[][] t2, int nextFrame, int type, int dir)
    {

        try
        {
            short[] original_colors = null;
            short[] original_textures = null;

            // guard value check; any other value marks an invalid call
            if (dummy != 8308)
                invalidate(false);
            if (ClientConfig.act) {
                // cache key: object id, placement type and orientation
                long key;
                if (this.types != null) {
                    // Example for objectId 5, type 10, orientation 2: 5120 + 80 + 2 = 5202. Keys
                    // stay distinct only while orientation is below 8 and type below 128.
                    key = ((long) type << 3) + ((long) objectId << 10) + orientation;
                } else {
                    key = orientation + ((long) objectId << 10);
                }
                if (original_textures != null) {
                    key += original_textures != null ? 131072 + Math.abs(original_textures[0]) : 0L;
                }
                ModelData2 cached = (ModelData2) Caches.modelCache.get(key);
                if (null == cached) {
                    cached = this.loadModel(orientation, true, true, type,
                            original_colors, original_textures);
                    if (null == cached) {
                        return null;
                    }
                    // Finishing and option setup run only on a cache miss, so every stored entry
                    // is already prepared.
                    cached.finish();
                    cached.applyOptions(false, false, false, true,
                            false, false, true);

                    Caches.modelCache.put(cached, key);
                }
                // Scaling and transforms must act on the buildModel or prepare result, never on
                // the cached instance. The flag makes prepare run at most once.
                boolean copied = false;
                ModelData2 result = cached;
                if (null != ml) {
                    result = (ModelData2) ml.buildModel(nextFrame, frame, dir, orientation, cached, 3);
                    copied = true;
                }
                if (10 == type && orientation > 3) {
                    if (!copied) {
                        result = (ModelData2) result.prepare(true, true, true);
                        copied = true;
                    }
                    result.scale(256);
                }
                // Set or cleared on every call because scratch is shared. Otherwise data from an
                // earlier object would stay attached.
                if (random) {
                    SceneModels.scratch.pendingData = result.bind(client);
                } else {
                    SceneModels.scratch.pendingData = null;
                }
                if (this.contourIndex != 0) {
                    if (!copied) {
                        result = (ModelData2) result.prepare(true, true, true);
                        copied = true;
                    }

                    result.applyTransform(this.contourIndex, this.colorShift, cached, c, t2, y, t, x);
                }
                SceneModels.scratch.pendingModel = result;
                return SceneModels.scratch;
            } else {
                long key;
                if (this.types == null) {
                    key = orientation + ((long) objectId << 10);
                } else {
                    key = orientation + ((long) objectId << 10) + ((long) type << 3);
                }
                if (original_textures != null) {
                    key += original_textures != null ? 131072 + Math.abs(original_textures[0]) : 0L;
                }
                Model2 model = (Model2) Caches.modelCache.get(key);
                if (null == model) {
                    MergedModelData data = loadData(orientation, type, -1, original_colors, original_textures);
                    if (null == data) {
                        return null;
                    }

                    // With lightness 0 and contrast 0, this gives ambient 64 and contrast 768.
                    model = new Model2(data, this.lightness + 64, 5 * this.contrast + 768, -50, -10, -50);
                    Caches.modelCache.put(model, key);
                }
                boolean copied = false;
                if (ml != null) {
                    copied = true;
                    model = (Model2) ml.buildModel(19749, frame, nextFrame, model, orientation, dir);
                }

                if (10 == type && orientation > 3) {
                    if (!copied) {
                        model = (Model2) model.prepare(true, true, true);
                        copied = true;
                    }
                    model.scale(256);
                }

                if (this.alphaLevel * 65536 >= 0) {
                    if (!copied) {
                        model = (Model2) model.prepare(true, true, true);
                        copied = true;
                    }
                    model = model.applyTransform(c, y, t, x, false, alphaLevel * 65536);
                }
                SceneModels.scratch.pendingModel = model;
                return SceneModels.scratch;
            }
        } catch (RuntimeException e) {
            // Rethrows with a summary of the arguments. Objects and arrays appear only as {...} or
            // null.
            throw ErrorReporter.wrap(e, "pb.M(" + x + ',' + y + ','
                    + (null != client ? "{...}" : "null") + ',' + t + ','
                    + (ml != null ? "{...}" : "null") + ','
                    + orientation + ','
                    + (null == c ? "null" : "{...}") + ','
                    + random + ',' + frame + ','
                    + dummy + ','
                    + (t2 != null ? "{...}" : "null") + ',' + nextFrame + ','
                    + type + ',' + dir
                    + ')');
        }
    }

}
