package com.solsalor;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

/**
 * Mouse input handler for the game canvas.
 */
final class MouseInputHandler implements FocusListener, MouseListener, MouseMotionListener {
  /**
   * Java version, used to pick how right clicks are detected
   */
  private static double javaVersion = -1.0;

  static {
    // Runs once when the class is loaded.
    detectJavaVersion();
  }

  /**
   * Reads the java.version property and keeps everything before its second dot.
   */
  public static void detectJavaVersion() {
    String version = System.getProperty("java.version");
    int firstDot = version.indexOf('.');
    // For "1.8.0_292" this gives "1.8" (1.8), and for "17.0.1" it gives "17.0". A version with no
    // second dot, such as "17", leaves javaVersion at -1.0.
    int secondDot = version.indexOf('.', firstDot + 1);
    if (version.length() > 0 && secondDot > 0) {
      javaVersion = Double.parseDouble(version.substring(0, secondDot));
    }
  }

  static float[] floatBuffer = new float[4];

  static int[] intBuffer = null;

  static int tickCounter = 0;

  static int lastTick;

  static int pendingFlag = 0;

  static int clickCount = 0;

  static int bufferMode = 0;

  static int sceneOffset = 0;


  /**
   * Iterates over the queued scene objects, counting down their timers and spawning the
   * object, or its replacement, through {@link ObjectSpawner#spawnObject} when due.
   */
  static void processObjects() {
    for (ObjectNode obj =
        (ObjectNode) ObjectCache.objectList.getFirst();
        null != obj; obj = (ObjectNode) ObjectCache.objectList.getNext()) {
      // Only a positive timer counts down. A negative one never reaches 0, so such an object never
      // takes the expiry branch.
      if (obj.hitpoints > 0) {
        obj.hitpoints--;
      }
      /* timer still running */
      if (0 != obj.hitpoints) {
        // ~delay < -1 holds only for delay > 0, so a delay of 0 or below is never counted further
        // down.
        if (~obj.delay < -1) {
          obj.delay--;
        }
        /* delay elapsed and position inside the scene */
        if (~obj.delay == -1 && 1 <= obj.tileX
            && 1 <= obj.tileY && (Client.getSceneSize() - 2 >= obj.tileX)
            && ~obj.tileY >= -(Client.getSceneSize() - 1)
            && (~obj.id > -1 || ObjectRegistry.isValidObject(
                (byte) -34, obj.id, obj.tileZ))) {
          ObjectSpawner.spawnObject(obj.id, obj.tileX, obj.plane, obj.startY, obj.tileY, -65, obj.tileZ, obj.endY, obj.ttl);
          // Setting delay to -1 stops the delay == 0 test from spawning the object again on the
          // next pass.
          obj.ttl = -1;
          obj.delay = -1;
          // This branch unlinks when id and despawnX are both -1.
          if (~obj.despawnX == ~obj.id && obj.despawnX == -1) {
            obj.unlink();
          } else if (~obj.id == ~obj.despawnX && obj.startY == obj.endX
              && ~obj.despawnZ == ~obj.tileZ) {
            obj.unlink();
          }
        }
        /* timer expired */
      } else if (-1 < ~obj.despawnX || ObjectRegistry.isValidObject((byte) -66, obj.despawnX, obj.despawnZ)) {
        ObjectSpawner.spawnObject(obj.despawnX, obj.tileX, obj.plane, obj.endX, obj.tileY, -71, obj.despawnZ, obj.endY, obj.ttl);
        obj.ttl = -1;
        obj.unlink();
      }
    }
  }

  /**
   * releases the static buffers of this class
   * 
   * @param ignored when false the int buffer is cleared a second time
   */
  public static void releaseBuffers(boolean ignored) {
    try {
      MouseInputHandler.intBuffer = null;
      if (!ignored) MouseInputHandler.intBuffer = null;
      MouseInputHandler.floatBuffer = null;
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrap(ex, "ug.C(" + ignored
          + ')');
    }
  }
  
  /**
   * flushes the shared buffer
   * 
   * @param b the unused byte argument
   */
  static void flushCache(byte b) {
    try {
      Buffers.current.flush();
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrap(ex, "ug.D(" + b
          + ')');
    }
  }
  
  /**
   * drops the registered input listener, if it exists
   * 
   * @param ignored the unused int argument
   */
  static void clearCanvas(int ignored) {
    if (null != InputHub.listener) {
      synchronized (InputHub.listener) {
        InputHub.listener = null;
      }
    }
  }

