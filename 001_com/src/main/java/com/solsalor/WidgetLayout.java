package com.solsalor;

final class WidgetLayout
  extends CacheableNode
{
  static boolean fontsLoaded = false;
  static int fontCount = 0;
  static  String fontLoadingText = "Loading fonts - ";
  static int friendCount = 0;
  static  String friendMessage = " is already on your friend list.";
  private NodeTable nodes;

  static int countFlagged(int i, ByteUtil util) {
    int flaggedCount = 0;

	  if (util.hasFlag(Flags.checkedFlag)) {
		  flaggedCount++;
	  }
	  return flaggedCount;
  }

  /**
   * Resolves widget size per mode (0 fixed, 1 parent minus size, 2 fraction, 3 grid, 4 aspect).
   * Width is resolved before height.
   */
  static void layoutWidget(int parentHeight, int check, int parentWidth, Widget2 widget, boolean flag) {
	try {
	  // Keeps the previous resolved size so the resize script fires only on a real change.
	  int definedLeft = widget.resolvedWidth;
	  int definedTop = widget.resolvedHeight;
	  if (check != 13987) {
		  Client.handleGuardFailure(65, null);
	  }
	  // mode 2 sizes are 14-bit fixed-point fractions of the parent size
	  if (-1 != ~widget.widthMode) {
		  // ~m == -(m + 1), so this tests widthMode != 1.
		  if (~widget.widthMode != -2) {
			  if (~widget.widthMode == -3) {
				  // For example, width 8192 of a 512 parent gives 256.
				  widget.resolvedWidth = widget.width * parentWidth >> 14;
			  } else if (widget.widthMode == 3) {
				  if (~widget.type != -3) {
					  if (widget.type == 7) {
						  // Type 7 cells are 115 wide: width 3, padding 5 gives 345 + 10 = 355.
						  widget.resolvedWidth = 115 * widget.width + widget.paddingX * (widget.width + -1);
					  }
				  } else {
					  // Type 2 cells are 32 wide: width 4, padding 2 gives 128 + 6 = 134.
					  widget.resolvedWidth = widget.width * 32 + (widget.width - 1) * widget.paddingX;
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
		  if (~widget.type == -3) {
			  widget.resolvedHeight = (-1 + widget.height) * widget.paddingY + widget.height * 32;
		  } else if (~widget.type == -8) {
			  widget.resolvedHeight = widget.height * 12 + (-1 + widget.height) * widget.paddingY;
		  }
	  }
	  // mode 4 keeps the aspect ratio against the other dimension
	  if (-5 == ~widget.widthMode) {
		  // Uses the already-resolved height. A zero aspectHeight throws ArithmeticException,
		  // which the catch wraps.
		  widget.resolvedWidth = widget.aspectWidth * widget.resolvedHeight / widget.aspectHeight;
	  }
	  if (widget.heightMode == 4) {
		  widget.resolvedHeight = widget.aspectHeight * widget.resolvedWidth / widget.aspectWidth;
	  }
	  if (1337 == widget.contentType) {
		  WidgetState.contentWidget = widget;
	  }
		// ~a != ~b is the same test as a != b.
		if (flag && null != widget.onResizeArgs && (~definedLeft != ~widget.resolvedWidth || widget.resolvedHeight != definedTop)) {
			ClientScriptEvent scriptEvent = new ClientScriptEvent();
			scriptEvent.arguments = widget.onResizeArgs;
			scriptEvent.source = widget;
			ScriptEvents.eventQueue.dispatch(scriptEvent);
		}
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, "lk.E(" + parentHeight + "," + check + "," + parentWidth + "," + (widget != null ? "{...}" : "null") + "," + flag + ")");
	}
  }

  public static void clearMessages(int i)
  {
    try {
      fontLoadingText = null;
      if (i != 221301966) {
      layoutWidget(-111, -64, -10, null, false);
      }
      friendMessage = null;
    } catch (RuntimeException e) {
      throw ErrorHandler.wrap(e, "lk.D(" + i + ")");
    }
  }

  int getIntOrDefault(int id, int defaultValue, byte opaque)
  {
    try {
      if (nodes == null) {
        return defaultValue;
      }
      IntValueNode intNode = (IntValueNode)nodes.get(id);
      return null == intNode ? defaultValue : intNode.value;
    } catch (RuntimeException e) {
      throw ErrorHandler.wrap(e, "lk.Q(" + id + "," + defaultValue + "," + opaque + ")");
    }
  }

  private void readNode(PacketBuffer buffer, int id, byte opaque)
  {
    try {
      // 249: list of id/value pairs, each value an int or a string
      if ((opaque < -2) && (249 == id)) {
        int childCount = buffer.readUnsignedByte();
        // The table is sized from the first block's count and reused by later blocks.
        if (nodes == null) {
          int capacity = CapacityUtil.sizeFor(childCount);
          nodes = new NodeTable(capacity);
        }
        for (int index = 0; childCount > index; index++) {
          // A flag byte of 1 means a string value; any other value means an int.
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
      throw ErrorHandler.wrap(e, "lk.P(" + (buffer != null ? "{...}" : "null") + "," + id + "," + opaque + ")");
    }
  }

  String getStringOrDefault(String defaultValue, int id)
  {
    if (nodes == null) {
      return defaultValue;
    }
    AudioChannel stringNode = (AudioChannel)nodes.get(id);

    return null != stringNode ? stringNode.value : defaultValue;
  }

  /**
   * Reads id bytes until a 0 terminator.
   */
  void readAll(PacketBuffer buffer)
  {
    while (true) {
      int id = buffer.readUnsignedByte();
      if (0 == id) {
        break;
      }
      readNode(buffer, id, (byte)-5);
    }
  }
}
