package com.solsalor;

/**
 * The kinds of element a world map section lists: id is the byte in the stream, type the case that
 * WorldMapSection.readElement builds (0 area, 1 label, 2 line, 3 local region).
 */
public enum WorldMapSectionType implements Coded {
    WORLDMAPSECTIONTYPE0(0, 0),
    WORLDMAPSECTIONTYPE1(1, 1),
    WORLDMAPSECTIONTYPE2(2, 2),
    WORLDMAPSECTIONTYPE3(3, 3);

    final int type;
    final int id;

    WorldMapSectionType(int type, int id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public int getId() {
        return this.id;
    }
}
