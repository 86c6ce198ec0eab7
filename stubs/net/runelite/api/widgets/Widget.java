/*
 * Stand-in for the widget interface of the outside client API (not served by any registry):
 * the methods that the project's widget classes implement, as they declare them.
 */
package net.runelite.api.widgets;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;

import net.runelite.api.FontTypeFace;
import net.runelite.api.Point;

public interface Widget
{
	Widget setPos(int i, int i1);

	Widget setPos(int i, int i1, int i2, int i3);

	Widget setSize(int i, int i1);

	Widget setSize(int i, int i1, int i2, int i3);

	int getIdSolsalor();

	int getId();

	int getType();

	void setType(int i);

	int getContentType();

	Widget setContentType(int i);

	int getClickMask();

	Widget setClickMask(int i);

	Widget getParent();

	ArrayList<Integer> getControllingVarbits();

	ArrayList<Integer> getCs1Varbits();

	ArrayList<Integer> getCs1Configs();

	int getMaxScrollVertical();

	void setMaxScrollVertical(int i);

	Object[] getScrollListener();

	int getParentId();

	Widget getChild(int i);

	Widget[] getChildren();

	void setChildren(Widget[] widgets);

	Widget[] getRealChildren();

	Widget[] getDynamicChildren();

	Widget[] getStaticChildren();

	Widget[] getNestedChildren();

	int getRelativeX();

	void setRelativeX(int i);

	int getRelativeXOld();

	int getX();

	int getY();

	void setTrueWidth(int trueWidth);

	void setTrueHeight(int trueHeight);

	int getRelativeY();

	void setRelativeY(int i);

	int getRelativeYOld();

	String getText();

	Widget setText(String s);

	int getTextColor();

	int getMouseOverTextColor();

	Widget setTextColor(int i);

	Widget setMouseOverTextColor(int i);

	int getOpacity();

	Widget setOpacity(int i);

	String getName();

	Widget setName(String s);

	int getModelId();

	Widget setModelId(int i);

	int getModelType();

	Widget setModelType(int i);

	int getAnimationId();

	Widget setAnimationId(int i);

	int getRotationX();

	Widget setRotationX(int i);

	int getRotationY();

	Widget setRotationY(int i);

	int getRotationZ();

	Widget setRotationZ(int i);

	int getModelZoom();

	Widget setModelZoom(int i);

	int getModelXOffset();

	void setModelXOffset(int i);

	int getModelYOffset();

	void setModelYOffset(int i);

	int getSpriteIdSolsalor();

	int getSpriteId();

	int getHoveredSpriteId();

	void setHoveredSpriteId(int i);

	boolean getSpriteTiling();

	Widget setSpriteIdSolsalor(int i);

	Widget setSpriteId(int i);

	boolean isHidden();

	boolean dontDrawComponent();

	void setDontDrawComponent(boolean b);

	boolean isSelfHidden();

	Widget setHidden(boolean b);

	int getIndex();

	Point getCanvasLocation();

	Point getProperCanvasLocation();

	Rectangle getRealBounds();

	int getWidth();

	void setWidth(int i);

	int getHeight();

	void setHeight(int i);

	Rectangle getBounds();

	int getScrollPosition();

	void setScrollPosition(int i);

	Collection<WidgetItem> getWidgetItems();

	void setWidgetItems(ArrayList<WidgetItem> arrayList);

	WidgetItem getWidgetItem(int i);

	int getItemId();

	Widget setItemId(int i);

	int getItemQuantity();

	Widget setItemQuantity(int i);

	boolean contains(Point point);

	int getScrollX();

	Widget setScrollX(int i);

	int getScrollY();

	Widget setScrollY(int i);

	int getScrollWidth();

	Widget setScrollWidth(int i);

	int getScrollHeight();

	Widget setScrollHeight(int i);

	int getOriginalX();

	Widget setOriginalX(int i);

	int getOriginalY();

	Widget setOriginalY(int i);

