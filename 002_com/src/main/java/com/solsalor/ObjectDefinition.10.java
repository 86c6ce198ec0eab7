package com.solsalor;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;
import net.runelite.api.ObjectComposition;

/**
 * Object definition exposed as an ObjectComposition; string params are stored as StringNode nodes
 * and int params as IntNode in modelData.
 */
final class ObjectDefinition implements ObjectComposition {
    /**
     * Shared across all instances; any id listed here makes isUsableObject false.
     */
    public static final ArrayList<Integer> excludedIds = new ArrayList<>(List.of(
            25913
    ));
    public int varbitId;
    public int varpId;
    int objectId;
    int sizeX = 1;
    int sizeY = 1;
    String[] actions;
    int mapIconId;
    int contourId;
    String name;
    int[] impostorIds;

    // Looks up a string param, falling back to the given default when absent.
    String getStringParam(String s, int i, int i2) {
        try {
            // Any value other than -23085 runs handleInvalidGuard before the lookup.
            if (i != -23085) {
                handleInvalidGuard(108, -11, 57);
            }
            // Both a missing table and a missing key yield the caller's default.
            if (null == modelData) {
                return s;
            }
            StringNode y = (StringNode)modelData.get(i2);
            return y == null ? s : y.value;
        } catch (RuntimeException e) {
            // The string argument is logged only as "{...}" or "null", never its content.
            throw ErrorReporter.report(e,  "pb.E(" + (s != null ? "{...}" : "null") + "," + i + "," + i2 + ")");
        }
    }

    public boolean isUsableObject() {
        if (!Config.objectsEnabled) return false;
        if (excludedIds.contains(objectId)) return false;
        return true;
    }


    @Override
    public int getId() {
        return objectId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String[] getActions() {
        return actions;
    }

    @Override
    public int getMapSceneId() {
        return contourId;
    }

    @Override
    public int getMapIconId() {
        return mapIconId;
    }

    @Override
    public int[] getImpostorIds() {
        return impostorIds;
    }

    @Override
    public ObjectComposition getImpostor() {
        return resolveImpostor();
    }

    @Override
    public int getVarbitId() {
        return varbitId;
    }

    @Override
    public int getVarPlayerId() {
        return varpId;
    }

    @Override
    public int getSizeX() {
        return sizeX;
    }

    @Override
    public int getSizeY() {
        return sizeY;
    }

    @Override
    public IterableHashTable<Node> getParams() {
        return modelData;
    }

    @Override
    public void setParams(IterableHashTable<Node> table) {
        // A non-null table must be a NodeHashTable or this cast throws; null disables both
        // setValue overloads.
        this.modelData = (NodeHashTable)table;
    }

    @Override
    public int getIntValue(int intStackDefault) {
        return getIntParam(-1, intStackDefault, (byte) 105);
    }

    @Override
    public void setValue(int paramId, int value) {
        // Writes are dropped when no table exists; none is created here.
        if (this.modelData == null) {
            return;
        }
        this.modelData.put(new IntNode(value), paramId);
    }

    @Override
    public String getStringValue(int stringStackDefault) {
        return getStringParam("", -23085, stringStackDefault);
    }

    @Override
    public void setValue(int paramId, String value) {
        if (this.modelData == null) {
            return;
        }
        this.modelData.put(new StringNode(value), paramId);
    }
}
