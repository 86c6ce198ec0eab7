/*
 * Implements the Widget interface as a placeholder: most getters return 0, false, null or an empty
 * array, and most setters do nothing. The only state is a forced position, a relative position and
 * a size, held in public fields. setForcedPosition, setRelativeX/Y and setWidth/Height write them.
 * getX/getY, getRelativeX/Y, getWidth/Height, getForcedPos, getBounds and getRealBounds read them
 * back. Subclasses override single getters to report live values and inherit the rest of this
 * behaviour.
 */
package com.solsalor.ui;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;

import net.runelite.api.FontTypeFace;
import net.runelite.api.Point;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;

public class EmptyWidget implements Widget
{

	/**
	 * Holds the last point passed to setForcedPosition and stays -1 until then. Only getForcedPos
	 * reads these two fields.
	 */
	public int forcedX = -1;
	public int forcedY = -1;
	/**
	 * Read by getX, getY, getRelativeX and getRelativeY, and used as the origin of both bounds
	 * rectangles. Written by setRelativeX/Y and also by setForcedPosition.
	 */
	public int relativeX = -1;
	public int relativeY = -1;
	/**
	 * Used directly by getBounds and getRealBounds, so while they stay 0 the bounds rectangle is
	 * empty.
	 */
	public int width = 0;
	public int height = 0;

	/**
	 * Like most fluent setters here, this ignores its arguments and returns null instead of a
	 * widget, so a caller must not chain another call on the result.
	 */
	@Override
	public Widget setPos(int i, int i1)
	{
		return null;
	}

	@Override
	public Widget setPos(int i, int i1, int i2, int i3)
	{
		return null;
	}

	@Override
	public Widget setSize(int i, int i1)
	{
		return null;
	}

	@Override
	public Widget setSize(int i, int i1, int i2, int i3)
	{
		return null;
	}

	@Override
	public int getIdSolsalor()
	{
		return 0;
	}

	@Override
	public int getId()
	{
		return 0;
	}

	@Override
	public int getType()
	{
		return 0;
	}

	@Override
	public void setType(int i)
	{

	}

	@Override
	public int getContentType()
	{
		return 0;
	}

	@Override
	public Widget setContentType(int i)
	{
		return null;
	}

	@Override
	public int getClickMask()
	{
		return 0;
	}

	@Override
	public Widget setClickMask(int i)
	{
		return null;
	}

	@Override
	public Widget getParent()
	{
		return null;
	}

	/**
	 * Returns a fresh empty list on each call. getCs1Varbits and getCs1Configs return null
	 * instead, so callers that iterate those two must check for null first.
	 */
	@Override
	public ArrayList<Integer> getControllingVarbits()
	{
		return new ArrayList<>();
	}

	@Override
	public ArrayList<Integer> getCs1Varbits()
	{
		return null;
	}

	@Override
	public ArrayList<Integer> getCs1Configs()
	{
		return null;
	}

	@Override
	public int getMaxScrollVertical()
	{
		return 0;
	}

	@Override
	public void setMaxScrollVertical(int i)
	{

	}

	@Override
	public Object[] getScrollListener()
	{
		return new Object[0];
	}

	@Override
	public int getParentId()
	{
		return 0;
	}

	/**
	 * Returns null for every index, in line with getChildren and the other child arrays, which are
	 * always empty.
	 */
	@Override
	public Widget getChild(int i)
	{
		return null;
	}

	@Override
	public Widget[] getChildren()
	{
		return new Widget[0];
	}

	@Override
	public void setChildren(Widget[] widgets)
	{

	}

	@Override
	public Widget[] getRealChildren()
	{
		return new Widget[0];
	}

	@Override
	public Widget[] getDynamicChildren()
	{
		return new Widget[0];
	}

	@Override
	public Widget[] getStaticChildren()
	{
		return new Widget[0];
	}

	@Override
	public Widget[] getNestedChildren()
	{
		return new Widget[0];
	}

	/**
	 * Returns the stored relativeX, which is -1 until set.
	 */
	@Override
	public int getRelativeX()
	{
		return relativeX;
	}

	@Override
	public void setRelativeX(int i)
	{
		this.relativeX = i;
	}

