package com.solsalor;

import com.solsalor.ui.EmptyWidget;

import net.runelite.api.widgets.ComponentID;
import net.runelite.api.widgets.Widget;

/**
 * A widget of an interface: its definition (original position and size, type, text, sprite,
 * model, actions, script arguments), where layout put it, and its live state. Callers also name
 * it Widget. Width and height are the EmptyWidget fields; relativeX and relativeY are the laid-out
 * position; x and y the position drawn.
 */
public class Widget2 extends EmptyWidget implements Cloneable
{
    static boolean active;
    static boolean forceRenderCache;
    static long retryTime;
    static int selectedChildId;
    /** The child index of the spell selected for casting on a tile (the minimap's spell-on-tile packet). */
    static int selectedSpell;

    // Identity and tree
    public int uid;
    public int id;
    /** The child index of a dynamic child in its parent's children, -1 for a widget of its interface (AbstractSprite.getWidget: -1 is the widget itself). */
    public int index = -1;
    public int childId;
    public int childIndex;
    public int childKey;
    public int parentId;
    public int parentUid;
    public int ownerUid;
    public int targetId;
    public int contentId;
    public int contentType;
    public int type;
    public int typeId;
    public int modelType;
    public Widget2 parent;
    public Widget2[] children;
    public Widget2[] dynamicChildren;

    // Position and size
    public int x;
    public int y;
    public int dx;
    public int dy;
    public int originalX;
    public int originalY;
    public int originalWidth;
    public int originalHeight;
    public int resolvedWidth;
    public int resolvedHeight;
    public int widthMode;
    public int heightMode;
    public int aspectWidth;
    public int aspectHeight;
    public int relativeWidth;
    public int fixedHeight;
    public int layoutY;
    public int layoutWidth;
    public int layoutHeight;
    public int offsetX;
    public int paddingX;
    public int paddingY;
    public int itemSpacingX;
    public int itemSpacingY;
    public int anchorX;
    public int anchorY;
    public int dragOffset;
    public int dragOffsetX;
    public int dragOffsetY;
    public int tileX;
    public int tileY;

    // Scrolling
    public int scrollY;
    public int scrollWidth;
    public int scrollHeight;
    public int targetY;
    public boolean scrollable;

    // Look
    public boolean hidden;
    public boolean isScripted;
    public boolean transparent;
    public boolean filled;
    public boolean flipVertical;
    public boolean spriteAdjusted;
    public boolean extendedFormat;
    public int spriteId;
    public int color;
    public int hoverColor;
    public int backgroundColor;
    public int textColor;
    public int alpha;
    public int opacity;
    public int transparency;
    public int borderType;
    public int flags;
    public int angle;
    public int rotation;
    public int rotationX;
    public int rotationY;
    public int rotationSpeed;

    // Text
    public String text;
    public String name;
    public String label;
    public String tooltip;
    public String dialogText;
    public String textDump;
    public String cfgText;
    public String actionName;
    public boolean textual;
    public int textIndex;
    public int fontId;
    public int lineHeight;
    public boolean textShadowed;
    public boolean textShadow;
    public int textAlign;
    public int textAlignX;
    public int textAlignY;
    public int textHAlign;
    public int textVAlign;

    // Model and animation
    public int modelId;
    public int modelIndex;
    public int animId;
    public int animFrame;
    public int defaultAnimation;
    public int activeAnimation;
    public int animationFrame;
    public int nextAnimationFrame;
    public int animationCycle;

    // Items
    public int[] itemIds;
    public int[] childItemIds;
    public int[] inventoryItems;
    public int[] inventoryAmounts;
    public int[] inventoryFlags;
    /**
     * Set by the server's interface updates (ClientGameTick): the model's count, zoom and offsets,
     * the animation's restart state, and the single item shown (-1 none) with its amount.
     */
    public int mediaCount;
    public int zoom;
    public int offsetY;
    public int offsetZ;
    public int animationState;
    public int itemID = -1;
    public int itemAmount;

