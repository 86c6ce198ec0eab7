/*
 * Models an editable text field as a TextBuffer, with a second buffer that receives only the
 * initial line count and caret moves, plus scroll offsets, a selection, a character filter and two
 * listeners. Most mutators change the buffer and then call adjustView, which, only while enabled,
 * cuts the text to maxLength and to the displayable width and re-clamps the selection through
 * setSelection. When the selection end moves, setSelection resets blinkCounter and runs
 * scrollToCaret, which hands setScroll a padded box around the caret to clamp. While disabled,
 * setScroll and setSelection only store their arguments.
 */
package com.solsalor;

public class EditField 
{
  TextBuffer buffer = new TextBuffer();
  TextBuffer shadowBuffer = new TextBuffer();

  boolean dirty = false;
  boolean visible = true;
  int blinkCounter = 0;

  boolean enabled = false;
  int margin = 0;
  int cursorRow = 0;

  /**
   * Values 1 to 4 select a character class in isAccepted, and any other value accepts every
   * character.
   */
  int filterMode = 0;

  /**
   * selectionEnd doubles as the caret position that scrollToCaret keeps in view.
   */
  int selectionEnd = 0;
  int selectionStart = 0;

  int leftPadding = 0;
  int topPadding = 0;
  int minWidth = Integer.MAX_VALUE;
  int maxLength = Integer.MAX_VALUE;
  /**
   * These act as the visible view width and height in setScroll and scrollToCaret.
   */
  int horizontalSpacing = 0;
  int verticalSpacing = 0;

  int scrollX = 0;
  int scrollY = 0;

  ChangeListener changeListener;
  ChangeListener selectionListener;

  EditField()
  {
    buffer.setLineCount(1);
    shadowBuffer.setLineCount(1);
  }

  public boolean setCaret(int x)
  {
    if (x < 0)
      x = Integer.MAX_VALUE;

    // Compared before the caret is set, so the result reports a real move; a later truncation by
    // adjustView also makes it true.
    boolean changed = (x != buffer.getCaret());

    buffer.setCaret(x);
    shadowBuffer.setCaret(x);

    if (adjustView())
    {
      notifyChanged();
      changed = true;
    } 
    return changed;
  }

  /**
   * The result and notification reflect only whether adjustView trimmed the text afterwards, not
   * the deletion itself.
   */
  public boolean deleteChar(int pos)
  {
    buffer.deleteAt(pos);
    if (adjustView())
    {
      notifyChanged();
      return true;
    }    
    return false;
  }

  public boolean setMaxLength(int maxLength)
  {
    this.maxLength = maxLength;
    if (adjustView())
    {
      notifyChanged();
      return true;
    }
    return false;
  }

  public boolean setScroll(int scrollX, int scrollY)
  {
    if (!isEnabled())
    {
      this.scrollX = scrollX;
      this.scrollY = scrollY;
      return false;
    }

    int oldScrollX = this.scrollX;
    int oldScrollY = this.scrollY;

    // The +2 and +1 let the view edge pass the content edge slightly. With content width 100 and
    // view width 40, maxX is 62, so a request of 80 becomes 62 and -5 becomes 0.
    int maxX = Math.max(0, buffer.getContentWidth() - horizontalSpacing + 2);
    int maxY = Math.max(0, buffer.getContentHeight() - verticalSpacing + 1);

    this.scrollX = Math.max(0, Math.min(maxX, scrollX));
    this.scrollY = Math.max(0, Math.min(maxY, scrollY));

    return oldScrollX != this.scrollX || oldScrollY != this.scrollY;
  }

  public void setMargin(int margin)
  {
    this.margin = margin;
  }

  public void setLineCount(int lineCount)
  {
    buffer.setLineCount(lineCount);
  }

  public void setBufferLimit(int limit)
  {
    buffer.setLimit(limit);
  }

  /**
   * The filter only removes characters, so a length change is enough to detect that text was
   * dropped; mode 3 turns "a1b2" into "12".
   */
  public boolean setFilterMode(int filterMode)
  {
    this.filterMode = filterMode;

    String text = buffer.getText();
    int length = text.length();

    String filtered = filter(text);
    if (filtered.length() != length)
    {
      buffer.setText(filtered);
      // Reapplies the current offsets so they are clamped against the shorter content.
      setScroll(scrollX, scrollY);
      adjustView();
      notifyChanged();
      return true;
    }
    return false;    
  }

