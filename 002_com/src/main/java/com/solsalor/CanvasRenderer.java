/*
 * Decodes packed path-resolver output and recomputes the game canvas's size, position and back
 * buffer when the display mode changes. decodeResults waits on a resolver task and unpacks its int
 * array into result objects, four ints each. updateCanvas reads the applet size and picks canvas
 * bounds from the screen mode and stretch settings. It then resizes or moves the canvas, may
 * rebuild the frame buffer and waits on a host task to decide whether OpenGL HD is enabled. Last
 * it switches thread priority, texture loading and volume between modes, sharing all client state
 * through static fields of other classes.
 */
package com.solsalor;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import net.runelite.api.MainBufferProvider;

final class CanvasRenderer extends RendererBase {
    byte flagByte;
    ComponentLayout layout;

    int value;
    /**
     * Line break markup; resizeCanvas sets it to null, so it only holds "<br>" until that call.
     */
    static String BR_TAG;
    static boolean canvasResizeEnabled;
    /**
     * Message suffix set in the static block and cleared to null by resizeCanvas.
     */
    static String friendListMessage;
    /**
     * Static tile array that resizeCanvas releases by setting it to null.
     */
    static MapTile[][][] cacheData;

    static {
        BR_TAG = "<br>";
        canvasResizeEnabled = true;
        friendListMessage = " from your friend list first.";
    }

    /**
     * Returns an empty array when the resolver is not ready or its task ended in state 2. It
     * busy-waits in 10 ms steps while the task's state is 0, so it blocks the caller until another
     * thread changes that state.
     */
    static PathResolverResult[] decodeResults(PathResolver resolver) {
        if (!resolver.isReady())
            return new PathResolverResult[0];

        TaskResult task = resolver.getTask();

        while (task.state == 0) {
            System.out.println("stuck2");
            SceneSupport.sleep(10L);
        }

        if (task.state == 2)
            return new PathResolverResult[0];

        // Any trailing ints beyond a multiple of four are dropped by the shift below; for example,
        // 10 ints give 2 results and the last 2 ints are ignored.
        int[] result = (int[]) task.result;

        // Each entry is packed as four ints: width, height, offsetX, offsetY.
        PathResolverResult[] results = new PathResolverResult[result.length >> 2];

        for (int i = 0; i < results.length; ++i) {
            PathResolverResult item = new PathResolverResult();

            results[i] = item;
            // Entry i starts at index i * 4, so entry 2 reads indices 8 to 11.
            item.width = result[i << 2];
            item.height = result[(i << 2) + 1];
            item.offsetX = result[(i << 2) + 2];
            item.offsetY = result[(i << 2) + 3];
        }

        return results;
    }