	/**
	 * The Old variants always report 0 and do not follow relativeX or relativeY.
	 */
	@Override
	public int getRelativeXOld()
	{
		return 0;
	}

	/**
	 * getX and getY return the relative position, not a canvas position, so they too are -1 until
	 * a position is set.
	 */
	@Override
	public int getX()
	{
		return relativeX;
	}

	@Override
	public int getY()
	{
		return relativeY;
	}

	@Override
	public void setTrueWidth(int trueWidth)
	{

	}

	@Override
	public void setTrueHeight(int trueHeight)
	{

	}

	/**
	 * Like getRelativeX, this returns the stored value, which is -1 until set.
	 */
	@Override
	public int getRelativeY()
	{
		return relativeY;
	}

	@Override
	public void setRelativeY(int i)
	{
		this.relativeY = i;
	}

	@Override
	public int getRelativeYOld()
	{
		return 0;
	}

	@Override
	public String getText()
	{
		return null;
	}

	@Override
	public Widget setText(String s)
	{
		return null;
	}

	@Override
	public int getTextColor()
	{
		return 0;
	}

	@Override
	public int getMouseOverTextColor()
	{
		return 0;
	}

	@Override
	public Widget setTextColor(int i)
	{
		return null;
	}

	@Override
	public Widget setMouseOverTextColor(int i)
	{
		return null;
	}

	@Override
	public int getOpacity()
	{
		return 0;
	}

	@Override
	public Widget setOpacity(int i)
	{
		return null;
	}

	@Override
	public String getName()
	{
		return null;
	}

	@Override
	public Widget setName(String s)
	{
		return null;
	}

	@Override
	public int getModelId()
	{
		return 0;
	}

	@Override
	public Widget setModelId(int i)
	{
		return null;
	}

	@Override
	public int getModelType()
	{
		return 0;
	}

	@Override
	public Widget setModelType(int i)
	{
		return null;
	}

	@Override
	public int getAnimationId()
	{
		return 0;
	}

	@Override
	public Widget setAnimationId(int i)
	{
		return null;
	}

	@Override
	public int getRotationX()
	{
		return 0;
	}

	@Override
	public Widget setRotationX(int i)
	{
		return null;
	}

	@Override
	public int getRotationY()
	{
		return 0;
	}

	@Override
	public Widget setRotationY(int i)
	{
		return null;
	}

	@Override
	public int getRotationZ()
	{
		return 0;
	}

	@Override
	public Widget setRotationZ(int i)
	{
		return null;
	}

	@Override
	public int getModelZoom()
	{
		return 0;
	}

	@Override
	public Widget setModelZoom(int i)
	{
		return null;
	}

	@Override
	public int getModelXOffset()
	{
		return 0;
	}

	@Override
	public void setModelXOffset(int i)
	{

	}

	@Override
	public int getModelYOffset()
	{
		return 0;
	}

	@Override
	public void setModelYOffset(int i)
	{

	}

	@Override
	public int getSpriteIdSolsalor()
	{
		return 0;
	}

	@Override
	public int getSpriteId()
	{
		return 0;
	}

	@Override
	public int getHoveredSpriteId()
	{
		return 0;
	}

	@Override
	public void setHoveredSpriteId(int i)
	{

	}

	@Override
	public boolean getSpriteTiling()
	{
		return false;
	}

	@Override
	public Widget setSpriteIdSolsalor(int i)
	{
		return null;
	}

	@Override
	public Widget setSpriteId(int i)
	{
		return null;
	}

	/**
	 * Reports the widget as visible and drawable with no stored flag, so setHidden and
	 * setDontDrawComponent have no effect on these answers.
	 */
	@Override
	public boolean isHidden()
	{
		return false;
	}

	@Override
	public boolean dontDrawComponent()
	{
		return false;
	}

	@Override
	public void setDontDrawComponent(boolean b)
	{

	}

	@Override
	public boolean isSelfHidden()
	{
		return false;
	}

	@Override
	public Widget setHidden(boolean b)
	{
		return null;
	}

	@Override
	public int getIndex()
	{
		return 0;
	}

