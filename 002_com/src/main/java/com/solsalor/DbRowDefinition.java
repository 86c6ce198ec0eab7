/*
 * Loads database row definitions by id from group 38 of the config archive and keeps them in an
 * AdvancedMemoryCache. getDefinition checks the cache first, decodes only when file data exists,
 * runs postDecode, then stores the result. A missing file therefore still yields a cached, empty
 * definition with tableId 0.
 */
package com.solsalor;

import java.util.List;

import net.runelite.api.dbtable.DBRowConfig;

public class DbRowDefinition extends Node2 implements DBRowConfig {
    public int tableId;
    Object[][] values;
    int[][] fields;
    static final AdvancedMemoryCache cache = new AdvancedMemoryCache(64);
   static List rowList;

    DbRowDefinition() {
    }

    public static DbRowDefinition getDefinition(int id) {
        DbRowDefinition cached = (DbRowDefinition) cache.get(id);
        if (cached != null) {
            return cached;
        }
        byte[] data = Archive.configs.getFile(38, id);
        DbRowDefinition definition = new DbRowDefinition();
        if (data != null) {
            definition.decode(new Buffer(data));
        }
        definition.postDecode();
        cache.put(definition, id);
        return definition;
    }

    /**
     * Reads opcodes until a zero byte and hands each one to decodeOpcode, which ignores every code
     * except 3 and 4.
     */
    void decode(Buffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                return;
            }

            this.decodeOpcode(buffer, opcode);
        }
    }

    void decodeOpcode(Buffer buffer, int opcode) {
        if (opcode == 3) {
            int capacity = buffer.readUnsignedByte();
            // Only the first opcode 3 block sizes the arrays, and a later block reuses them, so
            // its column indexes must fit that first capacity.
            if (values == null) {
                values = new Object[capacity][];
                fields = new int[capacity][];
            }

            // entries are read until the 255 terminator
            int columnIndex;
            for (columnIndex = buffer.readUnsignedByte(); columnIndex != 255; columnIndex = buffer.readUnsignedByte()) {
                int typeCount = buffer.readUnsignedByte();
                int[] columnTypes = new int[typeCount];

                for (int type = 0; type < typeCount; ++type) {
                    columnTypes[type] = buffer.readValue();
                }

                Object[][] rows = values;
                int tupleCount = buffer.readValue();
                // Values are stored tuple by tuple: with 2 tuples of 3 types, value j of tuple i
                // sits at index 3*i+j, giving 6 slots.
                Object[] columnValues = new Object[tupleCount * columnTypes.length];

                for (int i = 0; i < tupleCount; ++i) {
                    for (int i2 = 0; i2 < columnTypes.length; ++i2) {
                        columnValues[i2 + columnTypes.length * i] = DataType.forCode(
                                columnTypes[i2]
                        ).decodeValue(buffer);
                    }
                }

                rows[columnIndex] = columnValues;
                fields[columnIndex] = columnTypes;
            }
        } else if (opcode == 4) {
            tableId = buffer.readVarInt();
        }

    }

    void postDecode() {
    }

    @Override
    public int getTableID() {
        return tableId;
    }

}
