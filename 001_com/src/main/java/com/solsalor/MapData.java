package com.solsalor;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * The data of one world map: the section read from the primary file, and from the secondary file
 * the whole regions, the 8x8 chunks laid out on the map one by one, and the static element icons.
 * The secondary file holds the three lists in that order, each after its count; decodeRegions,
 * decodeTiles and decodeElements read them in turn.
 */
public class MapData extends WorldMapSection {
    /** The whole regions (MapRegion3) of the map. */
    HashSet loadedRegions;
    /** The single chunks (MonotonicRegion) of the map; each map region keeps those inside it. */
    HashSet defaultRegion;
    /** The static element icons (StaticMapIcon) of the map. */
    List sharedData;
    Buffer secondary;
    boolean all;

    MapData() {
    }

    /**
     * Reads the section from the primary buffer and keeps the secondary one for the decode steps.
     * With all false, icons flagged as detail are dropped.
     */
    void load(Buffer primary, Buffer secondary, int id, boolean all) {
        this.load(primary, id);
        this.secondary = secondary;
        this.all = all;
    }

    void decodeRegions() {
        int count = secondary.readUnsignedShort();
        loadedRegions = new HashSet(count);
        for (int i = 0; i < count; ++i) {
            MapRegion3 region = new MapRegion3();
            try {
                region.read(secondary);
            } catch (IllegalStateException e) {
                // An entry that is not a whole region is skipped.
                continue;
            }
            loadedRegions.add(region);
        }
    }

    void decodeTiles() {
        int count = secondary.readUnsignedShort();
        defaultRegion = new HashSet(count);
        for (int i = 0; i < count; ++i) {
            MonotonicRegion chunk = new MonotonicRegion();
            try {
                chunk.readHeader(secondary);
            } catch (IllegalStateException e) {
                continue;
            }
            defaultRegion.add(chunk);
        }
    }

    void decodeElements() {
        int count = secondary.readUnsignedShort();
        sharedData = new LinkedList();
        // Position, element and flag are read for every icon, so a dropped one keeps the stream
        // in step.
        for (int i = 0; i < count; ++i) {
            TileCoord position = new TileCoord(secondary.readInt());
            int element = secondary.readLargeSmart();
            boolean detail = secondary.readUnsignedByte() == 1;
            if (all || !detail) {
                sharedData.add(new StaticMapIcon(position, position, element, null));
            }
        }
    }
}
