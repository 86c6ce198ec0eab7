/*
 * Loads struct definitions from file (34, id) of Archive.configs and keeps them in a 64-entry
 * cache. Each one decodes an opcode stream of int or string params into a hash table. On a cache
 * miss, getStruct posts a PostStructComposition event and then applies ParamDef overrides, which
 * can rewrite param 689 and replace an enum's values. The typed getters fall back to a default
 * when the table or key is absent, with hard-coded answers for params 667 and 674 on listed
 * structs. The setters create the table on first write.
 */
package com.solsalor;

import java.util.stream.IntStream;

import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;
import net.runelite.api.StructComposition;
import net.runelite.api.events.PostStructComposition;

final class StructDef extends Node2 implements StructComposition {
    static final AdvancedMemoryCache structCache = new AdvancedMemoryCache(64);
    private NodeHashTable params;
    private int id;

    /**
     * A hit returns the cached instance. On a miss the struct is cached even when the data is
     * null, leaving its params null. The id must be set before initParams, which matches ParamDefs
     * on it. The event is posted before initParams, so listeners see the decoded params before any
     * ParamDef changes.
     */
    public static StructDef getStruct(int id) {
        StructDef structDef = (StructDef) structCache.get(id);
        if (structDef != null) {
            return structDef;
        } else {
            byte[] data = Archive.configs.getFile(34, id);
            structDef = new StructDef();
            if (data != null) {
                structDef.decode(new Buffer(data));
            }

            structDef.id = id;
            structCache.put(structDef, id);
            PostStructComposition pre = new PostStructComposition();
            pre.setStructComposition(structDef);
            Client.getInstance().getCallbacks().post(pre);
            initParams(structDef);
            return structDef;
        }
    }

    /**
     * Each ParamDef matching this struct id may write param 689 and replaces the values of the
     * enum whose id is param 690. That id is -1 when 690 is absent.
     */
    private static void initParams(StructDef structDef) {
        ParamDef[] paramDefs = ParamDef.values();
        for (ParamDef paramDef : paramDefs) {
            if (paramDef.getStructId() == structDef.id) {
                if (paramDef.getValue() != null) {
                    structDef.setValue(689, paramDef.getValue());
                }

                // The enum id is read through getIntValue, so the struct-id overrides in
                // getParamInt also apply to param 690.
                EnumDefinition model = EnumDefinition.lookupEnumOrNull(structDef.getIntValue(690));
                model.intValues = paramDef.getData();
                // count is kept equal to the length of the data array just assigned.
                model.count = paramDef.getData().length;
                // Keys are the identity sequence over the values: 3 values give keys {0, 1,
                // 2}.
                model.keys = IntStream.range(0, model.count).toArray();
            }
        }
    }

    /**
     * The null-table check comes first, so the overrides below apply only once a table exists.
     * Param 667 on struct 460 gives -1, and param 674 on struct 43 gives 0, whatever is stored.
     * structId is passed in rather than read from this.id.
     */
    int getParamInt(int _default, int paramId, int structId) {
        if (this.params == null) {
            if (Client.serverType == ServerType.LOCAL_SERVER) {
                System.out.println("Null struct int param!");
            }

            return _default;
        } else if (paramId == 667 && structId == 460) {
            return -1;
        } else {
            // Hard-coded overrides for param 674 on specific structs
            if (paramId == 674) {
                switch (structId) {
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
                    case 855:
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

            // Assumes an int node is stored under this key; a missing key gives _default.
            IntValueNode intValueNode = (IntValueNode) this.params.get(paramId);
            return null != intValueNode ? intValueNode.value : _default;
        }
    }

    /**
     * Unlike getParamInt, there are no per-struct overrides here.
     */
    String getParamString(String _default, int paramId) {
        if (this.params == null) {
            if (Client.serverType == ServerType.LOCAL_SERVER) {
                System.out.println("Null struct string param!");
            }

            return _default;
        } else {
            StringNode stringNode = (StringNode) this.params.get(paramId);
            return null != stringNode ? stringNode.value : _default;
        }
    }

    /**
     * Reads opcodes until a 0 byte ends the definition; each nonzero opcode goes to decodeOp.
     */
    public void decode(Buffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                return;
            }

            this.decodeOp(buffer, opcode);
        }
    }

    /**
     * Opcodes other than 249 read no further bytes.
     */
    public void decodeOp(Buffer buffer, int opcode) {
        if (opcode == 249) {
            int count = buffer.readUnsignedByte();
            // The table is created only by the first 249 block; a later block adds into the same
            // table.
            if (null == this.params) {
                int size = Util.nextPowerOfTwo(count);
                this.params = new NodeHashTable(size);
            }

            for (int index = 0; index < count; ++index) {
                // Each entry is a flag byte (1 means string), a key from readKey, then an int or a
                // string payload.
                boolean isString = buffer.readUnsignedByte() == 1;
                int key = buffer.readKey();
                HashNode node;
                if (!isString) {
                    node = new IntValueNode(buffer.readInt());
                } else {
                    node = new StringNode(buffer.readString());
                }

                this.params.insert(node, key);
            }
        }
    }

    @Override
    public IterableHashTable<Node> getParams() {
        return this.params;
    }

    /**
     * The table passed in must be a NodeHashTable, or the cast throws.
     */
    @Override
    public void setParams(IterableHashTable<Node> params) {
        this.params = (NodeHashTable) params;
    }

    /**
     * Missing keys give -1, and the overrides are applied for this struct's own id.
     */
    @Override
    public int getIntValue(int key) {
        return getParamInt(-1, key, id);
    }

    /**
     * Creates a 16-entry table when none exists. An existing node is changed in place, so anything
     * holding that node sees the new value. The cast assumes the key holds an int node.
     */
    @Override
    public void setValue(int key, int value) {
        if (this.getParams() == null) {
            this.params = new NodeHashTable(16);
        }

        IntValueNode node = (IntValueNode) this.params.get(key);
        if (node == null) {
            this.params.put(new IntValueNode(value), key);
        } else {
            node.value = value;
        }

    }

    /**
     * A missing key or a null table yields an empty string.
     */
    @Override
    public String getStringValue(int key) {
        return getParamString("", key);
    }

    /**
     * Same lazy creation and in-place update as the int setter, for string nodes.
     */
    @Override
    public void setValue(int key, String value) {
        if (this.getParams() == null) {
            this.params = new NodeHashTable(16);
        }

        StringNode node = (StringNode) this.params.get(key);
        if (node == null) {
            this.params.put(new StringNode(value), key);
        } else {
            node.value = value;
        }

    }

    @Override
    public int getId() {
        return this.id;
    }
}
