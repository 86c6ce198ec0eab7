/*
 * Sizes and places client widgets, and reads a list of int or string properties keyed by id.
 * layoutRoot starts from the root interface and walks down through layoutChildren and layoutGroup.
 * For each widget, layoutWidget resolves the size, position resolves x and y, and the gameframe
 * adjustments then move chosen widgets by uid, group or screen mode. Static id lists and offset
 * maps hold the gameframe's settings. readAll fills the property table that getIntOrDefault and
 * getStringOrDefault read.
 */
package com.solsalor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import net.runelite.api.widgets.ComponentID;

final class WidgetLayout
  extends Node2
{
  static boolean fontsLoaded = false;
  static int fontCount = 0;
  static  String fontLoadingText = "Loading fonts - ";
  static int friendCount = 0;
  static  String friendMessage = " is already on your friend list.";
  private NodeHashTable nodes;

  static void layoutWidget(int parentHeight, int check, int parentWidth, Widget2 widget, boolean flag) {
	try {
	  // These hold the size from the previous pass, not a position; the resize check compares them
	  // with the new size.
	  int definedLeft = widget.resolvedWidth;
	  int definedTop = widget.resolvedHeight;
	  // Callers pass 13987; any other value goes to Client.handleGuardFailure, and layout then
	  // carries on.
	  if (check != 13987) {
		  Client.handleGuardFailure(65, null);
	  }
	  // mode 2 sizes are 14-bit fixed-point fractions of the parent size
	  if (-1 != ~widget.widthMode) {
		  if (~widget.widthMode != -2) {
			  if (~widget.widthMode == -3) {
				  widget.resolvedWidth = widget.width * parentWidth >> 14;
			  } else if (widget.widthMode == 3) {
				  // Mode 3 measures a grid in slots: type 2 uses 32 px per slot, type 7 uses 115,
				  // plus spacing between slots. Example: type 2, width 4, spacing 10 gives 128 +
				  // 30 = 158. Any other type leaves the width from the last pass.
				  if (~widget.type != -3) {
					  if (widget.type == 7) {
						  widget.resolvedWidth = 115 * widget.width + widget.itemSpacingX * (widget.width + -1);
					  }
				  } else {
					  widget.resolvedWidth = widget.width * 32 + (widget.width - 1) * widget.itemSpacingX;
				  }
			  }
		  } else {
			  widget.resolvedWidth = parentWidth - widget.width;
		  }
	  } else
		  widget.resolvedWidth = widget.width;
	  if (-1 == ~widget.heightMode) {
		  widget.resolvedHeight = widget.height;
	  } else if (widget.heightMode == 1) {
		  widget.resolvedHeight = -widget.height + parentHeight;
	  } else if (widget.heightMode == 2) {
		  widget.resolvedHeight = parentHeight * widget.height >> 14;
	  } else if (widget.heightMode == 3) {
		  // The same grid rule for height: type 2 uses 32 px per row, type 7 uses 12.
		  if (~widget.type == -3) {
			  widget.resolvedHeight = (-1 + widget.height) * widget.itemSpacingY + widget.height * 32;
		  } else if (~widget.type == -8) {
			  widget.resolvedHeight = widget.height * 12 + (-1 + widget.height) * widget.itemSpacingY;
		  }
	  }
	  // mode 4 keeps the aspect ratio against the other dimension
	  if (-5 == ~widget.widthMode) {
		  // Runs after height is resolved. If both modes are 4, the height below is then worked
		  // out from this new width. A zero aspectHeight or aspectWidth throws
		  // ArithmeticException, and the catch wraps it.
		  widget.resolvedWidth = widget.aspectWidth * widget.resolvedHeight / widget.aspectHeight;
	  }
	  if (widget.heightMode == 4) {
		  widget.resolvedHeight = widget.aspectHeight * widget.resolvedWidth / widget.aspectWidth;
	  }
	  if (1337 == widget.contentType) {
		  // Each pass keeps the last widget laid out with content type 1337.
		  WidgetState.contentWidget = widget;
	  }
		// A resize event is queued only when the caller asks for listeners, the widget has resize
		// arguments, and the width or height really changed.
		if (flag && null != widget.onResizeArgs && (~definedLeft != ~widget.resolvedWidth || widget.resolvedHeight != definedTop)) {
			ClientScriptEvent scriptEvent = new ClientScriptEvent();
			scriptEvent.arguments = widget.onResizeArgs;
			scriptEvent.source = widget;
			ClientGameTick.hoverScripts.addLast(scriptEvent);
		}
	} catch (RuntimeException e) {
		throw ErrorReporter.wrap(e, "lk.E(" + parentHeight + "," + check + "," + parentWidth + "," + (widget != null ? "{...}" : "null") + "," + flag + ")");
	}
  }

  public static void clearMessages(int i)
  {
    try {
      // Only drops the two static text values.
      fontLoadingText = null;
      if (i != 221301966) {
      layoutWidget(-111, -64, -10, null, false);
      }
      friendMessage = null;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "lk.D(" + i + ")");
    }
  }

  int getIntOrDefault(int id, int defaultValue, byte opaque)
  {
    try {
      // With no property list read, every lookup gives the default.
      if (nodes == null) {
        return defaultValue;
      }
      // The cast assumes this id holds an int entry; a string entry throws ClassCastException, and
      // the catch wraps it.
      IntValueNode intNode = (IntValueNode)nodes.get(id);
      return null == intNode ? defaultValue : intNode.value;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "lk.Q(" + id + "," + defaultValue + "," + opaque + ")");
    }
  }

  private void readNode(Buffer buffer, int id, byte opaque)
  {
    try {
      // 249: list of id/value pairs, each value an int or a string
      if ((opaque < -2) && (249 == id)) {
        int childCount = buffer.readUnsignedByte();
        if (nodes == null) {
          // The table is sized once, from the count of the first list; later lists add to the same
          // table.
          int capacity = Util.nextPowerOfTwo(childCount);
          nodes = new NodeHashTable(capacity);
        }
        for (int index = 0; childCount > index; index++) {
          // A flag byte of 1 marks a string value; any other value is read as an int.
          int isString =  1 == buffer.readUnsignedByte() ? 1 : 0;
          int childId = buffer.readInt();
          HashNode child;
          if (isString == 0)
            child = new IntValueNode(buffer.readIntValue());
          else {
            child = new AudioChannel(buffer.readStringValue());
          }
          nodes.put(child, childId);
        }
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "lk.P(" + (buffer != null ? "{...}" : "null") + "," + id + "," + opaque + ")");
    }
  }

  String getStringOrDefault(String defaultValue, int id)
  {
    if (nodes == null) {
      return defaultValue;
    }
    // An int entry under this id throws ClassCastException here, with no wrapping.
    AudioChannel stringNode = (AudioChannel)nodes.get(id);

    return null != stringNode ? stringNode.value : defaultValue;
  }

  void readAll(Buffer buffer)
  {
    // Opcode bytes are read until a 0 terminator, and each is passed to readNode.
    while (true) {
      int id = buffer.readUnsignedByte();
      if (0 == id) {
        break;
      }
      readNode(buffer, id, (byte)-5);
    }
  }