    // Actions, scripts and listeners
    public String[] actions;
    public int actionId;
    public int actionType;
    public int opcode;
    public int cfgIndex;
    public boolean clickable;
    public boolean isClickable;
    public boolean hasListener;
    public boolean flagged;
    public boolean completed;
    public boolean isInputContainer;
    public boolean isChatOverlay;
    public int intValue;
    public int[] childIds;
    public int[] childValues;
    public int[] slotValues;
    public int[][] scriptOps;
    public Object[] params;
    public Object[] actionArgs;
    public Object[] dragArgs;
    public Object[] onOpArgs;
    public Object[] onResizeArgs;
    public Object[] closeListener;
    public Object[] childChangeListener;
    public Object[] scriptArguments;
    public Object[] dropdownArgs;
    public Object[] itemParams;
    public Object[] itemParams2;
    public Object[] dropdownOptions;
    public Object[] dropdownValues;
    public Object contentData;
    public Object actionHandler;
    public Object overrides;

    /**
     * The value of the setting a varp sets on the widget (ConfigSprite.setConfig: varps 2149 and
     * 1222), with its flag cleared to 0 at each change; the widget's interface is then redrawn.
     */
    public int widgetSetting;
    public int widgetFlag;
    /** While set on the dragged widget, the menu pass lays the menu out again (MenuProcessor); no file sets it yet. */
    public boolean dirty;
    /** The style the xp drop overlay drawn over the widget is given (FilterPanel.drawOverlay). */
    public int layoutStyle;
    /** The panel id the sprite cache redraw passes on (RenderUtils.clearSpriteCache); no file sets it yet. */
    public int panelId;

    // Owner of a clan or chat widget
    public long ownerId;
    public String ownerName;
    public int ownerRank;

    static int TO_GROUP(int id)
    {
        return ComponentID.TO_GROUP(id);
    }

    public int getGroupId()
    {
        return uid >> 16;
    }

    /**
     * The widget's click settings (which ops are enabled, whether it drags): the mask its definition
     * holds; no file keeps server-set masks apart from the widget.
     */
    static WidgetConfigNodeImpl getClickMask(Widget2 widget)
    {
        return new WidgetConfigNodeImpl(widget.flags, 0, false);
    }

