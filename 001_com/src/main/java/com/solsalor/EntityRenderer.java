package com.solsalor;

import net.runelite.api.RuneLiteObjectController;

public class EntityRenderer {
    static int mode;
    static String cookieHost = "cookiehost";
    static int menuOption;
    static String ignoreListFullMessage = "Your ignore list is full. Max of 200 users.";

    static final void tickEntities(boolean skip, WorldView worldView) {
        try {
            if (!skip) {
                AnimatedGraphicsObject entity = (AnimatedGraphicsObject) worldView.graphicsObjects.first();
                while (null != entity) {
                    // ~a != ~b is the same as a != b, so entities on another plane or already
                    // finished are unlinked.
                    if (~entity.plane != ~worldView.plane || entity.finished) {
                        entity.unlink();
                        entity = (AnimatedGraphicsObject) worldView.graphicsObjects.next();
                    } else {
                        // Only entities whose start cycle has been reached are animated and drawn
                        if (~entity.startCycle >= ~GameShell.cycle) {
                            entity.advanceAnimation(true, FrameTimer.elapsedCycles);
                            if (!entity.finished) {
                                boolean drawFrontTilesFirst = entity instanceof RoomModel && ((RoomModel) entity).isDrawFrontTilesFirst();
                                SceneObjectBuilder.addToScene(entity.plane, entity.x, entity.y, entity.z, 60, entity, entity instanceof RoomModel ? ((RoomModel) entity).getOrientation() : 0, -1L, -1L, drawFrontTilesFirst, worldView);
                            } else if (!(entity instanceof RoomModel) || !((RoomModel) entity).visible) {
                                entity.unlink();
                            }
                        }

                        entity = (AnimatedGraphicsObject) worldView.graphicsObjects.next();
                    }
                }

                // Controllers are ticked only for the current plane, and only when skip is false.
                for (RuneLiteObjectController controller : Client.runeliteObjects) {
                    if (controller.getLevel() == worldView.plane)
                        controller.tick(FrameTimer.elapsedCycles);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "u.G(" + skip + ")");
        }
    }

    public static void reset(byte marker) {
        try {
            ignoreListFullMessage = null;
            // mode is changed only for a negative marker; both strings are cleared regardless.
            if(marker < 0) {
                mode = -60;
            }

            cookieHost = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "u.F(" + marker + ")");
        }
    }

}
