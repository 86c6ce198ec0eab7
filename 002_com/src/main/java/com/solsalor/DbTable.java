/*
 * Loads database tables from an archive and decodes each one into one map per column, from a
 * decoded key value to a list of integers. Ids are split by bit shifts into the archive group and
 * file that hold a table, and getTable keeps built tables in a cache keyed by id. getValues then
 * reads one column's map.
 */
package com.solsalor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.runelite.api.RSDbTable;

public class DbTable extends Node2 implements RSDbTable {
	static final AdvancedMemoryCache tableCache = new AdvancedMemoryCache(64);
	static final AdvancedMemoryCache tableCacheAlt = new AdvancedMemoryCache(64);
	static Iterator pendingIterator = null;
	static int currentIndex = -1;

	DataType[] columnTypes;
	List columnValues;

	public DbTable(Archive loader, int fileIndex) {
		byte[] data = loader.getFile(fileIndex, 0);
		decode(new Buffer(data));
	}

	/**
	 * Reads file minor + 1, so subgroup 0 loads file 1.
	 */
	public DbTable(Archive loader, int major, int minor) {
		byte[] data = loader.getFile(major, minor + 1);
		decode(new Buffer(data));
	}

	static DbTable getTable(int tableId) {
		DbTable table = (DbTable) tableCache.get(tableId);
		if (table == null) {
			table = new DbTable(ClientStartup.archives[CacheIndex.DB_TABLE_INDEX.index], getGroup(tableId), getSubGroup(tableId));
			tableCache.put(table, tableId);
		}

		return table;
	}

	/**
	 * Keeps the bits above the low 12; for example, id 8192 gives group 2.
	 */
	public static int getGroup(int id) {
		return id >>> 12;
	}

	public static int getSubGroup(int id) {
		return id >>> 4 & BitMasks.BYTE_MASK;
	}

	/**
	 * A zero low nibble yields -1.
	 */
	public static int getIndex(int id) {
		return (id & BitMasks.NIBBLE_MASK) - 1;
	}

	public static int normalizeFlag(int i) {
		return i == 0 || i == 1 ? 0 : -1;
	}

	// Looks up the secondary cache; a table built on a miss is not stored back
	static DbTable getSecondaryTable(int gameVal) {
		DbTable secondaryTable = (DbTable) tableCacheAlt.get(gameVal);
		if (secondaryTable == null) {
			secondaryTable = new DbTable(ClientStartup.archives[CacheIndex.DB_TABLE_INDEX.index], gameVal);
		}
		return secondaryTable;
	}

	/**
	 * Each column is a type code byte and a varint key count, then for each key a value decoded by
	 * that column's type, a varint count and that many varints.
	 */
	void decode(Buffer db) {
		int entries = db.readVarInt();
		columnTypes = new DataType[entries];
		columnValues = new ArrayList(entries);

		for (int i = 0; i < entries; i++) {
			columnTypes[i] = DataType.forCode(db.readUnsignedByte());

			int size = db.readVarInt();
			Map localColumn = new HashMap(size);

			while (size-- > 0) {
				Object keyVal = columnTypes[i].decodeValue(db);
				int rows = db.readVarInt();
				List<Integer> rowVals = new ArrayList<>();

				while (rows-- > 0) {
					rowVals.add(db.readVarInt());
				}

				localColumn.put(keyVal, rowVals);
			}

			columnValues.add(i, localColumn);
		}
	}

	public List getValues(Object lookup, int column) {
		if (column < 0) {
			column = 0;
		}

		// A key missing from the column's map gives null.
		return (List) ((Map) columnValues.get(column)).get(lookup);
	}

	@Override
	public List getColumns() {
		return columnValues;
	}
}