    /**
     * A shallow copy: arrays, children and listeners are shared with this widget until the caller
     * replaces them.
     */
    public Widget2 copy()
    {
        try
        {
            return (Widget2) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }

    public void setX(int x)
    {
        this.x = x;
    }

    public void setY(int y)
    {
        this.y = y;
    }

    public void moveToY(int y)
    {
        this.y = y;
    }

    /**
     * True when the point lies inside the drawn bounds; the right and bottom edges are outside.
     */
    public boolean containsPoint(int px, int py)
    {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    @Override
    public int getIdSolsalor()
    {
        return uid;
    }

    @Override
    public int getId()
    {
        return uid;
    }

    @Override
    public int getType()
    {
        return type;
    }

    @Override
    public void setType(int type)
    {
        this.type = type;
    }

    @Override
    public int getParentId()
    {
        return parentId;
    }

    @Override
    public int getX()
    {
        return x;
    }

    @Override
    public int getY()
    {
        return y;
    }

    @Override
    public int getOriginalX()
    {
        return originalX;
    }

    @Override
    public int getOriginalY()
    {
        return originalY;
    }

    @Override
    public Widget setOriginalX(int originalX)
    {
        this.originalX = originalX;
        return this;
    }

    @Override
    public Widget setOriginalY(int originalY)
    {
        this.originalY = originalY;
        return this;
    }

    @Override
    public Widget setOriginalWidth(int originalWidth)
    {
        this.originalWidth = originalWidth;
        return this;
    }

    @Override
    public Widget setOriginalHeight(int originalHeight)
    {
        this.originalHeight = originalHeight;
        return this;
    }

    @Override
    public int getScrollY()
    {
        return scrollY;
    }

    @Override
    public boolean isHidden()
    {
        return hidden;
    }

    @Override
    public Widget setHidden(boolean hidden)
    {
        this.hidden = hidden;
        return this;
    }

    @Override
    public String getText()
    {
        return text;
    }

    @Override
    public Widget setText(String text)
    {
        this.text = text;
        return this;
    }

    @Override
    public Widget setName(String name)
    {
        this.name = name;
        return this;
    }

    @Override
    public Widget setTextColor(int textColor)
    {
        this.textColor = textColor;
        return this;
    }

    @Override
    public Widget setSpriteId(int spriteId)
    {
        this.spriteId = spriteId;
        return this;
    }

    @Override
    public Widget setSpriteIdSolsalor(int spriteId)
    {
        this.spriteId = spriteId;
        return this;
    }

    @Override
    public int getClickMask()
    {
        return flags;
    }

    @Override
    public Widget setClickMask(int flags)
    {
        this.flags = flags;
        return this;
    }

    @Override
    public Widget setHasListener(boolean hasListener)
    {
        this.hasListener = hasListener;
        return this;
    }

    /**
     * Stores the listener and its arguments as the op script arguments.
     */
    @Override
    public void setOnOpListener(Object... args)
    {
        this.onOpArgs = args;
    }

    /**
     * Sets action index (0-based), growing the action list as needed.
     */
    @Override
    public void setAction(int index, String action)
    {
        if (actions == null || actions.length <= index)
        {
            String[] grown = new String[index + 1];
            if (actions != null)
            {
                System.arraycopy(actions, 0, grown, 0, actions.length);
            }
            actions = grown;
        }
        actions[index] = action;
    }

    @Override
    public Widget[] getStaticChildren()
    {
        return children;
    }

    @Override
    public Widget[] getRealChildren()
    {
        return children;
    }

    // Decoding and layout (the widget's own logic: GameCanvas.loadInterface decodes, WidgetLayout
    // lays out, WidgetRenderer draws)

    /** How x and y follow the parent: 0 from its left/top, 1 centred, 2 from its right/bottom, 3 a 14-bit fraction of its size. */
    public int xPositionMode;
    public int yPositionMode;

    /** True when the widget is hidden (the tree walks skip it and its children). */
    static boolean isHidden(Widget2 widget)
    {
        return widget.hidden;
    }

    /** The laid-out x (relativeX, which the gameframe adjustments may move) becomes the x drawn. */
    void revalidateX()
    {
        x = relativeX;
    }

    /** The laid-out y becomes the y drawn. */
    void revalidateY()
    {
        y = relativeY;
    }

    /**
     * Reads the scripted form of a widget: a marker byte (0xFF, or 0xFE for a widget that starts
     * hidden: GameCanvas.loadInterface reads it), the fields of {@link #readWidgetDefault}'s form
     * after its first byte, then the script arguments: the op listener's and the resize listener's
     * (each a count byte, then per argument a tag byte, 0 an int, 1 a string). The scripted form
     * keeps a hidden widget's children walked (isScripted).
     */
    void readWidget(Buffer buffer)
    {
        buffer.readUnsignedByte();
        isScripted = true;
        readFields(buffer, buffer.readUnsignedByte());
        onOpArgs = readArguments(buffer);
        onResizeArgs = readArguments(buffer);
    }

    /**
     * Reads the plain form of a widget. Its layout, every number high byte first:
     * <pre>
     * byte   type, plus 60 when the widget starts hidden (GameCanvas.loadInterface reads that)
     * short  contentType
     * short  parent: the child index of the parent in the same interface, 0xFFFF for none (top level)
     * short  x, short y (signed), byte xPositionMode, byte yPositionMode
     * short  width, short height, byte widthMode, byte heightMode (WidgetLayout's size modes)
     * int    click mask (flags)
     * byte   action count, then each action as a string (an empty string for none)
     * then by type:
     *   0 container: short scrollHeight
     *   2 inventory: byte itemSpacingX, byte itemSpacingY (width columns by height rows of cells, empty)
     *   7 item text: as 2, then short fontId (0xFFFF none), medium textColor, byte textAlignX, byte textShadow
     *   3 rectangle: medium textColor, medium hoverColor (the colour under the mouse, 0 none), byte filled,
     *                byte opacity (0 opaque, 255 clear)
     *   4 text:      short fontId (0xFFFF none), string text, medium textColor, medium hoverColor,
     *                byte textAlignX, byte textAlignY (0 left/top, 1 centre, 2 right/bottom),
     *                byte lineHeight (0 the font's), byte textShadow
     *   5 sprite:    int spriteId (-1 none)
     *   6 model:     byte modelType, short modelId, short rotationX, short rotationY,
     *                short defaultAnimation, short activeAnimation (0xFFFF none)
     * </pre>
     * The widget's uid must be set first: the parent is given within its interface.
     */
    void readWidgetDefault(Buffer buffer)
    {
        int first = buffer.readUnsignedByte();
        readFields(buffer, first >= 60 && first < 128 ? first - 60 : first);
    }

    private void readFields(Buffer buffer, int type)
    {
        this.type = type;
        contentType = buffer.readUnsignedShort();
        int parent = buffer.readUnsignedShort();
        parentId = parent == 0xFFFF ? -1 : (uid & ~0xFFFF) | parent;
        parentUid = parentId;
        originalX = x = buffer.readShort();
        originalY = y = buffer.readShort();
        xPositionMode = buffer.readUnsignedByte();
        yPositionMode = buffer.readUnsignedByte();
        originalWidth = width = buffer.readUnsignedShort();
        originalHeight = height = buffer.readUnsignedShort();
        widthMode = buffer.readUnsignedByte();
        heightMode = buffer.readUnsignedByte();
        flags = buffer.readInt();
        int actionCount = buffer.readUnsignedByte();
        if (actionCount > 0)
        {
            actions = new String[actionCount];
            for (int i = 0; i < actionCount; i++)
            {
                String action = buffer.readString();
                actions[i] = action.isEmpty() ? null : action;
            }
        }
        if (type == 0)
        {
            scrollHeight = buffer.readUnsignedShort();
        }
        else if (type == 2 || type == 7)
        {
            itemSpacingX = buffer.readUnsignedByte();
            itemSpacingY = buffer.readUnsignedByte();
            inventoryItems = new int[width * height];
            inventoryAmounts = new int[width * height];
            if (type == 7)
            {
                fontId = readOptional(buffer);
                textColor = buffer.readMedium();
                textAlignX = buffer.readUnsignedByte();
                textShadow = buffer.readUnsignedByte() == 1;
            }
        }
        else if (type == 3)
        {
            textColor = buffer.readMedium();
            hoverColor = buffer.readMedium();
            filled = buffer.readUnsignedByte() == 1;
            opacity = buffer.readUnsignedByte();
        }
        else if (type == 4)
        {
            fontId = readOptional(buffer);
            text = buffer.readString();
            textColor = buffer.readMedium();
            hoverColor = buffer.readMedium();
            textAlignX = buffer.readUnsignedByte();
            textAlignY = buffer.readUnsignedByte();
            lineHeight = buffer.readUnsignedByte();
            textShadow = buffer.readUnsignedByte() == 1;
        }
        else if (type == 5)
        {
            spriteId = buffer.readInt();
        }
        else if (type == 6)
        {
            modelType = buffer.readUnsignedByte();
            modelId = readOptional(buffer);
            rotationX = buffer.readUnsignedShort();
            rotationY = buffer.readUnsignedShort();
            defaultAnimation = readOptional(buffer);
            activeAnimation = readOptional(buffer);
        }
    }

    /** Swaps the items (ids and amounts) of two inventory slots; the last argument is unused. */
    void swapItems(int to, int from, int unused)
    {
        int id = inventoryItems[to];
        inventoryItems[to] = inventoryItems[from];
        inventoryItems[from] = id;
        int amount = inventoryAmounts[to];
        inventoryAmounts[to] = inventoryAmounts[from];
        inventoryAmounts[from] = amount;
    }

    /** An unsigned short where 0xFFFF stands for none (-1). */
    private static int readOptional(Buffer buffer)
    {
        int value = buffer.readUnsignedShort();
        return value == 0xFFFF ? -1 : value;
    }

    private static Object[] readArguments(Buffer buffer)
    {
        int count = buffer.readUnsignedByte();
        if (count == 0)
        {
            return null;
        }
        Object[] args = new Object[count];
        for (int i = 0; i < count; i++)
        {
            args[i] = buffer.readUnsignedByte() == 1 ? buffer.readString() : (Object) buffer.readInt();
        }
        return args;
    }
}
