package com.solsalor;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

final class MouseInput implements FocusListener, MouseListener, MouseMotionListener {
    private static double javaVersion = -1.0;
    static float[] cachedFloats = new float[4];
    static int[] cachedInts;
    static int pendingFlagA = 0;
    static int pendingFlagB;
    static int pendingFlagC = 0;
    static int pendingFlagD = 0;
    static int bufferMode;
    static int pendingFlagF = 0;

    /** The listener that is added to the canvas; its monitor guards the state below. */
    static MouseInput listener = new MouseInput();
    /** Ticks since the last mouse event; the poll counts it up, every event sets it to 0. */
    static volatile int idleTicks = 0;
    /** The button of the press not yet polled (1 left, 2 right, 4 middle or alt), 0 for none. */
    static volatile int pressButton = 0;
    /** The y of the last press (its x is Client.mousePressX). */
    static volatile int pressY = 0;

    /** As of the last poll: the button held (0 none), the cursor, and the press taken then. */
    static int button = 0;
    static int cursorX = -1;
    static int cursorY = -1;
    static int clickMode = 0;
    static int clickX = 0;
    static int clickY = 0;
    static long clickTime = 0L;
    /**
     * The login screen's music on/off toggle that a click there flips: a 40x40 square in the bottom
     * right corner of the 779x543 login area (the forgotten password link's fallback size).
     */
    static final java.awt.Rectangle panelHitTester = new java.awt.Rectangle(779 - 45, 543 - 45, 40, 40);

    /**
     * Takes the state the listener has gathered since the last poll, once a tick on the client's
     * thread: the held button, the cursor and the press (clickMode stays 0 when there was none).
     */
    static void poll() {
        synchronized (listener) {
            button = LocType.volatileTick;
            cursorX = Client.mouseX;
            cursorY = Client.mouseY;
            clickTime = ProjectileImpl.lastTickTime;
            clickX = Client.mousePressX;
            clickY = pressY;
            clickMode = pressButton;
            pressButton = 0;
            idleTicks++;
        }
    }

    // Parse the Java version up front; mousePressed uses it to choose how right clicks are detected.
    static {
        parseJavaVersion();
    }

    /**
     * Keeps the text up to the second period. "1.8.0_292" gives 1.8 and "11.0.2" gives 11.0. A
     * value with fewer than two periods, such as "17", leaves javaVersion at -1.0.
     */
    public static void parseJavaVersion() {
        String property = System.getProperty("java.version");
        int firstPeriod = property.indexOf('.');
        int secondPeriod = property.indexOf('.', firstPeriod + 1);
        if (property.length() > 0 && secondPeriod > 0) {
            javaVersion = Double.parseDouble(property.substring(0, secondPeriod));
        }
    }

    // Walks the active object-timer list and re-hydrates spawned or removed world objects when their timers expire.
    static void updateObjectTimers(WorldView worldView) {
        for (Spawn objectRef = (Spawn) worldView.spawns.first(); objectRef != null; objectRef = (Spawn) worldView.spawns
                .next()) {
            if (objectRef.hitpoints > 0) {
                objectRef.hitpoints--;
            }

            // When hitpoints reaches zero, the previous object is restored only if prevId is
            // negative (-1 < ~prevId) or passes isTileBlocked. Otherwise the entry stays linked
            // and is retried each call.
            if (objectRef.hitpoints == 0) {
                // Timer expired: put the previous object back.
                if (-1 < ~objectRef.prevId
                        || GameBootstrap.hasTextureForType((byte) -66, objectRef.prevId, objectRef.prevType)) {
                    ObjectSpawner.spawnObject(objectRef.prevId, objectRef.tileX, objectRef.plane, objectRef.prevRotation,
                            objectRef.tileY, -71, objectRef.prevType, objectRef.prevX, objectRef.prevY, worldView);
                    objectRef.prevY = -1;
                    objectRef.unlink();
                }
            } else {
                // ~delay < -1 holds exactly when delay > 0, so the countdown stops at zero. A
                // negative delay is left alone.
                if (~objectRef.delay < -1) {
                    objectRef.delay--;
                }

                // ~delay == -1 means delay == 0. Setting delay to -1 below makes the spawn fire
                // once per countdown. If the bounds check fails, delay stays 0 and the spawn is
                // retried on every later call.
                if (~objectRef.delay == -1) {
                    // The bitwise-not tests read as plain bounds, since ~t >= -(n - 1) means t <=
                    // n - 2. A spawn is applied only when tileX lies in 1..sizeX-2 and tileY in
                    // 1..sizeY-2, so border tiles are never touched. For example, with sizeY 104,
                    // tileY may be 1 to 102. The object id must also be negative or pass
                    // isTileBlocked.
                    if (1 <= objectRef.tileX && 1 <= objectRef.tileY && worldView.getSizeX() - 2 >= objectRef.tileX
                            && ~objectRef.tileY >= -(worldView.getSizeY() - 1)
                            && (~objectRef.id > -1 || GameBootstrap.hasTextureForType((byte) -34,
                                    objectRef.id, objectRef.type))) {
                        ObjectSpawner.spawnObject(objectRef.id, objectRef.tileX, objectRef.plane, objectRef.rotation, objectRef.tileY,
                                -65, objectRef.type, objectRef.prevX, objectRef.prevY, worldView);
                        objectRef.prevY = -1;
                        objectRef.delay = -1;
                        // Both ids are -1, so nothing was placed and nothing needs restoring
                        // later.
                        if (~objectRef.prevId == ~objectRef.id && objectRef.prevId == -1) {
                            objectRef.unlink();
                        } else if (~objectRef.id == ~objectRef.prevId && objectRef.rotation == objectRef.prevRotation
                                && ~objectRef.prevType == ~objectRef.type) {
                            // The new object equals the previous one in id, rotation and type, so
                            // a later restore would change nothing and the entry is dropped.
                            objectRef.unlink();
                        }
                    }
                }
            }
        }
    }

