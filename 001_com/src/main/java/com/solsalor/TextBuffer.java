package com.solsalor;

import java.util.ArrayList;

/**
 * The text of an EditField laid out in cells: one GlyphCell a character, with the place the
 * character is drawn at. A line ends at '\n' and, when more than one line is allowed, where the
 * next character would pass the width. The caret is an index between cells.
 */
public class TextBuffer {
  /** 0 draws every cell, 2 masks every cell, any other value all but the last (see CaretPosition). */
  int maskMode = 0;
  TextFont font;

  private final ArrayList<GlyphCell> cells = new ArrayList<>();
  private int lineCount = 1;
  /**
   * MAX_VALUE means no cap until a limit or width is set.
   */
  private int limit = Integer.MAX_VALUE;
  private int width = Integer.MAX_VALUE;
  private int caret = 0;

  TextBuffer(){
  }

  void setLineCount(int lineCount){
    this.lineCount = lineCount;
    layout();
  }

  void setWidth(int width){
    this.width = width;
    layout();
  }

  /** Caps the text at limit characters, dropping what lies past it. */
  void setLimit(int limit){
    this.limit = limit;
    if (cells.size() > limit)
      truncate(Math.max(0, limit), cells.size());
  }

  int getCaret(){
    return caret;
  }

  /** Places the caret, kept between 0 and the text's length. */
  void setCaret(int caret){
    this.caret = Math.max(0, Math.min(caret, cells.size()));
  }

  /** Removes the character at pos (if there is one); a caret behind it moves back with it. */
  void deleteAt(int pos){
    if (pos < 0 || pos >= cells.size())
      return;
    cells.remove(pos);
    if (caret > pos)
      caret--;
    layout();
  }

  /** Removes the characters from start up to (not including) end. */
  void truncate(int start, int end){
    start = Math.max(0, start);
    end = Math.min(end, cells.size());
    if (start >= end)
      return;
    cells.subList(start, end).clear();
    if (caret > cells.size())
      caret = cells.size();
    layout();
  }

  String getText(){
    StringBuilder text = new StringBuilder(cells.size());
    for (GlyphCell cell : cells)
      text.append(cell.ch);
    return text.toString();
  }

  /** Replaces the text (cut to the limit); the caret stays within it. */
  void setText(String text){
    cells.clear();
    for (int i = 0; i < text.length() && i < limit; i++){
      GlyphCell cell = new GlyphCell();
      cell.ch = text.charAt(i);
      cells.add(cell);
    }
    setCaret(caret);
    layout();
  }

  int length(){
    return cells.size();
  }

  /** The width the text is laid out in. */
  int getWidth(){
    return width;
  }

  /** The width of the widest line. */
  int getExtent(){
    return getContentWidth();
  }

  int getContentWidth(){
    int widest = 0;
    for (GlyphCell cell : cells)
      widest = Math.max(widest, cell.x + charWidth(cell.ch));
    return widest;
  }

  int getContentHeight(){
    if (cells.isEmpty())
      return 0;
    return cells.get(cells.size() - 1).y + getLineHeight();
  }

  int getLineHeight(){
    return font != null ? font.lineHeight : 0;
  }

  /**
   * The index of the first character from start that passes width pixels measured from the
   * start character, or the length when all of them fit.
   */
  int findBreak(int start, int width){
    if (start >= cells.size())
      return cells.size();
    int left = cells.get(start).x;
    for (int i = start; i < cells.size(); i++){
      GlyphCell cell = cells.get(i);
      if (cell.x - left + charWidth(cell.ch) > width)
        return i;
    }
    return cells.size();
  }

  CaretPosition locate(int start, int end){
    return new CaretPosition(this, start, end);
  }

  GlyphCell cellAt(int index){
    return cells.get(index);
  }

  GlyphCell lastCell(){
    return cells.isEmpty() ? null : cells.get(cells.size() - 1);
  }

  private int charWidth(char ch){
    return font != null && ch < 256 ? font.charWidths[ch] : 0;
  }

  /** Places each cell: left to right, down a line at '\n' or where a multi-line text passes the width. */
  private void layout(){
    int x = 0;
    int y = 0;
    for (GlyphCell cell : cells){
      int w = charWidth(cell.ch);
      if (cell.ch != '\n' && lineCount > 1 && x > 0 && x + w > width){
        x = 0;
        y += getLineHeight();
      }
      cell.x = x;
      cell.y = y;
      if (cell.ch == '\n'){
        x = 0;
        y += getLineHeight();
      } else {
        x += w;
      }
    }
  }
}
