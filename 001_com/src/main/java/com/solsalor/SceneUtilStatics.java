package com.solsalor;

/**
 * A static member that stood in {@link SceneUtil}: the creation of the object renderer's reference.
 * Nothing calls it, and what it uses (ObjectRef, ObjectRenderer, Assets, TileStore, ShapeStore,
 * ColorTable, OverlayTable, SceneOptions, AlphaImage, MapRegion.active, RenderConfig.objectRendererEnabled)
 * is declared in no file, so this file stays out of the build (G3, session 2).
 */
final class SceneUtilStatics {

    static ObjectRef createObjectRef(boolean z) {
        ObjectRef object;
        if (RenderConfig.objectRendererEnabled) {
            object =
                    new ObjectRenderer(MapRegion.active, Assets.baseData,
                            TileStore.tiles[0], ShapeStore.shapes[0],
                            GroundItem.tileBuffer[0], ColorTable.colors[0],
                            OverlayTable.overlays[0], SceneOptions.current);
        } else {
            object = new AlphaImage(MapRegion.active, Assets.baseData,
                    TileStore.tiles[0], ShapeStore.shapes[0],
                    GroundItem.tileBuffer[0], ColorTable.colors[0],
                    OverlayTable.overlays[0], SceneOptions.current);
            // GPU preparation happens only for AlphaImage, and only when z is false.
            if (Client.isGpuMode && !z && object != null) {
                ((AlphaImage) object).prepareForGpu();
            }
        }
        Client.refreshScene();
        return (ObjectRef) object;
    }
}