    public static void resetCaches(boolean force) {
        try {
            // Both arrays end up null whatever force is.
            cachedInts = null;
            if (!force) {
                cachedInts = null;
            }
            cachedFloats = null;
        } catch (RuntimeException exception) {
            // The exception is rethrown wrapped, tagged with the method and its argument.
            throw ErrorReporter.wrap(exception, "ug.C(" + force + ')');
        }
    }


    // Clears the active scene reference while holding its monitor.
    static void clearPendingInput(int ignored) {
        if (listener != null) {
            // Clearing under the scene's monitor waits for any holder of that lock to finish
            // first.
            synchronized (listener) {
                listener = null;
            }
        }
    }

    // Ensures the renderer backbuffer array is at least the requested size.
    static void setBuffer(int cursorX, int bufferSize) {
        try {
            // The buffer only grows. An existing array at least cursorX long is reused as is.
            if (AbstractRenderer.colorBuffer == null || AbstractRenderer.colorBuffer.length < cursorX) {
                AbstractRenderer.colorBuffer = new int[cursorX];
            }
            if (bufferSize != 4) {
                bufferMode = -75;
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, "ug.E(" + cursorX + ',' + bufferSize + ')');
        }
    }

    // Captures the latest idle-tick reset, mouse coordinates, and callback consumption signal from mouse movement.
    @Override
    public synchronized void mouseMoved(MouseEvent mouseEvent) {
        // Every handler passes the event to the callbacks first. A consumed result skips all
        // client state updates, and the returned event is the one read afterward.
        MouseEvent mouseCallbackEvent = Client.getInstance().getCallbacks().mouseMoved(mouseEvent);
        if (mouseCallbackEvent.isConsumed()) {
            return;
        }

        // Position and idle time are only tracked while a scene is active.
        if (listener != null) {
            idleTicks = 0;
            Client.mouseX = mouseCallbackEvent.getX();
            Client.mouseY = mouseCallbackEvent.getY();
        }

    }

    // Resets the current button state when focus is lost.
    @Override
    public synchronized void focusLost(FocusEvent focusEvent) {
        if (listener != null) {
            LocType.volatileTick = 0;
        }

    }

    // Handles mouse drag by updating the cursor position and resetting the idle tick counter.
    @Override
    public synchronized void mouseDragged(MouseEvent mouseEvent) {
        MouseEvent mouseCallbackEvent = Client.getInstance().getCallbacks().mouseDragged(mouseEvent);
        if (mouseCallbackEvent.isConsumed()) {
            return;
        }

        if (null != listener) {
            idleTicks = 0;
            Client.mouseX = mouseCallbackEvent.getX();
            Client.mouseY = mouseCallbackEvent.getY();
        }

    }