  /**
   * Grows the shared int buffer to at least {@code i} entries; any {@code i1} other than 4
   * also sets bufferMode.
   */
  static void ensureCapacity(int i, int i1) {
    try {
      // The buffer only grows. When it is replaced, the old contents are not kept.
      if (AbstractRenderer.colorBuffer == null || AbstractRenderer.colorBuffer.length < i) {
        AbstractRenderer.colorBuffer = new int[i];
      }
      if (i1 != 4) MouseInputHandler.bufferMode = -75;
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrap(ex, "ug.E(" + i
          + ',' + i1 + ')');
    }
  }


  /**
   * Refreshes the widget looked up with 9 and the given id.
   */
  static void invokeFor(int i) {
    WidgetCache.getWidget(9, i).refresh();
  }

  /**
   * Invoked when the mouse has been moved on a component (with no buttons down).
   */
  @Override
  public synchronized void mouseMoved(MouseEvent mouseevent) {
    MouseEvent event = Client.getInstance().getCallbacks().mouseMoved(mouseevent);
    // An event consumed by the callbacks skips all client state updates below.
    if (event.isConsumed()) {
      return;
    }

    if (null != InputHub.listener) {
      // Any mouse activity resets the idle counter.
      InputHub.idleTicks = 0;
      Client.mouseX = event.getX();
      Client.mouseY = event.getY();
    }

  }

  /**
   * Invoked when a component has lost the keyboard focus.
   */
  @Override
  public synchronized void focusLost(FocusEvent focusevent) {
    if (null != InputHub.listener) {
      // Clears the held button so that no press stays active after focus is lost.
      ClientStream.mouseButton = 0;
    }
  }

  /**
   * Invoked when a mouse button is pressed on a component and then dragged. mouseDragged() will
   * continue to be delivered even if the cursor moves outside the component bounds.
   */
  @Override
  public synchronized void mouseDragged(MouseEvent mouseevent) {
    MouseEvent event = Client.getInstance().getCallbacks().mouseDragged(mouseevent);
    if (event.isConsumed()) {
      return;
    }

    if (null != InputHub.listener) {
      InputHub.idleTicks = 0;
      Client.mouseX = event.getX();
      Client.mouseY = event.getY();
    }
  }

  /**
   * Invoked when a mouse button has been released on a component.
   */
  @Override
  public synchronized void mouseReleased(MouseEvent mouseevent) {
    MouseEvent event = Client.getInstance().getCallbacks().mouseReleased(mouseevent);
    if (event.isConsumed()) {
      return;
    }

    if (null != InputHub.listener) {
      InputHub.idleTicks = 0;
      ClientStream.mouseButton = 0;
    }

    if (Client.gameState == 10) {
      // Fixed inclusive rectangles, x 277..492, checked only on the login screen (game state 10).
      if (event.getX() >= 277 && event.getX() <= 492 && event.getY() >= 214 && event.getY() <= 239) {
        try {
          if (Client.loginState == 2) {
            KeyboardHandler.pressEnterKey();
          }
        } catch (AWTException e) {
          e.printStackTrace();
        }
      } else if (event.getX() >= 277 && event.getX() <= 492 && event.getY() >= 267 && event.getY() <= 293) {
        try {
          if (Client.loginState == 1) {
            KeyboardHandler.pressEnterKey();
          }
        } catch (AWTException e) {
          e.printStackTrace();
        }
      }

      Widget2 widget = Client.lookupWidget(39387162);
      if (widget != null) {
        Widget2 parent = Client.lookupWidget(widget.parentUid);
        if (parent != null) {
          // Widget coordinates are relative to the parent, so the parent offset is added. Only one
          // level of nesting is accounted for.
          int checkX = widget.x + parent.x;
          int checkY = widget.y + parent.y;
          if (event.getX() >= checkX && event.getX() <= checkX + widget.width && event.getY() >= checkY
                  && event.getY() <= checkY + widget.height) {
            boolean rem = (Boolean) ConfigStore.getBoolean("remember_username");
            ConfigStore.putBoolean("remember_username", !rem);
            // hidden takes the old value. If it was true, the stored value becomes false and the
            // widget is hidden.
            Client.lookupWidget(39387162).hidden = rem;
            ConfigStore.save();
          }
        }
      }

      Widget2 widget1 = Client.lookupWidget(39387147);
      Widget2 widget2 = Client.lookupWidget(39387146);
      if (widget2 != null && widget2.getBounds().contains(new Point(event.getX(), event.getY()))) {
        ClientScriptEvent packet = new ClientScriptEvent();
        packet.arguments = new Object[]{180, -2147483640, -2147483639};
        packet.source = null;
        packet.type = 10;
        ToneSynth.runScript(packet);
      }

      if (widget1 != null && widget1.getBounds().contains(new Point(event.getX(), event.getY()))) {
        ClientScriptEvent packet = new ClientScriptEvent();
        packet.arguments = new Object[]{178, -2147483640, -2147483639};
        packet.source = null;
        packet.type = 10;
        ToneSynth.runScript(packet);
      }

      // With loginSizeMode 0 or below, 779x543 is used. The area then spans x 289..479 and y
      // 319..333.
      int width = Client.loginSizeMode > 0 ? Client.loginWidth : 779;
      int height = Client.loginSizeMode > 0 ? Client.loginHeight : 543;
      if (event.getX() >= (width / 2 - 100) && event.getX() <= (width / 2 + 90)
              && event.getY() >= (height / 2 + 48) && event.getY() <= (height / 2 + 48 + 14)) {
        Client.openUrl("https://www.game.example/forums/index.php?app=core&module=global&section=lostpass");
      }

      if (LoginMusicButton.contains(event.getX(), event.getY())) {
        // Any non-zero volume counts as on, so it is toggled to 0. A volume of 0 goes to 255.
        LoginMusic.volume = LoginMusic.volume > 0 ? 0 : 255;
        Client.loginMusicMuted = LoginMusic.volume == 0;

        if (LoginMusic.volume > 0) {
          MusicPlayer.play(true, KeyboardHandler.frameCounter, 0, MusicLibrary.musicTracks, false, 255, 2);
        } else {
          MusicPlayer.stop();
        }
        ConfigStore.putBoolean("loginMusicMuted", Client.loginMusicMuted);
        ConfigStore.save();
      }
    }

    // Popup triggers fire on press on some platforms and on release on others, which is why
    // pressed, released and clicked all check for them.
    if (event.isPopupTrigger()) {
      event.consume();
    }
  }