  public boolean setSelection(int start, int end)
  {
    if (!isEnabled())
    {
      selectionStart = start;
      selectionEnd = end;
      return false;
    }

    // Only the upper bound is clamped; negative values are stored as given.
    if (start > buffer.length())
      start = buffer.length();

    if (end > buffer.length())
      end = buffer.length();

    boolean changed = (selectionStart != start || end != selectionEnd);

    selectionStart = start;
    // Only a moved end resets blinkCounter and scrolls; a start change alone just fires the
    // listener.
    if (end != selectionEnd)
    {
      selectionEnd = end;
      blinkCounter = 0;
      scrollToCaret();
    }

    if (changed && selectionListener != null)
      selectionListener.onChanged();

    return changed;
  }

  public void setChangeListener(ChangeListener listener)
  {
    changeListener = listener;
  }

  public void setSelectionListener(ChangeListener listener)
  {
    selectionListener = listener;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public int getWidth()
  {
    return buffer.getWidth();
  }

  String filter(String str)
  {
    StringBuilder tmp = new StringBuilder(str.length());

    for (int i = 0; i < str.length(); i++)
    {
      char c = str.charAt(i);
      if (isAccepted(c))
      {
        tmp.append(c);
      }
    }
    return tmp.toString();
  }

  /**
   * Returns true only when text was truncated, which is also when the selection is re-clamped.
   */
  boolean adjustView()
  {
    if (!isEnabled())
      return false;

    boolean modified = false;

    if (buffer.length() > maxLength)
    {
      buffer.truncate(maxLength, buffer.length());
      modified = true;
    }

    int width = getWidth();

    if (buffer.getExtent() > width)
    {
      /*
       *  Determine the number of characters that can be displayed.
       */
      int x = buffer.findBreak(0, width) - 1;

      buffer.truncate(x, buffer.length());
      modified = true; 
    }

    if (modified)
    {
      /*
       *  Ensure selection is still valid.
       */
      int selEnd = selectionEnd;
      int selStart = selectionStart;
      int length = buffer.length();

      if (selEnd > length)
        selEnd = length;

      if (selStart > length)
        selStart = length;

      // setSelection may fire the selection listener and scroll, but it never calls back into
      // adjustView, so no loop arises.
      setSelection(selStart, selEnd);
    }

    return modified;
  }

  /**
   * Pads the caret by 10 horizontally and 3 vertically. With caret x 150, scrollX 0 and a view
   * width of 100, left is 140 and right is 160, so x becomes 60.
   */
  void scrollToCaret()
  {
    CaretPoint pos = buffer.locate(0, selectionEnd).point();
    int height = buffer.getLineHeight();

    int left = ((Integer)pos.x).intValue() - 10;
    int right = left + 20;
    int top = ((Integer)pos.y).intValue() - 3;
    int bottom = top + height + 6;

    int viewLeft = scrollX;
    int viewRight = viewLeft + horizontalSpacing;
    int viewTop = scrollY;
    int viewBottom = viewTop + verticalSpacing;

    int x = scrollX;
    int y = scrollY;

    if (left < viewLeft)
      x = left;
    else if (right > viewRight)
      x = right - horizontalSpacing;

    if (top < viewTop)
      y = top;
    else if (bottom > viewBottom)
      y = bottom - verticalSpacing;

    setScroll(x, y);
  }


  /**
   * Does nothing while no change listener is set.
   */
  void notifyChanged()
  {
    if (changeListener != null)
      changeListener.onChanged();
  }

  /**
   * Matches ASCII letters only, and isDigit matches ASCII digits only.
   */
  public static boolean isLetter(char c)
  {
    return (c >= 'A' && c <= 'Z') ||
      (c >= 'a' && c <= 'z');
  }

  public static boolean isDigit(char c)
  {
    return (c >= '0' && c <= '9');
  }

  /** A letter, a digit or '_': what filter mode 1 accepts. */
  public static boolean isIdentChar(char c)
  {
    return isLetter(c) || isDigit(c) || c == '_';
  }

  boolean isAccepted(int c)
  {
    switch (filterMode)
    {
    case 1:
      return isIdentChar((char)c);

    case 2:
      return isLetter((char)c);

    case 3:
      return isDigit((char)c);

    case 4:
      // digits plus thousand/million/billion suffixes
      char ch = (char)c;
      if (isDigit(ch)) return true;

      return (ch == 'k' || ch == 'K' ||
              ch == 'm' || ch == 'M' ||
              ch == 'b' || ch == 'B');                 
    }
    return true;
  }

}