    // Resets the button state and handles clicks on the login screen.
    @Override
    public synchronized void mouseReleased(MouseEvent mouseEvent) {
        MouseEvent mouseCallbackEvent = Client.getInstance().getCallbacks().mouseReleased(mouseEvent);
        if (mouseCallbackEvent.isConsumed()) {
            return;
        }

        if (null != listener) {
            idleTicks = 0;
            LocType.volatileTick = 0;
        }

        // The option rectangles are inclusive and share x 277..492. They differ only in their y
        // ranges, 214..239 and 267..293. A press of enter is sent only when the clicked option
        // matches loginChoice.
        if (Client.gameState == 10) {
            // Clicks on either option button press enter when that option is the current choice
            if (mouseCallbackEvent.getX() >= 277 && mouseCallbackEvent.getX() <= 492 && mouseCallbackEvent.getY() >= 214
                    && mouseCallbackEvent.getY() <= 239) {
                try {
                    if (Client.loginChoice == 2) {
                        KeyboardHandler.pressEnterKey();
                    }
                } catch (AWTException any) {
                    any.printStackTrace();
                }
            } else if (mouseCallbackEvent.getX() >= 277 && mouseCallbackEvent.getX() <= 492 && mouseCallbackEvent.getY() >= 267
                    && mouseCallbackEvent.getY() <= 293) {
                try {
                    if (Client.loginChoice == 1) {
                        KeyboardHandler.pressEnterKey();
                    }
                } catch (AWTException any) {
                    any.printStackTrace();
                }
            }

            // Toggle the remember-username checkbox
            Widget2 boxWidget = Client.lookupWidget(39387162);
            if (boxWidget != null) {
                Widget2 textChild = Client.lookupWidget(boxWidget.childId);
                if (textChild != null) {
                    int boxX = boxWidget.x + textChild.x;
                    int boxY = boxWidget.y + textChild.y;

                    if (mouseCallbackEvent.getX() >= boxX && mouseCallbackEvent.getX() <= boxX + boxWidget.width
                            && mouseCallbackEvent.getY() >= boxY && mouseCallbackEvent.getY() <= boxY + boxWidget.height) {
                        // The stored flag is inverted and saved immediately. The box widget is
                        // hidden when the new value is false.
                        boolean remember = (Boolean) Settings.getSetting("remember_username");
                        Settings.putCustom("remember_username", !remember);
                        Client.lookupWidget(39387162).hidden = remember;
                        Settings.save();
                    }
                }
            }

            Widget2 loginButton = Client.lookupWidget(39387147);

            Widget2 wildernessWidget1 = Client.lookupWidget(39387146);
            if (wildernessWidget1 != null
                    && wildernessWidget1.getBounds().contains(new Point(mouseCallbackEvent.getX(), mouseCallbackEvent.getY()))) {
                ClientScriptEvent clientScriptEvent = new ClientScriptEvent();
                clientScriptEvent.arguments = new Object[] { Integer.valueOf(180),
                        Integer.valueOf(-2147483640), Integer.valueOf(-2147483639)};

                clientScriptEvent.source = null;
                clientScriptEvent.typedKeyChar = 10;
                ToneSynth.runScript(clientScriptEvent);
            }

            if (loginButton != null && loginButton.getBounds().contains(new Point(mouseCallbackEvent.getX(), mouseCallbackEvent.getY()))) {
                ClientScriptEvent clientScriptEvent = new ClientScriptEvent();
                clientScriptEvent.arguments = new Object[] { Integer.valueOf(178),
                        Integer.valueOf(-2147483640), Integer.valueOf(-2147483639)};

                clientScriptEvent.source = null;
                clientScriptEvent.typedKeyChar = 10;
                ToneSynth.runScript(clientScriptEvent);
            }

            // "Forgot your password?" link
            int currentWidth = Client.canvasWidth > 0 ? Client.canvasWidthDefault : 779;
            int currentHeight = Client.canvasWidth > 0 ? Client.canvasHeightDefault : 543;
            // The bounds are inclusive and centred on the default canvas size, or on 779x543 when
            // canvasWidth is not positive. With the fallback, x runs 289..479 and y runs 319..333.
            if (mouseCallbackEvent.getX() >= currentWidth / 2 - 100
                    && mouseCallbackEvent.getX() <= currentWidth / 2 + 90
                    && mouseCallbackEvent.getY() >= currentHeight / 2 + 48
                    && mouseCallbackEvent.getY() <= currentHeight / 2 + 48 + 14) {
                Client.openUrl("https://www.gameforum.example/forums/index.php?app=core&module=global&section=lostpass");
            }
            

            if (panelHitTester.contains(mouseCallbackEvent.getX(), mouseCallbackEvent.getY())) {
                // State flips between 0 and 255. Muted is defined as state 0, and the choice is
                // saved at once.
                AudioSettings.musicVolume = AudioSettings.musicVolume > 0 ? 0 : 255;
                Client.loginMusicMuted = AudioSettings.musicVolume == 0;

                if (AudioSettings.musicVolume > 0) {
                    MusicPlayer.play(true, KeyboardHandler.frameCounter, 0, SoundSystem.musicArchive, false, 255, 2);
                } else {
                    MusicPlayer.stop();
                }
                Settings.putCustom("loginMusicMuted",
                        Client.loginMusicMuted);
                Settings.save();
            }
        }

        // Popup-trigger events are consumed after handling, so later listeners see them as
        // consumed.
        if (mouseCallbackEvent.isPopupTrigger()) {
            mouseCallbackEvent.consume();
        }

    }