/**
 * Per-widget layout adjustments for the custom gameframe.
 *
 * <ul>
 *  <li>Repositions widgets for the current screen mode before they are drawn.</li>
 *  <li>Returns the HUD pixel offsets applied to widgets of a group.</li>
 *  <li>Holds hardcoded sets of widget and group ids.</li>
 * </ul>
 */
    // Group ids that get no HUD offset. In fullscreen, widgets of these groups are also
    // pushed out of the bottom-right corner area.
    public static final ArrayList<Integer> exemptGroupIds = new ArrayList<>(Arrays.asList(832, 983, 1170));

    public static final ArrayList<Integer> componentIds = new ArrayList<>(Arrays.asList(62914754, 61800449, 89325579, 49872904, 49872926, 62914578, 73728004, 53805073, 57409554, 77922307, 62914579, 86835251, 64290819, 97255424, 52035614, 52035607, 95682569, 97976335, 95682572, 95682566, 95682565, 95682581, 95682582, 97976342, 64290821, 95485955, 95551490, 57016326, 54525998, 49414166, 49414174, 49414172, 49414161, 49414200, 49414168, 49414180, 49414152, 49414178, 49414163, 48889870, 48889871, 48889872, 48889873, 84082729, 64290822, 88014874, 73400396, 73400382, 73400387, 103219211, 76808192, 105250833, 383057938, 383057961, 382992391, 382992392, 382992393, 382992394, 382992395, 382992396, 105316360, 105316391, 105316389, 87490590, 87490597, 75038734, 87490581, 87490586, 102301703, 62652445, 58392576, 61210646, 61210647, 97255429));

    public static final ArrayList<Integer> singletonComponentIds = new ArrayList<>(List.of(49414200));
    public static final ArrayList<Integer> knownGroupIds = new ArrayList<>(Arrays.asList(954, 759, 761, 867, 1054, 1074, 1125
            , 821, 876, 960, 1484, 1013, 1516, 1458
            , 1457, 1459, 1456, 1455, 1454, 870, 1062
            , 1206, 1283, 1193, 1416, 1417, 1613, 754
            , 1616, 1607, 1606, 1561, 1628, 757, 1633
            , 1610, 1254, 1648, 1335, 1650, 1363, 1661
            , 1484, 1175, 1565, 1564));

    public static final HashMap<Integer, Integer> hudOffsetsPrimary = new ItemCodeMap();
    public static final HashMap<Integer, Integer> hudOffsetsSecondary = new ResourceIdMap();
    public static final HashMap<Integer, Integer> hudOffsetsTertiary = new ResourceIdTable();
    public static final HashMap<Integer, Integer> hudOffsetsQuaternary = new KeyCodeMap();
    public static final HashMap<Integer, Integer> pendingOffsets = new HashMap<>();
    public static final HashMap<Integer, Integer> cachedOffsets = new HashMap<>();
    public static final ArrayList<Integer> sidebarGroupIds = new ArrayList<>(Arrays.asList(821, 820, 823, 822, 841, 828, 842, 843, 839, 829, 830));
    public static final HashMap<Integer, Integer> tabOffsets = new IdRemapTable();
    public static final HashMap<Integer, Integer> tabOffsetsAlt = new IdRemapTable2();

    public static int groupLayoutMode(int groupId) {
        // Group 929 maps to 0, group 1337 to 5, and every other group to 1.
        int result = 1;
        if (groupId == 929) {
            result = 0;
        } else if (groupId == 1337) {
            result = 5;
        }

        return result;
    }


    public static int hudOffsetX(int groupId, int subIndex, boolean keepRatio) {
        // Group 1291 has a fixed 514 and ignores subIndex; other groups add subIndex to the group
        // offset. Example: group 500 in the custom frame, windowed, with subIndex 10, gives -240 +
        // 10 = -230.
        return groupId == 1291 ? 514 : subIndex + primaryHudOffsetX(groupId, keepRatio);
    }

    public static int primaryHudOffsetX(int groupId, boolean keepRatio) {
        if (Client.USE_OSRS_GAMEFRAME) {
            return 0;
        } else if (groupId == 1343) {
            return 0;
        } else {
            // keepRatio is not read. Offset 0 goes to the listed groups, 1343 and the exempt
            // groups; group 754 in fullscreen gets -240 only below 1000 px of client width; the
            // rest get -240.
            return groupId != 1487 && groupId != 916 && groupId != 1045 && groupId != 1575 && groupId != 1571 && groupId != 1376 ? (exemptGroupIds.contains(groupId) ? 0 : (groupId == 754 && Client.fullscreenToggle > 0 ? (Client.clientWidth < 1000 ? -240 : 0) : -240)) : 0;
        }
    }

    public static int hudOffsetY(int groupId, int subIndex, boolean keepRatio) {
        return groupId == 1291 ? 337 : subIndex + primaryHudOffsetY(groupId, keepRatio);
    }

    public static int primaryHudOffsetY(int groupId, boolean keepRatio) {
        if (Client.USE_OSRS_GAMEFRAME) {
            return 0;
        } else if (groupId != 1487 && groupId != 916 && groupId != 1045 && groupId != 1575 && groupId != 1376) {
            // Unlike the X rule, groups 1571 and 1343 are not in the zero list here. The shift is
            // -30 with the chatbox hidden and -170 otherwise.
            return exemptGroupIds.contains(groupId) ? 0 : (Client.chatboxHidden ? -30 : -170);
        } else {
            return 0;
        }
    }

    /**
     * Repositions a widget for the current screen mode.
     *
     * @param widget The widget to adjust
     */
    public static void adjustWidgetPosition(Widget2 widget) {
        if (widget.uid == 62652421) {
            // Stores the laid-out y as originalY. In fullscreen, interface 956 is opened on every
            // pass that reaches this widget.
            widget.originalY = widget.relativeY;
            if (Client.fullscreenToggle > 0) {
                Client.openInterface(956, -1);
            }
        } else if (widget.uid == 108920834) {
            widget.setOriginalWidth(40);
            widget.setOriginalHeight(50);
        } else if (widget.uid == 62652417) {
            widget.relativeX = 0;
            widget.relativeY = 0;
        }

        // Centre these widgets inside the game view when fullscreen
        if (widget.uid == 89325656 || widget.uid == 108134401) {
            if (Client.fullscreenToggle == 0) {
                widget.relativeX = 8;
                widget.relativeY = 8;
            } else {
                // Takes the 240 x 8 and 170 x 8 margins off the client size and centres the widget
                // in what is left. Example: a 1000x700 client and a 200x100 widget give x = 752/2
                // - 100 = 276 and y = 522/2 - 50 = 211.
                int x = Client.clientWidth - 240 - 8;
                int y = Client.clientHeight - 170 - 8;

                widget.relativeX = x / 2 - widget.width / 2;
                widget.relativeY = y / 2 - widget.height / 2;
            }
        }
        if (widget.getGroupId() == 712) {
            if (Client.isResizedMode()) {
                // When not compact, the widget is placed 10 px above the parent's bottom edge, 20
                // px in; with no parent found, it stays where it was.
                Widget2 parent = Client.lookupWidget(widget.getParentId());
                if (Client.isCompactMode()) {
                    widget.relativeX = 0;
                } else if (parent != null) {
                    widget.relativeY = parent.height - widget.height - 10;
                    widget.relativeX = 20;
                }
            }
        }

        if (Client.isResizedMode()) {
            if (widget.getIdSolsalor() == 103284738) {
                if (Client.isCompactMode()) {
                    widget.relativeY = 0;
                    widget.relativeX = 0;
                } else {
                    // Reads layoutHeight, which layoutGroup set on widget 35913792 when it laid
                    // that widget out. Example: client height 800, that height 200, interface 1045
                    // open: originalY + (740 - 50 - 200) = originalY + 490.
                    int height = Client.lookupWidget(35913792).layoutHeight;
                    int clientHeight = Client.clientHeight - 60;

                    int heightTmp;
                    if (Client.isInterfaceOpen(1045)) {
                        heightTmp = 50;
                    } else {
                        heightTmp = 0;
                    }

                    widget.relativeY = widget.originalY + (clientHeight - heightTmp - height);
                }
            }
            if (widget.getIdSolsalor() == 68485125) {
                if (Client.isCompactMode()) {
                    Widget2 f = Client.lookupWidget(widget.getParentId());
                    int height = f.layoutHeight;
                    int clientHeight = Client.clientHeight;

                    int heightTmp;
                    if (Client.chatboxHidden) {
                        heightTmp = 75;
                    } else {
                        heightTmp = 190;
                    }

                    // Compact mode anchors above the chatbox: 75 px when it is hidden, 190 px when
                    // shown, plus 15 px, less the parent's laid-out height.
                    widget.relativeY = widget.originalY + (clientHeight - heightTmp - 15 - height);
                } else {
                    Widget2 f = Client.lookupWidget(widget.getParentId());
                    int height = f.layoutHeight;
                    int clientHeight = Client.clientHeight - 50;

                    // Not compact: anchored 50 px above the client bottom against the parent's
                    // laid-out height.
                    widget.relativeY = widget.originalY + (clientHeight - height);
                }
            }
            if (widget.uid == 89325655) {
                if (Client.isCompactMode()) {
                    widget.relativeX = 5;
                } else {
                    widget.relativeX = 65;
                }
            }
        }
        if (widget.uid == 91881472) {
        }
    }

    public static void adjustOverlayPosition(Widget2 widget) {
        if (Client.USE_OSRS_GAMEFRAME) {
            return;
        }
        if (widget.uid == 84082688) {
            widget.relativeX = -4;
            // width is the defined width that layoutWidget reads, so each pass adds 7 while it is
            // under 190, and stops once it reaches 190 or more.
            if (widget.width < 190) {
                widget.width += 7;
            }
        }

        if (Client.fullscreenToggle > 0) {
            // Only widgets outside the root interface are moved in fullscreen.
            if (widget.getIdSolsalor() >> 16 != Client.rootInterface) {
                // These two uids get fixed places and return early, so the exempt-group and XP
                // counter rules below are skipped for them.
                if (widget.getIdSolsalor() == 54525996) {
                    widget.relativeY = 140;
                    widget.relativeX = Client.clientWidth - 240;
                    widget.revalidateX();
                    widget.revalidateY();
                    return;
                } else if (widget.getIdSolsalor() == 54525957) {
                } else if (widget.getIdSolsalor() == 76677122) {
                    widget.relativeY = Client.chatboxHidden ? Client.clientHeight - 100 : Client.clientHeight - 240;
                    widget.relativeX = 290;
                    widget.revalidateX();
                    widget.revalidateY();
                    return;
                }

                // Keep exempt widgets clear of the bottom-right corner of the gameframe
                if (exemptGroupIds.contains(ComponentID.TO_GROUP(widget.getIdSolsalor())) && widget.relativeY <= 180 && widget.relativeX >= Client.clientWidth - 240) {
                    widget.relativeX = Client.clientWidth - 240 - widget.width;
                    widget.revalidateX();
                }

                // Near the bottom-right, the widget is lifted so its bottom sits 370 px above the
                // client bottom; this can apply together with the rule above.
                if (exemptGroupIds.contains(ComponentID.TO_GROUP(widget.getIdSolsalor())) && widget.relativeY >= Client.clientHeight - 310 && widget.relativeX >= Client.clientWidth - 250) {
                    widget.relativeY = Client.clientHeight - 310 - 60 - widget.height;
                    widget.revalidateY();
                }
            }

        }

        if (Client.getInstance().shouldDrawXpCounter()) {//Xp counter
            // && binds before ||: uid 54525957 always matches, and uid 64421890 matches only when
            // it is of type 0.
            if (widget.uid == 54525957 || widget.uid == 64421890 && widget.type == 0) {
                widget.relativeY = 36;
                widget.revalidateY();
            }
        }
    }

    /**
     * Lays out what stands inside the widget (the widgets of its interface parented to it, its
     * dynamic children, and the interface opened in it) against its laid-out size; flag runs the
     * resize listeners of those whose size changed. check is not read.
     */
    static void layout(Widget2 widget, boolean flag, int check) {
        layoutChildren(widget, widget.resolvedWidth, widget.resolvedHeight, flag);
    }

    /** Lays out the root interface's tree against the canvas. */
    static void layoutRoot(boolean flag) {
        // Layout runs only if the root interface loads and its widget array exists; parentUid -1
        // picks its top-level widgets.
        if (GameCanvas.loadInterface(Client.rootInterface) && AbstractRenderer.tileSprites[Client.rootInterface] != null) {
            layoutGroup(AbstractRenderer.tileSprites[Client.rootInterface], -1, Client.canvasWidth, Client.canvasHeight, flag);
        }
    }

    static void layoutChildren(Widget2 widget, int width, int height, boolean flag) {
        // The high 16 bits of a uid are the interface index and the low 16 bits the slot in it.
        Widget2[] group = AbstractRenderer.tileSprites[widget.uid >> 16];
        // A dynamic child shares its parent's uid: only the widget standing in its interface's slot
        // owns the interface's widgets parented to that uid.
        if (group != null && (widget.uid & 0xFFFF) < group.length && group[widget.uid & 0xFFFF] == widget) {
            layoutGroup(group, widget.uid, width, height, flag);
        }
        // Dynamic children are laid out after the interface's own widgets, with the same parent
        // size.
        if (widget.children != null) {
            layoutGroup(widget.children, widget.uid, width, height, flag);
        }
        // An interface opened in this widget is looked up by the widget's uid. Its top-level
        // widgets are laid out in the widget's size.
        WidgetNodeImpl node = (WidgetNodeImpl) WidgetRegistry.openWidgets.get(widget.uid);
        if (node != null && GameCanvas.loadInterface(node.uid) && AbstractRenderer.tileSprites[node.uid] != null) {
            layoutGroup(AbstractRenderer.tileSprites[node.uid], -1, width, height, flag);
        }
    }

    /**
     * Lays out the widgets of the list parented to parentUid: the size by layoutWidget's modes,
     * then the position by the position modes (0 keeps x and y as they stand, so a widget moved in
     * code stays where it was put; 1 centres originalX/Y as an offset, 2 measures it from the right
     * or bottom edge, 3 takes it as a 14-bit fraction of the parent's size), then the gameframe's
     * adjustments; containers are laid out inside.
     */
    static void layoutGroup(Widget2[] widgets, int parentUid, int width, int height, boolean flag) {
        for (Widget2 widget : widgets) {
            if (widget == null || widget.parentId != parentUid) {
                continue;
            }
            layoutWidget(height, 13987, width, widget, flag);
            // The size is stored for other widgets' adjustments, which read layoutHeight through
            // lookupWidget.
            widget.layoutWidth = widget.resolvedWidth;
            widget.layoutHeight = widget.resolvedHeight;
            widget.relativeX = position(widget.xPositionMode, widget.x, widget.originalX, width, widget.resolvedWidth);
            widget.relativeY = position(widget.yPositionMode, widget.y, widget.originalY, height, widget.resolvedHeight);
            // Bounds are rebuilt once after position and again after the adjustments, because the
            // adjustments can change relativeX and relativeY.
            widget.revalidateX();
            widget.revalidateY();
            adjustWidgetPosition(widget);
            adjustOverlayPosition(widget);
            widget.revalidateX();
            widget.revalidateY();
            // Only type 0 containers are walked into, using their size as the new parent size.
            if (widget.type == 0) {
                layoutChildren(widget, widget.resolvedWidth, widget.resolvedHeight, flag);
            }
        }
    }

    static int position(int mode, int current, int original, int parentSize, int size) {
        // Example against a 500-wide parent with a size of 100: mode 1 with original 10 gives 200
        // + 10 = 210, mode 2 gives 390; mode 3 with original 4096 gives 4096*500>>14 = 125. Any
        // other mode returns current unchanged.
        if (mode == 1) {
            return (parentSize - size) / 2 + original;
        } else if (mode == 2) {
            return parentSize - size - original;
        } else if (mode == 3) {
            return original * parentSize >> 14;
        }
        return current;
    }
}
