/*
 * Maps positions in a rectangle of tiles from an old coordinate space, limited to a range of map
 * ids, to a new one and back. Positions are chunk*64 + block*8 + offset. read fills the fields,
 * getElementData shifts old to new, getTile shifts new to old, and expandSection grows a section
 * to cover the new chunk.
 */
package com.solsalor;

// Simple class that remembers source and destination locations of groups of tiles, and can convert a tile position from one to the other
public class WorldMapLine implements TileSource {

	WorldMapLine() {
	}

	int start;
	int count;

	int oldX;
	int oldLeft;
	int oldRight;
	int oldY;
	int newX;
	int newLeft;
	int newRight;
	int oldTop;
	int oldBottom;
	int newY;
	int newTop;
	int newBottom;

	// Scale the low 7 bits of a packed color by x / 128; -1 maps x (clamped to 0..127) to 127 - x
	static int scaleValue( int color, int x ) {
		if ( color == -2 )
			return 12345678;
		if ( color == -1 ) {
			if ( x < 0 )
				x = 0;
			else if ( x > 127 )
				x = 127;
			return 127 - x;
		}
		// Only the low 7 bits are scaled, the 0xFF80 mask keeps bits 7 to 15 and drops higher
		// bits. Example: color 0x140 and x 64 give r = 64*64/128 = 32, so the result is 0x100 +
		// 32.
		int r = color & 127;
		r = r * x / 128;
		// Clamp r between 2 and 126
		if ( r < 2 )
			r = 2;
		else if ( r > 126 )
			r = 126;
		return ( color & 0xFF80 ) + r;
	}

	@Override
	public void expandSection( WorldMapSection section ) {
		// Only newX and newY count here; block offsets are ignored.
		if ( section.minChunkX > newX )
			section.minChunkX = newX;
		if ( section.maxChunkX < newX )
			section.maxChunkX = newX;
		if ( section.minChunkY > newY )
			section.minChunkY = newY;
		if ( section.maxChunkY < newY )
			section.maxChunkY = newY;
	}

	@Override
	public boolean containsPosition( int mapId, int x, int y ) {
		// Map ids start to start+count-1 match. Bounds are inclusive: oldX 2, oldLeft 1 and
		// oldRight 3 allow x from 136 to 159.
		if ( mapId < start || mapId >= start + count )
			return false;
		return x >= ( oldX << 6 ) + ( oldLeft << 3 ) && x <= ( oldX << 6 ) + ( oldRight << 3 ) + 7
				&& y >= ( oldY << 6 ) + ( oldTop << 3 ) && y <= ( oldY << 6 ) + ( oldBottom << 3 ) + 7;
	}

	@Override
	public boolean containsPosition( int x, int y ) {
		return x >= ( newX << 6 ) + ( newLeft << 3 ) && x <= ( newX << 6 ) + ( newRight << 3 ) + 7
				&& y >= ( newY << 6 ) + ( newTop << 3 ) && y <= ( newY << 6 ) + ( newBottom << 3 ) + 7;
	}

	@Override
	public int[] getElementData( int mapId, int x, int y ) {
		if ( !containsPosition( mapId, x, y ) )
			return null;
		int[] xy = { x, y };
		// Shift block/chunk position, but leave pixel position unchanged
		xy[ 0 ] += newX * ( 1 << 6 ) - oldX * ( 1 << 6 );
		xy[ 1 ] += newY * ( 1 << 6 ) - oldY * ( 1 << 6 );
		xy[ 0 ] += newLeft * ( 1 << 3 ) - oldLeft * ( 1 << 3 );
		xy[ 1 ] += newTop * ( 1 << 3 ) - oldTop * ( 1 << 3 );
		return xy;
	}

	@Override
	public TileCoord getTile( int x, int y ) {
		if ( !containsPosition( x, y ) )
			return null;
		// The result carries start as its map id, even when count covers several ids.
		x += oldX * ( 1 << 6 ) - newX * ( 1 << 6 ) + oldLeft * ( 1 << 3 ) - newLeft * ( 1 << 3 );
		y += oldY * ( 1 << 6 ) - newY * ( 1 << 6 ) + oldTop * ( 1 << 3 ) - newTop * ( 1 << 3 );
		return new TileCoord( start, x, y );
	}

	@Override
	public void read( Buffer reader ) {
		// Fields are read in this fixed order, and reset runs after all of them are set.
		start = reader.readUnsignedByte();
		count = reader.readUnsignedByte();
		oldX = reader.readUnsignedShort();
		oldLeft = reader.readUnsignedByte();
		oldRight = reader.readUnsignedByte();
		oldY = reader.readUnsignedShort();
		oldTop = reader.readUnsignedByte();
		oldBottom = reader.readUnsignedByte();
		newX = reader.readUnsignedShort();
		newLeft = reader.readUnsignedByte();
		newRight = reader.readUnsignedByte();
		newY = reader.readUnsignedShort();
		newTop = reader.readUnsignedByte();
		newBottom = reader.readUnsignedByte();
		reset();
	}

	void reset() {
	}
}
