/*
 * Holds hitbar statics and static helpers that each wrap any RuntimeException with the method's
 * arguments before rethrowing. setCameraLookAt writes the look-at target into shared camera fields
 * and may compute pitch and yaw from the camera position. releaseCachedNodes frees allocator
 * handles held by nodes in up to three caches and unlinks those nodes. clearStatics drops static
 * references, and only clears the sprite when its flag matches.
 */
package com.solsalor;

class HitbarRenderer extends GameComponent {
    static String hitbarName = "hitbar_default";
    static SpriteBase hitbarSprite;
    static short[] hitbarCodes = {(short) 6798, (short) 8741, (short) 25238, (short) 4626, (short) 4550};
    static int hitbarCount = 0;
    static String hitbarLabel = "0";
    HitbarRenderer(int x, int y, int width, int height, int type, float scale) {
        super(x, y, width, height, type);
    }
    // Points the camera at a tile; with an acceleration of 100 or more the pitch and yaw are set at once.
    final static void setCameraLookAt(int height, int tileY, int speed, int tileX, byte unused, int acceleration) {
        try {
            CameraSpeed.lookAtSpeed = speed;
            CameraFocusY.lookAtY = tileY;
            CameraAcceleration.lookAtAcceleration = acceleration;
            CameraFocusX.lookAtX = tileX;
            CameraFocusHeight.lookAtHeight = height;
            // The bitwise complement turns this into acceleration >= 100: ~100 is -101 and passes,
            // while ~99 is -100 and fails.
            if (-101 >= ~CameraAcceleration.lookAtAcceleration) {
                // Tile coordinates become fine units at 128 per tile plus an offset of 64, so tile
                // 3 gives 448.
                int targetX = 64 + 128 * CameraFocusX.lookAtX;
                int targetY = 64 + CameraFocusY.lookAtY * 128;
                // deltaZ is the terrain height at that point, less the requested height offset and
                // the current camera altitude.
                int deltaZ = TerrainHeight.getHeight(WorldPlane.plane, 1, targetX, targetY) - CameraFocusHeight.lookAtHeight - CameraAltitude.cameraZ;
                int deltaX = targetX - Npc.cameraX;
                int deltaY = -ViewCamera.cameraY + targetY;
                // The scaled atan2 result is masked with 0x7ff, so both angles wrap into 0..2047
                // before the pitch is clamped.
                CameraPitch.pitch = 0x7ff & (int) (Math.atan2(deltaZ, (int) Math.sqrt(deltaY * deltaY + deltaX * deltaX)) * 325.949);
                CameraYaw.yaw = 0x7ff & (int) (Math.atan2(deltaX, deltaY) * -325.949);
                // The pitch is clamped to the client's minimum and maximum, so the stored value is
                // always inside those bounds.
                if (Client.minPitch > CameraPitch.pitch) {
                    CameraPitch.pitch = Client.minPitch;
                }
                if (Client.maxPitch < CameraPitch.pitch) {
                    CameraPitch.pitch = Client.maxPitch;
                }
            }
            CameraControl.mode = 2;
            return;
        } catch (RuntimeException runtimeexception) {
            // The rethrown exception carries every argument, so a failure can be traced to the
            // exact call.
            throw SceneData.wrapException(runtimeexception, "vd.F(" + height + "," + tileY + "," + speed + "," + tileX + "," + unused + "," + acceleration + ")");
        }
    }
    public static void clearStatics(int flag) {
        try {
            hitbarName = null;
            hitbarCodes = null;
            hitbarLabel = null;
            // Only a flag of 128 releases the sprite; the count field is never reset here.
            if (128 == flag) {
                hitbarSprite = null;
            }
            return;
        } catch (RuntimeException runtimeexception) {
            throw SceneData.wrapException(runtimeexception, "vd.I(" + flag + ")");
        }
    }
    final static void releaseCachedNodes(byte check, boolean releaseAll) {
        try {
            // For check values from -43 through 53 the integer quotient is 0, so this throws
            // ArithmeticException, which the catch wraps; check 54 gives 1 and passes.
            int i  = -47 / ((check - 5) / 49);
            // In the primary cache, both handles on each node are freed and nulled before the node
            // is unlinked.
            for (ResourceNode node = (ResourceNode) PrimaryNodeCache.nodes.getFirst(); node != null; node = (ResourceNode) PrimaryNodeCache.nodes.getNext()) {
                if (null != node.primaryHandle) {
                    Resources.allocator.free(node.primaryHandle);
                    node.primaryHandle = null;
                }
                if (node.secondaryHandle
                        != null) {
                    Resources.allocator.free(node.secondaryHandle);
                    node.secondaryHandle = null;
                }
                node.unlink();
            }
            // The secondary and tertiary caches are emptied only when releaseAll is true, and for
            // their nodes only the primary handle is freed.
            if (releaseAll) {
                for (ResourceNode node = (ResourceNode) SecondaryNodeCache.nodes.getFirst(); null != node; node = (ResourceNode) SecondaryNodeCache.nodes.getNext()) {
                    if (null != node.primaryHandle) {
                        Resources.allocator.free(node.primaryHandle);
                        node.primaryHandle = null;
                    }
                    node.unlink();
                }
                for (ResourceNode node = (ResourceNode) TertiaryNodeCache.nodes.getFirst(); null != node; node = (ResourceNode) TertiaryNodeCache.nodes.getNext()) {
                    if (null != node.primaryHandle) {
                        Resources.allocator.free(node.primaryHandle);
                        node.primaryHandle = null;
                    }
                    node.unlink();
                }
            }
            return;
        } catch (RuntimeException runtimeexception) {
            throw SceneData.wrapException(runtimeexception, "vd.G(" + check + "," + releaseAll + ")");
        }
    }
    @Override
    final void update(int x, int y, int check ) {
        try {
            // Any check value other than -20975 calls isWallVisible with fixed arguments, and its
            // result is discarded.
            if (check != -20975) {
                isWallVisible(-22, -68, -14, 89);
            }
        } catch (RuntimeException runtimeexception) {
            throw SceneData.wrapException(runtimeexception, "vd.H(" + x + "," + y + "," + check + ")");
        }
    }
}
