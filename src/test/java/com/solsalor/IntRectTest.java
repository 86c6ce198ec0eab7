package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IntRectTest {

    @Test
    void clipsToTheOverlap() {
        IntRect rect = new IntRect(5, 2, 10, 6);
        IntRect clip = new IntRect(8, 0, 4, 5);
        IntRect out = new IntRect(0, 0);

        rect.merge(clip, out);

        assertEquals(8, out.x);
        assertEquals(4, out.width);
        assertEquals(2, out.y);
        assertEquals(3, out.height);
    }

    @Test
    void clipsIntoItself() {
        IntRect rect = new IntRect(5, 5, 10, 10);

        rect.merge(new IntRect(8, 0, 100, 12), rect);

        assertEquals(8, rect.x);
        assertEquals(7, rect.width);
        assertEquals(5, rect.y);
        assertEquals(7, rect.height);
    }

    @Test
    void disjointRectanglesLeaveAnEmptyRect() {
        IntRect out = new IntRect(0, 0);

        new IntRect(0, 0, 2, 2).merge(new IntRect(10, 10, 3, 3), out);

        assertEquals(0, out.width);
        assertEquals(0, out.height);
    }
}
