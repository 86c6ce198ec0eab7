package com.solsalor;

/**
 * A range over buffer cells; the caret sits at end, after the last cell in the range.
 */
public class CaretPosition {
  TextBuffer buffer;
  int        start = 0; // "start" equals to "end" in an empty range
  int        end   = 0;

  CaretPosition(TextBuffer buff,int begin,int fi){
    buffer = buff;
    start  = begin;
    end    = fi;
  }

  public boolean isEmpty(){
    return start == end;
  }

  // whether the cell is drawn masked: mode 2 masks all, mode 0 none,
  // otherwise all but the buffer's last cell
  boolean crossesBoundary(GlyphCell nextCell){
    if(buffer.maskMode == 2){
      return true;
    }else if(buffer.maskMode == 0){
      return false;
    }else{
      return buffer.lastCell() != nextCell;
    }
  }

  // can be a zero-width char
  int prevCharWidth(){
    if(end == 0){
      return 0;
    }

    // The char just before the caret is at end-1.
    GlyphCell cell = buffer.cellAt(end-1);

    if(cell.ch == '\n'){
      return 0;
    }

    // Masked cells are measured as if they were '*'.
    if(crossesBoundary(cell)){
      return buffer.font.charWidths['*'];
    }

    final int width = buffer.font.charWidths[cell.ch];
    // Zero-width chars still advance the caret: a tab as three spaces, anything else as one.
    if(width == 0){ // zero-width char
      if(cell.ch == '\t'){
        return 3*buffer.font.charWidths[' '];
      }
      return buffer.font.charWidths[' '];
    }

    return width;
  }

  public CaretPoint point(){
    if(end == 0){
      return new CaretPoint(0,0);
    }

    GlyphCell cell = buffer.cellAt(end-1);
    // Caret x is the previous cell's x plus that cell's drawn width.
    return new CaretPoint(cell.x+prevCharWidth(),cell.y);
  }
}