    /**
     * Releases the static tile array and both message strings by setting them to null. Any
     * RuntimeException is rethrown through ErrorReporter.wrap, tagged with the code value.
     */
    public static void resizeCanvas(byte code) {
        try {
            cacheData = null;
            BR_TAG = null;
            if (code < 91) {
                cacheData = null;
            }
            friendListMessage = null;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pm.O(" + code + ')');
        }
    }

    /**
     * The width argument acts as a mode: 0, above 0, and 2 or more each take different branches
     * below, and the value 3 is skipped entirely unless a game session stream exists. A
     * currentbuffer of 0 versus a positive value picks between building and dropping the frame
     * buffer.
     */
    static void updateCanvas(boolean forceGpu, int width, boolean stream, int currentbuffer, int buffer, int targetState) {
        // In GPU mode forceGpu is cleared, so the canvas is always sized through the GPU setters
        // rather than by a frame flush.
        if (Client.isGpuMode) {
            GpuSettings.gpuFlag = false;
            forceGpu = false;
        }

        if (stream)
            DisplayManager.close();

        if (width != 3 || GameSession.stream != null) {

            Applet applet = ClientHolder.taskHost.applet;
            ViewportState.appletWidth = ((Container) applet).getSize().width;
            SceneWallObject.priority = ((Container) applet).getSize().height;

            // ~width <= -3 holds exactly when width >= 2; with a positive screen mode the canvas
            // then fills the whole applet at origin 0, 0.
            if (-3 >= ~width && Client.screenMode > 0) {
                Client.canvasWidth = ViewportState.appletWidth;
                Client.canvasHeight = SceneWallObject.priority;
                CanvasLayout.canvasX = 0;
                PathResolverResult.canvasY = 0;
            } else if (Client.screenMode == 0) {
                if (Client.stretchEnabled) {
                    // Centres a stretched 765 by 503 layout; with 150 percent width and a 1280
                    // wide applet, canvasWidth is 1147 and canvasX is (1280 - 1147) / 2 = 66.
                    CanvasLayout.canvasX = (ViewportState.appletWidth - (int) (765.0D * (Client.stretchWidthPercent / 100.0D))) / 2;
                    Client.canvasWidth = (int) (765.0D * (Client.stretchWidthPercent / 100.0D));
                    Client.canvasHeight = (int) (503.0D * (Client.stretchHeightPercent / 100.0D));
                } else {
                    PathResolverResult.canvasY = 0;
                    // For an applet 1000 wide this gives canvasX 117; an applet narrower than 765
                    // gives a negative x.
                    CanvasLayout.canvasX = (ViewportState.appletWidth - 765) / 2;
                    Client.canvasWidth = 765;
                    Client.canvasHeight = 503;
                }
            }

            // At game state 30 in a resizable mode this overrides the bounds chosen above with the
            // frame or stretch target size; canvasY is left as it was.
            if (Client.screenMode > 0 && Client.gameState == 30) {
                CanvasLayout.canvasX = 0;

                if (Client.stretchEnabled) {
                    Client.canvasWidth = Client.getTargetCanvasWidth();
                    Client.canvasHeight = Client.getTargetCanvasHeight();
                } else {
                    Client.canvasWidth = Client.frameWidth;
                    Client.canvasHeight = Client.frameHeight;
                }
            }

            if (!forceGpu) {
                if (DisplayManager.active)
                    DisplayManager.draw(Client.canvasWidth, Client.canvasHeight);

                if (Client.isGpuMode)
                    Client.setCanvasSizeGpu(ChatMessages.canvas, Client.canvasWidth, Client.canvasHeight);
                else
                    ChatMessages.canvas.setSize(Client.canvasWidth, Client.canvasHeight);

                if (Settings.hostComponent != applet) {
                    if (Client.isGpuMode)
                        Client.setCanvasLocationGpu(ChatMessages.canvas, CanvasLayout.canvasX, PathResolverResult.canvasY);
                    else
                        ChatMessages.canvas.setLocation(CanvasLayout.canvasX, PathResolverResult.canvasY);
                }
            } else {
                OpenGlState.flushFrame();
            }

            // -1 > ~currentbuffer means currentbuffer > 0.
            if (0 == width && -1 > ~currentbuffer)
                DisplayManager.clearCanvas(ChatMessages.canvas);

            if (stream && width > 0) {
                ChatMessages.canvas.setIgnoreRepaint(true);

                // Software path: build a frame-sized buffer, draw it once to the canvas and
                // present it before the HD decision is made.
                if (!GlRenderer.enabled || Client.hdFailed || Client.gameState <= 10) {
                    RenderHooks.drawFrame();
                    ClientState.frameBuffer = null;
                    ClientState.frameBuffer = BufferFactory.createBuffer(ChatMessages.canvas, Client.frameWidth, Client.frameHeight);

                    FrameSync.finishFrame();
                    DisplayFlags.bufferInvalid = false;
                    if (5 == Client.gameState)
                        Client.showMessage(Client.getMessage());

                    try {
                        Graphics graphics = ChatMessages.canvas.getGraphics();
                        try {
                            if (Client.runeliteEnabled)
                                Client.getInstance().getCallbacks().draw((MainBufferProvider) Client.getInstance().getBufferProvider(), graphics, 0, 0);
                            else
                                ClientState.frameBuffer.draw(graphics, 0, 0);
                        } finally {
                            graphics.dispose();
                        }
                    } catch (Exception e) {
                    }

                    FramePresenter.presentFrame();

                    // -1 != ~currentbuffer means currentbuffer is not 0; in that case the buffer
                    // just drawn is dropped, otherwise a fresh one replaces it.
                    if (-1 != ~currentbuffer) {
                        ClientState.frameBuffer = null;
                    } else {
                        ClientState.frameBuffer = BufferFactory.createBuffer(ChatMessages.canvas, Client.frameWidth, Client.frameHeight);
                    }

                    // The task is looked up by the class of TaskSource.source; state 0 is treated
                    // as pending, 1 as success and 2 as failure.
                    TaskResult task = ClientHolder.taskHost.getTask(TaskSource.source.getClass());

                    // Wait until the task has finished.
                    while (task.state == 0) {
                        SceneSupport.sleep(100L);
                    }

                    if (1 == task.state && !Client.hdFailed && Client.gameState > 10)
                        GlRenderer.enabled = true;
                    else if (!Client.hdFailed && task.state == 2 && Client.hdRequested && Client.gameState >= 25) {
                        MenuProcessor.configs[2004] = 0;
                        StatusLog.logFailure(0, false, 42926114);
                        MessageLog.showError(null, "<col=ff0000>Failed to enter OpenGL HD. Contact a staff member for assistance. (2)", 0);
                        Client.hdRequested = false;
                        Client.hdMode = false;
                        Client.hdSelected = false;
                        GlRenderer.enabled = false;
                        Client.hdFailed = true;
                        Client.resetState();
                    }
                }

                if (GlRenderer.enabled && !Client.hdFailed && Client.gameState > 10) {
                    DisplayManager.drawOverlay(ChatMessages.canvas, RedrawState.overlayMargin * 2);
                }
            } else if (DisplayFlags.bufferInvalid && (!GlRenderer.enabled || Client.hdFailed || Client.gameState <= 10 || Client.bufferResetRequested)) {

                ClientState.frameBuffer = null;

                if (Client.screenMode == 0) {
                    ClientState.frameBuffer = BufferFactory.createBuffer(ChatMessages.canvas, 765, 503);
                } else {
                    if (Client.stretchEnabled && Client.screenMode > 0) {
                        ClientState.frameBuffer = BufferFactory.createBuffer(ChatMessages.canvas, Client.frameWidth, Client.frameHeight);
                    } else {
                        ClientState.frameBuffer = BufferFactory.createBuffer(ChatMessages.canvas, Client.frameWidth, Client.frameHeight);
                    }
                }

                System.out.println("Creating new graphics buffer: " + ClientState.frameBuffer.width + ", " + ClientState.frameBuffer.height
                        + " stretch enabled? " + Client.stretchEnabled);

                // On macOS in GPU mode every non-null component listener gets a synthetic resize
                // event so it picks up the new canvas size.
                if (Client.isGpuMode && Client.getInstance().getCanvas() != null) {
                    for (ComponentListener l : Client.getInstance().getComponentListeners()) {
                        if (l != null && Client.isMac())
                            l.componentResized(new ComponentEvent(new ResizeEventSource(), ComponentEvent.COMPONENT_RESIZED));
                    }

                }

                FrameSync.finishFrame();

                // Both flags are cleared only after the new buffer exists, so a later call does
                // not rebuild it again.
                DisplayFlags.bufferInvalid = false;
                Client.bufferResetRequested = false;
                if (5 == Client.gameState)
                    Client.showMessage(Client.getMessage());

                try {
                    Graphics g = ChatMessages.canvas.getGraphics();

                    try {
                        if (Client.runeliteEnabled)
                            Client.getInstance().getCallbacks().draw((MainBufferProvider) Client.getInstance().getBufferProvider(), g, 0, 0);
                        else
                            ClientState.frameBuffer.draw(g, 0, 0);
                    } finally {
                        g.dispose();
                    }
                } catch (Exception e) {
                }

                FramePresenter.presentFrame();
                TaskResult mutex = ClientHolder.taskHost.getTask(TaskSource.source.getClass());

                while (mutex.state == 0) {
                    SceneSupport.sleep(100L);
                }

                if (1 == mutex.state && !Client.hdFailed && Client.gameState > 10)
                    GlRenderer.enabled = true;
            }

            // When the display manager is inactive, a positive width is redirected into a
            // recursive call with width 0 and forceGpu true. That call flushes the frame instead
            // of resizing and runs the width 0 branch below.
            if (!DisplayManager.active && 0 < width) {
                updateCanvas(true, 0, false, currentbuffer, -1, -1);
            } else {
                // ~width < -1 means width > 0, and -1 == ~currentbuffer means currentbuffer is 0:
                // this raises thread priority to 5, drops the buffer and loads textures with 200.
                if (~width < -1 && -1 == ~currentbuffer) {
                    ClientLoop.thread.setPriority(5);
                    ClientState.frameBuffer = null;
                    ModeHooks.onModeEnabled();
                    ((TextureRegistry) SceneHost.textures).loadTextures(200, -1);
                    if (PathResolverResult.volumeEnabled) {
                        SceneHost.setVolume(0.7F);
                    }

                    ActionLog.logAction(-7878);
                } else if (0 == width && currentbuffer > 0) {
                    ClientLoop.thread.setPriority(1);
                    ClientState.frameBuffer = BufferFactory.createBuffer(ChatMessages.canvas, Client.frameWidth, Client.frameHeight);
                    ModeHooks.onModeDisabled();
                    ProjectileModel.refresh();
                    ((TextureRegistry) SceneHost.textures).loadTextures(20, -1);
                    if (PathResolverResult.volumeEnabled) {
                        if (1 == RendererBase.volumeLevel) {
                            SceneHost.setVolume(0.9F);
                        }

                        if (2 == RendererBase.volumeLevel) {
                            SceneHost.setVolume(0.8F);
                        }

                        if (3 == RendererBase.volumeLevel) {
                            SceneHost.setVolume(0.7F);
                        }

                        if (4 == RendererBase.volumeLevel) {
                            SceneHost.setVolume(0.6F);
                        }
                    }

                    TileTexture.reload();
                    ActionLog.logAction(-7878);
                }

                ViewFlags.dirty = false;
                if (stream && !Client.hdFailed && Client.gameState > 10)
                    FrameControl.resetFrame(false);

                // True exactly when width >= 2.
                ObjectIdSet.resizableMode = ~width <= -3;
                if (-1 != ChatMessages.currentIndex)
                    IndexHandler.setIndex(true);

                // Marks all 100 redraw slots so every region is repainted at the new size.
                for (int index = 0; index < 100; ++index) {
                    RedrawState.redrawFlags[index] = true;
                }

                if (DisplayManager.active && Client.pendingUpdate) {
                    Client.applyPendingUpdate();
                    Client.pendingUpdate = false;
                }

                GameSession.needsRedraw = true;
            }
        }

        // Runs on every call, including when the width 3 case is skipped, so an HD failure
        // recorded above lasts only until this method returns.
        Client.hdFailed = false;
    }
}