	int getOriginalHeight();

	Widget setOriginalHeight(int i);

	int getOriginalWidth();

	Widget setOriginalWidth(int i);

	String[] getActions();

	Widget createChild(int i, int i1);

	Widget createChild(int i);

	void deleteAllChildren();

	void setAction(int i, String s);

	String getTooltip();

	void setTooltip(String s);

	void setOnDialogAbortListener(Object... args);

	Object[] getOnMouseOverListener();

	void setOnMouseOverListener(Object... args);

	Object[] getOnMouseLeaveListener();

	void setOnMouseLeaveListener(Object... args);

	Object[] getOnMouseRepeatListener();

	Object[] getOnMouseClickListener();

	Object[] getOnMouseHoldListener();

	Object[] getDragStartListener();

	Object[] getDragListener();

	Object[] getDragReleaseListener();

	void setOnMouseRepeatListener(Object... args);

	void setOnTimerListener(Object... args);

	Object[] getOnTargetEnterListener();

	void setOnTargetEnterListener(Object... args);

	Object[] getOnTargetLeaveListener();

	void setOnTargetLeaveListener(Object... args);

	boolean hasListener();

	Widget setHasListener(boolean b);

	boolean isIf3();

	void setIf3(boolean b);

	boolean isInterfaceOpen();

	void revalidate();

	void refresh();

	void revalidateScroll();

	Object[] getOnOpListener();

	void setOnOpListener(Object... args);

	Object[] getOnKeyListener();

	void setOnKeyListener(Object... args);

	Object[] getOnLoadListener();

	Object[] getOnInvTransmitListener();

	int getFontId();

	Widget setFontId(int i);

	int getBorderType();

	void setBorderType(int i);

	boolean isFlippedVertically();

	void setFlippedVertically(boolean b);

	boolean isFlippedHorizontally();

	void setFlippedHorizontally(boolean b);

	boolean getTextShadowed();

	Widget setTextShadowed(boolean b);

	int getDragDeadZone();

	void setDragDeadZone(int i);

	int getDragDeadTime();

	void setDragDeadTime(int i);

	Widget getDragParent();

	Widget setDragParent(Widget widget);

	int getItemQuantityMode();

	Widget setItemQuantityMode(int i);

	void setOnDragCompleteListener(Object... args);

	void setOnScrollWheelListener(Object... args);

	Widget createStaticChild(int i);

	void setOnDragListener(Object... args);

	int getXPositionMode();

	Widget setXPositionMode(int i);

	int getYPositionMode();

	Widget setYPositionMode(int i);

	int getXTextAlignment();

	Widget setXTextAlignment(int i);

	int getYTextAlignment();

	Widget setLineHeight(int i);

	Widget setYTextAlignment(int i);

	int getWidthMode();

	Widget setWidthMode(int i);

	int getHeightMode();

	Widget setHeightMode(int i);

	FontTypeFace getFont();

	boolean isFilled();

	Widget setFilled(boolean b);

	String getTargetVerb();

	void setTargetVerb(String s);

	boolean getNoClickThrough();

	void setNoClickThrough(boolean b);

	boolean getNoScrollThrough();

	void setNoScrollThrough(boolean b);

	int[] getVarTransmitTrigger();

	void setVarTransmitTrigger(int... ints);

	void setOnClickListener(Object... args);

	void setOnHoldListener(Object... args);

	void setOnReleaseListener(Object... args);

	void setForcedPosition(int i, int i1);

	Point getForcedPos();

	Object[] getOnVarTransmitListener();

	void setOnVarTransmitListener(Object... args);

	void clearActions();

	int getTargetPriority();

	void setTargetPriority(int i);

	int getActionType();

	void setActionType(int i);

	Widget setSpriteTiling(boolean tile);

	boolean getGridOriginal();

	Widget setGridOriginal(boolean gridOriginal);

	boolean getFlipVertical();

	boolean getFlipHorizontal();
}
