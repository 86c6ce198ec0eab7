/*
 * Implements the RuneLite client Callbacks interface with no behaviour: it keeps no state, and
 * each method either does nothing, returns its argument unchanged or returns false. Because
 * nothing is stored or forwarded, calls may come in any order, any number of times, with any
 * arguments, and none has an effect.
 */
package com.solsalor;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.function.Consumer;

import net.runelite.api.MainBufferProvider;
import net.runelite.api.Renderable;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;

/**
 * With no fields, one instance can be shared freely and behaves the same for every caller.
 */
public class NoOpCallbacks implements Callbacks
{
	@Override
	public void post(Object event)
	{
	}

	@Override
	public void postDeferred(Object event)
	{
	}

	@Override
	public void tick()
	{

	}

	@Override
	public void tickEnd()
	{

	}

	@Override
	public void serverTick()
	{
	}

	@Override
	public void createClientSearch(String s, Consumer<String> consumer)
	{
	}

	@Override
	public void updateNpcs()
	{
	}

	@Override
	public void frame()
	{

	}

	@Override
	public void drawScene()
	{

	}

	@Override
	public void drawAboveOverheads()
	{
	}

	@Override
	public void drawAfterWidgets()
	{

	}

	@Override
	public void drawInterface(int interfaceId, List<WidgetItem> widgetItems)
	{

	}

	@Override
	public void drawLayer(Widget layer, List<WidgetItem> widgetItems)
	{

	}

	@Override
	public void draw(MainBufferProvider mainBufferProvider, Graphics graphics, int i, int i1)
	{

	}

	@Override
	public void drawItem(int itemId, WidgetItem widgetItem)
	{

	}

	@Override
	public boolean drawMenu()
	{
		// A constant false, whatever the menu state.
		return false;
	}

	@Override
	public MouseEvent mousePressed(MouseEvent mouseEvent)
	{
		// Each mouse handler hands back the very object it received, so a caller that keeps using
		// the returned event sees its own input, or null if it passed null.
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseReleased(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseClicked(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseEntered(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseExited(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseDragged(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseEvent mouseMoved(MouseEvent mouseEvent)
	{
		return mouseEvent;
	}

	@Override
	public MouseWheelEvent mouseWheelMoved(MouseWheelEvent mouseEvent)
	{
		// The wheel handler follows the same rule, returning its argument as the narrower
		// MouseWheelEvent type.
		return mouseEvent;
	}

	@Override
	public void keyPressed(KeyEvent keyEvent)
	{

	}

	@Override
	public void keyReleased(KeyEvent keyEvent)
	{

	}

	@Override
	public void keyTyped(KeyEvent keyEvent)
	{

	}

	@Override
	public void handleItemSearch(int menuOption, boolean blacklist)
	{

	}

	@Override
	public void handleKeyRemappingChatbox(boolean typing)
	{

	}

	@Override
	public void handleNpcSearch(int menuOption)
	{

	}

	@Override
	public void handleWikiSearch()
	{

	}

	@Override
	public void handleDefaultSearch(int menuOption)
	{

	}

	@Override
	public boolean isAsyncBufferedImage(Image image)
	{
		// False for every image, including null.
		return false;
	}

	/**
	 * The runnable is never called.
	 */
	@Override
	public void runAsyncBufferedImageOnLoaded(Image image, Runnable runnable)
	{

	}

	@Override
	public boolean draw(Renderable renderable, boolean drawingUI)
	{
		// False for any renderable, whichever value drawingUI has.
		return false;
	}

	/**
	 * The message and throwable are dropped: nothing is logged or rethrown.
	 */
	@Override
	public void error(String message, Throwable frozen)
	{

	}

	@Override
	public void openUrl(String s) {

	}

	@Override
	public boolean isRuneLiteClientOutdated() {
		// A constant false.
		return false;
	}

	@Override
	public void setCursor(Cursor cursor)
	{

	}

	/**
	 * Both cursor overloads ignore their arguments.
	 */
	@Override
	public void setCursor(BufferedImage cursor, String name)
	{
	}
}
