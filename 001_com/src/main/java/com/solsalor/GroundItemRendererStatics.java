package com.solsalor;

/**
 * Static members that stood in {@link GroundItemRenderer} and that nothing calls, moved here unchanged:
 * a lit model copy seated on the terrain under its footprint. It reads Tiles.enabled and GlModel,
 * in no file, so this file stays out of the build until they exist.
 */
final class GroundItemRendererStatics {

    static RenderModel getModelInfo(boolean first, int extra, int tileZ, int id, int tileX,
            RenderModel model, int tileY, WorldView view) {
        try {
            RenderModel cachedModel = (RenderModel) ModelCaches.litModels.get(id);
            if (cachedModel == null) {
                Model2 p = Model2.load(Client.getModelArchive(id), id, 0);
                if (p == null)
                    return null;
                cachedModel = p.toModel(64, 768, -50, -10, -50);
                ModelCaches.litModels.put(cachedModel, id);
            }

            int width = model.getMinX();
            int height = model.getMaxX();
            int offsetX = model.getMinZ();
            int offsetY = model.getMaxZ();
            // The cached model is copied so the per-placement height changes below never reach the
            // shared cache entry.
            RenderModel result = cachedModel.copy(first, true, true);
            if (extra != 0)
                result.setExtra(extra);

            // Re-seat the copied model's vertices on the terrain when the ground under it is not flat
            if (Tiles.enabled) {
                GlModel model2 = (GlModel) result;
                // Only two sample heights are checked; when both match tileY, vertices stay
                // untouched.
                if (tileY != TerrainHeights.tintAt(view.plane, 1, tileX + width, tileZ + offsetX, view)
                        || tileY != TerrainHeights.tintAt(view.plane, 1, tileX + height, offsetY + tileZ, view)) {
                    for (int i = 0; ~i > ~model2.vertexCount; i++)
                        model2.verticesY[i] += TerrainHeights.tintAt(view.plane, 1, (int) (model2.verticesX[i] + tileX),
                                (int) (model2.verticesZ[i] + tileZ), view) - tileY;

                    // The vertex heights changed, so the GPU-side state is reset to mark the
                    // geometry as stale.
                    model2.renderState.useVBO = false;
                    model2.geometry.uploaded = false;
                }
            } else {
                RenderModel bitModel = (RenderModel) result;

                if (tileY != TerrainHeights.tintAt(view.plane, 1, tileX + width, tileZ + offsetX, view)
                        || tileY != TerrainHeights.tintAt(view.plane, 1, tileX + height, offsetY + tileZ, view)) {
                    for (int i = 0; bitModel.verticesCount > i; i++)
                        bitModel.verticesY[i] += TerrainHeights.tintAt(view.plane, 1, (int) (tileX + bitModel.verticesX[i]),
                                (int) (bitModel.verticesZ[i] + tileZ), view) - tileY;

                    bitModel.boundsValid = false;
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "rm.D(" + first + "," + extra + "," + tileZ + "," + id + "," + tileX + ","
                    + (model != null ? "{...}" : "null") + "," + tileY + ")");
        }
    }
}
