/*
 * Loads one named page's layers through a ModelLoader in order, with stage recording progress so
 * that repeated advanceLoad calls resume where the last failure stopped. setPageName resets
 * progress and makes the first attempt, and callers poll isLoaded or getStage.
 */
package com.solsalor;

public class PageLoader {
    final ModelLoader modelLoader;

    String pageName;

    int stage = 0;

    boolean loaded = false;

    PageLoader(ModelLoader modelLoader)
    {
        this.modelLoader = modelLoader;
    }

    void setPageName(String pageName) {
        // A null, empty or unchanged name is ignored, so repeating the current page never restarts
        // progress.
        if (pageName == null || pageName.isEmpty() || pageName.equals(this.pageName)) {
            return;
        } else {
            this.pageName = pageName;
            this.stage = 0;
            this.loaded = false;
            advanceLoad();
        }
    }

    // Loads the page's layers in three steps, reporting progress as 0, 33, 66 or 100
    int advanceLoad() {
        // A failed load returns the stage unchanged, so the next call retries the same layer.
        if (stage < 33) {
            if (!modelLoader.loadLayer(pageName, LayerType.COMPOSITE_MAP.name)) {
                return stage;
            }
            stage = 33;
        }
        if (stage == 33) {
            // When the texture layer is absent, the stage still moves from 33 to 66.
            if (modelLoader.hasLayer(LayerType.COMPOSITE_TEXTURE.name, pageName)
                    && !modelLoader.loadLayer(pageName, LayerType.COMPOSITE_TEXTURE.name)) {
                return stage;
            }
            stage = 66;
        }
        if (stage == 66) {
            if (!modelLoader.loadLayer(pageName, LayerType.LABELS.name)) {
                return stage;
            }
            stage = 100;
            // loaded becomes true only here, together with stage 100.
            loaded = true;
        }
        return stage;
    }

    boolean isLoaded() {
        return loaded;
    }

    int getStage() {
        return stage;
    }

}
