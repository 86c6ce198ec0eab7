/*
 * Sets shared camera and view state and releases or clears render nodes. queueView copies its
 * arguments into static fields of other classes and, when the mode is 100 or more, aims the camera
 * at a tile centre before marking a redraw. clearViews walks each world view's HUD list, and on
 * request the engine and HUD object lists, moving attached nodes onto the shared draw list and
 * unlinking each node. releaseAll drops static references.
 */
package com.solsalor;

class ViewDebugger extends ScenePrimitive {

    static String hitbarDefault = "hitbar_default";
    static ViewConfig viewConfig;
    static short[] keyTable =
            {
                    6798, 8741, 25238, 4626, 4550
            };
    static int index = 0;
    static String defaultText = "0";

    ViewDebugger(int a, int b, int c, int d, int e, float f) {
        super(a, b, c, d, e);
    }

    static final void queueView(int view, int i, int plane, int flagB, byte tag, int mode) {
        try {
            ViewState.plane = plane;
            CameraTarget.index = i;
            ViewMode.mode = mode;
            TargetFlags.pendingFlagB = flagB;
            LocType.cacheTick = view;
            // true when mode >= 100
            if(-101 >= ~ViewMode.mode) {
                int moveX;
                int moveY;
                int vx;
                int vy;
                int vz;
                // Tile coordinates become world units at the tile centre, for example tile 3 gives
                // 3*128+64 = 448.
                moveX = 128 * TargetFlags.pendingFlagB + 64;
                moveY = 128 * CameraTarget.index + 64;
                // The vertical offset is the TileHeight.baseX value at the target point, less the
                // view argument and MapEdgeUtil.cameraZ.
                vx = TileHeight.baseX(Client.topLevelWorldView.plane, 1, moveX, moveY, Client.topLevelWorldView) - LocType.cacheTick - MapEdgeUtil.cameraZ;
                vy = moveX - Npc.cameraX;
                vz = moveY - CameraOrigin.offsetY;
                // 325.949 converts radians into 2048-unit angles
                CameraPitch.angle = 2047 & (int) (325.949 * Math.atan2(vx, (int) Math.sqrt(vy * vy + vz * vz)));
                // Yaw takes the negated angle of the horizontal offset, and the 2047 mask wraps
                // negative results into 0..2047.
                CameraYaw.rotation = 2047 & (int) (-325.949 * Math.atan2(vy, vz));
                // Pitch is first raised to at least Client.clampMax and then capped at
                // Client.clampMin, so the cap wins if the two bounds overlap.
                if(Client.clampMax > CameraPitch.angle) CameraPitch.angle = Client.clampMax;
                if(Client.clampMin < CameraPitch.angle) CameraPitch.angle = Client.clampMin;
            }
            // The redraw flag is set whether or not the camera was re-aimed.
            RedrawState.dirty = 2;
            return;
        } catch(RuntimeException throw$) {
            // Failures are rethrown through ErrorReporter with every argument value attached.
            throw ErrorReporter.wrap(throw$, "vd.F(" + view + "," + i + "," + plane + "," + flagB + "," + tag + "," + mode + ")");
        }
    }

    public static void releaseAll(int i) {
        try {
            // The string and table fields are always nulled, but viewConfig is cleared only when i
            // is 128.
            hitbarDefault = null;
            keyTable = null;
            defaultText = null;
            if(i == 128) {
                viewConfig = null;
            }
            return;
        } catch(RuntimeException throw$) {
            throw ErrorReporter.wrap(throw$, "vd.I(" + i + ")");
        }
    }

    static final void clearViews(byte tag, boolean flush) {
        try {
            int clear = -47 / ((tag - 5) / 49);
            for(WorldView wv : (Iterable<WorldView>) Client.worldViews) {
                HashNode node = (HashNode) wv.hud()
                        .first();
                while(null != node) {
                    // Attached child and other nodes go to the draw list and are detached before
                    // the node is unlinked, so the draw list keeps them after the node leaves the
                    // HUD list.
                    if(null != node.child) {
                        RenderLists.drawList.addNode(node.child);
                        node.child = null;
                    }
                    if(node.other != null) {
                        RenderLists.drawList.addNode(node.other);
                        node.other = null;
                    }
                    node.unlink();
                    node = (HashNode) wv.hud()
                            .next();
                }
            }
            // With flush set, engine.nodes and hud.objects are emptied too, and only their child
            // nodes are moved to the draw list.
            if(flush) {
                HashNode node = (HashNode) engine.nodes.first();
                while(null != node) {
                    if(null != node.child) {
                        RenderLists.drawList.addNode(node.child);
                        node.child = null;
                    }
                    node.unlink();
                    node = (HashNode) engine.nodes.next();
                }
                for(node = (HashNode) hud.objects.first(); null != node; node = (HashNode) hud.objects.next()) {
                    if(null != node.child) {
                        RenderLists.drawList.addNode(node.child);
                        node.child = null;
                    }
                    node.unlink();
                }
            }
            return;
        } catch(RuntimeException throw$) {
            throw ErrorReporter.wrap(throw$, "vd.G(" + tag + "," + flush + ")");
        }
    }

    @Override
    final void refresh(int a, int b, int c) {
        try {
            // Any c other than -20975 shows a message on the top-level world view's HUD, while
            // -20975 does nothing.
            if(c != -20975) {
                Client.topLevelWorldView.worldHud.showMessage(-22, -68, -14, 89);
            }
            return;
        } catch(RuntimeException throw$) {
            throw ErrorReporter.wrap(throw$, "vd.H(" + a + "," + b + "," + c + ")");
        }
    }
}
