/*
 * Implements the RuneLite client hook interface with methods that do nothing. Void hooks ignore
 * their arguments, each mouse and wheel hook hands back the event it received, and every boolean
 * query answers false. No fields are kept, so calls can come in any order with no effect on later
 * ones.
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

public class NoOpCallbacks implements Callbacks {
  @Override
  public void post(Object object) {

  }

  @Override
  public void postDeferred(Object object) {

  }

  @Override
  public void tick() {

  }

  @Override
  public void tickEnd() {

  }

  @Override
  public void serverTick() {

  }

  @Override
  public void frame() {

  }

  @Override
  public void drawScene() {

  }

  @Override
  public void drawAboveOverheads() {

  }

  @Override
  public void drawInterface(int i, List<WidgetItem> list) {

  }

  @Override
  public void drawLayer(Widget widget, List<WidgetItem> list) {

  }

  @Override
  public void draw(MainBufferProvider mainBufferProvider, Graphics graphics, int i, int i2) {

  }

  /**
   * False is returned whatever the state, so a caller never learns of a menu drawn here.
   */
  @Override
  public boolean drawMenu() {
    return false;
  }

  @Override
  public MouseEvent mousePressed(MouseEvent mouseEvent) {
    return mouseEvent;
  }

  @Override
  public MouseEvent mouseReleased(MouseEvent mouseEvent) {
    return mouseEvent;
  }

  @Override
  public MouseEvent mouseClicked(MouseEvent mouseEvent) {
    return mouseEvent;
  }

  @Override
  public MouseEvent mouseEntered(MouseEvent mouseEvent) {
    return mouseEvent;
  }

  @Override
  public MouseEvent mouseExited(MouseEvent mouseEvent) {
    return mouseEvent;
  }

  @Override
  public MouseEvent mouseDragged(MouseEvent mouseEvent) {
    return mouseEvent;
  }

  @Override
  public MouseEvent mouseMoved(MouseEvent mouseEvent) {
    return mouseEvent;
  }

  @Override
  public MouseWheelEvent mouseWheelMoved(MouseWheelEvent mouseWheelEvent) {
    return mouseWheelEvent;
  }

  /**
   * Key events are neither handled nor consumed by any of the three key hooks.
   */
  @Override
  public void keyPressed(KeyEvent keyEvent) {

  }

  @Override
  public void keyReleased(KeyEvent keyEvent) {

  }

  @Override
  public void keyTyped(KeyEvent keyEvent) {

  }

  @Override
  public void handleItemSearch(int i, boolean b) {

  }

  @Override
  public void handleKeyRemappingChatbox(boolean b) {

  }

  @Override
  public void handleNpcSearch(int i) {

  }

  @Override
  public void handleWikiSearch() {

  }

  @Override
  public void handleDefaultSearch(int i) {

  }

  /**
   * The consumer is never called, so a caller waiting on a search result gets none.
   */
  @Override
  public void createClientSearch(String s, Consumer<String> consumer) {

  }

  /**
   * Every image is reported as not async, and the load hook below never runs its runnable.
   */
  @Override
  public boolean isAsyncBufferedImage(Image image) {
    return false;
  }

  @Override
  public void runAsyncBufferedImageOnLoaded(Image image, Runnable runnable) {

  }

  @Override
  public boolean draw(Renderable renderable, boolean b) {
    return false;
  }

  /**
   * The throwable is swallowed, neither logged nor rethrown.
   */
  @Override
  public void error(String s, Throwable throwable) {

  }

  @Override
  public void openUrl(String s) {

  }

  /**
   * Always reports the client as current.
   */
  @Override
  public boolean isRuneLiteClientOutdated() {
    return false;
  }

  /**
   * Cursor changes are ignored in both overloads.
   */
  @Override
  public void setCursor(Cursor cursor) {

  }

  @Override
  public void setCursor(BufferedImage bufferedImage, String s) {

  }
}