    // Consumes popup-trigger clicks that the callbacks let through.
    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        MouseEvent mouseCallbackEvent = Client.getInstance().getCallbacks().mouseClicked(mouseEvent);
        if (mouseCallbackEvent.isConsumed()) {
            return;
        }

        if (mouseCallbackEvent.isPopupTrigger()) {
            mouseCallbackEvent.consume();
        }

    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
    }

    // Records the initial press coordinates, timestamp, and button mode.
    @Override
    public synchronized void mousePressed(MouseEvent mouseEvent) {
        MouseEvent mouseCallbackEvent = Client.getInstance().getCallbacks().mousePressed(mouseEvent);
        if (mouseCallbackEvent.isConsumed()) {
            return;
        }

        if (null != listener) {
            idleTicks = 0;
            Client.mousePressX = mouseCallbackEvent.getX();
            pressY = mouseCallbackEvent.getY();
            ProjectileImpl.lastTickTime = MonotonicClock.currentTimeMillis();
            // A failed parse keeps -1.0, so it is retried here on every press. Because -1.0 < 9.0,
            // such runtimes take the isMetaDown branch.
            if (javaVersion == -1.0) {
                parseJavaVersion();
            }

            // Before Java 9 the right button is detected through the meta modifier. From 9 on,
            // SwingUtilities identifies the button directly.
            if (javaVersion < 9.0 && mouseCallbackEvent.isMetaDown()
                    || javaVersion >= 9.0 && SwingUtilities.isRightMouseButton(mouseCallbackEvent)) {
                pressButton = 2;
                LocType.volatileTick = 2;
            } else if (!mouseCallbackEvent.isAltDown() && !SwingUtilities.isMiddleMouseButton(mouseCallbackEvent)) {
                // A press that is not right, middle or alt and also not left, such as an extra
                // button, leaves pressButton and volatileTick unchanged.
                if (SwingUtilities.isLeftMouseButton(mouseCallbackEvent)) {
                    pressButton = 1;
                    LocType.volatileTick = 1;
                }
            } else {
                // Middle button and alt-held presses share button state 4.
                pressButton = 4;
                LocType.volatileTick = 4;
            }
        }

        if (mouseCallbackEvent.isPopupTrigger()) {
            mouseCallbackEvent.consume();
        }

    }

    // Marks the pointer as outside the canvas.
    @Override
    public synchronized void mouseExited(MouseEvent mouseEvent) {
        MouseEvent mouseCallbackEvent = Client.getInstance().getCallbacks().mouseExited(mouseEvent);
        if (mouseCallbackEvent.isConsumed()) {
            return;
        }
        if (null != listener) {
            idleTicks = 0;
            // -1,-1 marks the cursor as outside the canvas.
            Client.mouseX = -1;
            Client.mouseY = -1;
        }

    }

    // Updates the current cursor position and clears idle time when the pointer enters the canvas.
    @Override
    public synchronized void mouseEntered(MouseEvent mouseEvent) {
        MouseEvent mouseCallbackEvent = Client.getInstance().getCallbacks().mouseEntered(mouseEvent);
        if (mouseCallbackEvent.isConsumed()) {
            return;
        }
        if (null != listener) {
            idleTicks = 0;
            Client.mouseX = mouseCallbackEvent.getX();
            Client.mouseY = mouseCallbackEvent.getY();
        }

    }
}
