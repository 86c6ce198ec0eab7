/*
 * Loads struct definitions by id, caches them, and decodes a table of key-to-value params from a
 * config byte buffer, then serves int and string lookups that fall back to a default. On a cache
 * miss, loadStruct reads file 34 from the config archive, decodes opcodes until a zero byte, sets
 * the id, caches the struct and posts a PostStructComposition event. The params table stays null
 * until an opcode-249 block or a setter creates it. getIntParam applies fixed overrides for
 * certain key and struct pairs before the table lookup.
 */
package com.solsalor;

import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;
import net.runelite.api.StructComposition;
import net.runelite.api.events.PostStructComposition;

final class StructDefinition extends Node2 implements StructComposition {
    static final AdvancedMemoryCache structCache;
    private NodeHashTable params;
    private int id;

    /**
     * A cache hit returns the cached instance without posting an event, so listeners are notified
     * once per cache load.
     */
    public static StructDefinition loadStruct(int id) {
        StructDefinition struct = (StructDefinition) structCache.get(id);
        if (struct != null) {
            return struct;
        }
        else {
            byte[] data = ConfigCache.configs.getFile(34, id);
            struct = new StructDefinition();
            // With no file for the id, the struct is still built and cached with null params, so
            // every lookup on it returns its default.
            if (data != null) {
                struct.decode(new Buffer(data));
            }

            // The id is set before caching and posting so that listeners and the overrides in
            // getIntParam see the real id rather than zero.
            struct.id = id;
            structCache.put(struct, id);
            PostStructComposition ev = new PostStructComposition();
            ev.setStructComposition(struct);
            Client.getInstance().getCallbacks().post(ev);
            return struct;
        }
    }

    /**
     * The null check runs before the overrides, so the overrides only take effect once a table
     * exists; for example, key 674 on struct 456 returns 0 whatever the table holds.
     */
    int getIntParam(int defaultValue, int key, int structId) {
        if (this.params == null) {
            if (Client.serverType == ServerType.LOCAL_SERVER) {
               System.out.println("Null struct int param!");
            }

            return defaultValue;
        }

        // Hardcoded overrides for specific param/struct combinations
        if (key == 667 && structId == 460) {
            return -1;
        }

        if (key == 674) {
            switch(structId) {
                case 43:
                case 456:
                case 457:
                case 459:
                case 460:
                case 461:
                case 462:
                case 463:
                case 464:
                case 465:
                case 466:
                case 467:
                case 468:
                case 469:
                case 470:
                case 592:
                case 1246:
                case 1247:
                case 1248:
                case 1249:
                case 1250:
                case 1251:
                case 1252:
                case 1253:
                case 1254:
                case 1255:
                case 2887:
                    return 0;
            }
        }

        // A key absent from the table yields the caller's default.
        IntValueNode node = (IntValueNode)this.params.get(key);
        return null != node ? node.value : defaultValue;
    }

    String getStringParam(String defaultValue, int key) {
        if (this.params == null) {
            if (Client.serverType == ServerType.LOCAL_SERVER) {
               System.out.println("Null struct string param!");
            }

            return defaultValue;
        }

        StringNode node = (StringNode)this.params.get(key);
        return null != node ? node.value : defaultValue;
    }

    public void decode(Buffer buffer) {
        while(true) {
            // Opcodes repeat until a zero byte; opcodes other than 249 read no payload.
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                return;
            }

            this.decodeField(buffer, opcode);
        }
    }

    public void decodeField(Buffer buffer, int opcode) {
        if(opcode == 249) {
            // The entry count is a single unsigned byte, so one block holds 0 to 255 entries; only
            // the first block sizes the table, and later blocks add to it.
            int size = buffer.readUnsignedByte();

            if(null == this.params) {
                int capacity = HashUtil.capacityFor(size);
                this.params = new NodeHashTable(capacity);
            }

            for(int i = 0; i < size; i++) {
                // Each entry is a flag byte where 1 marks a string, then the key, then an int or a
                // string value.
                boolean isString = buffer.readUnsignedByte() == 1;
                int key = buffer.readKey();

                Node2 node;
                if(!isString) {
                    node = new IntValueNode(buffer.readInt());
                } else {
                    node = new StringNode(buffer.getString());
                }

                this.params.putNode(node, key);
            }
        }
    }

    @Override
    public IterableHashTable<Node> getParams() {
        return this.params;
    }

    @Override
    public void setParams(IterableHashTable<Node> params) {
        // Any IterableHashTable that is not a NodeHashTable throws ClassCastException here.
        this.params = (NodeHashTable) params;
    }

    @Override
    public int getIntValue(int key) {
        // Missing int keys report -1, and missing string keys report an empty string.
        return this.getIntParam(-1, key, this.id);
    }

    @Override
    public void setValue(int key, int val) {
        // Setters lazily create a table of capacity 16 when none has been decoded or set.
        if (this.getParams() == null) {
           this.params = new NodeHashTable(16);
        }

        this.params.put(new IntValueNode(val), key);
    }

    @Override
    public String getStringValue(int key) {
        return this.getStringParam("", key);
    }

    @Override
    public void setValue(int key, String val) {
        if (this.getParams() == null) {
           this.params = new NodeHashTable(16);
        }

        this.params.put(new StringNode(val), key);
    }

    @Override
    public int getId() {
        return this.id;
    }

    static {
        // The shared cache holds up to 64 structs.
        structCache = new AdvancedMemoryCache(64);
    }
}
