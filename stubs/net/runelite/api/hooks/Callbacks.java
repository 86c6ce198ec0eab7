/*
 * Stand-in for outside code that no package registry serves: the hooks through which the client
 * hands events, input and drawing to the plug-in host. It holds only the members that this
 * project's code calls or implements (NoOpCallbacks). The two copies of NoOpCallbacks differ in
 * five hooks; those five are default no-ops here, so either copy implements this type.
 */
package net.runelite.api.hooks;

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
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;

public interface Callbacks
{
    void post(Object event);

    void postDeferred(Object event);

    void tick();

    void tickEnd();

    void frame();

    void drawScene();

    void drawAboveOverheads();

    void drawInterface(int interfaceId, List<WidgetItem> widgetItems);

    void drawLayer(Widget layer, List<WidgetItem> widgetItems);

    void draw(MainBufferProvider mainBufferProvider, Graphics graphics, int x, int y);

    boolean draw(Renderable renderable, boolean drawingUi);

    boolean drawMenu();

    MouseEvent mousePressed(MouseEvent mouseEvent);

    MouseEvent mouseReleased(MouseEvent mouseEvent);

    MouseEvent mouseClicked(MouseEvent mouseEvent);

    MouseEvent mouseEntered(MouseEvent mouseEvent);

    MouseEvent mouseExited(MouseEvent mouseEvent);

    MouseEvent mouseDragged(MouseEvent mouseEvent);

    MouseEvent mouseMoved(MouseEvent mouseEvent);

    MouseWheelEvent mouseWheelMoved(MouseWheelEvent mouseWheelEvent);

    void keyPressed(KeyEvent keyEvent);

    void keyReleased(KeyEvent keyEvent);

    void keyTyped(KeyEvent keyEvent);

    void handleItemSearch(int menuOption, boolean blacklist);

    void handleKeyRemappingChatbox(boolean typing);

    void handleNpcSearch(int menuOption);

    void handleWikiSearch();

    void handleDefaultSearch(int menuOption);

    boolean isAsyncBufferedImage(Image image);

    void runAsyncBufferedImageOnLoaded(Image image, Runnable runnable);

    void error(String message, Throwable throwable);

    void openUrl(String url);

    boolean isRuneLiteClientOutdated();

    void setCursor(Cursor cursor);

    void setCursor(BufferedImage cursor, String name);

    default void serverTick()
    {
    }

    default void createClientSearch(String title, Consumer<String> onSearch)
    {
    }

    default void updateNpcs()
    {
    }

    default void drawAfterWidgets()
    {
    }

    default void drawItem(int itemId, WidgetItem widgetItem)
    {
    }
}