	/**
	 * No canvas location is tracked here, so this returns null unless a subclass overrides it, as
	 * MinimapShape does.
	 */
	@Override
	public Point getCanvasLocation()
	{
		return null;
	}

	@Override
	public Point getProperCanvasLocation()
	{
		return null;
	}

	/**
	 * Moves the stored position up and left by 5 without changing the size. With relativeX 100,
	 * relativeY 40, width 20 and height 10 this gives x 95, y 35, 20 by 10. Before anything is set
	 * it gives x -6, y -6, 0 by 0.
	 */
	@Override
	public Rectangle getRealBounds()
	{
		return new Rectangle(relativeX - 5, relativeY - 5, width, height);
	}

	@Override
	public int getWidth()
	{
		return width;
	}

	@Override
	public void setWidth(int i)
	{
		this.width = i;
	}

	@Override
	public int getHeight()
	{
		return height;
	}

	@Override
	public void setHeight(int i)
	{
		this.height = i;
	}

	/**
	 * Builds the same rectangle as getRealBounds. It reads the width and height fields directly,
	 * not through getWidth/getHeight, so a subclass that overrides those getters does not change
	 * the result.
	 */
	@Override
	public Rectangle getBounds()
	{
		return new Rectangle(relativeX - 5, relativeY - 5, width, height);
	}

	@Override
	public int getScrollPosition()
	{
		return 0;
	}

	@Override
	public void setScrollPosition(int i)
	{

	}

	/**
	 * Returns null rather than an empty collection, and getWidgetItem returns null for every
	 * index; setWidgetItems stores nothing.
	 */
	@Override
	public Collection<WidgetItem> getWidgetItems()
	{
		return null;
	}

	@Override
	public void setWidgetItems(ArrayList<WidgetItem> arrayList)
	{

	}

	@Override
	public WidgetItem getWidgetItem(int i)
	{
		return null;
	}

	@Override
	public int getItemId()
	{
		return 0;
	}

	@Override
	public Widget setItemId(int i)
	{
		return null;
	}

	@Override
	public int getItemQuantity()
	{
		return 0;
	}

	@Override
	public Widget setItemQuantity(int i)
	{
		return null;
	}

	/**
	 * Always false, even for points inside getBounds, so a hit test against this widget never
	 * succeeds.
	 */
	@Override
	public boolean contains(Point point)
	{
		return false;
	}

	@Override
	public int getScrollX()
	{
		return 0;
	}

	@Override
	public Widget setScrollX(int i)
	{
		return null;
	}

	@Override
	public int getScrollY()
	{
		return 0;
	}

	@Override
	public Widget setScrollY(int i)
	{
		return null;
	}

	@Override
	public int getScrollWidth()
	{
		return 0;
	}

	@Override
	public Widget setScrollWidth(int i)
	{
		return null;
	}

	@Override
	public int getScrollHeight()
	{
		return 0;
	}

	@Override
	public Widget setScrollHeight(int i)
	{
		return null;
	}

	@Override
	public int getOriginalX()
	{
		return 0;
	}

	@Override
	public Widget setOriginalX(int i)
	{
		return null;
	}

	@Override
	public int getOriginalY()
	{
		return 0;
	}

	@Override
	public Widget setOriginalY(int i)
	{
		return null;
	}

	@Override
	public int getOriginalHeight()
	{
		return 0;
	}

	@Override
	public Widget setOriginalHeight(int i)
	{
		return null;
	}

	@Override
	public int getOriginalWidth()
	{
		return 0;
	}

	@Override
	public Widget setOriginalWidth(int i)
	{
		return null;
	}

	/**
	 * setAction stores nothing, so this stays an empty array, newly allocated on each call.
	 */
	@Override
	public String[] getActions()
	{
		return new String[0];
	}

	@Override
	public Widget createChild(int i, int i1)
	{
		return null;
	}

	@Override
	public Widget createChild(int i)
	{
		return null;
	}

	@Override
	public void deleteAllChildren()
	{

	}

	@Override
	public void setAction(int i, String s)
	{

	}

	@Override
	public String getTooltip()
	{
		return null;
	}

	@Override
	public void setTooltip(String s)
	{

	}

	@Override
	public void setOnDialogAbortListener(Object... args)
	{

	}

