/*
 * Sizes and places the game canvas and rebuilds its frame buffer when the window, screen mode or
 * renderer changes, and decodes four-int entries from a cache read. updateCanvas first works out
 * the canvas size and offsets from the applet size, screenMode and stretch percentages, then
 * applies them. Next it either switches renderer or rebuilds the software buffer, and in both
 * cases waits on a sign-link node to decide whether GL HD may run. It ends by applying high- or
 * low-detail timing and texture settings and marking layout dirty. All state it touches is shared
 * statics, and both methods block by polling a node's flags until another thread sets them
 * nonzero.
 */
package com.solsalor;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import net.runelite.api.MainBufferProvider;

final class GameWindow extends GameBootstrap {


    static String LINE_BREAK = "<br>";
    static boolean enabled = true;

    static String FRIEND_LIST_MESSAGE = " from your friend list first.";

    byte flag;

    int counter;

    /** The GPU plug-in's canvas settings, the presenter of frames drawn straight onto the canvas, and the cache set-up of a renderer switch. */
    static final CanvasSettings gpuSettings = new CanvasSettings();
    static final FramePresenter renderHelper = new FramePresenter();
    static final CacheLoader cacheLoader = new CacheLoader();

    /**
     * Returns an empty array when there is no cache store or when the read ends with flags 2; any
     * other nonzero flag counts as success, and its result is cast to int[].
     */
    static SpriteInfo[] loadSprites(CacheManager cacheManager) {
        if (!cacheManager.hasCacheStore()) {
            return new SpriteInfo[0];
        } else {
            QueueNode node = cacheManager.requestCacheRead();
            // Busy-waits in 10 ms steps, printing each time, until another thread moves node.flags
            // off 0; the loop has no timeout.
            while (node.flags == 0) {
                System.out.println("stuck2");
                GroundItemRenderer.pause(10L);
            }

            if (node.flags == 2) {
                return new SpriteInfo[0];
            } else {
                int[] data = (int[])node.result;
                // Four ints per entry: width, height, bit depth, refresh rate
                SpriteInfo[] infos = new SpriteInfo[data.length >> 2];

                // Entry i starts at i << 2, so with 8 ints entry 1 reads data[4] to data[7]; a
                // length of 10 yields 2 entries and the last 2 ints are ignored.
                for (int i = 0; i < infos.length; i++) {
                    SpriteInfo info = new SpriteInfo();
                    infos[i] = info;
                    info.width = data[i << 2];
                    info.height = data[(i << 2) + 1];
                    info.bitDepth = data[(i << 2) + 2];
                    info.refreshRate = data[(i << 2) + 3];
                }

                return infos;
            }
        }
    }

    /**
     * keepLayout skips resizing and moving the canvas and flushes RedrawState instead; a mode of 2
     * or more selects the resizable layout, and a positive mode drives renderer work; reinitialize
     * closes GL and reruns renderer selection; the sign of lowMemory picks the detail branch.
     */
    static void updateCanvas(boolean keepLayout, int mode, boolean reinitialize, int lowMemory, int ignoredX, int ignoredY) {
        try {
            // getRefreshRate reports 0 when the rate is unknown, and the clamp below turns that,
            // any failure, and any rate under 60 into 60; a 50 Hz display still records 60.
            Client.refreshRate = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0].getDisplayMode().getRefreshRate();
        } catch(Exception e) {
            System.err.println("Failed to get monitor refresh rate, defaulting to 60.");
            e.printStackTrace();
        }
        if (Client.refreshRate < 60) {
            Client.refreshRate = 60;
        }
        // In GPU mode the canvas is always resized through the GPU helpers, because keepLayout is
        // overridden even when a caller, including the nested call below, passes true.
        if (Client.isGpuMode) {
            gpuSettings.enabled = false;
            keepLayout = false;
        }
        if (reinitialize) {
            GlRenderer.close();
        }