  /**
   * Invoked when the mouse button has been clicked (pressed and released) on a component.
   */
  @Override
  public void mouseClicked(MouseEvent mouseevent) {
    MouseEvent event = Client.getInstance().getCallbacks().mouseClicked(mouseevent);
    if (event.isConsumed()) {
      return;
    }

    if (event.isPopupTrigger()) {
      event.consume();
    }
  }

  /**
   * Invoked when a component gains the keyboard focus.
   */
  @Override
  public void focusGained(FocusEvent focusevent) {
    // pass
  }

  /**
   * Invoked when a mouse button has been pressed on a component.
   */
  @Override
  public synchronized void mousePressed(MouseEvent mouseevent) {
    MouseEvent event = Client.getInstance().getCallbacks().mousePressed(mouseevent);
    if (event.isConsumed()) {
      return;
    }

    if (null != InputHub.listener) {
      InputHub.idleTicks = 0;
      Client.mouseDownX = event.getX();
      PressPosition.mouseDownY = event.getY();
      CameraAngles.lastUpdateTime = MonotonicClock.now();

      // If the value is still -1.0, detection runs again on each press. Until it succeeds, -1.0 <
      // 9.0 selects the meta-key test.
      if (javaVersion == -1.0) {
        detectJavaVersion();
      }

      // Order decides ties: right is checked before middle or alt, and middle before left. A press
      // that matches none leaves the button state unchanged.
      if ((javaVersion < 9.0 && event.isMetaDown()) || (javaVersion >= 9.0 && SwingUtilities.isRightMouseButton(event))) {
        ClickState.clickButton = 2;
        ClientStream.mouseButton = 2;
      } else if (event.isAltDown() || SwingUtilities.isMiddleMouseButton(event)) {
        ClickState.clickButton = 4;
        ClientStream.mouseButton = 4;
      } else if (SwingUtilities.isLeftMouseButton(event)) {
        ClickState.clickButton = 1;
        ClientStream.mouseButton = 1;
      }
    }

    
    if (event.isPopupTrigger()) {
      event.consume();
    }
  }

  /**
   * Invoked when the mouse cursor has left a component.
   */
  @Override
  public synchronized void mouseExited(MouseEvent mouseevent) {
    MouseEvent event = Client.getInstance().getCallbacks().mouseExited(mouseevent);
    if (event.isConsumed()) {
      return;
    }

    if (null != InputHub.listener) {
      InputHub.idleTicks = 0;
      // -1 marks the cursor as outside the component.
      Client.mouseX = -1;
      Client.mouseY = -1;
    }

  }

  /**
   * Invoked when the mouse cursor has been moved onto a component.
   */
  @Override
  public synchronized void mouseEntered(MouseEvent mouseevent) {
    MouseEvent event = Client.getInstance().getCallbacks().mouseEntered(mouseevent);
    if (event.isConsumed()) {
      return;
    }

    if (null != InputHub.listener) {
      InputHub.idleTicks = 0;
      Client.mouseX = event.getX();
      Client.mouseY = event.getY();
    }

  }



}
