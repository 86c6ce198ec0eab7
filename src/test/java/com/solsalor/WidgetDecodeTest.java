/*
 * Writes widget definitions with Buffer's own writers and reads them back with Widget2's two
 * decoders. The plain decoder handles a filled rectangle, and the scripted one handles a top-level
 * text widget with listener arguments. A shared helper writes the fields every widget has, up to
 * where each type's own fields begin. Each test checks that the reader stops exactly where the
 * writer did, then compares the decoded fields with the ones written.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A widget read from its file in the form Widget2.readWidgetDefault documents, as GameCanvas.loadInterface reads it. */
class WidgetDecodeTest {

    /** The fields every widget has, up to the type's own: parent child index, x, y, modes, size, mask, actions. */
    private static void common(Buffer out, int contentType, int parent, int x, int y, String... actions) {
        // Field order is content type, parent child index, x and y, position modes 2 and 1, size
        // 100 by 40, size modes 1 and 0, flags, and then a count followed by that many action
        // strings.
        out.writeShortBE(contentType);
        out.writeShortBE(parent);
        out.writeShortBE(x);
        out.writeShortBE(y);
        out.writeByte(2);
        out.writeByte(1);
        out.writeShortBE(100);
        out.writeShortBE(40);
        out.writeByte(1);
        out.writeByte(0);
        out.writeInt(0x400002);
        out.writeByte(actions.length);
        for (String action : actions) {
            out.writeString(action);
        }
    }

    @Test
    void plainRectangleReadsEveryFieldToTheEnd() {
        Buffer out = new Buffer(new byte[64]);
        // The leading byte 63 reads back as type 3 on the non-scripted path.
        out.writeByte(3 + 60);
        // The parent index 2 is joined to the group of the widget's uid (5 << 16 | 9), giving 5 <<
        // 16 | 2. The signed x of -10 also fills originalX. The empty action decodes as null.
        common(out, 7, 2, -10, 20, "Open", "");
        // The rectangle's own fields: text colour, hover colour, filled flag 1 and opacity 200.
        out.writeInt24(0x123456);
        out.writeInt24(0x654321);
        out.writeByte(1);
        out.writeByte(200);
        Widget2 widget = new Widget2();
        widget.uid = 5 << 16 | 9;
        Buffer in = new Buffer(out.data);
        widget.readWidgetDefault(in);

        // Equal positions mean the decoder consumed every byte written, no more and no fewer.
        assertEquals(out.pos, in.pos);
        assertEquals(3, widget.type);
        assertEquals(7, widget.contentType);
        assertEquals(5 << 16 | 2, widget.parentId);
        assertEquals(-10, widget.x);
        assertEquals(-10, widget.originalX);
        assertEquals(20, widget.y);
        assertEquals(2, widget.xPositionMode);
        assertEquals(1, widget.yPositionMode);
        assertEquals(100, widget.width);
        assertEquals(40, widget.originalHeight);
        assertEquals(1, widget.widthMode);
        assertEquals(0x400002, widget.flags);
        assertArrayEquals(new String[] {"Open", null}, widget.actions);
        assertEquals(0x123456, widget.textColor);
        assertEquals(0x654321, widget.hoverColor);
        assertTrue(widget.filled);
        assertEquals(200, widget.opacity);
        assertFalse(widget.isScripted);
    }

    @Test
    void scriptedTopLevelTextReadsItsListenersArguments() {
        Buffer out = new Buffer(new byte[96]);
        // The 0xFF lead byte marks a scripted widget, and its type follows.
        out.writeByte(0xFF);
        out.writeByte(4);
        // A parent of 0xFFFF decodes as -1, meaning top level, and zero actions decode as a null
        // array.
        common(out, 0, 0xFFFF, 3, 4);
        // A font of 0xFFFF decodes as -1.
        out.writeShortBE(0xFFFF);
        out.writeString("Hello");
        out.writeInt24(0xFFFFFF);
        out.writeInt24(0);
        out.writeByte(1);
        out.writeByte(2);
        out.writeByte(0);
        out.writeByte(1);
        // Two op arguments follow, each after a tag byte: 0 before the int 42 and 1 before the
        // string "arg".
        out.writeByte(2);
        out.writeByte(0);
        out.writeInt(42);
        out.writeByte(1);
        out.writeString("arg");
        // A count of zero leaves the resize arguments null.
        out.writeByte(0);
        Widget2 widget = new Widget2();
        widget.uid = 5 << 16;
        Buffer in = new Buffer(out.data);
        widget.readWidget(in);

        assertEquals(out.pos, in.pos);
        assertTrue(widget.isScripted);
        assertEquals(4, widget.type);
        assertEquals(-1, widget.parentId);
        assertEquals(-1, widget.fontId);
        assertEquals("Hello", widget.text);
        assertEquals(1, widget.textAlignX);
        assertEquals(2, widget.textAlignY);
        assertTrue(widget.textShadow);
        assertNull(widget.actions);
        assertArrayEquals(new Object[] {42, "arg"}, widget.onOpArgs);
        assertNull(widget.onResizeArgs);
    }
}