        // Mode 3 without a full-screen frame skips all layout and buffer work, and only the
        // hdFailed reset at the end runs.
        if (mode != 3
                ||
                Client.fullScreenFrame != null) {
            Applet applet = GameShell.signLink.applet;
            Client.appletWidth = ((Container) applet).getSize().width;
            WallObjectImpl.mode = ((Container) applet).getSize().height;
            // The frame the resizable modes and the HD buffer fill is the applet's area.
            Client.frameWidth = Client.appletWidth;
            Client.frameHeight = WallObjectImpl.mode;

            // -3 >= ~mode means mode >= 2, since ~mode equals -mode - 1; mode 2 gives ~2 = -3.
            if (-3 >= ~mode && Client.screenMode > 0) {
                Client.canvasWidth = Client.appletWidth;
                Client.canvasHeight = WallObjectImpl.mode;
                Client.frameX = 0;
                SpriteInfo.y = 0;
            } else {
                // A negative screenMode leaves the canvas size and offsets unchanged here.
                if (Client.screenMode == 0) {
                    if (Client.stretchEnabled) {
                        // Stretching scales 765x503 by the percentages and centres the result
                        // horizontally: at 150% in a 1280-wide applet, the width is 1147 (1147.5
                        // truncated), the height is 754 and frameX is 66.
                        Client.frameX = (Client.appletWidth - (int) (765.0 * (Client.stretchWidthPercent / 100.0))) / 2;
                        Client.canvasWidth = (int) (765.0 * (Client.stretchWidthPercent / 100.0));
                        Client.canvasHeight = (int) (503.0 * (Client.stretchHeightPercent / 100.0));
                    } else {
                        SpriteInfo.y = 0;
                        // A 1280-wide applet gives frameX (1280 - 765) / 2 = 257, and an applet
                        // narrower than 765 gives a negative offset.
                        Client.frameX = (Client.appletWidth - 765) / 2;
                        Client.canvasWidth = 765;
                        Client.canvasHeight = 503;
                    }
                }
            }

            // In game state 30, a positive screenMode overrides the sizing above for any mode,
            // pinning the canvas left and sizing it to the stretch target or to the whole frame.
            if (Client.screenMode > 0 && Client.gameState == 30) {
                Client.frameX = 0;

                if (Client.stretchEnabled) {
                    Client.canvasWidth = Client.getTargetCanvasWidth();
                    Client.canvasHeight = Client.getTargetCanvasHeight();
                } else {
                    Client.canvasWidth = Client.frameWidth;
                    Client.canvasHeight = Client.frameHeight;
                }
            }

            if (!keepLayout) {
                if (GlRenderer.initialized) {
                    GlRenderer.setSize(Client.canvasWidth, Client.canvasHeight);
                }
                if (Client.isGpuMode) {
                    Client.setCanvasSizeGpu(Client.client.canvas, Client.canvasWidth, Client.canvasHeight);
                } else {
                    Client.client.canvas.setSize(Client.canvasWidth, Client.canvasHeight);
                }

                // The canvas is moved only when it is hosted outside the applet; inside the applet
                // its position is left unchanged.
                if (Client.hostComponent != applet) {
                    if (Client.isGpuMode) {
                        Client.setCanvasLocationGpu(Client.client.canvas, Client.frameX, SpriteInfo.y);
                    } else {
                        Client.client.canvas.setLocation(Client.frameX, SpriteInfo.y);
                    }
                }
            } else {
                RedrawState.flush();
            }

            // -1 > ~lowMemory means lowMemory > 0.
            if (mode == 0 && -1 > ~lowMemory) {
                GlRenderer.probeContext(Client.client.canvas);
            }

            if (GlRenderer.initialized) {
                GlRenderer.swapBuffers();
            }

            if (reinitialize && mode > 0) {
                Client.client.canvas.setIgnoreRepaint(true);
                // While GL is unusable, the scenes of the top-level view and of every world view
                // are reset, and a software buffer at frame size is made current and drawn once so
                // the canvas shows a frame.
                if (!GlRenderer.enabled || Client.hdFailed || Client.gameState <= 10) {
                    Client.topLevelWorldView.scene.reset();
                    for (WorldView worldView : (Iterable<WorldView>) Client.worldViews) {
                        worldView.scene.reset();
                    }

                    ClientState.frameBuffer = null;
                    ClientState.frameBuffer = BufferFactory.createBuffer(Client.client.canvas, Client.frameWidth, Client.frameHeight);
                    ClientState.frameBuffer.makeCurrent();
                    DisplayFlags.redrawNeeded = false;

                    if (5 == Client.gameState) {
                        Client.showMessage(Client.getMessage());
                    }

                    try {
                        Graphics graphics = Client.client.canvas.getGraphics();
                        if (Client.runeliteEnabled) {
                            Client.getInstance().getCallbacks().draw((MainBufferProvider) Client.getInstance().getBufferProvider(), graphics, 0, 0);
                        } else {
                            ClientState.frameBuffer.draw(graphics, 0, 0);
                        }
                        graphics.dispose();
                    } catch (Exception ignored) {
                    }
                    renderHelper.flushFrame();
                    // -1 != ~lowMemory means lowMemory != 0: any nonzero lowMemory drops the
                    // buffer, while 0 keeps a fresh one at frame size.
                    if (-1 != ~lowMemory) {
                        ClientState.frameBuffer = null;
                    } else {
                        ClientState.frameBuffer = BufferFactory.createBuffer(Client.client.canvas, Client.frameWidth, Client.frameHeight);
                    }

                    // Blocks in 100 ms steps until the node for the shell class settles. A value
                    // of 1 allows GL once in game, while 2, with HD requested from state 25 on,
                    // reverts every HD flag, sets hdFailed and resets client state.
                    QueueNode c = GameShell.signLink.awaitNode(GameShell.instance.getClass());
                    while (c.flags == 0) {
                        GroundItemRenderer.pause(100L);
                    }

                    if (1 == c.flags && !Client.hdFailed && Client.gameState > 10) {
                        GlRenderer.enabled = true;
                    } else if (!Client.hdFailed && c.flags == 2 && Client.hdRequested && Client.gameState >= 25) {
                        MenuProcessor.configs[2004] = 0;
                        GraphicsModeSwitcher.hardwareCheckFail(0, false, 42926114);
                        ChatMessages.addMessage(null, "<col=ff0000>Failed to enter OpenGL HD. Contact a staff member for assistance. (2)", 0);
                        Client.hdRequested = false;
                        Client.hdMode = false;
                        Client.hdSelected = false;
                        GlRenderer.enabled = false;
                        Client.hdFailed = true;
                        Client.resetState();
                    }
                }

                // initGl receives twice the sample level, so level 2 passes 4; any nonzero result
                // disables GL and sets hdFailed, which lasts only to the end of this call.
                if (GlRenderer.enabled && !Client.hdFailed && Client.gameState > 10
                        && GlRenderer.initGl(Client.client.canvas, 2 * GraphicsConfig.sampleLevel) != 0) {
                    GlRenderer.enabled = false;
                    Client.hdFailed = true;
                }
            } else if (DisplayFlags.redrawNeeded && (!GlRenderer.enabled || Client.hdFailed || Client.gameState <= 10 || Client.bufferResetRequested)) {
                ClientState.frameBuffer = null;
                // Only screenMode 0 gives a 765x503 buffer. Both other branches use the fixed
                // size.
                if(Client.screenMode == 0) {
                    ClientState.frameBuffer = BufferFactory.createBuffer(Client.client.canvas, 765, 503);
                } else if(Client.stretchEnabled && Client.screenMode > 0) {
                    ClientState.frameBuffer = BufferFactory.createBuffer(Client.client.canvas, Client.frameWidth, Client.frameHeight);
                } else {
                    ClientState.frameBuffer = BufferFactory.createBuffer(Client.client.canvas, Client.frameWidth, Client.frameHeight);
                }
                System.out.println("Creating new graphics buffer: " + ClientState.frameBuffer.width + ", " + ClientState.frameBuffer.height +
                        " stretch enabled? " + Client.stretchEnabled);

                // On a Mac in GPU mode, each non-null component listener gets a synthetic resize
                // event for the canvas; other platforms get none here.
                if(Client.isGpuMode && Client.getInstance().getCanvas() != null) {
                    for (ComponentListener listener : Client.getInstance().getComponentListeners()) {
                        if(listener != null) {
                            if(Client.isMac()) {
                                listener.componentResized(new ComponentEvent(Client.getInstance().getCanvas(), ComponentEvent.COMPONENT_RESIZED));
                            }
                        }
                    }
                }



                ClientState.frameBuffer.makeCurrent();
                DisplayFlags.redrawNeeded = false;
                Client.bufferResetRequested = false;
                if (5 == Client.gameState) {
                    Client.showMessage(Client.getMessage());
                }

                try {
                    Graphics graphics = Client.client.canvas.getGraphics();
                    // Unlike the reinitialize path, disposal sits in finally, so it also runs when
                    // drawing throws; failures in either are swallowed.
                    try {
                        if (Client.runeliteEnabled) {
                            Client.getInstance().getCallbacks().draw((MainBufferProvider) Client.getInstance().getBufferProvider(), graphics, 0, 0);
                        } else {
                            ClientState.frameBuffer.draw(graphics, 0, 0);
                        }
                    } finally {
                        if (graphics != null) {
                            graphics.dispose();
                        }
                    }
                } catch (Exception ignored) {
                }
                renderHelper.flushFrame();

                QueueNode node = GameShell.signLink.awaitNode(GameShell.instance.getClass());
                while (node.flags == 0) {
                    GroundItemRenderer.pause(100L);
                }

                // The GL library loaded arms HD drawing only while HD is selected: a resize pass of the
                // software renderer in game marked it on with no GL renderer made.
                if (1 == node.flags && !Client.hdFailed && Client.gameState > 10 && Client.hdSelected) {
                    GlRenderer.enabled = true;
                }
            }

            // Without an initialized GL renderer, a positive mode falls back to a nested call with
            // mode 0, keepLayout true and no reinitialize; because mode is 0 there, this fallback
            // cannot recurse again.
            if (!GlRenderer.initialized && 0 < mode) {
                updateCanvas(true, 0, false, lowMemory, -1, -1);
            } else {
                // ~mode < -1 means mode > 0, and -1 == ~lowMemory means lowMemory == 0, so high
                // detail runs only with GL initialized, a positive mode and lowMemory 0.
                if (~mode < -1 && -1 == ~lowMemory) {
                    // Priority 5 equals Thread.NORM_PRIORITY, while the low-detail branch uses 1,
                    // which is Thread.MIN_PRIORITY.
                    GameShell.thread.setPriority(5);
                    ClientState.frameBuffer = null;
                    Timing.highDetail();
                    ((TextureProviderImpl) Renderer.hw).resize(200, -1);
                    // Textures are 64 only when GPU mode, GL and high-quality textures are all
                    // off; otherwise they are 128.
                    Renderer.displayDevice.textureSize = !Client.isGpuMode && !GlRenderer.initialized && !RenderOptions.highQualityTextures ? 64 : 128;
                    ((TextureProviderImpl) Renderer.hw).clearTextureRefs();
                    if (SpriteInfo.recreateNeeded) {
                        Renderer.setBrightness(0.7F);
                    }

                    cacheLoader.configure(-7878);
                } else if (0 == mode && lowMemory > 0) {
                    // Reached only with mode 0 and a positive lowMemory; a negative lowMemory with
                    // mode 0 changes no detail settings.
                    GameShell.thread.setPriority(1);
                    ClientState.frameBuffer = BufferFactory.createBuffer(Client.client.canvas, Client.frameWidth, Client.frameHeight);
                    Timing.lowDetail();
                    DetailSettings.applyLowDetail();
                    ((TextureProviderImpl) Renderer.hw).resize(20, -1);
                    Renderer.displayDevice.textureSize = !Client.isGpuMode && !GlRenderer.initialized && !RenderOptions.highQualityTextures ? 64 : 128;
                    ((TextureProviderImpl) Renderer.hw).clearTextureRefs();
                    if (SpriteInfo.recreateNeeded) {
                        // Brightness steps down by 0.1 per version, from 0.8 at version 1 to 0.5
                        // at version 4; other versions leave it unchanged.
                        if (1 == GameBootstrap.version) {
                            Renderer.setBrightness(0.8F);
                        }

                        if (2 == GameBootstrap.version) {
                            Renderer.setBrightness(0.7F);
                        }

                        if (3 == GameBootstrap.version) {
                            Renderer.setBrightness(0.6F);
                        }

                        if (4 == GameBootstrap.version) {
                            Renderer.setBrightness(0.5F);
                        }
                    }

                    TileRenderer.resetBuffers();
                    cacheLoader.configure(-7878);
                }

                SceneFlags.needsUpdate = false;
                if (reinitialize && !Client.hdFailed && Client.gameState > 10) {
                    RegionLoader.refreshView(Client.topLevelWorldView);
                }

                // A mode of 2 or more gives 1; mode 1 gives ~1 = -2, which is above -3, so the
                // result is 0.
                Client.resizableMode = ~mode <= -3 ? 1 : 0;
                if (-1 != Client.rootInterface) {
                    WidgetLayout.layoutRoot(true);
                }

                // Marks root entries 0 to 99 dirty, whatever their previous state, after the
                // layout pass.
                for (int i = 0; i < 100; i++) {
                    SceneData.rootDirty[i] = true;
                }

                // A pending update is applied and cleared only once GL is initialized; otherwise
                // it stays pending for a later call.
                if (GlRenderer.initialized && Client.pendingUpdate) {
                    Client.applyPendingUpdate();
                    Client.pendingUpdate = false;
                }

                Client.needsRedraw = true;
            }
        }

        // Runs on every normal exit, including the nested call. An hdFailed set earlier therefore
        // lasts only until this call finishes.
        Client.hdFailed = false;
    }
}