	/**
	 * Each listener getter returns a new empty array and each listener setter discards its
	 * arguments, so no callback is ever attached and hasListener stays false.
	 */
	@Override
	public Object[] getOnMouseOverListener()
	{
		return new Object[0];
	}

	@Override
	public void setOnMouseOverListener(Object... args)
	{

	}

	@Override
	public Object[] getOnMouseLeaveListener()
	{
		return new Object[0];
	}

	@Override
	public void setOnMouseLeaveListener(Object... args)
	{

	}

	@Override
	public Object[] getOnMouseRepeatListener()
	{
		return new Object[0];
	}

	@Override
	public Object[] getOnMouseClickListener()
	{
		return new Object[0];
	}

	@Override
	public Object[] getOnMouseHoldListener()
	{
		return new Object[0];
	}

	@Override
	public Object[] getDragStartListener()
	{
		return new Object[0];
	}

	@Override
	public Object[] getDragListener()
	{
		return new Object[0];
	}

	@Override
	public Object[] getDragReleaseListener()
	{
		return new Object[0];
	}

	@Override
	public void setOnMouseRepeatListener(Object... args)
	{

	}

	@Override
	public void setOnTimerListener(Object... args)
	{

	}

	@Override
	public Object[] getOnTargetEnterListener()
	{
		return new Object[0];
	}

	@Override
	public void setOnTargetEnterListener(Object... args)
	{

	}

	@Override
	public Object[] getOnTargetLeaveListener()
	{
		return new Object[0];
	}

	@Override
	public void setOnTargetLeaveListener(Object... args)
	{

	}

	/**
	 * Fixed at false; setHasListener does not change it.
	 */
	@Override
	public boolean hasListener()
	{
		return false;
	}

	@Override
	public Widget setHasListener(boolean b)
	{
		return null;
	}

	@Override
	public boolean isIf3()
	{
		return false;
	}

	@Override
	public void setIf3(boolean b)
	{

	}

	@Override
	public boolean isInterfaceOpen()
	{
		return false;
	}

	/**
	 * The three layout passes do nothing because no layout state is kept beyond the position and
	 * size fields.
	 */
	@Override
	public void revalidate()
	{

	}

	@Override
	public void refresh()
	{

	}

	@Override
	public void revalidateScroll()
	{

	}

	@Override
	public Object[] getOnOpListener()
	{
		return new Object[0];
	}

	@Override
	public void setOnOpListener(Object... args)
	{

	}

	@Override
	public Object[] getOnKeyListener()
	{
		return new Object[0];
	}

	@Override
	public void setOnKeyListener(Object... args)
	{

	}

	@Override
	public Object[] getOnLoadListener()
	{
		return new Object[0];
	}

	@Override
	public Object[] getOnInvTransmitListener()
	{
		return new Object[0];
	}

	@Override
	public int getFontId()
	{
		return 0;
	}

	@Override
	public Widget setFontId(int i)
	{
		return null;
	}

	@Override
	public int getBorderType()
	{
		return 0;
	}

	@Override
	public void setBorderType(int i)
	{

	}

	@Override
	public boolean isFlippedVertically()
	{
		return false;
	}

	@Override
	public void setFlippedVertically(boolean b)
	{

	}

	@Override
	public boolean isFlippedHorizontally()
	{
		return false;
	}

	@Override
	public void setFlippedHorizontally(boolean b)
	{

	}

	@Override
	public boolean getTextShadowed()
	{
		return false;
	}

	@Override
	public Widget setTextShadowed(boolean b)
	{
		return null;
	}

	@Override
	public int getDragDeadZone()
	{
		return 0;
	}

	@Override
	public void setDragDeadZone(int i)
	{

	}

	@Override
	public int getDragDeadTime()
	{
		return 0;
	}

	@Override
	public void setDragDeadTime(int i)
	{

	}

	@Override
	public Widget getDragParent()
	{
		return null;
	}

	@Override
	public Widget setDragParent(Widget widget)
	{
		return null;
	}

	@Override
	public int getItemQuantityMode()
	{
		return 0;
	}

	@Override
	public Widget setItemQuantityMode(int i)
	{
		return null;
	}

