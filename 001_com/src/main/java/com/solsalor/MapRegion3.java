package com.solsalor;

public class MapRegion3 extends MapRegionBase {
    MapRegion3() {
    }

    /**
     * Parses the header fields in a fixed order. The leading byte must equal ToggleState.OFF's
     * value, or the read fails before any field is set. decode later relies on the planes, regionX
     * and regionY values set here.
     */
    void read(Buffer byteReader) {
        if (byteReader.readUnsignedByte() != ToggleState.OFF.value) {
            throw new IllegalStateException("");
        }

        this.basePlane = byteReader.readUnsignedByte();
        this.planes = byteReader.readUnsignedByte();
        this.baseRegionX = byteReader.readUnsignedShort();
        this.baseRegionY = byteReader.readUnsignedShort();
        this.regionX = byteReader.readUnsignedShort();
        this.regionY = byteReader.readUnsignedShort();
        this.groupId = byteReader.readId();
        this.fileId = byteReader.readId();
    }

    @Override
    void decode(Buffer byteReader) {
        // Caps the plane count at 4, so a header value of 6 allocates only four 64x64 layers per
        // array.
        this.planes = Math.min(this.planes, 4);
        this.overlayIds = new short[this.planes][64][64];
        this.underlayIds = new short[this.planes][64][64];
        this.overlayTypes = new byte[this.planes][64][64];
        this.overlayOrientations = new byte[this.planes][64][64];
        this.tiles = new WorldMapLoc[this.planes][64][64][];
        // Any nonzero leading byte aborts decoding before the region check.
        int heightOffset = byteReader.readUnsignedByte();
        if (heightOffset != 0) {
            throw new IllegalStateException("");
        }

        int regionX = byteReader.readUnsignedByte();
        int regionY = byteReader.readUnsignedByte();
        // The encoded region must match the one read in the header
        if (regionX != this.regionX || regionY != this.regionY) {
            throw new IllegalStateException("");
        }

        // Calls decodeTile for all 64*64 = 4096 cells with y stepping fastest, so the stream is
        // consumed one x column at a time.
        for (int x = 0; x < 64; ++x) {
            for (int y = 0; y < 64; ++y) {
                decodeTile(x, y, byteReader);
            }
        }
    }

    /**
     * Equality rests only on regionX and regionY; other header fields are ignored.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MapRegion3)) {
            return false;
        } else {
            MapRegion3 other = (MapRegion3) object;
            return other.regionX == this.regionX && other.regionY == this.regionY;
        }
    }

    @Override
    public int hashCode() {
        // Shift binds before OR, so regionX 50 and regionY 3 give 50 | 768 = 818; equal objects
        // share both fields and so hash alike.
        return this.regionX | this.regionY << 8;
    }

}