	@Override
	public void setOnDragCompleteListener(Object... args)
	{

	}

	@Override
	public void setOnScrollWheelListener(Object... args)
	{

	}

	@Override
	public Widget createStaticChild(int i)
	{
		return null;
	}

	@Override
	public void setOnDragListener(Object... args)
	{

	}

	@Override
	public int getXPositionMode()
	{
		return 0;
	}

	@Override
	public Widget setXPositionMode(int i)
	{
		return null;
	}

	@Override
	public int getYPositionMode()
	{
		return 0;
	}

	@Override
	public Widget setYPositionMode(int i)
	{
		return null;
	}

	@Override
	public int getXTextAlignment()
	{
		return 0;
	}

	@Override
	public Widget setXTextAlignment(int i)
	{
		return null;
	}

	@Override
	public int getYTextAlignment()
	{
		return 0;
	}

	@Override
	public Widget setLineHeight(int i)
	{
		return null;
	}

	@Override
	public Widget setYTextAlignment(int i)
	{
		return null;
	}

	@Override
	public int getWidthMode()
	{
		return 0;
	}

	@Override
	public Widget setWidthMode(int i)
	{
		return null;
	}

	@Override
	public int getHeightMode()
	{
		return 0;
	}

	@Override
	public Widget setHeightMode(int i)
	{
		return null;
	}

	/**
	 * No font is kept, so callers that measure text through this widget receive null.
	 */
	@Override
	public FontTypeFace getFont()
	{
		return null;
	}

	@Override
	public boolean isFilled()
	{
		return false;
	}

	@Override
	public Widget setFilled(boolean b)
	{
		return null;
	}

	@Override
	public String getTargetVerb()
	{
		return null;
	}

	@Override
	public void setTargetVerb(String s)
	{

	}

	@Override
	public boolean getNoClickThrough()
	{
		return false;
	}

	@Override
	public void setNoClickThrough(boolean b)
	{

	}

	@Override
	public boolean getNoScrollThrough()
	{
		return false;
	}

	@Override
	public void setNoScrollThrough(boolean b)
	{

	}

	/**
	 * Returns a new empty array; setVarTransmitTrigger discards what it is given.
	 */
	@Override
	public int[] getVarTransmitTrigger()
	{
		return new int[0];
	}

	@Override
	public void setVarTransmitTrigger(int... ints)
	{

	}

	@Override
	public void setOnClickListener(Object... args)
	{

	}

	@Override
	public void setOnHoldListener(Object... args)
	{

	}

	@Override
	public void setOnReleaseListener(Object... args)
	{

	}

	/**
	 * The only method that writes the forced fields. It also copies the same point into
	 * relativeX/relativeY, so getX, getY and the bounds follow it. A later setRelativeX/Y moves
	 * only the relative copy, after which getForcedPos and getX can differ.
	 */
	@Override
	public void setForcedPosition(int i, int i1)
	{
		this.forcedX = i;
		this.forcedY = i1;
		this.relativeX = i;
		this.relativeY = i1;
	}

	/**
	 * Allocates a new Point on each call, giving (-1, -1) until setForcedPosition runs.
	 */
	@Override
	public Point getForcedPos()
	{
		return new Point(forcedX, forcedY);
	}

	@Override
	public Object[] getOnVarTransmitListener()
	{
		return new Object[0];
	}

	@Override
	public void setOnVarTransmitListener(Object... args)
	{

	}

	@Override
	public void clearActions()
	{

	}

	@Override
	public int getTargetPriority()
	{
		return 0;
	}

	@Override
	public void setTargetPriority(int i)
	{

	}

	@Override
	public int getActionType()
	{
		return 0;
	}

	@Override
	public void setActionType(int i)
	{

	}

	@Override
	public Widget setSpriteTiling(boolean tile)
	{
		return null;
	}

	@Override
	public boolean getGridOriginal()
	{
		return false;
	}

	@Override
	public Widget setGridOriginal(boolean gridOriginal)
	{
		return null;
	}

	@Override
	public boolean getFlipVertical()
	{
		return false;
	}

	@Override
	public boolean getFlipHorizontal()
	{
		return false;
	}
}
